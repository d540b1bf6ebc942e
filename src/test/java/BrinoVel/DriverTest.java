/*
 * Checks the driver's entry points, both through DriverManager and through direct calls. It covers
 * which URLs the driver claims and how URL pairs, Properties and built-in defaults merge into a
 * connection's ConnectionSettings. It also covers when pooled connections reuse one settings
 * object, how unknown property names are refused, and what getPropertyInfo reports. The static
 * runtimeKey reaches every connection the driver opens, so the test that sets it clears it in a
 * finally block. The table test relies on each metadata array being a run of 19-string records.
 */
package BrinoVel;

import static org.junit.jupiter.api.Assertions.*;

import cdata.jdbc.sagex3cloud.SageX3CloudConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class DriverTest {
    @Test
    void acceptsOnlyItsOwnUrls() throws SQLException {
        SageX3CloudDriver driver = new SageX3CloudDriver();
        assertTrue(driver.acceptsURL("JDBC:CData:SageX3Cloud:URL=x"));
        assertTrue(driver.acceptsURL("jdbc:sagex3cloud:"));
        assertFalse(driver.acceptsURL(null));
        assertFalse(driver.acceptsURL(""));
        assertFalse(driver.acceptsURL("jdbc:postgresql://localhost/db"));
        assertNull(driver.connect("jdbc:postgresql://localhost/db", new Properties()));
    }

    @Test
    void connectMergesUrlPropertiesAndDefaults() throws SQLException {
        Properties props = new Properties();
        props.setProperty("Folder", "FROMPROPS");
        props.setProperty("Page Size", "50");
        // runtimeKey is static, so it would leak into every later connection; the finally below
        // puts it back to null even when an assertion fails.
        SageX3CloudDriver.runtimeKey = "RK";
        // Folder is given both in the URL and in props, and the asserts show the URL value DEMO
        // wins. Page Size, written with a space, is stored under the key pagesize.
        try (Connection conn = DriverManager.getConnection("jdbc:sagex3cloud:URL=http://127.0.0.1:8089/;Folder=DEMO", props)) {
            assertTrue(conn instanceof SageX3CloudConnection);
            assertFalse(conn.isClosed());
            ConnectionSettings settings = ((SageX3CloudConnection) conn).getSettings();
            assertEquals("http://127.0.0.1:8089/", settings.get("url"));
            assertEquals("DEMO", settings.get("folder"));
            assertEquals("DEMO", conn.getSchema());
            assertEquals("50", settings.get("pagesize"));
            // authscheme was never supplied, so OAuthClient comes from the defaults; a normal URL
            // leaves driverconfigonly unset.
            assertEquals("OAuthClient", settings.get("authscheme"));
            assertEquals("RK", settings.get("rtk"));
            assertNull(settings.get("driverconfigonly"));
            conn.close();
            assertTrue(conn.isClosed());
        } finally {
            SageX3CloudDriver.runtimeKey = null;
        }
        // The config: segment after the prefix sets driverconfigonly to true, and Readonly=true
        // reaches Connection.isReadOnly.
        Connection config = DriverManager.getConnection("jdbc:cdata:sagex3cloud:config:URL=u;Readonly=true");
        assertEquals("true", ((SageX3CloudConnection) config).getSettings().get("driverconfigonly"));
        assertTrue(config.isReadOnly());
    }

    @Test
    void pooledConnectionsShareTheirSettings() throws SQLException {
        Properties first = new Properties();
        first.setProperty("PageSize", "7");
        String url = "jdbc:sagex3cloud:URL=http://127.0.0.1:1/;UseConnectionPooling=true;Folder=POOL";
        ConnectionSettings settings = ((SageX3CloudConnection) DriverManager.getConnection(url, first)).getSettings();
        Properties second = new Properties();
        second.setProperty("PageSize", "9");
        // assertSame shows the second pooled request reuses the first settings object instead of
        // building its own from its properties, so pagesize stays 7 rather than 9.
        assertSame(settings, ((SageX3CloudConnection) DriverManager.getConnection(url, second)).getSettings());
        assertEquals("7", settings.get("pagesize"));
    }

    @Test
    void everyPropertyTableHoldsWholeRecordsAndIsBuiltOnce() {
        PropertySource[] tables = {SageX3CloudProperties.instance, SageX3CloudProperties2.INSTANCE, ConnectionPropertyDefaults.instance,
            ConnectionPropertyMetadata.instance, ConnectionPropertyMetadata2.instance, ConnectionPropertyMetadata3.instance,
            SageX3CloudConnectionProperties.INSTANCE};
        for (PropertySource table : tables) {
            String[] rows = table.getPropertyMetadata();
            // Each array must be a whole number of 19-field records, and a second call must return
            // the identical array rather than a rebuilt one.
            assertTrue(rows.length > 0 && rows.length % 19 == 0, table.getClass().getName());
            assertSame(rows, table.getPropertyMetadata());
        }
        // Only the key jdbc has definitions; their first row has Audience in column 0, and any
        // other key gives null.
        PropertyDefinitions definitions = ProductRegistry.getDefinitions("jdbc");
        assertTrue(definitions.next());
        assertEquals("Audience", definitions.getColumn(0));
        assertNull(ProductRegistry.getDefinitions("other"));
    }

    @Test
    void misspeltPropertyIsRefusedUnlessValidationIsOff() throws SQLException {
        SQLException e = assertThrows(SQLException.class,
            () -> DriverManager.getConnection("jdbc:sagex3cloud:URL=u;Foldr=x"));
        assertTrue(e.getMessage().contains("foldr"), e.getMessage());
        Properties props = new Properties();
        props.setProperty("Foldr", "x");
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:sagex3cloud:URL=u", props));
        assertNotNull(DriverManager.getConnection("jdbc:sagex3cloud:novalidation:URL=u;Foldr=x"));
    }

    @Test
    void propertyInfoListsPropertiesWithUrlValues() throws SQLException {
        // A null Properties argument is accepted, and values come from the URL alone; the
        // lower-case folder=F still fills Folder.
        DriverPropertyInfo[] infos = new SageX3CloudDriver().getPropertyInfo("jdbc:sagex3cloud:URL=http://h/;folder=F", null);
        assertEquals("URL", infos[0].name);
        assertEquals("http://h/", infos[0].value);
        assertTrue(infos[0].required);
        DriverPropertyInfo folder = find(infos, "Folder");
        assertEquals("F", folder.value);
        assertTrue(folder.required);
        // AuthScheme shows its default but has no choices, while FirewallType lists four allowed
        // values. URL is listed once even though the URL also sets it.
        assertEquals("OAuthClient", find(infos, "AuthScheme").value);
        assertNull(find(infos, "AuthScheme").choices);
        assertArrayEquals(new String[]{"NONE", "TUNNEL", "SOCKS4", "SOCKS5"}, find(infos, "FirewallType").choices);
        assertEquals(1, Arrays.stream(infos).filter(i -> i.name.equals("URL")).count());
    }

    /**
     * Returns the first entry with exactly this name, or throws NoSuchElementException, so a
     * missing property fails the test.
     */
    private static DriverPropertyInfo find(DriverPropertyInfo[] infos, String name) {
        return Arrays.stream(infos).filter(i -> i.name.equals(name)).findFirst().orElseThrow();
    }
}
