/*
 * Tab strip for an InfiniteViewPager, with as many items as the pager's adapter reports. Each tab
 * shows one speech-skill icon, cycling through units by position modulo pageCount. The tab at the
 * base adapter's position is opaque and the others are half transparent. A tap moves the pager
 * either by the shortest offset or straight to the tapped position.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.utils.ResultUnitMapper
import com.elrerel.utils.SpeechSkill
import com.elrerel.view.InfiniteViewPager

class ResultsTabAdapter(viewPager: InfiniteViewPager, private val units: List<SpeechSkill>) :
    BaseInfiniteAdapter(viewPager) {

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.ivTab)

        init {
            itemView.setOnClickListener {
                onTabClicked(this, it)
            }
        }

        private fun onTabClicked(
            holder: TabViewHolder,
            it: View?
        ) {
            var snap = true
            // adapterPosition is NO_POSITION while the holder has no current adapter position, and
            // the tap is then ignored.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val offset = this@ResultsTabAdapter.position
                // A tap whose distance from the current position is a multiple of pageCount does
                // nothing.
                if ((position - offset) % pageCount != 0) {
                    val adapter = viewPager.adapter
                    if (adapter is InfiniteAdapter) {
                        snap = adapter.isInfinite
                        adapter.position = position
                    }
                    if (snap) {
                        // Move by the shortest distance to the tapped tab's page
                        val pageOffset: Int = position - offset
                        val pageRatio = pageOffset.toFloat() / pageCount
                        val offsetAdjust: Int
                        // Example: pageCount 4, current position 10, tapped 7. pageOffset is -3,
                        // the ratio is -0.75 and rounds to -1, so index is 6 and offsetAdjust is
                        // 1: the pager moves forward one item instead of back three. Ratios of
                        // exactly ±0.5, or a nonzero base offset, use the raw difference.
                        offsetAdjust = if (this@ResultsTabAdapter.offset == 0 && Math.abs(pageRatio) != 0.5f) {
                            val index: Int = this@ResultsTabAdapter.position + Math.round(
                                pageRatio
                            ) * pageCount
                            position - index
                        } else {
                            pageOffset
                        }
                        val index = viewPager.currentItem + offsetAdjust
                        viewPager.setCurrentItem(index, true)
                    } else {
                        viewPager.setCurrentItem(position, true)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_results_tab, parent, false)
        return TabViewHolder(view)
    }

    override fun getItemCount(): Int {
        // With no pager adapter, there are no tabs.
        return if (viewPager.adapter != null) viewPager.adapter!!.count else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // units needs an entry for every index below pageCount.
        val subPosition = position % pageCount
        val iconId = ResultUnitMapper.getIconRes(units[subPosition])
        val tabHolder = holder as TabViewHolder
        tabHolder.iconView.setImageResource(iconId)
        if (this.position == position) {
            tabHolder.iconView.alpha = 1f
        } else {
            tabHolder.iconView.alpha = 0.5f
        }
    }
}
