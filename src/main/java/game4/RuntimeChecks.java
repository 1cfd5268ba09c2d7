package game4;

/**
 * Gate value read by the accessors of ParticleTrail.
 */
public class RuntimeChecks {
    /**
     * Callers take the real path when this is >= 0.
     */
    public static int flag() {
        return 1;
    }
}
