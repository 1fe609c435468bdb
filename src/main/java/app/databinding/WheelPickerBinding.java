/*
 * Binds a picker layout with an icon, a title and two WheelView columns, held as hourWheel and
 * minuteWheel, inside a FrameLayout root. The constructor stores them, and getRoot returns the
 * frame. The caller sets ranges and selected values on the wheels.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.wheelview.WheelView;

/** View binding for the WheelPicker layout. */
public final class WheelPickerBinding implements ViewBinding {
    @NonNull public final FrameLayout rootFrame;

    @NonNull public final AppCompatImageView iconImage;

    @NonNull public final AppCompatTextView titleText;

    @NonNull public final WheelView hourWheel;

    @NonNull public final WheelView minuteWheel;

    /**
     * hourWheel and minuteWheel share a type, so passing them in the wrong order compiles but
     * swaps the columns.
     */
    public WheelPickerBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText,
            @NonNull WheelView hourWheel,
            @NonNull WheelView minuteWheel) {
        this.rootFrame = rootFrame;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
