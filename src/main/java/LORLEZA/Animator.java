/*
 * Keeps up to 15 frame animations in parallel static arrays, each addressed by a handle (slot
 * index) that createAnimator gives out and release takes back. A caller takes a handle, loads a
 * sequence with a reset overload, calls animate once per tick and reads frame[handle] as the
 * current frame number. releaseResources drops every array, so createAnimator must run again
 * before any other call.
 */
package LORLEZA;

public class Animator
{
    private static int handleCount;
    private static final int INITIAL_ANIMATORS = 15;
    public static int[] numFrames;
    public static byte[][] frames;
    public static DeviceImage[][] frameImages;
    public static int[] frameIndex;
    public static int[] frame;
    public static int[] frameRate;
    public static int[] frameDelay;
    public static boolean[] allocated;

    /**
     * Arrays are created only while no handle is held, so once release brings the count back to 0
     * the next call replaces every array and all slot data is lost. Returns the lowest free slot,
     * or -1 when all 15 are taken.
     */
    public static int createAnimator()
    {
        if (Animator.handleCount == 0)
        {
            Animator.numFrames = new int[15];
            Animator.frames = new byte[15][];
            Animator.frameImages = new DeviceImage[15][];
            Animator.frameIndex = new int[15];
            Animator.frame = new int[15];
            Animator.frameRate = new int[15];
            Animator.frameDelay = new int[15];
            Animator.allocated = new boolean[15];
        }
        for (int i = 0; i < 15; ++i)
        {
            if (!Animator.allocated[i])
            {
                Animator.allocated[i] = true;
                ++Animator.handleCount;
                return i;
            }
        }
        return -1;
    }

    public static void releaseResources()
    {
        Animator.handleCount = 0;
        Animator.numFrames = null;
        Animator.frames = (byte[][])null;
        Animator.frameImages = (DeviceImage[][])null;
        Animator.frameIndex = null;
        Animator.frame = null;
        Animator.frameRate = null;
        Animator.frameDelay = null;
        Animator.allocated = null;
    }

    /**
     * Only frees the slot and lowers the count; the slot's frame data stays until a reset or
     * reallocation. n must be a handle currently held, or the count drifts.
     */
    public static void release(final int n)
    {
        Animator.allocated[n] = false;
        --Animator.handleCount;
    }

    public static void interrupt(final int n, final byte[] array, final int n2)
    {
        if (Animator.frames[n] == array)
        {
            return;
        }
        // Saved before reset, which moves frame to the first element of the new sequence.
        final int n3 = Animator.frame[n];
        reset(n, array, n2);
        // keep showing the current frame if the new sequence contains it
        int i = array.length;
        // Scans from the end, so the last match wins: old frame 3 with new sequence {1,3,5,3}
        // gives index 3.
        while (--i >= 0)
        {
            if (n3 == array[i])
            {
                Animator.frameIndex[n] = i;
                Animator.frame[n] = n3;
                break;
            }
        }
    }

    public static void interrupt(final int n, final DeviceImage[] array, final int n2)
    {
        if (array == Animator.frameImages[n])
        {
            return;
        }
        reset(n, array, n2);
    }

    /**
     * With frames null, animate and setFrame store the index itself as the frame; rate and delay 1
     * advance one step per animate call.
     */
    public static void reset(final int n, final int n2)
    {
        Animator.numFrames[n] = n2;
        Animator.frames[n] = null;
        final int[] frame = Animator.frame;
        final int n3 = n;
        final int[] frameIndex = Animator.frameIndex;
        final int n4 = n;
        final int n5 = 0;
        frameIndex[n4] = n5;
        frame[n3] = n5;
        final int[] frameRate = Animator.frameRate;
        final int n6 = n;
        final int[] frameDelay = Animator.frameDelay;
        final int n7 = n;
        final int n8 = 1;
        frameDelay[n7] = n8;
        frameRate[n6] = n8;
    }

    public static void reset(final int n, final DeviceImage[] array, final int n2)
    {
        if (n == 7)
        {
            final int n3 = 0;
        }
        reset(n, array.length);
        Animator.frameRate[n] = n2;
        Animator.frameDelay[n] = n2;
        Animator.frameImages[n] = array;
    }

    /**
     * Keeps the rate of 1 from reset(n, length) but sets the delay to 0, so the first animate call
     * already advances, as does every call after it.
     */
    public static void reset(final int n, final DeviceImage[] array)
    {
        if (n == 7)
        {
            final int n2 = 0;
        }
        reset(n, array.length);
        Animator.frameDelay[n] = 0;
        Animator.frameImages[n] = array;
    }

    public static void reset(final int n, final byte[] array)
    {
        reset(n, array, 1);
    }

    /**
     * Passing the array already loaded keeps the current position; otherwise the sequence restarts
     * at element 0, so the array must hold at least one element.
     */
    public static void reset(final int n, final byte[] array, final int n2)
    {
        if (Animator.frames[n] == array)
        {
            return;
        }
        Animator.numFrames[n] = array.length;
        Animator.frames[n] = array;
        Animator.frameRate[n] = n2;
        Animator.frameIndex[n] = 0;
        Animator.frame[n] = Animator.frames[n][0];
        Animator.frameDelay[n] = n2;
    }

    public static void animate(final int n)
    {
        // The delay counts down once per call and reloads from frameRate on each step, so with
        // rate 3 the frame changes on every third call; reaching numFrames wraps the index to 0.
        if (--Animator.frameDelay[n] <= 0)
        {
            ++Animator.frameIndex[n];
            if (Animator.frameIndex[n] == Animator.numFrames[n])
            {
                Animator.frameIndex[n] = 0;
            }
            Animator.frameDelay[n] = Animator.frameRate[n];
            final int n2 = Animator.frameIndex[n];
            if (Animator.frames[n] == null)
            {
                Animator.frame[n] = n2;
            }
            else
            {
                Animator.frame[n] = Animator.frames[n][n2];
            }
        }
    }

    public static void setFrame(final int n, final int n2)
    {
        // Wraps the requested index by the sequence length, e.g. 6 with 4 frames gives index 2;
        // frameDelay is untouched, so the next step comes on the running countdown.
        final int n3 = n2 % Animator.numFrames[n];
        Animator.frameIndex[n] = n3;
        if (Animator.frames[n] == null)
        {
            Animator.frame[n] = n3;
        }
        else
        {
            Animator.frame[n] = Animator.frames[n][n3];
        }
    }
}
