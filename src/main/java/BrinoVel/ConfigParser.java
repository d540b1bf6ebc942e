package BrinoVel;

import java.util.Hashtable;

/**
 * Parses connection strings.
 */
class ConfigParser {
    /**
     * Parses "Name=Value;Name2='a;b';Name3=\"x\"" into a table. Quotes are removed; a doubled
     * quote inside quotes stands for one. Keys keep their case.
     */
    static Hashtable parse(String connectString) {
        Hashtable result = new Hashtable();
        if (connectString == null) {
            return result;
        }
        int i = 0;
        int n = connectString.length();
        while (i < n) {
            int eq = connectString.indexOf('=', i);
            int semi = connectString.indexOf(';', i);
            if (eq < 0 || (semi >= 0 && semi < eq)) {
                i = semi < 0 ? n : semi + 1;
                continue;
            }
            String key = connectString.substring(i, eq).trim();
            i = eq + 1;
            while (i < n && connectString.charAt(i) == ' ') {
                i++;
            }
            StringBuilder value = new StringBuilder();
            if (i < n && (connectString.charAt(i) == '\'' || connectString.charAt(i) == '"')) {
                char quote = connectString.charAt(i++);
                while (i < n) {
                    char c = connectString.charAt(i++);
                    if (c == quote) {
                        if (i < n && connectString.charAt(i) == quote) {
                            value.append(quote);
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        value.append(c);
                    }
                }
                int next = connectString.indexOf(';', i);
                i = next < 0 ? n : next + 1;
            } else {
                int next = connectString.indexOf(';', i);
                int end = next < 0 ? n : next;
                value.append(connectString, i, end);
                i = end + 1;
            }
            if (!key.isEmpty()) {
                result.put(key, value.toString());
            }
        }
        return result;
    }
}
