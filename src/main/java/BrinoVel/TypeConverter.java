/*
 * Converts a data item's value to a field's type id by parsing its trimmed text; the DataType ids
 * 1 to 8 are the numbers the switch cases test.
 */
package BrinoVel;

import java.math.BigDecimal;

/**
 * Converts values between the data types of fields.
 */
public class TypeConverter {
    /**
     * The data types, by id.
     */
    public enum DataType {
        BYTE(1), SHORT(2), INT(3), LONG(4), DECIMAL(5), DOUBLE(6), STRING(7), BOOLEAN(8);

        private final int id;

        DataType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * The source's value converted to the field's data type; NULL stays NULL.
     */
    public static DataItem convert(FieldValue field, DataItem source, QueryContext context) {
        Object value = source.getValue();
        // NULL keeps its null value but is tagged with the field's type id.
        if (value == null) {
            return new DataItem(field.getTypeId(), null);
        }
        String text = value.toString().trim();
        Object converted;
        switch (field.getTypeId()) {
            case 1:
                // Parsing through BigDecimal accepts "12.0" but throws ArithmeticException for
                // "12.5" or "300", which is outside the byte range.
                converted = new BigDecimal(text).byteValueExact();
                break;
            case 2:
                converted = new BigDecimal(text).shortValueExact();
                break;
            case 3:
                converted = new BigDecimal(text).intValueExact();
                break;
            case 4:
                converted = new BigDecimal(text).longValueExact();
                break;
            case 5:
                converted = new BigDecimal(text);
                break;
            case 6:
                converted = Double.valueOf(text);
                break;
            case 8:
                // Only "true" in any case or "1" gives true; "yes", "0" and any other text give
                // false.
                converted = text.equalsIgnoreCase("true") || text.equals("1");
                break;
            default:
                // Type 7 (STRING) and any unknown id keep the trimmed text.
                converted = text;
        }
        return new DataItem(field.getTypeId(), converted);
    }
}
