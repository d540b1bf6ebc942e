/*
 * Helpers for PKCE. A verifier is made by joining five random tokens. Challenge type 1 uses S256,
 * with the challenge being the base64url form of the verifier's SHA-256 digest. Any other type
 * uses plain, where the challenge is the verifier itself.
 */
package BrinoVel;

public class PkceUtils {

    public static String randomVerifier(boolean plain) {
        if (plain) {
            // The plain case takes a random verifier too; only the challenge differs.
            return randomVerifier(false);
        } else {
            StringBuilder sb = new StringBuilder();
            // If all five token calls fail, the verifier is the empty string.
            for (int i = 0; i < 5; i++) {
                try {
                    sb.append(ConfigUtils.randomToken());
                } catch (ProviderException e) {
                    // a part that fails is left out
                }
            }
            return sb.toString();
        }
    }

    public static String getChallengeMethod(OAuthConfig configuration) {
        if (configuration.getChallengeType() == 1) {
            return "S256";
        }
        return "plain";
    }

    public static String getChallenge(OAuthConfig configuration) throws ProviderException {
        // The challenge comes from the verifier already stored in the configuration, so that
        // verifier must be set first.
        String verifier = configuration.getCodeVerifier();
        String challenge;

        if (configuration.getChallengeType() == 1) {
            challenge = ConfigUtils.base64UrlEncode(HashUtils.digest("SHA-256", ConfigUtils.toBytes(verifier)));
        } else {
            challenge = verifier;
        }

        return challenge;
    }
}
