/*
 * Abstract base class that holds only one public int field, flags.
 */
package unnamed;

public abstract class GameObject {
    public int flags;
}
