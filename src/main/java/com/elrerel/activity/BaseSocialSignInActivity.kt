/*
 * Gives sign-in screens shared flows for Google sign-in, SSO sign-in and saved-password sign-in,
 * all ending in completeSignIn, which stores the user and opens HomeActivity on a fresh task.
 * Google and SSO launch activities for a result, and onActivityResult routes those results by
 * RequestCode into signUpWithSocial, whose SocialSignUpCallback completes sign-in on a LoginData
 * reply. When a subclass enables credential reading, onStart asks the Credentials client for a
 * saved password and hands it to onCredentialReceived, opening a resolution screen when the client
 * requires one. Reading and saving share resolutionInProgress, so only one resolution is open at a
 * time and onStart doesn't request again while one is showing.
 */
package com.elrerel.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ResolvableApiException
import com.elrerel.R
import com.elrerel.app.MyApplication
import com.elrerel.model.error.ErrorData
import com.elrerel.model.signup.SignUpSocialRequest
import com.elrerel.model.user.LoginData
import com.elrerel.model.user.UserData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AnalyticsTracker2.AuthProvider
import com.elrerel.utils.AppConfig
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.SubscriptionManager
import com.elrerel.utils.ToastUtils
import com.elrerel.utils.UserSessionUtils

abstract class BaseSocialSignInActivity : AppCompatActivity() {

    /**
     * Each value is the request code given to startActivityForResult or startResolutionForResult
     * and matched again in onActivityResult, so the numbers must stay distinct.
     */
    enum class RequestCode(val value: Int) {
        GOOGLE_SIGN_IN(1),
        CREDENTIALS_READ(2),
        CREDENTIALS_SAVE(3),
        SSO_SIGN_IN(4),
    }

    /**
     * Off by default and read in onStart, so a subclass must call setCredentialReadEnabled before
     * onStart, for example in onCreate, for the saved-password lookup to run on the first start.
     */
    private var credentialReadEnabled: Boolean = false

    /**
     * Set when a resolution screen is launched and cleared when its result arrives; Android
     * delivers onActivityResult just before onResume, so on return onStart still sees true and
     * doesn't fire a second credential request.
     */
    private var resolutionInProgress: Boolean = false
        private set

    /**
     * Null until onCreate; saveCredentials and requestCredentials do nothing while it is null.
     */
    private var credentialsClient: CredentialsClient? = null

    /**
     * Kept for the CREDENTIALS_SAVE result, which completes sign-in with this user whatever the
     * result code.
     */
    private var pendingUser: UserData? = null

    protected fun setCredentialReadEnabled(enabled: Boolean) {
        credentialReadEnabled = enabled
    }

    /**
     * Called only from handleCredentialRead, with a non-empty id and password.
     */
    open fun onCredentialReceived(emailId: String, password: String) {
        // Override in subclasses
    }

    /**
     * Every successful path ends here: Google, SSO or the credential save. The uid and merged user
     * are stored before sync starts and HomeActivity opens; NEW_TASK with CLEAR_TASK drops every
     * activity below it, so Back can't return to sign-in.
     */
    fun completeSignIn(userData: UserData) {
        AppPreferences.getInstance(this).putString(AppKeys.firebaseUidKey, userData.uid)
        UserSessionUtils.mergeStoredUserData(this, userData)
        SubscriptionManager.instance.updateSubscriptionState(userData)

        MyApplication.getInstance().startSyncIfLoggedIn()

        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
    /**
     * Sign-in completes later, from onCredentialSaveCompleted or, after a resolution, from
     * onActivityResult; while credentialsClient is still null neither the save nor completeSignIn
     * runs.
     */
    protected fun saveCredentials(password: String, userData: UserData) {
        pendingUser = userData
        val credential = Credential.Builder(userData.email)
            .setPassword(password)
            .build()
        credentialsClient?.save(credential)?.addOnCompleteListener { task ->
            onCredentialSaveCompleted(this, userData, task)
        }
    }

    protected fun startGoogleSignIn() {
        AnalyticsTracker2.trackSocialScreenGoogleButtonTapped()

        // The server auth code requested here is what handleGoogleSignIn passes on as the code;
        // this class never reads the id token.
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(AppConfig.googleClientId)
            .requestServerAuthCode(AppConfig.googleClientId)
            .requestEmail()

        val googleSignInClient = GoogleSignIn.getClient(this, gso.build())
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RequestCode.GOOGLE_SIGN_IN.value)
    }

