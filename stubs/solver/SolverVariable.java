package solver;

/** Stand-in for ConstraintLayout's solver variable, as the copy merged into NativeAdConfig uses it: one computed value. */
public class SolverVariable {
    public final Object owner;
    public int computedValue;

    public SolverVariable(Object owner) {
        this.owner = owner;
    }
}
