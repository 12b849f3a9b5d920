/*
 * Shows a swipeable pager of result pages, one per skill, with a matching tab bar, in either
 * results mode or transcript mode. The arguments give the starting skill and the transcript flag.
 * Each emission from the shared ResultsViewModel rebuilds the skill list, the adapters, the tabs
 * and the page listener in populateTabs. The chosen skill and page live in fields, so a rebuild
 * returns to the same skill. updateBottomPadding keeps selectedUnit in step with the visible page
 * and tells a ResultsHost to resume or suspend playback.
 */
package app.results

import adapters.InfiniteAdapter
import adapters.ResultsTabAdapter
import adapters.UnitPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.binding.FragmentResultDetailsBinding
import listeners.ResultsHost
import viewmodels.ResultsViewModel
import com.elrerel.R
import com.elrerel.model.result.NewResults
import com.elrerel.utils.SpeechSkill
import java.util.Collections
import java.util.EnumSet

class ResultPagerFragment : Fragment() {

    private var selectedUnit: SpeechSkill? = null
    /**
     * Holds the skill from the arguments. It is used instead of selectedUnit when the host reports
     * that details were just shown.
     */
    private var initialUnit: SpeechSkill? = null
    private var viewModel: ResultsViewModel? = null
    private var results: NewResults? = null
    private var transcript = false

    private var adapter: InfiniteAdapter? = null
    private var pageListener: ViewPager.OnPageChangeListener? = null
    /**
     * When non-null, populateTabs leaves the tab bar on its restored page instead of moving it to
     * currentPage.
     */
    private var savedState: Bundle? = null

    private lateinit var mDisplayUnitList: MutableList<SpeechSkill>

    private var binding: FragmentResultDetailsBinding? = null

    private val transcriptKey = "is_transcript"
    private val selectedUnitKey = "selected_result_unit"

