/*
 * Lists subscription plans, one row per price string, and highlights the row at selectedIndex.
 * Position 0 is always styled as the monthly plan, and every other position as the twelve-month
 * plan with an optional sale label and a struck-through price. A tap on an unselected row stores
 * the new index, reports it to the ConfidenceListener, and rebinds every row so that only the new
 * choice keeps its highlight.
 */
package adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import listeners.ConfidenceListener

/**
 * selectedIndex is public and mutable, and each row tap updates it. Rows come only from priceList,
 * while the other price and currency values are shared by all non-first rows.
 */
internal class SubscriptionPlanAdapter(private val context : Context, private val onItemClickListener : ConfidenceListener, var selectedIndex : Int, private var priceList : ArrayList<String>, private val salePercentage : Int, private val actualMonthPrice : Float, private val actualYearPrice : Float, private val currency: String?) : RecyclerView.Adapter<SubscriptionPlanAdapter.RowViewHolder>()
{
    class RowViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
    {
        val planType: TextView = itemView.findViewById(R.id.tvPlanName)
        val priceTv: TextView = itemView.findViewById(R.id.tvPrice)
        val saleLabel: TextView = itemView.findViewById(R.id.tvSave)
        val selectedBg: ImageView  = itemView.findViewById(R.id.ivSelectedBg)

        val year: TextView  = itemView.findViewById(R.id.tvYear)
        val perMonthLabel: TextView  = itemView.findViewById(R.id.tvPerMonth)
        val perMonthPrice: TextView  = itemView.findViewById(R.id.tvPerMonthPrice)
    }

    override fun getItemCount(): Int
    {
        return priceList.size
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int)
    {
        val price = priceList[position]
        holder.priceTv.text = price
        // The first row gets regular-case Lato grey text in its per-month label, plus the monthly
        // sale label.
        if(position == 0) {
            holder.planType.text = context.resources.getString(R.string.monthly_txt)
            holder.saleLabel.visibility = View.VISIBLE
            holder.saleLabel.text = context.resources.getString(R.string.sale_monthly_txt)
            holder.perMonthLabel.isAllCaps = false
            holder.perMonthLabel.typeface = ResourcesCompat.getFont(context, R.font.lato)
            holder.perMonthLabel.setTextColor(context.getColor(R.color.colorManatee))
            holder.perMonthLabel.setPadding(10,10,10,10)
        }else {
            holder.planType.text = context.resources.getString(R.string.twelve_months)

            // For example, salePercentage 20 yields prefix one, then " 20% ", then prefix two. A
            // value of zero or less hides the label entirely.
            if(salePercentage > 0){
                val txt = context.resources.getString(R.string.sale_yearly_txt_prefix_1) +
                        " " +
                        "$salePercentage% " +
                        context.resources.getString(R.string.sale_yearly_txt_prefix_2)
                holder.saleLabel.text = txt
                holder.saleLabel.visibility = View.VISIBLE
            } else {
                holder.saleLabel.visibility = View.GONE
            }
            holder.year.visibility = View.VISIBLE
            // A null currency is concatenated as the text "null", because string concatenation on
            // a nullable String produces that.
            holder.year.text = currency + actualMonthPrice + "/year"
            holder.perMonthLabel.isAllCaps = true
            holder.perMonthLabel.typeface = ResourcesCompat.getFont(context, R.font.lato_bold)
            holder.perMonthLabel.setTextColor(context.getColor(R.color.black_txt))
            holder.perMonthPrice.visibility = View.VISIBLE
            holder.perMonthPrice.text = currency + actualYearPrice
            // Copies perMonthLabel's paint flags, not this view's own, and adds strike-through.
            holder.perMonthPrice.paintFlags = holder.perMonthLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Only the row matching selectedIndex shows the selected background, and every other row
        // hides it.
        if(selectedIndex == position) {
            holder.selectedBg.visibility = View.VISIBLE
        } else {
            holder.selectedBg.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected does nothing. The position is the one
            // captured when this row was last bound.
            if(selectedIndex != position) {
                selectedIndex = position
                onItemClickListener.onOptionSelected(position)
                // A full rebind is needed so that the previously selected row clears its
                // background.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        return RowViewHolder(inflater.inflate(R.layout.new_item_subscription, parent, false))
    }
}
