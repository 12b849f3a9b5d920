/*
 * Drives a row of tabs for an InfiniteViewPager through a BaseInfiniteAdapter. The tab count and
 * titles come from the pager's adapter. The tab matching the linker's position modulo pageCount is
 * drawn larger. A tap scrolls the pager toward the tapped page and logs that tab's title with
 * AnalyticsTracker2.
 */
package adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.view.InfiniteViewPager
import kotlin.math.abs

@Suppress("DEPRECATION")
class TabPagerLinker(viewPager: InfiniteViewPager) : BaseInfiniteAdapter(viewPager) {
    /**
     * Paddings in pixels, loaded in onCreateViewHolder so they are set before bindTab uses them.
     */
    private var normalPaddingHorizontal = 0
    private var normalPaddingVertical = 0
    private var selectedPaddingHorizontal = 0
    private var selectedPaddingVertical = 0

    override fun getItemCount(): Int {
        return viewPager.adapter?.count ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tabView = LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard_tab, parent, false)
        normalPaddingHorizontal = parent.context.resources.getDimensionPixelSize(R.dimen._12sdp)
        normalPaddingVertical = parent.context.resources.getDimensionPixelSize(R.dimen._7sdp)
        selectedPaddingHorizontal = parent.context.resources.getDimensionPixelSize(R.dimen._17sdp)
        selectedPaddingVertical = parent.context.resources.getDimensionPixelSize(R.dimen._10sdp)
        return TabViewHolder(tabView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TabViewHolder).bindTab(position)
    }

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tabText: TextView = itemView.findViewById(R.id.tvTab)

        init {
            itemView.setOnClickListener {
                val adapterPosition = adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Taps on a tab equal to the current page modulo pageCount do nothing, e.g.
                    // pageCount 4, position 1 and tap 5 give 4 % 4 = 0.
                    if((adapterPosition - this@TabPagerLinker.position) % pageCount != 0) {
                        (viewPager.adapter as? InfiniteAdapter)?.position = adapterPosition
                        var offsetCount = adapterPosition - this@TabPagerLinker.position
                        val relativeDistance =
                            offsetCount.toFloat() / pageCount
                        // With offset 0 the move is cut by whole multiples of pageCount. For
                        // example, position 1, tap 7 and pageCount 4 give offsetCount 6 and
                        // relativeDistance 1.5, which rounds to 2, so offsetCount becomes 7 - 9 =
                        // -2. At exactly ±0.5 the move is left as is.
                        if (offset == 0 && abs(relativeDistance) != 0.5f) {
                            offsetCount =
                                adapterPosition - (this@TabPagerLinker.position + Math.round(relativeDistance) * pageCount)
                        }
                        // The shift is applied to the pager's current item, not to
                        // adapterPosition.
                        viewPager.setCurrentItem(viewPager.currentItem + offsetCount, true)
                        AnalyticsTracker2.trackLeaderboardScreenSelectCategory(if (viewPager.adapter != null) viewPager.adapter?.getPageTitle(adapterPosition)?.toString() else "")
                    }
                }
            }
        }

        fun bindTab(index: Int) {
            // The title text falls back to empty when the pager has no adapter.
            tabText.text = if (viewPager.adapter != null) viewPager.adapter?.getPageTitle(index) else ""
            if ((this@TabPagerLinker.position % pageCount) == (index % pageCount)) {
                tabText.setPadding(selectedPaddingHorizontal, selectedPaddingVertical, selectedPaddingHorizontal, selectedPaddingVertical)
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            } else {
                tabText.setPadding(normalPaddingHorizontal, normalPaddingVertical, normalPaddingHorizontal, normalPaddingVertical)
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
        }
    }
}
