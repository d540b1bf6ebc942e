/*
 * Implements a JDBC Driver that recognizes several URL forms, turns a URL plus caller Properties
 * into a table of normalized settings, and hands that table to ConnectionManager to build a
 * SageX3CloudConnection. connect strips one of the accepted prefixes and normalizes every key:
 * spaces are removed, the key is lowercased, and underscores are removed except in _persist_ keys.
 * It then checks each key against an allow-list and layers values so that a URL value beats a
 * caller value, which beats a definition default. Last, it runs the connection's initializer.
 * getPropertyInfo reports a fixed, ordered list of options, merging values parsed from the URL
 * with defaults read from the supplied Properties. For tagged URLs it instead delegates to a
 * product's PropertyDefinitions. The static runtimeKey and the shared urlPrefixes array are the
 * class-wide state these paths read.
 */
package BrinoVel;

import cdata.jdbc.sagex3cloud.SageX3CloudConnection;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * validateProperty is called unqualified below, so it is inherited through DriverBase. One
 * instance is what the static block registers, and that same instance is what connect hands to
 * each connection initializer as the driver.
 */
public class SageX3CloudDriver extends DriverBase implements Driver {
    /**
     * Refers to the very array held in ProductRegistry.productPrefixes, not a copy, so any change
     * made to that array is seen here. The loops below never try index 0. Entries from index 1 on
     * are tried as a leading tag in front of either driver prefix, compared against a lowercased
     * URL, so only lowercase entries can ever match.
     */
    private static final String[] urlPrefixes = ProductRegistry.productPrefixes;
    static {
        // DriverManager finds the class through META-INF/services; the driver registers itself.
        try {
            // Registering during class initialization means that loading the class, for example
            // through Class.forName or service discovery, is enough for
            // DriverManager.getConnection to find this driver.
            DriverManager.registerDriver(new SageX3CloudDriver());
        } catch (SQLException e) {
            // Wrapping the checked SQLException in ExceptionInInitializerError makes class
            // initialization fail outright. Later uses of the class then fail with
            // NoClassDefFoundError instead of running with an unregistered driver.
            throw new ExceptionInInitializerError(e);
        }
    }
    /**
     * The constructor does no work. All per-connection state is built inside connect, so the
     * single registered instance serves every call.
     */
    public SageX3CloudDriver() throws SQLException {
    }
    /**
     * Process-wide fallback runtime key, public and mutable. connect copies it into the rtk
     * setting only when connectionProps has no non-empty rtk. Because it is static, a value set
     * once affects every later connection from every driver instance.
     */
    public static String runtimeKey;
    /**
     * Accepts the namespaced prefix always, and the short prefix unless
     * cdata.jdbc.useCDataPrefixOnly parses as true. It also accepts either prefix preceded by a
     * urlPrefixes entry from index 1 and a colon. With the flag true, "jdbc:sagex3cloud:x" is
     * rejected, but a tagged short form still passes, because the loop does not consult the flag.
     */
    @Override
    public boolean acceptsURL(String url) throws SQLException {
        // Boolean.parseBoolean gives true only for "true" in any letter case. A missing setting
        // falls back to "false", and values such as "yes" or "1" also give false. The setting is
        // fetched through ConfigUtils on every call of this method.
        boolean useCDataPrefixOnly = Boolean.parseBoolean(ConfigUtils.getProperty("cdata.jdbc.useCDataPrefixOnly", "false"));
        // A null or empty URL returns false instead of throwing, so DriverManager simply moves on
        // to other drivers.
        if (url == null || url.isEmpty()) {
            return false;
        }
        // Lowercasing once makes every prefix comparison below case-insensitive, so
        // "JDBC:SageX3Cloud:abc" is accepted just like its lowercase form.
        String lowercaseUrl = url.toLowerCase();
        if (lowercaseUrl.startsWith("jdbc:cdata:sagex3cloud:")) {
            return true;
        }
        if (!useCDataPrefixOnly && lowercaseUrl.startsWith("jdbc:sagex3cloud:")) {
            return true;
        }
        // check whether the URL starts with any of the other urlPrefixes
        for (int i = 1; i < urlPrefixes.length; i++) {
            // Each tagged form is built as entry + ":" + prefix. For an entry "abc", both
            // "abc:jdbc:cdata:sagex3cloud:" and "abc:jdbc:sagex3cloud:" match, and the first
            // matching entry returns true.
            if (lowercaseUrl.startsWith(urlPrefixes[i] + ":" + "jdbc:cdata:sagex3cloud:") ||
                    lowercaseUrl.startsWith(urlPrefixes[i] + ":" + "jdbc:sagex3cloud:")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Builds a fresh list on each call of extra setting names. connect both admits these names
     * past validation and copies them into the settings table when the caller supplies them. Every
     * name is already lowercase with no spaces or underscores, the form normalized keys take.
     * "serialization.format" keeps its dot, because normalization removes only spaces and
     * underscores.
     */
    private static ArrayList<String> extendedPropertyNames() {
        ArrayList<String> extraProps = new ArrayList<>();
extraProps.add("allownormalizebitasbool");
extraProps.add("allowreadonlycolumnsinupdate");
extraProps.add("appendzerosuffixtodecimal");
extraProps.add("booleanasbit");
extraProps.add("booleancolumnsize");
extraProps.add("cachecommandtimeout");
extraProps.add("cachedbhaspoolingenabled");
extraProps.add("cacheoptions");
extraProps.add("cacheschema");
extraProps.add("cachestatusconnection");
extraProps.add("cachestatusprovider");
extraProps.add("cachetransactionsize");
extraProps.add("charset");
extraProps.add("checkpromptmode");
extraProps.add("class");
extraProps.add("clientculture");
extraProps.add("connecttimeout");
extraProps.add("contentbidiformatstr");
extraProps.add("convertdatetimetogmt");
extraProps.add("culture");
extraProps.add("customizeddefaultcatalogname");
extraProps.add("customizeddefaultschemaname");
extraProps.add("customizedlog");
extraProps.add("database");
extraProps.add("datestringformat");
extraProps.add("datetimestringformat");
extraProps.add("dbtable");
extraProps.add("decimalroundingmode");
extraProps.add("defaultbinarysize");
extraProps.add("defaultcolumnsize");
extraProps.add("defaultdecimalprecision");
extraProps.add("defaultdecimalscale");
extraProps.add("defaultlongvarcharcolumnsize");
extraProps.add("defaulttimestampscale");
extraProps.add("disabletelemetry");
extraProps.add("driver");
extraProps.add("driverconfigonly");
extraProps.add("emptydatevalue");
extraProps.add("enabledscripttypes");
extraProps.add("enableexecspschemaonlyquery");
extraProps.add("enableloosecriteriaevaluation");
extraProps.add("enablemultipesyncs");
extraProps.add("enablepowerbicriteriamodifier");
extraProps.add("encalgo");
extraProps.add("enciv");
extraProps.add("enckey");
extraProps.add("enckeylen");
extraProps.add("excludeembeddedschemas");
extraProps.add("executestoredprocforschema");
extraProps.add("fetchsize");
extraProps.add("hideconnectionstringinlog");
extraProps.add("hidecustomerdatainexceptions");
extraProps.add("hideproperties");
extraProps.add("httpversion");
extraProps.add("identifierquotestring");
extraProps.add("ignoretypeerrors");
extraProps.add("ignoretypes");
extraProps.add("includespresultcolumns");
extraProps.add("includesynonyms");
extraProps.add("invariantdecimalstring");
extraProps.add("jar");
extraProps.add("javatruststorepassword");
extraProps.add("javatruststorepath");
extraProps.add("javatruststoreprovider");
extraProps.add("javatruststoretype");
extraProps.add("jdbcdriverclassname");
extraProps.add("jdbcurl");
extraProps.add("logprefix");
extraProps.add("maxbinarysize");
extraProps.add("maxkeycolumnsize");
extraProps.add("maxprecision");
extraProps.add("maxthreads");
extraProps.add("metadatabidiformatstr");
extraProps.add("metadatasources");
extraProps.add("minimumdatetime");
extraProps.add("oauthencryptkey");
extraProps.add("oauthgranttype");
extraProps.add("oauthrefreshcontext");
extraProps.add("odadriverclass");
extraProps.add("odajndiname");
extraProps.add("odapassword");
extraProps.add("odapropertyconfigid");
extraProps.add("odaurl");
extraProps.add("odauser");
extraProps.add("oemkey");
extraProps.add("platformsslvalidatormode");
extraProps.add("pli");
extraProps.add("preferreddateformats");
extraProps.add("preferredtimeformats");
extraProps.add("preloaddatalocation");
extraProps.add("prompt");
extraProps.add("providerpermissions");
extraProps.add("pwd");
extraProps.add("query");
extraProps.add("querycache");
extraProps.add("queryenginemode");
extraProps.add("refreshmetadataonschemadiscovery");
extraProps.add("remarksreporting");
extraProps.add("replaceinvaliddateswithnull");
extraProps.add("replaceinvalidvalueswithnull");
extraProps.add("replicateignoredeletederrors");
extraProps.add("replicateinterval");
extraProps.add("replicatestartdate");
extraProps.add("reportmetadataexceptions");
extraProps.add("requiresecurehttptransport");
extraProps.add("returncatalog");
extraProps.add("returnschema");
extraProps.add("returnviewsastables");
extraProps.add("rowsetbuffer");
extraProps.add("rowsetbuffertempdir");
extraProps.add("schemacacheduration");
extraProps.add("scope");
extraProps.add("selectmethod");
extraProps.add("serialization.format");
extraProps.add("setbigstringtryclob");
extraProps.add("sqldbmsname");
extraProps.add("sslcert");
extraProps.add("supportaccesslinkedmode");
extraProps.add("supportenhancedsql");
extraProps.add("supportnativedatatype");
extraProps.add("supportscatalogsintabledefinitions");
extraProps.add("supportsschemasintabledefinitions");
extraProps.add("testpooledconnection");
extraProps.add("throwskeynotfound");
extraProps.add("timestringformat");
extraProps.add("tokenstorecontext");
extraProps.add("transactionasbatch");
extraProps.add("uid");
extraProps.add("usecacheinaccesslinkedmode");
extraProps.add("usecolumnlabelascolumnname");
extraProps.add("useinternalsecurityapi");
extraProps.add("useplatformsslvalidator");
extraProps.add("useragent");
extraProps.add("userid");
extraProps.add("username");
extraProps.add("userviewsschemaname");
extraProps.add("validatestoredprocedureparameters");
extraProps.add("webservertimeout");
        return extraProps;
    }
    /**
     * Returns null for URLs that acceptsURL rejects, which under the JDBC contract lets
     * DriverManager try other drivers. Otherwise it fills connectionProps, from which the
     * connection is built, and settings, which goes alongside it to
     * ConnectionManager.createSettings. Definition defaults apply only where the caller gave no
     * value, and URL pairs are applied last and overwrite both. Exceptions inside the final try
     * block leave through DriverSupport.toSQLException; failures in the earlier Properties pass
     * propagate unchanged.
     */
    @Override
    public Connection connect(String url, Properties info) throws SQLException {

        if (!acceptsURL(url)) {
            return null;
        }
        // The allow-list is rebuilt on every connect call. Each entry is the normalized form of a
        // key, so a caller key "OAuth Client_Id" is checked as "oauthclientid", which is present
        // here.
        HashSet<String> validProps = new HashSet<>();
validProps.add("audience");
validProps.add("authscheme");
validProps.add("autocache");
validProps.add("batchsize");
validProps.add("browsableschemas");
validProps.add("cacheconnection");
validProps.add("cachedriver");
validProps.add("cachelocation");
validProps.add("cachemetadata");
validProps.add("cachetolerance");
validProps.add("connectionlifetime");
validProps.add("connectonopen");
validProps.add("firewallautodetect");
validProps.add("firewallpassword");
validProps.add("firewallport");
validProps.add("firewallserver");
validProps.add("firewalltype");
validProps.add("firewalluser");
validProps.add("folder");
validProps.add("folders");
validProps.add("initiateoauth");
validProps.add("location");
validProps.add("logfile");
validProps.add("logmodules");
validProps.add("maxlogfilecount");
validProps.add("maxlogfilesize");
validProps.add("maxrows");
validProps.add("oauthaccesstoken");
validProps.add("oauthaccesstokenurl");
validProps.add("oauthclientid");
validProps.add("oauthclientsecret");
validProps.add("oauthexpiresin");
validProps.add("oauthsettingslocation");
validProps.add("oauthtokentimestamp");
validProps.add("offline");
validProps.add("other");
validProps.add("pagesize");
validProps.add("poolidletimeout");
validProps.add("poolmaxsize");
validProps.add("poolminsize");
validProps.add("poolwaittime");
validProps.add("proxyauthscheme");
validProps.add("proxyautodetect");
validProps.add("proxyexceptions");
validProps.add("proxypassword");
validProps.add("proxyport");
validProps.add("proxyserver");
validProps.add("proxyssltype");
validProps.add("proxyuser");
validProps.add("readonly");
validProps.add("rtk");
validProps.add("sslservercert");
validProps.add("tables");
validProps.add("timeout");
validProps.add("url");
validProps.add("useconnectionpooling");
validProps.add("userdefinedviews");
validProps.add("verbosity");
validProps.add("views");
validProps.add("xapikey");
        // The extended names join the allow-list here, and the same list is reused after the
        // definitions loop to copy matching caller values.
        ArrayList<String> extraProps = extendedPropertyNames();
        for (String name : extraProps) {
            validProps.add(name);
        }
        // Stays null unless a tagged URL selects a product's definitions. That choice later
        // decides whether caller values are written straight into connectionProps and whether
        // every definition row is copied regardless of isApplicable.
        PropertyDefinitions propDefinitions = null;
        // Remains empty when the URL is exactly one of the untagged prefixes with nothing after
        // it. The length checks below then fail and the tagged loop finds no match, so
        // "jdbc:sagex3cloud:" yields "".
        String connectString = "";
        boolean isConfig = false;
        // strip the driver prefix from the URL
        if (url.toLowerCase().startsWith("jdbc:cdata:sagex3cloud:config:")) {
            connectString = url.substring("jdbc:cdata:sagex3cloud:config:".length());
            isConfig = true;
        } else if (url.toLowerCase().startsWith("jdbc:cdata:sagex3cloud:") && url.length() > "jdbc:cdata:sagex3cloud:".length()) {
            // The substring is taken from the original url, so only the prefix test ignores case.
            // "JDBC:CDATA:SAGEX3CLOUD:Folder=A" yields "Folder=A" with its letter case intact.
            connectString = url.substring("jdbc:cdata:sagex3cloud:".length());
        } else if (url.toLowerCase().startsWith("jdbc:sagex3cloud:") && url.length() > "jdbc:sagex3cloud:".length()) {
            connectString = url.substring("jdbc:sagex3cloud:".length());
        } else {
            String lowercaseUrl = url.toLowerCase();
            // check whether the URL starts with any of the other urlPrefixes
            for (int i = 1; i < urlPrefixes.length; i++) {
                // For a tagged URL the short form is tried before the namespaced one. Neither
                // string is a prefix of the other, so at most one can match a given entry. The
                // first matching entry wins and selects that product's definitions.
                String legacyUrl = urlPrefixes[i] + ":" + "jdbc:sagex3cloud:";
                String legacyUrlNamespace = urlPrefixes[i] + ":" + "jdbc:cdata:sagex3cloud:";
                if (lowercaseUrl.startsWith(legacyUrl)) {
                    connectString = url.substring(legacyUrl.length());
                    propDefinitions = ProductRegistry.getDefinitions(urlPrefixes[i]);
                    break;
                } else if (lowercaseUrl.startsWith(legacyUrlNamespace)) {
                    connectString = url.substring(legacyUrlNamespace.length());
                    propDefinitions = ProductRegistry.getDefinitions(urlPrefixes[i]);
                    break;
                }
            }
        }
        // A leading "novalidation:" on the stripped connect string turns off allow-list checks for
        // both caller keys and URL keys, and is removed before parsing. The test is
        // case-sensitive. For example, "jdbc:sagex3cloud:novalidation:abc" leaves "abc" with
        // validation off.
        boolean useAllValidProps = true;
        if (connectString.startsWith("novalidation:")) {
            useAllValidProps = false;
            connectString = connectString.substring("novalidation:".length());
        }
        // augmentedInfo holds the caller's Properties under normalized keys and is later handed to
        // the initializer. settings mirrors every normalized caller and URL value for
        // createSettings, and connectionProps collects what the connection is built from. The raw
        // Hashtables accept any Object value, which lets InputStream values pass through
        // unchanged.
        Properties augmentedInfo = new Properties();
        Hashtable settings = new Hashtable();
        Hashtable connectionProps = new Hashtable();
        // The caller's Properties are processed only when ConnectionManager.lookup returns null
        // for the stripped connect string. Otherwise augmentedInfo stays empty, and
        // connectionProps receives only URL values, the runtime key fallback and the config flag.
        // The lookup uses the string before resolveConnectString runs.
        if (ConnectionManager.getInstance().lookup(connectString) == null) {
            // Each key is cast to String, so a Properties object holding a non-String key fails
            // here with ClassCastException.
            for (Iterator i = info.keySet().iterator(); i.hasNext();) {
                String key = (String) i.next();
                String normalizedKey = key;
                // Example of normalization: "OAuth Client_Id" loses its space to become
                // "OAuthClient_Id", is lowercased to "oauthclient_id", then loses its underscore
                // to become "oauthclientid". Spaces go before the _persist_ test, so " _Persist_X"
                // also counts as a persisted key, "_persist_x".
                normalizedKey = normalizedKey.replace(" ", "");
                normalizedKey = normalizedKey.toLowerCase();
                if (normalizedKey.startsWith("_persist_")) {
                    // _persist_ keys keep their underscores and bypass validation
                } else {
                    normalizedKey = normalizedKey.replace("_", "");
                    if (useAllValidProps) {
                        // Runs outside the try block below, so anything validateProperty throws
                        // for an unlisted name reaches the caller without passing through
                        // toSQLException.
                        validateProperty(validProps, normalizedKey.toLowerCase());
                    }
                }
                // Two caller keys that normalize alike, such as "Time Out" and "timeout", collide
                // here, and the one iterated last wins. Hashtable iteration order is unspecified,
                // so which one that is may vary.
                augmentedInfo.put(normalizedKey, info.get(key));
                settings.put(normalizedKey, info.get(key));
                // Only for tagged URLs, the caller's value is written straight into
                // connectionProps, so even names absent from the product definitions reach the
                // connection.
                if(null != propDefinitions) putProperty(connectionProps, normalizedKey, augmentedInfo.get(normalizedKey));
            }
            // requiresPrefix stays true only when a tagged URL supplied definitions. In that case
            // every definition row qualifies in the loop below.
            boolean requiresPrefix = true;
            if (null == propDefinitions) {
                // Untagged URLs fall back to the generic "jdbc" definitions, and then only rows
                // whose isApplicable is true are copied.
                propDefinitions = ProductRegistry.getDefinitions("jdbc");
                requiresPrefix = false;
            }
            if (null == propDefinitions) {
                // Without generic definitions no defaults can be layered in, so connect stops
                // here, before any settings object exists. This throw also sits outside the try
                // block.
                throw new SQLException("No property definitions found for product: jdbc");
            }
            // Walks the definition rows with next(). Column 0 is the property name and column 3
            // the value used as its default. For a row "Timeout" with "60" in column 3, a caller
            // value of "30" gives connectionProps "timeout"="30"; without the caller value it
            // gives "60".
            while (propDefinitions.next()) {
                // The non-short-circuit | evaluates isApplicable on every row, even when
                // requiresPrefix already makes the condition true.
                if (requiresPrefix | propDefinitions.isApplicable()) {
					copyProperty(
                        connectionProps,
                        propDefinitions.getColumn(0),
                        augmentedInfo,
                        propDefinitions.getColumn(0).toLowerCase(),
                        propDefinitions.getColumn(3));
                }
            }
            // Extended names carry a null default, so they are copied only when the caller
            // supplied them. If a definition row already wrote a default under the same name and
            // the caller gave nothing, that default stays in place.
            for (String name : extraProps) {
                copyProperty(connectionProps, name, augmentedInfo, name.toLowerCase(), null);
            }
        }

        try {
            // The connect string is passed through DriverSupport.resolveConnectString before
            // ConfigParser.parse turns it into a key/value table. Exceptions from either call are
            // converted by the catch below.
            connectString = DriverSupport.resolveConnectString(connectString);
            Hashtable parsed = ConfigParser.parse(connectString);
            for (Enumeration e = parsed.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                // The cast expects String values from the parser. trim() then removes surrounding
                // whitespace, so " abc " is stored as "abc".
                String value = ((String) parsed.get(key));
                value = value.trim();
                String normalizedKey = key;
                normalizedKey = normalizedKey.replace(" ", "");
                normalizedKey = normalizedKey.toLowerCase();
                // URL keys get the same normalization and validation as caller keys, so
                // "Oauth_Client Id" in the URL and "oauthclientid" in Properties address the same
                // setting.
                if (normalizedKey.startsWith("_persist_")) {
                    // _persist_ keys keep their underscores and bypass validation
                } else {
                    normalizedKey = normalizedKey.replace("_", "");
                    if (useAllValidProps) {
                        validateProperty(validProps, normalizedKey.toLowerCase());
                    }
                }
                // These puts come after the Properties pass, so a URL value replaces a caller
                // value or definition default for the same normalized key. Unlike caller values,
                // URL values are always Strings, never streams.
                connectionProps.put(normalizedKey, value);
                settings.put(normalizedKey, value);
            }

            // fall back to the static runtime key when none is given

            if ((runtimeKey != null) && (connectionProps.get("rtk") == null || connectionProps.get("rtk").toString().isEmpty())) {
                connectionProps.put("rtk", runtimeKey);
            }

            if (isConfig) {
                // The flag is stored under the lowercased key after the URL values, so it
                // overrides any DriverConfigOnly value given in the URL or Properties.
                connectionProps.put("DriverConfigOnly".toLowerCase(), "true");
            }

            // The settings object is built from the resolved connect string. The cast expects
            // createSettings to return a ConnectionSettings; a mismatch surfaces as
            // ClassCastException, which the catch converts.
            ConnectionSettings settingsObj = (ConnectionSettings) ConnectionManager.getInstance().createSettings("JDBC Driver", connectString, connectionProps, settings);
SageX3CloudConnection conn = new SageX3CloudConnection(settingsObj);
            // The initializer is fetched for the new connection. It receives this driver and
            // augmentedInfo, the caller's normalized Properties, not connectionProps.
            // augmentedInfo is empty when the lookup skipped the Properties pass.
            ConnectionInitializer connectionInitializer = (ConnectionInitializer)  DriverSupport.getInitializer(conn);
            connectionInitializer.initialize(this, augmentedInfo);
            // setUrl gets the original URL, including any tag, config or novalidation part and its
            // original letter case, not the stripped connect string.
            connectionInitializer.setUrl(url);
            return conn;
        } catch (Exception e) {
            // Any Exception from resolution through initialization, checked or unchecked, leaves
            // as whatever DriverSupport.toSQLException returns. The connection object built so far
            // is not returned.
            throw DriverSupport.toSQLException(e);
        }
    }

    /**
     * Both version methods return constants, and nothing in this class reads them.
     */
    @Override
    public int getMajorVersion() {
        return 26;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    /**
     * Describes the available settings for a URL. A tagged URL short-circuits to that product's
     * own definitions. Otherwise the key/value pairs parsed from the URL are collected, and a
     * fixed list of options is built in a fixed order. Each option takes its value from the URL if
     * present, else from properties under its lowercase name, else from a literal default. URL
     * keys that match no listed option are left out of the result.
     */
    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties properties) throws SQLException {
        // A null properties object is replaced so that the getProperty calls below need no null
        // check. The passed object is only read, never modified.
        if (properties == null) {
            properties = new Properties();
        }
        String connectString = "";
        // Mirrors the way connect strips the two untagged prefixes. Keys read here are never
        // checked against the allow-list.
        if (url.toLowerCase().startsWith("jdbc:cdata:sagex3cloud:") && url.length() > "jdbc:cdata:sagex3cloud:".length()) {
            connectString = url.substring("jdbc:cdata:sagex3cloud:".length());
        } else if (url.toLowerCase().startsWith("jdbc:sagex3cloud:") && url.length() > "jdbc:sagex3cloud:".length()) {
            connectString = url.substring("jdbc:sagex3cloud:".length());
        } else {
            String lowercaseUrl = url.toLowerCase();
            // check whether the URL starts with any of the other urlPrefixes
            for (int i = 1; i < urlPrefixes.length; i++) {
                if (lowercaseUrl.startsWith(urlPrefixes[i] + ":" + "jdbc:sagex3cloud:") ||
                        lowercaseUrl.startsWith(urlPrefixes[i] + ":" + "jdbc:cdata:sagex3cloud:")) {
                    // For a tagged URL the result comes wholly from that product's definitions,
                    // and the supplied properties are not consulted.
                    return buildPropertyInfos(ProductRegistry.getDefinitions(urlPrefixes[i]));
                }
            }
        }
        String connectStringTmp;
        Hashtable loadSettings = new Hashtable();
        // Parsing happens only when the URL literally begins with one of the two lowercase
        // untagged prefixes. Otherwise loadSettings stays empty, and every option below takes its
        // value from properties or its literal default.
        if (!(url == null || !(url.startsWith("jdbc:sagex3cloud:") || url.startsWith("jdbc:cdata:sagex3cloud:")))) {
            try {
                connectStringTmp = DriverSupport.resolveConnectString(connectString);
                loadSettings = ConfigParser.parse(connectStringTmp);
            } catch (Exception e) {
                // Resolution or parse failures are rethrown through DriverSupport.toSQLException,
                // the same conversion connect uses.
                throw DriverSupport.toSQLException(e);
            }
        }
        Hashtable connProps = new Hashtable();
        // Two URL keys that differ only in case or spaces collapse into one connProps entry, and
        // the one enumerated last wins.
        for (Enumeration e = loadSettings.keys(); e.hasMoreElements(); ) {
            String key = (String)e.nextElement();
            String v = (String)loadSettings.get(key);
            v = v.trim();
            // Spaces are removed from the key and it is lowercased, as the lookups below use
            // lowercase names. The entry starts with the URL value, required set to false and no
            // description; those are filled in below when the name matches.
            connProps.put(key.replace(" ", "").toLowerCase(), new ConnectionProperty(key, v, false, null, null));
        }

        // propInfos keeps options in the order they are added, which becomes the order of the
        // returned array.
        ArrayList<ConnectionProperty> propInfos = new ArrayList<ConnectionProperty>();
        String lowerName = "";
        String optionName = "";
        String label = "";
        String[] choices = null;
        // Every block below assigns optionName, label, defaultValue, description, choices and
        // required before reading any of them, so these starting values are never used.
        String defaultValue = "0";
        boolean required = false;
        String description = "";


// Each block follows one pattern. optionName, lowercased, is the key looked up in both properties
// and connProps, and label becomes the reported name. URL is one of three options marked required,
// with Folder and OAuthAccessTokenUrl.
optionName = "URL";
label = "URL";
// properties is read only under the lowercase key, so a caller value stored as "URL" or "Url" is
// not seen and the empty default applies.
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the base URL of the Sage X3 Cloud server.";
// "".split(",") yields a one-element array holding "", so the length-1 test below reports null
// choices.
choices = "".split(",");
required = true;

ConnectionProperty oX3Url;
lowerName = optionName.toLowerCase();
// When the URL supplied this key, the parsed entry is reused. Its URL value is kept, while name,
// required, description and choices are overwritten, so a URL-supplied value wins over both
// properties and the literal default.
if (connProps.containsKey(lowerName)) {
    oX3Url = (ConnectionProperty) connProps.get(lowerName);
    oX3Url.description = description;
    oX3Url.name     = label;
    oX3Url.required = required;
    oX3Url.choices  = choices.length == 1 ? null : choices;
} else {
    // Without a URL entry, a new property is created whose value comes from properties or the
    // default.
    oX3Url = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oX3Url);
// The lowercase key "xapikey" matches the allow-list entry that connect uses, so the same spelling
// works in both methods.
optionName = "XAPIKey";
label = "XAPIKey";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the X-API-Key used to authenticate with Sage X3 Cloud.";
choices = "".split(",");
required = false;

ConnectionProperty oXApiKey;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oXApiKey = (ConnectionProperty) connProps.get(lowerName);
    oXApiKey.description = description;
    oXApiKey.name     = label;
    oXApiKey.required = required;
    oXApiKey.choices  = choices.length == 1 ? null : choices;
} else {
    oXApiKey = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oXApiKey);
optionName = "AuthScheme";
label = "AuthScheme";
// The default is "OAuthClient" when properties has no "authscheme" entry and the URL gave none.
defaultValue = properties.getProperty(optionName.toLowerCase(), "OAuthClient").toString();
description = "Specifies the type of authentication to use when connecting to Sage X3 Cloud.";
// "OAuthClient".split(",") also has length 1, so even though a value is listed, AuthScheme is
// reported with null choices.
choices = "OAuthClient".split(",");
required = false;

ConnectionProperty oAuthScheme;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oAuthScheme = (ConnectionProperty) connProps.get(lowerName);
    oAuthScheme.description = description;
    oAuthScheme.name     = label;
    oAuthScheme.required = required;
    oAuthScheme.choices  = choices.length == 1 ? null : choices;
} else {
    oAuthScheme = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oAuthScheme);
optionName = "Folder";
label = "Folder";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the Sage X3 Cloud folder to use for the connection.";
choices = "".split(",");
// Required, like URL. The flag is reported to the client only; this method never checks that a
// value was actually given.
required = true;

ConnectionProperty oFolder;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oFolder = (ConnectionProperty) connProps.get(lowerName);
    oFolder.description = description;
    oFolder.name     = label;
    oFolder.required = required;
    oFolder.choices  = choices.length == 1 ? null : choices;
} else {
    oFolder = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oFolder);
// The lowercase key "folders" is distinct from "folder", so the two options are looked up
// independently in both maps.
optionName = "Folders";
label = "Folders";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies a comma-separated list of Sage X3 Cloud folders to expose as schemas.";
choices = "".split(",");
required = false;

ConnectionProperty oFolders;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oFolders = (ConnectionProperty) connProps.get(lowerName);
    oFolders.description = description;
    oFolders.name     = label;
    oFolders.required = required;
    oFolders.choices  = choices.length == 1 ? null : choices;
} else {
    oFolders = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oFolders);
optionName = "InitiateOAuth";
label = "InitiateOAuth";
defaultValue = properties.getProperty(optionName.toLowerCase(), "GETANDREFRESH").toString();
description = "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
// Three comma-separated values give a length-3 array, so this is the first option whose choices
// survive the length test. The default "GETANDREFRESH" is one of them.
choices = "OFF,REFRESH,GETANDREFRESH".split(",");
required = false;

ConnectionProperty oInitiateOauth;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oInitiateOauth = (ConnectionProperty) connProps.get(lowerName);
    oInitiateOauth.description = description;
    oInitiateOauth.name     = label;
    oInitiateOauth.required = required;
    oInitiateOauth.choices  = choices.length == 1 ? null : choices;
} else {
    oInitiateOauth = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oInitiateOauth);
