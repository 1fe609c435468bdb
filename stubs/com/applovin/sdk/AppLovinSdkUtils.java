package com.applovin.sdk;

/** Stand-in for AppLovin's utils: only the ad size. */
public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {}

    public static final class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() { return width; }
        public int getHeight() { return height; }

        @Override public String toString() { return "(" + width + "x" + height + ")"; }
    }
}
