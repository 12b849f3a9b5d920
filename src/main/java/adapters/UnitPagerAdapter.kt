/*
 * Builds one pager page per SpeechSkill in units, in list order, choosing each page's fragment
 * from the skill and the summaryMode flag.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.results.ClarityFragment
import app.results.ConcisenessFragment
import app.results.ConfidenceFragment
import app.results.EnergyFragment
import app.results.PaceResultFragment
import app.results.ResultsFragment
import app.results.TranscriptHighlightFragment
import app.results.VideoResultsFragment
import com.elrerel.utils.SpeechSkill

class UnitPagerAdapter(fm: FragmentManager, private val units: List<SpeechSkill>, private val summaryMode: Boolean) :
    BaseFragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return units.size
    }

    override fun getItem(position: Int): Fragment? {
        val unit = units[position]
        // In summary mode every page is a transcript highlight for its skill. Otherwise each
        // listed skill has its own result fragment, with Fillers mapping to ResultsFragment and
        // Expression to VideoResultsFragment. A skill matched by no branch yields null.
        return if (summaryMode) {
            TranscriptHighlightFragment.newInstance(unit)
        } else if (unit == SpeechSkill.Energy) {
            EnergyFragment.newInstance()
        } else if (unit == SpeechSkill.Pace) {
            PaceResultFragment.newInstance()
        } else if (unit == SpeechSkill.Clarity) {
            ClarityFragment.newInstance()
        } else if (unit == SpeechSkill.Fillers) {
            ResultsFragment.newInstance()
        } else if (unit == SpeechSkill.Conciseness) {
            ConcisenessFragment.newInstance()
        } else if (unit == SpeechSkill.Confidence) {
            ConfidenceFragment.newInstance()
        } else if (unit == SpeechSkill.Expression) {
            VideoResultsFragment.newInstance()
        } else null
    }
}
