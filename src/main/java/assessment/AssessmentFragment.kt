package assessment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import app.binding.FragmentJourneyAssessmentBinding
import com.elrerel.R
import com.elrerel.model.journey.AssessmentQuestions
import host.AssessmentHost

/**
 * A simple [Fragment] subclass.
 * Use the [AssessmentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AssessmentFragment : Fragment() {
    /**
     * Zero-based index of this question; defaults to 0 when no arguments were set.
     */
    private var position: Int = 0
    private var question: AssessmentQuestions? = null
    private var binding: FragmentJourneyAssessmentBinding? = null
    private val keyPosition = "position"
    private val keyAssessment = "assessment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(keyPosition)
            // A missing or non-matching value leaves question null, and showAnswerResult then
            // shows nothing.
            question = it.getSerializable(keyAssessment) as? AssessmentQuestions
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentJourneyAssessmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding holds the view tree, so it is dropped here; every later access goes through
        // a null-safe call.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAnswerResult()
        observeHeight()
    }

    private fun showAnswerResult() {
        val answeredOption = question?.answeredOption
        val correctOption = question?.correctOption
        // Both indexes must be present; an unanswered question leaves the image, text and
        // responses untouched.
        if (answeredOption != null && correctOption != null) {
            // show test result image (correct or wrong)
            if (answeredOption == correctOption) {
                binding?.ivCorrect?.setImageResource(R.drawable.ic_check)
            } else {
                binding?.ivCorrect?.setImageResource(R.drawable.ic_wrong)
            }

            // show question
            val questionNumber = position + 1
            binding?.tvQuestion?.let {
                it.text = activity?.resources?.getString(R.string.assessment_question, questionNumber, question?.question)
            }

            // set correct and user-input option
            question?.options?.let { options ->
                // user-input option
                binding?.tvYourResponse?.text = options[answeredOption].option

                // correct option
                binding?.tvCorrectResponse?.text = options[correctOption].option
            }
        }
    }

    private fun observeHeight() {
        binding?.layoutRoot?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback so the host is told the height once per view, not
                // on every relayout.
                binding?.layoutRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // Read inside the layout callback because measuredHeight is 0 until the first
                // layout pass finishes.
                val height = binding?.layoutRoot?.measuredHeight
                // Only a host implementing AssessmentHost receives the height; other activities
                // are ignored.
                when (val activity = activity) {
                    is AssessmentHost -> if (height != null) {
                        activity.onContentHeightMeasured(height)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param position Index of the question.
         * @param assessment The assessment question.
         * @return A new instance of fragment AssessmentFragment.
         */
        fun newInstance(position: Int, assessment: AssessmentQuestions?): AssessmentFragment {
            // Values go into arguments so they are restored with the fragment; onCreate reads them
            // back with the same keys.
            return AssessmentFragment().apply {
                arguments = Bundle().apply {
                    putInt(keyPosition, position)
                    // The key comes from the new instance, so it matches the key that instance
                    // reads in onCreate.
                    putSerializable(keyAssessment, assessment)
                }
            }
        }
    }
}
