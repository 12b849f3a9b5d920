/*
 * Shows a nullable list of strings as clickable rows in a RecyclerView with a single view type.
 * Every row, whatever its text, sends the same key from InsightsHelper.getFillersKey() to the
 * listener when tapped.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.utils.InsightsHelper
import listeners.InsightsClickListener

class InsightsAdapter(
    private val context: Context,
    private val listener: InsightsClickListener,
    private var items: List<String>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun bindItem(holder: FillerViewHolder, position: Int) {
        // getItemCount is 0 for a null list, so this only runs with a non-null list and a position
        // inside it.
        holder.label.text = items?.get(position)
        holder.label.setOnClickListener {
            listener.onInsightClick(InsightsHelper.getFillersKey())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FillerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_profile_filler, parent, false
        )
        return FillerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no row is bound.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FillerViewHolder.
        bindItem(holder as FillerViewHolder, position)
    }

    class FillerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tvFiller)
    }
}
