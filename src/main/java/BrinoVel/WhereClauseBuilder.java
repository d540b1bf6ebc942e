package BrinoVel;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Build an sql where clause using a where filter.
 * If the clause cannot be built completely, then a list of where filters will be build
 * and a flag indicating that the clause was not built completely. The result is in the
 * table below.
 *                   Schema is known
 *                   false                 true    Am I generating SQL?
 * Full Sql possible Error Case    Partial Sql     Partial sql & filters
 * Not possible      Return null   Partial filter  filter
 */
public class WhereClauseBuilder extends FilterBuilderBase
{
  private List<Object> items = new ArrayList<Object>();
  private boolean supported = true;

  public WhereClauseBuilder()
  {
  }

  /**
   * Retrieve the list of new items that would replace this filter. This assumes that isSupported() is true.
   */
  public List<Object> getItems()
  {
    return items;
  }

  /**
   * See if the builder completely supports the request and added no filters
   * @return true if all items can be converted as requested and no filters were added, else false
   */
  public boolean isSupported()
  {
    return supported;
  }

  private void addItem(Object o)
  {
    // If none of the fields are to be converted to an SQL where clause, we create a list of filters
    // to be applied to the results. Thus, we dismiss any partially converted fields.
    supported = false;

    // This can occur if we've failed to represent the expression as a column name. We could
    // execute an expression, but this is not necessary now.
    if( o == null )
    {
      return;
    }
    items.add(o);
  }

  private void reset()
  {
    items = new ArrayList<Object>();
    supported = true;
  }

  /**
   * Build a filter.
   */
  public void buildFilter(Expression node, StringBuilder buffer, Schema schema)
    throws CoreException
  {
    reset();
    buildNode(node, buffer, schema);
  }

  private boolean buildNode(Expression node, StringBuilder buffer, Schema schema) throws CoreException
  {
    if( node instanceof NotExpression)
    {
      NotExpression not = (NotExpression) node;

      int mark = items.size();
      StringBuilder local = new StringBuilder();
      if( !buildNode(not.getOperand(), local, schema)
          || local.length() == 0)
      {
        // The whole NOT becomes the filter, so the items of its operand are dropped.
        items.subList(mark, items.size()).clear();
        addItem(node);
        return false;
      }

      buffer.append("not (").append(local).append(")");
      return true;
    }
    else if( node instanceof LogicalExpression)
    {
      /** If either branch of this logical combination fails, what we do with the results depends on the
       * logical combination:
       * And (&&): we can use the branch that works, but have to use the other as filter items.
       * Or (||): we have to apply the whole operation to the filter items.
       */
      LogicalExpression logical = (LogicalExpression) node;

      LogicalOperator type = logical.getOperator();
      if( type != LogicalOperator.And
          && type != LogicalOperator.Or )
      {
        addItem(node);
        return false;
      }

      int mark = items.size();
      StringBuilder leftClause = new StringBuilder();
      StringBuilder rightClause = new StringBuilder();

      boolean leftComplete = buildNode(logical.getLeft(), leftClause, schema);
      boolean rightComplete = buildNode(logical.getRight(), rightClause, schema);

      if( type == LogicalOperator.And )
      {
        // If both branches give a clause, even a partial one, combine them. Otherwise, just
        // return the one that does; what a branch could not write is in the filter items.
        if( leftClause.length() > 0 && rightClause.length() > 0 )
        {
          buffer.append("(").append(leftClause).append(" and ").append(rightClause).append(")");
          return leftComplete && rightComplete;
        }
        else if( leftClause.length() > 0 )
        {
          buffer.append(leftClause);
          return false;
        }
        else if( rightClause.length() > 0 )
        {
          buffer.append(rightClause);
          return false;
        }
        else
        {
          addItem(node);
          return false;
        }
      }
      else // Or
      {
        // This is simple though. If both branches work, add it to the buffer. Otherwise the
        // whole OR becomes the filter, and the items of its branches are dropped.
        if( leftComplete
            && rightComplete )
        {
          buffer.append("(").append(leftClause).append(" or ").append(rightClause).append(")");
          return true;
        }

        items.subList(mark, items.size()).clear();
        addItem(node);
        return false;
      }
    }
    else if( node instanceof ComparisonExpression)
    {
      return buildComparison((ComparisonExpression)node, buffer, schema);
    }
    addItem(node);
    return false;
  }

