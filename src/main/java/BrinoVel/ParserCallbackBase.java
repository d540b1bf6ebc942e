package BrinoVel;

/**
 * The base of parser callbacks.
 */
public abstract class ParserCallbackBase implements ParserCallback {
}
