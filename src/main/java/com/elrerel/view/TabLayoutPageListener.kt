/*
 * Keeps a RecyclerTabLayout in step with its ViewPager: while the pager is dragging or settling it
 * scrolls the tab strip by the page offset, and on selection it records the page on an
 * InfiniteAdapter.
 */
package com.elrerel.view

import adapters.InfiniteAdapter
import androidx.viewpager.widget.ViewPager

class TabLayoutPageListener(private val tabLayout: RecyclerTabLayout) : ViewPager.OnPageChangeListener {

    private var scrollState = 0

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            tabLayout.scrollToTab(position, positionOffset, false)
        }
    }

    override fun onPageSelected(position: Int) {

        val adapter = tabLayout.mViewPager?.adapter


        (adapter as? InfiniteAdapter)?.position = position

        // Only when idle, as after a jump without scrolling, is the tab selected directly, and
        // only if the indicator is elsewhere.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && tabLayout.mIndicatorPosition != position) {
            tabLayout.selectTab(position)
        }
    }
}
