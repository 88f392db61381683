// Stands in for the image library's hex helpers: the lower-case hex digits and the shared char
// buffer a SHA-256 digest (32 bytes, 64 digits) is written into.
package util;

public final class Hex {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] SHA_256_CHARS = new char[64];
}
