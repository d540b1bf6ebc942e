/*
 * Adapts numeric fields. Native values are widened before being stored, and other values go
 * through TypeConverter. Every field is committed and returned. The adapter widens the reported
 * SQL type to match, changes the indexable flag for length 3, and always reports nullable.
 */
package BrinoVel;

import java.sql.Types;

/**
 * Type adapter for numeric types: BigInt, Integer, ...
 */
public class NumericTypeAdapter extends TypeAdapter
{
	public NumericTypeAdapter(TypeDefinition definition, Transformer transformer, QueryContext context)
	{
		super(definition, transformer, context);
	}

	@Override
	protected DataItem evaluateValue(FieldValue field, DataItem item) throws Exception 
	{
		if (field.isNative())
		{
			Object value = item.getValue();
			int dataTypeId = item.getTypeId();

			// int and short become long, and byte becomes int. This matches getDataType, which
			// reports INTEGER and SMALLINT as BIGINT and TINYINT as INTEGER.
			if (dataTypeId == TypeConverter.DataType.INT.getId())
				value = ((Integer)value).longValue();
			else if (dataTypeId == TypeConverter.DataType.SHORT.getId())
				value = ((Short)value).longValue();
			else if (dataTypeId == TypeConverter.DataType.BYTE.getId())
				value = ((Byte)value).intValue();
			
			field.setValue(value);
		}
		else
		{
			field.setValue(TypeConverter.convert(field, item, getContext()).getValue());
		}

		// Commits whichever value was set on the field in either branch.
		field.commit();

		return field;
	}

    /**
     * Widens the SQL data type reported by the base adapter.
     */
    @Override
    public int getDataType()
    {
    	int type = super.getDataType();

    	switch(type)
    	{
    		case Types.TINYINT:
    			return Types.INTEGER;

        	case Types.INTEGER:
        	case Types.SMALLINT:
    			return Types.BIGINT;

    		default:
    			return type;
    	}
    }

    @Override
    public int getMaxLength(int maxLength, boolean indexable)
    {
    	// The caller's indexable flag is ignored. It is false only when maxLength is exactly 3.
    	return super.getMaxLength(maxLength, (maxLength != 3));
    }

    @Override
    public int getDisplaySize(int displaySize, int maxLength, boolean indexable)
    {
    	return super.getDisplaySize(displaySize, maxLength, (displaySize != 3));
    }

    @Override
    public boolean isNullable()
    {
    	return true;
    }
}