optionName = "OAuthClientId";
label = "OAuthClientId";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
choices = "".split(",");
required = false;

ConnectionProperty oAuthClientId;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oAuthClientId = (ConnectionProperty) connProps.get(lowerName);
    oAuthClientId.description = description;
    oAuthClientId.name     = label;
    oAuthClientId.required = required;
    oAuthClientId.choices  = choices.length == 1 ? null : choices;
} else {
    oAuthClientId = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oAuthClientId);
optionName = "OAuthClientSecret";
label = "OAuthClientSecret";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
choices = "".split(",");
required = false;

ConnectionProperty oAuthClientSecret;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oAuthClientSecret = (ConnectionProperty) connProps.get(lowerName);
    oAuthClientSecret.description = description;
    oAuthClientSecret.name     = label;
    oAuthClientSecret.required = required;
    oAuthClientSecret.choices  = choices.length == 1 ? null : choices;
} else {
    oAuthClientSecret = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oAuthClientSecret);
// A token supplied in the URL is echoed back as this option's value, like any other reused entry.
optionName = "OAuthAccessToken";
label = "OAuthAccessToken";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
choices = "".split(",");
required = false;

ConnectionProperty oAuthAccessToken;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oAuthAccessToken = (ConnectionProperty) connProps.get(lowerName);
    oAuthAccessToken.description = description;
    oAuthAccessToken.name     = label;
    oAuthAccessToken.required = required;
    oAuthAccessToken.choices  = choices.length == 1 ? null : choices;
} else {
    oAuthAccessToken = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oAuthAccessToken);
