/*
 * Drives the puzzle unlock end to end. Each test opens a puzzle wallpaper's detail while signed
 * out with zero coins, and UnlockScreens.openPuzzle builds the PuzzleActivity from the intent the
 * detail asked for. Pieces are dropped through UnlockScreens.drop and place, and the test reads
 * health, hints, board bitmaps and the balance from the puzzle. openPuzzle must run first, since
 * it fills the detail, request and puzzle fields that tray() and every assertion read. The solving
 * test hands the puzzle's result back to the detail itself.
 */
package com.tallatro.wallpaper.unlock

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coins.CoinManager
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import puzzleadapter.StoreAdapter
import session.UserSession

/**
 * The puzzle unlock: pz001 is a 4 x 3 puzzle with 2 hints, 1 spare life, 3 health and 20 reward
 * coins, pz002 a 5 x 4 one paying 40 (the server's catalog). Only the solving test unlocks, and it
 * takes pz002: unlocks stay in the app's history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PuzzleTest {
    /**
     * A new test instance per test means each test gets its own server, stopped in stop().
     */
    private val server = LaunchApp.startServer()
    /**
     * The three lateinit fields are set only by openPuzzle, and reading one before that throws.
     */
    private lateinit var detail: WallpaperDetailActivity
    private lateinit var request: android.content.Intent
    private lateinit var puzzle: PuzzleActivity

    @Before
    fun signedOutWithoutCoins() {
        UserSession.clear()
        // Starting from zero means the balance after a solve equals the puzzle's reward coins.
        UnlockScreens.setBalance(0)
    }

    private fun openPuzzle(key: String) {
        detail = UnlockScreens.openDetail(key).get()
        UnlockScreens.openPuzzle(detail).let { (r, p) -> request = r; puzzle = p }
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Reads the adapter's live piece list. The tests take a toList() copy before placing pieces,
     * so a loop does not run over the list while drops act on the tray.
     */
    private fun tray() = puzzle.piecesAdapter.pieces

    @Test
    fun solvedPuzzleUnlocksTheWallpaperOnTheDetail() {
        openPuzzle("pz002")
        assertTrue(detail.detailViewModel.isLocked())
        // pz002 is 5 x 4, which makes 20 pieces.
        assertEquals(20, tray().size)
        for (piece in tray().toList()) UnlockScreens.place(puzzle, piece.tag)
        LaunchApp.runFor(500)
        // The completion dialog is looked up by puzzle.TAG, and tapping its rewards button is what
        // finishes the puzzle.
        UnlockScreens.dialog(puzzle, puzzle.TAG)!!.requireView().findViewById<View>(R.id.tv_complete_rewards).performClick()
        LaunchApp.runFor(500)

        val result = shadowOf(puzzle)
        assertTrue(puzzle.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Robolectric does not deliver the result by itself, so the detail is handed the request,
        // the code and the intent as an activity result would arrive.
        shadowOf(detail).receiveResult(request, result.resultCode, result.resultIntent)
        LaunchApp.runFor(1000)
        assertFalse(detail.detailViewModel.isLocked())
        assertEquals(detail.getString(R.string.set_wallpaper_text), detail.binding.tvFunction.text.toString())
        // 0 + 40 = 40, which is pz002's reward.
        assertEquals(40, CoinManager.getBalanceValue())
    }

    @Test
    fun aWrongDropCostsOneHealthAndDoesNotStick() {
        openPuzzle("pz001")
        val piece = tray().first()
        // Any board item whose tag differs from the piece's tag is a wrong cell for that piece.
        val wrong = puzzle.binding.piecePath.coord!!.items.first { it.tag != piece.tag }
        UnlockScreens.drop(puzzle, piece.tag, wrong.row, wrong.col)

        // One wrong drop takes health from 3 to 2.
        assertEquals(2, puzzle.control.health)
        assertEquals(puzzle.getString(R.string.x_value_text, 2), puzzle.binding.tvPuzzleHealth.text.toString())
        // Nothing is drawn on the board, and the tray still holds all 4 x 3 = 12 pieces, so the
        // piece did not stick.
        assertTrue(puzzle.binding.piecePath.bitmaps.isEmpty())
        assertEquals(12, tray().size)

        // Out of health: the dialog offers one more life, and a right drop no longer sticks.
        UnlockScreens.drop(puzzle, piece.tag, wrong.row, wrong.col)
        // Two more wrong drops take health from 2 to 1 and then to 0, which shows the health
        // dialog.
        UnlockScreens.drop(puzzle, piece.tag, wrong.row, wrong.col)
        assertEquals(0, puzzle.control.health)
        assertNotNull(puzzle.healthDialog?.dialog?.takeIf { it.isShowing })
        // Even a drop on the piece's own cell leaves the board empty once health is 0.
        UnlockScreens.place(puzzle, piece.tag)
        assertTrue(puzzle.binding.piecePath.bitmaps.isEmpty())
    }

    @Test
    fun completionComesWithTheLastPieceOnly() {
        openPuzzle("pz001")
        val pieces = tray().toList()
        // All but the last of the 12 pieces go to their own cells.
        for (piece in pieces.dropLast(1)) UnlockScreens.place(puzzle, piece.tag)
        LaunchApp.runFor(300)
        // Before the last piece there is no win state, no completion dialog and no coins.
        assertFalse(puzzle.control.gameState)
        assertNull(puzzle.completeDialog)
        assertEquals(0, CoinManager.getBalanceValue())

        UnlockScreens.place(puzzle, pieces.last().tag)
        LaunchApp.runFor(500)
        assertTrue(puzzle.control.gameState)
        assertNotNull(puzzle.completeDialog)
        // The last piece pays pz001's 20 coins, and the result code is set in the result intent
        // already, before the dialog is tapped.
        assertEquals(20, CoinManager.getBalanceValue())
        assertEquals(1, shadowOf(puzzle).resultIntent.getIntExtra("result_code", 0))
    }

    @Test
    fun aHintShowsWhereTheTraysFirstPieceGoes() {
        openPuzzle("pz001")
        puzzle.binding.sceneHint.performClick()
        // One tap uses one of pz001's 2 hints, leaving 1.
        assertEquals(1, puzzle.control.hintCount)
        // The hint marks the board item of the tray's first piece.
        assertEquals(puzzle.binding.piecePath.itemOf(tray().first().tag), puzzle.binding.piecePath.hint)

        // With no hint left the hint button asks for the reward video, whose reward is a hint used at once.
        puzzle.binding.sceneHint.performClick()
        // The tap before this one used the last hint, so this tap asks for the video. The count
        // stays 0 because the rewarded hint is used at once.
        puzzle.binding.sceneHint.performClick()
        LaunchApp.runFor(1000)
        assertEquals(0, puzzle.control.hintCount)
        assertEquals(puzzle.binding.piecePath.itemOf(tray().first().tag), puzzle.binding.piecePath.hint)
    }

    @Test
    fun theStoreSellsHintsForCoinsTheBalanceCovers() {
        openPuzzle("pz001")
        // The balance is set after the puzzle opens, which leaves the store to see 25.
        UnlockScreens.setBalance(25)
        puzzle.binding.ivPuzzleStore.performClick()
        LaunchApp.runFor(800)
        // The store dialog shares puzzle.TAG with the completion dialog, and UnlockScreens.dialog
        // returns it only while it is showing.
        val store = UnlockScreens.dialog(puzzle, puzzle.TAG)!!.requireView()
        val offers = findOffers(store)!!
        // Hints: a video for 1, or 3 for 20 coins.
        offers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        UnlockScreens.advance(2000)
        LaunchApp.runFor(300)
        assertEquals(5, CoinManager.getBalanceValue())
        assertEquals(5, puzzle.control.hintCount)

        // 5 coins can't pay 20: nothing is bought.
        offers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        UnlockScreens.advance(2000)
        LaunchApp.runFor(300)
        assertEquals(5, CoinManager.getBalanceValue())
        assertEquals(5, puzzle.control.hintCount)
    }

    /**
     * A depth-first search in child order for the first shown RecyclerView backed by a
     * StoreAdapter. It returns null if there is none, and isShown skips lists that are hidden.
     */
    private fun findOffers(v: View): RecyclerView? {
        if (v is RecyclerView && v.adapter is StoreAdapter && v.isShown) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findOffers(v.getChildAt(i))?.let { return it }
        return null
    }
}
