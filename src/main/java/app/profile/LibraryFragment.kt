/*
 * Shows a list of lessons and, when a lesson is tapped, opens a MotionLayout panel with that
 * lesson's exercises, bullet points, community text and a start button. Two fields hold the
 * selection: selectLesson rebinds the whole panel through bindLesson, while selectExercise
 * refreshes the bullets, community text and button label without rebuilding the exercise list.
 * Lesson data comes from LessonProgressManager in onStart and from the view model's LiveData, and
 * both paths end in reloadLessons. A transition listener set in onViewCreated restores the
 * background and toolbar when the panel returns to its start, and scrolls the list to the selected
 * lesson when it finishes opening. Starting an exercise launches RecordActivity and then clears
 * the selection.
 */
package app.profile

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLessonsBinding
import app.ui.fadeVisibility
import adapters.BulletPointAdapter
import adapters.LessonAdapter
import adapters.LessonExerciseAdapter
import com.elrerel.R
import com.elrerel.activity.RecordActivity
import com.elrerel.model.record.RecordType
import com.elrerel.model.new_lesson.NewLessonData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.LessonProgressManager
import com.elrerel.view.BulletSpacingDecoration
import com.elrerel.view.ExerciseSpacingDecoration
import com.elrerel.view.SpacingItemDecoration2
import interfaces.DailyExerciseHost
import listeners.ExerciseSelectListener
import viewmodels.SessionListViewModel

/**
 * Interaction model:
 *
 * 1) User taps a lesson (from full-screen lesson list)
 *    -> selectedLessonId is set
 *    -> lesson panel animates to its end state if it is not open yet
 *    -> exercises & bullets for that lesson are bound to UI
 *
 * 2) User taps an exercise inside the lesson panel
 *    -> exerciseIndex is updated
 *    -> ONLY exercise-scoped UI is refreshed:
 *       - bullet points
 *       - community aspect
 *       - CTA text
 *
 * 3) User taps a different lesson
 *    -> lesson-scoped UI is re-bound
 *    -> exerciseIndex moves to the first unlocked, uncompleted exercise
 *
 * 4) User collapses / closes the panel
 *    -> selection is cleared via resetSelection()
 *    -> the host state is updated once the transition reaches its start
 */

/**
 * LibraryFragment acts as a *controller*, not a UI owner.
 *
 * Its responsibility is to:
 * 1) Receive user intent (select lesson, select exercise, start exercise)
 * 2) Decide what changed (lesson vs exercise)
 * 3) Update only the required UI slices
 */

class LibraryFragment : Fragment(), ExerciseSelectListener {
    /**
     * The authoritative UI state:
     * - `selectedLessonId` represents which lesson panel is open
     * - `exerciseIndex` represents which exercise inside that lesson is focused
     *
     * IMPORTANT:
     * These fields are the *source of truth*.
     * All UI updates must derive from them.
     */
    private var selectedLessonId = -1
    /**
     * Used directly as an index into the selected lesson's exerciseDatas, so it must stay in range
     * for that lesson; bindLesson recomputes it and selectExercise sets it from the adapter
     * callback.
     */
    private var exerciseIndex = 0

    /**
     * Scoped to the host activity in onCreate, so it is shared with that activity; it stays null
     * if the fragment had no activity then.
     */
    private var viewModel: SessionListViewModel? = null
    /**
     * Null until onStart or the LiveData observer assigns it; findSelectedIndex returns 0 while it
     * is null.
     */
    private var lessons: List<NewLessonData>? = null

    /**
     * Non-null only between onCreateView and onDestroyView; several helpers use binding!!, so they
     * must not run outside that window.
     */
    private var binding: FragmentLessonsBinding? = null

    /**
     * Cleared in onDestroyView so that a recreated view gets a fresh adapter instead of reusing
     * one tied to the old RecyclerView.
     */
    private var lessonAdapter: LessonAdapter? = null

    /**
     * Looks up the selected lesson and its exercise at exerciseIndex; with no lesson selected (id
     * -1) or no bullets the list stays hidden, otherwise a new BulletPointAdapter is built.
     */
    private fun updateBulletPoints() {
        val lesson = lessons?.find { it.id == selectedLessonId }
        val exercise = lesson?.exerciseDatas?.get(exerciseIndex)
        val bullets = exercise?.bulletPoints

        binding?.bulletPointsRecyclerView?.visibility = View.GONE

        if (bullets.isNullOrEmpty()) {
            binding?.bulletPointsRecyclerView?.visibility = View.GONE
            return
        }

        binding?.bulletPointsRecyclerView?.visibility = View.VISIBLE
        setupBulletList(bullets)
    }

