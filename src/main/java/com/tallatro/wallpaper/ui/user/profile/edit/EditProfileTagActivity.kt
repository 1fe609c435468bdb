/*
 * Runs a screen where the user picks profile tags, up to TagLimits.MAX_TAGS of them. The current
 * choice lives in the tagSet of the TagShowLayout and is seeded from the "user_select_tag_list"
 * entry in KeyValueStore. Tapping a ProfileTag row adds its name when isTagAvailable allows it,
 * and a row of view type 2 opens an InputTextDialog instead. After each refresh of the tag layout,
 * updateSelectedTags copies the current set back onto the adapter rows as selected flags. The
 * toolbar action returns the tag list with RESULT_OK under "user_select_tag_list", while the
 * navigation button closes the screen without setting a result.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import app.ads.source
import app.ads.AppUtils
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingActivity
import app.ui.ItemClickListener2
import com.tallatro.wallpaper.data.model.user.profile.ProfileTag
import com.tallatro.wallpaper.ui.views.TagShowLayout
import com.tallatro.wallpaper.ui.views.ToolBarView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import statusbar.StatusBarUtils
import app.databinding.EditProfileTagBinding
import app.dialog.InputTextDialog
import app.dispatch.DelegatingCallback
import limits.TagLimits
import dialog.EditProfileTagViewModel
import dialog.ProfileTagAdapter
import store.KeyValueStore
import wallpaper.util.createMainFactory

class EditProfileTagActivity : BaseBindingActivity<EditProfileTagBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created lazily through the factory from createMainFactory; its tags data is observed in
     * initData.
     */
    private val viewModel: EditProfileTagViewModel by viewModels {
        createMainFactory()
    }

    /**
     * Holds 0 until initViews reads the user_profile_child_item_space dimension in pixels.
     */
    var itemSpace = 0
    val adapter = ProfileTagAdapter()

    override fun initData() {
        // The listener is registered under "request_code" and bound to this activity's lifecycle,
        // so results delivered after it is destroyed are not received here.
        supportFragmentManager.setFragmentResultListener(
            "request_code",
            this,
            DelegatingCallback(this, 23)
        )

        adapter.itemClickListener = object : ItemClickListener2 {
            override fun onItemClick(holder: RecyclerView.ViewHolder, pos: Int) {
                val item = adapter.getMultipleAt(pos)
                // View type 2 is the item for entering a custom tag
                if (item.viewType == 2) {
                    // The bundle carries a title, a hint and an "input_indicator" value of 30 to
                    // the dialog.
                    val dialogArguments = InputTextDialog.emptyBundle
                    dialogArguments.putString(
                        "title_text",
                        getString(R.string.user_profile_tag_label)
                    )
                    dialogArguments.putString(
                        "input_hint",
                        getString(R.string.user_profile_add_tag_hint)
                    )
                    dialogArguments.putInt("input_indicator", 30)
                    val inputDialog = InputTextDialog()
                    inputDialog.arguments = dialogArguments
                    // Shown through AppUtils.showDialogSafely with this activity's fragment
                    // manager rather than a direct show call.
                    AppUtils.showDialogSafely(inputDialog, supportFragmentManager, TAG)
                } else {
                    (item as? ProfileTag)?.let { tag ->
                        if (isTagAvailable(tag.name)) {
                            // Only reached for ProfileTag rows whose name passes isTagAvailable,
                            // so taps that would exceed the limit or repeat a tag are ignored.
                            addTag(tag.name)
                        }
                    }
                }
            }
        }

        viewModel.tags.observe(this, app.ui.listeners2.SwitchingObserver(this, 24))
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)

        source(intent)
        // If the stored value is absent or not a List, the screen starts with no preselected tags.
        val selectedTags = (KeyValueStore.getObject("user_select_tag_list", true) as? List<String>)
            ?: emptyList()

        itemSpace = resources.getDimensionPixelSize(R.dimen.user_profile_child_item_space)

        binding.toolBar.apply {
            setOnNavigationClickListener {
                finish()
            }
            setOnActionClickListener {
                // The tags are copied into an ArrayList because putStringArrayListExtra accepts
                // only that type.
                val selectedTags = ArrayList(this@EditProfileTagActivity.binding.tagShowLayout.getTagList())
                setResult(
                    Activity.RESULT_OK,
                    Intent().putStringArrayListExtra(
                        "user_select_tag_list",
                        selectedTags
                    )
                )
                finish()
            }
        }

        binding.tagShowLayout.apply {
            // The tag set is replaced only when stored tags exist. toSet drops repeats, so a
            // stored list ["a", "a", "b"] becomes {a, b}.
            if (selectedTags.isNotEmpty()) {
                val selectedTagSet = selectedTags.toSet()
                tagSet.clear()
                tagSet.addAll(selectedTagSet)
            }
            onApplyIndicatorListener = { indicatorView ->
                indicatorView.apply {
                    // With 3 tags chosen, this formats slash_text with 3 and MAX_TAGS.
                    text = getString(
                        R.string.slash_text,
                        this@EditProfileTagActivity.binding.tagShowLayout.getTagSize(),
                        TagLimits.MAX_TAGS
                    )
                    setBackgroundResource(R.drawable.bg_shape_cor_20_solid_bg_help_stroke_text_tertiary)
                }
            }
            onEndRefreshListener = {
                updateSelectedTags()
            }
            // Both listeners are assigned before this call, so they are already in place when it
            // runs.
            refreshTags()
        }
    }

    override fun inflateBinding(): EditProfileTagBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_profile_tag, null, false)
        // missingId always holds the id currently being looked up, so the exception names the
        // first required view that is absent.
        var missingId = R.id.recycler_list
        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
        if (recyclerList != null) {
            missingId = R.id.tagShowLayout
            val tagShowLayout = ViewBindings.findChildViewById<TagShowLayout>(view, R.id.tagShowLayout)
            if (tagShowLayout != null) {
                missingId = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
                if (toolBar != null) {
                    missingId = R.id.tv_recommend
                    val tvRecommend = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_recommend)
                    if (tvRecommend != null) {
                        return EditProfileTagBinding(
                            view as ConstraintLayout,
                            recyclerList,
                            tagShowLayout,
                            toolBar,
                            tvRecommend
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * No limit or duplicate check happens here, so callers test isTagAvailable first.
     */
    fun addTag(tag: String) {
        binding.tagShowLayout.apply {
            tagSet.add(tag)
            refreshTags()
        }
    }

    /**
     * The size limit is checked before the duplicate test. Once MAX_TAGS tags are chosen, even an
     * unseen name returns false.
     */
    fun isTagAvailable(tag: String): Boolean {
        if (binding.tagShowLayout.getTagSize() >= TagLimits.MAX_TAGS) {
            return false
        }
        return !binding.tagShowLayout.tagSet.contains(tag)
    }

    /**
     * Each ProfileTag row is marked selected exactly when its name is in tagSet, and rows of other
     * types are left as they are.
     */
    fun updateSelectedTags() {
        val selectedTagSet = binding.tagShowLayout.tagSet
        val tags = adapter.currentList
        for (item in tags) {
            (item as? ProfileTag)?.let { tag ->
                tag.selected = selectedTagSet.contains(tag.name)
            }
        }
        // The rows were changed in place without a new list being submitted, so every row is
        // redrawn to show the new flags.
        adapter.notifyDataSetChanged()
    }
}
