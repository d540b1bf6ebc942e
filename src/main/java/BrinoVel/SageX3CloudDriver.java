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
 * JDBC driver for Sage X3 Cloud. It accepts URLs of the form "jdbc:cdata:sagex3cloud:...",
 * "jdbc:sagex3cloud:..." or "<prefix>:" plus either of those, where the prefix comes from
 * ProductRegistry. It turns the URL and the Properties into one settings table for
 * SageX3CloudConnection.
 */
public class SageX3CloudDriver extends DriverBase implements Driver {
    /**
     * Entry 0 is never matched by the prefix loops below; only entries from index 1 on are tried
     * as a leading "<prefix>:".
     */
    private static final String[] urlPrefixes = ProductRegistry.productPrefixes;
    static {
        // DriverManager finds the class through META-INF/services; the driver registers itself.
        try {
            DriverManager.registerDriver(new SageX3CloudDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
    public SageX3CloudDriver() throws SQLException {
    }
    /**
     * Static and public, so one value is shared by every driver instance and every connection
     * opened in this JVM. connect() uses it only when neither the Properties nor the URL give a
     * non-empty "rtk".
     */
    public static String runtimeKey;
    @Override
    public boolean acceptsURL(String str) throws SQLException {
        // The flag is read on every call, so changing the config property takes effect without
        // reloading the driver. It only blocks the bare "jdbc:sagex3cloud:" form; the prefixed
        // forms in the loop below are accepted either way.
        boolean useCDataPrefixOnly = Boolean.parseBoolean(ConfigUtils.getProperty("cdata.jdbc.useCDataPrefixOnly", "false"));
        // Null or empty yields false rather than an exception, which lets DriverManager move on to
        // the next registered driver.
        if (str == null || str.isEmpty()) {
            return false;
        }
        // Matching ignores case, so "JDBC:CData:SageX3Cloud:" is accepted. Only the test is
        // lowercased; connect() still slices the original string.
        String lowercaseUrl = str.toLowerCase();
        // A URL that is exactly the prefix with nothing after it is still accepted here. connect()
        // then ends up with an empty connection string.
        if (lowercaseUrl.startsWith("jdbc:cdata:sagex3cloud:")) {
            return true;
        }
        if (!useCDataPrefixOnly && lowercaseUrl.startsWith("jdbc:sagex3cloud:")) {
            return true;
        }
        // check whether the URL starts with any of the other urlPrefixes
        for (int i = 1; i < urlPrefixes.length; i++) {
            // Both namespace forms are allowed after a registry prefix, e.g.
            // "<prefix>:jdbc:cdata:sagex3cloud:...".
            if (lowercaseUrl.startsWith(urlPrefixes[i] + ":" + "jdbc:cdata:sagex3cloud:") ||
                    lowercaseUrl.startsWith(urlPrefixes[i] + ":" + "jdbc:sagex3cloud:")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Property names accepted by validation and copied into the connection settings with no
     * default. A new list is built on each call, so callers may modify it. Entries must stay
     * lowercase with no spaces or underscores, because they are compared against keys normalised
     * that way. Dots are not stripped, so "serialization.format" must be given with its dot.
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
    @Override
    public Connection connect(String url, Properties info) throws SQLException {

        // Returning null, not throwing, is what the JDBC contract asks for when a URL belongs to
        // another driver.
        if (!acceptsURL(url)) {
            return null;
        }
        // Keys allowed when validation is on, in the same normalised form as the keys they are
        // compared with: lowercase, no spaces, no underscores.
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
        // The extended names are merged into the same set, so they pass validation just like the
        // core names.
        ArrayList<String> extraProps = extendedPropertyNames();
        for (String p : extraProps) {
            validProps.add(p);
        }
        // Stays null unless a registry prefix matched. It also decides below whether "info"
        // entries are copied straight into connectionProps.
        PropertyDefinitions propDefinitions = null;
        String connectString = "";
        boolean isConfig = false;
        // strip the driver prefix from the URL
        if (url.toLowerCase().startsWith("jdbc:cdata:sagex3cloud:config:")) {
            connectString = url.substring("jdbc:cdata:sagex3cloud:config:".length());
            isConfig = true;
        } else if (url.toLowerCase().startsWith("jdbc:cdata:sagex3cloud:") && url.length() > "jdbc:cdata:sagex3cloud:".length()) {
            // The substring is cut from the original URL, not the lowercased copy, so the case of
            // the values is kept.
            connectString = url.substring("jdbc:cdata:sagex3cloud:".length());
        } else if (url.toLowerCase().startsWith("jdbc:sagex3cloud:") && url.length() > "jdbc:sagex3cloud:".length()) {
            connectString = url.substring("jdbc:sagex3cloud:".length());
        } else {
            String lowercaseUrl = url.toLowerCase();
            // check whether the URL starts with any of the other urlPrefixes
            for (int i = 1; i < urlPrefixes.length; i++) {
                // For each registry prefix, the short form is tried before the cdata form. The
                // first prefix that matches wins, and its definitions replace the default "jdbc"
                // set.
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
        boolean useAllValidProps = true;
        // A leading "novalidation:" turns off name checks for both the Properties keys and the URL
        // keys. The marker is case-sensitive and is removed before anything else reads the string.
        if (connectString.startsWith("novalidation:")) {
            useAllValidProps = false;
            connectString = connectString.substring("novalidation:".length());
        }
        // augmentedInfo holds the normalised Properties and is what the initializer receives. It
        // stays empty when the lookup below finds an existing entry.
        Properties augmentedInfo = new Properties();
        // settings records every key the caller supplied, whether from Properties or URL.
        // connectionProps also gains the copied definition defaults.
        Hashtable settings = new Hashtable();
        Hashtable connectionProps = new Hashtable();
        // The lookup uses the connection string as it stands after prefix and "novalidation:"
        // removal, before resolveConnectString runs. When the lookup returns non-null, every
        // Properties value and default is skipped, and only URL settings reach connectionProps.
        if (ConnectionManager.getInstance().lookup(connectString) == null) {
            // Properties is a Hashtable, so neither keys nor values can be null here. Keys must be
            // Strings, or the cast below throws ClassCastException.
            for (Iterator i = info.keySet().iterator(); i.hasNext();) {
                String key = (String) i.next();
                String lckey = key;
                // Keys are normalised by removing spaces, lowercasing and, unless they start with
                // "_persist_", removing underscores. For example, "OAuth_Client Id" becomes
                // "oauthclientid".
                lckey = lckey.replace(" ", "");
                lckey = lckey.toLowerCase();
                // The test comes after lowercasing, so "_Persist_Foo" also qualifies and is stored
                // as "_persist_foo".
                if (lckey.startsWith("_persist_")) {
                    // _persist_ keys keep their underscores and bypass validation
                } else {
                    // Anything this loop throws is outside the try below, so it reaches the caller
                    // without going through DriverSupport.toSQLException.
                    lckey = lckey.replace("_", "");
                    if (useAllValidProps) {
                        validateProperty(validProps, lckey.toLowerCase());
                    }
                }
                // The value is stored as the original object, not its string form, so an
                // InputStream passed in Properties survives into the settings.
                augmentedInfo.put(lckey, info.get(key));
                settings.put(lckey, info.get(key));
                // Only when a registry prefix matched, every supplied property goes into
                // connectionProps directly, whether or not a definition lists it.
                if(null != propDefinitions) putProperty(connectionProps, lckey, augmentedInfo.get(lckey));
            }
            // requiresPrefix is true only when a registry prefix supplied the definitions. In that
            // case every definition is copied, not only the applicable ones.
            boolean requiresPrefix = true;
            if (null == propDefinitions) {
                propDefinitions = ProductRegistry.getDefinitions("jdbc");
                requiresPrefix = false;
            }
            // Reached only when the registry also has no "jdbc" definitions, because a prefix
            // match that returned null was already replaced above.
            if (null == propDefinitions) {
                throw new SQLException("No property definitions found for product: jdbc");
            }
            // Column 0 holds the property name and column 3 its default. The caller's value,
            // looked up by the lowercased name, wins over the default.
            while (propDefinitions.next()) {
                // The single "|" evaluates both sides. That does not change the result, but
                // isApplicable() is called for every row.
                if (requiresPrefix | propDefinitions.isApplicable()) {
					copyProperty(
                        connectionProps,
                        propDefinitions.getColumn(0),
                        augmentedInfo,
                        propDefinitions.getColumn(0).toLowerCase(),
                        propDefinitions.getColumn(3));
                }
            }
            // A null default means an extended property reaches connectionProps only if the caller
            // gave it.
            for (String p : extraProps) {
                copyProperty(connectionProps, p, augmentedInfo, p.toLowerCase(), null);
            }
        }

        try {
            // The string is resolved before parsing, so whatever resolveConnectString substitutes
            // is parsed too. Any exception from here to the return is converted by
            // DriverSupport.toSQLException.
            connectString = DriverSupport.resolveConnectString(connectString);
            Hashtable parsed = ConfigParser.parse(connectString);
            for (Enumeration e = parsed.keys(); e.hasMoreElements();) {
                String k = (String) e.nextElement();
                String v = ((String) parsed.get(k));
                // Values from the URL are trimmed, but values from Properties are not.
                v = v.trim();
                String lck = k;
                lck = lck.replace(" ", "");
                lck = lck.toLowerCase();
                // URL keys follow the same normalisation and validation rules as the Properties
                // keys above.
                if (lck.startsWith("_persist_")) {
                    // _persist_ keys keep their underscores and bypass validation
                } else {
                    lck = lck.replace("_", "");
                    if (useAllValidProps) {
                        validateProperty(validProps, lck.toLowerCase());
                    }
                }
                // URL settings are written after the Properties and the defaults, so a key given
                // in both places takes the URL value.
                connectionProps.put(lck, v);
                settings.put(lck, v);
            }

            // fall back to the static runtime key when none is given

            if ((runtimeKey != null) && (connectionProps.get("rtk") == null || connectionProps.get("rtk").toString().isEmpty())) {
                connectionProps.put("rtk", runtimeKey);
            }

            // The flag is written last, so a URL with ":config:" cannot be overridden by a
            // "DriverConfigOnly" value in the string. "DriverConfigOnly" lowercases to
            // "driverconfigonly", the same key the extended list accepts.
            if (isConfig) {
                connectionProps.put("DriverConfigOnly".toLowerCase(), "true");
            }

            // The connection string is the resolved one, and connectionProps and settings are
            // final at this point. Any later change to them would come after the settings object
            // was built.
            ConnectionSettings settingsObj = (ConnectionSettings) ConnectionManager.getInstance().createSettings("JDBC Driver", connectString, connectionProps, settings);
SageX3CloudConnection conn = new SageX3CloudConnection(settingsObj);
            ConnectionInitializer connectionInitializer = (ConnectionInitializer)  DriverSupport.getInitializer(conn);
            // The initializer receives augmentedInfo, the normalised Properties, not the raw
            // "info", so it sees keys like "oauthclientid". The original URL is recorded, prefix
            // and all.
            connectionInitializer.initialize(this, augmentedInfo);
            connectionInitializer.setUrl(url);
            return conn;
        } catch (Exception e) {
            throw DriverSupport.toSQLException(e);
        }
    }

    @Override
    public int getMajorVersion() {
        // Version reported through the JDBC Driver interface as 26.0.
        return 26;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties properties) throws SQLException {
        // A null Properties is treated as empty, so every default below falls back to its literal.
        if (properties == null) {
            properties = new Properties();
        }
        String connectString = "";
        // Same prefix rules as connect(), except that the ":config:" form has no branch of its
        // own. Its "config:" part stays in the connection string.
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
                    // For a registry-prefixed URL, the definitions of that product are returned,
                    // and the URL settings and the Properties argument are ignored.
                    return buildPropertyInfos(ProductRegistry.getDefinitions(urlPrefixes[i]));
                }
            }
        }
        String connectStringTmp;
        Hashtable loadSettings = new Hashtable();
        // Settings are parsed only when the URL starts with one of the two unprefixed forms
        // exactly as written. Otherwise loadSettings stays empty, and every entry shows its
        // default.
        if (!(url == null || !(url.startsWith("jdbc:sagex3cloud:") || url.startsWith("jdbc:cdata:sagex3cloud:")))) {
            try {
                connectStringTmp = DriverSupport.resolveConnectString(connectString);
                loadSettings = ConfigParser.parse(connectStringTmp);
            } catch (Exception e) {
                throw DriverSupport.toSQLException(e);
            }
        }
        Hashtable connProps = new Hashtable();
        for (Enumeration e = loadSettings.keys(); e.hasMoreElements(); ) {
            String key = (String)e.nextElement();
            String v = (String)loadSettings.get(key);
            v = v.trim();
            // Spaces are removed from the key and it is lowercased, as the lookups below use
            // lowercase names. The entry starts with the URL value, required set to false and no
            // description; those are filled in below when the name matches.
            connProps.put(key.replace(" ", "").toLowerCase(), new ConnectionProperty(key, v, false, null, null));
        }

        ArrayList<ConnectionProperty> propInfos = new ArrayList<ConnectionProperty>();
        String optionLabel = "";
        String optionName = "";
        String mylabel = "";
        String[] myoptions = null;
        String defaultValue = "0";
        boolean required = false;
        String label = "";


// Every block below follows one pattern. The default comes from the Properties argument under the
// lowercased name, otherwise from the literal. A URL setting with the same key keeps its value but
// takes this block's name, description, required flag and choices.
optionName = "URL";
mylabel = "URL";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the base URL of the Sage X3 Cloud server.";
// Splitting "" on "," gives one empty element. The "length == 1" test turns that into null
// choices, so the entry shows as free text.
myoptions = "".split(",");
required = true;

ConnectionProperty oX3Url;
// The lowercased name is also the key used for the URL settings, so "URL" is found as "url".
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oX3Url = (ConnectionProperty) connProps.get(optionLabel);
    oX3Url.description = label;
    oX3Url.name     = mylabel;
    oX3Url.required = required;
    oX3Url.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oX3Url = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
// Entries are returned in the order they are added here.
propInfos.add(oX3Url);
optionName = "XAPIKey";
mylabel = "XAPIKey";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the X-API-Key used to authenticate with Sage X3 Cloud.";
myoptions = "".split(",");
required = false;

ConnectionProperty oXApiKey;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oXApiKey = (ConnectionProperty) connProps.get(optionLabel);
    oXApiKey.description = label;
    oXApiKey.name     = mylabel;
    oXApiKey.required = required;
    oXApiKey.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oXApiKey = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oXApiKey);
optionName = "AuthScheme";
mylabel = "AuthScheme";
defaultValue = properties.getProperty(optionName.toLowerCase(), "OAuthClient").toString();
label = "Specifies the type of authentication to use when connecting to Sage X3 Cloud.";
// A single choice also gives an array of length 1, so AuthScheme is offered as free text with
// "OAuthClient" as its default, not as a one-item list.
myoptions = "OAuthClient".split(",");
required = false;

ConnectionProperty oAuthScheme;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oAuthScheme = (ConnectionProperty) connProps.get(optionLabel);
    oAuthScheme.description = label;
    oAuthScheme.name     = mylabel;
    oAuthScheme.required = required;
    oAuthScheme.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oAuthScheme = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oAuthScheme);
optionName = "Folder";
mylabel = "Folder";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the Sage X3 Cloud folder to use for the connection.";
myoptions = "".split(",");
required = true;

ConnectionProperty oFolder;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oFolder = (ConnectionProperty) connProps.get(optionLabel);
    oFolder.description = label;
    oFolder.name     = mylabel;
    oFolder.required = required;
    oFolder.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oFolder = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oFolder);
optionName = "Folders";
mylabel = "Folders";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies a comma-separated list of Sage X3 Cloud folders to expose as schemas.";
myoptions = "".split(",");
required = false;

ConnectionProperty oFolders;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oFolders = (ConnectionProperty) connProps.get(optionLabel);
    oFolders.description = label;
    oFolders.name     = mylabel;
    oFolders.required = required;
    oFolders.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oFolders = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oFolders);
optionName = "InitiateOAuth";
mylabel = "InitiateOAuth";
defaultValue = properties.getProperty(optionName.toLowerCase(), "GETANDREFRESH").toString();
label = "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
// Three items, so the choices reach the caller as OFF, REFRESH and GETANDREFRESH.
myoptions = "OFF,REFRESH,GETANDREFRESH".split(",");
required = false;

ConnectionProperty oInitiateOauth;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oInitiateOauth = (ConnectionProperty) connProps.get(optionLabel);
    oInitiateOauth.description = label;
    oInitiateOauth.name     = mylabel;
    oInitiateOauth.required = required;
    oInitiateOauth.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oInitiateOauth = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oInitiateOauth);
optionName = "OAuthClientId";
mylabel = "OAuthClientId";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
myoptions = "".split(",");
required = false;

ConnectionProperty oAuthClientId;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oAuthClientId = (ConnectionProperty) connProps.get(optionLabel);
    oAuthClientId.description = label;
    oAuthClientId.name     = mylabel;
    oAuthClientId.required = required;
    oAuthClientId.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oAuthClientId = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oAuthClientId);
optionName = "OAuthClientSecret";
mylabel = "OAuthClientSecret";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
myoptions = "".split(",");
required = false;

ConnectionProperty oAuthClientSecret;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oAuthClientSecret = (ConnectionProperty) connProps.get(optionLabel);
    oAuthClientSecret.description = label;
    oAuthClientSecret.name     = mylabel;
    oAuthClientSecret.required = required;
    oAuthClientSecret.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oAuthClientSecret = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oAuthClientSecret);
