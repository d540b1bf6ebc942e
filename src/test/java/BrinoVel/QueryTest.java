/*
 * Runs queries end to end through DriverManager against a StandIn server started once for the
 * class with the key secret. The rows helper opens a fresh connection per call, executes the SQL
 * and returns each row as its column strings joined by pipes. Tests compare those lines, column
 * labels, the request logged at Verbosity=2, and the messages raised for bad settings, unknown
 * tables, a wrong key and a syntax error.
 */
package BrinoVel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QueryTest {
    /**
     * FunctionTest also assigns and closes this field, so the helpers use whichever server the
     * running class started.
     */
    static StandIn server;

    @BeforeAll
    static void start() throws Exception {
        server = new StandIn("secret");
    }

    @AfterAll
    static void stop() {
        server.close();
    }

    static List<String> rows(String settings, String sql) throws SQLException {
        // Settings starting with URL= are appended to the driver prefix directly, so a test can
        // give its own, even empty, URL. Anything else goes through server.url, and all three
        // resources close even when the query fails.
        try (Connection conn = DriverManager.getConnection(settings.startsWith("URL=") ? "jdbc:sagex3cloud:" + settings : server.url(settings));
             Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            List<String> result = new ArrayList<>();
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= n; i++) {
                    // Columns are 1-based, and a SQL NULL from getString is appended as the text
                    // null.
                    row.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                result.add(row.toString());
            }
            return result;
        }
    }

    static List<String> rows(String sql) throws SQLException {
        // Default settings: folder DEMO and the key the server was started with.
        return rows("Folder=DEMO;XAPIKey=secret", sql);
    }

    @Test
    void selectsMatchingRowsWithTheWhereSentToTheServer() throws Exception {
        // At Verbosity=2 the driver writes its requests to this log, which lets the test see the
        // filter sent to the server.
        Path log = Files.createTempFile("sagex3", ".log");
        assertEquals(List.of("Alpha|12.50", "Charlie|40.00", "Foxtrot|99.99"),
            rows("Folder=DEMO;XAPIKey=secret;Verbosity=2;Logfile=" + log,
                "SELECT Name, Amount FROM DEMO.Customers WHERE City = 'Lyon' AND Amount > 10"));
        // The logged filter is percent-encoded: %28 and %29 are parentheses, %20 a space and %27 a
        // quote, so it reads (City eq 'Lyon' and Amount gt 10).
        assertTrue(Files.readString(log).contains("where=%28City%20eq%20%27Lyon%27%20and%20Amount%20gt%2010%29"), Files.readString(log));
    }

    @Test
    void conditionsTheBuilderCannotTranslateAreAppliedToTheRows() throws SQLException {
        // A literal on the left, a UUID comparison, OR, NOT and LIKE must all still give the right
        // rows.
        assertEquals(List.of("Alpha", "Charlie", "Foxtrot"),
            rows("SELECT Name FROM Customers WHERE 10 < Amount AND City = 'Lyon'"));
        assertEquals(List.of("Bravo"),
            rows("SELECT Name FROM Customers WHERE Id = '7c9e6679-7425-40de-944b-e07fc1f90ae7'"));
        assertEquals(List.of("Alpha", "Bravo", "Charlie", "Foxtrot"),
            rows("SELECT Name FROM Customers WHERE City = 'Paris' OR 10 < Amount"));
        assertEquals(List.of("Bravo", "Delta"), rows("SELECT Name FROM Customers WHERE NOT (10 < Amount)"));
        // AND binds tighter than OR: the NOT(...) AND LIKE part gives Bravo and Echo, and OR adds
        // Delta.
        assertEquals(List.of("Bravo", "Delta", "Echo"),
            rows("SELECT Name FROM Customers WHERE NOT (City = 'Lyon' AND 10 < Amount) AND Name LIKE '%o' OR Name IN ('Delta')"));
    }

    @Test
    void countReturnsTheServersCount() throws SQLException {
        // COUNT(*) keeps the alias n as its label and gives exactly one row, 4 for Lyon.
        try (Connection conn = DriverManager.getConnection(server.url("Folder=DEMO;XAPIKey=secret"));
             ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) AS n FROM Customers WHERE City = 'Lyon'")) {
            assertEquals("n", rs.getMetaData().getColumnLabel(1));
            assertTrue(rs.next());
            assertEquals(4, rs.getInt("n"));
            assertFalse(rs.next());
        }
        assertEquals(List.of("8"), rows("SELECT COUNT(*) FROM Orders"));
    }

    @Test
    void countWithConditionsKeptForTheRowsCountsTheMatchingRows() throws SQLException {
        // When a condition like LEFT(...) is kept for checking rows, the count covers only
        // matching rows, and no match gives the row 0 rather than no row.
        assertEquals(List.of("1", "1", "2", "0"), List.of(rows("SELECT COUNT(*) FROM Customers WHERE LEFT(Name, 1) = 'B'").get(0),
            rows("SELECT COUNT(*) FROM Customers WHERE City = 'Lyon' AND LEFT(Name, 1) = 'C'").get(0),
            rows("SELECT COUNT(*) FROM Customers WHERE City = 'Paris' OR LEFT(Name, 1) = 'D'").get(0),
            rows("SELECT COUNT(*) AS n FROM Customers WHERE LEFT(Name, 1) = 'Z'").get(0)));
    }

    @Test
    void pagesAreFollowedAndLimitHolds() throws Exception {
        Path log = Files.createTempFile("sagex3", ".log");
        // LIMIT 2 is sent as countHint=2, and only the selected column is requested.
        assertEquals(List.of("1", "2"), rows("Folder=DEMO;XAPIKey=secret;Verbosity=2;Logfile=" + log, "SELECT OrderNo FROM Orders LIMIT 2"));
        assertTrue(Files.readString(log).contains("/syncapi/DEMO/Orders?countHint=2&columns=OrderNo"), Files.readString(log));
        // With PageSize=3 all eight orders arrive in order across pages; with PageSize=2, LIMIT 3
        // stops after the third row.
        List<String> all = rows("Folder=DEMO;XAPIKey=secret;PageSize=3", "SELECT OrderNo FROM Orders");
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8"), all);
        assertEquals(List.of("1", "2", "3"), rows("Folder=DEMO;XAPIKey=secret;PageSize=2", "SELECT OrderNo FROM Orders LIMIT 3"));
        // A constant condition mixed with others, on two-row pages, still yields only order 5.
        assertEquals(List.of("5"), rows("Folder=DEMO;XAPIKey=secret;PageSize=2", "SELECT OrderNo FROM Orders WHERE Total > 25 AND 1 = 1 AND Status = 'closed'"));
    }

    @Test
    void uuidAndDateColumnsAreFormattedAndNamesFollowTheSelect() throws SQLException {
        try (Connection conn = DriverManager.getConnection(server.url("Folder=DEMO;XAPIKey=secret"));
             Statement st = conn.createStatement()) {
            // execute returns true for a query, and the rows are then read through getResultSet;
            // labels follow the alias key or the column name.
            assertTrue(st.execute("SELECT Id AS key, Created, Amount FROM Customers WHERE Created >= '2024-10-01'"));
            ResultSet rs = st.getResultSet();
            assertEquals("key", rs.getMetaData().getColumnLabel(1));
            assertEquals("Created", rs.getMetaData().getColumnLabel(2));
            assertTrue(rs.next());
            // UUIDs come back as dashed text and dates as yyyy-MM-dd; the second match has a null
            // Amount.
            assertEquals("b2c3d4e5-f607-1829-3a4b-5c6d7e8f90a1", rs.getString(1));
            assertEquals("2024-10-01", rs.getString(2));
            assertTrue(rs.next());
            assertNull(rs.getString(3));
            assertFalse(rs.next());
        }
        // SELECT * lists the table's columns in order, and the unaliased literal 5 is labelled 5.
        assertEquals("Id|Name|City|Amount|Created", String.join("|", columns("SELECT * FROM Customers LIMIT 1")));
        assertEquals("Id|K|5", String.join("|", columns("SELECT Id, 'x' AS K, 5 FROM Customers WHERE LEFT(City, 1) = 'P'")));
    }

    /**
     * Returns a query's column labels under the default DEMO settings.
     */
    static List<String> columns(String sql) throws SQLException {
        try (Connection conn = DriverManager.getConnection(server.url("Folder=DEMO;XAPIKey=secret"));
             ResultSet rs = conn.createStatement().executeQuery(sql)) {
            List<String> names = new ArrayList<>();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                names.add(rs.getMetaData().getColumnLabel(i));
            }
            return names;
        }
    }

    @Test
    void errorsCarryTheReadersMessages() {
        // A missing folder, an empty URL, an unknown table, a wrong key and a missing FROM each
        // raise SQLException with the reader's message. The unknown table is reported with the
        // folder as its schema.
        SQLException noFolder = assertThrows(SQLException.class, () -> rows("XAPIKey=secret", "SELECT Name FROM Customers"));
        assertTrue(noFolder.getMessage().contains("The property folder can not be null or empty."), noFolder.getMessage());
        SQLException noUrl = assertThrows(SQLException.class, () -> rows("URL=;Folder=DEMO", "SELECT Name FROM Customers"));
        assertTrue(noUrl.getMessage().contains("The property url can not be null or empty."), noUrl.getMessage());
        SQLException unknown = assertThrows(SQLException.class, () -> rows("SELECT Name FROM Nothing"));
        assertTrue(unknown.getMessage().contains("The table DEMO.Nothing does not exist."), unknown.getMessage());
        SQLException key = assertThrows(SQLException.class, () -> rows("Folder=DEMO;XAPIKey=wrong", "SELECT Name FROM Customers"));
        assertTrue(key.getMessage().contains("The X-API-Key is not valid."), key.getMessage());
        SQLException syntax = assertThrows(SQLException.class, () -> rows("SELECT Name Customers"));
        assertTrue(syntax.getMessage().contains("Expected FROM"), syntax.getMessage());
    }
}
