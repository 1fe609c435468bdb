/*
 * One LiveData observer class that serves two puzzle-screen bindings, chosen by kind. Kind 0
 * follows a loading flag: it hides the wallpaper list while loading and passes the flag to the
 * status page's loading indicator. Any other kind passes a visibility flag to the toolbar's coin
 * guide. Both paths read the fragment's view binding on every change, so the observer must only
 * fire while that binding exists.
 */
package app.puzzle2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.tallatro.wallpaper.ui.main.ToolBarLayout;

import app.databinding.FragmentPuzzleBinding;

public final class ToolbarVisibilityObserver implements Observer {
    /**
     * 0 selects the loading-state path; every other value selects the coin-guide path.
     */
    public final int kind;
    public final PuzzleFragment owner;

    public ToolbarVisibilityObserver(PuzzleFragment puzzleFragment, int i) {
        this.kind = i;
        this.owner = puzzleFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
            PuzzleFragment puzzleFragment = owner;
            Boolean bool = (Boolean) obj;
            PuzzleFragment.Companion companion = PuzzleFragment.Companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(puzzleFragment, "this$0");
            androidx.viewbinding.ViewBinding vb = puzzleFragment.getBinding();
            // Throws if the binding is already null, for example when a change arrives after the
            // binding has been cleared.
            kotlin.jvm.internal.Intrinsics.checkNotNull(vb);
            View recyclerView = ((FragmentPuzzleBinding) vb).wallpapersRecyclerView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.wallpapersRecyclerView");
            // true (loading) gives 8, GONE, and false gives 0, VISIBLE. A null value is not
            // checked on this path, so unboxing it throws.
            recyclerView.setVisibility(!bool.booleanValue() ? 0 : 8);
            androidx.viewbinding.ViewBinding vb2 = puzzleFragment.getBinding();
            kotlin.jvm.internal.Intrinsics.checkNotNull(vb2);
            ((FragmentPuzzleBinding) vb2).statusPage.setLoadingVisible(bool);
            return;
            // Reached for every kind except 0.
            default:
            PuzzleFragment puzzleFragment2 = owner;
            Boolean bool2 = (Boolean) obj;
            PuzzleFragment.Companion companion2 = PuzzleFragment.Companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(puzzleFragment2, "this$0");
            androidx.viewbinding.ViewBinding vb3 = puzzleFragment2.getBinding();
            kotlin.jvm.internal.Intrinsics.checkNotNull(vb3);
            ToolBarLayout toolBarLayout = ((FragmentPuzzleBinding) vb3).toolLayout;
            // Fails fast with the name "isVisible" if the emitted value is null.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool2, "isVisible");
            toolBarLayout.setCoinGuideVisible(bool2);
        }
    }
}