    /**
     * The page the chosen skill should sit on. It is reset to 1 on a redraw and updated by the
     * page listener outside transcript mode.
     */
    private var currentPage = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedState = savedInstanceState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            transcript = getBoolean(transcriptKey)
            selectedUnit = (getSerializable(selectedUnitKey) as? SpeechSkill)
            initialUnit = selectedUnit
        }
        viewModel = activity?.let { ViewModelProvider(it).get(ResultsViewModel::class.java) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResultDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.results?.observe(viewLifecycleOwner, {
            this@ResultPagerFragment.results = it
            populateTabs()
        })
        binding?.ivClose?.setOnClickListener {
            val activity = activity
            if (activity is ResultsHost) {
                activity.closeDetails()
            }
        }
    }

    private fun populateTabs() {
        val activity = activity ?: return
        val results = results ?: return
        val categories = results.displayCategories
        val allUnits: MutableList<SpeechSkill> =
            mutableListOf<SpeechSkill>().apply { addAll(EnumSet.allOf(SpeechSkill::class.java)) }
        if (transcript) {
            // Transcript mode never offers Expression. EnumSet.allOf holds every constant, so
            // indexOf cannot return -1 here.
            allUnits.removeAt(allUnits.indexOf(SpeechSkill.Expression))
        }

        // Keeps displayCategories in their own order and drops any name that matches none of the
        // remaining skills, ignoring case.
        val intersect = categories.filter { category ->
            allUnits.any { unit -> unit.toString().equals(category, ignoreCase = true) }
        }

        mDisplayUnitList = intersect.map { category ->
            SpeechSkill.values().first { it.name.equals(category, ignoreCase = true) }
        }.toMutableList()

        // More than four skills turns on the adapter's infinite flag. The same flag decides below
        // whether the list is rotated or the page is set directly.
        val infiniteScroll = mDisplayUnitList.size > 4

        var needsRedraw = false
        // The host flag is read and then cleared, so only the first rebuild after details open
        // resets to the initial skill. Later rebuilds keep the skill the user was on.
        if (activity is ResultsHost) {
            needsRedraw = activity.isDetailsShown()
            activity.setDetailsShown(false)
        }
        val targetUnit: SpeechSkill?
        if (needsRedraw) {
            currentPage = 1
            targetUnit = initialUnit
        } else {
            targetUnit = selectedUnit
        }

        if (targetUnit != null) {
            // For example, with five skills, currentPage 1 and the target at index 3, rotating by
            // -2 turns [A,B,C,D,E] into [C,D,E,A,B], which puts D at index 1.
            val selectedUnitIndex = mDisplayUnitList.indexOf(targetUnit)
            if (infiniteScroll) {
                // Shift the list so the chosen unit sits at the current page
                Collections.rotate(mDisplayUnitList, currentPage - selectedUnitIndex)
            } else {
                // Without infinite scrolling, the list stays in order and the pager starts on the
                // target's own index.
                currentPage = selectedUnitIndex
            }
        }

        val unitAdapter = UnitPagerAdapter(childFragmentManager, mDisplayUnitList, transcript)
        adapter = InfiniteAdapter(unitAdapter, infiniteScroll)
        binding?.viewPager?.adapter = adapter
        val viewPager = binding?.viewPager!!

        val tabAdapter = ResultsTabAdapter(viewPager, mDisplayUnitList)
        binding?.tabLayout?.setUpWithViewPager(viewPager, tabAdapter)

        if (savedState == null) {
            binding?.tabLayout?.setCurrentItem(currentPage, false)
        }
        binding?.tabLayout?.alpha = 1f

        // Each rebuild removes the previous listener first, so repeated emissions do not stack
        // listeners on the pager.
        pageListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (transcript) {
                    // In transcript mode, the title names the skill on the selected page through
                    // toRealPosition, and currentPage and the padding are left unchanged.
                    binding?.tvTitle?.text = activity.resources.getString(
                        R.string.results_transcript_details,
                        mDisplayUnitList[adapter?.toRealPosition(position) ?: 0]
                    )
                } else {
                    currentPage = position
                    updateBottomPadding()
                }
            }

        }.also { viewPager.addOnPageChangeListener(it) }

        if (transcript) {
            binding?.ivClose?.visibility = View.VISIBLE
            binding?.tvTitle?.text = activity.resources.getString(
                R.string.results_transcript_details,
                mDisplayUnitList[adapter?.toRealPosition(viewPager.offsetAmount) ?: 0]
            )
        } else {
            binding?.tvTitle?.text = activity.resources.getString(R.string.results_details)
            updateBottomPadding()
        }
    }

    private fun updateBottomPadding() {
        val activity = activity ?: return
        val pos = adapter?.toRealPosition(binding?.viewPager?.currentItem ?: 0)
        val tabBarPos = pos ?: 0
        // Remembered so that the next rebuild reopens this skill.
        selectedUnit = mDisplayUnitList[tabBarPos]
        // Expression gets bottom padding and resumed playback, while any other skill clears the
        // padding and suspends playback. Both happen only when the activity is a ResultsHost.
        if (mDisplayUnitList[tabBarPos] == SpeechSkill.Expression) {
            if (activity is ResultsHost) {
                activity.onPlaybackResumed()
                val height = activity.resources.getDimensionPixelSize(R.dimen._40sdp)
                binding?.viewPager?.setPadding(0, 0, 0, height)
            }
        } else {
            if (activity is ResultsHost) {
                activity.onPlaybackSuspended()
                binding?.viewPager?.setPadding(0, 0, 0, 0)
            }
        }
    }

    companion object {
        /**
         * A null unit skips positioning in populateTabs, so the pager starts at currentPage, which
         * is initially 1.
         */
        fun newInstance(unit: SpeechSkill?, transcript: Boolean): ResultPagerFragment {
            val fragment = ResultPagerFragment()
            val bundle = Bundle()
            bundle.putBoolean(fragment.transcriptKey, transcript)
            bundle.putSerializable(fragment.selectedUnitKey, unit)
            fragment.arguments = bundle
            return fragment
        }
    }

}
