package BrinoVel;

/**
 * The JSON parser, the name the loaders use.
 */
public class ResponseParser extends JsonParser {
}
