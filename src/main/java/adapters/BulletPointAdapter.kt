/*
 * Shows an array of strings as a RecyclerView list, one row per string in array order; each row is
 * inflated from item_bullet_points and its text view is filled on bind.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R

class BulletPointAdapter(
    private val context: Context,
    private val bulletPoints: Array<String>
) : RecyclerView.Adapter<BulletPointAdapter.BulletViewHolder>() {

    class BulletViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val pointText: TextView = v.findViewById(R.id.tvPoints)
    }

    /**
     * Row count is the array length, so an empty array shows no rows.
     */
    override fun getItemCount(): Int {
        return bulletPoints.size
    }

    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
        holder.pointText.text = bulletPoints[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bullet_points, parent, false)
        return BulletViewHolder(view)
    }
}
