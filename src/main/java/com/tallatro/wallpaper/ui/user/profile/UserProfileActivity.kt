/*
 * Shows the user's profile as a list of editable rows and saves edits through the view model. A
 * tapped row is routed by its integer profile type: type 1 opens an image picker, and the other
 * handled types start an editor activity through a result launcher. Each launcher's result updates
 * the view model and patches the matching row's text in the adapter. The view model's list feeds
 * the adapter, and its dirty flag both closes the save spinner and decides whether leaving asks
 * for confirmation. Saving checks name, birthday and avatar first, then runs the update in the
 * view model's scope.
 */
package com.tallatro.wallpaper.ui.user.profile

import app.ads.AppUtils
import crashreport.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseBindingActivity
import callbacks.IndexedConsumer
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.user.UserSns
import com.tallatro.wallpaper.data.model.user.profile.NormalProfile
import com.tallatro.wallpaper.data.model.user.profile.ProfileGroup
import com.tallatro.wallpaper.data.model.user.profile.UserProfile
import com.tallatro.wallpaper.ui.user.profile.edit.EditBioActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditBirthdayActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditNickNameActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditProfileTagActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditTextActivity
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge
import com.tallatro.wallpaper.ui.views.ToolBarView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.ListWithToolbarBinding
import app.anim.EdgeSpacingDecoration
import app.dialog.GeneralDialogFragment
import app.dialog.GeneralHintDialog
import app.dialog.LoadingDialog
import statusbar.StatusBarUtils
import wallpaper.util.createMainFactory
import kotlinx.coroutines.launch
import store.KeyValueStore
import wallpaper.support.AndroidHelpers
import wallpaper.support.CoroutineErrorHandler
import app.userprofile.UserProfileAdapter
import app.userprofile.UserProfileViewModel
import app.userprofile.updateUserInfo

