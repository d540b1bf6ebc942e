/*
 * Opens a JDBC connection to the URL in args[0], runs args[1] as a query and prints the result as
 * tab-separated text: first a line of column labels, then one line per row. The connection and
 * result set are closed when the try block ends.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * Connects with DriverManager and prints the rows of the SELECT given on the command line:
 * java -cp "target/classes:target/dependency/*" examples/Query.java URL "SELECT ..."
 */
public class Query {
    public static void main(String[] args) throws Exception {
        try (Connection conn = DriverManager.getConnection(args[0]);
             ResultSet rs = conn.createStatement().executeQuery(args[1])) {
            ResultSetMetaData meta = rs.getMetaData();
            StringBuilder header = new StringBuilder();
            // JDBC columns are numbered from 1, so the loop runs from 1 to the column count
            // inclusive.
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                header.append(i > 1 ? "\t" : "").append(meta.getColumnLabel(i));
            }
            System.out.println(header);
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    // getString gives null for an SQL NULL, which the builder appends as the text
                    // "null".
                    row.append(i > 1 ? "\t" : "").append(rs.getString(i));
                }
                System.out.println(row);
            }
        }
    }
}
