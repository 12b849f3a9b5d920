/*
 * Shows survey options taken from a string-array resource, each paired by index with a fixed icon.
 * One option is drawn as selected, with a selected background and white text and icon, and the
 * others use the normal background and dark text. A row tap, or an external updateSelection call,
 * stores the index and rebinds all rows. Taps also report the index to the hosting Context when it
 * implements ConfidenceListener.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import listeners.ConfidenceListener

internal class SurveyOptionsAdapter(private val context : Context, private var selectedIndex : Int) : RecyclerView.Adapter<SurveyOptionsAdapter.RowViewHolder>()
{
    private val options = context.resources.getStringArray(R.array.array_survey)
    /**
     * The string array must have no more entries than these six icons, because both are indexed by
     * the same position.
     */
    private val optionIcons = intArrayOf(R.drawable.ic_survey_friends, R.drawable.ic_survey_deliver_value, R.drawable.ic_survey_app_more, R.drawable.ic_survey_recommend, R.drawable.ic_survey_other_share, R.drawable.ic_survey_share)
    /**
     * This is null when the context does not implement ConfidenceListener, and in that case taps
     * only change the highlight.
     */
    private val listener = (context as? ConfidenceListener)

    class RowViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
    {
        val root = itemView.findViewById<ConstraintLayout>(R.id.layoutRoot)
        val label = itemView.findViewById<TextView>(R.id.tvOption)
        val icon = itemView.findViewById<ImageView>(R.id.ivOption)
    }

    override fun getItemCount(): Int
    {
        return options.size
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int)
    {
        if(selectedIndex == position) {
            holder.root.setBackgroundResource(R.drawable.bg_survey_selected)
            holder.label.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            holder.icon.imageTintList = ContextCompat.getColorStateList(context, android.R.color.white)
        } else {
            holder.root.setBackgroundResource(R.drawable.bg_survey_normal)
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.colorOraiDarkText))
            holder.icon.imageTintList = ContextCompat.getColorStateList(context, R.color.colorOraiDarkText)
        }

        // Forced visible on every bind, so a recycled view never stays hidden.
        holder.label.visibility = View.VISIBLE

        holder.label.text = options[position]
        holder.icon.setImageResource(optionIcons[position])

        holder.itemView.setOnClickListener {
            // Unlike a guarded toggle, tapping the current option again still notifies the
            // listener and rebinds.
            selectedIndex = position
            listener?.onOptionSelected(position)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        return RowViewHolder(inflater.inflate(R.layout.item_survey, parent, false))
    }

    /**
     * Lets the caller move the highlight without triggering the listener.
     */
    fun updateSelection(index: Int)
    {
        selectedIndex = index
        notifyDataSetChanged()
    }

}