optionName = "OAuthAccessToken";
mylabel = "OAuthAccessToken";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
myoptions = "".split(",");
required = false;

ConnectionProperty oAuthAccessToken;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oAuthAccessToken = (ConnectionProperty) connProps.get(optionLabel);
    oAuthAccessToken.description = label;
    oAuthAccessToken.name     = mylabel;
    oAuthAccessToken.required = required;
    oAuthAccessToken.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oAuthAccessToken = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oAuthAccessToken);
optionName = "OAuthAccessTokenUrl";
mylabel = "OAuthAccessTokenUrl";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the URL of the OAuth token endpoint for Sage X3 Cloud.";
myoptions = "".split(",");
required = true;

ConnectionProperty oAuthAccessTokenUrl;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oAuthAccessTokenUrl = (ConnectionProperty) connProps.get(optionLabel);
    oAuthAccessTokenUrl.description = label;
    oAuthAccessTokenUrl.name     = mylabel;
    oAuthAccessTokenUrl.required = required;
    oAuthAccessTokenUrl.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oAuthAccessTokenUrl = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oAuthAccessTokenUrl);
optionName = "Audience";
mylabel = "Audience";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the audience parameter for the OAuth token request.";
myoptions = "".split(",");
required = false;

ConnectionProperty oAudience;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oAudience = (ConnectionProperty) connProps.get(optionLabel);
    oAudience.description = label;
    oAudience.name     = mylabel;
    oAudience.required = required;
    oAudience.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oAudience = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oAudience);
