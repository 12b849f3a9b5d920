/*
 * Checks four view behaviours on Robolectric, each test with its own views: infinite paging with
 * its tab strip, coaching audio tags turned into clickable spans, NumberProgressBar's
 * value-to-position mapping, and fadeVisibility on a gone view.
 */
package com.elrerel.view

import adapters.InfiniteAdapter
import adapters.TabPagerLinker
import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.ui.fadeVisibility
import listeners.PlayerListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rules the result and leaderboard screens rest on: infinite paging, coaching audio tags, the bar's positions, the fade. */
@RunWith(RobolectricTestRunner::class)
class ViewRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each page is a TextView of its title, added to the container and returned as its own key.
     * That is why isViewFromObject compares by identity and destroyItem removes that same view.
     */
    private class Pages(private val titles: List<String>) : PagerAdapter() {
        override fun getCount() = titles.size
        override fun getPageTitle(position: Int) = titles[position]
        override fun isViewFromObject(view: View, obj: Any) = view === obj
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            TextView(container.context).apply { text = titles[position]; container.addView(this) }
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    }

    @Test
    fun infinitePagerStartsOnTheSecondRealPageAndPagesThroughTheLoop() {
        val pager = InfiniteViewPager(context, Robolectric.buildAttributeSet().build())
        val adapter = InfiniteAdapter(Pages(listOf("Team", "Company", "World")))
        pager.adapter = adapter
        assertEquals(3000, adapter.count)
        // Three pages make 3000 items. The pager starts at 1501, and 1501 % 3 = 1 gives the second
        // real page, Company.
        assertEquals(1501, pager.currentItem)
        assertEquals(1, adapter.toRealPosition(pager.currentItem))
        pager.setCurrentItem(pager.currentItem + 2, false)
        // Two pages on, item 1503 maps to 0, so the loop has wrapped past World back to Team.
        assertEquals(0, adapter.toRealPosition(pager.currentItem))
        assertEquals("Team", adapter.getPageTitle(pager.currentItem))

        val tabs = RecyclerTabLayout(context, null)
        val linker = TabPagerLinker(pager)
        tabs.setUpWithViewPager(pager, linker)
        // The linker reports the real page count, 3, while its position follows the pager's
        // virtual item.
        assertEquals(3, linker.pageCount)
        assertEquals(pager.currentItem, tabs.mIndicatorPosition)
        pager.setCurrentItem(pager.currentItem + 1, false)
        assertEquals(pager.currentItem, linker.position)
    }

    @Test
    fun eachCoachingTimestampGoesToItsOwnAudioTag() {
        val played = ArrayList<List<Int>>()
        val activity = object : Activity(), PlayerListener {
            override fun onPlaybackStarted() {}
            override fun onPlaybackCompleted() {}
            override fun onProgress(progress: Int) {}
            override fun onStopPosition() {}
            override fun playSegment(start: Int, end: Int) { played.add(listOf(start, end)) }
        }
        // The map lists audio2 first, so each tag is matched by its name, not by order. Timestamps
        // may be Int or Float seconds.
        val text = CoachingFormatter.createSpannedStatement(activity, "Slow down @audio1 and pause here @audio2",
            mapOf("audio2" to listOf(3.5f, 4f), "audio1" to listOf(1, 2)))
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(2, spans.size)
        // Starts of 10 and 27 show that each tag, @ included, becomes a single character in the
        // text.
        assertEquals(listOf("Slow down ".length, "Slow down X and pause here ".length), spans.map { text.getSpanStart(it) })
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, text.getSpanFlags(spans[0]))
        spans.forEach { it.onClick(View(context)) }
        // Clicks play segments in milliseconds: 1 to 2 s becomes 1000 to 2000, and 3.5 to 4 s
        // becomes 3500 to 4000.
        assertEquals(listOf(listOf(1000, 2000), listOf(3500, 4000)), played)
    }

    @Test
    fun numberProgressBarPlacesAValueAlongItsBar() {
        val bar = NumberProgressBar(context, null)
        bar.setPadding(10, 0, 0, 0)
        bar.layout(0, 0, 210, 20)
        bar.max = 4f
        // With left padding 10 and width 210, the bar spans 200. So 1 of max 4 lands at 10 + 200 /
        // 4 = 60, and 2 lands at 110.
        assertEquals(60f, bar.positionForProgress(1f), 0.001f)
        assertEquals(110f, bar.positionForProgress(2), 0.001f)
        // A value above max stops at the right edge, 210; a value below zero stops at the left
        // padding, 10.
        assertEquals(210f, bar.positionForProgress(9f), 0.001f)
        assertEquals(10f, bar.positionForProgress(-1f), 0.001f)
    }

    @Test
    fun fadeInShowsAViewThatIsGone() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        view.visibility = View.GONE
        activity.setContentView(view)
        view.fadeVisibility(true)
        // Advancing the main looper's clock by 500 ms lets the fade run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.alpha, 0.001f)
    }
}
