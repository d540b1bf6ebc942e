package BrinoVel;

import java.sql.Types;

/**
 * Type adapter for numeric types: BigInt, Integer, ...
 */
public class NumericTypeAdapter extends TypeAdapter
{
	public NumericTypeAdapter(TypeDefinition aDefinition, Transformer aTransformer, QueryContext aContext)
	{
		super(aDefinition, aTransformer, aContext);
	}

	@Override
	protected DataItem evaluateValue(FieldValue aFile, DataItem aHolder) throws Exception 
	{
		if (aFile.isNative())
		{
			Object obj = aHolder.getValue();
			int dataTypeId = aHolder.getTypeId();

			// Native values are widened to match getDataType: INT and SHORT become Long, and BYTE
			// becomes Integer. Other types pass through.
			if (dataTypeId == TypeConverter.DataType.INT.getId())
				obj = ((Integer)obj).longValue();
			else if (dataTypeId == TypeConverter.DataType.SHORT.getId())
				obj = ((Short)obj).longValue();
			else if (dataTypeId == TypeConverter.DataType.BYTE.getId())
				obj = ((Byte)obj).intValue();
			
			aFile.setValue(obj);
		}
		else
		{
			aFile.setValue(TypeConverter.convert(aFile, aHolder, getContext()).getValue());
		}

		// The value is committed in both branches, after it is set.
		aFile.commit();

		return aFile;
	}

    /**
     * Widens the SQL data type reported by the base adapter.
     */
    @Override
    public int getDataType()
    {
    	// TINYINT is reported as INTEGER, and INTEGER and SMALLINT as BIGINT, matching the
    	// widening in evaluateValue.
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
    public int getMaxLength(int aMaxLength, boolean anIndexable)
    {
    	// The length is indexable unless the max length is 3.
    	return super.getMaxLength(aMaxLength, (aMaxLength != 3));
    }

    @Override
    public int getDisplaySize(int aDisplaySize, int aMaxLength, boolean anIndexable)
    {
    	return super.getDisplaySize(aDisplaySize, aMaxLength, (aDisplaySize != 3));
    }

    @Override
    public boolean isNullable()
    {
    	// Reported nullable no matter what the definition says.
    	return true;
    }
}
