/*
 * Turns a stream of `MotionEvent`s into tap, scroll, pointer-down and pointer-up callbacks for
 * subclasses. `onTouchEvent` routes each masked action to a handler. `ACTION_DOWN` resets all the
 * state, and events that arrive before any down are ignored because the pointer maps are still
 * null. Moves add up the distance travelled by all pointers: passing `MIN_DISTANCE` rules out a
 * tap, and each time `MAX_DISTANCE` is reached a scroll is reported and the sum starts again from
 * zero. On up or cancel, the gesture is reported as a tap at the down positions if it never left
 * tap range, or otherwise as a final scroll.
 */
package app.window

import display.ScaleFactor
import android.view.MotionEvent
import gesture.PointerPosition
import gesture.PointerSnapshot
import kotlin.math.abs
import kotlin.math.hypot

abstract class TouchTracker {
    companion object {
        /**
         * Both thresholds are fractions of `ScaleFactor.value()`, 3% and 7%. For example, a value
         * of 1000 gives 30 and 70.
         */
        val MIN_DISTANCE = ScaleFactor.value() * .03f
        val MAX_DISTANCE = ScaleFactor.value() * .07f
    }

    data class FloatPoint(var x: Float, var y: Float)

    /**
     * Keyed by pointer id. `activePointers` keeps where each pointer went down, and
     * `lastPositions` keeps where each pointer was last seen during moves.
     */
    var activePointers: HashMap<Int, FloatPoint>? = null
    var lastPositions: HashMap<Int, FloatPoint>? = null
    /**
     * The summed movement of all pointers since the down or since the last scroll report.
     */
    var accumulatedDistance = 0f
    // Stays true until the pointers have travelled MIN_DISTANCE; a gesture that ends in this state is a tap
    var isTapCandidate = false
    /**
     * Raw minus local coordinates of the first pointer, set at `ACTION_DOWN` and added to every
     * snapshot so that snapshots are in raw screen coordinates. The offset stays fixed for the
     * whole gesture.
     */
    var offsetX = 0f
    var offsetY = 0f

    private fun pointerIndices(motionEvent: MotionEvent) =
        0 until motionEvent.pointerCount

    private fun distance(p1: FloatPoint, p2: FloatPoint): Float =
        hypot(
            abs(p2.x - p1.x),
            abs(p2.y - p1.y)
        ).toFloat()

    /**
     * Snapshots every pointer of the current event, shifted by the offset and cut to Int by
     * truncation.
     */
    private fun snapshotPointers(motionEvent: MotionEvent): List<PointerPosition> =
        pointerIndices(motionEvent).map { i ->
            PointerPosition(
                (motionEvent.getX(i) + offsetX).toInt(),
                (motionEvent.getY(i) + offsetY).toInt(),
                motionEvent.getPointerId(i)
            )
        }

    /**
     * Entries with a null position are skipped.
     */
    private fun snapshotPositions(positions: Map<Int, FloatPoint?>): List<PointerPosition> =
        positions.toList().mapNotNull { (id, pos) ->
            pos?.let {
                PointerPosition(
                    (pos.x + offsetX).toInt(),
                    (pos.y + offsetY).toInt(),
                    id
                )
            }
        }

    private fun handleDown(motionEvent: MotionEvent) {
        val pointerId = motionEvent.getPointerId(0)
        val x = motionEvent.getX(0)
        val y = motionEvent.getY(0)

        offsetX = motionEvent.rawX - x
        offsetY = motionEvent.rawY - y

        activePointers = HashMap<Int, FloatPoint>().apply {
            put(pointerId, FloatPoint(x, y))
        }

        lastPositions = HashMap<Int, FloatPoint>().apply {
            put(pointerId, FloatPoint(x, y))
        }

        accumulatedDistance = 0f
        isTapCandidate = true
    }

    private fun handlePointerDown(motionEvent: MotionEvent) {
        val activePointers = this.activePointers ?: return
        val lastPositions = this.lastPositions ?: return

        val index = motionEvent.pointerCount - 1
        val pointerId = motionEvent.getPointerId(index)
        val point = FloatPoint(motionEvent.getX(index), motionEvent.getY(index))

        // Both maps first get the same point object. `handleMove` later replaces `lastPositions`
        // entries with new objects rather than changing them, so `activePointers` keeps the down
        // position.
        activePointers[pointerId] = point
        lastPositions[pointerId] = point

        onPointerDown(PointerSnapshot(snapshotPointers(motionEvent)))
    }

    private fun handleMove(motionEvent: MotionEvent) {
        for (i in pointerIndices(motionEvent)) {
            val activePointers = this.activePointers ?: return
            val lastPositions = this.lastPositions ?: return

            val pointerId = motionEvent.getPointerId(i)
            val pointerCoordinate = FloatPoint(motionEvent.getX(i), motionEvent.getY(i))

            // A pointer id with no recorded last position adds no distance on this event, but it
            // is recorded below, so it counts from the next move on.
            lastPositions[pointerId]?.let {
                accumulatedDistance += distance(it, pointerCoordinate)
            }

            if (isTapCandidate && accumulatedDistance >= MIN_DISTANCE)
                isTapCandidate = false

            // With `MAX_DISTANCE` 70 and 25 units per event, the third event reaches 75, reports a
            // scroll and resets the sum to 0. The reset does not bring back tap candidacy.
            if (accumulatedDistance >= MAX_DISTANCE) {
                accumulatedDistance = 0f
                onScroll(PointerSnapshot(snapshotPointers(motionEvent)))
            }

            lastPositions[pointerId] = pointerCoordinate
        }
    }

    /**
     * The lifted pointer stays in both maps, so a final tap still reports its down position.
     */
    private fun handlePointerUp(motionEvent: MotionEvent) {
        onPointerUp(PointerSnapshot(snapshotPointers(motionEvent)))
    }

    private fun finishGesture(motionEvent: MotionEvent) {
        val activePointers = this.activePointers ?: return

        // `ACTION_CANCEL` is treated the same as `ACTION_UP`. A tap reports the stored down
        // positions, while a scroll reports the pointers of the ending event.
        if (isTapCandidate)
            onTap(PointerSnapshot(snapshotPositions(activePointers)))
        else
            onScroll(PointerSnapshot(snapshotPointers(motionEvent)))
    }

    fun onTouchEvent(motionEvent: MotionEvent) {
        // Masking removes the pointer-index bits, so multi-pointer down and up actions match their
        // constants.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN ->
                handleDown(motionEvent)
            MotionEvent.ACTION_POINTER_DOWN ->
                handlePointerDown(motionEvent)
            MotionEvent.ACTION_MOVE ->
                handleMove(motionEvent)
            MotionEvent.ACTION_POINTER_UP ->
                handlePointerUp(motionEvent)
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP ->
                finishGesture(motionEvent)
            else -> Unit
        }
    }

    abstract fun onTap(snapshot: PointerSnapshot)
    abstract fun onScroll(snapshot: PointerSnapshot)
    abstract fun onPointerDown(snapshot: PointerSnapshot)
    abstract fun onPointerUp(snapshot: PointerSnapshot)
}
