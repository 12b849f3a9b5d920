/*
 * Wraps a PagerAdapter so the pager reports many virtual pages that map back onto the wrapped
 * adapter's real items. A virtual position becomes a real one by taking it modulo the real count.
 * Creating and destroying pages goes through that mapping. Most other calls, including data-set
 * observers and saved state, pass straight through to the wrapped adapter. When isInfinite is
 * false there is only one pass over the real items.
 */
package adapters

import android.database.DataSetObserver
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

@Suppress("unused")
class InfiniteAdapter(private val adapter : PagerAdapter, val isInfinite: Boolean = true) : PagerAdapter()
{
    @Suppress("MemberVisibilityCanBePrivate")
    val repeatCount: Int = (if(isInfinite) MAX_REPEAT_COUNT else 1)

    val realCount: Int get() { return adapter.count }
    /**
     * Requires a non-empty wrapped adapter. For example, with 3 real items, virtual page 7 maps to
     * real item 1.
     */
    fun toRealPosition(position: Int): Int { return position % realCount; }

    var position = 0

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any)
    {
        adapter.destroyItem(container, toRealPosition(position), ob)
        // With fewer than 4 real items, the real item just destroyed is instantiated again if it
        // matches the item before the public position field. For example, with realCount 3,
        // position field 5 and destroyed page 7, (5 - 1) % 3 and 7 % 3 are both 1, so real item 1
        // is recreated.
        if (realCount < 4 && (this.position - 1) % realCount == position % realCount) { adapter.instantiateItem(container, toRealPosition(position)) }
    }

    override fun finishUpdate(container: ViewGroup) { adapter.finishUpdate(container) }
    /**
     * For example, 5 real items in infinite mode give 5000 pages.
     */
    override fun getCount(): Int = repeatCount * realCount
    override fun getItemPosition(obj: Any): Int = adapter.getItemPosition(obj)
    override fun getPageTitle(position: Int): CharSequence? = adapter.getPageTitle(position % realCount)
    override fun getPageWidth(position: Int): Float = adapter.getPageWidth(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {
        return adapter.instantiateItem(container, toRealPosition(position))
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = adapter.isViewFromObject(view, obj)
    /**
     * Observers registered through this wrapper sit on the wrapped adapter, so the first call
     * reaches them, and the super call notifies this wrapper's own listeners.
     */
    override fun notifyDataSetChanged() { adapter.notifyDataSetChanged(); super.notifyDataSetChanged() }
    override fun registerDataSetObserver(observer: DataSetObserver) { adapter.registerDataSetObserver(observer) }
    override fun restoreState(bundle: Parcelable?, classLoader: ClassLoader?) { adapter.restoreState(bundle, classLoader) }
    override fun saveState(): Parcelable? = adapter.saveState()
    /**
     * Forwards the virtual position unchanged, without mapping it to a real index.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) { adapter.setPrimaryItem(container, position, obj) }
    override fun startUpdate(container: ViewGroup) { adapter.startUpdate(container) }
    override fun unregisterDataSetObserver(observer: DataSetObserver) { adapter.unregisterDataSetObserver(observer) }

    companion object
    {
        private const val MAX_REPEAT_COUNT = 1000
    }
}
