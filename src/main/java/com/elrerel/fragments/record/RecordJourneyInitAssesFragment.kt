/*
 * Shows the first screen of the initial-assessment recording: it inflates its binding, logs a
 * screen view on each resume, and fills topicList with the journey_init_assessment_topics strings
 * in a horizontal list the user can't scroll.
 */
package com.elrerel.fragments.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.TopicAdapter
import app.binding.RecordJourneyInitAssessBinding
import com.elrerel.R
import com.elrerel.utils.AnalyticsTracker2

class RecordJourneyInitAssesFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView and nulled there, because the fragment can
     * outlive its view; every use goes through ?., so nothing runs once it is gone.
     */
    private var binding: RecordJourneyInitAssessBinding? = null

    companion object {
        fun newInstance(): RecordJourneyInitAssesFragment {
            return RecordJourneyInitAssesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecordJourneyInitAssessBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The event is skipped while the fragment is detached from an activity.
        if(activity != null){
            AnalyticsTracker2.trackInitialAssessmentRecording1Screen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
    }

    private fun setViews() {
        activity?.let { activity ->
            val topics = activity.resources.getStringArray(R.array.journey_init_assessment_topics)
            val adapter = TopicAdapter(activity, topics)

            // Returning false from canScrollHorizontally stops the list from scrolling sideways
            // when dragged.
            val horizontalLayoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }

            binding?.topicList?.layoutManager = horizontalLayoutManager
            binding?.topicList?.adapter = adapter
        }
    }
}
