/*
 * Turns a tap into the action for one screen, chosen by an integer kind passed in with the target
 * object that the action works on. Each branch casts the target to one concrete fragment, dialog,
 * activity or view, reads its view model or fields, and then fires events, dismisses a dialog or
 * starts another screen, often followed by an analytics event. Some branches pass data through
 * shared static holders (GeneralDialogFragment fields, InputTextActivity.args) or KeyValueStore
 * entries, and these are always written before the dialog or activity that reads them is created
 * or started.
 */
package app.observe

import crashreport.Analytics
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import authorinfo.BlockContentCallback
import app.wallpaper.detail.InformationBottomSheet
import customize.live.actions.BatteryCancelClick
import battery.OpenBatterySettingsAction
import billing.BillingState
import dialog.BirthdayDialogFragment
import store.KeyValueStore
import fragment.ChildAnimFragment
import fragment.ChildGravityFragment
import coindialog.CoinsLuckyDialog
import app.zenledor.ZenleDorFragment
import app.ads.AppUtils
import app.coins.CoinManager
import com.android.billingclient.api.BillingFlowParams
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.common.InputTextActivity
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import com.tallatro.wallpaper.ui.views.ActionTextLayout
import debug.DebugFlags
import app.designer.BlockConfirmDialog
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.ActivityDiyPublishBinding
import app.dialog.GeneralDialogFragment
import app.dialog.InstructionsDialog
import app.dialog.WallpaperPreview
import ui.diy.DiyUnlockDialog
import app.viewmodel.ConsumableEvent
import app.customize.viewmodel.CustomizeFreeFragment
import detail.GravityDetailFragment
import kotlinx.coroutines.launch
import wallpaper.support.launchSafely
import notice.NoticeDialog
import feed.ui.MeFragment
import app.pushdialog.PushWallpaperDialog
import account.DefaultLoginCallback
import account.LoginGuard
import wallpaper.setas.SetAsFragment
import wallpaper.support.UiHelpers

