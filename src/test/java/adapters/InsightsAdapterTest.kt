package adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.utils.InsightsHelper
import listeners.InsightsClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** InsightsAdapter shows each filler word in a row, and a tap on a row asks for the fillers insight. */
@RunWith(RobolectricTestRunner::class)
class InsightsAdapterTest {
    @Test
    fun bindsItsItemsAndPassesATapToItsListener() {
        val context = RuntimeEnvironment.getApplication()
        val opened = ArrayList<String?>()
        val listener = object : InsightsClickListener {
            override fun onInsightClick(key: String?) { opened.add(key) }
        }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = InsightsAdapter(context, listener, listOf("um", "like", "you know"))
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)

        val labels = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.elrerel.R.id.tvFiller) }
        assertEquals(listOf("um", "like", "you know"), labels.map { it.text.toString() })
        labels[1].performClick()
        assertEquals(listOf(InsightsHelper.getFillersKey()), opened)
    }
}
