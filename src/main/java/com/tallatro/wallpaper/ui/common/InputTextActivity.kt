package com.tallatro.wallpaper.ui.common

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.InputTextDialog

/**
 * Hosts InputTextDialog for a caller that wants the text as an activity result: the extra
 * "extra_bundle" holds the dialog's arguments, and OK returns RESULT_OK with the text under
 * InputTextDialog.RESULT_INPUT_TEXT_KEY. Closing the dialog in any other way closes this screen.
 */
class InputTextActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.setFragmentResultListener("request_code", this) { _, result ->
            setResult(RESULT_OK, Intent().putExtras(result))
            finish()
        }
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is InputTextDialog && !isFinishing && !isChangingConfigurations) finish()
            }
        }, false)
        if (savedInstanceState == null) {
            val dialog = InputTextDialog()
            dialog.arguments = intent.getBundleExtra("extra_bundle")
            dialog.show(supportFragmentManager, "InputTextDialog")
        }
    }

    companion object {
        /** The caller fills this and passes it as "extra_bundle". */
        val args = Bundle()
    }
}
