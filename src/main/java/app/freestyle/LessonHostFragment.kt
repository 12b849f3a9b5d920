/*
 * Runs a lesson in three stages inside the child container `layoutFrame`: web content, then a
 * lesson step, then a completion screen, while a progress bar animates between 0, 50 and 100. The
 * activity drives the stages through the `LessonHostCallbacks` methods once this fragment
 * registers itself in `onViewCreated`. The activity also supplies the session id through
 * `setSessionId`. That id is passed to the step fragment, to analytics and to the feedback dialog.
 * Reaching the completion stage and finishing each write a flag to `AppPreferences`.
 */
package app.freestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.LessonHostBinding
import app.interfaces.CommunityFragmentInteractionListener
import app.callbacks.LessonActivityListener
import app.callbacks.LessonHostCallbacks
import record.LessonStepListener
import app.dialogs.FeedbackDialogFragment
import app.ui.animateProgress
import com.elrerel.R
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.ExerciseEventType

class LessonHostFragment : Fragment(), LessonHostCallbacks, CommunityFragmentInteractionListener {

    /**
     * These keys are instance properties, so `newInstance` reads them off the fresh fragment to
     * fill the same bundle that `onCreate` later reads.
     */
    private val initiatorIdKey = "initiator_id"
    private val completionTypeKey = "completion_type"

    private var initiatorId: String? = null
    private var completionType: ExerciseEventType? = null
    /**
     * Stays null until the activity calls `setSessionId`, so earlier steps, taps and dialogs
     * receive null.
     */
    private var sessionId: String? = null

    /**
     * Non-null only between `onCreateView` and `onDestroyView`. Every UI access uses `?.`, so a
     * callback that arrives without a view skips the UI changes but still swaps child fragments.
     */
    private var binding: LessonHostBinding? = null
    
    // Duration of the progress bar animations
    private val animationDuration = 1000L

    companion object {
        /**
         * Creates a new instance of LessonHostFragment
         * @param initiatorId The ID that initiated this lesson (or null)
         * @param completionType The type of exercise event (or null)
         */
        fun newInstance(
            initiatorId: String?,
            completionType: ExerciseEventType?
        ): LessonHostFragment {
            val fragment = LessonHostFragment()
            
            // Create Bundle with arguments
            val args = Bundle().apply {
                putString(fragment.initiatorIdKey, initiatorId)
                putSerializable(fragment.completionTypeKey, completionType)
            }
            
            // Values are kept in the arguments bundle rather than set on fields, so they survive
            // recreation and are restored in `onCreate`.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both fields stay null; `as?` also yields null for a missing or
        // mismatched completion type.
        arguments?.let {
            initiatorId = it.getString(initiatorIdKey)
            completionType = it.getSerializable(completionTypeKey) as? ExerciseEventType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LessonHostBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear the callbacks registered with the activity
        (activity as? LessonActivityListener)?.setLessonHost(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Register as callback holder
        (activity as? LessonActivityListener)?.setLessonHost(this)
        
        bindNextButton()
        showContent()
    }

    private fun showContent() {
        // Animate progress bar from its current value back to 0
        binding?.apply {
            // Starts from whatever the bar currently shows, so returning from a step animates 50
            // back to 0.
            progressBar?.let { 
                it.animateProgress(animationDuration, it.progress, 0)
            }
        }
        
        // Uses replace, so only one stage fragment occupies `layoutFrame` at a time.
        replaceChildFragment(WebContentFragment.newInstance(initiatorId))
    }

    private fun bindNextButton() {
        binding?.quitButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?): Unit {
                // The tap is tracked before the feedback dialog opens; if the fragment is
                // detached, only the tracking happens.
                AnalyticsTracker2.trackExerciseNextItemTapped(sessionId)
            
                activity?.let { activity ->
                    val newFragment = FeedbackDialogFragment.create(sessionId)
                    newFragment.show(activity.supportFragmentManager, newFragment.tag)
                }
            }
        })
    }
    
    override fun showFirstStep() {
        // Animate progress bar to 50% when lesson step appears
        binding?.apply {
            progressBar?.let { 
                // Always animates from 0 to 50, regardless of the bar's current value.
                it.animateProgress(animationDuration, 0, 50)
            }
        }
        
        replaceChildFragment(LessonStepFragment.newInstance(sessionId))
    }

    override fun onStepComplete() {
        (activity as? LessonStepListener)?.onLessonStepComplete()
        showContent()
    }

    override fun setSessionId(id: String) {
        sessionId = id
    }

    override fun finishWithCompletion() {
        // Detached fragments do nothing. Otherwise the success flag is written before the activity
        // finishes.
        activity?.let {
            AppPreferences.getInstance(it)
                .putBoolean(AppKeys.communityChallengeSuccessKey, true)
            it.finish()
        }
    }

    override fun showCompletion() {
        // Animate progress bar to 100% when completion step appears
        binding?.apply {
            progressBar?.let { 
                it.animateProgress(animationDuration, 50, 100)
            }
        }
        
        // The button is disabled once the completion screen appears.
        setNextEnabled(false)
        
        activity?.let {
            // This flag is set on reaching the completion screen and is separate from the success
            // flag written in `finishWithCompletion`.
            AppPreferences.getInstance(it)
                .putBoolean(AppKeys.communityChallengeOptedKey, true)
        }
        
        replaceChildFragment(CompletionFragmentHolder.newInstance())
    }

    override fun setNextEnabled(enabled: Boolean) {
        activity?.let {
            // An enabled button gets the primary colour and a disabled one grey. The colour lookup
            // needs the activity, so when the fragment is detached the button is left unchanged.
            if (enabled) {
                binding?.quitButton?.apply {
                    isEnabled = true
                    setTextColor(ContextCompat.getColor(it, R.color.colorOraiPrimary))
                }
            } else {
                binding?.quitButton?.apply {
                    isEnabled = false
                    setTextColor(ContextCompat.getColor(it, R.color.colorAshGrey))
                }
            }
        }
    }

    private fun replaceChildFragment(newFragment: Fragment) {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.layoutFrame, newFragment)
        // `commit` schedules the transaction rather than running it at once, and it throws
        // `IllegalStateException` if called after the state is saved.
        transaction.commit()
    }
}
