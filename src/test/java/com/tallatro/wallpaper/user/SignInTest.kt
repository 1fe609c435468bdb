/*
 * Tests sign-in and registration through the real screens in Robolectric. facebookSignIn builds
 * LoginActivity, sets the agreement box and taps the Facebook button, and the tests then check
 * UserSession, the next started activity and the server copy read through Users. The last two
 * tests sign in twice. The first sign-in yields a Firebase id, under which Users.signIn registers
 * an account. UserSession.clear then drops the local session, and the second sign-in shows what
 * the app takes from that account.
 */
package com.tallatro.wallpaper.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.coins.CoinManager
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.data.model.args.LoginPrefixArgs
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.runBlocking
import com.tallatro.wallpaper.coins.FreshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import store.KeyValueStore
import java.io.File

/** Sign-in, registration of a new user and the sync that follows a sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignInTest {
    @get:Rule
    val fresh = FreshApp()

    /** The sign-in screen as LoginGuard starts it; Facebook's button tapped, the agreement ticked or not. */
    private fun facebookSignIn(agree: Boolean): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(app, LoginActivity::class.java).putExtra("source", "me")).setup().get()
        // The box is set before the tap, since the tap's handler reads its state.
        login.findViewById<CheckBox>(R.id.checkbox_protocol).isChecked = agree
        login.findViewById<View>(R.id.login_facebook).performClick()
        // Lets the sign-in's posted and delayed work finish before the caller checks the outcome.
        LaunchApp.runFor(1500)
        return login
    }

    @Test
    fun signInNeedsTheAgreementThenANewUserGoesOnToRegistration() {
        val refused = facebookSignIn(agree = false)
        // Without the agreement, only the protocol toast appears: no screen starts and no Firebase
        // id is kept.
        assertEquals(refused.getString(R.string.login_protocol_toast), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(refused).nextStartedActivity)
        assertTrue(UserSession.firebaseUserId.isEmpty())

        val login = facebookSignIn(agree = true)
        assertTrue(UserSession.firebaseUserId.isNotEmpty())
        assertEquals(LoginCompleteActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // A Firebase id alone does not count as logged in; that needs the key registration
        // returns.
        assertFalse("no key before registration", UserSession.isLoggedIn())
        assertTrue(login.isFinishing)
    }

    @Test
    fun registrationRefusesAnEmptyNameThenSendsNamePhotoAndBirthday() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the screen exists, so the photo tap goes straight to the picker launch.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES")
        UserSession.firebaseUserId = "fb-new"
        KeyValueStore.put("source", "sign_in")
        // Sets up, by hand, the state a sign-in leaves for a new user: the Firebase id and its
        // prefix args.
        KeyValueStore.put("login_prefix_args", LoginPrefixArgs("fb-new", "", null))
        val screen = Robolectric.buildActivity(LoginCompleteActivity::class.java, Intent(app, LoginCompleteActivity::class.java)).setup().get()

        screen.findViewById<View>(R.id.iv_edit_photo).performClick(); LaunchApp.runFor(200)
        val picker = shadowOf(screen).nextStartedActivityForResult
        val photo = File(app.cacheDir, "me.png")
        // Writes a real 8×8 PNG, so the picked and cropped URI names a readable file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The pick goes through the crop screen (DiyMakerTest crops); its result names the crop.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("output_uri", Uri.fromFile(photo)))
        screen.findViewById<View>(R.id.tv_birthday).performClick(); LaunchApp.runFor(300)
        Users.dialogView(screen)!!.findViewById<View>(R.id.tv_save).performClick(); LaunchApp.runFor(300)
        // Keeps the date the dialog preselected, to compare with the server copy once registration
        // is done.
        val birthday = screen.findViewById<TextView>(R.id.tv_birthday).text.toString()

        // Continue with an empty name neither registers nor closes the screen.
        screen.findViewById<View>(R.id.tv_continue).performClick(); LaunchApp.runFor(1000)
        assertFalse("an empty name is refused", UserSession.isLoggedIn())
        assertFalse(screen.isFinishing)

        screen.findViewById<EditText>(R.id.edit_nick_name).setText("Dana")
        // Allows a longer wait, as this step includes the photo upload and the registration.
        screen.findViewById<View>(R.id.tv_continue).performClick(); LaunchApp.runFor(2000)
        assertTrue(UserSession.isLoggedIn())
        assertEquals("signed in once the key is kept", true, UserSession.loginState.value)
        val me = Users.me()
        assertEquals("Dana", me.name)
        assertEquals(birthday, me.birthday)
        // A non-empty img shows the photo reached the server with the registration.
        assertTrue("the uploaded photo", me.img.isNotEmpty())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun likesMadeBeforeSignInReachTheServerAfterIt() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // An account registered earlier for this Facebook login, then signed out on this device.
        facebookSignIn(agree = true)
        Users.signIn("Ola", UserSession.firebaseUserId)
        // Drops the local session, so the account now exists only on the server.
        UserSession.clear()
        // This like is kept locally while no one is signed in.
        runBlocking { Users.repository().saveLocalLikedWallpaper(Users.wallpaper("w0003")) }

        facebookSignIn(agree = true)
        LaunchApp.runFor(1500)
        assertTrue(UserSession.isLoggedIn())
        val liked = runBlocking { Users.repository().getLikedWallpapers(0, 30) }
        // After the second sign-in, the liked list holds exactly the wallpaper liked while signed
        // out.
        assertEquals(listOf("w0003"), liked.map { it.key })
    }

    @Test
    fun signInTakesTheAccountsBalanceFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // An account registered earlier for this Facebook login that holds 600 coins; this install holds none.
        facebookSignIn(agree = true)
        Users.signIn("Ola", UserSession.firebaseUserId)
        runBlocking { Users.repository().saveCoins(500, 1) }
        UserSession.clear()

        facebookSignIn(agree = true)
        LaunchApp.runFor(1500)
        // The balance is read from CoinManager, so the second sign-in must have taken the
        // account's balance in place of the install's.
        assertEquals(600, CoinManager.getBalanceValue())
    }
}
