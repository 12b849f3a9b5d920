/*
 * Feeds a FragmentStatePagerAdapter with one AssessmentFragment per question, passing each page
 * its index and its question; a null question list gives zero pages.
 */
package adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import assessment.AssessmentFragment
import com.elrerel.model.journey.AssessmentQuestions

class AssessmentPagerAdapter(private val context: Context, private val assessmentQuestions: List<AssessmentQuestions?>?, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return assessmentQuestions?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return AssessmentFragment.newInstance(position, assessmentQuestions?.get(position))
    }
}
