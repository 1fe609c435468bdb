/*
 * Drives the profile editor in Robolectric. setUp registers a user on the server and opens the
 * profile screen, and each test edits one field through edit. edit clicks the field's row, builds
 * the editor from the launch that click recorded, fills and confirms the editor, and hands its
 * result back to the profile screen. save then presses the profile's toolbar action, and Users.me
 * reads the saved value back from the server. LaunchApp.runFor between steps lets posted and
 * delayed work finish before the next step reads its effects.
 */
package com.tallatro.wallpaper.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.GeneralHintDialog
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity
import com.tallatro.wallpaper.ui.views.ToolBarView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import com.tallatro.wallpaper.coins.FreshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import store.KeyValueStore

/** The profile editor as the Me tab opens it: each field's editor answers, and save sends it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileEditTest {
    @get:Rule
    val fresh = FreshApp()
    /**
     * Assigned anew in setUp before each test, so no test sees another's screen.
     */
    private lateinit var profile: UserProfileActivity

    @Before
    fun setUp() {
        // Registers the user with the birthday "May/1990". The birthday test relies on that value.
        Users.signIn("Eve")
        // Written before the activity is built, so the value is already stored when the screen is
        // created.
        KeyValueStore.put("source", "me")
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the screen through create, start and resume, so its rows are laid out
        // before find searches them.
        profile = Robolectric.buildActivity(UserProfileActivity::class.java, Intent(app, UserProfileActivity::class.java)).setup().get()
        LaunchApp.runFor(500)
    }

    /**
     * Searches depth first and returns the first visible TextView whose whole text equals text, or
     * null. isShown keeps hidden views with the same text from matching.
     */
    private fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row titled [title], runs its editor with [fill], and hands the editor's answer back. */
    private fun edit(title: String, fill: (Activity) -> Unit) {
        // The !! fails the test at once when no visible view carries the title.
        var row: View? = find(profile.window.decorView, title)!!
        // Walks up from the title text to the nearest ancestor with a click listener, since the
        // text view itself may not be the clickable row.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        // Robolectric only records the launch. The editor is built by hand from the recorded
        // intent's component class.
        val started = shadowOf(profile).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val editor = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
        LaunchApp.runFor(300)
        fill(editor)
        action(editor)
        // Delivers the editor's own result code and intent to the profile screen, as a real return
        // from that editor would.
        shadowOf(profile).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        LaunchApp.runFor(200)
        // Each successful edit must leave the profile marked dirty until save.
        assertTrue("the edit is waiting to be saved", profile.viewModel.dirtyLiveData.value == true)
    }

    private fun action(screen: Activity) {
        screen.findViewById<ToolBarView>(R.id.tool_bar).binding.tvAction.performClick()
        LaunchApp.runFor(300)
    }

    private fun type(screen: Activity, id: Int, text: String) {
        screen.findViewById<EditText>(id).setText(text)
        LaunchApp.runFor(100)
    }

    private fun save() {
        action(profile)
        LaunchApp.runFor(1000)
        // Saving counts as done only when the latest toast is the save-success text.
        assertEquals(profile.getString(R.string.user_profile_save_success_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hintForAnEmptyNameClosesOnOk() {
        edit(profile.getString(R.string.user_profile_nick_name)) { type(it, R.id.edit_nick_name, "") }
        // With the name emptied, pressing save on the profile must raise exactly one hint dialog.
        // single fails on none or on more than one.
        action(profile)
        val hint = profile.supportFragmentManager.fragments.single { it is GeneralHintDialog }
        hint.requireView().findViewById<View>(R.id.tvOk).performClick()
        LaunchApp.runFor(300)
        assertTrue(profile.supportFragmentManager.fragments.none { it is GeneralHintDialog })
    }

    @Test
    fun nameComesBackAndIsSaved() {
        edit(profile.getString(R.string.user_profile_nick_name)) { type(it, R.id.edit_nick_name, "Eve Two") }
        // The new name is already shown on the profile before save.
        assertTrue(find(profile.window.decorView, "Eve Two") != null)
        save()
        assertEquals("Eve Two", Users.me().name)
    }

    @Test
    fun birthdayComesBackAndIsSaved() {
        edit(profile.getString(R.string.user_profile_birthday)) { editor ->
            editor.findViewById<View>(R.id.view_edit).performClick(); LaunchApp.runFor(300)
            Users.dialogView(editor)!!.findViewById<View>(R.id.tv_save).performClick(); LaunchApp.runFor(200)
        }
        val chosen = profile.viewModel.profile.birthday
        // The chosen date must differ from the "May/1990" set in setUp, so a birthday that did not
        // change cannot pass.
        assertTrue(chosen != "May/1990" && find(profile.window.decorView, chosen) != null)
        save()
        assertEquals(chosen, Users.me().birthday)
    }

    @Test
    fun textFieldComesBackAndIsSaved() {
        edit(profile.getString(R.string.user_profile_email)) { type(it, R.id.edit_text, "eve@example.com") }
        save()
        assertEquals("eve@example.com", Users.me().email)
    }

    @Test
    fun bioComesBackAndIsSaved() {
        edit(profile.getString(R.string.user_profile_bio)) { type(it, R.id.edit_bio, "Sea and sky") }
        save()
        assertEquals("Sea and sky", Users.me().introduction)
    }

    @Test
    fun recommendedTagsShowAndTheChosenOnesAreSaved() {
        edit(profile.getString(R.string.user_profile_tag)) { editor ->
            LaunchApp.runFor(500)
            val tags = editor.findViewById<RecyclerView>(R.id.recycler_list)
            // Requires more than two items before the first two visible rows are tapped.
            assertTrue("the server's recommended tags", tags.adapter!!.itemCount > 2)
            tags.getChildAt(0).performClick(); LaunchApp.runFor(100)
            tags.getChildAt(1).performClick(); LaunchApp.runFor(100)
        }
        assertTrue(find(profile.window.decorView, "Nature/Anime") != null)
        save()
        assertEquals("Nature,Anime", Users.me().tags)
    }
}
