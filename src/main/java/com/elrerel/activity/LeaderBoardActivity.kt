/*
 * Shows a leaderboard screen. On create it inflates the layout and requests the leaderboards from
 * the API. On success it builds a wrapping pager of boards linked to a tab layout, then plays an
 * intro animation that reveals the title, the help button, the tabs and the pager in stages. A
 * failed request shows the error and closes the screen. The help button shows the tooltip of the
 * board on screen, and any page change hides it. An offset listener records how far the app bar
 * has collapsed, which backs the AppBarController queries.
 */
package com.elrerel.activity

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import adapters.InfiniteAdapter
import adapters.LeaderBoardPageAdapter
import adapters.TabPagerLinker
import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.LeaderBoardBinding
import controller.AppBarController
import com.elrerel.model.leaderboard.Boards
import com.elrerel.model.leaderboard.LeaderBoards
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.view.InfiniteViewPager
import kotlin.math.abs

class LeaderBoardActivity : AppCompatActivity(), AppBarController {

    private var binding: LeaderBoardBinding? = null
    /**
     * Set only by a successful fetch. Until then it is null, so the help button finds no board and
     * does nothing.
     */
    private var leaderBoards: ArrayList<LeaderBoards>? = null
    private var pagerAdapter: InfiniteAdapter? = null

    /**
     * Share of the app bar's scroll range currently collapsed: 0 when fully expanded, 1 when fully
     * collapsed.
     */
    private var scrollFraction = 0f
    private val animationFile = "leaderBoard_animation.json"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeaderBoardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The saved state is passed on so that the pager jumps to its start offset only on a fresh
        // launch.
        loadBoards(savedInstanceState)
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackLeaderboardScreen()
    }

    private fun loadBoards(savedState: Bundle?) {
        ApiClient.getInstance().fetchLeaderboards(
            this,
            object : ApiClient.ResponseCallback {
                override fun onSuccess(data: Any?) {
                    val boards = data as? Boards
                    this@LeaderBoardActivity.leaderBoards = boards?.leaderBoards
                    // The pager is built before the animation starts, but it stays hidden until
                    // the animation end listener shows it.
                    initViewPager(savedState)
                    playAnimation()
                }

                override fun onError(error: Any?) {
                    ErrorPresenter(this@LeaderBoardActivity, error, false)
                        .showError()
                    finish()
                }
            }
        )
    }

    private fun bindClickListeners() {
        binding?.ivHelpClose?.setOnClickListener {
            binding?.layoutHelp?.visibility = View.GONE
        }

        binding?.tvHelp?.setOnClickListener {
            // The wrapping adapter reports a virtual position, which is mapped back to an index
            // into leaderBoards. Before any adapter is set, index 0 is used.
            val index = pagerAdapter?.toRealPosition(binding?.viewPager!!.currentItem) ?: 0
            leaderBoards?.get(index)?.let { board ->
                AnalyticsTracker2.trackLeaderboardToolTipTapped(board.title)
                // A board without a tooltip is still tracked but opens no panel.
                if (!board.toolTip.isNullOrEmpty()) {
                    binding?.tvHelpMsg?.text = board.toolTip
                    binding?.layoutHelp?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun playAnimation() {
        binding?.lottieAnimationView?.setAnimation(animationFile)
        binding?.lottieAnimationView?.addAnimatorUpdateListener {
            // animatedValue runs from 0 to 1. For example, 0.8 becomes 80, the point at which the
            // title and help button appear. This runs on every later frame as well, setting the
            // same visibility again.
            val frameProgress = (it.animatedValue as Float * 100).toInt()
            if (frameProgress >= 80) {
                binding?.tvLeaderBoard?.visibility = View.VISIBLE
                binding?.tvHelp?.visibility = View.VISIBLE
            }
        }
        binding?.lottieAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            // The tabs and pager appear only once the animation ends.
            override fun onAnimationEnd(animation: Animator) {
                binding?.tabLayout?.visibility = View.VISIBLE
                binding?.viewPager?.visibility = View.VISIBLE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        binding?.lottieAnimationView?.playAnimation()
    }

    private fun initViewPager(loadedState: Bundle?) {
        pagerAdapter = InfiniteAdapter(
            LeaderBoardPageAdapter(
                this,
                leaderBoards,
                this.supportFragmentManager
            )
        )

        binding?.viewPager?.adapter = pagerAdapter
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                binding?.layoutHelp?.visibility = View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Swiping is turned off, so pages change only through the tabs.
        binding?.viewPager?.setAllowedSwipeDirection(InfiniteViewPager.SwipeDirection.none)
        val tabPagerLinker = TabPagerLinker(binding?.viewPager!!)
        binding?.tabLayout?.setUpWithViewPager(binding?.viewPager!!, tabPagerLinker)

        // On a fresh start, tabs and pager move to the pager's offsetAmount without animation.
        // After recreation, the restored position is kept instead.
        if (loadedState == null) {
            binding?.tabLayout?.setCurrentItem(
                binding?.viewPager?.offsetAmount!!,
                false
            )
        }

        binding?.appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
                scrollFraction = abs(verticalOffset).toFloat() / appBarLayout!!.totalScrollRange
            })
    }

    override fun enableScrollBehavior() {
        val appBarLayout = binding?.appBarLayout
        // The behavior is set on the params, and the params are assigned back so that the layout
        // picks up the change.
        val params = appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
        params?.behavior = AppBarLayout.Behavior()
        appBarLayout?.layoutParams = params
    }

    override fun disableScrollBehavior() {
        val appBarLayout = binding?.appBarLayout
        val params = appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
        params?.behavior = null
        appBarLayout?.layoutParams = params
    }

    /**
     * Counts as collapsed from three quarters of the range, so the 0.75 in the example above
     * already qualifies.
     */
    override fun isAppBarCollapsed() = scrollFraction >= 0.75f

    override fun expandAppBar() {
        binding?.appBarLayout?.setExpanded(true, true)
    }
}
