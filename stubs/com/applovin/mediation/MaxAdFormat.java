package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad format. */
public final class MaxAdFormat {
    /**
     * Only these two formats exist here, while AppLovin MAX defines more.
     */
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");
    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
