/*
 * Confirms quitting the community challenge. One button records the opt-out in preferences, tracks
 * it with the session id and finishes the host activity. The other button tracks the change of
 * mind and only dismisses. The session id travels in the fragment's arguments, so onCreate can
 * read it back even after the framework recreates the fragment.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.QuitCommunityDialogBinding
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences

class FeedbackDialogFragment : DialogFragment() {

    private var binding: QuitCommunityDialogBinding? = null
    private val sessionKey = "session_id"
    private var sessionId: String? = null

    companion object Factory {
        fun create(sessionId: String?): FeedbackDialogFragment {
            val fragment = FeedbackDialogFragment()
            // sessionKey has the same value on every instance, so reading it from the new fragment
            // gives the key that onCreate uses.
            fragment.arguments = Bundle().also { it.putString(fragment.sessionKey, sessionId) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when create got a null id, and the trackers then receive null.
        sessionId = arguments?.getString(sessionKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = QuitCommunityDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touch do nothing, so only the two buttons close the dialog.
        setCancelable(false)
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupListeners() {
        binding?.btnQuit?.setOnClickListener(::onConfirmClicked)
        binding?.btnNeverMind?.setOnClickListener(::onCancelClicked)
    }

    private fun onConfirmClicked(view: View) {
        activity?.let {
            AppPreferences.getInstance(it).putBoolean(AppKeys.communityChallengeOptedKey, true)
            AnalyticsTracker2.trackCommunityQuitFinal(sessionId)
            // Finishing the activity closes this dialog along with it, so no dismiss call is made.
            it.finish()
        }
    }

    private fun onCancelClicked(view: View) {
        AnalyticsTracker2.trackCommunityQuitNeverMind(sessionId)
        dismiss()
    }

}
