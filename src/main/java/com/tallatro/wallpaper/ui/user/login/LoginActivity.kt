/*
 * Signs the user in through Google one-tap or Facebook, each allowed only once the agreement
 * checkbox is ticked, and turns the resulting Firebase user into stored session data. initViews
 * must run before the click handlers fire, since it assigns auth, signInClient, signInRequest and
 * callbackManager; the Google result returns through authLauncher, and the Facebook result comes
 * back through onActivityResult into callbackManager. For a non-null user, onResultFirebaseUser
 * writes id, name and photo to UserSession and its preferences, then either opens the completion
 * page or marks the session signed in, and closes this screen.
 */
package com.tallatro.wallpaper.ui.user.login

import app.ads.source
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import crashreport.Analytics
import app.ui.BaseBindingActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import wallpaper.support.UiHelpers
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.tallatro.wallpaper.data.model.args.LoginPrefixArgs
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity
import com.tallatro.wallpaper.ui.views.CenterTextLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.CheckableToolbarBinding
import statusbar.StatusBarUtils
import kotlinx.coroutines.launch
import login.LoginAgreementText
import login.LoginResultCallback
import login.LoginViewModel
import store.KeyValueStore
import session.UserSession
import wallpaper.util.ErrorLogger
import wallpaper.util.createMainFactory

class LoginActivity: BaseBindingActivity<CheckableToolbarBinding>() {
    companion object {
        val facebookPermissions = listOf("email", "public_profile")
    }

    /**
     * Read from the launch intent in initViews; it goes with the show event and, when the
     * completion page is opened, is put in KeyValueStore for it.
     */
    var source = ""
    lateinit var auth: FirebaseAuth
    lateinit var signInClient: SignInClient
    lateinit var signInRequest: BeginSignInRequest
    lateinit var callbackManager: CallbackManagerImpl

