package BrinoVel;

import java.util.Map;
import java.util.Set;

/**
 * Checks a user's privileges on one schema: those granted on the schema, to the user or to
 * every user ("*"), and those granted on all schemas.
 */
class PrivilegeChecker {
    private final Session.AccessControl accessControl;
    private final Map<String, Set<String>> schemaPrivileges;

    private PrivilegeChecker(Session.AccessControl accessControl, Map<String, Set<String>> schemaPrivileges) {
        this.accessControl = accessControl;
        this.schemaPrivileges = schemaPrivileges;
    }

    static PrivilegeChecker forSchema(Session.AccessControl accessControl, Map<String, Set<String>> schemaPrivileges) {
        return new PrivilegeChecker(accessControl, schemaPrivileges);
    }

    boolean isGranted(String user, String privilege) {
        return privilege == null || holds(schemaPrivileges, user, privilege)
            || holds(accessControl.getSchemaPrivileges("*"), user, privilege);
    }

    private static boolean holds(Map<String, Set<String>> grants, String user, String privilege) {
        for (String grantee : new String[]{user, "*"}) {
            Set<String> granted = grants.get(grantee);
            if (granted != null && (granted.contains(privilege) || granted.contains("ALL"))) {
                return true;
            }
        }
        return false;
    }
}
