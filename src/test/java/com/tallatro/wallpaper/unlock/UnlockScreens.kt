package com.tallatro.wallpaper.unlock

import android.content.Intent
import android.os.Looper
import android.view.DragEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ads2.AdManager
import app.coins.CoinManager
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.DragEventBuilder
import java.time.Duration

/** Steps the unlock tests share: the detail as the feed opens it, its sheets, the puzzle it starts, drops on the board. */
object UnlockScreens {

    /** The balance the user holds (the coin manager lives across tests). */
    fun setBalance(coins: Int) = CoinManager.addBalance(coins - CoinManager.getBalanceValue())

    /**
     * The detail screen as a tapped feed wallpaper opens it, with the wallpaper loaded from the
     * server. As after the app's start, this application's ad init has set up the placements
     * first (it replaces those an earlier test's application left, and their listeners with them).
     */
    fun openDetail(key: String): ActivityController<WallpaperDetailActivity> {
        val before = AdManager.adProviders.firstOrNull { it.oid == "gift_wallpaper_unlock" }
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end &&
            AdManager.adProviders.firstOrNull { it.oid == "gift_wallpaper_unlock" }.let { it == null || it === before }
        ) LaunchApp.runFor(50)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WallpaperDetailActivity::class.java)
            .putExtra("wallpaper_key", key).putExtra("source", "page_home")
        val controller = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup()
        LaunchApp.runFor(2500)
        return controller
    }

    /** The shown dialog fragment with [tag], or null. */
    fun dialog(activity: androidx.fragment.app.FragmentActivity, tag: String): DialogFragment? =
        (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }

    /**
     * Lets the main looper's clock run [ms] (animations and delays wait on it), giving the
     * server's answers time to come in between the steps.
     */
    fun advance(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Taps the detail's puzzle unlock and starts the puzzle screen the detail asked for; returns its request and the screen once the picture is cut. */
    fun openPuzzle(detail: WallpaperDetailActivity): Pair<Intent, PuzzleActivity> {
        detail.findViewById<View>(cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R.id.ll_puzzle_unlock).performClick()
        val request = shadowOf(detail).nextStartedActivityForResult.intent
        val puzzle = Robolectric.buildActivity(PuzzleActivity::class.java, request).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (puzzle.piecesAdapter.itemCount == 0 && System.currentTimeMillis() < end) LaunchApp.runFor(100)
        return request to puzzle
    }

    /** Drops the tray piece [tag] on the board cell [row], [col]. */
    fun drop(puzzle: PuzzleActivity, tag: String, row: Int, col: Int) {
        val board = puzzle.binding.piecePath
        val cell = board.cellRect(row, col)
        board.dispatchDragEvent(
            DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setX(cell.centerX()).setY(cell.centerY()).setLocalState(tag).build()
        )
        LaunchApp.runFor(50)
    }

    /** Drops the tray piece [tag] on its own cell. */
    fun place(puzzle: PuzzleActivity, tag: String) {
        val item = puzzle.binding.piecePath.itemOf(tag)!!
        drop(puzzle, tag, item.row, item.col)
    }
}
