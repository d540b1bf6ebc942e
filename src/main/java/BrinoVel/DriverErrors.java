package BrinoVel;

/**
 * The error factory under the name the loaders use.
 */
class DriverErrors extends ErrorFactory {
}
