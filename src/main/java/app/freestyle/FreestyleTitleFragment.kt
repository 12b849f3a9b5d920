/*
 * Shows a waiting screen while a recording's results are computed, then hands control back to the
 * host activity. Arguments written by newInstance are read in onCreate, and onViewCreated
 * registers the fragment as the host's results listener and starts a progress animation. When
 * onResultsReceived fires, the bar jumps to 100 and showDone runs a second later. In normal mode
 * the host's onRecordStop is called only after both the animation has ended and the results have
 * arrived, in either order. In freestyle mode the user must enter a title and press the result
 * button; the title is sent to the server, and then the host is told to stop or is shown a timeout
 * error.
 */
package app.freestyle

import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.ApiClient
import app.binding.FragmentResultWaitBinding
import record.RecordStopListener
import record.ResultsHostActivity
import record.ResultsListener
import app.ui.fadeVisibility
import com.elrerel.R
import com.elrerel.model.error.ErrorSourceView
import com.elrerel.model.error.ErrorType
import com.elrerel.model.error.OraiError
import com.elrerel.model.record.RecordTitleRequest
import com.elrerel.model.result.Results
import com.elrerel.utils.AppKeys
import com.elrerel.utils.ToastUtils
import com.elrerel.view.SnackbarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FreestyleTitleFragment : Fragment(), ResultsListener {

    private var initiatorId: String? = null
    private var title: String? = null
    private var isFreestyle: Boolean = false
    private var progressAnimator: ObjectAnimator? = null
    /**
     * animationDone and resultReady form a two-sided join: each event sets its own flag and calls
     * notifyHost only if the other flag is already set, so the host is notified once both have
     * happened.
     */
    private var animationDone = false
    private var resultReady = false

    // Nullable + dispose
    private var binding: FragmentResultWaitBinding? = null

    /**
     * newInstance can use these instance keys because its outer apply runs with the new fragment
     * as receiver; writer and reader must use the same keys.
     */
    private val titleKey = "freestyle_title"
    private val freestyleKey = "is_freestyle"
    private val initiatorKey = "initiator_id"

    companion object {
        fun newInstance(
            initiatorId: String?,
            title: String?,
            isFreestyle: Boolean
        ): FreestyleTitleFragment {
            return FreestyleTitleFragment().apply {
                arguments = Bundle().apply {
                    putString(initiatorKey, initiatorId)
                    putString(titleKey, title)
                    putBoolean(freestyleKey, isFreestyle)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the fields keep their defaults: null id and title, and normal mode.
        arguments?.let {
            initiatorId = it.getString(initiatorKey)
            title = it.getString(titleKey)
            isFreestyle = it.getBoolean(freestyleKey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResultWaitBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Soft input panning is applied and the listener registered only when attached to an
        // activity; onDestroy removes the listener again.
        activity?.let { activity ->
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            if (activity is ResultsHostActivity) {
                activity.setResultsListener(this)
            }
        }

        setupViews()
    }

    private fun setupViews() {
        // Outside freestyle mode the title field and button keep whatever visibility the layout
        // gives them.
        if (isFreestyle) {
            binding?.etTitle?.visibility = View.VISIBLE
            binding?.tvTitle?.visibility = View.VISIBLE
            binding?.btnResult?.visibility = View.VISIBLE

            if (!title.isNullOrEmpty()) {
                binding?.etTitle?.setText(title)
            }

            binding?.etTitle?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, i: Int, i1: Int, i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence, i: Int, i1: Int, i2: Int
                ) {
                    // The field shows the focus background while it holds any text and falls back
                    // to the plain one when emptied.
                    if (charSequence.isNotEmpty()) {
                        binding?.etTitle?.setBackgroundResource(R.drawable.bg_et_title_focus)
                    } else {
                        binding?.etTitle?.setBackgroundResource(R.drawable.bg_et_title)
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        }

        startProgressAnimation()
    }

    private fun startProgressAnimation() {
        binding?.progressBar?.let { it.fadeVisibility(true) }
        // The bar climbs from 0 to 95 over 5 s after a 1 s delay; the last 5 are filled in by
        // onResultsReceived.
        progressAnimator = ObjectAnimator.ofInt(binding?.progressBar, "progress", 0, 95)
        progressAnimator?.startDelay = 1000
        progressAnimator?.duration = 5000
        progressAnimator?.addListener(object : AnimatorListenerAdapter() {
            // ObjectAnimator also calls onAnimationEnd after cancel(), so the cancel in
            // onResultsReceived marks animationDone immediately, and showDone one second later
            // then finds both flags set.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // In freestyle mode the host is notified after the title is submitted instead
                if (!isFreestyle) {
                    animationDone = true
                    if (resultReady) notifyHost()
                }
            }
        })
        progressAnimator?.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator?.start()
    }


    /**
     * Hosts that do not implement RecordStopListener get no notification.
     */
    private fun notifyHost() {
        val hostActivity = activity
        if (hostActivity is RecordStopListener) {
            hostActivity.onRecordStop()
        }
    }

    private fun showDone(activity: FragmentActivity, results: Results, sessionId: String) {
        binding?.tvResultsProgress?.text = activity.resources.getString(R.string.all_done)
        binding?.progressBar?.visibility = View.INVISIBLE

        // Alpha 1 acts as the button's enabled mark, which submitIfValid checks before sending.
        if (isFreestyle) {
            binding?.btnResult?.alpha = 1f
            binding?.btnResult?.setOnClickListener {
                submitIfValid(results, sessionId, activity, it)
            }
        } else {
            resultReady = true
            if (animationDone) notifyHost()
        }
    }

    private fun submitIfValid(results: Results, sessionId: String, activity: FragmentActivity, view: View) {
        if (binding?.btnResult?.alpha != 1f) return
        val title = binding?.etTitle?.text?.toString()
        // An empty or missing title sends nothing and only shows a snackbar asking for one.
        if (!title.isNullOrEmpty()) {
            sendTitleRequest(results, sessionId, title)
        } else {
            SnackbarHelper.show(
                activity,
                binding?.container,
                activity.resources.getString(R.string.freestyle_enter_title)
            )
        }
    }

    override fun onResultsReceived(results: Results, sessionId: String) {
        // The work runs on the main dispatcher, so the view changes happen on the main thread. The
        // Lottie view jumps to its last frame and the bar to 100 before the 1 s delay.
        GlobalScope.launch(Dispatchers.Main) {
            progressAnimator?.cancel()
            activity?.let { activity ->
                binding?.lottieAnimationView?.progress = 1f
                binding?.lottieAnimationView?.repeatCount = 1
                binding?.progressBar?.progress = 100
                Handler().postDelayed({ showDone(activity, results, sessionId) }, 1000)
            }
        }
    }

    private fun sendTitleRequest(results: Results, sessionId: String, title: String) {
        activity?.let { activity ->
            ToastUtils.showToast(
                activity, activity.resources.getString(R.string.please_wait)
            )
            val request = RecordTitleRequest()
            request.title = title
            // Success and error both go to showSubmitError, so the flow continues whether or not
            // the title update succeeded.
            ApiClient.getInstance()
                .updateRecordTitle(activity, sessionId, request, object : ApiClient.ResponseCallback {
                    override fun onSuccess(response: Any) {
                        showSubmitError(results, title)
                    }

                    override fun onError(ex: Any?) {
                        showSubmitError(results, title)
                    }
                })
        }
    }

    private fun showSubmitError(results: Results, title: String) {
        // Does nothing unless the fragment is attached to an activity that implements
        // RecordStopListener.
        val activity = activity ?: return
        if (activity !is RecordStopListener) return

        // A results id equal to the timeout key, ignoring case, is reported as a timeout error
        // whose description includes the entered title; any other id ends the recording normally.
        if (results.id.equals(AppKeys.timeoutKey, ignoreCase = true)) {
            val desc = String.format(
                activity.resources.getString(R.string.error_timeout_msg_with_title), title
            )
            val error = OraiError(
                ErrorSourceView.Record,
                ErrorType.Timeout,
                activity.resources.getString(R.string.error_timeout_title),
                desc
            )
            activity.onError(error)
        } else {
            activity.onRecordStop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = activity
        // Clears the listener so the host no longer calls back into a destroyed fragment.
        if (activity is ResultsHostActivity) {
            activity.setResultsListener(null)
        }
    }
}
