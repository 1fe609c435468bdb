/*
 * Lets the user give a DIY wallpaper a title, a category and tags, and then publish it through
 * DiyUploadViewModel. initViews reads the wallpaper from KeyValueStore and the analytics source
 * from the intent, sizes the preview and logs the show event; initData, which needs that
 * wallpaper, wires the view model, click handlers, result listeners and observers. The title comes
 * back from InputTextDialogFragmentActivity as an activity result, the category through the
 * "request_select_code" fragment result and each tag through "request_code". Every change to the
 * title or category runs updatePublishButton, which enables Publish only when a title and a
 * category are both present; Publish sends the title and the tag set to the view model.
 */
package com.tallatro.wallpaper.ui.diy.publish

import session.UserSession
import crashreport.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingActivity
import com.tallatro.view.RatioCardView
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout
import com.tallatro.wallpaper.ui.views.TagShowLayout
import app.ads.AppUtils
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.ActivityDiyPublishBinding
import app.dialog.InputTextDialog
import app.dialog.LoadingDialog
import app.diy2.wallpaperTypeOf
import wallpaper.util.createMainFactory
import login.LoginAgreementText
import app.diy.DiyUploadViewModel
import app.observe.SwitchObserver
import app.ui.listeners2.SwitchingObserver
import store.KeyValueStore
import display.DensityUtils
import spans.SpannableUtils
import util.setOnSingleClickListener
import window.WindowHelper
import app.ads.source

class DiyPublishActivity : BaseBindingActivity<ActivityDiyPublishBinding>() {

    /**
     * Created lazily on first access, using the factory from createMainFactory.
     */
    val viewModel: DiyUploadViewModel by viewModels {
        createMainFactory()
    }

