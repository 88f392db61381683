// Stands in for the image library's pooled digest holder: one SHA-256 MessageDigest.
package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestContainer {
    public final MessageDigest messageDigest;

    public DigestContainer() {
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
