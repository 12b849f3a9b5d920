/*
 * Lists topic strings, one per row. Each row's tvNewTopicJourney button cycles that row's text
 * through the whole array, starting from the row's own topic and wrapping back to the first. The
 * cycling index lives only in the bind closure, so any rebind shows the row's original topic
 * again.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R

class TopicAdapter(private val context: Context, private val topics: Array<String>) : RecyclerView.Adapter<TopicAdapter.ViewHolder>()
{
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val topic: TextView = itemView.findViewById(R.id.tvTopic)
        val newTopicJourney: TextView = itemView.findViewById(R.id.tvNewTopicJourney)
    }

    override fun getItemCount(): Int
    {
        return topics.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_topic, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        holder.topic.text = topics[position]

        // Local to this bind and captured by the click listener, so every row keeps its own
        // cursor.
        var currentPos = position

        holder.newTopicJourney.setOnClickListener {
            // For example, with 3 topics and the cursor at 2, the next tap wraps to topic 0.
            if(currentPos < topics.size - 1) {
                currentPos++
            } else {
                currentPos = 0
            }
            holder.topic.text = topics[currentPos]
        }
    }
}