    /**
     * Hidden first so that an early return, such as when no lesson matches selectedLessonId,
     * leaves the text gone; a null community aspect counts as empty.
     */
    private fun updateCommunityAspect() {
        binding?.tvCommunity?.visibility = View.GONE
        val lesson = lessons?.find { it.id == selectedLessonId } ?: return
        val exercise = lesson.exerciseDatas[exerciseIndex]
        val community = exercise.communityAspect ?: ""
        if (community.isEmpty()) {
            binding?.tvCommunity?.visibility = View.GONE
        } else {
            binding?.tvCommunity?.visibility = View.VISIBLE
            // Set without animation, because this also runs on exercise taps, where only instant
            // updates are wanted.
            setAnimatedText(binding!!.tvCommunity, community, false)
        }
    }

    /**
     * Whatever list was assigned to lessons before this call, it ends up holding the manager's
     * current list before the adapter is created or updated.
     */
    private fun reloadLessons() {
        LessonProgressManager.getLessonsList().also { lessons = it }
        setupLessonList()
    }

    /**
     * exerciseIndex is left as it is; the next selectLesson recomputes it in bindLesson. Reaching
     * the start state triggers the progress-0 branch of onTransitionCompleted.
     */
    private fun resetSelection() {
        selectedLessonId = -1
        binding?.motionLayout?.transitionToStart()
    }

    private fun hideShimmer() {
        binding?.shimmerFrameLayout?.stopShimmer()
        binding?.shimmerFrameLayout?.visibility = View.GONE
    }

    /**
     * A new adapter and layout manager are set on every call; the spacing decoration is added only
     * when none exists, so repeated calls do not stack spacing.
     */
    private fun setupBulletList(bulletPoints: Array<String>) {
        activity?.let { activity ->
            binding?.bulletPointsRecyclerView?.setHasFixedSize(true)
            val adapter = BulletPointAdapter(activity, bulletPoints)
            binding?.bulletPointsRecyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding?.bulletPointsRecyclerView?.adapter = adapter

            if (binding?.bulletPointsRecyclerView?.itemDecorationCount == 0) {
                val space = activity.resources.getDimensionPixelSize(R.dimen._7sdp)
                binding?.bulletPointsRecyclerView?.addItemDecoration(BulletSpacingDecoration(space))
            }
        }
    }

