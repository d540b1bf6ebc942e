/*
 * Runs SQL functions end to end through real connections, reusing QueryTest's static server field
 * and rows helper, which is why this class starts and closes that server itself. Most checks
 * select expressions and compare the pipe-joined text of each row. The last test builds date
 * ranges directly and compares them with dates computed from today.
 */
package BrinoVel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FunctionTest {
    @BeforeAll
    static void start() throws Exception {
        // QueryTest.rows reads the static QueryTest.server, so this class must assign it before
        // any query.
        QueryTest.server = new StandIn("secret");
    }

    @AfterAll
    static void stop() {
        QueryTest.server.close();
    }

    /**
     * Evaluates the expressions against the first Orders row only, so constant expressions give a
     * single pipe-joined line.
     */
    static String one(String expression) throws SQLException {
        return QueryTest.rows("SELECT " + expression + " FROM Orders LIMIT 1").get(0);
    }

    @Test
    void stringFunctionsComputeValuesPerRow() throws SQLException {
        // LOCATE gives a 1-based position, or 0 when the text is absent: o in Bravo is at 5.
        // REPLICATE repeats its string the given number of times.
        assertEquals(List.of("Alp|ha|0|abab", "Bra|vo|5|abab", "Cha|ie|0|abab"),
            QueryTest.rows("SELECT LEFT(Name, 3) AS l, RIGHT(Name, 2) AS r, LOCATE('o', Name) AS p, REPLICATE('ab', 2) AS x FROM Customers LIMIT 3"));
        assertEquals(List.of("l"), QueryTest.columns("SELECT left(Name, 3) AS l FROM Customers"));
        // The third LOCATE argument is a start position: searching from 4 in 'foo bar oo', the
        // first o is at 9.
        assertEquals("9|0", one("LOCATE('o', 'foo bar oo', 4), LOCATE('x', 'foo', 1)"));
        assertEquals(List.of("Bravo"), QueryTest.rows("SELECT Name FROM Customers WHERE REPLICATE(City, 2) = 'ParisParis'"));
    }

    @Test
    void quarterOfDatesAndMonthEdges() throws SQLException {
        // The last Customers row has no Created value, so QUARTER gives null. Date, date-time and
        // ISO T forms are all accepted, and 03-31/04-01 and 09-30/10-01 fall in neighbouring
        // quarters.
        assertEquals(List.of("1", "1", "1", "4", "4", "null"), QueryTest.rows("SELECT QUARTER(Created) FROM Customers"));
        assertEquals("1|2|3|4", one("QUARTER('2024-03-31'), QUARTER('2024-04-01 00:00:00'), QUARTER('2024-09-30T23:59:59'), QUARTER('2024-10-01')"));
    }

    @Test
    void fileSizeOfFilesAndInvalidUris(@TempDir Path dir) throws Exception {
        // The file holds five bytes, so FILESIZE gives 5 for both its file: URI and its plain
        // path.
        Path file = Files.writeString(dir.resolve("data.txt"), "12345");
        assertEquals("5", one("FILESIZE('" + file.toUri() + "')"));
        assertEquals("5", one("FILESIZE('" + file + "')"));
        // A directory, a missing file and an empty string all fail with the same message, which
        // quotes the argument as given.
        for (String uri : new String[]{dir.toString(), dir.resolve("missing").toString(), ""}) {
            SQLException e = assertThrows(SQLException.class, () -> one("FILESIZE('" + uri + "')"));
            assertEquals("Function 'FILESIZE': The URI is invalid '" + uri + "'.", e.getMessage());
        }
    }

    @Test
    void sysDateTimeAndLastYear() throws SQLException {
        // SYSDATETIME must be within five seconds of now, in a format without fractions. LAST_YEAR
        // is midnight on today's date one year back.
        String[] values = one("SYSDATETIME(), LAST_YEAR()").split("\\|");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        assertTrue(Math.abs(ChronoUnit.SECONDS.between(LocalDateTime.parse(values[0], format), LocalDateTime.now())) < 5);
        assertEquals(LocalDate.now().minusYears(1).atStartOfDay(), LocalDateTime.parse(values[1], format));
    }

    @Test
    void errorPathsAndNulls() throws SQLException {
        // Argument errors name the function. Counts must be positive, and fixed-arity and
        // ranged-arity functions word a wrong argument count differently.
        assertEquals("Function 'LEFT': The count value requires a positive number.",
            assertThrows(SQLException.class, () -> one("LEFT('abc', -1)")).getMessage());
        assertEquals("Function 'RIGHT': You must provide a positive number for the characters to count.",
            assertThrows(SQLException.class, () -> one("RIGHT('abc', -1)")).getMessage());
        assertEquals("Function 'LEFT': The function takes 2 argument(s), but 1 were given.",
            assertThrows(SQLException.class, () -> one("LEFT('abc')")).getMessage());
        assertEquals("Function 'REPLICATE': The function takes 2 argument(s), but 3 were given.",
            assertThrows(SQLException.class, () -> one("REPLICATE('a', 2, 3)")).getMessage());
        assertEquals("Function 'LOCATE': The function takes 2 to 3 arguments, but 4 were given.",
            assertThrows(SQLException.class, () -> one("LOCATE('a', 'b', 1, 2)")).getMessage());
        // NULL in any argument gives null, but REPLICATE with count 0 gives an empty string, seen
        // as nothing after the last pipe.
        assertEquals("null|null|null|null|null|", one("LEFT(NULL, 2), RIGHT('a', NULL), LOCATE(NULL, 'a'), REPLICATE(NULL, 2), QUARTER(NULL), REPLICATE('a', 0)"));
        assertThrows(SQLException.class, () -> one("NOSUCH(1)"));
        // DefaultColumnSize bounds REPLICATE: 2 × 2400 = 4800 fits under 5000, while 2 × 2600 =
        // 5200 is refused with both lengths in the message.
        String settings = "Folder=DEMO;XAPIKey=secret;DefaultColumnSize=5000";
        assertEquals(4800, QueryTest.rows(settings, "SELECT REPLICATE('ab', 2400) FROM Orders LIMIT 1").get(0).length());
        assertEquals("Function 'REPLICATE': The result length (5200) is greater than the max column size (5000).",
            assertThrows(SQLException.class, () -> QueryTest.rows(settings, "SELECT REPLICATE('ab', 2600) FROM Orders LIMIT 1")).getMessage());
    }

    @Test
    void dateRangesGiveTheirStartAndEnd() {
        // The converter uses yyyy-MM-dd, so range starts and ends come back as ISO date strings.
        DateConverter converter = new DateConverter(new DateContext("yyyy-MM-dd"));
        LocalDate today = LocalDate.now();
        // TOMORROW starts tomorrow and ends on the day after.
        TomorrowRange tomorrow = new TomorrowRange(new DateRangeContext(converter, 0));
        assertEquals("TOMORROW", tomorrow.getName());
        assertEquals(today.plusDays(1).toString(), tomorrow.getStart().getValue());
        assertEquals(today.plusDays(2).toString(), tomorrow.getEnd().getValue());
        // With N = 2, the range runs from six months before the current quarter's first day to
        // that first day. For month 5, (5 - 1) / 3 * 3 + 1 = 4, so it ends on the first of April
        // and starts on the first of the previous October.
        LastNQuartersRange quarters = new LastNQuartersRange(new DateRangeContext(converter, 2));
        LocalDate quarterStart = today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);
        assertEquals(quarterStart.minusMonths(6).toString(), quarters.getStart().getValue());
        assertEquals(quarterStart.toString(), quarters.getEnd().getValue());
        // THIS_MONTH runs from the first of this month to the first of next month, and its end is
        // typed DATETIME.
        ThisMonthPeriod month = new ThisMonthPeriod(new QueryView(converter));
        assertEquals("THIS_MONTH", month.getKeyword());
        assertEquals(today.withDayOfMonth(1).toString(), month.getStartDate().getValue());
        assertEquals(ValueType.DATETIME, month.getEndDate().getType());
        assertEquals(today.withDayOfMonth(1).plusMonths(1).toString(), month.getEndDate().getValue());
    }
}