/**
 * The kind and the target must match: each branch casts the target without checking, so a
 * mismatched pair throws ClassCastException on the tap. Any kind not listed from 0 to 27,
 * including negative values, falls to the PushWallpaperDialog branch.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				val fragment = target as ContinuousCheckInFragment
				val viewModel = fragment.viewModel
				val context = fragment.requireContext()
				// The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE. If
				// reading the active network throws, the exception is swallowed and info stays
				// null, so the device is treated as offline.
				val manager = context.applicationContext.getSystemService("connectivity") as ConnectivityManager
				var info: NetworkInfo? = null
				try {
					info = manager.activeNetworkInfo
				} catch (e: Exception) {
				}
				// When offline, only the error event is sent. No reward is set, no check-in is
				// made and no analytics event is logged.
				if (info == null || !info.isConnected) {
					viewModel.errorEvent.value = ConsumableEvent(Unit)
				} else if (viewModel.isCheckedInToday.value == true) {
					// The repository's last check-in time is today: today's day is already paid,
					// so the click is refused and the dialog closes.
					viewModel.toastEvent.value = ConsumableEvent(Unit)
				} else {
					// The day to check in follows the days already checked in (none: the first).
					// An index past the end gives null, and the click then does nothing.
					val index = viewModel.continuousCheckInDays.value ?: 0
					// For example, with 2 days already checked in, index 2 picks the third
					// sub-task.
					val subTask = viewModel.continuousTask.value?.subTasks?.getOrNull(index)
					if (subTask != null) {
						// The reward is stored before the hasLoaded split, so both paths below see
						// it.
						viewModel.rewardCoins.value = subTask.value
						// The balance is captured here, before any coins for this check-in are
						// added.
						viewModel.pendingCount = CoinManager.getBalanceValue()
						// If hasLoaded is true, only checkInEvent is emitted, and an observer of
						// that event has to do the check-in. Otherwise the check-in is done right
						// here through the repository.
						if (viewModel.hasLoaded) {
							viewModel.checkInEvent.value = ConsumableEvent(Unit)
						} else {
							val coins = viewModel.rewardCoins.value ?: 0
							viewModel.viewModelScope.launch { ContinuousCheckInFragment.CheckedInSuspendLambda(coins) }
							viewModel.repository.continuousCheckIn()
							// The event carries the check-in days minus one. For example, 3 days
							// send 2, and none sends 0.
							viewModel.coinsEvent.value = ConsumableEvent((viewModel.continuousCheckInDays.value ?: 1) - 1)
						}
						// This is reported for every sub-task that was found, whichever path was
						// taken. The balance is read again at this point.
						Analytics.reportCoins("continuous_dialog", subTask.type, CoinManager.getBalanceValue(), null)
					}
				}
			}
			1 -> {
				val fragment = target as CustomizeFreeFragment
				// The result -1 is posted under "free_request_code" before the dialog is
				// dismissed.
				fragment.setFragmentResult("free_request_code", bundleOf("free_result_code" to -1))
				AppUtils.dismissDialogSafely(fragment)
			}
			2 -> (target as ChildAnimFragment).viewModel.notifyDismiss()
			3 -> (target as ChildGravityFragment).viewModel.notifyDismiss()
			4 -> {
				val activity = target as CustomizeGravityActivity
				// The information sheet needs both a wallpaper and its author. The detail_click
				// event below is logged even when either one is missing.
				val wallpaper = activity.viewModel.wallpaper.value
				if (wallpaper != null) {
					val author = wallpaper.author
					if (author != null) {
						val sheet = InformationBottomSheet.factory.newInstance(
							activity.viewModel.wallpaperKeyArg, wallpaper.key, author, activity.viewModel.isBlocked
						)
						AppUtils.showDialogSafely(sheet, activity.supportFragmentManager, activity.TAG)
						Analytics.logEvent("detail_pop", "show", activity.viewModel.createBundle())
					}
				}
				Analytics.logEvent("w_detail", "detail_click", activity.viewModel.createBundle())
			}
			5 -> {
				val activity = target as CustomizeLiveActivity
				if (activity.needBatteryPermission()) {
					// The dialog is configured through shared fields on GeneralDialogFragment, so
					// they must all be set before newInstance() is called.
					GeneralDialogFragment.args.putInt("generalHeight", R.dimen.customize_battery_dialog_height)
					GeneralDialogFragment.generalText = activity.getString(R.string.charge_battery_hint_text)
					GeneralDialogFragment.negativeText = activity.getString(R.string.cancel)
					GeneralDialogFragment.negativeTextColor = R.color.white
					GeneralDialogFragment.negativeBgResId = R.drawable.bg_shape_corners_17_solid_cccccc
					GeneralDialogFragment.setCancelClick(BatteryCancelClick)
					GeneralDialogFragment.positiveText = activity.getString(R.string.settings_label)
					GeneralDialogFragment.positiveBgResId = R.drawable.bg_shape_cor_17_solid_btn_first_color
					GeneralDialogFragment.confirmClick = OpenBatterySettingsAction(activity)
					val dialog = GeneralDialogFragment.newInstance()
					AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, "")
					Analytics.logEvent("battery_permission", "show", null)
				} else {
					// The charge show is only applied when no battery permission is needed.
					// Otherwise the dialog is shown instead.
					activity.applyWallpaper()
				}
			}
			6 -> {
				val sheet = target as InformationBottomSheet
				val activity = sheet.requireActivity()
				// The block action is wrapped in BlockContentCallback, which holds this sheet. It
				// is passed to LoginGuard together with the default login callback under the
				// "block_content" source.
				LoginGuard.requireLogin(activity, "block_content", DefaultLoginCallback, BlockContentCallback(sheet))
			}
			7 -> (target as GravityDetailFragment).viewModel.notifyLiked()
			8 -> {
				val dialog = target as InstructionsDialog
				// A null click callback, or one that returns false, keeps the dialog open.
				if (InstructionsDialog.clickCallback?.invoke() == true) {
					AppUtils.dismissDialogSafely(dialog)
				}
			}
			9 -> AppUtils.dismissDialogSafely(target as WallpaperPreview)
			10 -> AppUtils.dismissDialogSafely(target as DiyUnlockDialog)
			11 -> {
				val activity = target as DiyChoseBgActivity
				// The event is logged before finish(), while the view model's extras can still be
				// read.
				Analytics.logEvent("diy_bg", "back_click", activity.viewModel.extras)
				activity.finish()
			}
			12 -> {
				val activity = target as DiyCompleteActivity
				activity.navigateToMyWallpaper()
				Analytics.logEvent("diy_result", "back_click", activity.eventParams)
			}
			13 -> (target as DiyDetailActivity).finish()
			// The image request goes through the activity's bridge, and this handler gets no
			// result back.
			14 -> (target as DiyGravityActivity).getImageBridge.requestImage()
			15 -> {
				val activity = target as DiyPreviewActivity
				Analytics.logEvent("diy_preview", "back_click", activity.analyticsExtras)
				activity.finish()
			}
			16 -> {
				val activity = target as DiyPublishActivity
				// The current title, or "" if it has no text, becomes tagText and is used to fill
				// in the input screen.
				activity.tagText = (activity.binding as ActivityDiyPublishBinding).tvWallpaperTitle.text?.toString() ?: ""
				// The args bundle is shared and only has these keys overwritten on each tap. It is
				// then passed whole as the "extra_bundle" extra.
				val args = InputTextActivity.args
				args.putString("title_text", activity.getString(R.string.diy_publish_input_title))
				args.putString("input_content", activity.tagText)
				args.putString("input_hint", activity.getString(R.string.diy_publish_title_hint))
				args.putInt("input_indicator", 30)
				val intent = Intent(activity, InputTextActivity::class.java)
				intent.putExtra("extra_bundle", args)
				// The edited text comes back through textInputLauncher, not through this handler.
				activity.textInputLauncher.launchSafely(intent)
			}
			17 -> (target as MainActivity).openDiyAction()
			18 -> {
				val fragment = target as MeFragment
				val activity = fragment.requireActivity()
				val intent = Intent(activity, SettingsActivity::class.java)
				// The source is written to KeyValueStore before the settings screen is started.
				KeyValueStore.put("source", "me")
				UiHelpers.startActivitySafely(activity, intent)
				Analytics.logEvent("settings", "open", null)
			}
			19 -> AppUtils.dismissDialogSafely(target as NoticeDialog)
			20 -> {
				val fragment = target as SetAsFragment
				val viewModel = fragment.viewModel
				val context = fragment.requireContext()
				// The share event is emitted first on every API level. After that, API 24 and
				// above call setWallpaperForTarget with 2, and older versions call applyWallpaper.
				viewModel.mutableShareEvent.value = ConsumableEvent(Unit)
				if (Build.VERSION.SDK_INT >= 24) {
					viewModel.setWallpaperForTarget(context, 2)
				} else {
					viewModel.applyWallpaper(context)
				}
			}
			21 -> {
				val activity = target as SubscribeActivity
				val adapter = activity.adapter
				// If the selected position is out of range or its sku is null, the whole branch is
				// skipped, including the analytics event below.
				val sku = adapter.items.getOrNull(adapter.selectedPosition)?.sku
				if (sku != null) {
					val viewModel = activity.viewModel
					val manager = activity.applicationContext.getSystemService("connectivity") as ConnectivityManager
					var info: NetworkInfo? = null
					try {
						info = manager.activeNetworkInfo
					} catch (e: Exception) {
					}
					// When offline, a network error message is sent and currentSku is left
					// unchanged. The buy_button_click event is still logged.
					if (info == null || !info.isConnected) {
						viewModel.messageEvent.value = ConsumableEvent(R.string.network_error)
					} else {
						viewModel.currentSku = sku
						val dataSource = viewModel.billingRepository.dataSource
						val upgradeSkus = arrayOf<String>()
						if (DebugFlags.isDebug) {
							Log.d(
								"Billing/DataSource",
								"launchBillingFlow: activity = " + activity + " , sku = " + sku +
									" , upgradeSkusVarargs = " + upgradeSkus
							)
						}
						// The details are looked up in the skuDetailsFlows map. If none are cached
						// for this sku, the state becomes SKU_BUY_FAIL and no billing flow is
						// started.
						val skuDetails = dataSource.skuDetailsFlows[sku]?.value
						if (skuDetails == null) {
							if (DebugFlags.isDebug) {
								Log.e("Billing/DataSource", "launchBillingFlow: SkuDetails not found for: $sku")
							}
							dataSource.setBillingState(BillingState.SKU_BUY_FAIL)
						} else {
							if (DebugFlags.isDebug) {
								Log.d("Billing/DataSource", "launchBillingFlow: skuDetails = " + skuDetails)
							}
							// The state is set to SKU_BUY_START before the coroutine is launched.
							// launchBillingFlow runs in defaultScope, so onClick returns before
							// the flow opens.
							dataSource.setBillingState(BillingState.SKU_BUY_START)
							val builder = BillingFlowParams.newBuilder()
							builder.setSkuDetails(skuDetails)
							// upgradeSkus is always empty here, so no upgrade is asked for.
							dataSource.defaultScope.launch {
								dataSource.launchBillingFlow(activity, builder.build())
							}
						}
						// The sku is stored in statsBundle whether or not its details were found.
						viewModel.statsBundle.putString("sku", sku)
					}
					Analytics.logEvent("subs_page", "buy_button_click", bundleOf("source" to activity.source))
				}
			}
			22 -> {
				val dialog = target as CoinsLuckyDialog
				val activity = dialog.requireActivity()
				val wallpaper = dialog.wallpaper
				val intent = Intent(activity, LuckyActivity::class.java)
				// The wallpaper entry is written only when the dialog holds a wallpaper, and the
				// source "icon" is always written.
				KeyValueStore.put("source", "icon")
				if (wallpaper != null) {
					KeyValueStore.put("wallpaper", wallpaper)
				}
				UiHelpers.startActivitySafely(activity, intent)
			}
			23 -> {
				val fragment = target as ZenleDorFragment
				// Bundle.EMPTY is used when args is null or has no extraBundle, so the event
				// always gets a bundle.
				SubscribeActivity.start(fragment.requireActivity(), "not_enough_dialog")
				val extraBundle = fragment.args?.extraBundle ?: Bundle.EMPTY
				Analytics.logEvent("coin_not_enough_dialog", "vip_unlock_click", extraBundle)
			}
			24 -> {
				val dialog = target as BlockConfirmDialog
				// If no listener is set, the tap only dismisses the dialog.
				dialog.listener?.onConfirm()
				AppUtils.dismissDialogSafely(dialog)
			}
			25 -> {
				val activity = target as LoginActivity
				// Without the agreement ticked, the login is skipped, but the login stat below is
				// still reported.
				if (activity.checkProtocolAgreed()) {
					val loginManager = LoginManager.getInstance()
					val permissions: Collection<String>? = LoginActivity.facebookPermissions
					if (permissions != null) {
						// Only read permissions may be requested here
						for (permission in permissions) {
							// A publish permission throws FacebookException out of onClick. The
							// login is then never started, and reportLogin below is skipped too.
							if (LoginManager.isPublishPermission(permission)) {
								throw com.facebook.FacebookException(
									"Cannot pass a publish or manage permission ($permission) to a request for read authorization"
								)
							}
						}
					}
					// permissions can still be null at this point, and it is passed to
					// LoginConfiguration as it is.
					val configuration = LoginConfiguration(permissions)
					Log.w(
						LoginManager.TAG,
						"You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
					)
					val request = loginManager.createLoginRequest(configuration)
					// The login is started through a delegate that wraps this activity, so its
					// result comes back to the activity.
					loginManager.startLogin(LoginManager.ActivityStartActivityDelegate(activity), request)
				}
				Analytics.reportLogin("facebook")
			}
			26 -> AppUtils.dismissDialogSafely(target as BirthdayDialogFragment)
			// A null action makes the tap do nothing.
			27 -> (target as ActionTextLayout).actionLayoutClick?.invoke()
			else -> {
				val dialog = target as PushWallpaperDialog
				val wallpaper = dialog.wallpaper
				// With no wallpaper, the tap only dismisses the dialog.
				if (wallpaper != null) {
					val activity = dialog.requireActivity()
					val intent = Intent(activity, WallpaperDetailActivity::class.java)
					intent.putExtra("source", "push")
					// wallpaper_key is put as null on purpose. The wallpaper itself goes through
					// KeyValueStore under "wallpaper_details", and has_push_wallpaper marks where
					// it came from.
					intent.putExtra("wallpaper_key", null as String?)
					KeyValueStore.put("wallpaper_details", wallpaper)
					intent.putExtra("has_push_wallpaper", true)
					// The detail screen is started from the dialog before the dialog is dismissed
					// below.
					dialog.startActivity(intent)
				}
				AppUtils.dismissDialogSafely(dialog)
			}
		}
	}
}
