package BrinoVel;

/**
 * Substitutes columns by the WHERE filters that fix their values.
 */
class FilterUtils {
    /**
     * The filter whose alias is the column's name (in any case), or the expression itself when
     * none is.
     */
    static Expression substitute(Expression expression, NodeList<Expression> filters) {
        for (Expression filter : filters) {
            if (filter.hasAlias() && ConfigUtils.equalsIgnoreCase(filter.getAlias(), expression.getName())) {
                return filter;
            }
        }
        return expression;
    }
}
