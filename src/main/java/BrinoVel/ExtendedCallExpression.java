/*
 * A call node that also holds an extension object, which survives when its arguments are replaced.
 */
package BrinoVel;

/**
 * A call with an extension, such as its window or ordering clause.
 */
public class ExtendedCallExpression extends CallExpression {
    private final Object extension;

    public ExtendedCallExpression(String name, ExpressionList<Expression> arguments, String modifier, Object extension) {
        super(name, arguments, modifier);
        this.extension = extension;
    }

    public Object getExtension() {
        return extension;
    }

    @Override
    public CallExpression withArguments(ExpressionList<Expression> newArguments) {
        // Name, modifier, extension and alias carry over, so only the arguments differ.
        ExtendedCallExpression copy = new ExtendedCallExpression(name, newArguments, modifier, extension);
        copy.alias = alias;
        return copy;
    }
}
