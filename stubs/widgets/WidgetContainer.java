package widgets;

/** Stand-in for ConstraintLayout's solver widget container, as the copy merged into NativeAdConfig uses it. */
public class WidgetContainer extends Widget {
}