optionName = "OAuthSettingsLocation";
mylabel = "OAuthSettingsLocation";
// The %APPDATA% text is returned as a literal default; nothing in this method expands it.
defaultValue = properties.getProperty(optionName.toLowerCase(), "%APPDATA%\\CData\\SageX3Cloud Data Provider\\OAuthSettings.txt").toString();
label = "Specifies the location of the settings file where OAuth values are saved.";
myoptions = "".split(",");
required = false;

ConnectionProperty oOAuthSettingsLocation;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oOAuthSettingsLocation = (ConnectionProperty) connProps.get(optionLabel);
    oOAuthSettingsLocation.description = label;
    oOAuthSettingsLocation.name     = mylabel;
    oOAuthSettingsLocation.required = required;
    oOAuthSettingsLocation.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oOAuthSettingsLocation = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oOAuthSettingsLocation);
optionName = "OAuthExpiresIn";
mylabel = "OAuthExpiresIn";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
myoptions = "".split(",");
required = false;

ConnectionProperty oOAuthExpiresIn;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oOAuthExpiresIn = (ConnectionProperty) connProps.get(optionLabel);
    oOAuthExpiresIn.description = label;
    oOAuthExpiresIn.name     = mylabel;
    oOAuthExpiresIn.required = required;
    oOAuthExpiresIn.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oOAuthExpiresIn = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oOAuthExpiresIn);
