/*
 * Lists past recordings with title, date and duration, a status label and a selection marker,
 * optionally followed by a footer button that opens the recording list screen. Tapping a row
 * toggles its sid while selection mode is on; otherwise it opens ResultSummaryActivity for that
 * session unless the recording is still processing. getItemCount and getItemViewType together put
 * the footer at the last position, and while the footer is shown the count comes from totalCount
 * and displayLimit rather than from the recordings list. setSelectionMode and getSelectedSids let
 * the host switch modes and read the chosen sids, and each state change triggers a full rebind.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elrerel.R
import com.elrerel.activity.RecordingListActivity
import com.elrerel.activity.ResultSummaryActivity
import com.elrerel.model.profile.Recordings
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.DateFormats
import com.elrerel.utils.GeneralUtils

/**
 * showFooter decides whether a footer row is appended, and totalCount and displayLimit decide both
 * the footer's label and how many rows are reported.
 */
class RecordingsAdapter(
    private val context: Context,
    private val recordings: java.util.ArrayList<Recordings>,
    private var showFooter: Boolean = false,
    private var totalCount: Int = 0,
    private var displayLimit: Int = 5
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val recordingViewType = 0
    private val footerViewType = 1
    /**
     * While this is true, row taps toggle selection instead of opening results, and every row
     * shows its select marker.
     */
    private var selectionMode = false
    /**
     * Holds the sids picked in selection mode and is cleared when selection mode is turned off. A
     * sid cannot be added twice, because a tap on an already selected sid removes it instead.
     */
    private val selectedSids = ArrayList<String>()

    private fun isFooterShown(): Boolean {
        return showFooter
    }

    private fun isFooterPosition(position: Int): Boolean {
        // Relies on getItemCount, so the footer is always the final row.
        return isFooterShown() && position == itemCount - 1
    }

    /**
     * In selection mode a tap toggles the sid, and the rebind redraws the markers. Otherwise a tap
     * on a recording whose status matches AppKeys.processingStatus (ignoring case) does nothing.
     * For any other status the tap is tracked, a status matching AppKeys.newResultsExtra is
     * changed locally to AppKeys.completedStatus so its label goes away, and ResultSummaryActivity
     * starts with the sid and the previous-record flag.
     */
    private fun onRecordingClicked(adapter: RecordingsAdapter, recording: Recordings, view: View?) {
        if (adapter.selectionMode) {
            if (adapter.selectedSids.contains(recording.sid))
                adapter.selectedSids.remove(recording.sid)
            else
                adapter.selectedSids.add(recording.sid)
            adapter.notifyDataSetChanged()
        } else if (!(recording.status.equals(AppKeys.processingStatus, true))) {
            AnalyticsTracker2.trackPastRecordingsRecordTapped(recording.sid)
            if (recording.status.equals(AppKeys.newResultsExtra, true)) {
                recording.status = AppKeys.completedStatus
                adapter.notifyDataSetChanged()
            }
            val intent = Intent(adapter.context, ResultSummaryActivity::class.java)
            intent.putExtra(AppKeys.isPreviousRecordExtra, true)
            intent.putExtra(AppKeys.sessionIdExtra, recording.sid)
            adapter.context.startActivity(intent)
        }
    }

    /**
     * When totalCount exceeds displayLimit, the list screen opens without extras and the view-all
     * event is tracked. Otherwise the loaded recordings go into the intent under
     * AppKeys.recordingListKey and the manage event is tracked.
     */
    private fun onFooterClicked(adapter: RecordingsAdapter, view: View?) {
        val intent = Intent(adapter.context, RecordingListActivity::class.java)
        if (adapter.totalCount > adapter.displayLimit) {
            AnalyticsTracker2.trackUserInsightsViewAllRecordingsTapped()
        } else {
            intent.putExtra(AppKeys.recordingListKey, adapter.recordings)
            AnalyticsTracker2.trackUserInsightsManageRecordingsTapped()
        }
        adapter.context.startActivity(intent)
    }

    /**
     * Returns the live list rather than a copy, so later toggles show up in the caller's
     * reference.
     */
    fun getSelectedSids(): ArrayList<String> {
        return selectedSids
    }

    /**
     * With the footer shown, the rows are capped at displayLimit plus one footer row: totalCount
     * 12 with displayLimit 5 gives 6 rows, and totalCount 3 gives 4 rows. Without the footer the
     * count is just the number of loaded recordings.
     */
    override fun getItemCount(): Int {
        if (isFooterShown()) {
            return if (totalCount > displayLimit) {
                displayLimit + 1
            } else {
                totalCount + 1
            }
        }
        return recordings.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isFooterPosition(position))
            footerViewType
        else
            recordingViewType
    }

    /**
     * Turning selection off clears every selected sid, while turning it on keeps any existing
     * selection. Either way all rows are rebound so their markers show or hide.
     */
    fun setSelectionMode(enable: Boolean) {
        selectionMode = enable
        if (!enable) {
            selectedSids.clear()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is RecordingHolder) {
            recordings[position].run {
                if (!title.isNullOrEmpty()) {
                    viewHolder.titleView.text =
                        GeneralUtils.fromHtml(this.title)
                }
                // The duration is split into whole minutes and remaining seconds, so 125 gives min
                // 2 and sec 5, and a null duration gives 0 and 0. Values under 60 skip the
                // division and leave min at 0.
                var durationSeconds = duration?.toInt() ?: 0
                var sec = durationSeconds % 60
                var min = 0
                if (durationSeconds >= 60)
                    min = durationSeconds / 60
                val duration = context.resources.getString(R.string.recording_duration, min, sec)
                // When there is no creation date, only the duration text is shown.
                if (!dateCreated.isNullOrEmpty()) {
                    val date = DateFormats.formatIsoDateToUs(dateCreated)
                    viewHolder.dateDurationView.text =
                        context.resources.getString(R.string.recording_date_duration, date, duration)
                } else {
                    viewHolder.dateDurationView.text = duration
                }

                if (selectionMode)
                    viewHolder.selectView.visibility = View.VISIBLE
                else
                    viewHolder.selectView.visibility = View.GONE

                // A selected sid gets the selected icon, while an unselected one has its color
                // filter cleared before the circle is restored.
                if (selectedSids.contains(this.sid)) {
                    viewHolder.selectView.setImageResource(R.drawable.ic_record_select)
                } else {
                    viewHolder.selectView.clearColorFilter()
                    viewHolder.selectView.setImageResource(R.drawable.circle_recording)
                }

                // Status comparisons ignore case. Processing shows a gray label and a processing
                // circle with no arrow image, new results show a green label with the arrow, and
                // any other status hides the label and shows only the arrow.
                if (this.status.equals(AppKeys.processingStatus, true)) {
                    viewHolder.statusView.text = context.resources.getString(R.string.processing)
                    viewHolder.statusView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorDarkGray
                        )
                    )
                    viewHolder.statusView.visibility = View.VISIBLE

                    viewHolder.arrowView.setBackgroundResource(R.drawable.circle_record_processing)
                    viewHolder.arrowView.setImageResource(0)
                } else if (this.status.equals(AppKeys.newResultsExtra, true)) {
                    viewHolder.statusView.text = context.resources.getString(R.string.new_results)
                    viewHolder.statusView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorShamrockGreen
                        )
                    )
                    viewHolder.statusView.visibility = View.VISIBLE

                    viewHolder.arrowView.setBackgroundResource(0)
                    viewHolder.arrowView.setImageResource(R.drawable.ic_back_arrow)
                } else {
                    viewHolder.statusView.visibility = View.GONE
                    viewHolder.arrowView.setBackgroundResource(0)
                    viewHolder.arrowView.setImageResource(R.drawable.ic_back_arrow)
                }

                // The listener captures the recording bound at this moment, and the next bind
                // replaces it.
                viewHolder.itemView.setOnClickListener {
                    onRecordingClicked(this@RecordingsAdapter, this, it)
                }
            }
        } else if (viewHolder is FooterHolder) {
            // The footer label matches onFooterClicked: view-all when totalCount exceeds
            // displayLimit, manage otherwise.
            if (totalCount > displayLimit) {
                viewHolder.footerButton.text = context.resources.getString(R.string.view_all)
            } else {
                viewHolder.footerButton.text = context.resources.getString(R.string.manage)
            }
            viewHolder.footerButton.setOnClickListener {
                onFooterClicked(this, it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than footerViewType gets the recording layout.
        return if (viewType == footerViewType) {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_footer_recording, parent, false
            )
            return FooterHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_profile_recording, parent, false
            )
            RecordingHolder(v)
        }
    }

    class RecordingHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.tvTitle)
        var statusView: TextView = view.findViewById(R.id.tvStatus)
        var dateDurationView: TextView = view.findViewById(R.id.tvDateDuration)
        var selectView: ImageView = view.findViewById(R.id.ivSelect)
        val arrowView: ImageView = view.findViewById(R.id.ivArrow)
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val footerButton: Button = view.findViewById(R.id.btnFooter)
    }
}
