package com.tallatro.wallpaper.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics

/**
 * The coins center's report sheet: how many of the reports that pay coins were made
 * ("arguments_args", a CoinMoreReportArgs).
 */
class CoinReportFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.watch_videwo_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments?.getParcelable<CoinMoreReportArgs>("arguments_args")
        view.findViewById<TextView>(R.id.messageTV).text = "${args?.count ?: 0}/${args?.total ?: 0}"
        val okTV = view.findViewById<TextView>(R.id.okTV)
        okTV.setText(R.string.ok)
        okTV.setOnClickListener { dismissAllowingStateLoss() }
        if (args != null) {
            Analytics.logEvent("coin_report_dialog", "show", Analytics.putBalance(args.total, args.extraBundle))
        }
    }
}