    /**
     * The company sign-in: SSOWebViewActivity walks the backend's SSO pages and returns the token
     * of the last one, which signs in through signup/social as the SAML provider.
     */
    protected fun startSsoSignIn() {
        val intent = Intent(this, SSOWebViewActivity::class.java)
        intent.putExtra(AppKeys.ssoUrlKey, AppConfig.ssoUrl)
        startActivityForResult(intent, RequestCode.SSO_SIGN_IN.value)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch matches one RequestCode; other codes are left to super.
        when (requestCode) {
            RequestCode.GOOGLE_SIGN_IN.value -> {
                // The result code isn't checked here; the returned task decides, and a cancelled
                // pick yields a failed task that handleGoogleSignIn ignores.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleGoogleSignIn(task)
            }
            RequestCode.CREDENTIALS_READ.value -> {
                // Cleared before the result is checked, so a cancelled picker still lets the next
                // onStart request again.
                resolutionInProgress = false
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val credential = data.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                    handleCredentialRead(credential)
                }
            }
            RequestCode.CREDENTIALS_SAVE.value -> {
                // Sign-in goes ahead with pendingUser whether the user saved the password or
                // declined.
                resolutionInProgress = false
                pendingUser?.let { completeSignIn(it) }
            }
            RequestCode.SSO_SIGN_IN.value -> {
                // Backing out of the web page leaves the user on this screen.
                val token = data?.getStringExtra(AppKeys.ssoTokenKey)
                // An empty token is treated the same as backing out.
                if (resultCode == Activity.RESULT_OK && !token.isNullOrEmpty()) {
                    signUpWithSocial(AuthProvider.SAML, token)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        credentialsClient = Credentials.getClient(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so coming back from another screen asks again
        // unless a resolution is pending.
        if (!resolutionInProgress && credentialReadEnabled) {
            requestCredentials()
        }
    }

    private fun handleGoogleSignIn(task: Task<GoogleSignInAccount>?) {
        // Failed or cancelled sign-ins end here with no message; the toast shows only while the
        // backend call is made.
        if (task != null && task.isSuccessful) {
            val message = resources.getString(R.string.please_wait)
            ToastUtils.showToast(this, message)
            val account = task.result
            // serverAuthCode can be null, and the request is still sent with a null code.
            signUpWithSocial(AuthProvider.GOOGLE, account?.serverAuthCode)
        }
    }

    private fun handleCredentialRead(credential: Credential?) {
        // Only credentials with an email and a non-empty password are passed on; one with an
        // account type (a provider's, not a password) is dropped.
        if (credential != null &&
            credential.accountType == null &&
            credential.id.isNotEmpty() &&
            !credential.password.isNullOrEmpty()) {
            onCredentialReceived(
                credential.id,
                credential.password ?: ""
            )
        }
    }

    private fun requestCredentials() {
        val request = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .build()

        // Completion goes to onCredentialsRequestCompleted: a found credential is filtered by
        // handleCredentialRead, and a resolvable failure may open a picker whose result comes back
        // as CREDENTIALS_READ.
        credentialsClient?.request(request)?.addOnCompleteListener { task ->
            onCredentialsRequestCompleted(this, task)
        }
    }

    private fun onCredentialsRequestCompleted(activity: BaseSocialSignInActivity, task: Task<CredentialRequestResponse>) {
        if (task.isSuccessful) {
            val credential = task.result?.credential
            activity.handleCredentialRead(credential)
        } else {
            val e = task.exception
            // Any other failure, or another status code, is dropped and the screen stays as it is.
            if (e is ResolvableApiException) {
                // 6: resolution required
                if (e.statusCode == 6) {
                    activity.startResolution(e, RequestCode.CREDENTIALS_READ.value)
                }
            }
        }
    }

    private fun startResolution(e: ResolvableApiException, requestCode: Int) {
        // A second resolution is skipped while one is open; the flag stays false if the intent
        // can't be sent, so a later onStart can try again.
        if (!resolutionInProgress) {
            resolutionInProgress = try {
                e.startResolutionForResult(this, requestCode)
                true
            } catch (e: IntentSender.SendIntentException) {
                false
            }
        }
    }

    private fun onCredentialSaveCompleted(activity: BaseSocialSignInActivity, userData: UserData, task: Task<Void>) {
        if (task.isSuccessful) {
            activity.completeSignIn(userData)
        } else {
            val e = task.exception
            // A resolvable failure opens the save prompt, and completion waits for the
            // CREDENTIALS_SAVE result; any other failure completes sign-in at once.
            if (e is ResolvableApiException) {
                activity.startResolution(e, RequestCode.CREDENTIALS_SAVE.value)
            } else {
                activity.completeSignIn(userData)
            }
        }
    }

    private fun signUpWithSocial(provider: AuthProvider, code: String?) {
        // provider.underlying is the provider value sent, and code carries either the Google
        // server auth code or the SSO token.
        val request = SignUpSocialRequest().apply {
            this.setProvider(provider.underlying)
            this.code = code
        }
        ApiClient.getInstance().signUpSocial(this, request, SocialSignUpCallback(provider, this))
    }

    /**
     * The provider decides which analytics event fires on success and whether Google is signed out
     * on error.
     */
    private class SocialSignUpCallback(
        private val provider: AuthProvider,
        private val activity: BaseSocialSignInActivity
    ) : ApiClient.ResponseCallback {

        override fun onSuccess(response: Any) {
            // A reply that isn't LoginData or has no userData is ignored, which leaves the user on
            // the sign-in screen.
            val loginData = response as? LoginData
            val userData = loginData?.data?.userData
            if (userData != null) {
                // isNewUser comes from the response wrapper, not from userData, and defaults to
                // false.
                userData.isNewUser = loginData?.data?.isNewUser ?: false
                AnalyticsTracker2.trackSignupGlobal(provider)
                activity.completeSignIn(userData)
            }
        }

        override fun onError(response: Any?) {
            val errorData = response as? ErrorData
            Log.d("socialSignUp", "onError: ${errorData?.errorID}")
            Log.d("socialSignUp", "onError: ${errorData?.error}")
            Log.d("socialSignUp", "onError: ${errorData?.responseCode}")

            // Only Google sessions are signed out after a refused sign-up; SAML errors are only
            // logged.
            if (provider == AuthProvider.GOOGLE) {
                MyApplication.getInstance().signOutGoogle()
            }
        }
    }
}