optionName = "OAuthAccessTokenUrl";
label = "OAuthAccessTokenUrl";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the URL of the OAuth token endpoint for Sage X3 Cloud.";
choices = "".split(",");
// The third required option. As with the others, required is set from this literal even when the
// entry came from the URL.
required = true;

ConnectionProperty oAuthAccessTokenUrl;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oAuthAccessTokenUrl = (ConnectionProperty) connProps.get(lowerName);
    oAuthAccessTokenUrl.description = description;
    oAuthAccessTokenUrl.name     = label;
    oAuthAccessTokenUrl.required = required;
    oAuthAccessTokenUrl.choices  = choices.length == 1 ? null : choices;
} else {
    oAuthAccessTokenUrl = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oAuthAccessTokenUrl);
optionName = "Audience";
label = "Audience";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the audience parameter for the OAuth token request.";
choices = "".split(",");
required = false;

ConnectionProperty oAudience;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oAudience = (ConnectionProperty) connProps.get(lowerName);
    oAudience.description = description;
    oAudience.name     = label;
    oAudience.required = required;
    oAudience.choices  = choices.length == 1 ? null : choices;
} else {
    oAudience = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oAudience);
optionName = "OAuthSettingsLocation";
label = "OAuthSettingsLocation";
// The Java escapes give single backslashes in the default. "%APPDATA%" is returned as literal
// text, since nothing in this method expands it.
defaultValue = properties.getProperty(optionName.toLowerCase(), "%APPDATA%\\CData\\SageX3Cloud Data Provider\\OAuthSettings.txt").toString();
description = "Specifies the location of the settings file where OAuth values are saved.";
choices = "".split(",");
required = false;

