/*
 * Supplies a fixed catalogue of connection settings as one flat String array, written as
 * consecutive 19-value rows with one row per setting. Callers reach it through the static instance
 * and the PropertySource method getPropertyMetadata. When that method's per-object cache field is
 * empty, it asks OsUtils for the operating-system name, uses the answer to choose two defaults,
 * fills the array and stores it before returning it. No other state is shared, and nothing has to
 * be called beforehand.
 */
package BrinoVel;

/**
 * Holds the flat connection-property table for Sage X3 Cloud and serves it through
 * PropertySource.getPropertyMetadata(). The table is built on first request and then kept, so what the
 * method returns depends on the platform seen by that first call.
 */
class SageX3CloudProperties implements PropertySource {

/**
 * Created during class initialization, so it exists before any caller asks for metadata. The cache
 * lives in the instance, not in a static field. Callers that go through this reference therefore
 * share one table. An object made with new SageX3CloudProperties() in the same package starts with
 * its own empty cache and runs its own platform check on its first call. The field is public and
 * not final, so other code can assign a different object to it, and later callers then read that
 * object's cache instead.
 */
public static SageX3CloudProperties instance = new SageX3CloudProperties();
/**
 * Starts null and is set exactly once, by the first getPropertyMetadata() call. After that, every call
 * returns this same array object rather than a new one, so a caller that writes into it changes
 * what every later caller reads.
 */
private String[] properties;

/**
 * Implements the PropertySource contract by returning the whole catalogue in one array rather than
 * one setting at a time. Because every row is 19 values long, a setting's name sits at an index
 * that is a multiple of 19, and the 18 values after it belong to the same row. The result is never
 * null: the first call assigns a freshly built array to the field and returns it, and every later
 * call returns that field. After the first build, a call costs one field read, runs no platform
 * detection and allocates nothing.
 */
@Override
public String[] getPropertyMetadata() {
    // Once the field is filled, this branch skips everything below, so the OsUtils lookups and the
    // array construction do not run again for this object. If OsUtils later reported a different
    // operating-system name, the OAuthSettingsLocation and ProxyAutoDetect defaults would still
    // reflect the first answer. Nothing shown here resets the field to null, so the table stays
    // for the life of the object.
    if (properties != null) {
      return properties;
    }

    // isUnix decides first in both platform-dependent defaults, because each ternary in the array
    // tests it before isMac. When it is true, OAuthSettingsLocation defaults to a forward-slash
    // file path under %APPDATA% and ProxyAutoDetect defaults to "False", whatever isMac holds.
    // OsUtils.isOsNamed does the matching against the name returned by OsUtils.getOsName(), so the
    // rule for what counts as Unix is defined there, not here. Both flags are local and are used
    // only inside the array initializer.
    boolean isUnix = OsUtils.isOsNamed("Unix", OsUtils.getOsName());
    boolean isMac = OsUtils.isOsNamed("Mac", OsUtils.getOsName());

    // Rows are not separate objects, so position alone ties values together. Within a row, the 1st
    // value is the setting name and the 16th repeats it. The 3rd is String, int or boolean, and
    // the 4th is the default, such as "600" for CacheTolerance. The 5th holds comma-separated
    // allowed values when there are any, such as NONE,TUNNEL,SOCKS4,SOCKS5 for FirewallType, and
    // the 6th holds the description. Adding or dropping one value in any row shifts every later
    // row out of step, so a new setting needs all 19 values, including empty strings. The Audience
    // row is split across two source lines but still holds 19 values.
    properties = new String[] {

      "Audience",
"Audience","String","","",
"Specifies the audience parameter for the OAuth token request.","false","OAuth","true","","6","1","AuthScheme=OAuthClient","","","Audience","RequiredBasic","","",
"AuthScheme","Auth Scheme","String","OAuthClient","OAuthClient","Specifies the type of authentication to use when connecting to Sage X3 Cloud.","false","Authentication","true","","3","1","","","","AuthScheme","RequiredBasic","","",
"AutoCache","Auto Cache","boolean","False","","Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.","false","Caching","true","","1","40","","","","AutoCache","","","",
"BatchSize","Batch Size","int","0","","Specifies the maximum number of rows included in each batch submitted during batch operations.","false","","true","","","99","","","","BatchSize","","","",
"BrowsableSchemas","Browsable Schemas","String","","","Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .","false","Schema","true","","2","35","","","","BrowsableSchemas","","","",
"CacheConnection","Cache Connection","String","","","Specifies the connection string for the specified cache database.","false","Caching","true","","5","40","","","","CacheConnection","","","",
"CacheDriver","Cache Driver","String","","","The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.","false","Caching","true","","3","40","","","","CacheDriver","","","",
"CacheLocation","Cache Location","String","%APPDATA%\\Acme\\SageX3Cloud Data Provider","","Specifies the path to the cache when caching to a file.","false","Caching","true","","10","40","","","FOLDERSELECTOR","CacheLocation","","","",
"CacheMetadata","Cache Metadata","boolean","False","","Determines whether the provider caches table metadata to a file-based cache database.","false","Caching","true","","20","40","","","","CacheMetadata","","","",
"CacheProvider","Cache Provider","String","","","The namespace of an ADO.NET provider. The specified provider is used as the target database for all caching operations.","false","Caching","true","","2","40","","","","CacheProvider","","","",
"CacheTolerance","Cache Tolerance","int","600","","Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.","false","Caching","true","","15","40","","","","CacheTolerance","","","",
"ConnectOnOpen","Connect On Open","boolean","False","","Specifies whether the provider establishes a connection to Sage X3 Cloud immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.","false","","true","","","99","","","","ConnectOnOpen","","","",
"DefaultDomain","Default Domain","String","","","This property is used for the Oracle Database Gateway for ODBC.","false","","true","","","","","","","DefaultDomain","","","",
"EnableForeignKeyDetection","Enable Foreign Key Detection","boolean","false","","Whether to detect the foreign keys in ODBC.","false","","true","","","","","","","EnableForeignKeyDetection","","","",
"FirewallAutoDetect","Firewall Auto Detect","boolean","False","","Specifies whether the provider detects proxy settings from the environment, rather than using the firewall connection properties you specify manually.","false","Firewall","true","","1","25","","","","FirewallAutoDetect","","","",
"FirewallPassword","Firewall Password","String","","","Specifies the password of the user account authenticating to a proxy-based firewall.","false","Firewall","true","PASSWORD","6","25","","","","FirewallPassword","","","",
"FirewallPort","Firewall Port","int","0","","Specifies the TCP port to be used for a proxy-based firewall.","false","Firewall","true","","4","25","","","","FirewallPort","","","",
"FirewallServer","Firewall Server","String","","","Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.","false","Firewall","true","","3","25","","","","FirewallServer","","","",
"FirewallType","Firewall Type","String","NONE","NONE,TUNNEL,SOCKS4,SOCKS5","Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.","false","Firewall","true","","2","25","","","","FirewallType","","","",
"FirewallUser","Firewall User","String","","","Identifies the user ID of the account authenticating to a proxy-based firewall.","false","Firewall","true","","5","25","","","","FirewallUser","","","",
"Folder","Folder","String","","","Specifies the Sage X3 Cloud folder to use for the connection.","true","Connection","true","","7","2","","","","Folder","RequiredBasic","SEED","",
"Folders","Folders","String","","","Specifies a comma-separated list of Sage X3 Cloud folders to expose as schemas.","false","Connection","true","","8","2","","","","Folders","UnrequiredBasic","SEED,PERF","",
"IncludeDualTable","Include Dual Table","boolean","False","","Set this property to mock the Oracle DUAL table for better compatibility with Oracle database.","false","","true","","","99","","","","IncludeDualTable","","","",
"InitiateOAuth","Initiate OAuth","String","GETANDREFRESH","OFF,REFRESH,GETANDREFRESH","Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.","false","OAuth","true","","1","10","AuthScheme=OAuthClient","","CISAUTHCAT","InitiateOAuth","","","",
"LimitKeySize","Limit Key Size","int","255","","The maximum length of a primary key column.","false","","true","","","99","","","","LimitKeySize","","","",
"Location","Location","String","%APPDATA%\\Acme\\SageX3Cloud Data Provider\\Schema","","Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.","false","Schema","true","","1","35","","","DEFAULT FOLDERSELECTOR","Location","","","",
"Logfile","Logfile","String","","","Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.","false","Logging","true","","1","30","","","FILESELECTOR","Logfile","","","",
"LogModules","Log Modules","String","","","Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.","false","Logging","true","","6","30","","","","LogModules","","","",
"MapBigintToVarchar","Map Bigint To Varchar","boolean","False","","This property controls whether or not the bigint type maps to SQL_VARCHAR instead of SQL_BIGINT. This property is false by default.","false","","true","","","99","","","","MapBigintToVarchar","","","",
"MapToInt","Map To Int","boolean","False","","This property controls whether or not the long type maps to SQL_INTEGER instead of SQL_BIGINT. This property is false by default.","false","","true","","","99","","","","MapToInt","","","",
"MapToLongVarchar","Map To Long Varchar","int","-1","","This property controls whether or not a column is returned as SQL_LONGVARCHAR.","false","","true","","","99","","","","MapToLongVarchar","","","",
"MapToWVarchar","Map To WVarchar","boolean","True","","This property controls whether or not string types map to SQL_WVARCHAR instead of SQL_VARCHAR. This property is set by default.","false","","true","","","99","","","","MapToWVarchar","","","",
"MaximumColumnSize","Maximum Column Size","int","16000","","The maximum column size.","false","","true","","","99","","","","MaximumColumnSize","","","",
"MaxLogFileCount","Max Log File Count","int","-1","","Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.","false","Logging","true","","11","30","","","","MaxLogFileCount","","","",
"MaxLogFileSize","Max Log File Size","String","100MB","","Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.","false","Logging","true","","10","30","","","","MaxLogFileSize","","","",
"MaxRows","Max Rows","int","-1","","Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.","false","","true","","","99","","","","MaxRows","","","",
"OAuthAccessToken","OAuth Access Token","String","","","Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.","false","OAuth","true","SENSITIVE","5","10","InitiateOAuth=REFRESH,OFF","true","OAUTHREQ UNREQUIREDJITTERBIT   CISAUTHCAT","OAuthAccessToken","","","true",
"OAuthAccessTokenUrl","OAuth Access Token Url","String","","","Specifies the URL of the OAuth token endpoint for Sage X3 Cloud.","true","OAuth","true","","5","1","AuthScheme=OAuthClient","","","OAuthAccessTokenUrl","RequiredBasic","https://auth-domain/oauth/token","",
"OAuthClientId","OAuth Client Id","String","","","Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.","false","OAuth","true","","3","10","AuthScheme=OAuthClient","","OAUTHFIELD UNREQUIREDJITTERBIT  CISAUTHCAT","OAuthClientId","RequiredBasic","","",
"OAuthClientSecret","OAuth Client Secret","String","","","Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).","false","OAuth","true","SENSITIVE","4","10","AuthScheme=OAuthClient","","OAUTHFIELD UNREQUIREDJITTERBIT  CISAUTHCAT","OAuthClientSecret","RequiredBasic","","",
"OAuthExpiresIn","OAuth Expires In","String","","","Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.","false","OAuth","true","","37","10","AuthScheme=OAuthClient","true","UNREQUIREDJITTERBIT CISAUTHCAT","OAuthExpiresIn","","","true",
"OAuthSettingsLocation","OAuth Settings Location","String",isUnix? "%APPDATA%/Acme/SageX3Cloud Data Provider/OAuthSettings.txt": isMac? "%APPDATA%/Acme/SageX3Cloud Data Provider/OAuthSettings.txt": "registry://%DSN%","","Specifies the location of the settings file where OAuth values are saved.","false","OAuth","true","","10","10","AuthScheme=OAuthClient","","CISAUTHCAT FILESELECTOR","OAuthSettingsLocation","","","",
"OAuthTokenTimestamp","OAuth Token Timestamp","String","","","Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.","false","OAuth","true","","40","10","AuthScheme=OAuthClient","true","UNREQUIREDJITTERBIT CISAUTHCAT","OAuthTokenTimestamp","","","",
"Offline","Offline","boolean","False","","Gets the data from the specified cache database instead of live Sage X3 Cloud data.","false","Caching","true","","16","40","","","","Offline","","","",
"Other","Other","String","","","Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.","false","","true","","","99","","","","Other","","","",
"Pagesize","Pagesize","int","1000","","Specifies the maximum number of records per page the provider returns when requesting data from Sage X3 Cloud.","false","","true","","","","","","","Pagesize","","","",
"ProxyAuthScheme","Proxy Auth Scheme","String","BASIC","BASIC,DIGEST,NONE,NEGOTIATE,NTLM","Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.","false","Proxy","true","","4","26","","","","ProxyAuthScheme","","","",
"ProxyAutoDetect","Proxy Auto Detect","boolean",isUnix? "False": isMac? "True": "True","","Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.","false","Proxy","true","","1","26","","","","ProxyAutoDetect","","","",
"ProxyExceptions","Proxy Exceptions","String","","","Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.","false","Proxy","true","","10","26","","","","ProxyExceptions","","","",
"ProxyPassword","Proxy Password","String","","","Specifies the password of the user specified in the ProxyUser connection property.","false","Proxy","true","PASSWORD","6","26","","","","ProxyPassword","","","",
"ProxyPort","Proxy Port","int","80","","Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.","false","Proxy","true","","3","26","","","","ProxyPort","","","",
"ProxyServer","Proxy Server","String","","","Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.","false","Proxy","true","","2","26","","","","ProxyServer","","","",
"ProxySSLType","Proxy SSL Type","String","AUTO","AUTO,ALWAYS,NEVER,TUNNEL","Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.","false","Proxy","true","","7","26","","","","ProxySSLType","","","",
"ProxyUser","Proxy User","String","","","Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.","false","Proxy","true","","5","26","","","","ProxyUser","","","",
"Readonly","Readonly","boolean","false","","Toggles read-only access to Sage X3 Cloud from the provider.","false","","true","","","99","","","","Readonly","","","",
"RTK","RTK","String","","","Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.","false","","true","","","99","","","","RTK","","","",
"SSLServerCert","SSL Server Cert","String","","","Specifies the certificate to be accepted from the server when connecting using TLS/SSL.","false","SSL","true","SENSITIVE","11","20","","","MULTILINE","SSLServerCert","","","",
"Tables","Tables","String","","","Specifies the list of tables you want reported in the metadata, instead of retrieving all the available tables from the data source. For example, Tables=TableA,TableB,TableC.","false","Schema","true","","3","35","","","","Tables","","","",
"Timeout","Timeout","int","60","","Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.","false","","true","","","99","","","ASTERIABASIC","Timeout","","","",
"UpperCaseIdentifiers","Upper Case Identifiers","boolean","False","","This property reports all identifiers in uppercase. This is the default for Oracle databases and thus allows better integration with Oracle tools such as the Oracle Database Gateway.","false","","true","","","99","","","","UpperCaseIdentifiers","","","",
"URL","URL","String","","","Specifies the base URL of the Sage X3 Cloud server.","true","Authentication","true","","1","1","","","","URL","RequiredBasic","https://x3server/","",
"UserDefinedViews","User Defined Views","String","","","Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.","false","","true","","","","","","","UserDefinedViews","","","",
"Verbosity","Verbosity","String","1","","Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.","false","Logging","true","","5","30","","","","Verbosity","","","",
"Views","Views","String","","","Specifies the list of views you want reported in the metadata, instead of retrieving all the available views from the data source. For example, Views=ViewA,ViewB,ViewC.","false","Schema","true","","4","35","","","","Views","","","",
"XAPIKey","XAPI Key","String","","","Specifies the X-API-Key used to authenticate with Sage X3 Cloud.","false","Authentication","true","SENSITIVE","2","1","","","","XAPIKey","RequiredBasic","","",
"AllowNormalizeBitAsBool","Allow Normalize Bit As Bool","boolean","false","","","false","","false","","","","","","","AllowNormalizeBitAsBool","","","",
"AllowReadOnlyColumnsInUpdate","Allow Read Only Columns In Update","boolean","false","","","false","","false","","","","","","","AllowReadOnlyColumnsInUpdate","","","",
"AppendZeroSuffixToDecimal","Append Zero Suffix To Decimal","boolean","True","","","false","","false","","","","","","","AppendZeroSuffixToDecimal","","","",
"BooleanAsBit","Boolean As Bit","boolean","True","","","false","","false","","","","","","","BooleanAsBit","","","",
"BooleanColumnSize","Boolean Column Size","String","","","","false","","false","","","","","","","BooleanColumnSize","","","",
"CacheCommandTimeout","Cache Command Timeout","String","300","","","false","Caching","false","","50","40","","","","CacheCommandTimeout","","","",
"CacheDbHasPoolingEnabled","Cache Db Has Pooling Enabled","boolean","false","","","false","","false","","","","","","","CacheDbHasPoolingEnabled","","","",
"CacheOptions","Cache Options","String","","","","false","Caching","false","","53","40","","","","CacheOptions","","","",
"CacheSchema","Cache Schema","String","","","","false","Caching","false","","25","40","","","","CacheSchema","","","",
"CacheStatusConnection","Cache Status Connection","String","","","","false","Caching","false","","54","40","","","","CacheStatusConnection","","","",
"CacheStatusProvider","Cache Status Provider","String","","","","false","Caching","false","","55","40","","","","CacheStatusProvider","","","",
"CacheTransactionSize","Cache Transaction Size","String","","","","false","Caching","false","","56","40","","","","CacheTransactionSize","","","",
"Charset","Charset","String","","","","false","","false","","","","","","","Charset","","","",
"CheckPromptMode","Check Prompt Mode","boolean","True","","","false","","false","","","","","","","CheckPromptMode","","","",
"Class","Class","String","","","","false","","false","","","","","","","Class","","","",
"ClientCulture","Client Culture","String","","","","false","","false","","","","","","","ClientCulture","","","",
"ConnectTimeout","Connect Timeout","String","","","","false","","false","","","","","","","ConnectTimeout","","","",
"ContentBidiFormatStr","Content Bidi Format Str","String","","","","false","","false","","","","","","","ContentBidiFormatStr","","","",
"ConvertDatetimeToGMT","Convert Datetime To GMT","boolean","","","","false","","false","","","","","","","ConvertDatetimeToGMT","","","",
"Culture","Culture","String","","","","false","","false","","","","","","","Culture","","","",
"CustomizedDefaultCatalogName","Customized Default Catalog Name","String","","","","false","","false","","","","","","","CustomizedDefaultCatalogName","","","",
"CustomizedDefaultSchemaName","Customized Default Schema Name","String","","","","false","","false","","","","","","","CustomizedDefaultSchemaName","","","",
"CustomizedLog","Customized Log","String","","","","false","","false","","","","","","","CustomizedLog","","","",
"Database","Database","String","","","","false","","false","","","","","","","Database","","","",
"DateStringFormat","Date String Format","String","","","","false","","false","","","","","","","DateStringFormat","","","",
"DateTimeStringFormat","Date Time String Format","String","","","","false","","false","","","","","","","DateTimeStringFormat","","","",
"DbTable","Db Table","String","","","","false","Spark","false","","1","51","","","","DbTable","","","",
"DecimalRoundingMode","Decimal Rounding Mode","String","HalfEven","HalfEven,HalfUp","","false","","false","","","","","","","DecimalRoundingMode","","","",
"DefaultBinarySize","Default Binary Size","String","","","","false","","false","","","","","","","DefaultBinarySize","","","",
"DefaultColumnSize","Default Column Size","String","","","","false","","false","","","","","","","DefaultColumnSize","","","",
"DefaultDecimalPrecision","Default Decimal Precision","String","","","","false","","false","","","","","","","DefaultDecimalPrecision","","","",
"DefaultDecimalScale","Default Decimal Scale","String","","","","false","","false","","","","","","","DefaultDecimalScale","","","",
"DefaultLongVarcharColumnSize","Default Long Varchar Column Size","String","","","","false","","false","","","","","","","DefaultLongVarcharColumnSize","","","",
"DefaultTimestampScale","Default Timestamp Scale","String","","","","false","","false","","","","","","","DefaultTimestampScale","","","",
"DisableTelemetry","Disable Telemetry","String","","","","false","","false","","","","","","","DisableTelemetry","","","",
"Driver","Driver","String","","","","false","","false","","","","","","","Driver","","","",
"DriverConfigOnly","Driver Config Only","String","","","","false","","false","","","","","","","DriverConfigOnly","","","",
"EmptyDateValue","Empty Date Value","String","","","","false","","false","","","","","","","EmptyDateValue","","","",
"EnabledScriptTypes","Enabled Script Types","String","","","","false","","false","","","99","","","","EnabledScriptTypes","","","",
"EnableExecSpSchemaOnlyQuery","Enable Exec Sp Schema Only Query","boolean","false","","","false","","false","","","","","","","EnableExecSpSchemaOnlyQuery","","","",
"EnableLooseCriteriaEvaluation","Enable Loose Criteria Evaluation","boolean","false","","","false","","false","","","","","","","EnableLooseCriteriaEvaluation","","","",
"EnableMultipeSyncs","Enable Multipe Syncs","boolean","false","","","false","","false","","","","","","","EnableMultipeSyncs","","","",
"EnablePowerBICriteriaModifier","Enable Power BI Criteria Modifier","boolean","false","","","false","","false","","","","","","","EnablePowerBICriteriaModifier","","","",
"EncAlgo","Enc Algo","String","","","","false","","false","","","","","","","EncAlgo","","","",
"EncIV","Enc IV","String","","","","false","","false","","","","","","","EncIV","","","",
"EncKey","Enc Key","String","","","","false","","false","","","","","","","EncKey","","","",
"EncKeyLen","Enc Key Len","String","","","","false","","false","","","","","","","EncKeyLen","","","",
"ExcludeEmbeddedSchemas","Exclude Embedded Schemas","boolean","False","","","false","","false","","","","","","","ExcludeEmbeddedSchemas","","","",
"ExecuteStoredProcForSchema","Execute Stored Proc For Schema","boolean","True","","","false","","false","","","","","","","ExecuteStoredProcForSchema","","","",
"FetchSize","Fetch Size","int","","","","false","Spark","false","","3","51","","","","FetchSize","","","",
"HideConnectionStringInLog","Hide Connection String In Log","boolean","False","","","false","","false","","","","","","","HideConnectionStringInLog","","","",
"HideCustomerDataInExceptions","Hide Customer Data In Exceptions","boolean","False","","","false","","false","","","","","","","HideCustomerDataInExceptions","","","",
"HideProperties","Hide Properties","String","","","","false","","false","","","99","","","","HideProperties","","","",
"HTTPVersion","HTTP Version","String","1.1","","","false","","false","","","99","","","","HTTPVersion","","","",
"IdentifierQuoteString","Identifier Quote String","String","","","","false","","false","","","","","","","IdentifierQuoteString","","","",
"IgnoreTypeErrors","Ignore Type Errors","String","","","","false","","false","","","","","","","IgnoreTypeErrors","","","",
"IgnoreTypes","Ignore Types","String","","","","false","","false","","","","","","","IgnoreTypes","","","",
"IncludeSpResultColumns","Include Sp Result Columns","boolean","False","","","false","","false","","","","","","","IncludeSpResultColumns","","","",
"IncludeSynonyms","Include Synonyms","String","","","","false","","false","","","","","","","IncludeSynonyms","","","",
"InvariantDecimalString","Invariant Decimal String","boolean","False","","","false","","false","","","","","","","InvariantDecimalString","","","",
"Jar","Jar","String","","","","false","","false","","","","","","","Jar","","","",
"JavaTrustStorePassword","Java Trust Store Password","String","","","","false","","false","","","","","","","JavaTrustStorePassword","","","",
"JavaTrustStorePath","Java Trust Store Path","String","","","","false","","false","","","","","","","JavaTrustStorePath","","","",
"JavaTrustStoreProvider","Java Trust Store Provider","String","","","","false","","false","","","","","","","JavaTrustStoreProvider","","","",
"JavaTrustStoreType","Java Trust Store Type","String","","","","false","","false","","","","","","","JavaTrustStoreType","","","",
"JdbcDriverClassName","Jdbc Driver Class Name","String","","","","false","","false","","","","","","","JdbcDriverClassName","","","",
"JdbcURL","Jdbc URL","String","","","","false","","false","","","","","","","JdbcURL","","","",
"LogPrefix","Log Prefix","String","","","","false","Logging","false","","20","30","","","","LogPrefix","","","",
"MaxBinarySize","Max Binary Size","String","","","","false","","false","","","","","","","MaxBinarySize","","","",
"MaxKeyColumnSize","Max Key Column Size","String","","","","false","","false","","","","","","","MaxKeyColumnSize","","","",
"MaxPrecision","Max Precision","String","","","","false","","false","","","","","","","MaxPrecision","","","",
"MaxThreads","Max Threads","String","2","","","false","","false","","","","","","","MaxThreads","","","",
"MetadataBidiFormatStr","Metadata Bidi Format Str","String","","","","false","","false","","","","","","","MetadataBidiFormatStr","","","",
"MetadataSources","Metadata Sources","String","ALL","ALL,User","","false","","false","","","","","","","MetadataSources","","","",
"MinimumDateTime","Minimum Date Time","boolean","","","","false","","false","","","","","","","MinimumDateTime","","","",
"OAuthEncryptKey","OAuth Encrypt Key","String","","","","false","OAuth","false","SENSITIVE","60","10","","","","OAuthEncryptKey","","","",
"OAuthGrantType","OAuth Grant Type","String","CODE","CODE,CLIENT,PASSWORD,IMPLICIT,SAML_1","","false","OAuth","false","","20","10","AuthScheme=OAuthClient","","CISAUTHCAT","OAuthGrantType","","","",
"OAuthRefreshContext","OAuth Refresh Context","String","","","","false","OAuth","false","","","","","true","","OAuthRefreshContext","","","",
"OdaDriverClass","Oda Driver Class","String","","","","false","","false","","","","","","","OdaDriverClass","","","",
"OdaJndiName","Oda Jndi Name","String","","","","false","","false","","","","","","","OdaJndiName","","","",
"OdaPassword","Oda Password","String","","","","false","","false","PASSWORD","","","","","","OdaPassword","","","",
"OdaPropertyConfigId","Oda Property Config Id","String","","","","false","","false","","","","","","","OdaPropertyConfigId","","","",
"OdaURL","Oda URL","String","","","","false","","false","","","","","","","OdaURL","","","",
"OdaUser","Oda User","String","","","","false","","false","","","","","","","OdaUser","","","",
"OEMKey","OEM Key","String","","","","false","","false","SENSITIVE","","","","","","OEMKey","","","",
"PlatformSSLValidatorMode","Platform SSL Validator Mode","String","ChainAndHostname","ChainAndHostname,ChainOnly,None","","false","","false","","","","","","","PlatformSSLValidatorMode","","","",
"PLI","PLI","String","","","","false","","false","SENSITIVE","","","","","","PLI","","","",
"PreferredDateFormats","Preferred Date Formats","String","","","","false","","false","","","","","","","PreferredDateFormats","","","",
"PreferredTimeFormats","Preferred Time Formats","String","","","","false","","false","","","","","","","PreferredTimeFormats","","","",
"PreloadDataLocation","Preload Data Location","String","","","","false","","false","","","","","","FILESELECTOR","PreloadDataLocation","","","",
"Prompt","Prompt","String","","","","false","","false","","","","","","","Prompt","","","",
"ProviderPermissions","Provider Permissions","String","All","","","false","","false","","","","","","","ProviderPermissions","","","",
"PWD","PWD","String","","","","false","","false","PASSWORD","","","","","","PWD","","","",
"Query","Query","String","","","","false","Spark","false","","2","51","","","","Query","","","",
"QueryCache","Query Cache","String","","","","false","Caching","false","","57","40","","","","QueryCache","","","",
"QueryEngineMode","Query Engine Mode","String","CaseInsensitive","CaseInsensitive,CaseSensitive","","false","","false","","","","","","","QueryEngineMode","","","",
"RefreshMetadataOnSchemaDiscovery","Refresh Metadata On Schema Discovery","boolean","False","","","false","","false","","","","","","","RefreshMetadataOnSchemaDiscovery","","","",
"RemarksReporting","Remarks Reporting","String","","","","false","","false","","","","","","","RemarksReporting","","","",
"ReplaceInvalidDatesWithNull","Replace Invalid Dates With Null","boolean","False","","","false","","false","","","","","","","ReplaceInvalidDatesWithNull","","","",
"ReplaceInvalidValuesWithNull","Replace Invalid Values With Null","boolean","False","","","false","","false","","","","","","","ReplaceInvalidValuesWithNull","","","",
"ReplicateIgnoreDeletedErrors","Replicate Ignore Deleted Errors","boolean","False","","","false","Caching","false","","58","40","","","","ReplicateIgnoreDeletedErrors","","","",
"ReplicateInterval","Replicate Interval","String","","","","false","Caching","false","","59","40","","","","ReplicateInterval","","","",
"ReplicateStartDate","Replicate Start Date","String","","","","false","Caching","false","","60","40","","","","ReplicateStartDate","","","",
"ReportMetadataExceptions","Report Metadata Exceptions","String","None","None,Fatal,All","","false","","false","","","","","","","ReportMetadataExceptions","","","",
"RequireSecureHTTPTransport","Require Secure HTTP Transport","boolean","false","","","false","","false","","1","99","","","","RequireSecureHTTPTransport","","","",
"ReturnCatalog","Return Catalog","boolean","","","","false","","false","","","","","","","ReturnCatalog","","","",
"ReturnSchema","Return Schema","boolean","","","","false","","false","","","","","","","ReturnSchema","","","",
"ReturnViewsAsTables","Return Views As Tables","String","","","","false","","false","","","","","","","ReturnViewsAsTables","","","",
"RowSetBuffer","Row Set Buffer","String","Memory","Memory,Disk","","false","","false","","","","","","","RowSetBuffer","","","",
"RowSetBufferTempDir","Row Set Buffer Temp Dir","String","","","","false","","false","","","","","","","RowSetBufferTempDir","","","",
"SchemaCacheDuration","Schema Cache Duration","String","3600","","","false","","false","","","","","","","SchemaCacheDuration","","","",
"Scope","Scope","String","","","","false","OAuth","false","","16","10","AuthScheme=OAuthClient","","","Scope","","","",
"SelectMethod","Select Method","String","","","","false","","false","","","","","","","SelectMethod","","","",
"Serialization.Format","Serialization.Format","String","","","","false","Spark","false","","4","51","","","","Serialization.Format","","","",
"SetBigStringTryClob","Set Big String Try Clob","boolean","","","","false","","false","","","","","","","SetBigStringTryClob","","","",
"SQLDBMSName","SQLDBMS Name","String","","","","false","","false","","","","","","","SQLDBMSName","","","",
"SSLCert","SSL Cert","String","","","","false","","false","SENSITIVE","","","","","MULTILINE","SSLCert","","","",
"SupportAccessLinkedMode","Support Access Linked Mode","boolean","True","","","false","","false","","","","","","","SupportAccessLinkedMode","","","",
"SupportEnhancedSQL","Support Enhanced SQL","boolean","true","","","false","","false","","","99","","","","SupportEnhancedSQL","","","",
"SupportNativeDataType","Support Native Data Type","boolean","False","","","false","","false","","","","","","","SupportNativeDataType","","","",
"SupportsCatalogsInTableDefinitions","Supports Catalogs In Table Definitions","boolean","False","","","false","","false","","","","","","","SupportsCatalogsInTableDefinitions","","","",
"SupportsSchemasInTableDefinitions","Supports Schemas In Table Definitions","boolean","False","","","false","","false","","","","","","","SupportsSchemasInTableDefinitions","","","",
"TestPooledConnection","Test Pooled Connection","boolean","False","","","false","","false","","","99","","","","TestPooledConnection","","","",
"ThrowsKeyNotFound","Throws Key Not Found","boolean","false","","","false","","false","","","","","","","ThrowsKeyNotFound","","","",
"TimeStringFormat","Time String Format","String","","","","false","","false","","","","","","","TimeStringFormat","","","",
"TokenStoreContext","Token Store Context","String","","","","false","OAuth","false","","","","","","","TokenStoreContext","","","",
"TransactionAsBatch","Transaction As Batch","boolean","false","","","false","","false","","","","","","","TransactionAsBatch","","","",
"UID","UID","String","","","","false","","false","","","","","","","UID","","","",
"UseCacheInAccessLinkedMode","Use Cache In Access Linked Mode","String","","","","false","","false","","","","","","","UseCacheInAccessLinkedMode","","","",
"UseColumnLabelAsColumnName","Use Column Label As Column Name","boolean","false","","","false","","false","","","","","","","UseColumnLabelAsColumnName","","","",
"UseInternalSecurityAPI","Use Internal Security API","boolean","","","","false","","false","","","","","","","UseInternalSecurityAPI","","","",
"UsePlatformSSLValidator","Use Platform SSL Validator","boolean","","","","false","","false","","","","","","","UsePlatformSSLValidator","","","",
"UserAgent","User Agent","String","","","","false","","false","","","","","","","UserAgent","","","",
"UserId","User Id","String","","","","false","","false","","","","","","","UserId","","","",
"Username","Username","String","","","","false","","false","","","","","","","Username","","","",
"UserViewsSchemaName","User Views Schema Name","String","","","","false","","false","","","","","","","UserViewsSchemaName","","","",
"ValidateStoredProcedureParameters","Validate Stored Procedure Parameters","boolean","True","","","false","","false","","","","","","","ValidateStoredProcedureParameters","","","",
"WebServerTimeout","Web Server Timeout","int","120","","","false","OAuth","false","","","","","","","WebServerTimeout","","","",
    };

    // Returns the array just built, which is the same object the cache check will return on later
    // calls. In each row, the 7th value is "true" only for Folder, OAuthAccessTokenUrl and URL.
    // The 8th is a group label such as Caching or Proxy. The 9th is "true" for the described rows
    // from Audience to XAPIKey and "false" for the undescribed rows after them. The 10th is a
    // marker such as PASSWORD or SENSITIVE, or empty. The 12th repeats within a group: 25 for
    // every Firewall row and 26 for every Proxy row. The 13th holds a condition such as
    // AuthScheme=OAuthClient, and the 17th holds a value such as RequiredBasic.
    return properties;
  }
}
