/*
 * Shows the filler-word results screen, filled from the `results` of a `ResultsViewModel` shared
 * through the host activity. `onCreate` gets the view model, `onCreateView` inflates the binding,
 * and `onViewCreated` observes results so that each update runs `bindFillers`, which sets the
 * title, the count, the coaching text and the chips. `onDestroyView` clears the binding, so every
 * view access goes through null-checking calls and turns into a no-op once the view is gone. After
 * the first layout, if the last chip is cut off, the chips are passed to `showMoreItems` with a
 * count that drops by one every 50 ms until the last visible chip fits.
 */
package app.results

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.elrerel.R
import com.elrerel.model.result.Fillers
import com.elrerel.model.result.NewResults
import com.elrerel.utils.SpeechSkill
import com.elrerel.view.CoachingFormatter
import adapters.FillerResultsAdapter
import app.binding.FillersResultsBinding
import com.elrerel.view.SpacingDecoration
import listeners.ResultsHost
import viewmodels.ResultsViewModel

class ResultsFragment : Fragment() {
    companion object {
        fun newInstance(): ResultsFragment = ResultsFragment()
    }

    private var viewModel: ResultsViewModel? = null
    private var results: NewResults? = null
    private var binding: FillersResultsBinding? = null

    /**
     * Calls `showMoreItems` with the count at once, then checks 50 ms later on the main thread. If
     * the last visible chip is still only partly shown, it repeats with the count lowered by one.
     * For example, with lastVisible 7 it tries 8, then 7, then 6, stopping at the first count
     * where the last visible and last fully visible positions match.
     */
    private fun scrollChipsDelayed(adapter: FillerResultsAdapter, itemToShow: Int, chipsLayoutManager: ChipsLayoutManager) {
        val handler = Handler(Looper.getMainLooper())
        adapter.showMoreItems(itemToShow)
        handler.postDelayed({
            if (chipsLayoutManager.findLastCompletelyVisibleItemPosition() != chipsLayoutManager.findLastVisibleItemPosition()) {
                scrollChipsDelayed(adapter, itemToShow - 1, chipsLayoutManager)
            }
        }, 50)
    }

    private fun updateChips(fillers: Fillers?) {
        activity?.run {
            // An empty list shows the placeholder image and hides the chips and the transcript
            // button. Null fillers or a null list fall through to the next line and return without
            // changing any visibility.
            if (fillers?.fillerWords?.isEmpty() == true) {
                binding?.fillerImage?.visibility = View.VISIBLE
                binding?.fillerRecyclerView?.visibility = View.GONE
                binding?.viewTranscriptButton?.visibility = View.GONE
                return
            }

            val words = fillers?.fillerWords ?: return

            binding?.fillerImage?.visibility = View.GONE
            binding?.fillerRecyclerView?.visibility = View.VISIBLE
            binding?.viewTranscriptButton?.visibility = View.VISIBLE

            // Inside `run`, `this` is the activity, so the adapter and the layout manager are
            // built from it.
            val adapter = FillerResultsAdapter(this as AppCompatActivity, words)
            val chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(6)
                .setScrollingEnabled(true)
                .build()

            binding?.fillerRecyclerView?.setHasFixedSize(true)
            binding?.fillerRecyclerView?.layoutManager = chipsLayoutManager
            binding?.fillerRecyclerView?.adapter = adapter
            // `updateChips` runs again on every observed result for the same RecyclerView, so this
            // check keeps the spacing decoration from being added more than once.
            if (binding?.fillerRecyclerView?.itemDecorationCount == 0)
                binding?.fillerRecyclerView?.addItemDecoration(
                    SpacingDecoration(
                        resources.getDimensionPixelOffset(R.dimen._5sdp),
                        resources.getDimensionPixelOffset(R.dimen._8sdp)
                    )
                )

            // The listener removes itself on the first layout where the list has a non-zero size.
            // Without that, the clipping check would run again on every later layout pass.
            binding?.fillerRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val width = binding?.fillerRecyclerView?.width ?: 0
                    val height = binding?.fillerRecyclerView?.height ?: 0

                    if (width > 0 && height > 0) {
                        binding?.fillerRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                        val lastCompleteItem = chipsLayoutManager.findLastCompletelyVisibleItemPosition()
                        val lastVisible = chipsLayoutManager.findLastVisibleItemPosition()

                        // The first call uses lastVisible + 1 as the count, and
                        // `scrollChipsDelayed` counts down from there.
                        if (lastCompleteItem != lastVisible) {
                            scrollChipsDelayed(adapter, lastVisible + 1, chipsLayoutManager)
                        }
                    }
                }
            })
        }
    }

    private fun bindFillers(fillers: Fillers?) {
        activity?.apply {
            binding?.titleLayout?.title?.text = resources.getString(R.string.filler_words)

            // Adds the occurrences of every filler word, so occurrences of 3 and 2 show "5" and an
            // empty list shows "0". Null fillers give null, and the next line then shows empty
            // text.
            val fillersCount = fillers?.fillerWords?.sumOf { it.occurrences }
            binding?.titleLayout?.count?.text = fillersCount?.toString() ?: ""
            binding?.titleLayout?.tooltipText?.text = resources.getString(R.string.fillers_tooltip)

            updateChips(fillers)

            // When the coaching text is missing, an empty statement and a null audio value are
            // formatted.
            binding?.coachingLayout?.coachingText?.text =
                CoachingFormatter.createSpannedStatement(
                    requireActivity(),
                    fillers?.coachingText?.statements ?: "",
                    fillers?.coachingText?.audio
                )
            // `LinkMovementMethod` makes the link spans in the formatted coaching text respond to
            // taps.
            binding?.coachingLayout?.coachingText?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindClickListeners() {
        binding?.titleLayout?.infoButton?.setOnClickListener {
            binding?.titleLayout?.tooltip?.visibility = View.VISIBLE
        }

        binding?.titleLayout?.closeButton?.setOnClickListener {
            binding?.titleLayout?.tooltip?.visibility = View.GONE
        }

        binding?.viewTranscriptButton?.setOnClickListener {
            // The click does nothing unless the host activity implements `ResultsHost`.
            activity?.takeIf { it is ResultsHost }?.let {
                (it as ResultsHost)
                    .openDetails(SpeechSkill.Fillers, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A provider built on the activity returns the same `ResultsViewModel` instance to every
        // fragment of that activity. The value stays null if no activity is attached yet, and then
        // no results are ever observed.
        viewModel = activity?.let {
            ViewModelProvider(it).get(ResultsViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FillersResultsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with `viewLifecycleOwner` drops this observer when the view is destroyed, so a
        // recreated view registers a new one without piling up.
        viewModel?.results?.observe(viewLifecycleOwner, { results ->
            this.results = results

            val fillers = results?.details?.fillers
            bindFillers(fillers)
        })

        bindClickListeners()
    }
}
