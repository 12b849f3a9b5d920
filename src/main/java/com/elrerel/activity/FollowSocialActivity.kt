/*
 * Shows a four-column grid of social entries above a vertical list of tips. A skip button logs an
 * analytics event and hands navigation to ActivityRouter. onCreate inflates the layout, logs the
 * screen view, wires the button and then fills both lists.
 */
package com.elrerel.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityFollowSocialBinding
import adapters.SocialGridAdapter
import adapters.SocialTipsAdapter
import com.elrerel.R
import com.elrerel.utils.ActivityRouter
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.view.EdgeSpacingDecoration
import com.elrerel.view.GridSpacingDecoration

class FollowSocialActivity : AppCompatActivity() {

    private var binding: ActivityFollowSocialBinding? = null

    private fun setupClickListener() {
        binding?.btnSkip?.setOnClickListener(this::onSkipClicked)
    }

    /**
     * Does not call finish(). ActivityRouter decides what happens next.
     */
    private fun onSkipClicked(view: View) {
        AnalyticsTracker2.trackSocialFollowerSkipTapped()
        ActivityRouter.routeFromIntent(this)
    }

    private fun setupSocialList() {
        val layoutManager = GridLayoutManager(this, 4)
        val adapter = SocialGridAdapter(this)
        binding?.socialRecyclerView?.layoutManager = layoutManager
        binding?.socialRecyclerView?.adapter = adapter

        // Adds the spacing decoration only once, so running setup again does not stack extra
        // spacing on every item. The column count 4 passed here matches the span count of the
        // GridLayoutManager above.
        if (binding?.socialRecyclerView?.itemDecorationCount == 0) {
            val space = resources.getDimensionPixelSize(R.dimen._10sdp)
            val spaceTop = resources.getDimensionPixelSize(R.dimen._15sdp)
            binding?.socialRecyclerView?.addItemDecoration(
                GridSpacingDecoration(
                    4,
                    space,
                    spaceTop,
                    true
                )
            )
        }
    }

    private fun setupTipsList() {
        val space = resources.getDimensionPixelSize(R.dimen._5sdp)
        val adapter = SocialTipsAdapter(this)
        binding?.tipsRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding?.tipsRecyclerView?.adapter = adapter


        // Uses the same guard as the grid, so at most one edge-spacing decoration of the _5sdp
        // size is attached.
        if (binding?.tipsRecyclerView?.itemDecorationCount == 0) {
            binding?.tipsRecyclerView?.addItemDecoration(EdgeSpacingDecoration(space))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowSocialBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsTracker2.trackSocialFollowerScreen()
        setupClickListener()
        setupSocialList()
        setupTipsList()
    }
}
