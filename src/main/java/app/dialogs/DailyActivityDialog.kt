/*
 * Shows a bottom sheet for the daily exercise. Once any exercise is completed it shows a
 * horizontal list of exercises; otherwise it shows an illustration. The start button's label and
 * action depend on subscription state: with an active plan it opens the recording screen for the
 * first unfinished exercise, and without one it opens subscriptions. refreshUi reads
 * DailyActivityManager and SubscriptionManager each time it runs. Closing the sheet by any means
 * marks it closed and may show the host's daily activity entry again.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ExerciseAdapter
import app.binding.DailyExerciseDialogBinding
import interfaces.DailyExerciseHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elrerel.R
import com.elrerel.activity.RecordActivity
import com.elrerel.activity.SubscriptionsActivity
import com.elrerel.model.record.RecordType
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.DailyActivityManager
import com.elrerel.utils.SubscriptionManager

class DailyActivityDialog : BottomSheetDialogFragment() {

    private var binding: DailyExerciseDialogBinding? = null

    companion object Factory {
        fun create(): DailyActivityDialog {
            return DailyActivityDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DailyExerciseDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getTheme(): Int {
        return R.style.DailyBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker2.trackDailyActivityView()
        setupListeners()
        refreshUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs for every way the sheet closes, including the close icon. The host's entry is shown
     * again only when an exercise is still incomplete; otherwise this method leaves the entry as
     * it is.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.let {
            DailyActivityManager.markClosed(it)
            AnalyticsTracker2.trackDailyActivityDismiss()
            if (it is DailyExerciseHost) {
                if (DailyActivityManager.hasIncompleteExercise()) {
                    it.setDailyActivityVisibility(true)
                }
            }
        }
    }

    private fun setupListeners() {
        binding?.ivClose?.setOnClickListener(::onDismissClicked)
        binding?.btnStart?.setOnClickListener(::onStartClicked)
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onStartClicked(view: View) {
        activity?.let {
            // Without an active plan, the start button leads to subscriptions instead of an
            // exercise, matching the subscribe label set in refreshUi.
            if (SubscriptionManager.instance.hasActivePlan()) {
                AnalyticsTracker2.trackDailyActivityStartExercise()
                // The it inside firstOrNull is the exercise, which shadows the activity. When the
                // list is null or every exercise is completed, nothing starts and the sheet stays
                // open.
                val exercise = DailyActivityManager.getExercises()?.firstOrNull { !it.isCompleted }
                if (exercise != null) {
                    val intent = Intent(it, RecordActivity::class.java)
                    intent.putExtra(AppKeys.exerciseIdExtra, exercise.id)
                    intent.putExtra(AppKeys.titleExtra, exercise.title)
                    intent.putExtra(AppKeys.recordTypeExtra, RecordType.DAILY_EXERCISE)
                    it.startActivity(intent)
                }
            } else {
                AnalyticsTracker2.trackDailyActivityOpenSubscription()
                val intent = Intent(it, SubscriptionsActivity::class.java)
                it.startActivity(intent)
            }
        }

    }

    /**
     * This method is public and reads the managers fresh on each call, so calling it again
     * re-renders the current state.
     */
    fun refreshUi() {
        val hasCompletedExercise = DailyActivityManager.hasCompletedExercise()
        if (hasCompletedExercise) {
            showExercises()
            binding?.ivParrot?.visibility = View.GONE
        } else {
            binding?.recyclerView?.visibility = View.GONE
            binding?.ivParrot?.visibility = View.VISIBLE
        }
        // There are three labels. No active plan gives subscribe_continue. An active plan gives
        // continue_training after any completed exercise, and start_training otherwise.
        activity?.let {
            if (!SubscriptionManager.instance.hasActivePlan()) {
                binding?.btnStart?.text = it.resources.getString(R.string.subscribe_continue)
            } else {
                if (DailyActivityManager.hasCompletedExercise()) {
                    binding?.btnStart?.text = it.resources.getString(R.string.continue_training)
                } else {
                    binding?.btnStart?.text = it.resources.getString(R.string.start_training)
                }
            }
        }

    }

    private fun showExercises() {
        activity?.let {
            // When getExercises returns null, the list's visibility is not set here, so it stays
            // as it was.
            DailyActivityManager.getExercises()?.let { exercises ->
                val layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
                val adapter = ExerciseAdapter(it, exercises)
                binding?.recyclerView?.let { recyclerView ->
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

}
