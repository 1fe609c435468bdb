/*
 * Bottom sheet that shows a wallpaper's key and its author. Its actions copy the key, open the
 * author's designer page or home URL, block or unblock, and report. All inputs come from the
 * arguments bundle that Factory.newInstance builds. onCreateView binds the layout by hand and sets
 * binding; onViewCreated then reads the bundle, fills the views and wires every click, so it
 * relies on onCreateView having succeeded. The host becomes listener when it implements
 * InformationListener. DismissInformationAction and ShowInformationDialogAction read listener and
 * source from the sheet from outside.
 */
package app.wallpaper.detail

import session.UserSession
import app.observe.ClickHandler
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatro.view.CircleImageView
import com.tallatro.wallpaper.data.model.Author
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.FragmentInformationBinding
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.misc.util.AutoClearedValue

class InformationBottomSheet :
    BottomSheetDialogFragment() {
    
    /**
     * Stays null unless the attached context implements InformationListener. Every caller uses a
     * safe call, so a host without it simply gets no callbacks.
     */
    var listener: InformationBottomSheet.InformationListener? = null
    
    /**
     * Set from the "source" argument in onViewCreated, with an empty string when that argument is
     * absent. It is passed on to the designer page, the report dialog and the instructions dialog.
     */
    var source: String = ""
    
    
    /**
     * Delegated to AutoClearedValue bound to this fragment. Only this class can assign it, which
     * happens once per onCreateView.
     */
    var binding: FragmentInformationBinding by AutoClearedValue(this)
        private set
    
    /**
     * Only the attached context is checked, not a parent fragment, so listener is set only when
     * that context implements InformationListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InformationBottomSheet.InformationListener) {
            listener = context
        }
    }
    
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.fragment_information,
            container,
            false
        )
        
        // Id of the view being looked up, reported if it is missing
        var id = R.id.iv_copy
        // The required children are looked up one by one, and id is moved to the next child before
        // its lookup. This way the first missing view is the one named in the exception.
        val iv_copy = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_copy)
        if (iv_copy != null) {
            id = R.id.iv_photo
            val iv_photo = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_photo)
            if (iv_photo != null) {
                id = R.id.touchView
                val touchView = ViewBindings.findChildViewById<View>(view, R.id.touchView)
                if (touchView != null) {
                    id = R.id.tv_author_home
                    val tvAuthorHome = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_author_home)
                    if (tvAuthorHome != null) {
                        id = R.id.tv_author_name
                        val tvAuthorName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_author_name)
                        if (tvAuthorName != null) {
                            id = R.id.tv_block
                            val tvBlock = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_block)
                            if (tvBlock != null) {
                                id = R.id.tv_report
                                val tvReport = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_report)
                                if (tvReport != null) {
                                    id = R.id.tv_wallpaper_key
                                    val tvWallpaperKey = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_wallpaper_key)
                                    if (tvWallpaperKey != null) {
                                        // The cast expects the layout's root to be a
                                        // ConstraintLayout; any other root type throws
                                        // ClassCastException here.
                                        val fragmentInformationBinding: FragmentInformationBinding =
                                            FragmentInformationBinding(
                                                view as ConstraintLayout,
                                                iv_copy,
                                                iv_photo,
                                                touchView,
                                                tvAuthorHome,
                                                tvAuthorName,
                                                tvBlock,
                                                tvReport,
                                                tvWallpaperKey
                                            )
                                        binding = fragmentInformationBinding
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries that view's resource name;
        // for example, the entry name for R.id.tv_block if that view is the first one absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            id
        ))
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(0)
        val arguments = getArguments()
        // Without arguments the sheet shows only the inflated layout, with no text and no click
        // handlers.
        if (arguments != null) {
            var text = arguments.getString("source")
            // A missing source becomes an empty string so that source keeps its non-null type.
            if (text == null) {
                text = ""
            }
            
            source = text
            val author: Author? = arguments.getParcelable("key_author")
            // All text and click wiring depend on a non-null author. A bundle built with a null
            // author leaves the views unfilled and inactive.
            if (author != null) {
                // A missing key falls back to an empty string, which is then shown, copied and
                // reported unchanged.
                val wallpaperKey = arguments.getString("key_wallpaper", "")
                val binding = this.binding
                binding.tvWallpaperKey.text = wallpaperKey
                val blocked = arguments.getBoolean("key_blocked", false)
                val blockText = binding.tvBlock
                // The label names the action the tap will take: blocked content offers unblock,
                // otherwise block.
                blockText.text = getString(if (blocked) R.string.unblock_content else R.string.block_content)
                // Glide loads the avatar for the activity and uses the no-login avatar both while
                // loading and when the load fails.
                val iv_copy = com.bumptech.glide.Glide.with(requireActivity())
                    .load(author.photoUrl)
                    .placeholder(R.drawable.ic_no_login_avatar)
                    .error(R.drawable.ic_no_login_avatar)
                iv_copy.into(binding.ivPhoto)
                binding.tvAuthorName.text = author.name
                val postsText = binding.tvAuthorHome
                postsText.text = author.homeUrl
                val homeUrl = author.homeUrl
                // An empty home URL hides the home link. A GONE view takes no clicks, so the home
                // listener below never runs with an empty URL.
                postsText.visibility = if (homeUrl.length == 0) View.GONE else View.VISIBLE

                // Copies the key as plain text labelled wallpaper_key and confirms with a toast.
                binding.ivCopy.setOnClickListener {
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("wallpaper_key", wallpaperKey))
                    UiHelpers.showToast(requireContext(), R.string.copied)
                }
                // The avatar and the name both open the author's designer page.
                val openDesigner = View.OnClickListener {
                    // createIntent may return null, in which case the click does nothing.
                    DesignerActivity.createIntent(requireActivity(), source, author.key)
                        ?.let { UiHelpers.startActivitySafely(requireActivity(), it) }
                }
                binding.ivPhoto.setOnClickListener(openDesigner)
                binding.tvAuthorName.setOnClickListener(openDesigner)
                binding.tvAuthorHome.setOnClickListener {
                    UiHelpers.startActivitySafely(requireActivity(), Intent(Intent.ACTION_VIEW, Uri.parse(author.homeUrl)))
                }
                binding.tvBlock.setOnClickListener(ClickHandler(this, 6))
                binding.tvReport.setOnClickListener {
                    // The report dialog uses the parent fragment manager, not
                    // childFragmentManager, so it is shown beside this sheet rather than nested in
                    // it.
                    ReportDialogFragment.newInstance(source, wallpaperKey).show(parentFragmentManager, "report")
                }

                // When the author's key matches the session's user key, both block and report are
                // hidden; otherwise both are shown. followingText is the same view as blockText
                // above.
                val isSelf = UserSession.userKey == author.key
                val followingText = binding.tvBlock
                followingText.visibility = if (!isSelf) View.VISIBLE else View.GONE
                binding.tvReport.visibility = if (isSelf) View.GONE else View.VISIBLE

            }
        }
    }


    
    /**
     * Host callbacks. ShowInformationDialogAction calls onDialogShown and DismissInformationAction
     * calls onDismissRequested.
     */
    interface InformationListener {
        
        fun onDialogShown()
        
        fun onDismissRequested()
        
        fun onSheetHidden()
    }
    
    class Factory {
        fun newInstance(
            source: String,
            wallpaperKey: String,
            author: Author?,
            isBlocked: Boolean
        ): InformationBottomSheet {
            // The bundle carries the same keys that onViewCreated reads. A null author is stored
            // as is, which leaves the sheet unfilled.
            val bundle = Bundle()
            bundle.putString("source", source)
            bundle.putString("key_wallpaper", wallpaperKey)
            bundle.putParcelable("key_author", author)
            bundle.putBoolean("key_blocked", isBlocked)

            var instance = InformationBottomSheet()
            instance.arguments = bundle
            return instance
        }
    }
    
    companion object {

        /**
         * Shared Factory instance, used as InformationBottomSheet.factory.newInstance(...).
         */
        val factory: Factory = Factory()
    }
}
