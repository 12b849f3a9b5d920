/*
 * Shows the entries of a string-array resource as a one-based numbered list. The array is loaded
 * once in init from the given context, so getItemCount and every bind read the same fixed array.
 * onCreateViewHolder inflates a ReferralHolder, and onBindViewHolder casts to it and hands off to
 * bindItem.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elrerel.R

class ReferralAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val referralInfo: Array<String>

    init {
        referralInfo = context.resources.getStringArray(R.array.array_referral_info)
    }

    fun bindItem(viewHolder: ReferralHolder, position: Int) {
        // Position 0 is labeled "1", next to the array's first entry.
        viewHolder.indexView.text = (position + 1).toString()
        viewHolder.titleView.text = referralInfo[position]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReferralHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_referral_info, parent, false
        )
        return ReferralHolder(v)
    }

    override fun getItemCount(): Int {
        return referralInfo.size
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates ReferralHolder instances.
        bindItem(viewHolder as ReferralHolder, position)
    }

    class ReferralHolder(view: View) : RecyclerView.ViewHolder(view) {
        val indexView: TextView = view.findViewById(R.id.tvIndex)
        val titleView: TextView = view.findViewById(R.id.tvTitle)
    }
}
