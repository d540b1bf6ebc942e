package BrinoVel;

import java.util.List;

/**
 * Something that holds rows.
 */
public interface DataSource {
    List<RowData> getRows();
}