    /**
     * Created on first access with the factory from createMainFactory; only onResultFirebaseUser
     * reads it, for its repository.
     */
    val viewModel: LoginViewModel by ViewModelLazy(LoginViewModel::class, { viewModelStore }, { createMainFactory() })
    /**
     * Registered as a property initializer, so it happens while the activity is constructed and
     * before it is started, as the activity result API requires.
     */
    val authLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), LoginResultCallback(this))

    /**
     * Hands each result to the Facebook callback manager first, which is how the callback
     * registered in setupFacebookLogin receives the outcome of the Facebook button's login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        Analytics.logEvent("sign_in", "back_click", null)
        super.onBackPressed()
    }

    /**
     * Same lookup chain as the follow screen: id follows each step so the exception names the
     * first missing view, for example R.id.login_google when the checkbox, logo and Facebook
     * button exist but the Google button does not. The two sync text views are only checked for
     * presence and are not passed to the binding.
     */
    override fun inflateBinding(): CheckableToolbarBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_user_login, null, false)
        var id = R.id.checkbox_protocol
        val checkboxProtocol = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.checkbox_protocol)
        if (checkboxProtocol != null) {
            id = R.id.iv_logo_action
            val ivLogoAction = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_logo_action)
            if (ivLogoAction != null) {
                id = R.id.login_facebook
                val loginFacebook = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.login_facebook)
                if (loginFacebook != null) {
                    id = R.id.login_google
                    val loginGoogle = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.login_google)
                    if (loginGoogle != null) {
                        id = R.id.tool_bar
                        val toolBar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar)
                        if (toolBar != null) {
                            id = R.id.tv_login_protocol
                            val tvLoginProtocol = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_login_protocol)
                            if (tvLoginProtocol != null) {
                                id = R.id.tv_sync_description
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_sync_description) != null) {
                                    id = R.id.tv_sync_title
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_sync_title) != null) {
                                        return CheckableToolbarBinding(view as ConstraintLayout, checkboxProtocol, ivLogoAction,
                                            loginFacebook, loginGoogle, toolBar, tvLoginProtocol)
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

    override fun initData() {
        // finish is called directly, so the back_click event logged in onBackPressed is not sent
        // for the toolbar arrow.
        binding.toolBar.setNavigationOnClickListener {
            finish()
        }

        binding.loginGoogle.setOnClickListener {
            if (!checkProtocolAgreed()) {
                return@setOnClickListener
            }

            Analytics.login("google", "go")
            // The returned pending intent opens the one-tap sheet, and its result goes to
            // authLauncher. A failure shows the failure toast.
            signInClient.beginSignIn(signInRequest).addOnSuccessListener(this@LoginActivity) { result ->
                authLauncher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
            }.addOnFailureListener(this@LoginActivity) {
                UiHelpers.showToast(this@LoginActivity, R.string.login_authorization_failed_toast)
            }
        }

        binding.loginFacebook.setOnClickListener {
            if (!checkProtocolAgreed()) {
                return@setOnClickListener
            }

            Analytics.login("facebook", "go")
            LoginManager.getInstance().logInWithReadPermissions(this@LoginActivity, facebookPermissions)
        }
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        source = source(intent)

        // Posting defers the start to a later pass of the main thread once the root is attached; a
        // drawable that is not Animatable is skipped by the safe cast.
        binding.root.post {
            (binding.ivLogoAction.drawable as? Animatable)?.start()
        }

        LoginAgreementText.setProtocolText(this, binding.tvLoginProtocol)

        auth = FirebaseAuth.getInstance()


        // Separate try blocks keep a failure in Google setup from skipping the Facebook setup and
        // the show event below.
        try {
            setupGoogleSignIn()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            setupFacebookLogin()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        Analytics.logEvent("sign_in", "show", source)
    }

    /**
     * Gate for both login buttons: an unticked box shows the agreement toast and returns false,
     * and the handler then stops before any analytics or sign-in call.
     */
    fun checkProtocolAgreed(): Boolean {
        if (!binding.checkboxProtocol.isChecked) {
            UiHelpers.showToast(this, R.string.login_protocol_toast)
            return false
        }
        return true
    }

    fun setupFacebookLogin() {
        callbackManager = CallbackManagerImpl()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The Facebook access token becomes a Firebase credential; the completion listener
                // launches a coroutine in lifecycleScope because onResultFirebaseUser suspends,
                // and a failed task passes null, which gives the failure toast.
                val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
                auth.signInWithCredential(credential).addOnCompleteListener(this@LoginActivity) { task ->
                    lifecycleScope.launch {
                        onResultFirebaseUser(if (task.isSuccessful) task.result?.user else null, true)
                    }
                }
                // Logged as soon as Facebook reports success, before the Firebase sign-in above
                // completes.
                Analytics.login("facebook", "success")
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                Analytics.login("facebook", "fail")
                UiHelpers.showToast(this@LoginActivity, R.string.login_authorization_failed_toast)
            }
        })
    }

    fun setupGoogleSignIn() {
        try {
            signInClient = Identity.getSignInClient(this)
            // Asks for both saved passwords and Google ID tokens, with the ID token issued for the
            // server client id from resources; filterByAuthorizedAccounts false offers every
            // Google account on the device rather than only ones used before, and auto-select lets
            // a single matching credential sign in without a tap.
            signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(
                    BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build())
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(getString(R.string.google_server_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build())
                .setAutoSelectEnabled(true)
                .build()
        } catch (throwable: Throwable) {
            // Any failure, including a Throwable that is not an Exception, is logged here and not
            // rethrown, so initViews carries on.
            throwable.printStackTrace()
            ErrorLogger.logError(throwable)
        }
    }

    /**
     * A null user means sign-in failed: with showToast it shows the failure toast and returns
     * without finishing, leaving the login screen open. A non-null user is stored, routed by
     * whether the repository has user info, and the activity finishes.
     */
    suspend fun onResultFirebaseUser(user: FirebaseUser?, showToast: Boolean) {
        if (user == null) {
            if (showToast) {
                UiHelpers.showToast(this, R.string.login_authorization_failed_toast)
            }
            return
        }
        if (showToast) {
            UiHelpers.showToast(this, R.string.login_authorization_success_toast)
        }

        val firebaseId = user.uid
        // A missing name becomes an empty string and a missing photo Uri.EMPTY, whose toString is
        // also empty, so the stored values are never null.
        val displayName = user.displayName ?: ""
        val photoUrl = user.photoUrl ?: Uri.EMPTY

        UserSession.firebaseUserId = user.uid
        val prefs = UserSession.preferences
        // The id and the profile go through two separate editors; apply updates the in-memory
        // preferences at once and writes to disk in the background.
        val idEditor = prefs.edit()
        idEditor.putString("firebase_user_id", user.uid)
        idEditor.apply()
        val photoUrlText = photoUrl.toString()
        UserSession.userName = displayName
        UserSession.photoUrl = photoUrlText
        val profileEditor = prefs.edit()
        profileEditor.putString("user_name", UserSession.userName)
        profileEditor.putString("user_photo_url", UserSession.photoUrl)
        profileEditor.apply()

        // An empty result sends the user to LoginCompleteActivity; the intent carries no extras,
        // so the source and the id, name and photo args travel through KeyValueStore under the
        // keys put below.
        val userInfo = viewModel.repository.getUserInfo()
        if (userInfo.isEmpty()) {
            val args = LoginPrefixArgs(firebaseId, displayName, photoUrl)
            val intent = Intent(this, LoginCompleteActivity::class.java)
            KeyValueStore.put("source", source)
            KeyValueStore.put("login_prefix_args", args)
            UiHelpers.startActivitySafely(this, intent)
        }
        else {
            val message = getString(R.string.login_complete_success_toast)
            UiHelpers.showToast(this, message)
            UserSession.save(userInfo)
            // Signed in once the user key is kept, so the sync that follows has it.
            UserSession.loginState.value = true
        }

        // Runs in both branches, after the completion page is started, so this screen does not
        // stay behind it.
        finish()
    }

}
