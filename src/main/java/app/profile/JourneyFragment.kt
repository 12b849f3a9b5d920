/*
 * Shows either an onboarding prompt or the user's course journey, chosen by a flag read from the
 * stored user on every start. Two activity-scoped view models feed it: one supplies the Journey
 * and the other the subscription state. Both of their observers call renderJourney, which rebuilds
 * the RecyclerView adapter from the latest values. refreshVisibility switches between the two
 * layouts and shows a shimmering WebView skeleton until a journey arrives, and the start button
 * opens the initial assessment screen.
 */
package app.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.JourneyAdapter2
import app.binding.FragmentJourneyBinding
import viewmodels.JourneyViewModel
import viewmodels.SubscriptionViewModel
import com.elrerel.activity.InitAssessmentActivity
import com.elrerel.model.journey.InitAssessmentType
import com.elrerel.model.journey.Journey
import com.elrerel.model.user.UserData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.HtmlTemplate
import com.elrerel.utils.JourneyManager
import com.elrerel.utils.SubscriptionManager

class JourneyFragment : Fragment() {
    /**
     * Latest journey from the view model; it stays null until the LiveData has a value, and
     * renderJourney does nothing while it is null.
     */
    private var journey: Journey? = null
    private var journeyViewModel: JourneyViewModel? = null
    private var skillViewModel: SubscriptionViewModel? = null

    private val skeletonAsset = "skeleton_journey.png"
    /**
     * Starts false, so the first refreshVisibility in onViewCreated shows the onboarding views;
     * onStart runs after it, sets the real value and refreshes again.
     */
    private var doneOnboarding = false
    /**
     * Handed to the adapter; it is set from SubscriptionManager in onStart and replaced by each
     * value the subscription observer receives.
     */
    private var helperState: SubscriptionManager.SubscriptionState? = null

    /**
     * Null outside the view's lifetime, so every access goes through ?. and does nothing before
     * onCreateView or after onDestroyView.
     */
    private var binding: FragmentJourneyBinding? = null

    private fun loadSkeleton() {
        binding?.shimmerFrameLayout?.visibility = View.VISIBLE
        val html = HtmlTemplate.buildHtml(skeletonAsset)
        // The asset base URL makes relative references in the generated HTML resolve against the
        // app's assets folder.
        binding?.webView?.loadDataWithBaseURL(
            "file:///android_asset/",
            html,
            "text/html",
            "utf-8",
            null
        )
        binding?.shimmerFrameLayout?.startShimmer()
    }

    private fun refreshVisibility() {
        if (doneOnboarding) {
            binding?.tvTitle?.visibility = View.GONE
            binding?.tvSubTitle?.visibility = View.GONE
            binding?.ivParrot?.visibility = View.GONE
            binding?.tvInfo?.visibility = View.GONE
            binding?.btnStart?.visibility = View.GONE
            loadSkeleton()

            // Reads the LiveData's current value directly, so an already loaded journey renders at
            // once instead of waiting for the observer.
            journey = journeyViewModel?.journeyLiveData?.value
            renderJourney()
        } else {
            binding?.tvTitle?.visibility = View.VISIBLE
            binding?.tvSubTitle?.visibility = View.VISIBLE
            binding?.ivParrot?.visibility = View.VISIBLE
            binding?.tvInfo?.visibility = View.VISIBLE
            binding?.btnStart?.visibility = View.VISIBLE
            binding?.shimmerFrameLayout?.stopShimmer()
            binding?.shimmerFrameLayout?.visibility = View.GONE
            binding?.journeyRecyclerView?.visibility = View.GONE
        }
    }

    private fun renderJourney() {
        // Returns with the skeleton still shimmering; the journey observer calls back here once a
        // value arrives.
        val journey = journey ?: return

        activity?.let { a ->
            binding?.shimmerFrameLayout?.stopShimmer()
            binding?.shimmerFrameLayout?.visibility = View.GONE
            val layoutManager = LinearLayoutManager(a)
            // A new layout manager and adapter are built on every call, so each render picks up
            // the current pending-journey flag, subscription state and trial days left.
            val adapter = JourneyAdapter2(a as AppCompatActivity, layoutManager, JourneyManager.hasPendingJourney(), journey, this.helperState, SubscriptionManager.instance.freeTrialDaysLeft)
            binding?.journeyRecyclerView?.setHasFixedSize(true)
            binding?.journeyRecyclerView?.layoutManager = layoutManager
            binding?.journeyRecyclerView?.adapter = adapter
            binding?.journeyRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so these view models are shared with that activity's other
        // fragments and outlive this fragment's view.
        journeyViewModel = activity?.let { ViewModelProvider(it).get(JourneyViewModel::class.java) }
        skillViewModel = activity?.let { ViewModelProvider(it).get(SubscriptionViewModel::class.java) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentJourneyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // onResume follows onStart, so this flag already reflects the user just read there.
        if (!doneOnboarding) {
            AnalyticsTracker2.trackCourseJourneySlide()
        }
    }

    override fun onStart() {
        super.onStart()

        activity?.let { a ->
            val user = AppPreferences.getInstance(a).getObject(AppKeys.userDataKey, UserData::class.java)
            // The user is re-read on every start, so onboarding finished in another activity is
            // picked up on return. None is stored once the session check on coming back has
            // logged out (it runs before the fragments start).
            doneOnboarding = user?.doneJourneyOnboarding ?: false

            helperState = SubscriptionManager.instance.subscriptionState
        }

        refreshVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshVisibility()

        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed, and a
        // recreated view registers again and receives the latest value.
        skillViewModel?.subscriptionState?.observe(viewLifecycleOwner) { state ->
            helperState = state
            // Waits until both a journey is loaded and onboarding is done; the journey observer
            // covers the case where the journey arrives second.
            if (journey != null && doneOnboarding) {
                renderJourney()
            }
        }

        journeyViewModel?.journeyLiveData?.observe(viewLifecycleOwner) { journey ->
            this.journey = journey

            if (doneOnboarding) {
                renderJourney()
            }
        }

        binding?.btnStart?.setOnClickListener {
            activity?.let { a ->
                val intent = Intent(a, InitAssessmentActivity::class.java)
                intent.putExtra(
                    AppKeys.initAssessmentTypeKey,
                    InitAssessmentType.Skill
                )
                startActivity(intent)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): JourneyFragment {
            return JourneyFragment()
        }
    }
}
