/*
 * Hosts the title input dialog and nothing else. onCreate turns the dialog's "request_code"
 * fragment result into this activity's result. It also watches fragment lifecycles, so that
 * tearing down the dialog's view finishes the activity. The dialog is shown only on a fresh start.
 * The listener and callbacks are registered before the dialog is shown, so no result or teardown
 * is missed.
 */
package com.tallatro.wallpaper.ui.diy.publish

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.InputTextDialog
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * A see-through screen that only shows the wallpaper title's [InputTextDialog]. The text typed
 * comes back as the result under [RESULT_INPUT_TEXT_KEY]; closing the dialog closes the screen.
 */
class InputTextDialogFragmentActivity : AppCompatActivity() {

    companion object {
        /**
         * This is the dialog's own key, so the text is handed back under the same name it arrived
         * with.
         */
        const val RESULT_INPUT_TEXT_KEY = InputTextDialog.RESULT_INPUT_TEXT_KEY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each result replaces the one set before it. A missing text is passed on as a null extra.
        supportFragmentManager.setFragmentResultListener("request_code", this) { _, result ->
            setResult(RESULT_OK, Intent().putExtra(RESULT_INPUT_TEXT_KEY, result.getString(InputTextDialog.RESULT_INPUT_TEXT_KEY)))
        }
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                // A rotation also destroys the dialog's view. Checking isChangingConfigurations
                // keeps the screen open then, because the fragment manager restores the dialog
                // with it.
                if (f is InputTextDialog && !isChangingConfigurations) finish()
            }
        }, false)
        // After a restore, the fragment manager brings the dialog back by itself, so showing it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            InputTextDialog().apply {
                arguments = Bundle().apply {
                    putString("title_text", this@InputTextDialogFragmentActivity.getString(R.string.diy_publish_input_title))
                    putString("input_hint", this@InputTextDialogFragmentActivity.getString(R.string.diy_publish_title_hint))
                    putInt("input_indicator", 30)
                }
            }.show(supportFragmentManager, "input_text")
        }
    }
}
