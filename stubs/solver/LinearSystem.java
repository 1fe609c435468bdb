package solver;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for ConstraintLayout's linear system, as the copy merged into NativeAdConfig uses it: one variable per
 * object, and equalities that fix a variable to a value.
 */
public class LinearSystem {
    private final Map<Object, SolverVariable> variables = new IdentityHashMap<>();

    public SolverVariable createObjectVariable(Object anchor) {
        SolverVariable variable = variables.get(anchor);
        if (variable == null) {
            variable = new SolverVariable(anchor);
            variables.put(anchor, variable);
        }
        return variable;
    }

    public void addEquality(SolverVariable variable, int value) {
        variable.computedValue = value;
    }
}
