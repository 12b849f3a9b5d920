/*
 * Lists self-evaluation statements below a single header row, each with a StepView the user taps
 * to pick a step. Selections are sent to the context when it implements SelfEvaluationListener;
 * otherwise they only change the StepView. Statement rows are offset by one because of the header,
 * both when reading evaluations and when reporting the choice.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.elrerel.R
import com.elrerel.utils.GeneralUtils
import com.elrerel.view.StepView
import com.elrerel.view.StepView.OnStepClickListener
import listeners.SelfEvaluationListener

class SelfEvaluationAdapter(private val context: Context, private val evaluations: Array<String>) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * The as? cast yields null when the context does not implement the listener.
     */
    private val listener: SelfEvaluationListener? = context as? SelfEvaluationListener
    private val viewTypeHeader = 0
    private val viewTypeItem = 1

    // One header row precedes the evaluation rows
    override fun getItemCount(): Int {
        return evaluations.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) viewTypeHeader else viewTypeItem
    }

    /**
     * Header rows get no data here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is StepHolder) {
            // Position 3, for example, reads evaluations[2], converted from HTML markup.
            val text = evaluations[position - 1]
            holder.titleText.text = GeneralUtils.fromHtml(text)
            // A new listener is set on each bind and captures this position, so a recycled
            // StepView reports the row it currently shows; the reported pair is (statement index,
            // step).
            holder.stepView.setOnStepClickListener(object : OnStepClickListener {
                override fun onStepClick(step: Int) {
                    holder.stepView.selectStep(step)
                    listener?.onOptionSelected(position - 1, step)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == viewTypeHeader) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.header_self_evaluation, parent, false)
            holder = SelfEvaluationHeaderHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_self_evaluation, parent, false)
            holder = StepHolder(view)
        }
        return holder
    }

    class StepHolder(view: View) : ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.tvTitle)
        val stepView: StepView = view.findViewById(R.id.stepView)
    }

    class SelfEvaluationHeaderHolder(view: View) : ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.tvTitle)
    }

    private fun isHeaderPosition(position: Int): Boolean {
        return position == 0
    }
}
