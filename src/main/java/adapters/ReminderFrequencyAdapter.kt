/*
 * Lists reminder frequency choices from the reminder_frequency string array under one header row,
 * and highlights the choice matching the current selection. Position 0 is always the header, and
 * position n shows array entry n-1. A tap stores the choice and reports it to the optional
 * listener. The highlight follows selectedFrequency the next time rows are bound.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import listeners.FrequencyListener

class ReminderFrequencyAdapter(
    private val context: Context,
    private var selectedFrequency: String?,
    private val listener: FrequencyListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type ids tell the header (0) apart from choice rows (1), and onCreateViewHolder
     * picks the layout by them.
     */
    private val headerViewType = 0
    private val frequencyViewType = 1

    class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val headerText: TextView = v.findViewById(R.id.tvHeader)
    }

    class FrequencyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val frequencyText: TextView = v.findViewById(R.id.tvDays)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) headerViewType else frequencyViewType
    }

    private fun isHeaderPosition(position: Int): Boolean {
        return position == 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_reminder_frequency_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_reminder_frequency, parent, false)
            FrequencyViewHolder(view)
        }
    }

    /**
     * Reads the array on every call; with 3 entries the list has 4 rows, the header included.
     */
    override fun getItemCount(): Int {
        val frequencyCount = context.resources.getStringArray(R.array.reminder_frequency).size
        return frequencyCount.plus(1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.headerText.text =
                    context.resources.getString(
                        R.string.frequency
                    )
            }
            is FrequencyViewHolder -> {
                // Offset by one for the header, so position 1 reads entry 0.
                val frequency: String =
                    context.resources.getStringArray(
                        R.array.reminder_frequency
                    )[position.minus(
                        1
                    )]
                        ?: ""
                holder.frequencyText.text = frequency
                // The comparison ignores case, so a stored selection that differs only in letter
                // case still matches. With no selection, every row stays white.
                if (selectedFrequency != null && frequency.equals(selectedFrequency, true)) {
                    holder.frequencyText.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorReminderFrequencySelected
                        )
                    )
                } else {
                    holder.frequencyText.setBackgroundColor(
                        ContextCompat.getColor(context, android.R.color.white)
                    )
                }
                // The listener captures the bound text, so the callback receives exactly the
                // string shown.
                holder.frequencyText.setOnClickListener {
                    onFrequencyClicked(frequency, it)
                }
            }
        }
    }

    /**
     * The choice is stored before the listener call, so any rebind the listener causes already
     * highlights it.
     */
    private fun onFrequencyClicked(
        frequency: String,
        view: View
    ) {
        selectedFrequency = frequency
        listener?.onFrequencySelected(frequency)
    }
}