ConnectionProperty oOAuthSettingsLocation;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oOAuthSettingsLocation = (ConnectionProperty) connProps.get(lowerName);
    oOAuthSettingsLocation.description = description;
    oOAuthSettingsLocation.name     = label;
    oOAuthSettingsLocation.required = required;
    oOAuthSettingsLocation.choices  = choices.length == 1 ? null : choices;
} else {
    oOAuthSettingsLocation = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oOAuthSettingsLocation);
optionName = "OAuthExpiresIn";
label = "OAuthExpiresIn";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
choices = "".split(",");
required = false;

ConnectionProperty oOAuthExpiresIn;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oOAuthExpiresIn = (ConnectionProperty) connProps.get(lowerName);
    oOAuthExpiresIn.description = description;
    oOAuthExpiresIn.name     = label;
    oOAuthExpiresIn.required = required;
    oOAuthExpiresIn.choices  = choices.length == 1 ? null : choices;
} else {
    oOAuthExpiresIn = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oOAuthExpiresIn);
optionName = "OAuthTokenTimestamp";
label = "OAuthTokenTimestamp";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
choices = "".split(",");
required = false;

ConnectionProperty oOAuthTokenTimestamp;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oOAuthTokenTimestamp = (ConnectionProperty) connProps.get(lowerName);
    oOAuthTokenTimestamp.description = description;
    oOAuthTokenTimestamp.name     = label;
    oOAuthTokenTimestamp.required = required;
    oOAuthTokenTimestamp.choices  = choices.length == 1 ? null : choices;
} else {
    oOAuthTokenTimestamp = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oOAuthTokenTimestamp);