optionName = "OAuthTokenTimestamp";
mylabel = "OAuthTokenTimestamp";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
myoptions = "".split(",");
required = false;

ConnectionProperty oOAuthTokenTimestamp;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oOAuthTokenTimestamp = (ConnectionProperty) connProps.get(optionLabel);
    oOAuthTokenTimestamp.description = label;
    oOAuthTokenTimestamp.name     = mylabel;
    oOAuthTokenTimestamp.required = required;
    oOAuthTokenTimestamp.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oOAuthTokenTimestamp = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oOAuthTokenTimestamp);
optionName = "SSLServerCert";
mylabel = "SSLServerCert";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
myoptions = "".split(",");
required = false;

ConnectionProperty oSSLServerCert;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oSSLServerCert = (ConnectionProperty) connProps.get(optionLabel);
    oSSLServerCert.description = label;
    oSSLServerCert.name     = mylabel;
    oSSLServerCert.required = required;
    oSSLServerCert.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oSSLServerCert = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oSSLServerCert);
optionName = "FirewallAutoDetect";
mylabel = "FirewallAutoDetect";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
label = "Specifies whether the provider detects proxy settings from the environment, rather than using the firewall connection properties you specify manually.";
myoptions = "".split(",");
required = false;

ConnectionProperty oFirewallAutoDetect;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oFirewallAutoDetect = (ConnectionProperty) connProps.get(optionLabel);
    oFirewallAutoDetect.description = label;
    oFirewallAutoDetect.name     = mylabel;
    oFirewallAutoDetect.required = required;
    oFirewallAutoDetect.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oFirewallAutoDetect = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oFirewallAutoDetect);
optionName = "FirewallType";
mylabel = "FirewallType";
defaultValue = properties.getProperty(optionName.toLowerCase(), "NONE").toString();
label = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
// Four items, so the choices reach the caller as NONE, TUNNEL, SOCKS4 and SOCKS5.
myoptions = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
required = false;

ConnectionProperty oFirewallType;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oFirewallType = (ConnectionProperty) connProps.get(optionLabel);
    oFirewallType.description = label;
    oFirewallType.name     = mylabel;
    oFirewallType.required = required;
    oFirewallType.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oFirewallType = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oFirewallType);
optionName = "FirewallServer";
mylabel = "FirewallServer";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
myoptions = "".split(",");
required = false;

ConnectionProperty oFirewallServer;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oFirewallServer = (ConnectionProperty) connProps.get(optionLabel);
    oFirewallServer.description = label;
    oFirewallServer.name     = mylabel;
    oFirewallServer.required = required;
    oFirewallServer.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oFirewallServer = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oFirewallServer);
optionName = "FirewallPort";
mylabel = "FirewallPort";
defaultValue = properties.getProperty(optionName.toLowerCase(), "0").toString();
label = "Specifies the TCP port to be used for a proxy-based firewall.";
myoptions = "".split(",");
required = false;

ConnectionProperty oFirewallPort;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oFirewallPort = (ConnectionProperty) connProps.get(optionLabel);
    oFirewallPort.description = label;
    oFirewallPort.name     = mylabel;
    oFirewallPort.required = required;
    oFirewallPort.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oFirewallPort = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oFirewallPort);
optionName = "FirewallUser";
mylabel = "FirewallUser";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
myoptions = "".split(",");
required = false;

ConnectionProperty oFirewallUser;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oFirewallUser = (ConnectionProperty) connProps.get(optionLabel);
    oFirewallUser.description = label;
    oFirewallUser.name     = mylabel;
    oFirewallUser.required = required;
    oFirewallUser.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oFirewallUser = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oFirewallUser);
optionName = "FirewallPassword";
mylabel = "FirewallPassword";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the password of the user account authenticating to a proxy-based firewall.";
myoptions = "".split(",");
required = false;

