package BrinoVel;

/**
 * Applies a request's properties to its context: the X-API-Key header (only where user
 * credentials are permitted) and the timeout in seconds.
 */
class PropertyApplier {
    static void apply(ExecutionContext context, PropertySet properties, boolean userCredentialsPermitted) {
        String key = properties.get("xapikey");
        if (userCredentialsPermitted && !ConfigUtils.isNullOrEmpty(key)) {
            context.headers.put("X-API-Key", key);
        }
        context.timeoutSeconds = ConfigUtils.toInt(properties.get("timeout"), 60);
    }
}
