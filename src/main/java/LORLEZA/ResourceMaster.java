/*
 * Loads binary resources from the JAR, either by Resources.FILENAMES id or by name, and returns
 * them as bytes, unsigned bytes, shorts or a stream. getResourceFromJar reads the whole resource
 * into memory one byte at a time and returns null if an Exception occurs while reading. A separate
 * path keeps one .pak archive open at a time: initPak reads its table of entry offsets and lengths
 * and records the stream position. closeResource clears that state so the next initPak starts
 * fresh.
 */
package LORLEZA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class ResourceMaster implements Debug {
    private static DataInputStream dis;
    private static int[] fileOffset;
    private static int[] fileLength;
    private static int disPosition;
    private static int currentPak;
    private static Hashtable resourceCache;
    private static int lastFileId;

    static {
        // -1 means no pak is open; initPak tests this value and closeResource restores it.
        ResourceMaster.currentPak = -1;
    }

    public ResourceMaster() {
        super();
    }

    public static byte[] getResourceAsBytes(int id) {
        return ResourceMaster.getResourceFromJar(Resources.FILENAMES[id]);
    }

    public static short[] getResourceAsUnsignedBytes(int id) {
        int i;
        byte[] data = ResourceMaster.getResourceFromJar(Resources.FILENAMES[id]);
        short[] result = new short[data.length];
        i = 0;
        while(i < data.length) {
            // Widens each signed byte to 0..255, so -1 becomes 255 and 127 stays 127.
            if(data[i] < 0) {
                result[i] = ((short)(data[i] + 256));
            }
            else {
                result[i] = ((short)data[i]);
            }

            ++i;
        }

        return result;
    }

    public static short[] getResourceAsShorts(int id) {
        int i;
        byte[] data = ResourceMaster.getResourceFromJar(Resources.FILENAMES[id]);
        short[] result = new short[data.length / 2];
        i = 0;
        // Big-endian pairs of bytes
        while(i < data.length) {
            // The & 255 masks stop sign extension: bytes 0x01 and 0xFF give 0x01FF = 511, and a
            // 4-byte file yields two values.
            result[i / 2] = ((short)((data[i] & 255) << 8 | data[i + 1] & 255));
            i += 2;
        }

        return result;
    }

    public static boolean isCached(int id) {
        // Always returns false.
        return false;
    }

    public static DataInputStream getResourceAsStream(int id) {
        // The whole resource is loaded into memory first, then wrapped in a stream.
        return new DataInputStream(new ByteArrayInputStream(ResourceMaster.getResourceAsBytes(id)));
    }

    public static byte[] getResourceFromJar(String name) {
        return ResourceMaster.getResourceFromJar(name, false);
    }

    public static byte[] getResourceFromJar(String name, boolean skipHeader) {
        InputStream stream = null;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = null;
        try {
            stream = Engine.parent.getClass().getResourceAsStream(name);
            // Skip a 4-byte header
            if(skipHeader) {
                stream.skip(4);
            }

            while(true) {
                int read = stream.read();
                // read returns -1 at end of stream, which ends the copy loop.
                if(read == -1) {
                    break;
                }

                buffer.write(read);
            }

            data = buffer.toByteArray();
        }
        catch(Exception e) {
            try {
                data = null;
                buffer.close();
                stream.close();
                return data;
            }
            catch(Exception e1) {
                return data;
            }
        }
        catch(Throwable e) {
            try {
                buffer.close();
                stream.close();
            }
            catch(Exception e1) {
            }

            throw e;
        }

        try {
            buffer.close();
            stream.close();
        }
        catch(Exception e) {
        }

        return data;
    }

    public static void closeResource() {
        ResourceMaster.currentPak = -1;
        ResourceMaster.fileOffset = null;
        ResourceMaster.fileLength = null;
        try {
            if(ResourceMaster.dis != null) {
                ResourceMaster.dis.close();
                ResourceMaster.dis = null;
            }
        }
        catch(Exception e) {
        }
    }

    private static void initPak(int pakId) {
        int count;
        // Opening a new pak first closes the previous one, so only one .pak stream is held at a
        // time.
        if(ResourceMaster.currentPak != -1) {
            ResourceMaster.closeResource();
        }

        ResourceMaster.currentPak = pakId;
        // Pak files are named by their id at the JAR root: id 3 reads /3.pak.
        ResourceMaster.dis = new DataInputStream(Engine.parent.getClass().getResourceAsStream("/" + pakId + ".pak"));
        try {
            // Header: entry count, then 12 bytes per entry (unused int, offset, length)
            count = ResourceMaster.dis.readShort();
            ResourceMaster.fileOffset = new int[count];
            ResourceMaster.fileLength = new int[count];
            int i;
            for(i = 0; i < count; ++i) {
                ResourceMaster.dis.readInt();
                ResourceMaster.fileOffset[i] = ResourceMaster.dis.readInt();
                ResourceMaster.fileLength[i] = ResourceMaster.dis.readInt();
            }

            // Header size in bytes, 2 for the count plus 12 per entry: 10 entries give 122. This
            // records where the stream now stands.
            ResourceMaster.disPosition = count * 12 + 2;
        }
        catch(Exception e) {
        }
    }
}
