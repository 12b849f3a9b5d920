/*
 * Lets the user type a team code, submits it to the server, and then turns the screen into a
 * joined state. Typed text has its whitespace stripped, and its length sets the join button's
 * alpha, which also decides whether a tap does anything. On success, submitTeamCode passes control
 * to refreshUserTeams, which re-fetches the subscription details, merges them into the stored user
 * and then calls showJoinedState. The isJoined flag makes the same button either submit the code
 * or close the activity.
 */
package com.elrerel.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import app.api.ErrorPresenter
import com.google.gson.Gson
import com.elrerel.R
import com.elrerel.model.Graphql.GraphResponse
import com.elrerel.model.SuccessResponse
import com.elrerel.model.error.ErrorData
import com.elrerel.model.user.UserData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.GeneralUtils
import com.elrerel.utils.NetworkUtils
import com.elrerel.view.SnackbarHelper
import app.binding.TeamCodeBinding

class TeamCodeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, and every later access goes through safe calls.
     */
    private var binding: TeamCodeBinding? = null
    /**
     * Set only by showJoinedState, and never reset. Once it is true, the join button closes the
     * activity instead of sending a request.
     */
    private var isJoined = false
    /**
     * Length at which the join button becomes fully opaque: "AB1" leaves the alpha at 0.7, while
     * "AB12" raises it to 1.0.
     */
    private val minCodeLength = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = TeamCodeBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(inflated.root)

        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackTeamCodeView()
    }

    private fun setupListeners() {
        // Drops every whitespace character from the typed input
        binding?.etCode?.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val input = source.subSequence(start, end).toString()
            // Builds a replacement for the inserted range only, so pasting "AB 12" inserts "AB12".
            val filtered = StringBuilder()

            for (char in input) {
                if (!char.isWhitespace()) {
                    filtered.append(char)
                }
            }

            filtered.toString()
        })
        binding?.etCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the error shown in tvHint, including one left by a failed join.
                showErrorMessage(null)
                // A null sequence counts as length 0, which keeps the button dimmed.
                if ((s?.length ?: 0) >= minCodeLength) {
                    binding?.btnJoin?.alpha = 1.0f
                } else {
                    binding?.btnJoin?.alpha = 0.7f
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding?.btnJoin?.setOnClickListener {
            // The button only reacts while fully opaque, i.e. when a code of sufficient length is entered
            if (binding?.btnJoin?.alpha != 1.0f) return@setOnClickListener

            if (!isJoined) {
                GeneralUtils.hideKeyboard(this)
                // Checked before reading the code, so a tap while offline only shows a snackbar
                // and leaves the form as it is.
                if (!NetworkUtils.instance.isNetworkAvailable(this)) {
                    SnackbarHelper.show(this, binding?.layoutRoot, getString(R.string.error_network))
                    return@setOnClickListener
                }

                val code = binding?.etCode?.text.toString()
                if (code.isNotEmpty()) {
                    submitTeamCode(code)
                }
            } else {
                finish()
            }
        }

        binding?.tvHelp?.setOnClickListener {
            // Toggles the help message and its arrow together through setHelpVisible.
            if (binding?.tvHelpMsg?.visibility == View.INVISIBLE) {
                setHelpVisible(true)
            } else {
                setHelpVisible(false)
            }
        }
    }

    /**
     * Enters the loading state before the request: the label is cleared, the progress bar shown,
     * the button dimmed and the input disabled. On success, the response description becomes the
     * team name; an ErrorData error is shown in tvHint, and any other error goes to
     * ErrorPresenter.
     */
    private fun submitTeamCode(teamCode: String) {
        AnalyticsTracker2.trackTeamCodeScreenJoinButtonTapped()
        binding?.btnJoin?.text = ""
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.btnJoin?.alpha = 0.7f
        binding?.etCode?.isEnabled = false

        ApiClient.getInstance().applyTeamCode(this, teamCode, object : ApiClient.ResponseCallback {
            override fun onSuccess(data: Any?) {
                val joinResponse = data as? SuccessResponse
                refreshUserTeams(joinResponse?.description)
            }

            override fun onError(error: Any?) {
                if (error != null && error is ErrorData) {
                    showErrorMessage(error.error)
                } else {
                    ErrorPresenter(this@TeamCodeActivity, error).showError()
                }

                // hideLoading makes the button tappable again, and restoreJoinButton re-enables
                // input and restores the label, so the user can retry.
                hideLoading()
                restoreJoinButton()
            }
        })
    }

    private fun hideLoading() {
        binding?.btnJoin?.alpha = 1.0f
        binding?.progressBar?.visibility = View.GONE
    }

    private fun restoreJoinButton() {
        binding?.etCode?.isEnabled = true
        binding?.btnJoin?.text = getString(R.string.join)
        setHelpVisible(false)
    }

    /**
     * Both callbacks end with hideLoading and showJoinedState, so the screen reports a successful
     * join even when this refresh fails.
     */
    private fun refreshUserTeams(teamName: String?) {
        ApiClient.getInstance().fetchSubscriptionDetails(this, object : ApiClient.ResponseCallback {
            override fun onSuccess(d: Any?) {
                val data = d as? GraphResponse
                data?.let { response ->
                    if (response.getResults() != null) {
                        // Only teams and subscription are copied from this result onto the stored
                        // user, and every other stored field is kept.
                        val updatedUser = Gson().fromJson(response.getResults(), UserData::class.java)
                        val persistedUser = AppPreferences.getInstance(this@TeamCodeActivity)
                            .getObject(AppKeys.userDataKey, UserData::class.java)
                        // With no stored user, nothing is written and the fetched data is dropped.
                        if (persistedUser != null) {
                            persistedUser.teams = updatedUser?.teams
                            // Current team is reset to the first entry of the refreshed list, or
                            // null when the list is null or empty.
                            persistedUser.currentTeam = persistedUser.teams?.firstOrNull()
                            persistedUser.subscription = updatedUser?.subscription
                            AppPreferences.getInstance(this@TeamCodeActivity)
                                .putObject(AppKeys.userDataKey, persistedUser)
                        }
                    }
                }

                hideLoading()
                showJoinedState(teamName)
            }

            override fun onError(err: Any?) {
                hideLoading()
                showJoinedState(teamName)
            }
        })
    }

    /**
     * Sets isJoined first, so the next tap on the relabelled button finishes the activity. The
     * title falls back to the join_team string when the server sent no description.
     */
    private fun showJoinedState(teamName: String?) {
        isJoined = true
        binding?.ivParrot?.setImageResource(R.drawable.ic_team_parrots_happy)
        binding?.btnJoin?.text = getString(R.string.done)
        binding?.tvTeamTitle?.text = teamName ?: getString(R.string.join_team)
        binding?.etCode?.visibility = View.INVISIBLE
        binding?.tvHint?.visibility = View.INVISIBLE
        binding?.tvHelp?.visibility = View.INVISIBLE
        binding?.tvTeamOwner?.visibility = View.INVISIBLE
        binding?.tvTeamCode?.visibility = View.INVISIBLE
        setHelpVisible(false)
    }

    /**
     * Hidden means INVISIBLE rather than GONE, which keeps layout space and matches the INVISIBLE
     * check in the tvHelp click handler.
     */
    private fun setHelpVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding?.ivArrow?.visibility = visibility
        binding?.tvHelpMsg?.visibility = visibility
    }

    /**
     * A null or empty message hides tvHint, and onTextChanged relies on this by passing null on
     * every edit.
     */
    private fun showErrorMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            binding?.tvHint?.visibility = View.INVISIBLE
        } else {
            binding?.tvHint?.text = message
            binding?.tvHint?.visibility = View.VISIBLE
        }
    }
}