optionName = "SSLServerCert";
label = "SSLServerCert";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
choices = "".split(",");
required = false;

ConnectionProperty oSSLServerCert;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oSSLServerCert = (ConnectionProperty) connProps.get(lowerName);
    oSSLServerCert.description = description;
    oSSLServerCert.name     = label;
    oSSLServerCert.required = required;
    oSSLServerCert.choices  = choices.length == 1 ? null : choices;
} else {
    oSSLServerCert = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oSSLServerCert);
optionName = "FirewallAutoDetect";
label = "FirewallAutoDetect";
// Boolean options carry their default as plain text with no choices. The spelling varies by
// option: "False" here, "false" for Readonly.
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
description = "Specifies whether the provider detects proxy settings from the environment, rather than using the firewall connection properties you specify manually.";
choices = "".split(",");
required = false;

ConnectionProperty oFirewallAutoDetect;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oFirewallAutoDetect = (ConnectionProperty) connProps.get(lowerName);
    oFirewallAutoDetect.description = description;
    oFirewallAutoDetect.name     = label;
    oFirewallAutoDetect.required = required;
    oFirewallAutoDetect.choices  = choices.length == 1 ? null : choices;
} else {
    oFirewallAutoDetect = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oFirewallAutoDetect);
optionName = "FirewallType";
label = "FirewallType";
defaultValue = properties.getProperty(optionName.toLowerCase(), "NONE").toString();
description = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
// Four values, so the choices are kept. The default "NONE" is the first of them.
choices = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
required = false;

ConnectionProperty oFirewallType;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oFirewallType = (ConnectionProperty) connProps.get(lowerName);
    oFirewallType.description = description;
    oFirewallType.name     = label;
    oFirewallType.required = required;
    oFirewallType.choices  = choices.length == 1 ? null : choices;
} else {
    oFirewallType = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oFirewallType);
optionName = "FirewallServer";
label = "FirewallServer";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
choices = "".split(",");
required = false;

ConnectionProperty oFirewallServer;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oFirewallServer = (ConnectionProperty) connProps.get(lowerName);
    oFirewallServer.description = description;
    oFirewallServer.name     = label;
    oFirewallServer.required = required;
    oFirewallServer.choices  = choices.length == 1 ? null : choices;
} else {
    oFirewallServer = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oFirewallServer);
optionName = "FirewallPort";
label = "FirewallPort";
// Port defaults are plain strings, "0" here and "80" for ProxyPort. Nothing in this method parses
// or range-checks them.
defaultValue = properties.getProperty(optionName.toLowerCase(), "0").toString();
description = "Specifies the TCP port to be used for a proxy-based firewall.";
choices = "".split(",");
required = false;

ConnectionProperty oFirewallPort;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oFirewallPort = (ConnectionProperty) connProps.get(lowerName);
    oFirewallPort.description = description;
    oFirewallPort.name     = label;
    oFirewallPort.required = required;
    oFirewallPort.choices  = choices.length == 1 ? null : choices;
} else {
    oFirewallPort = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oFirewallPort);
optionName = "FirewallUser";
label = "FirewallUser";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
choices = "".split(",");
required = false;

ConnectionProperty oFirewallUser;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oFirewallUser = (ConnectionProperty) connProps.get(lowerName);
    oFirewallUser.description = description;
    oFirewallUser.name     = label;
    oFirewallUser.required = required;
    oFirewallUser.choices  = choices.length == 1 ? null : choices;
} else {
    oFirewallUser = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oFirewallUser);
optionName = "FirewallPassword";
label = "FirewallPassword";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the password of the user account authenticating to a proxy-based firewall.";
choices = "".split(",");
required = false;

ConnectionProperty oFirewallPassword;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oFirewallPassword = (ConnectionProperty) connProps.get(lowerName);
    oFirewallPassword.description = description;
    oFirewallPassword.name     = label;
    oFirewallPassword.required = required;
    oFirewallPassword.choices  = choices.length == 1 ? null : choices;
} else {
    oFirewallPassword = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oFirewallPassword);
optionName = "ProxyAutoDetect";
label = "ProxyAutoDetect";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
description = "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.";
choices = "".split(",");
required = false;

ConnectionProperty oProxyAutoDetect;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oProxyAutoDetect = (ConnectionProperty) connProps.get(lowerName);
    oProxyAutoDetect.description = description;
    oProxyAutoDetect.name     = label;
    oProxyAutoDetect.required = required;
    oProxyAutoDetect.choices  = choices.length == 1 ? null : choices;
} else {
    oProxyAutoDetect = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oProxyAutoDetect);
optionName = "ProxyServer";
label = "ProxyServer";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.";
choices = "".split(",");
required = false;

ConnectionProperty oProxyServer;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oProxyServer = (ConnectionProperty) connProps.get(lowerName);
    oProxyServer.description = description;
    oProxyServer.name     = label;
    oProxyServer.required = required;
    oProxyServer.choices  = choices.length == 1 ? null : choices;
} else {
    oProxyServer = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oProxyServer);
optionName = "ProxyPort";
label = "ProxyPort";
defaultValue = properties.getProperty(optionName.toLowerCase(), "80").toString();
description = "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.";
choices = "".split(",");
required = false;

ConnectionProperty oProxyPort;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oProxyPort = (ConnectionProperty) connProps.get(lowerName);
    oProxyPort.description = description;
    oProxyPort.name     = label;
    oProxyPort.required = required;
    oProxyPort.choices  = choices.length == 1 ? null : choices;
} else {
    oProxyPort = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oProxyPort);
