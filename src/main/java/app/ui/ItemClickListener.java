/*
 * One click listener class for several lists and dialogs, switched by kind. It holds two untyped
 * values whose types depend on the kind. Kind 0 forwards a view holder and its position to an item
 * listener. Kinds 1 and 2 invoke a callback with a selected item's text or with a wallpaper. Any
 * other kind moves a subscription adapter's selection to the clicked row.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.select.SelectItem;

import app.feed.BlankViewHolder;
import com.tallatro.wallpaper.ui.diy.publish.DiyCategoryDialog;
import subscription.SubscribeAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Fixes how target and argument are cast in onClick; a kind that does not match the objects
     * passed at construction fails with a ClassCastException on click.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ItemClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) target;
            ItemClickListener2 clickListener = (ItemClickListener2) argument;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "$holder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
            // The position is read at click time, so it reflects moves since binding. RecyclerView
            // gives NO_POSITION (-1) while the holder is unbound or updates are pending, and that
            // value is passed on unchanged.
            clickListener.onItemClick(viewHolder, viewHolder.getBindingAdapterPosition());
            return;
            case 1:
            kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) target;
            SelectItem selectItem = (SelectItem) argument;
            DiyCategoryDialog.Companion companion = DiyCategoryDialog.Companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$second");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectItem, "$first");
            // The callback gets the item's text, not the SelectItem itself.
            function1.invoke(selectItem.getText());
            return;
            case 2:
            kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) target;
            Wallpaper wallpaper = (Wallpaper) argument;
            BlankViewHolder.Companion factory = BlankViewHolder.Companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "$onItemClick");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaper, "$wallpaper");
            function12.invoke(wallpaper);
            return;
            // Kinds 3 and above all land here.
            default:
            SubscribeAdapter subscribeAdapter = (SubscribeAdapter) target;
            SubscribeAdapter.Holder holder = (SubscribeAdapter.Holder) argument;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeAdapter, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
            int bindingAdapterPosition = holder.getBindingAdapterPosition();
            // The old selection must be read before it is overwritten so that row can be redrawn
            // without its highlight.
            int i = subscribeAdapter.getSelectedPosition();
            subscribeAdapter.setSelectedPosition(bindingAdapterPosition);
            // Both rows are rebound: with an old selection of 2 and a click on 5, rows 2 and 5
            // refresh. A second click on the same row refreshes it twice.
            subscribeAdapter.notifyItemChanged(i);
            subscribeAdapter.notifyItemChanged(bindingAdapterPosition);
        }
    }
}
