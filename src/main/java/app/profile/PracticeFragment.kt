/*
 * Lets the user either start a live practice recording or upload an audio file, which a background
 * worker processes. An uploaded file comes from the document picker or from a URI passed in the
 * arguments. It is size- and duration-checked, copied to cache on a worker thread, and then handed
 * to WorkManager as unique work "FileUploadWork". Its state is observed to show a progress dialog
 * and then a result dialog. The subscription state is read in onStart and again from the shared
 * view model. It sets the `subscribed` flag, which drives the practice button's label, where a tap
 * on it leads, and whether the two switches are usable. The `dialog` field carries the progress
 * dialog from showStatusDialog to handleUploadResult, which dismisses it before showing the
 * result.
 */
package app.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.binding.FragmentPracticeBinding
import app.binding.UploadAlertDialogBinding
import app.binding.UploadingNowAlertDialogBinding
import app.binding.UploadingResultDialogBinding
import com.elrerel.R
import com.elrerel.activity.RecordActivity
import com.elrerel.activity.SubscriptionsActivity
import com.elrerel.model.record.RecordType
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.AudioFileUtils
import com.elrerel.utils.MediaCheckResult
import com.elrerel.utils.SubscriptionManager
import com.elrerel.utils.SubscriptionManager.SubscriptionState
import com.elrerel.workManagers.UploadFileWorker
import host.PracticeHost
import viewmodels.SubscriptionViewModel
import java.io.File

class PracticeFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(audioUri: String?) = PracticeFragment().apply {
            arguments = Bundle().apply {
                putString("practice_param", audioUri)
            }
        }
    }

    /**
     * Scoped to the host activity, so the state it exposes is shared with other fragments of that
     * activity. It stays null if no activity was attached in onCreate.
     */
    private var viewModel: SubscriptionViewModel? = null
    private var trialState: SubscriptionState? = null
    /**
     * True when the trial state is FreeTrialAvailable or FreeTrialEnded. In that case the practice
     * button opens the subscription screen and both switches are disabled. Any other state, null
     * included, sets it false.
     */
    private var subscribed = false
    /**
     * Holds only the most recent status dialog. Each showStatusDialog call overwrites it, and
     * handleUploadResult dismisses whatever it points to.
     */
    private var dialog: AlertDialog? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Every view access goes through a safe
     * call, so late calls after the view is gone do nothing.
     */
    private var binding: FragmentPracticeBinding? = null
    private var sharedAudioUri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set on the whole activity window, not just this fragment's view.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel = activity?.let {
            ViewModelProvider(it)[SubscriptionViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPracticeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Reading the manager directly gives the label a value as soon as the fragment starts,
        // before the LiveData observer delivers anything.
        trialState = SubscriptionManager.instance.subscriptionState
        updateButtonLabel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()

        // Bound to the view lifecycle, so updates stop when onDestroyView clears the binding.
        viewModel?.subscriptionState?.observe(viewLifecycleOwner) { state ->
            trialState = state
            updateButtonLabel()
        }


        // The host's topic preset is copied into the switch and then reset to false. As a result,
        // it applies to one view creation only.
        if (activity is PracticeHost) {
            binding?.topicSwitch?.isChecked = (activity as PracticeHost).isPracticeTopicEnabled()
            (activity as PracticeHost).setPracticeTopicEnabled(false)
        }

        if (arguments != null) {
            sharedAudioUri = arguments?.getString("practice_param")
            // A URI already stored under lastUriKey was handled by an earlier view of this
            // fragment, so a recreated view does not upload it again.
            if (sharedAudioUri != null && sharedAudioUri != AppPreferences.getInstance(context).getString(AppKeys.lastUriKey)) {
                val uri = sharedAudioUri!!.toUri()
                handlePickedUri(uri)
                // Stored whatever the check result is. A file that is rejected as too big or too
                // long is therefore not offered again when the view is recreated.
                AppPreferences.getInstance(context)
                    .putString(AppKeys.lastUriKey, sharedAudioUri)
            }
        }

    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val uri = result.data?.data
                handlePickedUri(uri)

            }
        }

    /**
     * Only a GOOD check result moves on to copying. Each rejection shows a dialog whose Retry
     * button reopens the picker. ERROR shows a toast, and any other result is ignored.
     */
    private fun handlePickedUri(uri: Uri?) {
        if (uri != null) {
            when (AudioFileUtils.checkAudioFile(context, uri)) {
                MediaCheckResult.HUGE_SIZE -> {
                    showErrorDialog(
                        "File is too big",
                        "File size should be less than 100MB"
                    )
                }

                MediaCheckResult.LONG_DURATION -> {
                    showErrorDialog(
                        "File is too long",
                        "File duration should be less than 1 hour"
                    )
                }

                MediaCheckResult.UNKNOWN -> {
                    showErrorDialog(
                        "File is too long,please try another file or use the app directly",
                        "File duration should be less than 1 hour"
                    )
                }

                MediaCheckResult.GOOD -> {
                    handlePickedFile(uri)
                }

                MediaCheckResult.ERROR -> {
                    Toast.makeText(
                        activity,
                        "Something went wrong",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        } else {
            Toast.makeText(
                activity,
                "Something went wrong",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The context is captured before the thread starts. The copy runs off the main thread, and its
     * result is posted back to the UI thread. If the view is gone by then, the result is dropped,
     * because enqueueUpload observes through viewLifecycleOwner, which needs a live view. If the
     * activity is gone, nothing is posted at all.
     */
    private fun handlePickedFile(uri: Uri?) {
        if (uri == null) return

        val ctx = context
        Thread {
            val finalFile = AudioFileUtils.copyToCache(ctx, uri)

            activity?.runOnUiThread {
                if (view == null) return@runOnUiThread
                if (finalFile != null) {
                    enqueueUpload(finalFile)
                } else {
                    Toast.makeText(
                        activity,
                        "Something went wrong",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }.start()
    }

    /**
     * For example, FreeTrialEnded sets subscribed to true and the label to subscribe_continue.
     * Styling is reapplied even when no activity is attached, using whatever value subscribed
     * already holds.
     */
    private fun updateButtonLabel() {
        activity?.let {
            when (trialState) {
                SubscriptionState.FreeTrialAvailable -> {
                    subscribed = true
                    binding?.practiceButton?.text = it.resources.getString(R.string.start_free_trial)
                }

                SubscriptionState.FreeTrialEnded -> {
                    subscribed = true
                    binding?.practiceButton?.text = it.resources.getString(R.string.subscribe_continue)
                }

                else -> {
                    subscribed = false
                    binding?.practiceButton?.text = it.resources.getString(R.string.practice_now)
                }
            }
        }
        applyTrialStyling()
    }

    private fun launchFilePicker() {
        // Limits the picker to audio documents that can be opened as a stream. The chosen URI
        // comes back through filePickerLauncher.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "audio/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        filePickerLauncher.launch(intent)
    }

    // Runs the action only when the upload work list could be read and no upload is running or queued.
    private fun checkUploadThen(action: () -> Unit) {
        val wm = context?.let { WorkManager.getInstance(it) }
        val infos = wm?.getWorkInfosForUniqueWork("FileUploadWork")
        // get() waits on the calling thread, here the main thread, until WorkManager returns the
        // list. Finished entries such as SUCCEEDED or FAILED do not block the action. If there is
        // no context, the action never runs.
        infos?.get()?.let { workInfoList ->
            val runningOrEnqueued = workInfoList.firstOrNull {
                it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
            }
            if (runningOrEnqueued != null) {
                showStatusDialog(
                    "Last file still uploading",
                    "An upload is already in progress, please wait.",
                    showOkButton = true
                )
                return
            }
            action()
        }
    }

    private fun bindClickListeners() {
        binding?.practiceButton?.setOnClickListener {
            activity?.let {
                // When subscribed is true, the tap leads to the subscription screen instead of a
                // recording.
                if (subscribed) {
                    AnalyticsTracker2.trackFreestylePracticeSubscribeButtonTapped()
                    startActivity(Intent(it, SubscriptionsActivity::class.java))

                } else {
                    val intent = Intent(it, RecordActivity::class.java)
                    intent.putExtra(
                        AppKeys.recordTypeExtra,
                        RecordType.PRACTICE
                    )
                    // Both switch values are read with safe calls, so these extras are null
                    // Booleans if the binding is gone.
                    intent.putExtra(AppKeys.isPracticeTopicExtra, binding?.topicSwitch?.isChecked)
                    intent.putExtra(AppKeys.isPracticeRtPaceExtra, binding?.paceMeterSwitch?.isChecked)
                    startActivity(intent)
                    // Passing zero for both animations removes the transition into the recording
                    // screen.
                    it.overridePendingTransition(0, 0)
                }
            }
        }

        binding?.uploadButton?.setOnClickListener {
            // The picker opens only if no upload is queued or running. enqueueUpload checks again
            // after the copy, because the copy runs on a background thread.
            checkUploadThen {
                launchFilePicker()
            }
        }
    }

    /**
     * Dims the labels and switches to 0.3 alpha and disables both switches when subscribed is
     * true, and restores them otherwise. The practice button itself is not touched.
     */
    private fun applyTrialStyling() {
        if (subscribed) {
            binding?.paceMeterLabel?.alpha = 0.3f
            binding?.paceMeterSwitch?.alpha = 0.3f
            binding?.topicLabel?.alpha = 0.3f
            binding?.topicSwitch?.alpha = 0.3f
            binding?.topicSwitch?.isEnabled = false
            binding?.paceMeterSwitch?.isEnabled = false
        } else {
            binding?.paceMeterLabel?.alpha = 1.0f
            binding?.paceMeterSwitch?.alpha = 1.0f
            binding?.topicLabel?.alpha = 1.0f
            binding?.topicSwitch?.alpha = 1.0f
            binding?.topicSwitch?.isEnabled = true
            binding?.paceMeterSwitch?.isEnabled = true
        }
    }

    /**
     * Builds a fresh dialog on each call and keeps it only in a local variable. handleUploadResult
     * therefore never dismisses it.
     */
    private fun showErrorDialog(titleTxt: String, descriptionTxt: String) {
        val bindingAlert =
            UploadAlertDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(context)
        builder.setView(bindingAlert.root)
        val dialog = builder.create()
        // The transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        bindingAlert.title.text = titleTxt
        bindingAlert.tvMessage.text = descriptionTxt

        bindingAlert.btnClose.setOnClickListener {
            dialog.dismiss()
        }

        bindingAlert.btnRetry.setOnClickListener {
            dialog.dismiss()
            launchFilePicker()
        }

        val currentActivity = activity
        // Skips showing when the fragment is detached or the activity is finishing, so no window
        // is attached to an activity that is being torn down.
        if (currentActivity != null && !currentActivity.isFinishing) dialog.show()
    }

    /**
     * With showOkButton true it is a notice the user closes with OK. With false it shows a spinner
     * with no button and cannot be cancelled. It stays until handleUploadResult dismisses it
     * through the `dialog` field.
     */
    private fun showStatusDialog(titleTxt: String, descriptionTxt: String, showOkButton: Boolean) {

        val bindingAlert = UploadingNowAlertDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(context)
        builder.setView(bindingAlert.root)

        dialog = builder.create()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        bindingAlert.title.text = titleTxt
        bindingAlert.tvMessage.text = descriptionTxt

        if (showOkButton) {
            bindingAlert.btnOk.visibility = View.VISIBLE
            bindingAlert.progressBar.visibility = View.GONE
        } else {
            bindingAlert.btnOk.visibility = View.GONE
            bindingAlert.progressBar.visibility = View.VISIBLE
        }


        // Back presses and outside taps cannot close it. This matters for the spinner variant,
        // which has no button.
        dialog?.setCancelable(false)
        bindingAlert.btnOk.setOnClickListener {
            dialog?.dismiss()
        }

        val currentActivity = activity
        if (currentActivity != null && !currentActivity.isFinishing && dialog?.isShowing == false)
            dialog?.show()
    }

    /**
     * Reads the keys "status", "titleTxt" and "descriptionTxt" from the worker's output. For
     * example, a FAILED result with empty output gives success false, the title "Error" and the
     * generic retry message.
     */
    private fun handleUploadResult(info: WorkInfo) {
        val success = info.outputData.getBoolean("status", false)
        val title = info.outputData.getString("titleTxt")
        val description = info.outputData.getString("descriptionTxt")

        val currentActivity = activity
        if (currentActivity != null && !currentActivity.isFinishing) {
            if (dialog?.isShowing == true) dialog?.dismiss()

            showResultDialog(
                success,
                title ?: "Error",
                description
                    ?: "Something went wrong while uploading, please try again"
            )
        }
    }

    /**
     * The outcome only chooses the image: the happy parrots for success and the peeking parrot
     * otherwise.
     */
    private fun showResultDialog(success: Boolean, title: String, message: String) {

        val bindingAlert = UploadingResultDialogBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(context)
        builder.setView(bindingAlert.root)
        val resultDialog = builder.create()
        resultDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        bindingAlert.titleText.text = title
        if (success) {
            bindingAlert.parrotImage.setImageResource(R.drawable.ic_team_parrots_happy)
        } else {
            bindingAlert.parrotImage.setImageResource(R.drawable.ic_parrot_peeking)
        }
        bindingAlert.messageText.text = message

        bindingAlert.doneButton.setOnClickListener {
            resultDialog.dismiss()
        }

        val currentActivity = activity
        if (currentActivity != null && !currentActivity.isFinishing) resultDialog.show()
    }

    private fun enqueueUpload(finalFile: File) {
        // The file is passed as a URI string built from the cache File, under "file_path".
        val inputData = Data.Builder()
            .putString("file_path", finalFile.toUri().toString())
            .build()

        val workRequest = OneTimeWorkRequestBuilder<UploadFileWorker>()
            .setInputData(inputData)
            .build()


        val wm = context?.let { WorkManager.getInstance(it) }

        val infos = wm?.getWorkInfosForUniqueWork("FileUploadWork")

        // Repeats the pending-upload check, because another upload may have been queued while the
        // file was being copied.
        infos?.get()?.let { workInfoList ->
            val runningOrEnqueued = workInfoList.firstOrNull {
                it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
            }
            if (runningOrEnqueued != null) {
                showStatusDialog(
                    "Last file still uploading",
                    "An upload is already in progress, please wait.",
                    showOkButton = true
                )
                return
            }
        }

        // With KEEP, a request enqueued under this name while one is still pending is dropped in
        // favour of the existing work.
        wm?.enqueueUniqueWork(
            "FileUploadWork",
            ExistingWorkPolicy.KEEP,
            workRequest
        )


        // Observes the new request by its id, bound to the view lifecycle. If the view is
        // destroyed before the upload ends, this fragment shows no result for it. States other
        // than the four listed, such as CANCELLED or BLOCKED, match no branch and change nothing.
        wm?.getWorkInfoByIdLiveData(workRequest.id)
            ?.observe(viewLifecycleOwner) { info ->
                when {
                    info?.state == WorkInfo.State.SUCCEEDED -> {
                        handleUploadResult(info)
                    }

                    info?.state == WorkInfo.State.FAILED -> {
                        handleUploadResult(info)
                    }

                    info?.state == WorkInfo.State.ENQUEUED -> {
                        // Nothing is shown while the upload waits in the queue.
                    }

                    info?.state == WorkInfo.State.RUNNING -> {
                        // Shows the non-cancellable spinner and stores it in `dialog`, so the
                        // SUCCEEDED or FAILED branch can dismiss it later.
                        showStatusDialog(
                            "Uploading",
                            "uploading your file now\nplease wait",
                            false
                        )
                    }
                }

            }
    }


}
