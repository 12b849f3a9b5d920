/*
 * Runs the self-evaluation step of an initial assessment. Earlier choices for skill, audience and
 * two confidence levels arrive as intent extras. The statements from array_self_evaluation are
 * listed in a RecyclerView whose adapter reports each choice through onOptionSelected. Choices are
 * collected in answers, and submit is enabled once every statement has one. Submit builds an
 * InitAssessmentPost from the extras and answers, stores a work-related flag, opens the
 * recommended-course screen with the post and finishes.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivitySelfEvaluationBinding
import adapters.SelfEvaluationAdapter
import com.elrerel.R
import com.elrerel.model.journey.InitAssessmentPost
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.view.SpacingItemDecoration3
import listeners.SelfEvaluationListener

/*
 * Screen where user is asked to self-evaluate.
 */
class SelfEvaluationActivity : AppCompatActivity(), SelfEvaluationListener {
    /**
     * Maps a question index to its chosen position; put overwrites, so changing an answer keeps
     * the count the same, and get on a missing key returns 0.
     */
    private val answers: SparseIntArray = SparseIntArray()
    private var binding: ActivitySelfEvaluationBinding? = null
    /**
     * These stay -1 when the matching extra is absent.
     */
    private var skillIndex = -1
    private var audienceIndex = -1
    private var presentationsIndex = -1
    private var practiceIndex = -1
    /**
     * Indexed by skillIndex, so that extra must lie in 0..7 to pick one of the eight entries.
     */
    private val skillOptions = arrayOf(
            "overcomingNerves", "speakingPace", "removingFillers", "facialExpression",
            "vocalClarity", "conciseLanguage", "speakingEnergy", "intentionalPausing"
    )
    /**
     * Indexed by audienceIndex, in 0..5; positions 0 and 1 are the ones treated as work-related.
     */
    private val audienceOptions = arrayOf(
            "teamWork", "superiorWork", "group50+", "peopleCommunity",
            "customersClients", "otherAudience"
    )
    /**
     * Filled in onCreate before setupRecyclerView and onOptionSelected read it.
     */
    private lateinit var mItems: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelfEvaluationBinding.inflate(layoutInflater).also { setContentView(it.root) }
        mItems = resources.getStringArray(R.array.array_self_evaluation)
        // Must run before submit so the indexes hold the extras rather than -1.
        readExtras()
        setupSubmitButton()
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackInitialAssessmentSelfEvaluationScreen()
    }

    private fun readExtras() {
        skillIndex = intent.getIntExtra(AppKeys.initAssessmentSkillPositionKey, -1)
        audienceIndex = intent.getIntExtra(AppKeys.initAssessmentAudiencePositionKey, -1)
        presentationsIndex =
            intent.getIntExtra(AppKeys.initAssessmentPresentationConfidencePositionKey, -1)
        practiceIndex =
            intent.getIntExtra(AppKeys.initAssessmentPracticeConfidencePositionKey, -1)
    }

    private fun setupSubmitButton() {
        binding?.btnSubmit?.setOnClickListener { submitAssessment() }
    }

    private fun submitAssessment() {
        /* Submission of initialization data */
        val initAssessmentPost = InitAssessmentPost()
        // Precondition: both index extras hold valid positions, since -1 or an out-of-range value
        // throws here.
        initAssessmentPost.skillToImprove = skillOptions[skillIndex]
        initAssessmentPost.mainAudience = audienceOptions[audienceIndex]
        // Zero-based positions are stored one-based; for example, position 2 is sent as 3.
        initAssessmentPost.givingPresentations = presentationsIndex + 1
        initAssessmentPost.speakNoPractice = practiceIndex + 1
        // Only keys 0 to 4 are read; an unanswered key reads as 0 and is sent as 1.
        initAssessmentPost.goodPace = answers[0] + 1
        initAssessmentPost.noFillerWords = answers[1] + 1
        initAssessmentPost.intentionalPauses = answers[2] + 1
        initAssessmentPost.conciseLanguage = answers[3] + 1
        initAssessmentPost.vocalPitchEnergy = answers[4] + 1
        AppPreferences.getInstance(this)
            .putBoolean(AppKeys.workRelatedUseKey, audienceIndex < 2)
        // Passing the post as an extra requires InitAssessmentPost to be Parcelable or
        // Serializable.
        Intent(this, RecommendedCourseActivity::class.java)
            .apply { putExtra(AppKeys.initAssessmentKey, initAssessmentPost) }
            .also { startActivity(it) }
        // Finishing here means back from the course screen skips this one.
        finish()
    }

    private fun setupRecyclerView() {
        // The activity is passed to the adapter; it is both a Context and the
        // SelfEvaluationListener that receives choices.
        val adapter = SelfEvaluationAdapter(this, mItems)
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addItemDecoration(SpacingItemDecoration3(this))
        binding?.recyclerView?.setHasFixedSize(true)
    }

    /* Called when answer is selected */
    override fun onOptionSelected(index: Int, position: Int) {
        answers.put(index, position)

        /* Make submit button active if every question was answered */
        if (answers.size() == mItems.size) {
            binding?.btnSubmit?.isEnabled = true
            binding?.btnSubmit?.alpha = 1f
        }
    }
}
