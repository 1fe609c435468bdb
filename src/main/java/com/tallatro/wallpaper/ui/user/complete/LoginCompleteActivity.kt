/*
 * Collects the profile details needed after login: a photo, a nickname that passes
 * TagLimits.check, and a birthday. initViews reads the stored login prefix args and the source
 * from KeyValueStore, then fills the form. initData wires the photo picker, the birthday picker,
 * the nickname watcher, the continue button, the view model observers and the birthday fragment
 * result. Each edit writes to the shared fields photoUri, displayName and birthday, then calls
 * updateSubmitState, which recolours the continue button. Back opens a confirmation dialog instead
 * of closing the screen.
 */
package com.tallatro.wallpaper.ui.user.complete

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.tallatro.view.CircleImageView
import com.tallatro.wallpaper.data.model.args.LoginPrefixArgs
import com.tallatro.wallpaper.data.model.args.emptyLoginPrefixArgs
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.ActivityLoginCompleteBinding
import app.ads.AppUtils
import app.ads.AdUtils
import app.dialog.GeneralDialogFragment
import app.dialog.LoadingDialog
import app.logincomplete.AlwaysTrueAction
import app.logincomplete.LoginCompleteViewModel
import app.logincomplete.LoginFinishAction
import dialog.BirthdayDialogFragment
import app.ui.listeners2.ViewClickListener
import app.ui.listeners2.SwitchingObserver
import app.observe.SwitchObserver
import app.ui.BaseBindingActivity
import store.KeyValueStore
import limits.TagLimits
import wallpaper.util.createMainFactory
import crashreport.Analytics
import com.bumptech.glide.Glide

class LoginCompleteActivity : BaseBindingActivity<ActivityLoginCompleteBinding>() {

    /**
     * Stays empty until initViews reads it from KeyValueStore. Code that uses it earlier sees "".
     */
    var source = ""
    /**
     * Set only in initViews. If nothing is stored, it falls back to emptyLoginPrefixArgs.
     */
    lateinit var prefixArgs: LoginPrefixArgs

    var uid = ""
    /**
     * Uri.EMPTY stands for "no photo". Its path is not a non-empty string, so updateSubmitState
     * treats it as missing.
     */
    var photoUri: Uri = Uri.EMPTY
    var displayName = ""
    /**
     * Cleared in initViews. While it is empty, the continue button keeps its grey background.
     */
    var birthday = ""

    var pictureBridge: UserPictureBridge? = null

    var confirmDialog: LoadingDialog? = null

    /** The birthday row opens the birthday picker, whose choice comes back under request_choose_code. */
    val clickListener = View.OnClickListener {
        AppUtils.showDialogSafely(BirthdayDialogFragment.newInstance(source), supportFragmentManager, TAG)
    }
    /**
     * The view model is created lazily through createMainFactory on first access, and it survives
     * configuration changes.
     */
    val viewModel by viewModels<LoginCompleteViewModel> { createMainFactory() }
    /**
     * super is not called, so the screen stays open unless the dialog's confirm action,
     * LoginFinishAction, runs. Cancel uses AlwaysTrueAction.
     */
    override fun onBackPressed() {
        // The settings are written onto GeneralDialogFragment.Factory, and newInstance builds the
        // dialog from those values.
        val dialog = GeneralDialogFragment.Factory.apply {
            generalText = getString(R.string.user_profile_exit_text)
            positiveText = getString(R.string.yes_text)
            positiveTextColor = R.color.settings_logout_text_color
            positiveBgResId = R.drawable.bg_shape_corners_17_stroke_cccccc
            confirmClick = LoginFinishAction(this@LoginCompleteActivity)
            negativeText = getString(R.string.cancel)
            negativeBgResId = R.drawable.bg_shape_corners_17_solid_cccccc
            cancelClick = AlwaysTrueAction
        }.newInstance()
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
    }

    override fun initData() {
        // currentPath takes source as it is when initData runs. The callback ignores its first
        // argument, turns a null uri into Uri.EMPTY, reloads the image and rechecks the submit
        // state.
        pictureBridge = UserPictureBridge(this, lifecycleScope).also {
            it.currentPath = source
            it.resultCallback = { _, uri ->
                photoUri = uri ?: Uri.EMPTY
                loadPhoto()
                updateSubmitState()
            }
        }
        binding.ivEditPhoto.setOnClickListener { pictureBridge?.pickImage() }
        binding.tvContinue.setOnClickListener(ViewClickListener(this, 21))
        binding.tvBirthday.setOnClickListener(clickListener)
        binding.tvBirthdayTitle.setOnClickListener(clickListener)
        binding.llBirthday.setOnClickListener(clickListener)
        // Only afterTextChanged reacts. It stores the text, where null becomes "", and validates
        // it. Validation also refreshes the continue button.
        binding.editNickName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                displayName = s?.toString() ?: ""
                validateNickName(displayName)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        viewModel.loading.observe(this, SwitchingObserver(this, 22))
        viewModel.success.observe(this, SwitchObserver(this, 23))
        // Registered with this activity as lifecycle owner, so the birthday result is delivered
        // only while the activity is at least started.
        supportFragmentManager.setFragmentResultListener(
            "request_choose_code", this, media.renderer.CallbackRelay(
                this, 19
            )
        )
        // The view model outlives recreation, so an earlier success that is already recorded
        // closes the screen at once.
        if (viewModel.success.value == true) {
            finish()
        }
    }

