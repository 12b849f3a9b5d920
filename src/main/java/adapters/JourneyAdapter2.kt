/*
 * Shows one course journey as a single scrolling list, backed by the `Journey` passed in. Row 0 is
 * a header for the selected unit, followed by one row per unit. If there are next journeys, an
 * "Other courses" title row and those journeys come next. If there are completed journeys, a
 * "Completed courses" title row and those journeys come last. The `is...Position` helpers turn a
 * list position into a row kind. `onBindViewHolder` turns the position back into an index into the
 * matching list. Taps either open other screens or change
 * `journey.userProgress.userJourney.selectedCurrentUnit` in place, then rebind the whole list so
 * the header shows the chosen unit.
 */
package adapters

import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elrerel.R
import com.elrerel.activity.JourneyAssessmentActivity
import com.elrerel.activity.JourneyResultActivity
import com.elrerel.activity.RecordActivity
import com.elrerel.activity.SubscriptionsActivity
import com.elrerel.model.journey.CurrentUnit
import com.elrerel.model.journey.Journey
import com.elrerel.model.journey.NextJourney
import com.elrerel.model.journey.Units
import com.elrerel.model.record.RecordType
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.RoundedCornersTransform
import com.elrerel.utils.SubscriptionManager.SubscriptionState
import com.elrerel.view.ExerciseSpacingDecoration
import com.squareup.picasso.Picasso
import listeners.NextJourneyListener
import listeners.UpgradeListener

/**
 * The `journey` object is read on every count, type and bind call, and `onUnitClick` changes it in
 * place. `completed` switches the header to a short "journey finished" layout. `trialState` and
 * `daysLeft` drive the trial badge and the label and target of the header buttons. `layoutManager`
 * is used only to scroll back to the header after a unit is chosen.
 */
