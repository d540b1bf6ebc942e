package BrinoVel;

import java.math.BigDecimal;

/**
 * Converts argument values.
 */
class ValueConverter {
    /**
     * The value as text, or the default for NULL.
     */
    static String asString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    /**
     * The value as a whole number, or the default for NULL; text that is no number is an error.
     */
    static int asInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return new BigDecimal(value.toString().trim()).intValue();
        } catch (NumberFormatException e) {
            throw new NumberFormatException("The value '" + value + "' is not a number.");
        }
    }
}