    override fun initViews() {
        statusbar.StatusBarUtils.setTransparent(this)
        source = KeyValueStore.instance.getSource()
        // A stored object of another type fails the cast with ClassCastException. A null value
        // falls back to the empty args.
        prefixArgs = KeyValueStore.getObject("login_prefix_args") as LoginPrefixArgs?
            ?: emptyLoginPrefixArgs()
        uid = prefixArgs.uid
        photoUri = prefixArgs.photoUrl ?: Uri.EMPTY
        displayName = prefixArgs.displayName
        // Always cleared, so the user has to pick a birthday on this screen before the form can
        // validate.
        birthday = ""
        loadPhoto()
        // setText also fires the nickname watcher, if initData has already registered it.
        binding.editNickName.setText(displayName)
        validateNickName(displayName)
        // Logs that the profile creation screen was shown.
        Analytics.logEvent("user_create", "show", null)

    }


    /**
     * Re-reads the nickname from the field instead of trusting displayName. For example, with
     * photo path "/a.jpg", a nickname that passes TagLimits.check and birthday "", the result is
     * false and the button gets the grey cccccc background. The result is also returned to the
     * caller.
     */
    fun updateSubmitState(): Boolean {
        displayName = binding.editNickName.text?.toString() ?: ""
        val validated = photoUri.path?.isNotEmpty() == true
                && TagLimits.check(displayName) && birthday.isNotEmpty()
        if (validated) {
            binding.tvContinue.setBackgroundResource(R.drawable.bg_shape_cor_30_solid_btn_first_color)
        } else {
            binding.tvContinue.setBackgroundResource(R.drawable.bg_shape_corners_30_solid_cccccc)
        }
        return validated
    }

    fun validateNickName(input: String) {
        // On failure, the helper text shows the login_complete_nick_name_error string filled with
        // "@<>/.", and the helper is made visible. Otherwise the helper is hidden. Either way the
        // submit state is recomputed.
        if (!TagLimits.check(input)) {
            binding.tvHelperNick.text =
                getString(R.string.login_complete_nick_name_error, "@<>/.")
            AdUtils.showView(binding.tvHelperNick)
        } else {
            AdUtils.hideView(binding.tvHelperNick)
        }
        updateSubmitState()
    }


    fun loadPhoto() {
        // The placeholder and the error image use the same colour, so a missing or unloadable
        // photo, including Uri.EMPTY, looks the same as one that is still loading.
        Glide.with(this).load(photoUri)
            .placeholder(R.color.bg_feed_item_place_holder)
            .error(R.color.bg_feed_item_place_holder).into(binding.ivUserPhoto)
    }

    override fun inflateBinding(): ActivityLoginCompleteBinding {
        val view = layoutInflater.inflate(R.layout.activity_login_complete, null, false)
        // Tracks the id of the view that is looked up, to report it when it is missing
        var missingId = R.id.edit_nick_name
        val editNickName = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_nick_name)
        if (editNickName != null) {
            // Same step-by-step lookup as elsewhere: missingId always names the id that is checked
            // next, so the exception reports the first view that is absent.
            missingId = R.id.iv_edit_photo
            val ivEditPhoto = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_edit_photo)
            if (ivEditPhoto != null) {
                missingId = R.id.iv_user_photo
                val ivUserPhoto = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_user_photo)
                if (ivUserPhoto != null) {
                    missingId = R.id.ll_birthday
                    val llBirthday = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_birthday)
                    if (llBirthday != null) {
                        missingId = R.id.tv_birthday
                        val tvBirthday = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_birthday)
                        if (tvBirthday != null) {
                            missingId = R.id.tv_birthday_title
                            val tvBirthdayTitle =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_birthday_title)
                            if (tvBirthdayTitle != null) {
                                missingId = R.id.tv_continue
                                val tvContinue =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_continue)
                                if (tvContinue != null) {
                                    missingId = R.id.tv_helper_birthday
                                    // tv_helper_birthday and tv_title must exist, but they are
                                    // only checked for presence and are not passed to the binding.
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_helper_birthday)
                                        != null
                                    ) {
                                        missingId = R.id.tv_helper_nick
                                        val tvHelperNick =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_helper_nick)
                                        if (tvHelperNick != null) {
                                            missingId = R.id.tv_title
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                                                != null
                                            ) {
                                                // The root must be a NestedScrollView, or the cast
                                                // throws ClassCastException.
                                                return ActivityLoginCompleteBinding(
                                                    view as NestedScrollView, editNickName, ivEditPhoto,
                                                    ivUserPhoto, llBirthday, tvBirthday, tvBirthdayTitle,
                                                    tvContinue, tvHelperNick
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val REQUEST_CODE = 0

    }
}
