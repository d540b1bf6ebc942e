/*
 * Bundles what handling a connected client needs: final references to its context, the server's
 * access control, the schema catalog and the trace log, all set once at construction.
 * AccessControl and Catalog are keyed by schema name in any case and both start with
 * INFORMATION_SCHEMA, which every user may SELECT from and which lists SCHEMATA, TABLES and
 * COLUMNS.
 */
package BrinoVel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A client session of the MySQL-protocol server: its log id, its context (selected database and
 * user), the server with its access control, the catalog of schemas and the log.
 */
class Session {
    private final String logId;
    private final Context context;
    private final Server server;
    private final Catalog catalog;
    private final TraceLog trace;

    Session(String logId, Context context, Server server, Catalog catalog, TraceLog trace) {
        this.logId = logId;
        this.context = context;
        this.server = server;
        this.catalog = catalog;
        this.trace = trace;
    }

    String getLogId() {
        return logId;
    }

    Context getContext() {
        return context;
    }

    Server getServer() {
        return server;
    }

    Catalog getCatalog() {
        return catalog;
    }

    TraceLog getTrace() {
        return trace;
    }

    /** The selected database, null when none is, and the user. */
    static class Context {
        final Database database;
        final User user;

        Context(Database database, User user) {
            this.database = database;
            this.user = user;
        }
    }

    static class Database {
        private final String name;

        Database(String name) {
            this.name = name;
        }

        String getName() {
            return name;
        }
    }

    static class User {
        private final String name;
        private final String host;

        User(String name, String host) {
            this.name = name;
            this.host = host;
        }

        String getName() {
            return name;
        }

        String getHost() {
            return host;
        }
    }

    static class Server {
        final AccessControl accessControl;

        Server(AccessControl accessControl) {
            this.accessControl = accessControl;
        }
    }

    /**
     * Privileges by schema ("*" for all schemas), then by user ("*" for every user). Every user
     * may read INFORMATION_SCHEMA.
     */
    static class AccessControl {
        /**
         * Schema names compare in any case, but user names in the inner map are exact, so grants
         * to Bob and bob stay apart.
         */
        private final Map<String, Map<String, Set<String>>> grants = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        AccessControl() {
            grant("INFORMATION_SCHEMA", "*", "SELECT");
        }

        /**
         * Creates the schema and user entries on first use; granting the same privilege twice
         * leaves one entry.
         */
        void grant(String schema, String user, String privilege) {
            grants.computeIfAbsent(schema, k -> new HashMap<>()).computeIfAbsent(user, k -> new HashSet<>()).add(privilege);
        }

        /**
         * Returns the stored map itself, so changes to it are kept; an unknown schema gets a new
         * empty map that is not stored.
         */
        Map<String, Set<String>> getSchemaPrivileges(String schema) {
            return grants.getOrDefault(schema, new HashMap<>());
        }
    }

    /** A field of a table. */
    static class Field {
        /**
         * The owning table's name, which a caller filters on to list one table, since a schema
         * keeps all its fields in one list.
         */
        final String table;
        final String name;
        final String type;

        Field(String table, String name, String type) {
            this.table = table;
            this.name = name;
            this.type = type;
        }
    }

    /** The fields of one schema's tables. */
    static class SchemaFields {
        /**
         * Fields of every table in the schema share this list in the order added; duplicates are
         * kept.
         */
        private final List<Field> fields = new ArrayList<>();

        List<Field> getFields() {
            return fields;
        }
    }

    /**
     * The schemas by name in any case, INFORMATION_SCHEMA among them.
     */
    static class Catalog {
        private final Map<String, SchemaFields> schemas = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        /**
         * Seeds INFORMATION_SCHEMA with twelve VARCHAR fields: three for SCHEMATA, four for TABLES
         * and five for COLUMNS.
         */
        Catalog() {
            for (String column : new String[]{"CATALOG_NAME", "SCHEMA_NAME", "DEFAULT_CHARACTER_SET_NAME"}) {
                addField("INFORMATION_SCHEMA", "SCHEMATA", column, "VARCHAR");
            }
            for (String column : new String[]{"TABLE_CATALOG", "TABLE_SCHEMA", "TABLE_NAME", "TABLE_TYPE"}) {
                addField("INFORMATION_SCHEMA", "TABLES", column, "VARCHAR");
            }
            for (String column : new String[]{"TABLE_CATALOG", "TABLE_SCHEMA", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE"}) {
                addField("INFORMATION_SCHEMA", "COLUMNS", column, "VARCHAR");
            }
        }

        void addField(String schema, String table, String name, String type) {
            schemas.computeIfAbsent(schema, k -> new SchemaFields()).fields.add(new Field(table, name, type));
        }

        /**
         * As with privileges, an unknown schema yields a fresh empty SchemaFields that is not
         * stored, so fields added to it are lost.
         */
        SchemaFields getSchema(String name) {
            return schemas.getOrDefault(name, new SchemaFields());
        }
    }
}
