/*
 * Shows the four answers collected by the assessment screens and lets the user either accept them
 * or go back and edit them. The positions arrive as intent extras and default to -1 when absent.
 * They are then passed unchanged to the review grid, to the recording screen on accept, and back
 * to the first question on edit. readResults fills the fields before any listener or adapter reads
 * them.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.elrerel.R
import com.elrerel.model.journey.InitAssessmentType
import com.elrerel.utils.AnalyticsFacade
import com.elrerel.utils.AppKeys
import com.elrerel.view.GridSpacingDecoration
import adapters.ReviewAdapter
import app.binding.ActivityInitAssessmentBinding
import listeners.ReviewListener

class InitAssessmentReviewActivity : AppCompatActivity(),ReviewListener {
    private var binding:ActivityInitAssessmentBinding?=null
    private var skillLevel:Int=-1
    private var audienceLevel:Int=-1
    private var presentationLevel:Int=-1
    private var confidenceLevel:Int=-1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityInitAssessmentBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        readResults()
        setupNextButtonListener()
        populateViews()
        setupRecyclerView()
    }
    private fun readResults(){
        skillLevel=intent.getIntExtra(AppKeys.initAssessmentSkillPositionKey,-1)
        audienceLevel=intent.getIntExtra(AppKeys.initAssessmentAudiencePositionKey,-1)
        presentationLevel=intent.getIntExtra(AppKeys.initAssessmentPresentationConfidencePositionKey,-1)
        confidenceLevel=intent.getIntExtra(AppKeys.initAssessmentPracticeConfidencePositionKey,-1)
    }

    /**
     * Restarts the question chain at Skill and passes every saved answer, so each question opens
     * with its earlier choice selected and, where a position is not -1, its button already
     * enabled. This screen finishes, so a fresh review is built at the end of the chain.
     */
    override fun onEditRequested() {
      AnalyticsFacade.trackReviewEdit()
      val intent=Intent(this,InitAssessmentActivity::class.java)
      intent.putExtra(AppKeys.initAssessmentTypeKey,InitAssessmentType.Skill)
      intent.putExtra(AppKeys.initAssessmentSkillPositionKey,skillLevel)
      intent.putExtra(AppKeys.initAssessmentAudiencePositionKey,audienceLevel)
      intent.putExtra(AppKeys.initAssessmentPresentationConfidencePositionKey, presentationLevel )
      intent.putExtra(AppKeys.initAssessmentPracticeConfidencePositionKey, confidenceLevel)
      startActivity(intent)
      finish()
    }
    private fun setupNextButtonListener(){
        binding?.btnAction?.setOnClickListener {
            val intent = Intent(this, QuickStartInitAssesRecordActivity::class.java)
            intent.putExtra(AppKeys.initAssessmentSkillPositionKey, skillLevel)
            intent.putExtra(AppKeys.initAssessmentAudiencePositionKey, audienceLevel)
            intent.putExtra(AppKeys.initAssessmentPresentationConfidencePositionKey, presentationLevel)
            intent.putExtra(AppKeys.initAssessmentPracticeConfidencePositionKey, confidenceLevel)
            startActivity(intent)
            finish()
        }
    }
    private fun populateViews(){
        binding?.tvTitle?.setText(getString(R.string.init_assess_review_title))
        binding?.btnAction?.text=getString(R.string.looks_good)
        // Unlike the question screens, nothing has to be chosen here, so the button is enabled at
        // once.
        binding?.btnAction?.isEnabled=true
        binding?.btnAction?.alpha=1f
    }
    private fun setupRecyclerView(){
        val gap=resources.getDimensionPixelSize(R.dimen._7sdp)
        val layoutManager=GridLayoutManager(this,2)
        layoutManager.spanSizeLookup=ReviewSpanLookup()
        // The adapter receives this screen as well as the four positions; onEditRequested is this
        // screen's ReviewListener callback.
        val adapter=ReviewAdapter(this,skillLevel,audienceLevel,presentationLevel,confidenceLevel)
        binding?.recyclerView?.layoutManager=layoutManager
        binding?.recyclerView?.adapter=adapter
        if(binding?.recyclerView?.itemDecorationCount==0)
            binding?.recyclerView?.addItemDecoration(GridSpacingDecoration(2,gap,gap,false))
    }

    // The first two items share a row; every later item spans both columns
    class ReviewSpanLookup:GridLayoutManager.SpanSizeLookup(){
        override fun getSpanSize(position: Int): Int {
            return when(position){
                0,1->1
                else->2
            }
        }
    }
}
