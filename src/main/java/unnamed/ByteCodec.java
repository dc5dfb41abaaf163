/*
 * Converts between int arrays and big-endian byte buffers, four bytes per int, and has a helper
 * that asks the garbage collector to run.
 */
package unnamed;

public final class ByteCodec {

    /**
     * Request the Java garbage collector to run.
     */
    public static final void collectGarbage() {
        // Exceptions thrown here are caught and ignored.
        try {
            System.gc();
            System.gc();
            Thread.yield();
        } catch (Exception _ex) {
        }
    }

    /**
     * Read a 32-bit big-endian integer from a byte array at the given offset.
     */
    private static int readBigEndianInt(byte[] data, int offset) {
        // The top byte is not masked, so its sign carries into the result. Bytes 80 00 00 01 give
        // Integer.MIN_VALUE + 1.
        return (data[offset + 3] & 0xFF)
                + (data[offset + 2] & 0xFF) * 256
                + (data[offset + 1] & 0xFF) * 65536
                + data[offset] * 16777216;
    }

    /**
     * Decode a byte array into a big-endian int array (total bytes / 4 elements).
     */
    public static final int[] readIntArray(byte[] data, int byteCount, int offset) {
        // byteCount counts bytes from offset and is expected to be a multiple of 4; 12 bytes yield
        // three ints.
        int[] result = new int[byteCount >> 2];
        int index = 0;
        for (int i = 0; i < byteCount; i += 4) {
            result[index++] = readBigEndianInt(data, i + offset);
        }
        return result;
    }

    /**
     * Write integers into a byte array in big-endian format (4 bytes per int).
     */
    public static final void writeIntArray(int[] data, int count, int arrayStartIndex, byte[] buffer, int bufOffset) {
        // Int i of the slice goes to buffer[bufOffset + 4*i] through +3, most significant byte
        // first.
        for (int i = 0; i < count; i++) {
            for (int byteIdx = 0; byteIdx < 4; byteIdx++) {
                buffer[bufOffset + (i << 2) + byteIdx] = extractByte(data[arrayStartIndex + i], byteIdx + 1);
            }
        }
    }

    /**
     * Extract a single byte from a 32-bit int at the given byte position (1-4).
     */
    private static byte extractByte(int value, int bytePos) {
        // bytePos 1 shifts right by (4 - 1) * 8 = 24 for the highest byte, and bytePos 4 shifts by
        // 0 for the lowest.
        return (byte) (value >> (4 - bytePos << 3) & 0xFF);
    }
}
