/*
 * Concrete DataReaderBase that only passes its data source to the base constructor.
 */
package BrinoVel;

/**
 * Data reader adapter.
 */
public class DataReaderAdapter extends DataReaderBase
{
    public DataReaderAdapter(DataSource data)
    {
        super(data);
    }
}