    /**
     * Registered as a field initializer, that is during construction, which meets the rule that
     * registerForActivityResult is called before the activity is started. A result with no data or
     * no text extra changes nothing.
     */
    val textInputLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val text =
                result.data?.getStringExtra(InputTextDialogFragmentActivity.RESULT_INPUT_TEXT_KEY)
                    ?: return@registerForActivityResult
            binding.tvWallpaperTitle.text = text
            // The title is one of the two conditions for Publish, so the button is rechecked right
            // after the text changes.
            updatePublishButton()
        }
    /**
     * Holds the wallpaper title, not the tags; only updatePublishButton writes it, and Publish
     * passes it as the first argument.
     */
    var tagText = ""
    var uploadHelper: LoadingDialog? = null
    var intentSource: String = ""
    /**
     * Read from the "nearest_source" extra, empty when absent; used as the analytics source for
     * both the show and back events.
     */
    var nearestSource: String = ""
    /**
     * Derived from the wallpaper in initViews; 1 to 4 map to "photo", "video", "4d" and "gravity"
     * in the show event, and any other value to "unknown".
     */
    var wallpaperType: Int = 1
    lateinit var diyWallpaper: DiyWallpaper
    /**
     * One instance, reused by the add-tag indicator whenever the tag layout rebuilds it.
     */
    val tagClickListener = TagInputClickListener()

    override fun onBackPressed() {
        super.onBackPressed()
        // Logs the source, the type as text, such as "2" for type 2, and "back"; the run-catching
        // form is called after super, once finishing has begun.
        Analytics.runCatchingLogEvent(nearestSource, wallpaperType.toString(), "back")
    }

    override fun initData() {
        viewModel.apply {
            // diyWallpaper is assigned in initViews, so that must have run before this line.
            wallpaper = diyWallpaper
        }
        binding.apply {
            toolBar.setNavigationOnClickListener {
                onBackPressed()
            }
            tvWallpaperTitle.setOnClickListener {
                textInputLauncher.launch(
                    Intent(this@DiyPublishActivity, InputTextDialogFragmentActivity::class.java)
                )
            }
            tvCategory.setOnClickListener {
                AppUtils.showDialogSafely(DiyCategoryDialog(), supportFragmentManager, TAG)
            }
            btnPublish.setOnSingleClickListener {
                // tagText was last set by updatePublishButton, which every title change calls, so
                // it matches the title shown when the button is enabled.
                viewModel.publish(tagText, binding.tagShowLayout.tagSet)
            }
        }

        // The result bundle is ignored; the label is read from viewModel.getSelectedItem(), and a
        // null item leaves it empty, which keeps Publish disabled.
        supportFragmentManager.setFragmentResultListener("request_select_code", this) { _, _ ->
            binding.tvCategory.text = viewModel.getSelectedItem()?.text
            updatePublishButton()
        }

        // A result without the text key is ignored; otherwise the tag goes into the layout's
        // tagSet and the tags are redrawn.
        supportFragmentManager.setFragmentResultListener("request_code", this) { _, result ->
            val tag = result.getString(InputTextDialog.RESULT_INPUT_TEXT_KEY)
                ?: return@setFragmentResultListener
            binding.tagShowLayout.apply { tagSet.add(tag); refreshTags() }
        }

        viewModel.apply {
            // Changes in the category choice only trigger a recheck of the publish button; the value
            // itself is not read.
            selectedItemsLiveData.observe(this@DiyPublishActivity) {
                updatePublishButton()
            }
            // true shows the uploading dialog, false dismisses it; the publish outcome then either
            // opens the published list or tells of the failure.
            uploadDoneLiveData.observe(this@DiyPublishActivity, SwitchObserver(this@DiyPublishActivity, 10))
            loadingLiveData.observe(this@DiyPublishActivity, SwitchingObserver(this@DiyPublishActivity, 9))
        }

        binding.apply {
            tagShowLayout.apply {
                deleteIconRes = R.drawable.ic_close_black_16dp
                // Applied to each tag view the layout builds, giving it the tag text color and the
                // rounded background.
                onApplyTagViewListener = { tagView ->
                    tagView.setTextColor(
                        ContextCompat.getColor(
                            appContext,
                            R.color.diy_publish_tag_text_color
                        )
                    )
                    tagView.setBackgroundResource(R.drawable.bg_shape_corners_40_solid_f0f0f0)
                }
                // Styles the add indicator as a plus-icon button whose click opens the tag input
                // dialog through tagClickListener.
                onApplyIndicatorListener = { indicatorView ->
                    indicatorView.text = getString(R.string.add_text)
                    indicatorView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_add_plus,
                        0,
                        0,
                        0
                    )
                    indicatorView.setBackgroundResource(R.drawable.bg_shape_cor_20_solid_bg_help_stroke_text_tertiary)
                    indicatorView.setOnClickListener(tagClickListener)
                }
                // The tag and indicator listeners are set before refreshTags runs, so they are
                // already in place when it executes.
                refreshTags()
            }
        }

        // Run once at setup so the button matches the starting title and category, which leaves it
        // disabled while either is missing.
        updatePublishButton()
    }

    override fun initViews() {
        WindowHelper.setupWindow(this)

        intentSource = source(intent)
        nearestSource = intent?.getStringExtra("nearest_source") ?: ""
        diyWallpaper = KeyValueStore.getObject("diy_wallpaper") as DiyWallpaper? ?: emptyDiyWallpaper()
        // Needs diyWallpaper, so it runs after the line above; the type is used in the show and
        // back analytics events.
        wallpaperType = wallpaperTypeOf(diyWallpaper)

        binding.tvAuthor.text = UserSession.userName
        binding.radioGroup.apply {
            updateLayoutParams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Height is 60% of the screen, truncated; a 2400 px screen gives 1440 px, and the
                // width wraps its content.
                height = (DensityUtils.screenHeight * 0.6f).toInt()
            }
            // The card's ratio is taken from the screen, so the preview keeps the screen's shape
            // at that height.
            setRatio(DensityUtils.getScreenRatio(appContext))
        }

        val requiredColor = ContextCompat.getColor(appContext, R.color.diy_publish_required_color)
        binding.tvIndicatorTitle.text =
            SpannableUtils.withRequiredMark(getString(R.string.diy_publish_title), requiredColor)
        binding.tvCategoryTitle.text =
            SpannableUtils.withRequiredMark(getString(R.string.diy_publish_category), requiredColor)
        LoginAgreementText.setProtocolText(this, binding.tvProtocol)
        binding.diyPreview.bindWallpaper(lifecycle, diyWallpaper)

        val bundle = Bundle()
        bundle.putString("source", nearestSource)
        bundle.putString(
            "type",
            when (wallpaperType) {
                1 -> "photo"
                2 -> "video"
                3 -> "4d"
                4 -> "gravity"
                else -> "unknown"
            }
        )
        // The show event carries the nearest source and the type label, for example "video" for
        // type 2.
        Analytics.logEvent("publish", "show", bundle)
    }

    // Inflates the layout and binds its views, failing on the first missing required view
    override fun inflateBinding(): ActivityDiyPublishBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_publish, null, false)
        // As in the other inflateBinding, id tracks the lookup in progress, so the exception names
        // the first of the twelve required views that is missing, checked in the order written
        // here.
        var id = R.id.btn_publish
        val btnPublish = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (btnPublish != null) {
            id = R.id.checkbox_protocol
            val checkboxProtocol = ViewBindings.findChildViewById<AppCompatCheckBox>(view, id)
            if (checkboxProtocol != null) {
                id = R.id.diy_preview
                val diyPreview = ViewBindings.findChildViewById<DiyPreviewLayout>(view, id)
                if (diyPreview != null) {
                    id = R.id.radio_group
                    val radioGroup = ViewBindings.findChildViewById<RatioCardView>(view, id)
                    if (radioGroup != null) {
                        id = R.id.tagShowLayout
                        val tagShowLayout = ViewBindings.findChildViewById<TagShowLayout>(view, id)
                        if (tagShowLayout != null) {
                            id = R.id.tool_bar
                            val toolBar = ViewBindings.findChildViewById<Toolbar>(view, id)
                            if (toolBar != null) {
                                id = R.id.tv_author
                                val tvAuthor = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvAuthor != null) {
                                    id = R.id.tv_category
                                    val tvCategory = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (tvCategory != null) {
                                        id = R.id.tv_category_title
                                        val tvCategoryTitle =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (tvCategoryTitle != null) {
                                            id = R.id.tv_indicator_title
                                            val tvIndicatorTitle =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (tvIndicatorTitle != null) {
                                                id = R.id.tv_protocol
                                                val tvProtocol =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                if (tvProtocol != null) {
                                                    id = R.id.tv_wallpaper_title
                                                    val tvWallpaperTitle =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                    if (tvWallpaperTitle != null) {
                                                        return ActivityDiyPublishBinding(
                                                            view as ConstraintLayout,
                                                            btnPublish,
                                                            checkboxProtocol,
                                                            diyPreview,
                                                            radioGroup,
                                                            tagShowLayout,
                                                            toolBar,
                                                            tvAuthor,
                                                            tvCategory,
                                                            tvCategoryTitle,
                                                            tvIndicatorTitle,
                                                            tvProtocol,
                                                            tvWallpaperTitle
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
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun updatePublishButton() {
        // A null text becomes "", which counts as no title.
        tagText = binding.tvWallpaperTitle.text?.toString() ?: ""
        // A title such as "Sunset" with no category still gives false; Publish is enabled only
        // when both are set.
        val isEnabled: Boolean = if (tagText.isNotEmpty() && viewModel.getSelectedItem() != null) {
            true
        } else {
            false
        }
        binding.btnPublish.isEnabled = isEnabled
    }

    inner class TagInputClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Each click builds a new InputTextDialog; its entered tag returns through the
            // "request_code" listener set in initData.
            val title = getString(R.string.user_profile_tag_label)
            // The dialog's arguments live in one bundle shared through its companion
            val arguments = InputTextDialog.emptyBundle
            arguments.putString("title_text", title)
            val inputHint = getString(R.string.user_profile_add_tag_hint)
            arguments.putString("input_hint", inputHint)
            arguments.putInt("input_indicator", 30)
            val dialog = InputTextDialog()
            dialog.arguments = arguments
            AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
