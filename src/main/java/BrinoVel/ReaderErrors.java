package BrinoVel;

/**
 * The error factory under the name the readers use.
 */
class ReaderErrors extends ErrorFactory {
}