ConnectionProperty oFirewallPassword;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oFirewallPassword = (ConnectionProperty) connProps.get(optionLabel);
    oFirewallPassword.description = label;
    oFirewallPassword.name     = mylabel;
    oFirewallPassword.required = required;
    oFirewallPassword.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oFirewallPassword = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oFirewallPassword);
optionName = "ProxyAutoDetect";
mylabel = "ProxyAutoDetect";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
label = "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.";
myoptions = "".split(",");
required = false;

ConnectionProperty oProxyAutoDetect;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oProxyAutoDetect = (ConnectionProperty) connProps.get(optionLabel);
    oProxyAutoDetect.description = label;
    oProxyAutoDetect.name     = mylabel;
    oProxyAutoDetect.required = required;
    oProxyAutoDetect.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oProxyAutoDetect = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oProxyAutoDetect);
optionName = "ProxyServer";
mylabel = "ProxyServer";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.";
myoptions = "".split(",");
required = false;

ConnectionProperty oProxyServer;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oProxyServer = (ConnectionProperty) connProps.get(optionLabel);
    oProxyServer.description = label;
    oProxyServer.name     = mylabel;
    oProxyServer.required = required;
    oProxyServer.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oProxyServer = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oProxyServer);
optionName = "ProxyPort";
mylabel = "ProxyPort";
defaultValue = properties.getProperty(optionName.toLowerCase(), "80").toString();
label = "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.";
myoptions = "".split(",");
required = false;

ConnectionProperty oProxyPort;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oProxyPort = (ConnectionProperty) connProps.get(optionLabel);
    oProxyPort.description = label;
    oProxyPort.name     = mylabel;
    oProxyPort.required = required;
    oProxyPort.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oProxyPort = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oProxyPort);
optionName = "ProxyAuthScheme";
mylabel = "ProxyAuthScheme";
defaultValue = properties.getProperty(optionName.toLowerCase(), "BASIC").toString();
label = "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.";
// Five items, so the choices reach the caller as BASIC, DIGEST, NONE, NEGOTIATE and NTLM.
myoptions = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM".split(",");
required = false;

ConnectionProperty oProxyAuthScheme;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oProxyAuthScheme = (ConnectionProperty) connProps.get(optionLabel);
    oProxyAuthScheme.description = label;
    oProxyAuthScheme.name     = mylabel;
    oProxyAuthScheme.required = required;
    oProxyAuthScheme.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oProxyAuthScheme = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oProxyAuthScheme);
optionName = "ProxyUser";
mylabel = "ProxyUser";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.";
myoptions = "".split(",");
required = false;

ConnectionProperty oProxyUser;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oProxyUser = (ConnectionProperty) connProps.get(optionLabel);
    oProxyUser.description = label;
    oProxyUser.name     = mylabel;
    oProxyUser.required = required;
    oProxyUser.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oProxyUser = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oProxyUser);
optionName = "ProxyPassword";
mylabel = "ProxyPassword";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the password of the user specified in the ProxyUser connection property.";
myoptions = "".split(",");
required = false;

ConnectionProperty oProxyPassword;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oProxyPassword = (ConnectionProperty) connProps.get(optionLabel);
    oProxyPassword.description = label;
    oProxyPassword.name     = mylabel;
    oProxyPassword.required = required;
    oProxyPassword.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oProxyPassword = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oProxyPassword);
optionName = "ProxySSLType";
mylabel = "ProxySSLType";
defaultValue = properties.getProperty(optionName.toLowerCase(), "AUTO").toString();
label = "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.";
// Four items, so the choices reach the caller as AUTO, ALWAYS, NEVER and TUNNEL.
myoptions = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
required = false;

ConnectionProperty oProxySSLType;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oProxySSLType = (ConnectionProperty) connProps.get(optionLabel);
    oProxySSLType.description = label;
    oProxySSLType.name     = mylabel;
    oProxySSLType.required = required;
    oProxySSLType.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oProxySSLType = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oProxySSLType);
optionName = "ProxyExceptions";
mylabel = "ProxyExceptions";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.";
myoptions = "".split(",");
required = false;

ConnectionProperty oProxyExceptions;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oProxyExceptions = (ConnectionProperty) connProps.get(optionLabel);
    oProxyExceptions.description = label;
    oProxyExceptions.name     = mylabel;
    oProxyExceptions.required = required;
    oProxyExceptions.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oProxyExceptions = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oProxyExceptions);
// The display name "Logfile" lowercases to "logfile", the key accepted by connect().
optionName = "Logfile";
mylabel = "Logfile";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
myoptions = "".split(",");
required = false;

ConnectionProperty oLogFile;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oLogFile = (ConnectionProperty) connProps.get(optionLabel);
    oLogFile.description = label;
    oLogFile.name     = mylabel;
    oLogFile.required = required;
    oLogFile.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oLogFile = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oLogFile);
optionName = "Verbosity";
mylabel = "Verbosity";
defaultValue = properties.getProperty(optionName.toLowerCase(), "1").toString();
label = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
myoptions = "".split(",");
required = false;

ConnectionProperty oVerbosity;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oVerbosity = (ConnectionProperty) connProps.get(optionLabel);
    oVerbosity.description = label;
    oVerbosity.name     = mylabel;
    oVerbosity.required = required;
    oVerbosity.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oVerbosity = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oVerbosity);
optionName = "LogModules";
mylabel = "LogModules";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
myoptions = "".split(",");
required = false;

ConnectionProperty oLogModules;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oLogModules = (ConnectionProperty) connProps.get(optionLabel);
    oLogModules.description = label;
    oLogModules.name     = mylabel;
    oLogModules.required = required;
    oLogModules.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oLogModules = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oLogModules);
optionName = "MaxLogFileSize";
mylabel = "MaxLogFileSize";
// The default is the string "100MB", a size written with a unit, not a plain byte count.
defaultValue = properties.getProperty(optionName.toLowerCase(), "100MB").toString();
label = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
myoptions = "".split(",");
required = false;

