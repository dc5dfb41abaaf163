/*
 * Switches for debug behaviour such as frame stepping, timing, jump tracing, coordinate display
 * and free flight; every one is false, so any code guarded by them stays off.
 */
package LORLEZA;

public interface Debug {
                                                ////////////////////////
    public static final boolean DEBUG               = false; ///< debug flag
                                                ////////////////////////

    public static final boolean DEBUG_STEP_BY_STEP  = false; ///< step by step frames
    public static final boolean DEBUG_TIMING        = false; ///< timing debug flag
    public static final boolean DEBUG_JUMPING       = false; ///< jumping debug flag
    public static final boolean DEBUG_COORDS        = false; ///< show sonic's xy coords
    public static final boolean DEBUG_FLY_MODE      = false; ///< enable player flying
    public static final boolean LOGGING             = false; ///< print load and sound errors
}
