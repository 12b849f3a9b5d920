/*
 * A `ViewPager` that, given an `InfiniteAdapter`, starts in the middle of the repeated pages and
 * snaps back there whenever a requested page falls near either end, so swiping seems endless. It
 * also filters touches so that only a chosen swipe direction, or none, reaches the pager.
 */
package com.elrerel.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import adapters.InfiniteAdapter

class InfiniteViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var touchStartX = 0f
    private var allowedDirection = SwipeDirection.all


    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Jumps to the middle position each time a non-null adapter is set.
        if (adapter != null) currentItem = offsetAmount
    }

    override fun setCurrentItem(item: Int) {
        // The one-argument form never animates.
        setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val infiniteAdapter = adapter
        if (infiniteAdapter is InfiniteAdapter) {
            val realCount = infiniteAdapter.realCount
            val nearStart = realCount >= item
            val totalCount = infiniteAdapter.count
            val endZoneStart = totalCount - realCount
            val nearEnd = endZoneStart <= item
            // Example with realCount 5 and count 50: items 0 to 5, and 45 and above, are replaced
            // by `offsetAmount` without animation, while items 6 to 44 pass through. Adapters that
            // are not infinite always pass through.
            if (infiniteAdapter.isInfinite && (nearEnd || nearStart)) {
                super.setCurrentItem(offsetAmount, false)
                return
            }
        }
        super.setCurrentItem(item, smoothScroll)
    }

    val offsetAmount: Int
        get() {
            // Requires an adapter to be set; an empty adapter gives 0.
            if (adapter!!.count == 0) return 0
            val infiniteAdapter = adapter
            if (infiniteAdapter is InfiniteAdapter) {
                // Middle loop plus one, so the page shown first is real page 1: the results
                // pager rotates the chosen unit to index 1 (its currentPage). With realCount 5
                // and repeatCount 10 this gives 5 * 5 + 1 = 26.
                return infiniteAdapter.realCount * (infiniteAdapter.repeatCount / 2) + 1
            }
            return 0
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When the swipe is refused, the pager neither intercepts nor handles the event.
        return if (isSwipeAllowed(ev)) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isSwipeAllowed(ev)) {
            super.onTouchEvent(ev)
        } else false
    }

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (allowedDirection === SwipeDirection.all) return true
        return if (allowedDirection === SwipeDirection.none) false else when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The start x is recorded on down, so each later move is compared with where the
                // touch began.
                touchStartX = event.x
                true
            }
            MotionEvent.ACTION_MOVE -> {
                try {
                    val currentX = event.x
                    // A positive dx means the finger moved right; that is refused when only right
                    // is allowed. A negative dx is refused when only left is allowed.
                    val isLeftSwipe: Boolean = currentX - touchStartX > 0
                    if (isLeftSwipe && allowedDirection === SwipeDirection.right) {
                        return false
                    }
                    val isRightSwipe: Boolean = currentX - touchStartX < 0
                    if (isRightSwipe && allowedDirection === SwipeDirection.left) return false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            else -> true
        }
    }

    fun setAllowedSwipeDirection(direction: SwipeDirection) {
        allowedDirection = direction
    }

    enum class SwipeDirection {
        all, left, right, none;
    }
}
