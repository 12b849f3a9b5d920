package leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.LeaderboardAdapter
import app.binding.FragmentLeaderboardBinding
import com.elrerel.R
import com.elrerel.model.leaderboard.LeaderBoards
import com.elrerel.view.SpacingItemDecoration2
import controller.AppBarController

/**
 * A simple [Fragment] subclass.
 * Use the [LeaderboardFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LeaderboardFragment : Fragment() {
    private val keyLeaderboards = "leaderboards"
    private var leaderboards: LeaderBoards? = null
    private var layoutManager: LinearLayoutManager? = null
    private var binding: FragmentLeaderboardBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or non-matching value leaves leaderboards null, which shows the empty
            // view.
            leaderboards = it.getSerializable(keyLeaderboards) as? LeaderBoards
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentLeaderboardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // setup leaderboards
            val users = leaderboards?.rankings?.users
            when {
                // A null or empty user list takes the else branch and shows tvEmpty instead of the
                // list.
                !users.isNullOrEmpty() -> {
                    layoutManager = LinearLayoutManager(it)
                    binding?.recyclerView?.apply {
                        setHasFixedSize(true)
                        layoutManager = this@LeaderboardFragment.layoutManager

                        // add item spacing once
                        if (itemDecorationCount == 0) {
                            val margin = it.resources.getDimensionPixelSize(R.dimen._15sdp)
                            addItemDecoration(SpacingItemDecoration2(margin))
                        }

                        // The adapter gets the highlighted index as it stands, which may be null.
                        adapter = LeaderboardAdapter(it, users, leaderboards?.rankings?.highlightedIndex)
                    }
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.tvEmpty?.visibility = View.GONE

                    // show/hide scroll to top button based on scroll position
                    when (it) {
                        is AppBarController -> {
                            // Only registered when the host is an AppBarController, because
                            // updateScrollButtonVisibility casts to it without a check.
                            binding?.recyclerView?.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                                updateScrollButtonVisibility(it, view, scrollX, scrollY, oldScrollX, oldScrollY)
                            }
                        }
                    }
                }

                else -> {
                    binding?.tvEmpty?.visibility = View.VISIBLE
                    binding?.recyclerView?.visibility = View.GONE
                }
            }

            // check visibility after layout is ready
            if (isVisible && userVisibleHint) {
                // Posted so the check runs after the list is laid out; before that the layout
                // manager reports no completely visible item.
                binding?.recyclerView?.post {
                    checkVisibilityAfterLayout()
                }
            }
        }

        // setup scroll to top button
        setupScrollToTopButton()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view must already be shown; a hint arriving before the view exists is skipped, and
        // onViewCreated makes the check later.
        if (isVisible && isVisibleToUser) {
            notifyHostVisibility()
        }
    }

    private fun setupScrollToTopButton() {
        binding?.btnScrollTop?.setOnClickListener { scrollToTop(it) }
    }

    private fun scrollToTop(v: View?) {
        binding?.recyclerView?.smoothScrollToPosition(0)
        // Scrolling works in any host; only an AppBarController is told about it.
        if (activity is AppBarController) {
            (activity as AppBarController).expandAppBar()
        }
    }

    private fun updateScrollButtonVisibility(host: FragmentActivity?, view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The host decides visibility; the scroll offsets passed in are not used.
        val show = (host as AppBarController).isAppBarCollapsed()

        if (show)
            binding?.btnScrollTop?.visibility = View.VISIBLE
        else
            binding?.btnScrollTop?.visibility = View.GONE
    }

    private fun checkVisibilityAfterLayout() {
        notifyHostVisibility()
    }

    // common function to determine and notify visibility
    private fun notifyHostVisibility() {
        val currentActivity = activity
        if (currentActivity != null) {
            val users = leaderboards?.rankings?.users
            // Falls back to 0 when there is no layout manager, as with an empty list, which counts
            // as few items.
            val lastCompletelyVisiblePosition = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0

            // Fewer than five rows fully visible (last completely visible index below 4) counts as
            // few items. For example, index 3 gives disableScrollBehavior and index 4 gives
            // enableScrollBehavior. An empty list always counts as few.
            if ((users?.isEmpty() == true) || lastCompletelyVisiblePosition < 4) {
                if (currentActivity is AppBarController) {
                    currentActivity.disableScrollBehavior()
                }
            } else {
                if (currentActivity is AppBarController) {
                    currentActivity.enableScrollBehavior()
                }
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param leaderboards The leaderboards model.
         * @return A new instance of fragment LeaderboardFragment.
         */
        fun newInstance(leaderboards: LeaderBoards?) =
            LeaderboardFragment().apply {
                // Stored in arguments so it comes back when the fragment is recreated; onCreate
                // reads it with the same key.
                arguments = Bundle().apply {
                    putSerializable(keyLeaderboards, leaderboards)
                }
            }
    }
}