ConnectionProperty oMaxLogFileSize;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oMaxLogFileSize = (ConnectionProperty) connProps.get(optionLabel);
    oMaxLogFileSize.description = label;
    oMaxLogFileSize.name     = mylabel;
    oMaxLogFileSize.required = required;
    oMaxLogFileSize.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oMaxLogFileSize = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oMaxLogFileSize);
optionName = "MaxLogFileCount";
mylabel = "MaxLogFileCount";
defaultValue = properties.getProperty(optionName.toLowerCase(), "-1").toString();
label = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
myoptions = "".split(",");
required = false;

ConnectionProperty oMaxLogFileCount;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oMaxLogFileCount = (ConnectionProperty) connProps.get(optionLabel);
    oMaxLogFileCount.description = label;
    oMaxLogFileCount.name     = mylabel;
    oMaxLogFileCount.required = required;
    oMaxLogFileCount.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oMaxLogFileCount = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oMaxLogFileCount);
optionName = "Location";
mylabel = "Location";
defaultValue = properties.getProperty(optionName.toLowerCase(), "%APPDATA%\\CData\\SageX3Cloud Data Provider\\Schema").toString();
label = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
myoptions = "".split(",");
required = false;

ConnectionProperty oLocation;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oLocation = (ConnectionProperty) connProps.get(optionLabel);
    oLocation.description = label;
    oLocation.name     = mylabel;
    oLocation.required = required;
    oLocation.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oLocation = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oLocation);
optionName = "BrowsableSchemas";
mylabel = "BrowsableSchemas";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
myoptions = "".split(",");
required = false;

ConnectionProperty oBrowsableSchemas;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oBrowsableSchemas = (ConnectionProperty) connProps.get(optionLabel);
    oBrowsableSchemas.description = label;
    oBrowsableSchemas.name     = mylabel;
    oBrowsableSchemas.required = required;
    oBrowsableSchemas.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oBrowsableSchemas = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oBrowsableSchemas);
optionName = "Tables";
mylabel = "Tables";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the list of tables you want reported in the metadata, instead of retrieving all the available tables from the data source. For example, Tables=TableA,TableB,TableC.";
myoptions = "".split(",");
required = false;

ConnectionProperty oTables;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oTables = (ConnectionProperty) connProps.get(optionLabel);
    oTables.description = label;
    oTables.name     = mylabel;
    oTables.required = required;
    oTables.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oTables = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oTables);
optionName = "Views";
mylabel = "Views";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the list of views you want reported in the metadata, instead of retrieving all the available views from the data source. For example, Views=ViewA,ViewB,ViewC.";
myoptions = "".split(",");
required = false;

ConnectionProperty oViews;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oViews = (ConnectionProperty) connProps.get(optionLabel);
    oViews.description = label;
    oViews.name     = mylabel;
    oViews.required = required;
    oViews.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oViews = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oViews);
optionName = "AutoCache";
mylabel = "AutoCache";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
label = "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.";
myoptions = "".split(",");
required = false;

ConnectionProperty oAutocache;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oAutocache = (ConnectionProperty) connProps.get(optionLabel);
    oAutocache.description = label;
    oAutocache.name     = mylabel;
    oAutocache.required = required;
    oAutocache.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oAutocache = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oAutocache);
optionName = "CacheDriver";
mylabel = "CacheDriver";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.";
myoptions = "".split(",");
required = false;

ConnectionProperty oCachedriver;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oCachedriver = (ConnectionProperty) connProps.get(optionLabel);
    oCachedriver.description = label;
    oCachedriver.name     = mylabel;
    oCachedriver.required = required;
    oCachedriver.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oCachedriver = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oCachedriver);
optionName = "CacheConnection";
mylabel = "CacheConnection";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the connection string for the specified cache database.";
myoptions = "".split(",");
required = false;

ConnectionProperty oCacheconnection;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oCacheconnection = (ConnectionProperty) connProps.get(optionLabel);
    oCacheconnection.description = label;
    oCacheconnection.name     = mylabel;
    oCacheconnection.required = required;
    oCacheconnection.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oCacheconnection = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oCacheconnection);
optionName = "CacheLocation";
mylabel = "CacheLocation";
defaultValue = properties.getProperty(optionName.toLowerCase(), "%APPDATA%\\CData\\SageX3Cloud Data Provider").toString();
label = "Specifies the path to the cache when caching to a file.";
myoptions = "".split(",");
required = false;

ConnectionProperty oCachelocation;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oCachelocation = (ConnectionProperty) connProps.get(optionLabel);
    oCachelocation.description = label;
    oCachelocation.name     = mylabel;
    oCachelocation.required = required;
    oCachelocation.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oCachelocation = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oCachelocation);
optionName = "CacheTolerance";
mylabel = "CacheTolerance";
defaultValue = properties.getProperty(optionName.toLowerCase(), "600").toString();
label = "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.";
myoptions = "".split(",");
required = false;

ConnectionProperty oCachetolerance;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oCachetolerance = (ConnectionProperty) connProps.get(optionLabel);
    oCachetolerance.description = label;
    oCachetolerance.name     = mylabel;
    oCachetolerance.required = required;
    oCachetolerance.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oCachetolerance = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oCachetolerance);
optionName = "Offline";
mylabel = "Offline";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
label = "Gets the data from the specified cache database instead of live Sage X3 Cloud data.";
myoptions = "".split(",");
required = false;

ConnectionProperty oOffline;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oOffline = (ConnectionProperty) connProps.get(optionLabel);
    oOffline.description = label;
    oOffline.name     = mylabel;
    oOffline.required = required;
    oOffline.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oOffline = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oOffline);
optionName = "CacheMetadata";
mylabel = "CacheMetadata";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
label = "Determines whether the provider caches table metadata to a file-based cache database.";
myoptions = "".split(",");
required = false;

ConnectionProperty oCachemetadata;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oCachemetadata = (ConnectionProperty) connProps.get(optionLabel);
    oCachemetadata.description = label;
    oCachemetadata.name     = mylabel;
    oCachemetadata.required = required;
    oCachemetadata.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oCachemetadata = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oCachemetadata);
