package BrinoVel;

import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;

/**
 * The settings of an EDI sender engine, by name in any case. Each setting keeps the kind of its
 * value (text, number, flag or bytes, written as hex); a setting changed through applyConfig
 * after the defaults are applied is logged through the engine's events.
 */
abstract class SenderEngine {
    /** True while the wrapper applies its defaults. */
    boolean initializing;
    protected final Object eventSource;
    private final Map<String, Object> settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    protected SenderEngine(Object eventSource) {
        this.eventSource = eventSource;
    }

    /**
     * Hands a log line to the engine's events.
     */
    protected abstract void log(int level, String message);

    protected void set(String name, Object value) throws EngineException {
        if (value instanceof Integer && (Integer) value < 0) {
            throw new EngineException(201, "The value of " + name + " must not be negative: " + value);
        }
        settings.put(name, value);
    }

    /**
     * Sets a setting from its text.
     */
    void applyConfig(ConfigEntry entry) throws EngineException {
        Object current = settings.get(entry.name);
        if (current == null) {
            throw new EngineException(101, "Unknown setting: " + entry.name);
        }
        String text = entry.value == null ? "" : entry.value.trim();
        Object value;
        try {
            if (current instanceof Integer) {
                value = Integer.parseInt(text);
            } else if (current instanceof Boolean) {
                if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
                    throw new IllegalArgumentException(text);
                }
                value = Boolean.parseBoolean(text);
            } else if (current instanceof byte[]) {
                value = HexFormat.of().parseHex(text);
            } else {
                value = entry.value == null ? "" : entry.value;
            }
        } catch (IllegalArgumentException e) {
            throw new EngineException(202, "Invalid value for " + entry.name + ": " + entry.value, e);
        }
        set(entry.name, value);
        if (!initializing) {
            log(2, "Setting " + entry.name + "=" + getConfig(entry.name));
        }
    }

    /**
     * The current value of a setting as text.
     */
    String getConfig(String name) throws EngineException {
        Object value = settings.get(name);
        if (value == null) {
            throw new EngineException(101, "Unknown setting: " + name);
        }
        return value instanceof byte[] ? HexFormat.of().formatHex((byte[]) value) : value.toString();
    }

    void setTraceEnabled(boolean value) throws EngineException {
        set("TraceEnabled", value);
    }

    void setMessageId(String value) throws EngineException {
        set("MessageId", value);
    }

    void setStrictMode(boolean value) throws EngineException {
        set("StrictMode", value);
    }

    void setReceiptTo(String value) throws EngineException {
        set("ReceiptTo", value);
    }

    void setReceiptOptions(String value) throws EngineException {
        set("ReceiptOptions", value);
    }

    void setAsyncReceipt(boolean value) throws EngineException {
        set("AsyncReceipt", value);
    }

    void setLocalPort(int value) throws EngineException {
        set("LocalPort", value);
    }

    void setLogDirectory(String value) throws EngineException {
        set("LogDirectory", value);
    }

    void setTimeout(int value) throws EngineException {
        set("Timeout", value);
    }

    void setProxyServer(String value) throws EngineException {
        set("ProxyServer", value);
    }

    void setProductInfo(String value) throws EngineException {
        set("ProductInfo", value);
    }
}
