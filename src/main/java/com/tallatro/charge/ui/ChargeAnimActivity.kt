/*
 * Shows the charging animation as a full activity that finishes on tap or when the animation ends.
 */
package com.tallatro.charge.ui

import android.os.Bundle
import app.charge.ui2.ChargeActivity
import com.tallatro.widget.ChargeAnimLayout
import app.anim.ClickActionListener
import app.ads.AdUtils

class ChargeAnimActivity : ChargeActivity() {
    private lateinit var root: ChargeAnimLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Root is assigned before the resource check, so onDestroy can still call clearLayers when
        // the activity finishes early for lack of a resource.
        root = ChargeAnimLayout(this)
        setContentView(root)
        val res = AdUtils.chargeResource ?: return finish()
        root.setOnClickListener(ClickActionListener { finish() })
        root.endAction = { finish() }
        root.setData(res)
        root.startLayers()
    }

    override fun onDestroy() {
        root.clearLayers()
        super.onDestroy()
    }

    companion object
}