  private boolean buildComparison(ComparisonExpression comparison, StringBuilder buffer, Schema schema)
    throws CoreException
  {
    // We also need to know the schema since we can filter using the wire values.
    if( schema == null )
    {
      addItem(comparison);
      return false;
    }

    if( !(comparison.getLeft() instanceof ColumnExpression) )
    {
      // Don't apply calculations. Queries are just too complex to deal with calculations at the end of
      // a column expression.
      addItem(comparison);
      return false;
    }

    String column = comparison.getColumnName();
    FieldDefinition field = schema.getField(column);
    // Fields of type 66647 are only handled as filters.
    if (field != null && field.getType() == 66647)
    {
      addItem(comparison);
      return false;
    }

    ComparisonOperator operator = comparison.getOperator();
    StringBuilder local = null;

    switch (operator)
    {
      case EQUAL:
      case NOT_EQUAL:
      case SMALLER:
      case BIGGER:
      case SMALLER_EQUAL:
      case BIGGER_EQUAL:
      {
        // Get the sql operator.
        String clause = operatorSql(operator);
        if( clause == null )
        {
          addItem(comparison);
          return false;
        }

        String value = valueSql(comparison.getRight(), schema, column);
        if( value == null )
        {
          addItem(comparison);
          return false;
        }

        // Here we can create the where clause.
        local = new StringBuilder();
        local.append(column).append(clause).append(value);
        buffer.append(local);
        return true;
      }
      case IS:
      {
        local = new StringBuilder();
        local.append(column).append(" is null");
        buffer.append(local);
        return true;
      }
      case IS_NOT:
      {
        local = new StringBuilder();
        local.append(column).append(" is not null");
        buffer.append(local);
        return true;
      }
      case LIKE:
      {
        String value = valueSql(comparison.getRight(), schema, column);
        if( value == null )
        {
          addItem(comparison);
          return false;
        }

        local = new StringBuilder();
        local.append(column).append(" like ").append(value);
        buffer.append(local);
        return true;
      }
      case NOT_IN:
      case IN:
      {
        Expression list = comparison.getRight();
        if (!(list instanceof ListExpression))
        {
          // We can't do IN if it's not a list.
          addItem(comparison);
          return false;
        }

        local = new StringBuilder();
        local.append(column);
        // Create the top operator.
        switch (operator)
        {
          case NOT_IN:
            local.append(" not in (");
            break;
          default:
            local.append(" in (");
        }

        // If any value is not simply convertible, the whole comparison becomes a filter.
        Expression values[] = ((ListExpression) list).getItems();
        String value;
        for (int i = 0; i < values.length; i++)
        {
          if ((value = valueSql(values[i], schema, column)) == null)
          {
            addItem(comparison);
            return false;
          }

          if (i > 0)
          {
            local.append(", ");
          }
          local.append(value);
        }
        local.append(")");

        buffer.append(local);
        return true;
      }
    }
    addItem(comparison);
    return false;
  }

  /** Return the SQL operator. */
  private static String operatorSql(ComparisonOperator operator)
  {
    // As long as we have no operators that are dependent between the client and the server, 
    // we can use symbolic operators.
    switch( operator )
    {
      case EQUAL:
        return " eq ";
      case NOT_EQUAL:
        return " ne ";
      case SMALLER:
        return " lt ";
      case BIGGER:
        return " gt ";
      case SMALLER_EQUAL:
        return " le ";
      case BIGGER_EQUAL:
        return " ge ";
    }

    return null;
  }

  private String valueSql(Expression node, Schema schema, String column)
  {
    if( node == null
        || !node.isConstant() )
    {
      return null;
    }
    try
    {
      return literalSql(node, schema, column);
    }
    catch( Exception e )
    {
      return null;
    }
  }

  private String literalSql(Expression node, Schema schema, String column) throws Exception
  {
    // Retrieve a literal value and format it properly for sql
    FieldDefinition field = schema.getField(column);
    Value value = node.getValue();
    if( field == null ||
        value == null )
    {
      // Without a known field the plain value is used.
      return value.asString("");
    }
    if( value.isNull() )
    {
      return null;
    }

      // Convert the value to the right type.
      switch( field.getType() )
      {
        case Types.VARCHAR:
        {
          StringBuilder buf = new StringBuilder();
          buf.append("'");
          buf.append(value.asString("").replace("'", "''"));
          buf.append("'");
          return buf.toString();
        }
        case Types.DATE:
        {
          DateTime d = value.asDateTime(new DateTime(0L));
          StringBuilder buf = new StringBuilder();
          buf.append("'");
          buf.append(d.format("yyyy-MM-dd"));
          buf.append("'");
          return buf.toString();
        }
        case Types.TIME:
        {
          DateTime d = value.asDateTime(new DateTime(0L));
          StringBuilder buf = new StringBuilder();
          buf.append("'");
          buf.append(d.format("HH:mm:ss"));
          buf.append("'");
          return buf.toString();
        }
        case Types.TIMESTAMP:
        {
          DateTime d = value.asDateTime(new DateTime(0L));
          StringBuilder buf = new StringBuilder();
          buf.append("'");
          buf.append(d.toUtc().format("yyyy-MM-dd'T'HH:mm:ss.fffZ"));
          buf.append("'");
          return buf.toString();
        }
        // Everything else can be handled easily.
        default:
        {
          return value.asString("");
        }
      }
  }
}