optionName = "ProxyAuthScheme";
label = "ProxyAuthScheme";
defaultValue = properties.getProperty(optionName.toLowerCase(), "BASIC").toString();
description = "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.";
// Five choices are kept, with the default "BASIC" among them.
choices = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM".split(",");
required = false;

ConnectionProperty oProxyAuthScheme;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oProxyAuthScheme = (ConnectionProperty) connProps.get(lowerName);
    oProxyAuthScheme.description = description;
    oProxyAuthScheme.name     = label;
    oProxyAuthScheme.required = required;
    oProxyAuthScheme.choices  = choices.length == 1 ? null : choices;
} else {
    oProxyAuthScheme = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oProxyAuthScheme);
optionName = "ProxyUser";
label = "ProxyUser";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.";
choices = "".split(",");
required = false;

ConnectionProperty oProxyUser;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oProxyUser = (ConnectionProperty) connProps.get(lowerName);
    oProxyUser.description = description;
    oProxyUser.name     = label;
    oProxyUser.required = required;
    oProxyUser.choices  = choices.length == 1 ? null : choices;
} else {
    oProxyUser = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oProxyUser);
optionName = "ProxyPassword";
label = "ProxyPassword";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the password of the user specified in the ProxyUser connection property.";
choices = "".split(",");
required = false;

ConnectionProperty oProxyPassword;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oProxyPassword = (ConnectionProperty) connProps.get(lowerName);
    oProxyPassword.description = description;
    oProxyPassword.name     = label;
    oProxyPassword.required = required;
    oProxyPassword.choices  = choices.length == 1 ? null : choices;
} else {
    oProxyPassword = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oProxyPassword);
optionName = "ProxySSLType";
label = "ProxySSLType";
defaultValue = properties.getProperty(optionName.toLowerCase(), "AUTO").toString();
description = "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.";
// Four choices are kept, with the default "AUTO" among them.
choices = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
required = false;

ConnectionProperty oProxySSLType;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oProxySSLType = (ConnectionProperty) connProps.get(lowerName);
    oProxySSLType.description = description;
    oProxySSLType.name     = label;
    oProxySSLType.required = required;
    oProxySSLType.choices  = choices.length == 1 ? null : choices;
} else {
    oProxySSLType = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oProxySSLType);
optionName = "ProxyExceptions";
label = "ProxyExceptions";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.";
choices = "".split(",");
required = false;

ConnectionProperty oProxyExceptions;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oProxyExceptions = (ConnectionProperty) connProps.get(lowerName);
    oProxyExceptions.description = description;
    oProxyExceptions.name     = label;
    oProxyExceptions.required = required;
    oProxyExceptions.choices  = choices.length == 1 ? null : choices;
} else {
    oProxyExceptions = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oProxyExceptions);
// The lookup key is "logfile" whatever the label's capitalization, which matches the allow-list
// spelling, so the label affects only the reported name.
optionName = "Logfile";
label = "Logfile";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
choices = "".split(",");
required = false;

ConnectionProperty oLogFile;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oLogFile = (ConnectionProperty) connProps.get(lowerName);
    oLogFile.description = description;
    oLogFile.name     = label;
    oLogFile.required = required;
    oLogFile.choices  = choices.length == 1 ? null : choices;
} else {
    oLogFile = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oLogFile);
optionName = "Verbosity";
label = "Verbosity";
// The default "1" is text. This method does not enforce the range given in the description.
defaultValue = properties.getProperty(optionName.toLowerCase(), "1").toString();
description = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
choices = "".split(",");
required = false;

ConnectionProperty oVerbosity;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oVerbosity = (ConnectionProperty) connProps.get(lowerName);
    oVerbosity.description = description;
    oVerbosity.name     = label;
    oVerbosity.required = required;
    oVerbosity.choices  = choices.length == 1 ? null : choices;
} else {
    oVerbosity = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oVerbosity);
optionName = "LogModules";
label = "LogModules";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
choices = "".split(",");
required = false;

ConnectionProperty oLogModules;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oLogModules = (ConnectionProperty) connProps.get(lowerName);
    oLogModules.description = description;
    oLogModules.name     = label;
    oLogModules.required = required;
    oLogModules.choices  = choices.length == 1 ? null : choices;
} else {
    oLogModules = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oLogModules);
optionName = "MaxLogFileSize";
label = "MaxLogFileSize";
// "100MB" is reported as written. Size units are not interpreted here.
defaultValue = properties.getProperty(optionName.toLowerCase(), "100MB").toString();
description = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
choices = "".split(",");
required = false;

ConnectionProperty oMaxLogFileSize;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oMaxLogFileSize = (ConnectionProperty) connProps.get(lowerName);
    oMaxLogFileSize.description = description;
    oMaxLogFileSize.name     = label;
    oMaxLogFileSize.required = required;
    oMaxLogFileSize.choices  = choices.length == 1 ? null : choices;
} else {
    oMaxLogFileSize = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oMaxLogFileSize);
optionName = "MaxLogFileCount";
label = "MaxLogFileCount";
// The negative default is returned as the string "-1", as is the default for MaxRows.
defaultValue = properties.getProperty(optionName.toLowerCase(), "-1").toString();
description = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
choices = "".split(",");
required = false;

ConnectionProperty oMaxLogFileCount;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oMaxLogFileCount = (ConnectionProperty) connProps.get(lowerName);
    oMaxLogFileCount.description = description;
    oMaxLogFileCount.name     = label;
    oMaxLogFileCount.required = required;
    oMaxLogFileCount.choices  = choices.length == 1 ? null : choices;
} else {
    oMaxLogFileCount = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oMaxLogFileCount);
optionName = "Location";
label = "Location";
// Another default holding a literal "%APPDATA%" path, returned unexpanded.
defaultValue = properties.getProperty(optionName.toLowerCase(), "%APPDATA%\\CData\\SageX3Cloud Data Provider\\Schema").toString();
description = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
choices = "".split(",");
required = false;

ConnectionProperty oLocation;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oLocation = (ConnectionProperty) connProps.get(lowerName);
    oLocation.description = description;
    oLocation.name     = label;
    oLocation.required = required;
    oLocation.choices  = choices.length == 1 ? null : choices;
} else {
    oLocation = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oLocation);
optionName = "BrowsableSchemas";
label = "BrowsableSchemas";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
choices = "".split(",");
required = false;

ConnectionProperty oBrowsableSchemas;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oBrowsableSchemas = (ConnectionProperty) connProps.get(lowerName);
    oBrowsableSchemas.description = description;
    oBrowsableSchemas.name     = label;
    oBrowsableSchemas.required = required;
    oBrowsableSchemas.choices  = choices.length == 1 ? null : choices;
} else {
    oBrowsableSchemas = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oBrowsableSchemas);
optionName = "Tables";
label = "Tables";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the list of tables you want reported in the metadata, instead of retrieving all the available tables from the data source. For example, Tables=TableA,TableB,TableC.";
choices = "".split(",");
required = false;

ConnectionProperty oTables;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oTables = (ConnectionProperty) connProps.get(lowerName);
    oTables.description = description;
    oTables.name     = label;
    oTables.required = required;
    oTables.choices  = choices.length == 1 ? null : choices;
} else {
    oTables = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oTables);
optionName = "Views";
label = "Views";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the list of views you want reported in the metadata, instead of retrieving all the available views from the data source. For example, Views=ViewA,ViewB,ViewC.";
choices = "".split(",");
required = false;

ConnectionProperty oViews;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oViews = (ConnectionProperty) connProps.get(lowerName);
    oViews.description = description;
    oViews.name     = label;
    oViews.required = required;
    oViews.choices  = choices.length == 1 ? null : choices;
} else {
    oViews = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oViews);
optionName = "AutoCache";
label = "AutoCache";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
description = "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.";
choices = "".split(",");
required = false;

ConnectionProperty oAutocache;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oAutocache = (ConnectionProperty) connProps.get(lowerName);
    oAutocache.description = description;
    oAutocache.name     = label;
    oAutocache.required = required;
    oAutocache.choices  = choices.length == 1 ? null : choices;
} else {
    oAutocache = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oAutocache);
optionName = "CacheDriver";
label = "CacheDriver";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.";
choices = "".split(",");
required = false;

