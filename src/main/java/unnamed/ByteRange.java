/*
 * Bundles a byte array with an offset and length that set replaces together.
 */
package unnamed;

public final class ByteRange
{

    public void set(byte[] data, int offset, int length)
    {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    public byte[] data;
    public int offset;
    public int length;
}