optionName = "BatchSize";
mylabel = "BatchSize";
defaultValue = properties.getProperty(optionName.toLowerCase(), "0").toString();
label = "Specifies the maximum number of rows included in each batch submitted during batch operations.";
myoptions = "".split(",");
required = false;

ConnectionProperty oBatchSize;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oBatchSize = (ConnectionProperty) connProps.get(optionLabel);
    oBatchSize.description = label;
    oBatchSize.name     = mylabel;
    oBatchSize.required = required;
    oBatchSize.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oBatchSize = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oBatchSize);
optionName = "ConnectionLifeTime";
mylabel = "ConnectionLifeTime";
defaultValue = properties.getProperty(optionName.toLowerCase(), "0").toString();
label = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
myoptions = "".split(",");
required = false;

ConnectionProperty oConnectionLifeTime;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oConnectionLifeTime = (ConnectionProperty) connProps.get(optionLabel);
    oConnectionLifeTime.description = label;
    oConnectionLifeTime.name     = mylabel;
    oConnectionLifeTime.required = required;
    oConnectionLifeTime.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oConnectionLifeTime = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oConnectionLifeTime);
optionName = "ConnectOnOpen";
mylabel = "ConnectOnOpen";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
label = "Specifies whether the provider establishes a connection to Sage X3 Cloud immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
myoptions = "".split(",");
required = false;

ConnectionProperty oConnectonopen;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oConnectonopen = (ConnectionProperty) connProps.get(optionLabel);
    oConnectonopen.description = label;
    oConnectonopen.name     = mylabel;
    oConnectonopen.required = required;
    oConnectonopen.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oConnectonopen = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oConnectonopen);
optionName = "MaxRows";
mylabel = "MaxRows";
defaultValue = properties.getProperty(optionName.toLowerCase(), "-1").toString();
label = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
myoptions = "".split(",");
required = false;

ConnectionProperty oMaxRows;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oMaxRows = (ConnectionProperty) connProps.get(optionLabel);
    oMaxRows.description = label;
    oMaxRows.name     = mylabel;
    oMaxRows.required = required;
    oMaxRows.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oMaxRows = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oMaxRows);
optionName = "Other";
mylabel = "Other";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
myoptions = "".split(",");
required = false;

ConnectionProperty oOther;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oOther = (ConnectionProperty) connProps.get(optionLabel);
    oOther.description = label;
    oOther.name     = mylabel;
    oOther.required = required;
    oOther.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oOther = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oOther);
// The display name "Pagesize" lowercases to "pagesize", the same key accepted by connect().
optionName = "Pagesize";
mylabel = "Pagesize";
defaultValue = properties.getProperty(optionName.toLowerCase(), "1000").toString();
label = "Specifies the maximum number of records per page the provider returns when requesting data from Sage X3 Cloud.";
myoptions = "".split(",");
required = false;

ConnectionProperty oPagesize;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oPagesize = (ConnectionProperty) connProps.get(optionLabel);
    oPagesize.description = label;
    oPagesize.name     = mylabel;
    oPagesize.required = required;
    oPagesize.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oPagesize = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oPagesize);
optionName = "PoolIdleTimeout";
mylabel = "PoolIdleTimeout";
defaultValue = properties.getProperty(optionName.toLowerCase(), "60").toString();
label = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
myoptions = "".split(",");
required = false;

ConnectionProperty oPoolIdleTimeout;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oPoolIdleTimeout = (ConnectionProperty) connProps.get(optionLabel);
    oPoolIdleTimeout.description = label;
    oPoolIdleTimeout.name     = mylabel;
    oPoolIdleTimeout.required = required;
    oPoolIdleTimeout.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oPoolIdleTimeout = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oPoolIdleTimeout);
optionName = "PoolMaxSize";
mylabel = "PoolMaxSize";
defaultValue = properties.getProperty(optionName.toLowerCase(), "100").toString();
label = "Specifies the maximum number of connections allowed in the connection pool.";
myoptions = "".split(",");
required = false;

ConnectionProperty oPoolMaxSize;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oPoolMaxSize = (ConnectionProperty) connProps.get(optionLabel);
    oPoolMaxSize.description = label;
    oPoolMaxSize.name     = mylabel;
    oPoolMaxSize.required = required;
    oPoolMaxSize.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oPoolMaxSize = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oPoolMaxSize);
optionName = "PoolMinSize";
mylabel = "PoolMinSize";
defaultValue = properties.getProperty(optionName.toLowerCase(), "1").toString();
label = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
myoptions = "".split(",");
required = false;

ConnectionProperty oPoolMinSize;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oPoolMinSize = (ConnectionProperty) connProps.get(optionLabel);
    oPoolMinSize.description = label;
    oPoolMinSize.name     = mylabel;
    oPoolMinSize.required = required;
    oPoolMinSize.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oPoolMinSize = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oPoolMinSize);
optionName = "PoolWaitTime";
mylabel = "PoolWaitTime";
defaultValue = properties.getProperty(optionName.toLowerCase(), "60").toString();
label = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
myoptions = "".split(",");
required = false;

ConnectionProperty oPoolWaitTime;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oPoolWaitTime = (ConnectionProperty) connProps.get(optionLabel);
    oPoolWaitTime.description = label;
    oPoolWaitTime.name     = mylabel;
    oPoolWaitTime.required = required;
    oPoolWaitTime.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oPoolWaitTime = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oPoolWaitTime);
// Lowercases to "readonly". This default is "false" in lowercase, unlike the "False" of the other
// switches.
optionName = "Readonly";
mylabel = "Readonly";
defaultValue = properties.getProperty(optionName.toLowerCase(), "false").toString();
label = "Toggles read-only access to Sage X3 Cloud from the provider.";
myoptions = "".split(",");
required = false;

ConnectionProperty oReadOnly;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oReadOnly = (ConnectionProperty) connProps.get(optionLabel);
    oReadOnly.description = label;
    oReadOnly.name     = mylabel;
    oReadOnly.required = required;
    oReadOnly.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oReadOnly = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oReadOnly);
optionName = "RTK";
mylabel = "RTK";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
myoptions = "".split(",");
required = false;