ConnectionProperty oCachedriver;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oCachedriver = (ConnectionProperty) connProps.get(lowerName);
    oCachedriver.description = description;
    oCachedriver.name     = label;
    oCachedriver.required = required;
    oCachedriver.choices  = choices.length == 1 ? null : choices;
} else {
    oCachedriver = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oCachedriver);
optionName = "CacheConnection";
label = "CacheConnection";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the connection string for the specified cache database.";
choices = "".split(",");
required = false;

ConnectionProperty oCacheconnection;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oCacheconnection = (ConnectionProperty) connProps.get(lowerName);
    oCacheconnection.description = description;
    oCacheconnection.name     = label;
    oCacheconnection.required = required;
    oCacheconnection.choices  = choices.length == 1 ? null : choices;
} else {
    oCacheconnection = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oCacheconnection);
optionName = "CacheLocation";
label = "CacheLocation";
// A default path without a file name, reported as written.
defaultValue = properties.getProperty(optionName.toLowerCase(), "%APPDATA%\\CData\\SageX3Cloud Data Provider").toString();
description = "Specifies the path to the cache when caching to a file.";
choices = "".split(",");
required = false;

ConnectionProperty oCachelocation;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oCachelocation = (ConnectionProperty) connProps.get(lowerName);
    oCachelocation.description = description;
    oCachelocation.name     = label;
    oCachelocation.required = required;
    oCachelocation.choices  = choices.length == 1 ? null : choices;
} else {
    oCachelocation = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oCachelocation);
optionName = "CacheTolerance";
label = "CacheTolerance";
// The default "600" is text. The AutoCache dependency stated in the description is not checked
// here.
defaultValue = properties.getProperty(optionName.toLowerCase(), "600").toString();
description = "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.";
choices = "".split(",");
required = false;

ConnectionProperty oCachetolerance;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oCachetolerance = (ConnectionProperty) connProps.get(lowerName);
    oCachetolerance.description = description;
    oCachetolerance.name     = label;
    oCachetolerance.required = required;
    oCachetolerance.choices  = choices.length == 1 ? null : choices;
} else {
    oCachetolerance = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oCachetolerance);
optionName = "Offline";
label = "Offline";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
description = "Gets the data from the specified cache database instead of live Sage X3 Cloud data.";
choices = "".split(",");
required = false;

ConnectionProperty oOffline;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oOffline = (ConnectionProperty) connProps.get(lowerName);
    oOffline.description = description;
    oOffline.name     = label;
    oOffline.required = required;
    oOffline.choices  = choices.length == 1 ? null : choices;
} else {
    oOffline = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oOffline);
optionName = "CacheMetadata";
label = "CacheMetadata";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
description = "Determines whether the provider caches table metadata to a file-based cache database.";
choices = "".split(",");
required = false;

ConnectionProperty oCachemetadata;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oCachemetadata = (ConnectionProperty) connProps.get(lowerName);
    oCachemetadata.description = description;
    oCachemetadata.name     = label;
    oCachemetadata.required = required;
    oCachemetadata.choices  = choices.length == 1 ? null : choices;
} else {
    oCachemetadata = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oCachemetadata);
optionName = "BatchSize";
label = "BatchSize";
// "0" is reported as written. Any special meaning of zero lies outside this method.
defaultValue = properties.getProperty(optionName.toLowerCase(), "0").toString();
description = "Specifies the maximum number of rows included in each batch submitted during batch operations.";
choices = "".split(",");
required = false;

ConnectionProperty oBatchSize;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oBatchSize = (ConnectionProperty) connProps.get(lowerName);
    oBatchSize.description = description;
    oBatchSize.name     = label;
    oBatchSize.required = required;
    oBatchSize.choices  = choices.length == 1 ? null : choices;
} else {
    oBatchSize = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oBatchSize);
optionName = "ConnectionLifeTime";
label = "ConnectionLifeTime";
defaultValue = properties.getProperty(optionName.toLowerCase(), "0").toString();
description = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
choices = "".split(",");
required = false;

ConnectionProperty oConnectionLifeTime;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oConnectionLifeTime = (ConnectionProperty) connProps.get(lowerName);
    oConnectionLifeTime.description = description;
    oConnectionLifeTime.name     = label;
    oConnectionLifeTime.required = required;
    oConnectionLifeTime.choices  = choices.length == 1 ? null : choices;
} else {
    oConnectionLifeTime = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oConnectionLifeTime);
optionName = "ConnectOnOpen";
label = "ConnectOnOpen";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
description = "Specifies whether the provider establishes a connection to Sage X3 Cloud immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
choices = "".split(",");
required = false;

ConnectionProperty oConnectonopen;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oConnectonopen = (ConnectionProperty) connProps.get(lowerName);
    oConnectonopen.description = description;
    oConnectonopen.name     = label;
    oConnectonopen.required = required;
    oConnectonopen.choices  = choices.length == 1 ? null : choices;
} else {
    oConnectonopen = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oConnectonopen);
optionName = "MaxRows";
label = "MaxRows";
defaultValue = properties.getProperty(optionName.toLowerCase(), "-1").toString();
description = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
choices = "".split(",");
required = false;

ConnectionProperty oMaxRows;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oMaxRows = (ConnectionProperty) connProps.get(lowerName);
    oMaxRows.description = description;
    oMaxRows.name     = label;
    oMaxRows.required = required;
    oMaxRows.choices  = choices.length == 1 ? null : choices;
} else {
    oMaxRows = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oMaxRows);
optionName = "Other";
label = "Other";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
choices = "".split(",");
required = false;

ConnectionProperty oOther;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oOther = (ConnectionProperty) connProps.get(lowerName);
    oOther.description = description;
    oOther.name     = label;
    oOther.required = required;
    oOther.choices  = choices.length == 1 ? null : choices;
} else {
    oOther = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oOther);
// The label "Pagesize" lowercases to "pagesize", the allow-list spelling, so URL and properties
// values are found under that key.
optionName = "Pagesize";
label = "Pagesize";
defaultValue = properties.getProperty(optionName.toLowerCase(), "1000").toString();
description = "Specifies the maximum number of records per page the provider returns when requesting data from Sage X3 Cloud.";
choices = "".split(",");
required = false;

ConnectionProperty oPagesize;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oPagesize = (ConnectionProperty) connProps.get(lowerName);
    oPagesize.description = description;
    oPagesize.name     = label;
    oPagesize.required = required;
    oPagesize.choices  = choices.length == 1 ? null : choices;
} else {
    oPagesize = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oPagesize);
optionName = "PoolIdleTimeout";
label = "PoolIdleTimeout";
// The pool options report defaults of "60", "100", "1" and "60". Nothing here checks that
// PoolMinSize stays at or below PoolMaxSize.
defaultValue = properties.getProperty(optionName.toLowerCase(), "60").toString();
description = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
choices = "".split(",");
required = false;

ConnectionProperty oPoolIdleTimeout;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oPoolIdleTimeout = (ConnectionProperty) connProps.get(lowerName);
    oPoolIdleTimeout.description = description;
    oPoolIdleTimeout.name     = label;
    oPoolIdleTimeout.required = required;
    oPoolIdleTimeout.choices  = choices.length == 1 ? null : choices;
} else {
    oPoolIdleTimeout = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oPoolIdleTimeout);
optionName = "PoolMaxSize";
label = "PoolMaxSize";
defaultValue = properties.getProperty(optionName.toLowerCase(), "100").toString();
description = "Specifies the maximum number of connections allowed in the connection pool.";
choices = "".split(",");
required = false;

ConnectionProperty oPoolMaxSize;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oPoolMaxSize = (ConnectionProperty) connProps.get(lowerName);
    oPoolMaxSize.description = description;
    oPoolMaxSize.name     = label;
    oPoolMaxSize.required = required;
    oPoolMaxSize.choices  = choices.length == 1 ? null : choices;
} else {
    oPoolMaxSize = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oPoolMaxSize);
optionName = "PoolMinSize";
label = "PoolMinSize";
defaultValue = properties.getProperty(optionName.toLowerCase(), "1").toString();
description = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
choices = "".split(",");
required = false;

ConnectionProperty oPoolMinSize;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oPoolMinSize = (ConnectionProperty) connProps.get(lowerName);
    oPoolMinSize.description = description;
    oPoolMinSize.name     = label;
    oPoolMinSize.required = required;
    oPoolMinSize.choices  = choices.length == 1 ? null : choices;
} else {
    oPoolMinSize = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oPoolMinSize);
