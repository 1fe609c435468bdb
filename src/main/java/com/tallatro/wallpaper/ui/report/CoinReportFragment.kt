package com.tallatro.wallpaper.ui.report

import ad.MoreAdCoinsRewardPlacement
import ad.RewardAdListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AppUtils
import app.ads3.AdParamValidator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import databinding.MoreCoinsRewardBinding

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

    /** -1 when a watch-video click (ClickDispatcher case 2) found the more-coins ad ready. */
    @JvmField
    var resultCode = 0

    /** True while a watch-video click waits for the more-coins ad to load. */
    @JvmField
    var adLoading = false

    @JvmField
    var reportArgs: CoinMoreReportArgs? = null

    lateinit var binding: MoreCoinsRewardBinding

    /** Hears the more-coins ad a watch-video click asked for before it was loaded. */
    @JvmField
    val listener: AdParamValidator = object : RewardAdListener() {
        override fun requireOidOnly(oid: String) {
            if (adLoading) {
                adLoading = false
                resultCode = -1
                AppUtils.dismissDialogSafely(this@CoinReportFragment)
            }
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            if (adLoading) {
                adLoading = false
                binding.okTV.visibility = View.VISIBLE
                binding.loadingBar.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        MoreAdCoinsRewardPlacement.removeListener(listener)
        super.onDestroy()
    }

    companion object
}
