/*
 * Abstract base for RecyclerView adapters that keeps a pager plus three integer counters, all
 * starting at zero.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import com.elrerel.view.InfiniteViewPager

abstract class BaseInfiniteAdapter(val viewPager: InfiniteViewPager) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    var position = 0
    var pageCount = 0
    var offset = 0
}
