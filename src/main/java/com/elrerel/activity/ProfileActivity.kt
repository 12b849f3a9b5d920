/*
 * Loads the user's profile from the server into an edit form and sends edits back. Both network
 * calls first check connectivity and show a snackbar instead when offline. The chosen language is
 * held only as an index into the array_language resource. populateFields and onOptionSelected both
 * set it through selectLanguage, which also shows the entry at the same position in
 * array_language_flag, so the two arrays must stay aligned by position. A successful save also
 * rewrites the locally stored UserData name and sends a local broadcast.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.ProfileBinding
import app.dialogs.LanguagePickerDialogFragment
import com.elrerel.R
import com.elrerel.model.profile.Profile
import com.elrerel.model.user.UserData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.NetworkUtils
import com.elrerel.utils.ToastUtils
import com.elrerel.view.SnackbarHelper
import listeners.ConfidenceListener

/**
 * Profile edit screen. It loads the profile from the server, lets the user pick a language through
 * a dialog that reports back via onOptionSelected, and saves name, language and profession.
 */
class ProfileActivity : AppCompatActivity(), ConfidenceListener {

    private var binding: ProfileBinding? = null
    /**
     * -1 means no language chosen. The picker is then opened with -1, and saveProfile sends a null
     * language.
     */
    private var languageIndex: Int = -1
    /**
     * Set only by a successful fetch. If the response is not a Profile, it becomes null and
     * populateFields leaves the form empty.
     */
    private var profile: Profile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        loadProfile()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackProfileScreen()
    }

    private fun loadProfile() {
        if (!NetworkUtils.instance.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(this, binding?.formLayout, getString(R.string.error_network))
            return
        }

        ToastUtils.showToast(this, getString(R.string.please_wait))

        ApiClient.getInstance().fetchProfile(this, object : ApiClient.ResponseCallback {
            override fun onSuccess(data: Any?) {
                // The safe cast gives null for any other response type instead of throwing.
                profile = data as? Profile
                populateFields()
            }

            override fun onError(error: Any?) {
                showApiError(error)
            }
        })
    }

    private fun showApiError(error: Any?) {
        ErrorPresenter(this, error, false).showError()
    }

    private fun bindClickListeners() {
        binding?.languageLayout?.setOnClickListener { showLanguagePicker() }
        binding?.nativeLanguageText?.setOnClickListener { showLanguagePicker() }
        binding?.saveButton?.setOnClickListener {
            AnalyticsTracker2.trackProfileScreenSaveTapped()
            saveProfile()
        }
    }

    private fun showLanguagePicker() {
        AnalyticsTracker2.trackProfileScreenLanguageTapped()
        val dialog = LanguagePickerDialogFragment.newInstance(languageIndex)
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private fun saveProfile() {
        if (!NetworkUtils.instance.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(this, binding?.formLayout, getString(R.string.error_network))
            return
        }

        val name = binding?.nameInput?.text?.toString() ?: ""
        val languageArray = resources.getStringArray(R.array.array_language)
        // The index comes either from a picker position or from a name match against this same
        // array, so it addresses the name the user sees. For example, index 2 sends
        // array_language[2], and -1 sends null.
        val language: String? = if (languageIndex >= 0) languageArray[languageIndex] else null
        val profession = binding?.professionInput?.text?.toString()

        // Only the name is required. The profession is sent as typed, even when empty.
        if (name.isEmpty()) {
            SnackbarHelper.showSnackbar(this, binding?.formLayout, getString(R.string.please_enter_user_name))
            return
        }

        submitProfile(name, language, profession)
    }

    private fun submitProfile(name: String, language: String?, profession: String?) {
        ToastUtils.showToast(this, getString(R.string.please_wait))

        val profileObj = Profile()
        profileObj.name = name
        profileObj.language = language
        profileObj.profession = profession

        ApiClient.getInstance().updateProfile(this, profileObj, object : ApiClient.ResponseCallback {
            override fun onSuccess(data: Any?) {
                // Persist the updated name in the locally stored user data
                val userData = AppPreferences.getInstance(this@ProfileActivity)
                    .getObject(AppKeys.userDataKey, UserData::class.java)
                // If no UserData is stored, nothing is saved locally, but the broadcast and
                // success snackbar below still happen.
                if (userData != null) {
                    userData.name = name
                    AppPreferences.getInstance(this@ProfileActivity)
                        .putObject(AppKeys.userDataKey, userData)
                }
                // Notify listeners that the user name has changed
                LocalBroadcastManager.getInstance(this@ProfileActivity)
                    .sendBroadcast(Intent(AppKeys.notificationUsernameUpdatedAction))
                SnackbarHelper.showSnackbar(this@ProfileActivity, binding?.formLayout,
                    getString(R.string.profile_updated_success))
            }

            override fun onError(error: Any?) {
                showApiError(error)
            }
        })
    }

    override fun onOptionSelected(position: Int) {
        selectLanguage(position)
    }

    private fun selectLanguage(position: Int) {
        // Negative positions are ignored, so the previous selection survives. For example, a
        // fetched language with no match yields -1 from indexOfFirst and changes nothing.
        if (position >= 0) {
            languageIndex = position
            val flags = resources.getStringArray(R.array.array_language_flag)
            // Reads the flag array at the index used for the name array. A shorter flag array
            // would throw here.
            binding?.languageText?.text = flags[position]
        }
    }

    private fun populateFields() {
        val p = profile ?: return
        binding?.nameInput?.setText(p.getName())
        binding?.professionInput?.setText(p.getProfession())

        val userData = AppPreferences.getInstance(this)
            .getObject(AppKeys.userDataKey, UserData::class.java)
        val email = userData?.email
        // A missing UserData and an empty email both hide the label and the value together.
        if (email.isNullOrEmpty()) {
            binding?.emailText?.visibility = View.GONE
            binding?.emailLabelText?.visibility = View.GONE
        } else {
            binding?.emailText?.text = email
            binding?.emailText?.visibility = View.VISIBLE
            binding?.emailLabelText?.visibility = View.VISIBLE
        }

        // Restore the language selection by matching its name
        val languageArray = resources.getStringArray(R.array.array_language)
        val languageName = p.getLanguage()
        // Matching ignores case, so a stored "english" selects "English". A null or unknown name
        // matches nothing and gives -1.
        val index = languageArray.indexOfFirst { it.equals(languageName, ignoreCase = true) }
        selectLanguage(index)
    }
}
