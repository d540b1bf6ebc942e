package BrinoVel;

/**
 * The PKCE part of an OAuth configuration: the challenge type (1 for S256, other values for
 * plain) and the code verifier.
 */
public class OAuthConfig {
    private final int challengeType;
    private final String codeVerifier;

    public OAuthConfig(int challengeType, String codeVerifier) {
        this.challengeType = challengeType;
        this.codeVerifier = codeVerifier;
    }

    public int getChallengeType() {
        return challengeType;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }
}