class UserProfileActivity : BaseBindingActivity<ListWithToolbarBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created through the main factory and scoped to the activity, so it survives configuration
     * changes and keeps the edited profile between editor round trips.
     */
    val viewModel: UserProfileViewModel by viewModels { createMainFactory() }

    /**
     * Holds the loading dialog shown during a save; any emission of the dirty flag dismisses it,
     * and each new save replaces it.
     */
    var confirmDialog: LoadingDialog? = null

    val profileAdapter: UserProfileAdapter = UserProfileAdapter()
    /**
     * Read from the key-value store in initViews and forwarded to every editor as the source
     * extra; it keeps its initial value until then.
     */
    private var source: String = ""

    /**
     * Set up in initData, so any tap on the avatar row before that would hit an uninitialized
     * lateinit property.
     */
    private lateinit var getImageBridge: UserPictureBridge

    /**
     * The launchers are registered as property initializers so they exist before the activity
     * starts, as the result API requires. Every launcher ignores results that are not RESULT_OK or
     * that carry no intent.
     */
    private val nickNameLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult

            val nickName = data.getStringExtra("user_last_nick_name").orEmpty()
            viewModel.updateName(nickName)
            // Patches the nickname row (type 3) in place so the list shows the new name without a
            // reload; rows that are not NormalProfile are skipped by the safe cast.
            profileAdapter.forEachProfileOfType<UserProfile>(3) { (it as? NormalProfile)?.simpleText = nickName }
        }

    private val birthdayLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult

            val birthDay = data.getStringExtra("user_last_birthday").orEmpty()
            viewModel.updateBirthDay(birthDay)
            // Type 5 is the birthday row; birthdayLiveData also writes this same row when the view
            // model publishes a birthday.
            profileAdapter.forEachProfileOfType<UserProfile>(5) { (it as? NormalProfile)?.simpleText = birthDay }
        }

    private val textLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult

            // One launcher serves the URL, email and four social rows, so the echoed type decides
            // which field changes; a missing type extra yields -1 and a missing scope yields 0.
            val profileType = data.getIntExtra("user_edit_text_profile_type", -1)
            val profileText = data.getStringExtra("user_last_edit_text").orEmpty()
            val scopeType = data.getIntExtra("user_last_scope_type", 0)
            viewModel.updateStringProfile(profileType, profileText, scopeType)
            profileAdapter.forEachProfileOfType<UserProfile>(profileType) { (it as? NormalProfile)?.simpleText = profileText }
        }

    private val bioLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult

            // The bio editor returns no scope, so only the type and text go to the view model.
            val profileType = 9
            val profileText = data.getStringExtra("user_last_profile_bio").orEmpty()
            viewModel.updateStringProfile(profileType, profileText)
            profileAdapter.forEachProfileOfType<UserProfile>(profileType) { (it as? NormalProfile)?.simpleText = profileText }
        }

    private val tagLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult

            // The editor returns a list, which is stored as one slash-joined string: ["art",
            // "music"] becomes "art/music", and launchEditTags splits it back.
            val profileText = data.getStringArrayListExtra("user_select_tag_list").orEmpty().joinToString("/")
            viewModel.updateTags(profileText)
            profileAdapter.forEachProfileOfType<UserProfile>(11) { (it as? NormalProfile)?.simpleText = profileText }
        }

    override fun initData() {
        // The bridge reports the picked image through resultCallback; a null Uri is stored as
        // Uri.EMPTY, and the avatar row (type 1) receives the Uri text.
        getImageBridge = UserPictureBridge(this, lifecycleScope)
        // Takes whatever source holds at this moment; source is assigned only in initViews.
        getImageBridge.currentPath = source
        getImageBridge.resultCallback = { _, imageUri ->
            val imageUriNotNull = imageUri ?: Uri.EMPTY
            viewModel.avatarUri = imageUriNotNull
            viewModel.reloadAvatar()
            profileAdapter.forEachProfileOfType<UserProfile>(1) {
                (it as? NormalProfile)?.simpleText = imageUriNotNull.toString()
            }
        }

        // Whole-list replacements come only from here; the other observers just rewrite the text
        // of rows already submitted.
        viewModel.profileListLiveData.observe(this) {
            profileAdapter.submitList(it)
        }
        viewModel.birthdayLiveData.observe(this) { birthday ->
            profileAdapter.forEachProfileOfType<UserProfile>(5) { (it as? NormalProfile)?.simpleText = birthday }
        }
        // The emitted value is ignored: any emission closes the save spinner if one was shown.
        viewModel.dirtyLiveData.observe(this) {
            confirmDialog?.dismiss()
        }
        viewModel.tagsLiveData.observe(this) { tags ->
            profileAdapter.forEachProfileOfType<UserProfile>(11) { (it as? NormalProfile)?.simpleText = tags }
        }
        // The loading bar follows the first load, and a finished save shows its toast.
        viewModel.loading.observe(this, app.observe.DispatchingObserver(this, 22))
        viewModel.updateResult.observe(this, app.observe.SwitchObserver(this, 26))

        // Receives taps from the adapter together with the row's position, which is not used.
        profileAdapter.editListener = object : IndexedConsumer<UserProfile> {
            override fun acceptIndexed(profile: UserProfile, position: Int) {
                val profileType = profile.profileType
                // The avatar row needs no editor screen, so it goes straight to the image picker.
                if (profileType == 1) {
                    getImageBridge.pickImage()
                    return
                }
                // Look the type up among the top-level items and inside profile groups
                var foundProfile: UserProfile? = null
                // A top-level match is taken before that item's children are checked, and
                // break@search leaves both loops at the first nested match. Example: with rows
                // [group containing 3 and 5, bio 9], type 5 is found inside the group on the first
                // pass.
                search@ for (item in profileAdapter.profiles) {
                    if (item.profileType == profile.profileType) {
                        foundProfile = item
                        break
                    }
                    if (item !is ProfileGroup) {
                        continue
                    }
                    for (child in item.items) {
                        if (child.profileType == profile.profileType) {
                            foundProfile = child
                            break@search
                        }
                    }
                }
                // The cast accepts null, so a type found nowhere leaves currentProfile null; only
                // the bio and tag editors read it.
                val currentProfile = foundProfile as NormalProfile?
                val userInfo = viewModel.profile

                // Types 3, 5 and the text types read their current values from the view model's
                // profile, while 9 and 11 read the row text. Any other type does nothing.
                when (profile.profileType) {
                    3 -> {
                        launchEditNickName(userInfo, source)
                    }

                    5 -> {
                        launchEditBirthDay(userInfo, source)
                    }

                    7 -> {
                        launchEditText(userInfo, 7, source)
                    }

                    12 -> {
                        launchEditText(userInfo, 12, source)
                    }

                    13 -> {
                        launchEditText(userInfo, 13, source)
                    }

                    14 -> {
                        launchEditText(userInfo, 14, source)
                    }

                    15 -> {
                        launchEditText(userInfo, 15, source)
                    }

                    16 -> {
                        launchEditText(userInfo, 16, source)
                    }

                    9 -> {
                        launchEditBio(currentProfile, source)
                    }

                    11 -> {
                        launchEditTags(currentProfile, source)
                    }
                }
            }

        }
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        // Assigned here, before the click listeners below can start any editor.
        source = KeyValueStore.instance.getSource()

        binding.toolBar.setOnNavigationClickListener {
            // The toolbar back arrow and the system back both go through confirmBackAction; here
            // the final step is finish, through ActivityFinisher.
            confirmBackAction(ActivityFinisher(this))
        }
        binding.toolBar.setOnActionClickListener {
            Analytics.logEvent("user_edit", "save_click", null)
            // Stops here when the network check fails, before any validation or dialog.
            if (AndroidHelpers.isNetworkAvailableOrToast(this).not()) return@setOnActionClickListener

            // Saving is blocked when the avatar changed but its Uri has no path, or when the name
            // or birthday is empty. Only a hint is shown, and its confirm closes it.
            val checkAvatar =
                viewModel.hasAvatarChanged() && viewModel.avatarUri.path.isNullOrEmpty()
            val checkInputData =
                viewModel.profile.name.isEmpty() || viewModel.profile.birthday.isEmpty()
            // Uri.EMPTY, which is stored for a null pick result, has a null path, so checkAvatar
            // catches that case whenever hasAvatarChanged reports a change.
            if (checkAvatar || checkInputData) {
                val content = getString(R.string.user_profile_info_hint_text)
                val data = GeneralHintDialog.emptyBundle
                data.putCharSequence("content", content)
                GeneralHintDialog.clickCallback = { true }
                val hintDialog = GeneralHintDialog()
                hintDialog.arguments = data
                AppUtils.showDialogSafely(hintDialog, supportFragmentManager, TAG)
            } else {
                // The spinner is kept in confirmDialog so the dirty observer can close it when the
                // flag next emits.
                showLoadingDialog()
                // Runs in viewModelScope, so the update keeps going if the activity is recreated;
                // CoroutineErrorHandler is passed as the coroutine's context.
                viewModel.viewModelScope.launch(CoroutineErrorHandler) {
                    viewModel.updateUserInfo()
                }
            }
        }

        val recyclerView = binding.recyclerView
        val spaceSize = recyclerView.resources.getDimensionPixelSize(R.dimen.user_profile_item_space_size)
        // Example: a 6 px space gives 12 px, so the first Rect has a double top gap, the second a
        // double bottom gap and the third single gaps on both sides.
        val doubleSpaceSize = spaceSize * 2
        recyclerView.addItemDecoration(
            EdgeSpacingDecoration(
                Rect(0, doubleSpaceSize, 0, spaceSize),
                Rect(0, spaceSize, 0, doubleSpaceSize),
                Rect(0, spaceSize, 0, spaceSize)
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = profileAdapter
        Analytics.logEvent("user_edit", "show", null)
    }

    /**
     * Binds the layout by hand. Each required child is looked up in turn, and missingId tracks the
     * one being checked, so the exception names the first absent view. Example: if recycler_list
     * is absent, missingId still holds recycler_list when the checks fall through.
     */
    override fun inflateBinding(): ListWithToolbarBinding {
        val view = layoutInflater.inflate(R.layout.activity_user_profile, null, false)
        var missingId = R.id.loading_bar
        val loadingBar = androidx.viewbinding.ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_bar)
        if (loadingBar != null) {
            missingId = R.id.recycler_list
            val recyclerList = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
            if (recyclerList != null) {
                missingId = R.id.tool_bar
                val toolBar = androidx.viewbinding.ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
                if (toolBar != null) {
                    // The root view must be a ConstraintLayout, or this cast throws.
                    return ListWithToolbarBinding(view as ConstraintLayout, loadingBar, recyclerList, toolBar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun showLoadingDialog() {
        val dialog = LoadingDialog.newDefaultInstance()
        confirmDialog = dialog
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
    }

    private fun confirmBackAction(block: () -> Unit) {
        Analytics.logEvent("user_edit", "back_click", null)
        // A null dirty value counts as clean, so the block runs at once.
        if (viewModel.dirtyLiveData.value ?: false) {
            // The dialog is set up through shared properties before newInstance. The negative
            // button is the "yes" choice that runs block, and the positive button only cancels.
            GeneralDialogFragment.generalText = getString(R.string.user_profile_exit_text)
            GeneralDialogFragment.negativeText = getString(R.string.yes_text)
            GeneralDialogFragment.negativeTextColor = R.color.settings_logout_text_color
            GeneralDialogFragment.negativeBgResId = R.drawable.bg_shape_corners_17_stroke_cccccc
            GeneralDialogFragment.confirmClick = {
                block()
                true
            }
            GeneralDialogFragment.positiveText = getString(R.string.cancel)
            GeneralDialogFragment.positiveBgResId = R.drawable.bg_shape_corners_17_solid_cccccc
            GeneralDialogFragment.cancelClick = { true }
            val dialog = GeneralDialogFragment.newInstance()
            AppUtils.showDialogSafely(dialog, supportFragmentManager, "")
        } else {
            block()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs only after the same confirmation the toolbar uses.
        confirmBackAction {
            super.onBackPressed()
        }
    }

    private fun launchEditNickName(info: ApiReqUserInfo, source: String) {
        val intent = Intent(this, EditNickNameActivity::class.java)
        intent.putExtra("source", source)
        intent.putExtra("user_last_nick_name", info.name)
        AndroidHelpers.launchSafely(nickNameLauncher, intent)
    }

    private fun launchEditBirthDay(info: ApiReqUserInfo, source: String) {
        val intent = Intent(this, EditBirthdayActivity::class.java)
        intent.putExtra("source", source)
        intent.putExtra("user_last_birthday", info.birthday)
        // The birthday editor also receives the visibility scope, but its result handler reads
        // back only the birthday text.
        intent.putExtra("user_last_scope_type", info.birthdayPublic)
        AndroidHelpers.launchSafely(birthdayLauncher, intent)
    }

    private fun launchEditText(info: ApiReqUserInfo, profileType: Int, source: String) {
        val profileText: String
        val profileScopeType: Int
        // Each type maps to a value and its visibility taken from the profile, and types 13 to 16
        // read social entries by key; other types return without launching anything.
        when (profileType) {
            7 -> {
                profileText = info.homeUrl
                profileScopeType = info.homeUrlPublic
            }

            12 -> {
                profileText = info.email
                profileScopeType = info.emailPublic
            }

            13 -> {
                val facebook: UserSns = info.getSnsItem("facebook")
                profileText = facebook.value
                profileScopeType = facebook.isPublic
            }

            14 -> {
                val instagram = info.getSnsItem("instagram")
                profileText = instagram.value
                profileScopeType = instagram.isPublic
            }

            15 -> {
                val whatsApp = info.getSnsItem("whatsapp")
                profileText = whatsApp.value
                profileScopeType = whatsApp.isPublic
            }

            16 -> {
                val telegram = info.getSnsItem("telegram")
                profileText = telegram.value
                profileScopeType = telegram.isPublic
            }

            else -> return
        }

        val intent = Intent(this, EditTextActivity::class.java)
        intent.putExtra("source", source)
        intent.putExtra("user_last_scope_type", profileScopeType)
        intent.putExtra("user_last_edit_text", profileText)
        intent.putExtra("user_edit_text_profile_type", profileType)
        AndroidHelpers.launchSafely(textLauncher, intent)
    }

    private fun launchEditBio(bioProfile: NormalProfile?, source: String) {
        // The bio comes from the list row, not the view model, so a missing row sends an empty
        // string.
        val bioText = bioProfile?.simpleText.orEmpty()
        val intent = Intent(this, EditBioActivity::class.java)
        intent.putExtra("source", source)
        intent.putExtra("user_last_profile_bio", bioText)
        AndroidHelpers.launchSafely(bioLauncher, intent)
    }

    private fun launchEditTags(bioProfile: NormalProfile?, source: String) {
        val tags = bioProfile?.simpleText.orEmpty()
        // Example: "art/music" gives ["art", "music"]; empty text gives an empty list rather than
        // a list holding one empty string.
        val selectedTags = if (tags.isNullOrEmpty()) emptyList<String>() else tags.split("/")
        val intent = Intent(this, EditProfileTagActivity::class.java)
        intent.putExtra("source", source)
        // The current tags go out through the key-value store under user_select_tag_list, while
        // the editor returns its choice as an intent extra under the same key.
        KeyValueStore.instance.put("user_select_tag_list", selectedTags)
        AndroidHelpers.launchSafely(tagLauncher, intent)
    }
}
