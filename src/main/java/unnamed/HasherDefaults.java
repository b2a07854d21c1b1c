/*
 * Static forwarders that feed primitives, byte data and character sequences into a Guava Hasher.
 * Each returns the hasher's result typed as the wider PrimitiveSink, which still allows chaining.
 */
package unnamed;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HasherDefaults {

    public static PrimitiveSink putBoolean(Hasher hasher, boolean b) {
        return hasher.putBoolean(b);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte b) {
        return hasher.putByte(b);
    }

    /**
     * Hashes the bytes from the buffer's position to its limit and leaves the position at the
     * limit.
     */
    public static PrimitiveSink putBytes(Hasher hasher, ByteBuffer byteBuffer) {
        return hasher.putBytes(byteBuffer);
    }

    public static PrimitiveSink putBytes(Hasher hasher, byte[] bytes) {
        return hasher.putBytes(bytes);
    }

    /**
     * Hashes bytes[off] through bytes[off + len - 1]. For off 2 and len 3 that is indexes 2, 3 and
     * 4; a range past the array end is rejected.
     */
    public static PrimitiveSink putBytes(Hasher hasher, byte[] bytes, int off, int len) {
        return hasher.putBytes(bytes, off, len);
    }

    public static PrimitiveSink putChar(Hasher hasher, char c) {
        return hasher.putChar(c);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double d) {
        return hasher.putDouble(d);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float f) {
        return hasher.putFloat(f);
    }

    public static PrimitiveSink putInt(Hasher hasher, int i) {
        return hasher.putInt(i);
    }

    public static PrimitiveSink putLong(Hasher hasher, long l) {
        return hasher.putLong(l);
    }

    public static PrimitiveSink putShort(Hasher hasher, short s) {
        return hasher.putShort(s);
    }

    /**
     * The text is encoded with the given charset first, so the same text can hash differently
     * under different charsets.
     */
    public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString(charSequence, charset);
    }

    /**
     * Each char is hashed as is, with no charset encoding.
     */
    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars(charSequence);
    }
}
