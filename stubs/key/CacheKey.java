// Stands in for the image library's cache key: writes the bytes that identify it on disk into a
// digest. Keys are compared with equals/hashCode.
package key;

import java.security.MessageDigest;

public interface CacheKey {
    void updateDiskCacheKey(MessageDigest messageDigest);
}
