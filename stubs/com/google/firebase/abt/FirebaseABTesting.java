package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase A/B Testing: keeps the experiments it is given. */
public class FirebaseABTesting {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void replaceAllExperiments(List<Map<String, String>> replacementExperiments) throws AbtException {
        if (replacementExperiments == null) throw new IllegalArgumentException("The replacementExperiments list is null.");
        // Stored as given; the real class validates each map and throws AbtException on a bad one.
        experiments.clear();
        experiments.addAll(replacementExperiments);
    }

    public synchronized List<Map<String, String>> getExperiments() {
        return new ArrayList<>(experiments);
    }
}
