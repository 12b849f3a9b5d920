/*
 * Shows the entries of parallel label and image arrays as selectable rows in a RecyclerView, with
 * one footer row after them that shows the description of the current choice. The adapter keeps
 * the selection in selectedIndex: a tap stores the tapped position, reports it to the hosting
 * context if that context implements ConfidenceListener, and then rebinds every row so the
 * highlight, check mark and footer text follow the new choice.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.elrerel.R

import listeners.ConfidenceListener

/**
 * All arrays are read by position: images needs an entry for every item, and itemsDescription
 * needs one at selectedIndex unless it is -1, which leaves all rows unhighlighted and the footer
 * text unset.
 */
class GridOptionAdapter(private val context: Context,
                        private val items: Array<String>,
                        private val itemsDescription: Array<String>,
                        private val images: IntArray,
                        private var selectedIndex: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemType: Int = 0
    private val footerType: Int = 1
    /**
     * Null when the context does not implement ConfidenceListener; taps then only move the
     * highlight.
     */
    private var listener: ConfidenceListener? = context as? ConfidenceListener

    /**
     * ViewHolder for each item.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: ConstraintLayout = view.findViewById(R.id.layoutRoot)
        val title: TextView = view.findViewById(R.id.tv)
        val icon: ImageView = view.findViewById(R.id.iv)
        val check: ImageView = view.findViewById(R.id.ivCheck)
    }

    /**
     * ViewHolder for the footer.
     */
    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.tvDescription)
    }

    /**
     * Whether this position is the footer that follows the items.
     */
    private fun isFooterPosition(position: Int) = position == items.size

    private fun onItemClick(position: Int, view: View?) {
        selectedIndex = position
        listener?.onOptionSelected(position)
        // A full rebind is needed because the old selected row and the footer both depend on
        // selectedIndex, not only the tapped row.
        notifyDataSetChanged()
    }

    /**
     * Example: three items give four rows, and position 3 (equal to items.size) is the footer.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (isFooterPosition(position)) footerType else itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterHolder) {
            if (selectedIndex != -1) {
                holder.description.text = itemsDescription[selectedIndex]
            }
        } else if (holder is ItemHolder) {
            if (selectedIndex == position) {
                holder.root.setBackgroundResource(R.drawable.bg_skill_selected)
                holder.check.visibility = View.VISIBLE
            } else {
                holder.root.setBackgroundResource(R.drawable.bg_round_edge)
                holder.check.visibility = View.GONE
            }
            holder.title.text = items[position]
            holder.icon.setImageResource(images[position])
            holder.itemView.setOnClickListener {
                onItemClick(position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == footerType) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_footer_init_assess, parent, false)
            vh = FooterHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_init_assess_grid, parent, false)
            vh = ItemHolder(v)

        }
        return vh
    }
}