optionName = "PoolWaitTime";
label = "PoolWaitTime";
defaultValue = properties.getProperty(optionName.toLowerCase(), "60").toString();
description = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
choices = "".split(",");
required = false;

ConnectionProperty oPoolWaitTime;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oPoolWaitTime = (ConnectionProperty) connProps.get(lowerName);
    oPoolWaitTime.description = description;
    oPoolWaitTime.name     = label;
    oPoolWaitTime.required = required;
    oPoolWaitTime.choices  = choices.length == 1 ? null : choices;
} else {
    oPoolWaitTime = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oPoolWaitTime);
optionName = "Readonly";
label = "Readonly";
defaultValue = properties.getProperty(optionName.toLowerCase(), "false").toString();
description = "Toggles read-only access to Sage X3 Cloud from the provider.";
choices = "".split(",");
required = false;

ConnectionProperty oReadOnly;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oReadOnly = (ConnectionProperty) connProps.get(lowerName);
    oReadOnly.description = description;
    oReadOnly.name     = label;
    oReadOnly.required = required;
    oReadOnly.choices  = choices.length == 1 ? null : choices;
} else {
    oReadOnly = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oReadOnly);
optionName = "RTK";
label = "RTK";
// Only a URL or properties value is reported. The static runtimeKey fallback that connect applies
// is not reflected here.
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
choices = "".split(",");
required = false;

ConnectionProperty oRtk;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oRtk = (ConnectionProperty) connProps.get(lowerName);
    oRtk.description = description;
    oRtk.name     = label;
    oRtk.required = required;
    oRtk.choices  = choices.length == 1 ? null : choices;
} else {
    oRtk = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oRtk);
optionName = "Timeout";
label = "Timeout";
defaultValue = properties.getProperty(optionName.toLowerCase(), "60").toString();
description = "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
choices = "".split(",");
required = false;

ConnectionProperty oTimeout;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oTimeout = (ConnectionProperty) connProps.get(lowerName);
    oTimeout.description = description;
    oTimeout.name     = label;
    oTimeout.required = required;
    oTimeout.choices  = choices.length == 1 ? null : choices;
} else {
    oTimeout = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oTimeout);
optionName = "UseConnectionPooling";
label = "UseConnectionPooling";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
description = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
choices = "".split(",");
required = false;

ConnectionProperty oUseConnectionPooling;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oUseConnectionPooling = (ConnectionProperty) connProps.get(lowerName);
    oUseConnectionPooling.description = description;
    oUseConnectionPooling.name     = label;
    oUseConnectionPooling.required = required;
    oUseConnectionPooling.choices  = choices.length == 1 ? null : choices;
} else {
    oUseConnectionPooling = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oUseConnectionPooling);
// The last option added, so it ends the returned array.
optionName = "UserDefinedViews";
label = "UserDefinedViews";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
description = "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.";
choices = "".split(",");
required = false;

ConnectionProperty oUserDefinedViews;
lowerName = optionName.toLowerCase();
if (connProps.containsKey(lowerName)) {
    oUserDefinedViews = (ConnectionProperty) connProps.get(lowerName);
    oUserDefinedViews.description = description;
    oUserDefinedViews.name     = label;
    oUserDefinedViews.required = required;
    oUserDefinedViews.choices  = choices.length == 1 ? null : choices;
} else {
    oUserDefinedViews = new ConnectionProperty(label, defaultValue, required, description, choices.length == 1 ? null : choices);
}
propInfos.add(oUserDefinedViews);
        // Each collected option is converted in list order. Label, value, required, description
        // and choices pass through unchanged, except for the two names handled below.
        ArrayList<DriverPropertyInfo> dpiList = new ArrayList<DriverPropertyInfo>();
        for (int i=0;i<propInfos.size(); i++) {
            ConnectionProperty oConnectionProperty = (ConnectionProperty) propInfos.get(i);
            String label1 = oConnectionProperty.name;
            // A label equal to "user" or "password" in any case gets a trailing space. None of the
            // labels added above is either, so this applies only if such an option is added.
            if (label1.equalsIgnoreCase("user")) {
                label1 = label1 + " ";
            } else if (label1.equalsIgnoreCase("password")) {
                label1 = label1 + " ";
            }
            DriverPropertyInfo dpi = createPropertyInfo(label1, oConnectionProperty.value, oConnectionProperty.required, oConnectionProperty.description, oConnectionProperty.choices);
            dpiList.add(dpi);
        }
        // toArray with a zero-length array returns a new array sized to the list.
        return dpiList.toArray(new DriverPropertyInfo[0]);
    }

    /**
     * Turns each definition row into a DriverPropertyInfo. Column 0 is the name, column 3 the
     * value, column 5 the description, and column 4 the choice list; required is true when column
     * 6 equals "true" in any case. next() advances the definitions object, so only rows after its
     * current position are seen.
     */
    private DriverPropertyInfo[] buildPropertyInfos(PropertyDefinitions propDefinitions ) {
        ArrayList<DriverPropertyInfo> dpiList = new ArrayList<DriverPropertyInfo>();

        while (propDefinitions.next()) {
            String optionList = propDefinitions.getColumn(4);
            String[] options = null;
            // Choices are split only when column 4 contains a comma. "A,B" gives two choices,
            // while a single "A" or an empty string gives null, the same outcome as the length-1
            // rule in getPropertyInfo.
            if (optionList.indexOf(",") > -1) {
                options = optionList.split(",");
            }
            DriverPropertyInfo dpi = createPropertyInfo(propDefinitions.getColumn(0), propDefinitions.getColumn(3), propDefinitions.getColumn(6).equalsIgnoreCase("true"), propDefinitions.getColumn(5),options);
            dpiList.add(dpi);
        }

        return dpiList.toArray(new DriverPropertyInfo[0]);
    }

    /**
     * Copies one caller value from info into settings under copyName. The order of tests matters.
     * CustomizedLog is stored as the raw object and never gets a default. An InputStream is kept
     * as the object, and any other present value becomes its toString(). Only an absent key falls
     * back to defVal, and a null defVal leaves settings untouched.
     */
    private static void copyProperty(Hashtable settings, String name, Properties info, String copyName, String defVal) {
        Object val = info.get(copyName);
        // This branch runs when ConfigUtils.equalsIgnoreCase reports copyName equal to
        // "CustomizedLog". It stores the object as given and skips defVal, so this setting appears
        // only if the caller provided it.
        if (ConfigUtils.equalsIgnoreCase("CustomizedLog", copyName)) {
            if (info.containsKey(copyName)) {
                settings.put(copyName, val);
            }
        } else
        if (val instanceof InputStream) {
            settings.put(copyName, val);
        } else if (info.containsKey(copyName)) {
            // Properties, being a Hashtable, rejects null values, so a present key always has a
            // non-null val for toString().
            settings.put(copyName, val.toString());
        } else if(null != defVal) {
            settings.put(copyName, defVal);
        }
    }

    /**
     * Applies the same stream rule as copyProperty but with no default: streams stay as objects
     * and anything else is stored as its toString(), so value must not be null.
     */
    private static void putProperty(Hashtable settings, String name, Object value) {
        if (value instanceof InputStream) {
            settings.put(name, value);
        }
        else {
            settings.put(name, value.toString());
        }
    }

    /**
     * DriverPropertyInfo's constructor takes only a name and a value. The value is passed as null
     * here and then set together with the other public fields. A null options array means no fixed
     * choice list.
     */
    private DriverPropertyInfo createPropertyInfo(String name, String defaultValue, boolean required, String description, String[] options) {
        DriverPropertyInfo result = new DriverPropertyInfo(name, null);

        result.value = defaultValue;
        result.required = required;
        result.description = description;
        result.choices = options;
        return result;
    }

    /**
     * Returns false, so the driver does not claim full JDBC compliance to callers that check.
     */
    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    /**
     * Mutable holder used only inside getPropertyInfo. An entry starts either from a URL pair,
     * with description and choices null and required false, or from an option block. It is patched
     * in place and then converted by createPropertyInfo. As a non-static inner class, each
     * instance keeps a reference to the driver that created it.
     */
    class ConnectionProperty {
        public String name;
        public String value;
        public boolean required;
        public String description;
        public String[] choices;

        public ConnectionProperty(String name, String value, boolean required, String description, String[] choices) {
            this.name = name;
            this.value = value;
            this.required = required;
            this.description = description;
            this.choices = choices;
        }
    }

    /**
     * Every call throws UnsupportedOperationException, and no logger is ever returned.
     */
    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
