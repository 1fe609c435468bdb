/*
 * Holds the views of one continuous_check_in_sub_task row and the Task shown in it. The
 * constructor takes the root as the background layout and finds the four child views by id.
 * setTask stores the task and writes its title and coin value into the two text views, and getTask
 * returns whatever was last set. bind and inflate always build the binding with a null binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatro.wallpaper.data.model.coin.Task;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** Data binding for the continuous_check_in_sub_task layout: one check-in day, bound to its task. */
public final class SubTaskItemBinding extends BindingBase {
    @NonNull public final LinearLayout bgLayout;

    @NonNull public final AppCompatTextView titleTV;

    @NonNull public final AppCompatTextView coinTV;

    @NonNull public final AppCompatImageView coinIV;

    @NonNull public final AppCompatImageView checkIV;

    /**
     * Null until setTask is called; the text views change only through setTask.
     */
    @Nullable private Task task;

    public SubTaskItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The root itself is the background layout, so the inflated root must be a LinearLayout or
        // this cast throws.
        this.bgLayout = (LinearLayout) root;
        this.titleTV = root.findViewById(R.id.titleTV);
        this.coinTV = root.findViewById(R.id.coinTV);
        this.coinIV = root.findViewById(R.id.coinIV);
        this.checkIV = root.findViewById(R.id.checkIV);
    }

    @Nullable
    public Task getTask() {
        return task;
    }

    /** The day's title and the coins it pays. */
    public void setTask(@Nullable Task task) {
        this.task = task;
        // A null task clears both texts to empty strings instead of keeping the previous values. A
        // task with value 20 shows the coin text 20.
        titleTV.setText(task == null ? "" : task.getTitle());
        coinTV.setText(task == null ? "" : String.valueOf(task.getValue()));
    }

    @NonNull
    public static SubTaskItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.continuous_check_in_sub_task, parent, false);
        // Here a null parent with attachToParent true skips addView instead of calling it, so the
        // root is simply returned unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubTaskItemBinding bind(@NonNull View rootView) {
        // Passes a null binding component to the constructor.
        return new SubTaskItemBinding(null, rootView);
    }
}
