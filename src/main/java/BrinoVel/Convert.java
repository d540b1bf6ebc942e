package BrinoVel;

/**
 * The value converter under the name some functions use.
 */
class Convert extends ValueConverter {
}
