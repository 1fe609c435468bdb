package com.tallatro.wallpaper.ui.puzzle

import android.media.AudioManager
import android.os.Bundle
import android.view.View
import app.puzzle.CompleteDialogShower
import app.puzzle.HealthDialogShower
import app.puzzle.PuzzleHintUpdater
import com.tallatro.wallpaper.data.model.Wallpaper
import crashreport.Analytics
import kotlinx.coroutines.CoroutineScope

/**
 * One game of the puzzle screen: health, hints and lives, the record of drops, progress and
 * whether the puzzle is done. Screen changes go through the screen's updaters.
 */
class PuzzleControl(val activity: PuzzleActivity, val scope: CoroutineScope) {
    var entry = ""
    var wallpaper: Wallpaper? = null
    var bundle = Bundle()

    var doSavedCallback: (() -> Unit)? = null
    var doFinishCallback: (() -> Unit)? = null
    var doOnSelectedMaxCallback: (() -> Unit)? = null
    var doOnSelectedMinCallback: (() -> Unit)? = null
    var doReleaseCallback: (() -> Unit)? = null
    var doStartDragCallback: (() -> Unit)? = null
    var doMoveToNoSolvedCallback: (() -> Unit)? = null
    var doUpdatePuzzleCallback: (() -> Unit)? = null

    var hintCount = 0
    var lifeCount = 0
    var healthCount = 0
    var health = 0
    var mFinalResultHintCount = 0
    var mFinalResultLiveCount = 0
    var mFinalResultHealthCount = 0

    /** How many hints (store 1) and lives (store 2) a rewarded store item gives. */
    var firstAmount = 2
    var secondAmount = 2

    /** "Successful" or "Failed" per drop, in order. */
    val matchRecords = ArrayList<String>()
    var successCount = 0
    var failCount = 0

    /** True once every piece is placed. */
    var gameState = false
    var lastState = 0

    /** The sound of a placed piece. */
    val matchEffect = AudioManager.FX_KEY_CLICK

    /** The coins the finished puzzle pays. */
    val rewardCoin: Int
        get() = activity.mPuzzleResult.reward?.coins ?: 0
    val coins: Int
        get() = rewardCoin
    val vitality: Int
        get() = health

    fun refreshRecords() {
        doUpdatePuzzleCallback?.invoke()
    }

    fun updateHealth() {
        HealthDialogShower(activity).invoke(health, false)
    }

    /** With no health left the game is over: the dialog offers a live or quitting. */
    fun checkGameOver() {
        if (health < 1) {
            HealthDialogShower(activity).invoke(health, true)
        }
    }

    /** The grade is the share of good drops, e.g. 3 good of 4 drops is 75%. */
    fun refreshGrade(failed: Boolean) {
        val total = successCount + failCount
        val grade = if (total == 0) 100 else successCount * 100 / total
        activity.binding.tvPuzzleGrade.text = "$grade%"
        if (failed) {
            doReleaseCallback?.invoke()
        }
    }

    fun updateProgress() {
        val total = activity.mPuzzleResult.totalPieces
        activity.binding.progressView.setProgress(if (total == 0) 0 else successCount * 100 / total)
        refreshGrade(false)
    }

    fun checkCompleted() {
        val total = activity.mPuzzleResult.totalPieces
        if (!gameState && total > 0 && successCount >= total) {
            gameState = true
            mFinalResultHintCount = hintCount
            mFinalResultLiveCount = lifeCount
            mFinalResultHealthCount = health
            doSavedCallback?.invoke()
            CompleteDialogShower(activity).invoke(true)
        }
    }

    /** 10 a piece placed, 12 a miss with health left, 14 the puzzle done, 16 no health left. */
    fun sendState(state: Int) {
        lastState = state
        Analytics.logEvent("puzzle", "state_$state", getReportBundle())
    }

    /** Adds a bought or rewarded store item: hints for store 1, spare lives for store 2. */
    fun update(storeType: Int, itemType: Int, amount: Int, price: Int) {
        if (storeType == 2) {
            lifeCount += amount
            updateLifeMark()
        } else {
            hintCount += amount
            updateHintMark()
        }
    }

    /** The counts as the game starts: health, hints and spare lives, grade and progress (the picture button has no count). */
    fun showCounts() {
        activity.binding.sceneOrigin.setMarkVisibility(View.GONE)
        updateHealth()
        updateHintMark()
        updateLifeMark()
        refreshGrade(false)
        updateProgress()
    }

    fun updateHintMark() {
        PuzzleHintUpdater(activity).invoke(hintCount, true, true, false)
        activity.binding.sceneHint.setMarkVisibility(View.VISIBLE)
    }

    fun updateLifeMark() {
        activity.binding.sceneLiveBox.setDefaultStyleBridgeText(lifeCount)
        activity.binding.sceneLiveBox.setMarkVisibility(View.VISIBLE)
    }

    /**
     * Uses one hint: the board shows where the tray's first piece goes, and the tray scrolls to it.
     * False with no hint left or no piece left to place.
     */
    fun useHint(): Boolean {
        val piece = activity.piecesAdapter.pieces.firstOrNull() ?: return false
        if (hintCount < 1) return false
        hintCount--
        updateHintMark()
        activity.binding.piecePath.hint = activity.binding.piecePath.itemOf(piece.tag)
        doMoveToNoSolvedCallback?.invoke()
        return true
    }

    /** Uses one spare life for one more health point; false with none left. */
    fun useLife(): Boolean {
        if (lifeCount < 1) return false
        lifeCount--
        health++
        updateLifeMark()
        updateHealth()
        return true
    }

    fun getReportBundle(): Bundle = Bundle(bundle).apply {
        putInt("success_count", successCount)
        putInt("fail_count", failCount)
        putInt("health", health)
        putInt("hint", hintCount)
    }

    fun getControlBundle(): Bundle = Bundle(bundle).apply {
        putString("entry", entry)
        putInt("state", lastState)
    }
}
