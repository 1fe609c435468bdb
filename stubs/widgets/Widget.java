/*
 * Keeps position, size, minimums, baseline and visibility as plain fields, and every setter and
 * getter stores or returns its value unchanged.
 */
package widgets;

import solver.SolverVariable;

/**
 * Stand-in for ConstraintLayout's solver widget, as the copy merged into NativeAdConfig uses it. Dimension
 * behaviours are ints (2 wrap content, 4 match parent); a resolution of -1 is unknown, 2 direct.
 */
public class Widget {
    public static class Anchor {
        public int margin;
        public SolverVariable solverVariable;
    }

    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int[] dimensionBehaviors = new int[2];
    public final Anchor leftAnchor = new Anchor();
    public final Anchor topAnchor = new Anchor();
    public final Anchor rightAnchor = new Anchor();
    public final Anchor bottomAnchor = new Anchor();
    public final Anchor baselineAnchor = new Anchor();

    private int x;
    private int y;
    private int width;
    private int height;
    private int minWidth;
    private int minHeight;
    private int baselineDistance;
    private int visibility;

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    /**
     * Unlike ConstraintLayout's setWidth, this does not raise the width to the minimum width, and
     * getWidth still returns it when visibility is 8 (gone), where the library reports 0.
     */
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getMinWidth() { return minWidth; }
    public void setMinWidth(int minWidth) { this.minWidth = minWidth; }
    public int getMinHeight() { return minHeight; }
    public void setMinHeight(int minHeight) { this.minHeight = minHeight; }
    public int getBaselineDistance() { return baselineDistance; }
    public void setBaselineDistance(int baselineDistance) { this.baselineDistance = baselineDistance; }
    public int getVisibility() { return visibility; }
    public void setVisibility(int visibility) { this.visibility = visibility; }
}
