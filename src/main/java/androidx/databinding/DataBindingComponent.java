package androidx.databinding;

/**
 * The app's data binding component. The data binding compiler writes this interface for each app,
 * with a getter for every class holding binding adapters; the app has none, so it is empty.
 */
public interface DataBindingComponent {
}
