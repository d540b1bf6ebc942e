package BrinoVel;

/**
 * Adapts source values to a column type: evaluate() passes a value through the transformer, if
 * any, then the subclass's evaluateValue; the column's type, length, display size and
 * nullability come from the definition.
 */
public abstract class TypeAdapter {
    /** The longest value an index takes, in characters. */
    static final int MAX_INDEX_LENGTH = 900;
    private final TypeDefinition definition;
    private final Transformer transformer;
    private final QueryContext context;

    protected TypeAdapter(TypeDefinition definition, Transformer transformer, QueryContext context) {
        this.definition = definition;
        this.transformer = transformer;
        this.context = context;
    }

    public DataItem evaluate(FieldValue field, DataItem source) throws Exception {
        return evaluateValue(field, transformer == null ? source : transformer.transform(source));
    }

    protected abstract DataItem evaluateValue(FieldValue field, DataItem source) throws Exception;

    protected QueryContext getContext() {
        return context;
    }

    public int getDataType() {
        return definition.getDataType();
    }

    /**
     * The given length, or the definition's when none is given; an indexable column's length
     * is capped at what an index takes.
     */
    public int getMaxLength(int maxLength, boolean indexable) {
        int length = maxLength > 0 ? maxLength : definition.getMaxLength();
        return indexable ? Math.min(length, MAX_INDEX_LENGTH) : length;
    }

    /**
     * The given display size, or else the column's length.
     */
    public int getDisplaySize(int displaySize, int maxLength, boolean indexable) {
        return displaySize > 0 ? displaySize : getMaxLength(maxLength, indexable);
    }

    public boolean isNullable() {
        return definition.isNullable();
    }
}
