package BrinoVel;

import java.util.HashMap;
import java.util.Map;

/**
 * A request passed along a chain, with a bag of properties the steps share.
 */
public class Request {
    private final Map<String, Object> propertyBag = new HashMap<>();

    public Map<String, Object> getPropertyBag() {
        return propertyBag;
    }
}