ConnectionProperty oRtk;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oRtk = (ConnectionProperty) connProps.get(optionLabel);
    oRtk.description = label;
    oRtk.name     = mylabel;
    oRtk.required = required;
    oRtk.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oRtk = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oRtk);
optionName = "Timeout";
mylabel = "Timeout";
defaultValue = properties.getProperty(optionName.toLowerCase(), "60").toString();
label = "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
myoptions = "".split(",");
required = false;

ConnectionProperty oTimeout;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oTimeout = (ConnectionProperty) connProps.get(optionLabel);
    oTimeout.description = label;
    oTimeout.name     = mylabel;
    oTimeout.required = required;
    oTimeout.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oTimeout = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oTimeout);
optionName = "UseConnectionPooling";
mylabel = "UseConnectionPooling";
defaultValue = properties.getProperty(optionName.toLowerCase(), "False").toString();
label = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
myoptions = "".split(",");
required = false;

ConnectionProperty oUseConnectionPooling;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oUseConnectionPooling = (ConnectionProperty) connProps.get(optionLabel);
    oUseConnectionPooling.description = label;
    oUseConnectionPooling.name     = mylabel;
    oUseConnectionPooling.required = required;
    oUseConnectionPooling.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oUseConnectionPooling = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oUseConnectionPooling);
optionName = "UserDefinedViews";
mylabel = "UserDefinedViews";
defaultValue = properties.getProperty(optionName.toLowerCase(), "").toString();
label = "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.";
myoptions = "".split(",");
required = false;

ConnectionProperty oUserDefinedViews;
optionLabel = optionName.toLowerCase();
if (connProps.containsKey(optionLabel)) {
    oUserDefinedViews = (ConnectionProperty) connProps.get(optionLabel);
    oUserDefinedViews.description = label;
    oUserDefinedViews.name     = mylabel;
    oUserDefinedViews.required = required;
    oUserDefinedViews.choices  = myoptions.length == 1 ? null : myoptions;
} else {
    oUserDefinedViews = new ConnectionProperty(mylabel, defaultValue, required, label, myoptions.length == 1 ? null : myoptions);
}
propInfos.add(oUserDefinedViews);
        // Every entry is turned into a DriverPropertyInfo. Names equal to "user" or "password", in
        // any case, get a trailing space. None of the names added above match, so the rule applies
        // only if such an entry is added.
        ArrayList<DriverPropertyInfo> dpiList = new ArrayList<DriverPropertyInfo>();
        for (int i=0;i<propInfos.size(); i++) {
            ConnectionProperty oConnectionProperty = (ConnectionProperty) propInfos.get(i);
            String label1 = oConnectionProperty.name;
            if (label1.equalsIgnoreCase("user")) {
                label1 = label1 + " ";
            } else if (label1.equalsIgnoreCase("password")) {
                label1 = label1 + " ";
            }
            DriverPropertyInfo dpi = createPropertyInfo(label1, oConnectionProperty.value, oConnectionProperty.required, oConnectionProperty.description, oConnectionProperty.choices);
            dpiList.add(dpi);
        }
        return dpiList.toArray(new DriverPropertyInfo[0]);
    }

    /**
     * Builds the property list from registry rows. Column 0 is the name, 3 the default, 4 a comma
     * list of choices, 5 the description and 6 the required flag.
     */
    private DriverPropertyInfo[] buildPropertyInfos(PropertyDefinitions propDefinitions ) {
        ArrayList<DriverPropertyInfo> dpiList = new ArrayList<DriverPropertyInfo>();

        while (propDefinitions.next()) {
            String optionList = propDefinitions.getColumn(4);
            String[] options = null;
            // Only a list containing a comma becomes choices. A single value, or an empty one,
            // leaves choices null, matching the "length == 1" rule in getPropertyInfo.
            if (optionList.indexOf(",") > -1) {
                options = optionList.split(",");
            }
            // The row is required only when column 6 is "true" in any case; any other text,
            // including an empty string, means not required.
            DriverPropertyInfo dpi = createPropertyInfo(propDefinitions.getColumn(0), propDefinitions.getColumn(3), propDefinitions.getColumn(6).equalsIgnoreCase("true"), propDefinitions.getColumn(5),options);
            dpiList.add(dpi);
        }

        return dpiList.toArray(new DriverPropertyInfo[0]);
    }

    /**
     * Copies one value from "info" into "settings", under copyName in both. The name argument is
     * not read.
     */
    private static void copyProperty(Hashtable settings, String name, Properties info, String copyName, String defVal) {
        Object val = info.get(copyName);
        // "CustomizedLog" is stored as the raw object, only when present. It never gets a default
        // and is never converted to a string.
        if (ConfigUtils.equalsIgnoreCase("CustomizedLog", copyName)) {
            if (info.containsKey(copyName)) {
                settings.put(copyName, val);
            }
        } else
        if (val instanceof InputStream) {
            // InputStream values are kept as objects, so streams passed through Properties are not
            // turned into strings.
            settings.put(copyName, val);
        } else if (info.containsKey(copyName)) {
            // Any other present value is stored through toString(). containsKey guarantees a value
            // exists, since Properties holds no nulls.
            settings.put(copyName, val.toString());
        } else if(null != defVal) {
            settings.put(copyName, defVal);
        }
    }

    /**
     * Like copyProperty without the lookup. Streams are kept as objects, and everything else goes
     * through toString(), so a null value throws NullPointerException.
     */
    private static void putProperty(Hashtable settings, String name, Object value) {
        if (value instanceof InputStream) {
            settings.put(name, value);
        }
        else {
            settings.put(name, value.toString());
        }
    }

    private DriverPropertyInfo createPropertyInfo(String name, String defaultValue, boolean required, String description, String[] options) {
        DriverPropertyInfo result = new DriverPropertyInfo(name, null);

        result.value = defaultValue;
        result.required = required;
        result.description = description;
        result.choices = options;
        return result;
    }

    @Override
    public boolean jdbcCompliant() {
        // Tells JDBC callers that the driver does not claim full JDBC compliance.
        return false;
    }

    /**
     * Mutable holder used only while getPropertyInfo builds its list. The fields are public
     * because entries parsed from the URL get their name, description, required flag and choices
     * overwritten later.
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

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
