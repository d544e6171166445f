package AdnId0Rw6KOWSl9Y7WuNazwdgwmTG;

/**
 * The handle of a running operation (see YGBdyQBazA00VRr5b61kuDcoS.DZhxTSilN5PbC): disposing it
 * drops the callbacks that have not run yet.
 */
public class lbtLh8p6Qv6B1quylaJih1at {
    private volatile boolean disposed;

    /** Disposes the operation. */
    public void isihuRE9LaOiFjP9l0U() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
