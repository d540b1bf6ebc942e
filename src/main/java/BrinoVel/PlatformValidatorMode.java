package BrinoVel;

/**
 * What the platform validator checks: the chain and the host name, the chain only, or both with
 * failures accepted and logged (None).
 */
public enum PlatformValidatorMode {
    ChainAndHostname,
    ChainOnly,
    None
}
