/*
 * Rewrites expressions in a query using the query's own WHERE conditions. The constructor sorts
 * those conditions into column and value filters and call filters. rewrite then works only at top
 * level or in a scope whose clause is NONE. An inner rewriter substitutes column filters into
 * COLUMNS and ORDER BY columns. In HAVING, an unqualified column that names a call filter's alias
 * is replaced by a copy of that call. rewriteList and rewriteOrder apply rewrite item by item.
 */
package BrinoVel;

import java.util.Iterator;

public class FilterRewriter extends QueryRewriter {
   /**
    * When true, only the HAVING alias replacement runs and every column substitution is skipped.
    */
   private final boolean outer;
   private NodeList<Expression> columnFilters;
   private NodeList<CallExpression> havingFilters;
   private Query query;

   public FilterRewriter(Query query, boolean outer) {
      this.outer = outer;
      this.query = query;
      this.collectFilters();
   }

   private void collectFilters() {
      this.columnFilters = new NodeList<>();
      this.havingFilters = new NodeList<>();

      // ValueExpression conditions join the column filters. Conditions of any other kind are
      // ignored.
      for (Expression filter : this.query.getWhereClause().getConditions()) {
         if (filter instanceof ColumnExpression) {
            this.columnFilters.add(filter);
         } else if (filter instanceof CallExpression) {
            this.havingFilters.add((CallExpression)filter);
         } else if (filter instanceof ValueExpression) {
            this.columnFilters.add(filter);
         }
      }

   }

   private boolean isInner() {
      return !this.outer;
   }

   @Override
   protected Expression rewrite(Expression expression) throws Exception {
      // Inside a nested scope with a clause other than NONE, expressions are returned unchanged.
      if (this.scopes.empty() || this.scopes.peek().clause == ClauseType.NONE) {
         CallExpression match;
         ColumnInfo columnInfo;
         if (expression instanceof ColumnExpression) {
            if (this.currentClause == ClauseType.COLUMNS || this.currentClause == ClauseType.ORDERBY) {
               // Column substitution in COLUMNS and ORDER BY happens only for an inner rewriter.
               if (this.isInner()) {
                  // The column info is saved before substitution and put back when the substitute
                  // has none, so the column's metadata survives the swap.
                  columnInfo = expression.getColumnInfo();
                  expression = FilterUtils.substitute(expression, this.columnFilters);
                  if (columnInfo != null && expression.getColumnInfo() == null) {
                     expression.setColumnInfo(columnInfo);
                  }
               }
            } else if (this.currentClause == ClauseType.HAVING) {
               match = null;
               boolean found = false;
               // an unqualified column may name the alias of a HAVING filter
               if (expression instanceof ColumnExpression && expression.getTable() == null) {
                  Iterator<CallExpression> iterator = this.havingFilters.iterator();

                  while(iterator.hasNext()) {
                     CallExpression candidate = iterator.next();
                     if (candidate.hasAlias() && ConfigUtils.equalsIgnoreCase(candidate.getAlias(), expression.getName())) {
                        found = true;
                        match = candidate;
                        break;
                     }
                  }
               }

               // The copy is built only from name, arguments, modifier and, when present, the
               // extension, so the filter's alias is not passed into the new expression.
               if (found) {
                  if (match instanceof ExtendedCallExpression) {
                     expression = new ExtendedCallExpression(match.getName(), match.getArguments(), match.getModifier(), ((ExtendedCallExpression)match).getExtension());
                  } else {
                     expression = new CallExpression(match.getName(), match.getArguments(), match.getModifier());
                  }
               } else if (this.isInner()) {
                  expression = FilterUtils.substitute(expression, this.columnFilters);
                  if (expression.hasAlias()) {
                     expression = this.cloneFilter(expression);
                  }
               }
            }
         }
      }

      return expression;
   }

   @Override
   protected OrderItem rewriteOrder(OrderItem item) throws Exception {
      if (this.currentClause == ClauseType.ORDERBY && item.getExpression() instanceof Expression) {
         Expression original = item.getExpression();
         Expression rewritten = this.rewrite(item.getExpression());
         // A new OrderItem is built only when rewrite returned a different object. It keeps the
         // direction, the null ordering and the position.
         if (original != rewritten) {
            item = new OrderItem(rewritten, item.getDirection(), item.getNullOrdering(), item.getPosition());
         }
      }

      return item;
   }

   @Override
   protected <T> NodeList<T> rewriteList(NodeList<T> list) throws Exception {
      NodeList result = new NodeList();
      boolean changed = false;

      // Changes are detected by object identity. If nothing changed, the original list is returned
      // and the new one is discarded.
      for (Object item : list) {
         if (item instanceof Expression) {
            Expression rewritten = this.rewrite((Expression)item);
            if (rewritten != item) {
               changed = true;
            }

            result.add(rewritten);
         } else if (item instanceof OrderItem) {
            OrderItem rewritten = this.rewriteOrder((OrderItem)item);
            if (rewritten != item) {
               changed = true;
               // An order item rewritten to null is dropped from the result.
               if (rewritten != null) {
                  result.add(rewritten);
               }
            } else {
               result.add(item);
            }
         } else {
            result.add(item);
         }
      }

      if (changed) {
         return result;
      } else {
         return list;
      }
   }

   /**
    * Only column and value expressions are rebuilt without their alias. Any other aliased
    * expression is returned unchanged.
    */
   private static Expression cloneFilter(Expression expression) {
      Expression copy = expression;
      if (expression.hasAlias()) {
         if (expression instanceof ColumnExpression) {
            ColumnExpression column = (ColumnExpression)expression;
            copy = new ColumnExpression(column.getTable(), column.getName(), column.getType());
         } else if (expression instanceof ValueExpression) {
            ValueExpression value = (ValueExpression)expression;
            copy = new ValueExpression(value.getValue());
         }
      }

      return copy;
   }
}
