package com.elrerel.view

import adapters.BaseInfiniteAdapter
import adapters.InfiniteAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * A horizontal RecyclerView of tabs joined to a ViewPager: the page selected in the pager is the
 * selected tab, scrolled to the middle of the strip. The tab adapter (a BaseInfiniteAdapter) is told
 * the selected position and the number of real pages, which its tabs repeat.
 */
class RecyclerTabLayout(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var mViewPager: ViewPager? = null
    var mIndicatorPosition = 0
    private var pageListener: TabLayoutPageListener? = null
    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    init {
        layoutManager = linearLayoutManager
        // No item animator, so the notifyDataSetChanged on each tab change redraws without
        // animating.
        itemAnimator = null
    }

    fun setUpWithViewPager(viewPager: ViewPager, tabAdapter: RecyclerView.Adapter<*>) {
        // A second set-up (new results) replaces the earlier page listener rather than adding one.
        pageListener?.let { mViewPager?.removeOnPageChangeListener(it) }
        mViewPager = viewPager
        if (tabAdapter is BaseInfiniteAdapter) {
            val pagerAdapter = viewPager.adapter
            // Set before the adapter is attached, so the first bind knows the count. With no pager
            // adapter the count is 0.
            tabAdapter.pageCount = (pagerAdapter as? InfiniteAdapter)?.realCount ?: (pagerAdapter?.count ?: 0)
        }
        adapter = tabAdapter
        pageListener = TabLayoutPageListener(this).also { viewPager.addOnPageChangeListener(it) }
        // No page-change event fires for the page already showing, so the tabs are synced to it
        // here.
        selectTab(viewPager.currentItem)
    }

    fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        val viewPager = mViewPager
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll)
            // Reads the position back, because the pager clamps it to its page range.
            selectTab(viewPager.currentItem)
        } else {
            selectTab(position)
        }
    }

    fun selectTab(position: Int) {
        scrollToTab(position, 0f, false)
    }

    /** Marks the tab at position as selected and scrolls it (plus the offset toward the next) to the middle. */
    fun scrollToTab(position: Int, positionOffset: Float, fitIndicator: Boolean) {
        val tabAdapter = adapter
        // Scroll callbacks repeat the same position many times. Rebinding only when it changes, or
        // when fitIndicator asks, avoids a rebind every frame.
        if (mIndicatorPosition != position || fitIndicator) {
            mIndicatorPosition = position
            if (tabAdapter is BaseInfiniteAdapter) tabAdapter.position = position
            tabAdapter?.notifyDataSetChanged()
        }
        val tab = linearLayoutManager.findViewByPosition(position)
        // A tab not laid out yet counts as 0 wide, so its start goes to the middle of the strip.
        val tabWidth = tab?.width ?: 0
        // Strip 1000, tab 200, offset 0.5: (1000 - 200) / 2 - 100 = 300 px from the left.
        val offset = (width - tabWidth) / 2 - (tabWidth * positionOffset).toInt()
        linearLayoutManager.scrollToPositionWithOffset(position, offset)
    }
}
