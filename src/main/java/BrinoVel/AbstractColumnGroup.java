/*
 * Supplies column metadata for a result set built from a select statement, and stores the cursor
 * name, SQL text, warning and catalog name in the inherited fields. prepareColumns fills the
 * inherited columns array from the select list, but only when that array is still empty.
 */
package BrinoVel;

import java.sql.Types;

abstract class AbstractColumnGroup extends ResultSetBase {
    protected AbstractColumnGroup(QueryContext queryContext, QueryParameter[] parameters) {
        super(queryContext, parameters);
    }

    @Override
    public void prepareColumns() {
        // Columns are built only when none exist yet and the statement has a select, so an array
        // already filled, even by a subclass, is kept as is.
        if ((this.columns == null || this.columns.length == 0) && this.statement.getSelect() != null) {
            this.columns = this.buildColumns(this.statement.getSelect().getColumns(), this.statement.getSelect().getTable());
        }

    }

    private ColumnInfo[] buildColumns(ColumnList<ColumnExpression> expressions, TableReference table) {
        ColumnInfo[] result = new ColumnInfo[expressions.size()];

        for(int i = 0; i < expressions.size(); ++i) {
            ColumnExpression expression = expressions.get(i);
            // Every column is reported as VARCHAR with size 2000 and takes its catalog, schema and
            // table from the select's table. The loop index is passed first, so entries follow
            // select-list order.
            result[i] = new ColumnInfo(i, table.getCatalog(), table.getSchema(), table.getTableName(), null, expression.getName(), expression.getLabel(), Types.VARCHAR, 0, 2000, 0, 0, false, false, false, true, true, false, false, null, null, null);
        }

        return result;
    }

    @Override
    public void setCursorName(String cursorName) {
        this.cursorName = cursorName;
    }

    @Override
    public void setSqlText(String sqlText) {
        this.sqlText = sqlText;
    }

    @Override
    public void setWarning(WarningInfo warning) {
        this.warning = warning;
    }

    @Override
    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
