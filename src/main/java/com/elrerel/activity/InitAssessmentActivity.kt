/*
 * Runs one question of a four-step assessment, reusing this same screen for every step. The
 * intent's type extra picks the question, its options, descriptions and icons, and any earlier
 * answer. The adapters report taps back through onOptionSelected, which records the choice and
 * unlocks the action button. On click, the screen starts a fresh instance for the next type in the
 * order Skill, Audience, Presentation, SpeakNoPractice, and passes all four position extras with
 * the current step's replaced by the new choice; after the last step it opens the review screen
 * instead. readIntentExtras has to run before populateViews, which reads the lateinit fields it
 * fills.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrerel.R
import com.elrerel.model.journey.InitAssessmentType
import com.elrerel.utils.AnalyticsFacade
import com.elrerel.utils.AppKeys
import com.elrerel.view.EdgeSpacingDecoration
import com.elrerel.view.GridSpacingDecoration
import adapters.GridOptionAdapter
import adapters.LinearOptionAdapter
import app.binding.ActivityInitAssessmentBinding
import listeners.ConfidenceListener

class InitAssessmentActivity : AppCompatActivity(),ConfidenceListener {
    private var assessmentType:InitAssessmentType?=null
    private var binding: ActivityInitAssessmentBinding?=null
    /**
     * Index of the chosen option in mItemsList, with -1 meaning nothing is chosen yet; it starts
     * from the position extra for the current type and is overwritten by each tap.
     */
    private var selectedPosition:Int=-1
    /**
     * Title and parallel arrays filled per type in readIntentExtras; one index addresses the name,
     * description and icon of the same option.
     */
    private lateinit  var mTitle:String
    private lateinit  var mItemsList:Array<String>
    private lateinit  var mItemsDescription:Array<String>
    private  lateinit  var mItemsImages:IntArray
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityInitAssessmentBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        readIntentExtras()
        setupNextButton()
        populateViews()
    }

    /**
     * Reports the current question's screen to analytics on every resume, so coming back to the
     * screen counts again; a missing or unknown type records nothing.
     */
    override fun onResume() {
        super.onResume()
        when(assessmentType){
            InitAssessmentType.Audience->AnalyticsFacade.trackAudienceScreen()
            InitAssessmentType.Presentation->AnalyticsFacade.trackPresentationConfidenceScreen()
            InitAssessmentType.SpeakNoPractice->AnalyticsFacade.trackPracticeConfidenceScreen()
            InitAssessmentType.Skill->AnalyticsFacade.trackSkillScreen()
            else ->{}
        }
    }

    /**
     * Only the latest tap is kept; the index is used when the button is clicked, not forwarded
     * right away.
     */
    override fun onOptionSelected(position: Int) {
        selectedPosition=position
        enableNextButton()
    }
    private fun enableNextButton(){
        binding?.btnAction?.isEnabled=true
        binding?.btnAction?.alpha=1f
    }

    private fun readIntentExtras(){
        // The safe cast yields null when the extra is missing or of another type, and then no
        // branch below assigns the fields.
        assessmentType=intent.getSerializableExtra(AppKeys.initAssessmentTypeKey) as? InitAssessmentType

        when(assessmentType){
            InitAssessmentType.Skill->{
                selectedPosition=intent.getIntExtra(AppKeys.initAssessmentSkillPositionKey,-1)
                mTitle=getString(R.string.goal_title)
                mItemsList=resources.getStringArray(R.array.array_skill_name)
                mItemsDescription=resources.getStringArray(R.array.array_skill_desc)
                mItemsImages=AppKeys.skillIconResIds
            }
            InitAssessmentType.Audience->{
                selectedPosition=intent.getIntExtra(
                    AppKeys.initAssessmentAudiencePositionKey,
                    -1)
                mTitle=getString(R.string.audience_title)
                mItemsList=resources.getStringArray(R.array.array_audience_name)
                mItemsDescription=resources.getStringArray(R.array.array_audience_desc)
                mItemsImages=AppKeys.audienceIconResIds
            }
            InitAssessmentType.Presentation->{
                selectedPosition=intent.getIntExtra(AppKeys.initAssessmentPresentationConfidencePositionKey,-1)
                mTitle=getString(R.string.presentation_confidence_title)
                // Both confidence questions share the option names and icons and differ only in
                // their title and descriptions.
                mItemsList=resources.getStringArray(R.array.array_confidence_name)
                mItemsDescription=resources.getStringArray(R.array.array_presentation_desc)
                mItemsImages=AppKeys.confidenceIconResIds
            }
            InitAssessmentType.SpeakNoPractice->{
                selectedPosition=intent.getIntExtra(AppKeys.initAssessmentPracticeConfidencePositionKey,-1)
                mTitle=getString(R.string.practice_confidence_title)
                mItemsList=resources.getStringArray(R.array.array_confidence_name)
                mItemsDescription=resources.getStringArray(R.array.array_practice_desc)
                mItemsImages=AppKeys.confidenceIconResIds
            }
            else ->{}
        }
    }
    private fun setupNextButton() {
        binding?.btnAction?.setOnClickListener {
            // The incoming positions are read here, before the branches declare a local intent
            // that shadows the activity's own; inside the branches, intent means the outgoing one.
            val skillPos =intent.getIntExtra(AppKeys.initAssessmentSkillPositionKey, -1)
            val audiencePos =intent.getIntExtra(AppKeys.initAssessmentAudiencePositionKey, -1)
            val presentationPos =intent.getIntExtra(AppKeys.initAssessmentPresentationConfidencePositionKey, -1)
            val confidencePos =intent.getIntExtra(AppKeys.initAssessmentPracticeConfidencePositionKey, -1)
            // Each branch forwards all four positions, so the answers survive the chain of
            // finished screens. Example: on the Audience step with incoming skill 2 and a tap on
            // option 1, the next intent carries type Presentation, skill 2 and audience 1, plus
            // the presentation and practice values exactly as received. Those values are -1 on a
            // first pass, or the earlier answers after an edit from the review screen.
            when (assessmentType) {
                InitAssessmentType.Skill -> {
                    val intent = Intent(this, InitAssessmentActivity::class.java)
                    intent.putExtra(AppKeys.initAssessmentTypeKey, InitAssessmentType.Audience)
                    intent.putExtra(AppKeys.initAssessmentSkillPositionKey, selectedPosition)
                    intent.putExtra(AppKeys.initAssessmentAudiencePositionKey, audiencePos)
                    intent.putExtra(AppKeys.initAssessmentPresentationConfidencePositionKey, presentationPos)
                    intent.putExtra(AppKeys.initAssessmentPracticeConfidencePositionKey, confidencePos)
                    startActivity(intent)
                    // Finishing after each hand-off keeps the steps from piling up on the back
                    // stack.
                    finish()
                }
                InitAssessmentType.Audience -> {
                    val intent = Intent(this, InitAssessmentActivity::class.java)
                    intent.putExtra(AppKeys.initAssessmentTypeKey, InitAssessmentType.Presentation)
                    intent.putExtra(AppKeys.initAssessmentSkillPositionKey, skillPos)
                    intent.putExtra(AppKeys.initAssessmentAudiencePositionKey, selectedPosition)
                    intent.putExtra(AppKeys.initAssessmentPresentationConfidencePositionKey, presentationPos)
                    intent.putExtra(AppKeys.initAssessmentPracticeConfidencePositionKey, confidencePos)
                    startActivity(intent)
                    finish()
                }
                InitAssessmentType.Presentation -> {
                    val intent = Intent(this, InitAssessmentActivity::class.java)
                    intent.putExtra(AppKeys.initAssessmentTypeKey, InitAssessmentType.SpeakNoPractice)
                    intent.putExtra(AppKeys.initAssessmentSkillPositionKey, skillPos)
                    intent.putExtra(AppKeys.initAssessmentAudiencePositionKey, audiencePos)
                    intent.putExtra(AppKeys.initAssessmentPresentationConfidencePositionKey, selectedPosition)
                    intent.putExtra(AppKeys.initAssessmentPracticeConfidencePositionKey, confidencePos)
                    startActivity(intent)
                    finish()
                }
                // No type extra is sent here; the review screen reads only the four positions.
                InitAssessmentType.SpeakNoPractice -> {
                    val intent = Intent(this, InitAssessmentReviewActivity::class.java)

                    intent.putExtra(AppKeys.initAssessmentSkillPositionKey, skillPos)
                    intent.putExtra(AppKeys.initAssessmentAudiencePositionKey, audiencePos)
                    intent.putExtra(AppKeys.initAssessmentPresentationConfidencePositionKey, presentationPos)
                    intent.putExtra(AppKeys.initAssessmentPracticeConfidencePositionKey, selectedPosition)
                    startActivity(intent)
                    finish()
                }
                else -> {}
            }
        }
    }

    private fun populateViews(){
        binding?.tvTitle?.text=mTitle
        // The button only becomes usable once a choice exists, either preselected here or picked
        // later through onOptionSelected.
        if(selectedPosition!=-1)
            enableNextButton()

        when(assessmentType){
            // Confidence questions use a single vertical list, and the adapter gets
            // selectedPosition so a returning answer shows as chosen.
            InitAssessmentType.Presentation,InitAssessmentType.SpeakNoPractice->{
                val itemSpacing=resources.getDimensionPixelSize(R.dimen._5sdp)
                val adapter=LinearOptionAdapter(this,mItemsList,mItemsDescription
                    ,mItemsImages,selectedPosition)
                val layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
                binding?.recyclerView?.layoutManager=layoutManager
                binding?.recyclerView?.adapter=adapter
                // The decoration is added only when none is present, so spacing does not double if
                // this method runs again on the same view.
                if(binding?.recyclerView?.itemDecorationCount==0)
                    binding?.recyclerView?.addItemDecoration(EdgeSpacingDecoration(itemSpacing))
            }
            InitAssessmentType.Skill,InitAssessmentType.Audience->{
                // Skill and Audience use a two-column grid with the same gap horizontally and
                // vertically.
                val gap=resources.getDimensionPixelSize(R.dimen._7sdp)
                val layoutManager=GridLayoutManager(this,2)
                // The item after the last option spans both columns
                layoutManager.spanSizeLookup=object: GridLayoutManager.SpanSizeLookup(){
                    // Example: with four options, positions 0 to 3 fill two rows of two and
                    // position 4 takes a full row; every other position takes one column.
                    override fun getSpanSize(position: Int): Int {
                        return if(position==mItemsList.size) 2 else 1
                    }
                }
                val adapter=GridOptionAdapter(this,mItemsList,mItemsDescription,mItemsImages,selectedPosition)
                binding?.recyclerView?.layoutManager=layoutManager
                binding?.recyclerView?.adapter=adapter
                if(binding?.recyclerView?.itemDecorationCount==0)
                    binding?.recyclerView?.addItemDecoration(GridSpacingDecoration(2,gap,gap,false))
            }
            else ->{}
        }
        // The last question's button reads continue because it leads to the review screen, while
        // earlier questions read next question.
        if(assessmentType==InitAssessmentType.SpeakNoPractice)
            binding?.btnAction?.text=getString(R.string.continue_btn)
        else
            binding?.btnAction?.text=getString(R.string.next_question)

        // The list's size does not change with its contents here, so the view can skip
        // re-measuring itself on item updates.
        binding?.recyclerView?.setHasFixedSize(true)
    }

}
