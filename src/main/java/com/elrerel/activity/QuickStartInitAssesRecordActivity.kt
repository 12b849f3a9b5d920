/*
 * A baseline screen in the initial assessment flow. Its start button opens RecordActivity in
 * INIT_ASSESSMENT mode and forwards the four assessment positions this screen received in its own
 * intent. No data is changed here.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.QuickStartInitAssesRecordBinding
import com.elrerel.model.record.RecordType
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys

class QuickStartInitAssesRecordActivity : AppCompatActivity() {

    private var binding: QuickStartInitAssesRecordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuickStartInitAssesRecordBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.btnStart?.setOnClickListener {
            val intent = Intent(this, RecordActivity::class.java)
            intent.putExtra(AppKeys.recordTypeExtra, RecordType.INIT_ASSESSMENT)

            // Pass through the selected positions received by this screen
            intent.putExtra(AppKeys.initAssessmentSkillPositionKey,
                getIntent().getIntExtra(AppKeys.initAssessmentSkillPositionKey, -1))
            // A missing incoming extra is forwarded as -1, so RecordActivity receives all four
            // keys either way.
            intent.putExtra(AppKeys.initAssessmentAudiencePositionKey,
                getIntent().getIntExtra(AppKeys.initAssessmentAudiencePositionKey, -1))
            intent.putExtra(AppKeys.initAssessmentPresentationConfidencePositionKey,
                getIntent().getIntExtra(AppKeys.initAssessmentPresentationConfidencePositionKey, -1))
            intent.putExtra(AppKeys.initAssessmentPracticeConfidencePositionKey,
                getIntent().getIntExtra(AppKeys.initAssessmentPracticeConfidencePositionKey, -1))

            startActivity(intent)
            // Finishing removes this screen from the back stack, so going back from the recording
            // skips it.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackInitialAssessmentBaselineScreen()
    }
}
