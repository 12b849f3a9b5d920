/*
 * Shows the social tips string array from resources, one item_social_tips row per entry, with the
 * text placed in tvTips.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R

class SocialTipsAdapter(private val context: Context) : RecyclerView.Adapter<SocialTipsAdapter.TipHolder?>() {
    private val tips: Array<String>

    /**
     * The array is read once when the adapter is built, so the row count and texts stay fixed for
     * its lifetime.
     */
    init {
        tips = context.resources.getStringArray(R.array.array_social_tips)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_social_tips, parent, false)
        return TipHolder(view)
    }

    override fun getItemCount(): Int {
        return tips.size
    }

    override fun onBindViewHolder(holder: TipHolder, position: Int) {
        holder.tipText.text = tips[position]
    }

    class TipHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tipText: TextView = view.findViewById(R.id.tvTips)
    }
}
