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
            Animator.numFrames = new int[INITIAL_ANIMATORS];
            Animator.frames = new byte[INITIAL_ANIMATORS][];
            Animator.frameImages = new DeviceImage[INITIAL_ANIMATORS][];
            Animator.frameIndex = new int[INITIAL_ANIMATORS];
            Animator.frame = new int[INITIAL_ANIMATORS];
            Animator.frameRate = new int[INITIAL_ANIMATORS];
            Animator.frameDelay = new int[INITIAL_ANIMATORS];
            Animator.allocated = new boolean[INITIAL_ANIMATORS];
        }
        for (int i = 0; i < INITIAL_ANIMATORS; ++i)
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
        Animator.frames = null;
        Animator.frameImages = null;
        Animator.frameIndex = null;
        Animator.frame = null;
        Animator.frameRate = null;
        Animator.frameDelay = null;
        Animator.allocated = null;
    }

    /**
     * Only frees the slot and lowers the count; the slot's frame data stays until a reset or
     * reallocation. handle must be one currently held, or the count drifts.
     */
    public static void release(final int handle)
    {
        Animator.allocated[handle] = false;
        --Animator.handleCount;
    }

    public static void interrupt(final int handle, final byte[] sequence, final int rate)
    {
        if (Animator.frames[handle] == sequence)
        {
            return;
        }
        // Saved before reset, which moves frame to the first element of the new sequence.
        final int currentFrame = Animator.frame[handle];
        reset(handle, sequence, rate);
        // keep showing the current frame if the new sequence contains it
        int i = sequence.length;
        // Scans from the end, so the last match wins: old frame 3 with new sequence {1,3,5,3}
        // gives index 3.
        while (--i >= 0)
        {
            if (currentFrame == sequence[i])
            {
                Animator.frameIndex[handle] = i;
                Animator.frame[handle] = currentFrame;
                break;
            }
        }
    }

    public static void interrupt(final int handle, final DeviceImage[] images, final int rate)
    {
        if (images == Animator.frameImages[handle])
        {
            return;
        }
        reset(handle, images, rate);
    }

    /**
     * With frames null, animate and setFrame store the index itself as the frame; rate and delay 1
     * advance one step per animate call.
     */
    public static void reset(final int handle, final int length)
    {
        Animator.numFrames[handle] = length;
        Animator.frames[handle] = null;
        Animator.frameIndex[handle] = 0;
        Animator.frame[handle] = 0;
        Animator.frameDelay[handle] = 1;
        Animator.frameRate[handle] = 1;
    }

    public static void reset(final int handle, final DeviceImage[] images, final int rate)
    {
        reset(handle, images.length);
        Animator.frameRate[handle] = rate;
        Animator.frameDelay[handle] = rate;
        Animator.frameImages[handle] = images;
    }

    /**
     * Keeps the rate of 1 from reset(handle, length) but sets the delay to 0, so the first animate
     * call already advances, as does every call after it.
     */
    public static void reset(final int handle, final DeviceImage[] images)
    {
        reset(handle, images.length);
        Animator.frameDelay[handle] = 0;
        Animator.frameImages[handle] = images;
    }

    public static void reset(final int handle, final byte[] sequence)
    {
        reset(handle, sequence, 1);
    }

    /**
     * Passing the array already loaded keeps the current position; otherwise the sequence restarts
     * at element 0, so the array must hold at least one element.
     */
    public static void reset(final int handle, final byte[] sequence, final int rate)
    {
        if (Animator.frames[handle] == sequence)
        {
            return;
        }
        Animator.numFrames[handle] = sequence.length;
        Animator.frames[handle] = sequence;
        Animator.frameRate[handle] = rate;
        Animator.frameIndex[handle] = 0;
        Animator.frame[handle] = Animator.frames[handle][0];
        Animator.frameDelay[handle] = rate;
    }

    public static void animate(final int handle)
    {
        // The delay counts down once per call and reloads from frameRate on each step, so with
        // rate 3 the frame changes on every third call; reaching numFrames wraps the index to 0.
        if (--Animator.frameDelay[handle] <= 0)
        {
            ++Animator.frameIndex[handle];
            if (Animator.frameIndex[handle] == Animator.numFrames[handle])
            {
                Animator.frameIndex[handle] = 0;
            }
            Animator.frameDelay[handle] = Animator.frameRate[handle];
            final int index = Animator.frameIndex[handle];
            if (Animator.frames[handle] == null)
            {
                Animator.frame[handle] = index;
            }
            else
            {
                Animator.frame[handle] = Animator.frames[handle][index];
            }
        }
    }

    public static void setFrame(final int handle, final int index)
    {
        // Wraps the requested index by the sequence length, e.g. 6 with 4 frames gives index 2;
        // frameDelay is untouched, so the next step comes on the running countdown.
        final int wrapped = index % Animator.numFrames[handle];
        Animator.frameIndex[handle] = wrapped;
        if (Animator.frames[handle] == null)
        {
            Animator.frame[handle] = wrapped;
        }
        else
        {
            Animator.frame[handle] = Animator.frames[handle][wrapped];
        }
    }
}