class JourneyAdapter2(
    context: AppCompatActivity,
    private var layoutManager: LinearLayoutManager,
    private val completed: Boolean,
    private var journey: Journey,
    private var trialState: SubscriptionState?,
    private var daysLeft: Int?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every dialog, colour, string and font lookup uses this activity. Click handlers also check
     * at runtime whether it implements `NextJourneyListener` or `UpgradeListener` before calling
     * into it.
     */
    private var activity: AppCompatActivity = context

    /**
     * These view-type ids are only read. `getItemViewType` returns them and `onCreateViewHolder`
     * picks a layout from them, so each of the six must stay distinct.
     */
    private var headerViewType = 0
    private var unitViewType = 1
    private var otherCoursesViewType = 2
    private var completedFooterViewType = 3
    private var nextJourneyViewType = 4
    private var completedJourneyViewType = 5

    /**
     * The header reuses the same views for both modes, so `bindHeader` sets one of these two fonts
     * on every bind. Otherwise a recycled header would keep the font from its last mode.
     */
    private var boldFont: Typeface? = ResourcesCompat.getFont(context, R.font.lato_bold)
    private var regularFont: Typeface? = ResourcesCompat.getFont(activity, R.font.lato)

    private fun isHeaderPosition(position: Int): Boolean {
        return position == 0
    }

    private fun isOtherCoursesFooterPosition(position: Int): Boolean {
        // The title row sits at units + 1. With 3 units it is position 4. It exists only when
        // there is at least one next journey.
        var otherCoursesPosition = false
        // the 'Other courses' footer directly follows the header and the units
        val nextJourneySlots = journey.userProgress?.nextJourneys?.size ?: 0
        if (nextJourneySlots > 0) {
            val journeySlots = journey.currentJourney?.units?.size ?: 0
            if (position == (journeySlots + 1)) {
                otherCoursesPosition = true
            }
        }

        return otherCoursesPosition
    }

    private fun isNextJourneyPosition(position: Int): Boolean {
        var nextJourneyPosition = false
        val nextJourneySlots = journey.userProgress?.nextJourneys?.size ?: 0
        if (nextJourneySlots > 0) {
            val journeySlots = journey.currentJourney?.units?.size ?: 0
            // Next journeys take the positions after the title row. With 3 units and 2 next
            // journeys they are positions 5 and 6.
            if (position > journeySlots + 1 && position <= (journeySlots  + 1 + nextJourneySlots)) {
                nextJourneyPosition = true
            }
        }

        return nextJourneyPosition
    }

    private fun isCompletedFooterPosition(position: Int): Boolean {
        var completedFooterPosition = false

        // Header + more journeys + footer the position should match the size of
        // journeys + completed footer (an empty item that displays the Completed Courses title)
        val completedJourneySlots = journey.userProgress?.completedJourneys?.size ?: 0
        if (completedJourneySlots > 0) {
            // The next-journey block counts as its journeys plus one title row, or zero when it is
            // empty. Hence the increment only when there are next journeys.
            var nextJourneySlots = (journey.userProgress?.nextJourneys?.size ?: 0)
            if (nextJourneySlots > 0) {
                nextJourneySlots++
            }
            val journeySlots = journey.currentJourney?.units?.size ?: 0
            val headerSlot = 1
            // With 3 units and 2 next journeys, the completed title row is at 3 + 1 + 3 = 7. With
            // no next journeys it follows the units directly, at 4.
            if (position == journeySlots + headerSlot + nextJourneySlots) {
                completedFooterPosition = true
            }
        }

        return completedFooterPosition
    }

    private fun isCompletedJourneyPosition(position: Int): Boolean {
        var completedPosition = false

        // the footer displayed before completed journeys
        // displays the Completed Courses title and an empty item is used for the footer
        // which size is dynamic, be cautious when checking for a position on these elements
        val completedJourneySlots = journey.userProgress?.completedJourneys?.size ?: 0
        if (completedJourneySlots > 0) {

            // since the more journeys footer element is an empty item here
            // we need to determine the size of it using the number of more journeys
            var nextJourneySlots = journey.userProgress?.nextJourneys?.size ?: 0
            if (nextJourneySlots > 0) {
                // +1 because there should always be a 'More NextJourneys' item
                nextJourneySlots++
            }
            val journeySlots = journey.currentJourney?.units?.size ?: 0
            val headerSlot = 1

            // +1 is for the 'Completed Courses' item
            if (position > (journeySlots + headerSlot + nextJourneySlots) &&
                position <= (journeySlots + headerSlot + nextJourneySlots + 1 + completedJourneySlots)
            ) {
                completedPosition = true
            }
        }

        return completedPosition
    }

    override fun getItemCount(): Int {
        // +1 is for the header view
        // +1 if we have NextJourneys, for the more nextjourneys footer
        // +1 if we have CompletedJourneys, for the Completed journeys footer

        var nextJourneyItems = (journey.userProgress?.nextJourneys?.size ?: 0)
        if (nextJourneyItems > 0) {
            nextJourneyItems++
        }

        var completedJourneyItems = journey.userProgress?.completedJourneys?.size ?: 0
        if (completedJourneyItems > 0) {
            completedJourneyItems++
        }

        val journeySlots = journey.currentJourney?.units?.size ?: 0

        return journeySlots +
                nextJourneyItems +
                completedJourneyItems +
                1
    }

    /**
     * Checks run in a fixed order: header, other-courses title, next journey, completed title,
     * completed journey. Any position left over is a unit, which covers positions 1..units.
     * Because of this fallback, a new row kind must get its own check here, or it would be bound
     * as a unit.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position))
            headerViewType
        else
            if (isOtherCoursesFooterPosition(position)){
                otherCoursesViewType
            } else if (isNextJourneyPosition(position)){
                nextJourneyViewType
            } else if (isCompletedFooterPosition(position)){
                completedFooterViewType
            } else if (isCompletedJourneyPosition(position)) {
                completedJourneyViewType
            } else {
                unitViewType
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates with `attachToRoot = false`, as `RecyclerView` attaches the row
        // itself. The two title rows share one footer layout, and both journey kinds share one
        // card layout.
        if (viewType == headerViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_header_journey, parent, false
            )
            return HeaderViewHolder(
                view
            )
        } else if (viewType == otherCoursesViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_footer_journey,
                parent,
                false
            )
            return OtherCoursesViewHolder(view)

        } else if (viewType == nextJourneyViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_next_journey,
                parent,
                false
            )
            return NextJourneyViewHolder(view)

        } else if (viewType == completedFooterViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_footer_journey,
                    parent,
                    false
            )
            return CompletedCoursesViewHolder(view)

        } else if (viewType == completedJourneyViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_next_journey,
                    parent,
                    false
            )
            return CompletedJourneyViewHolder(view)

        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_journey, parent, false
            )
            return UnitViewHolder(
                view
            )
        }
    }

    /**
     * Dispatch goes by holder class rather than by view type. Each journey branch subtracts the
     * rows above its group to get an index into its own list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UnitViewHolder) {
            bindUnit(holder, position)
        } else if (holder is OtherCoursesViewHolder) {
            holder.titleView.text = activity.resources.getString(R.string.other_courses)

        } else if (holder is CompletedCoursesViewHolder) {
            holder.titleView.text = activity.resources.getString(R.string.completed_courses)

        } else if (holder is HeaderViewHolder) {
            bindHeader(holder, position)
        } else if (holder is NextJourneyViewHolder) {
            val journeySlots = journey.currentJourney?.units?.size ?: 0
            // Subtracting the header, the units and the title row turns the position into a list
            // index. With 3 units, position 5 gives 5 - 3 - 2 = 0.
            bindNextJourney(holder, position - journeySlots - 2)
        } else if (holder is CompletedJourneyViewHolder) {
            var nextJourneysShift = journey.userProgress?.nextJourneys?.size ?: 0
            if (nextJourneysShift > 0) {
                nextJourneysShift++
            }
            val journeySlots = journey.currentJourney?.units?.size ?: 0
            // The whole next-journey block is skipped as well. With 3 units and 2 next journeys,
            // position 8 gives 8 - 3 - 2 - 3 = 0.
            bindCompletedJourney(holder, position - journeySlots - 2 - nextJourneysShift)
        }
    }

    private fun bindNextJourney(holder: NextJourneyViewHolder, position: Int) {
        // `get` throws if the index is outside `nextJourneys`. This relies on the position maths
        // above matching `getItemCount`.
        val nextJourney = journey.userProgress?.nextJourneys?.get(position)
        // An empty image URL is replaced by the app-name string, so Picasso is never handed a null
        // or empty path. Until a load succeeds, the placeholder shows.
        val image =
            if (nextJourney?.image.isNullOrEmpty()) activity.resources.getString(R.string.app_name)
            else (nextJourney?.image)

        Picasso.get()
            .load(image)
            .placeholder(R.drawable.exercise_placeholder)
            .transform(RoundedCornersTransform(10, 10))
            .into(holder.imageView)


        val completed = nextJourney?.progress?.completed ?: 0
        val total = nextJourney?.progress?.total ?: 0
        // Integer percent from the journey's progress. For example, 3 of 4 gives 75. A total of 0
        // gives 0 instead of dividing by zero.
        val percent = if (total > 0) (completed * 100) / total else 0

        holder.progressBar.progress = percent
        holder.progressBar.visibility = View.VISIBLE

        holder.imageView.setOnClickListener { onNextJourneyClick(nextJourney, it) }
    }

    /**
     * The journey id goes through `toInt` and is passed to the hosting activity, which loads that
     * journey. Nothing loads if the id is null or the activity is not a `NextJourneyListener`. The
     * analytics event and the full rebind happen in every case.
     */
    private fun onNextJourneyClick(nextJourney: NextJourney?, it: View?) {
        if (nextJourney != null) {
            val journeyId = nextJourney.id?.toInt()
            journeyId?.let {
                if (activity is NextJourneyListener) {
                    (activity as NextJourneyListener).loadJourney(journeyId, true)
                }
            }
        }
        AnalyticsTracker2.trackCourseJourneyOtherCourseTapped()
        notifyDataSetChanged()
    }

    /**
     * Completed journeys reuse the next-journey card without a progress bar. The index comes from
     * `onBindViewHolder` and must be within `completedJourneys`.
     */
    private fun bindCompletedJourney(holder: CompletedJourneyViewHolder, position: Int) {
        val completedJourney = journey.userProgress?.completedJourneys?.get(position)
        val image =
            if (completedJourney?.image.isNullOrEmpty()) activity.resources.getString(R.string.app_name)
            else (completedJourney?.image)

        Picasso.get()
                .load(image)
                .placeholder(R.drawable.exercise_placeholder)
                .transform(RoundedCornersTransform(10, 10))
                .into(holder.imageView)

        holder.imageView.setOnClickListener { onCompletedJourneyClick(completedJourney, it) }
    }

    /**
     * Same flow as `onNextJourneyClick`, minus the analytics event. The completed journey is
     * reopened through the listener, and the list is always rebound.
     */
    private fun onCompletedJourneyClick(completedJourney: NextJourney?, it: View?) {
        if (completedJourney != null) {
            val journeyId = completedJourney.id?.toInt()
            journeyId?.let {
                if (activity is NextJourneyListener) {
                    (activity as NextJourneyListener).loadJourney(journeyId, true)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Position 1 is the first unit, so the unit index is position - 1. The "selected" unit is the
     * one the user picked via `onUnitClick` (`selectedCurrentUnit`). When nothing is picked, it
     * falls back to the user's `currentUnit`.
     */
    private fun bindUnit(holder: UnitViewHolder, position: Int) {
        val userJourney = journey.userProgress?.userJourney
        val selectedUnit = userJourney?.selectedCurrentUnit ?: userJourney?.currentUnit

        val units = journey.currentJourney?.units

        val unit: Units? = units?.get(position - 1)

        unit?.let {
            // The unit just above this one, or null for the first unit. It is used to treat a unit
            // that directly follows a completed one as open.
            val previousUnit: Units? =
                if (position != 1) journey.currentJourney?.units?.get(position - 2) else null

            holder.titleView.text = unit.title

            // The connector line is hidden only on the last unit. Example: with 5 units, the row
            // at position 5.
            if (journey.currentJourney?.units?.size == position) {
                holder.lineView.visibility = View.INVISIBLE
            } else {
                holder.lineView.visibility = View.VISIBLE
            }

            val completedUnits = journey.userProgress?.userJourney?.completedUnits
            holder.doneView.visibility =
                if (completedUnits?.contains(unit.id) == true) View.VISIBLE else View.GONE

            // Full opacity for the selected unit. 0.3 for completed units and for units right
            // after a completed one. Any other unit is drawn at 1.
            if (selectedUnit?.id == unit.id) {
                holder.itemView.alpha = 1F
            } else if (completedUnits?.contains(unit.id) == true) {
                holder.itemView.alpha = 0.3F
            } else if (previousUnit != null &&
                journey.userProgress?.userJourney?.completedUnits?.contains(previousUnit.id)
                    ?: false
            ) {
                holder.itemView.alpha = 0.3F
            } else {
                holder.itemView.alpha = 1F
            }

            // a unit is unlocked when it is completed, current, or follows a completed unit
            if (completedUnits?.contains(unit.id) == true ||
                selectedUnit?.id == unit.id ||
                (previousUnit != null && journey.userProgress?.userJourney?.completedUnits?.contains(
                    previousUnit.id
                ) == true)
            ) {
                holder.lineView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBabyBlue))
                holder.titleView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorOraiDarkText
                    )
                )
                val image =
                    if (unit.image.isNullOrEmpty()) activity.resources.getString(R.string.app_name)
                    else (unit.image)
                Picasso.get()
                    .load(image)
                    .placeholder(R.color.colorPlatinum)
                    .into(holder.lessonView)
                holder.backgroundView.visibility = View.VISIBLE
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.colorDarkGray))
                holder.lineView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorDarkGray))
                holder.lessonView.setImageResource(R.drawable.ic_day_locked)
                holder.backgroundView.visibility = View.GONE
            }

            // The listener captures this bind's `unit` and `selectedUnit`. A rebind replaces it
            // once the selection changes.
            holder.itemView.setOnClickListener {
                onUnitClick(unit, selectedUnit, it)
            }
        }

    }

    /**
     * In completed mode the unit controls are hidden, and fixed finished-journey texts and art are
     * shown. Otherwise the controls the completed mode hides are made visible again and the active
     * styling is restored, before `bindHeaderDetails` fills in the selected unit.
     */
    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        if (completed) {
            holder.headerTitleView.visibility = View.GONE
            holder.exerciseRecyclerView.visibility = View.GONE
            holder.goButton.visibility = View.GONE
            holder.lessonView.visibility = View.GONE
            holder.lessonBackgroundView.visibility = View.GONE
            holder.resultButton.visibility = View.GONE
            holder.doneView.visibility = View.GONE

            holder.dayTitleView.text = activity.resources.getString(R.string.completed_journey_title)
            holder.daySubtitleView.text = activity.resources.getString(R.string.completed_journey_subtitle)

            holder.daySubtitleView.setTextColor(ContextCompat.getColor(activity, R.color.colorDarkGray))
            holder.daySubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimensionPixelSize(R.dimen._15ssp).toFloat())
            holder.dayTitleView.setTextColor(ContextCompat.getColor(activity, R.color.colorOraiDarkText))
            holder.dayTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimensionPixelSize(R.dimen._19ssp).toFloat())
            holder.dayTitleView.typeface = boldFont

            holder.backgroundView.setImageResource(R.drawable.ic_completed_journey)
        } else {
            holder.headerTitleView.visibility = View.VISIBLE
            holder.lessonView.visibility = View.VISIBLE
            holder.lessonBackgroundView.visibility = View.VISIBLE

            holder.dayTitleView.typeface = regularFont
            holder.dayTitleView.setTextColor(ContextCompat.getColor(activity, R.color.colorManatee))
            holder.dayTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimensionPixelSize(R.dimen._15ssp).toFloat())
            holder.daySubtitleView.setTextColor(ContextCompat.getColor(activity, R.color.colorOraiDarkText))
            holder.daySubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimensionPixelSize(R.dimen._19ssp).toFloat())

            bindHeaderDetails(holder, position)
        }

    }

    private fun bindHeaderDetails(holder: HeaderViewHolder, position: Int) {
        // The badge is green during a free trial and red once it has ended, both showing
        // `daysLeft`. It is hidden for Pro and Enterprise. For any other state, including null,
        // its visibility is left as it was. Tapping it always asks the activity for the
        // subscription dialog.
        if (trialState == SubscriptionState.FreeTrial) {
            holder.daysLeftView.backgroundTintList =
                ContextCompat.getColorStateList(activity, R.color.colorUFOGreen)
            holder.daysLeftView.text = activity.resources.getString(R.string.days_left, daysLeft)
            holder.daysLeftView.visibility = View.VISIBLE

        } else if (trialState == SubscriptionState.FreeTrialEnded) {
            holder.daysLeftView.backgroundTintList =
                ContextCompat.getColorStateList(activity, R.color.colorRadicalRed)
            holder.daysLeftView.text = activity.resources.getString(R.string.days_left, daysLeft)
            holder.daysLeftView.visibility = View.VISIBLE
        } else if (trialState == SubscriptionState.Pro || trialState == SubscriptionState.Enterprise) {
            holder.daysLeftView.visibility = View.GONE
        }

        holder.daysLeftView.setOnClickListener { onUpgradeClick(it) }


        // The header shows the unit picked through `onUnitClick` if there is one, otherwise the
        // user's current unit. `unit` is the matching entry in the journey's unit list, looked up
        // by id.
        val selectedUnit = journey.userProgress?.userJourney?.selectedCurrentUnit
            ?: journey.userProgress?.userJourney?.currentUnit

        val units = journey.currentJourney?.units
        val unit: Units? = units?.firstOrNull { it.id == selectedUnit?.id }

        holder.headerTitleView.text = journey.currentJourney?.title

        var index: Int? = null

        // `index` is the 1-based place of the selected unit. Example: the third of 8 units gives
        // 3, shown as part 3 of 8. If the id is not in the list, -1 + 1 gives 0. It stays null
        // when no unit is selected, and then the title and subtitle come from `unit` instead.
        if (selectedUnit != null) {
            index = units?.indexOfFirst { selectedUnit.id == it.id } ?: position
            index = index.plus(1)
        }

        if (index != null) {
            holder.dayTitleView.text =
                activity.resources.getString(R.string.part_journey, index, units?.size)
            holder.daySubtitleView.text = unit?.title
        } else {
            holder.dayTitleView.text = unit?.title
            holder.daySubtitleView.text = unit?.subtitle
        }

        val image =
            if (unit?.image.isNullOrEmpty()) activity.resources.getString(R.string.app_name)
            else (unit?.image)

        val backgroundCourseImage =
            if (journey.currentJourney?.backgroundCourseImage.isNullOrEmpty()) {
                activity.resources.getString(R.string.app_name)
            } else {
                journey.currentJourney?.backgroundCourseImage
            }

        Picasso.get()
            .load(backgroundCourseImage)
            .into(holder.backgroundView)
        Picasso.get()
            .load(image)
            .placeholder(R.color.colorPlatinum)
            .into(holder.lessonView)

        // Set Exercise Adapter
        if (unit?.exercises?.size == 0) {
            holder.exerciseRecyclerView.visibility = View.GONE
        } else {
            val allExercisesIDs = unit?.exercises?.mapNotNull { it.id }?.toCollection(ArrayList())

            var exercisesAdapter: RecyclerView.Adapter<*>

            var exerciseLayoutManager: RecyclerView.LayoutManager? = null

            // When every exercise of the selected unit is done, a one-row list with the tap hint
            // is shown. Otherwise a two-row grid shows the completed exercises. A completed unit
            // picked in `onUnitClick` always takes the first branch, because all of its exercise
            // ids are marked done.
            if (selectedUnit?.exercisesCompleted?.size == unit?.exercises?.size) {
                // all exercises done: single horizontal row
                holder.tapHintView.visibility = View.VISIBLE

                exerciseLayoutManager = LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                exercisesAdapter = JourneyExerciseAdapter(activity, unit, allExercisesIDs)

                // The holder is reused across binds. Adding the spacing only when no decoration
                // exists stops the gaps from stacking on each rebind.
                if (holder.exerciseRecyclerView.itemDecorationCount == 0) {
                    val horizontalSpacing =
                        activity.resources.getDimensionPixelSize(R.dimen._10sdp)
                    holder.exerciseRecyclerView.addItemDecoration(
                        ExerciseSpacingDecoration(horizontalSpacing)
                    )
                }

            } else {
                // exercises left: two-row horizontal grid
                holder.tapHintView.visibility = View.GONE

                exerciseLayoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)

                exercisesAdapter = JourneyAdapter(
                    activity,
                    items = allExercisesIDs,
                    completedItems = selectedUnit?.exercisesCompleted,
                    animateProgress = false,
                    selectedItem = null,
                    checkLayoutId = R.layout.item_exercise_journey,
                    journeyLayoutId = R.layout.item_exercise_journey_title
                )

                // The grid mode drops the spacing added by the one-row mode, so a recycled header
                // does not keep it.
                if (holder.exerciseRecyclerView.itemDecorationCount > 0) {
                    holder.exerciseRecyclerView.removeItemDecorationAt(0)
                }
            }

            // `setHasFixedSize` tells the strip that adapter changes do not alter its own size.
            holder.exerciseRecyclerView.setHasFixedSize(true)
            holder.exerciseRecyclerView.layoutManager = exerciseLayoutManager
            holder.exerciseRecyclerView.adapter = exercisesAdapter

            holder.exerciseRecyclerView.visibility = View.VISIBLE
        }

        // Button choice: trial states always show a subscribe-style go button. A fully done unit
        // shows the result button and the done mark. Anything else shows a go button whose label
        // depends on progress.
        if (trialState == SubscriptionState.FreeTrialAvailable) {
            holder.goButton.text = activity.resources.getString(R.string.start_free_trial)
            holder.goButton.visibility = View.VISIBLE
            holder.resultButton.visibility = View.GONE
            holder.doneView.visibility = View.INVISIBLE

        } else if (trialState == SubscriptionState.FreeTrialEnded) {
            holder.goButton.text = activity.resources.getString(R.string.subscribe_continue)
            holder.goButton.visibility = View.VISIBLE
            holder.resultButton.visibility = View.GONE
            holder.doneView.visibility = View.INVISIBLE

        } else if (selectedUnit?.exercisesCompleted?.size == unit?.exercises?.size) {
            holder.goButton.visibility = View.GONE
            holder.resultButton.visibility = View.VISIBLE
            holder.doneView.visibility = View.VISIBLE
        } else {
            // The first exercise not yet completed decides the label. Example: exercises 1 and 2
            // done out of 4 gives exerciseIndex 2, labelled as exercise 3.
            val exercise =
                unit?.exercises?.firstOrNull {
                    selectedUnit?.exercisesCompleted?.contains(it.id) == false
                }
            val exerciseIndex = unit?.exercises?.indexOfFirst { it.id == exercise?.id }

            // The last unit of the journey always gets the challenge label. That check comes
            // before "start lesson" and "continue".
            if (index == units?.size) {
                holder.goButton.text = activity.resources.getString(R.string.start_challenge)
            } else if (selectedUnit?.exercisesCompleted?.isEmpty() == true) {
                holder.goButton.text = activity.resources.getString(R.string.start_lesson)
            } else {
                if (exerciseIndex == null) {
                    holder.goButton.text = activity.resources.getString(R.string.continue_btn)
                } else {
                    holder.goButton.text = activity.resources.getString(
                        R.string.start_exercise, exerciseIndex + 1
                    )
                }
            }
            holder.goButton.visibility = View.VISIBLE
            holder.resultButton.visibility = View.GONE
            holder.doneView.visibility = View.INVISIBLE
        }

        // Both listeners capture this bind's unit and index. The go button either opens
        // subscriptions or starts an exercise, depending on `trialState` when tapped.
        holder.goButton.setOnClickListener { onStartClick(selectedUnit, unit, it) }
        holder.resultButton.setOnClickListener { onResultButtonClick(unit, index, it) }
    }

    private fun onResultButtonClick(unit: Units?, index: Int?, it: View?) {
        openUnitResult(unit, index)
    }

    /**
     * Units whose type matches the assessment key, ignoring case, open the assessment screen. All
     * others, including a null unit, open the result screen. Both receive the unit, the course
     * background image and the 1-based `index`.
     */
    private fun openUnitResult(unit: Units?, index: Int?) {
        var intent = if (unit != null && unit.type.equals(AppKeys.assessmentKey, true))
        {
            Intent(activity, JourneyAssessmentActivity::class.java)
        }
        else
        {
            Intent(activity, JourneyResultActivity::class.java)
        }
        intent.putExtra(AppKeys.unitsKey, unit)
        intent.putExtra(AppKeys.bgImageKey, journey.currentJourney?.backgroundCourseImage)
        intent.putExtra(AppKeys.positionExtra, index)
        activity.startActivity(intent)
    }

    /**
     * Free-trial-available and ended states go to the subscriptions screen instead of starting an
     * exercise. The analytics event is sent only when an exercise is attempted.
     */
    private fun onStartClick(selectedUnit: CurrentUnit?, unit: Units?, it: View?) {
        if (trialState == SubscriptionState.FreeTrialAvailable || trialState == SubscriptionState.FreeTrialEnded) {
            openSubscriptions()
        } else {
            AnalyticsTracker2.trackCourseJourneyActiveDayButtonTapped()
            openExercise(selectedUnit, unit)
        }
    }

    private fun onUpgradeClick(it: View?) {
        if (activity is UpgradeListener) {
            (activity as UpgradeListener).showSubscriptionDialog()
        }
    }

    /**
     * Starts recording the first exercise not in the unit's completed list. If every exercise is
     * done, or `selectedUnit` or its completed list is null, the check never matches and nothing
     * starts.
     */
    private fun openExercise(selectedUnit: CurrentUnit?, unit: Units?) {
        val currentExercise = unit?.exercises?.firstOrNull {
            selectedUnit?.exercisesCompleted?.contains(it.id) == false
        }

        if (currentExercise != null) {
            val intent = Intent(activity, RecordActivity::class.java)
            intent.putExtra(AppKeys.exerciseIdExtra, currentExercise.id)
            intent.putExtra(AppKeys.titleExtra, unit?.title)
            intent.putExtra(AppKeys.lessonIdExtra, unit?.id)
            intent.putExtra(AppKeys.recordTypeExtra, RecordType.JOURNEY_EXERCISE)
            activity.startActivity(intent)
        }
    }

    private fun openSubscriptions(){
        val intent = Intent(activity, SubscriptionsActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Trial states route every unit tap to subscriptions. Otherwise, with no picked unit, tapping
     * the current unit starts its next exercise. Tapping a completed unit selects it in the
     * header. Tapping the current unit while another is picked returns the header to it. Tapping
     * any other unit that is not already selected only sends the "locked day" analytics event.
     */
    private fun onUnitClick(unit: Units, selectedUnit: CurrentUnit?, it: View) {
        if (trialState == SubscriptionState.FreeTrialAvailable || trialState == SubscriptionState.FreeTrialEnded) {
            AnalyticsTracker2.trackJourneyScreenSubscribeButtonTapped()
            openSubscriptions()
        } else {
            if (journey.userProgress?.userJourney?.selectedCurrentUnit == null && journey.userProgress?.userJourney?.currentUnit?.id == unit.id) {
                // The unit to run is looked up by the selected unit's id, which here equals the
                // tapped unit's id.
                val currentUnit = journey.currentJourney?.units?.firstOrNull {
                    it.id == selectedUnit?.id
                }
                openExercise(selectedUnit, currentUnit)
            } else if (journey.userProgress?.userJourney?.completedUnits?.contains(unit.id) == true) {
                val exercises = unit.exercises
                if (exercises != null) {
                    // All of the completed unit's exercise ids are marked done on a new
                    // `CurrentUnit`. This makes the header show the finished view with the result
                    // button for it.
                    val completedExercises = ArrayList<Int>()
                    completedExercises.addAll(exercises.mapNotNull { it.id }.toCollection(ArrayList()))

                    val cu = CurrentUnit()
                    cu.id = unit.id
                    cu.exercisesCompleted = completedExercises

                    // This writes into the shared `journey` model. Every later count and bind sees
                    // the new selection. The full rebind and the scroll to position 0 bring the
                    // header back into view.
                    journey.userProgress?.userJourney?.selectedCurrentUnit = cu

                    notifyDataSetChanged()
                    layoutManager.scrollToPosition(0)
                }
                AnalyticsTracker2.trackCourseJourneyPrevDayTapped(unit.title)
            } else if (journey.userProgress?.userJourney?.currentUnit?.id == unit.id) {
                // Clearing the picked unit makes the header and the unit rows fall back to
                // `currentUnit` on the next bind.
                journey.userProgress?.userJourney?.selectedCurrentUnit = null
                notifyDataSetChanged()
                layoutManager.scrollToPosition(0)
            } else if (selectedUnit?.id != unit.id) {
                AnalyticsTracker2.trackCourseJourneyLockDayTapped(unit.title)
            }
        }
    }

    /**
     * These views are looked up once when the holder is created and reused for every unit row it
     * binds.
     */
    class UnitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lessonView: ImageView = itemView.findViewById(R.id.ivLesson)
        val backgroundView: ImageView = itemView.findViewById(R.id.ivBg)
        val doneView: ImageView = itemView.findViewById(R.id.ivDone)
        val lineView: View = itemView.findViewById(R.id.vLine)
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    }

    class CompletedCoursesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.tvCourseJourney)
    }

    class OtherCoursesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.tvCourseJourney)
    }

    /**
     * Used for both next-journey and completed-journey cards. Only this holder binds the progress
     * bar.
     */
    class NextJourneyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.ivNextJourney)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    class CompletedJourneyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.ivNextJourney)
    }

    /**
     * The header has two modes. Each bind must set the visibility of every view the other mode
     * changes, because the same holder can be rebound with different data.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val backgroundView: ImageView = itemView.findViewById(R.id.ivBackground)
        val daysLeftView: TextView = itemView.findViewById(R.id.tvFTDaysLeft)
        val headerTitleView: TextView = itemView.findViewById(R.id.tvTitle)
        val dayTitleView: TextView = itemView.findViewById(R.id.tvDayTitle)
        val daySubtitleView: TextView = itemView.findViewById(R.id.tvDaySubtitle)
        val tapHintView: TextView = itemView.findViewById(R.id.tvTapOnExercise)
        val lessonView: ImageView = itemView.findViewById(R.id.ivLesson)
        val lessonBackgroundView: ImageView = itemView.findViewById(R.id.ivBgLesson)
        val doneView: ImageView = itemView.findViewById(R.id.ivDone)
        val exerciseRecyclerView: RecyclerView = itemView.findViewById(R.id.exerciseRecyclerView)
        val goButton: Button = itemView.findViewById(R.id.btnGo)
        val resultButton: Button = itemView.findViewById(R.id.btnResult)
    }
}