    /**
     * Fades the exercise list to transparent over 200 ms and back over another 200 ms (repeatCount
     * 1 with REVERSE). The list is rebuilt in onAnimationRepeat, when it is fully transparent, so
     * the content swap is hidden.
     */
    private fun animateLessonChange(lessonData: NewLessonData) {
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 200
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = 1

        anim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {
                setupExerciseList(lessonData)
            }

            override fun onAnimationEnd(animation: Animation?) {}
        })

        binding?.exerciseRecyclerView?.startAnimation(anim)
    }

    /**
     * isMorphing is true when the panel is already open; in that case the title, exercise list and
     * button label are changed behind fade animations, otherwise they are set at once.
     */
    private fun bindLesson(lessonData: NewLessonData, isMorphing: Boolean) {
        val activity = activity ?: return

        // Animate the Title change
        setAnimatedText(binding!!.tvLessonName, lessonData.title ?: "", isMorphing)

        // Example: exercises [unlocked and completed, unlocked and not completed, locked] give 1;
        // if none match, for instance when all are completed, indexOfFirst returns -1 and the
        // index falls back to 0.
        val firstIncomplete = lessonData.exerciseDatas.indexOfFirst { it.isUnlocked && !it.isCompleted }

        exerciseIndex = if (firstIncomplete == -1) 0 else firstIncomplete

        // Must come after exerciseIndex is set, because both helpers read it.
        updateBulletPoints()
        updateCommunityAspect()

        if (isMorphing) {
            // Only trigger this if the user sees the panel
            animateLessonChange(lessonData)
        } else {
            setupExerciseList(lessonData)
        }

        // Uses the new exerciseIndex, so index 1 produces a label formatted with 2.
        updateStartButton(isMorphing)

        // Listeners are replaced on every bind so that they capture the current lessonData; the
        // exercise index is read at tap time.
        binding?.btnExerciseStart?.setOnClickListener { view ->
            onStartExerciseClick(lessonData, this, activity, view)
        }

        binding?.ivSwipeArrow?.setOnClickListener { view ->
            onCloseClick(this, view)
        }
    }

    /**
     * Reads exerciseIndex when the button is tapped, so an exercise picked after binding is the
     * one started. When the host is not a DailyExerciseHost, that activity is finished after the
     * launch.
     */
    private fun onStartExerciseClick(
        lesson: NewLessonData,
        fragment: LibraryFragment,
        activity: FragmentActivity,
        view: View
    ) {
        val exercise = lesson.exerciseDatas[fragment.exerciseIndex]
        AnalyticsTracker2.trackExerciseStartButtonTapped(exercise.id)
        val intent = Intent(activity, RecordActivity::class.java)
        intent.putExtra(AppKeys.recordTypeExtra, RecordType.EXERCISE)
        intent.putExtra(AppKeys.exerciseIdExtra, exercise.id)
        intent.putExtra(AppKeys.titleExtra, lesson.title)
        intent.putExtra(AppKeys.lessonIdExtra, lesson.id)
        activity.startActivity(intent)
        if (activity !is DailyExerciseHost) {
            activity.finish()
        }
        // Clears the selection and moves the panel back to its start after the launch.
        fragment.resetSelection()
    }

    private fun onCloseClick(fragment: LibraryFragment, view: View) {
        fragment.resetSelection()
    }

    /**
     * Builds a horizontal list from the lesson's exercises and passes the current exerciseIndex to
     * the adapter; the spacing decoration is added once, as in setupBulletList.
     */
    private fun setupExerciseList(lesson: NewLessonData) {
        activity?.let { activity ->
            binding?.exerciseRecyclerView?.setHasFixedSize(true)
            val adapter =
                LessonExerciseAdapter(activity, this, lesson.exerciseDatas, exerciseIndex)
            binding?.exerciseRecyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding?.exerciseRecyclerView?.adapter = adapter

            if (binding?.exerciseRecyclerView?.itemDecorationCount == 0) {
                val space = activity.resources.getDimensionPixelSize(R.dimen._10sdp)
                binding?.exerciseRecyclerView?.addItemDecoration(ExerciseSpacingDecoration(space))
            }
        }
    }

    /**
     * Animates textColor from the current color to transparent and back, 200 ms each way;
     * TextAnimatorListener swaps the text at the repeat point. ArgbEvaluator is needed because
     * ofInt alone would interpolate the packed color integer numerically and produce wrong
     * intermediate colors.
     */
    private fun setAnimatedText(tv: TextView, text: String, animate: Boolean) {
        if (animate) {
            // Only animate while attached; the text is left unchanged otherwise
            activity?.let {
                val colorAnim = ObjectAnimator.ofInt(tv, "textColor", tv.currentTextColor, Color.TRANSPARENT)
                colorAnim.setEvaluator(ArgbEvaluator())
                colorAnim.duration = 200
                colorAnim.repeatCount = 1
                colorAnim.repeatMode = ObjectAnimator.REVERSE
                colorAnim.addListener(TextAnimatorListener(tv, text))
                colorAnim.start()
            }
        } else {
            tv.text = text
        }
    }

    /**
     * Returns without changes when detached, when the activity is finishing, or when no list has
     * been loaded yet.
     */
    private fun setupLessonList() {
        val activity = activity ?: return
        if (activity.isFinishing) return
        val lessonsLocal = lessons ?: return

        // The adapter is created once per view; later reloads hand the new list to the existing
        // adapter.
        if (lessonAdapter == null) {
            val lm = LinearLayoutManager(activity)
            binding?.lessonRecyclerView?.setHasFixedSize(true)
            binding?.lessonRecyclerView?.layoutManager = lm

            if (binding?.lessonRecyclerView?.itemDecorationCount == 0) {
                val space = activity.resources.getDimensionPixelSize(R.dimen._22sdp)
                binding?.lessonRecyclerView?.addItemDecoration(SpacingItemDecoration2(space))
            }

            // The cast requires the host to be an AppCompatActivity; any other host throws here.
            lessonAdapter = LessonAdapter(
                activity as AppCompatActivity,
                this,
                lessonsLocal
            )
            binding?.lessonRecyclerView?.adapter = lessonAdapter
        } else {
            lessonAdapter?.updateLessons(lessonsLocal)
        }
    }

    /**
     * Opens the panel: it sets the panel background and runs the transition to its end state,
     * whose completion scrolls the list to the selected lesson.
     */
    private fun showLessonList() {
        activity?.let {
            if (it is DailyExerciseHost) {
                // Counterpart of the updateToolbar call in onTransitionCompleted, which runs
                // when the panel returns to its start.
                it.updateToolbar(false, false, false, "", true)
            }
            binding?.layoutExercise?.setBackgroundResource(R.drawable.orai_bg)
            binding?.motionLayout?.transitionToEnd()
        }
    }

    /**
     * Sets the text in onAnimationRepeat, the midpoint of a forward-and-reverse color animation,
     * when the text is transparent, so the change is not seen.
     */
    class TextAnimatorListener(
        private val tv: TextView,
        private val targetText: String
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {
            tv.text = targetText
        }
    }

    private fun showShimmer() {
        binding?.shimmerFrameLayout?.visibility = View.VISIBLE
        binding?.shimmerFrameLayout?.startShimmer()
    }

    /**
     * The label is built from a 1-based position: exerciseIndex 0 gives 1.
     */
    private fun updateStartButton(animate: Boolean) {
        activity?.let {
            val text = it.resources.getString(R.string.start_exercise, exerciseIndex + 1)
            setAnimatedText(binding!!.btnExerciseStart, text, animate)
        }
    }

    /**
     * Returns the list position of the selected lesson, -1 when its id is absent (including -1
     * after a reset), and 0 when lessons is still null; the return inside the loop exits the whole
     * function.
     */
    fun findSelectedIndex(): Int {
        return lessons?.let { list ->
            for (i in list.indices) {
                if (list[i].id == selectedLessonId) {
                    return i
                }
            }
            -1 // Not found
        } ?: 0 // Lessons not loaded yet
    }

    /**
     * Unknown ids and lessons without exercises are ignored, which keeps exerciseIndex 0 valid for
     * the lookups in bindLesson.
     */
    override fun selectLesson(lessonId: Int) {
        val lesson = lessons?.find { it.id == lessonId } ?: return
        if (lesson.exerciseDatas.isEmpty()) return

        selectedLessonId = lessonId
        // Only exact progress 1.0 counts as open; a panel in mid-transition, say at 0.5, is bound
        // without animation and sent to its end again.
        val isAlreadyMorphing = binding?.motionLayout?.progress == 1.0f
        bindLesson(lesson, isMorphing = isAlreadyMorphing)

        if (!isAlreadyMorphing) {
            showLessonList()
        } else {
            // When the panel is opening instead, the scroll happens in onTransitionCompleted once
            // the end state is reached.
            binding?.lessonRecyclerView?.layoutManager?.scrollToPosition(findSelectedIndex())
        }
    }

    /**
     * Called by the exercise adapter with the tapped position; the exercise list itself is not
     * rebuilt.
     */
    override fun selectExercise(index: Int) {
        exerciseIndex = index

        // Update the data sub-views without touching the adapter
        updateBulletPoints()
        updateCommunityAspect()

        // Update only the text of the button silently
        updateStartButton(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = activity?.let { ViewModelProvider(it)[SessionListViewModel::class.java] }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned root.
        binding = FragmentLessonsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter makes setupLessonList build a new one for the next view.
        binding = null
        lessonAdapter = null
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            // The flag is cleared as soon as it is read, so the success message shows once, then
            // fades out over 5000 ms; the !! throws if the preference returns null.
            if (AppPreferences.getInstance(it).getBoolean(AppKeys.communityChallengeSuccessKey)!!) {
                AppPreferences.getInstance(it).putBoolean(AppKeys.communityChallengeSuccessKey, false)
                binding?.tvCommunitySuccess?.visibility = View.VISIBLE
                binding?.tvCommunitySuccess?.alpha = 1f
                binding?.tvCommunitySuccess?.let { tvCommunitySuccess -> tvCommunitySuccess.fadeVisibility(visible = false, duration = 5000) }
            } else {
                binding?.tvCommunitySuccess?.visibility = View.GONE
            }
        }
        lessons = LessonProgressManager.getLessonsList()
        // A null list compares false here, so the shimmer is hidden; only a loaded empty list
        // shows it.
        if (lessons?.isEmpty() == true) {
            showShimmer()
        } else {
            hideShimmer()
        }
        reloadLessons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            binding?.motionLayout?.setTransitionListener(object :
                MotionLayout.TransitionListener {
                override fun onTransitionStarted(
                    motionLayout: MotionLayout,
                    startId: Int,
                    endId: Int
                ) {
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {}

                override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                    // Progress 0 means the panel has returned to its start: the background becomes
                    // transparent and a DailyExerciseHost gets the counterpart toolbar update to
                    // the one in showLessonList.
                    if (motionLayout.progress == 0f) {
                        binding?.layoutExercise?.setBackgroundResource(android.R.color.transparent)
                        if (it is DailyExerciseHost) {
                            it.updateToolbar(true, false, true, "", true)
                        }
                    } else {
                        // Any other completion is treated as the open state; the scroll is skipped
                        // when the selected lesson is not in the list.
                        val pos = findSelectedIndex()
                        if (pos != -1) {
                            binding?.lessonRecyclerView?.layoutManager?.scrollToPosition(pos)
                        }
                    }
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {
                }
            })
        }

        // Bound to viewLifecycleOwner, so updates stop after onDestroyView, when binding is null.
        viewModel?.lessonsLiveData?.observe(viewLifecycleOwner) { lessonList ->
            this@LibraryFragment.lessons = lessonList
            hideShimmer()
            reloadLessons()
        }
    }

    /**
     * Returns -1 while no lesson is selected.
     */
    override fun getSelectedLessonId(): Int {
        return selectedLessonId
    }

    /**
     * Creates a fragment with no arguments; all state is set later by user selection.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(): LibraryFragment {
            return LibraryFragment()
        }
    }
}
