/*
 * Collects per-frame rendering timings from windows on API 24 and later and reports running
 * averages. startTracking and trackWindows attach one shared listener per window; on each frame it
 * adds the durations to counters in this object and stamps the window's time. snapshot turns the
 * counters into a FrameStats, reset zeroes them, and stopTracking or removeWindow detach
 * listeners.
 */
package app.perf

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.FrameMetrics
import android.view.Window
import java.util.WeakHashMap

object FrameMetricsCollector {

    /**
     * Totals in milliseconds, shared by every tracked window and divided by frameCount only in
     * snapshot.
     */
    private var frameCount = 0
    private var jankCount = 0
    private var totalDuration = 0f
    private var layoutMeasureSum = 0f
    private var drawSum = 0f
    private var commandIssueSum = 0f
    private var animationSum = 0f

    /**
     * Weak keys let entries vanish once a window is garbage collected.
     */
    private var windowListeners: WeakHashMap<Window, Window.OnFrameMetricsAvailableListener>? = null
    private var windowStartTimes: WeakHashMap<Window, Long>? = null

    /**
     * Returns stats collected so far (keeps collecting)
     */
    fun snapshot(): FrameStats {
        // For example, 3 janky frames out of 20 give jankPercent 15; with no frames, every average
        // and the percent are NaN.
        return FrameStats(
            frameCount = frameCount,
            jankyFrames = jankCount,
            jankPercent = jankCount / frameCount.toFloat() * 100f,
            averageRenderMs = totalDuration / frameCount,
            averageLayoutMs = layoutMeasureSum / frameCount,
            averageDrawMs = drawSum / frameCount,
            averageGpuMs = commandIssueSum / frameCount,
            averageAnimationMs = animationSum / frameCount,
        )
    }

    /**
     * Returns stats collected so far and resets collections
     */
    fun snapshotAndReset(): FrameStats {
        // Snapshot comes first, since reset zeroes what it reads.
        val snap = snapshot()
        reset()
        return snap
    }

    fun reset() {
        frameCount = 0
        jankCount = 0
        totalDuration = 0f
        layoutMeasureSum = 0f
        drawSum = 0f
        commandIssueSum = 0f
        animationSum = 0f
    }

    private object Listener :
        Window.OnFrameMetricsAvailableListener {
        override fun onFrameMetricsAvailable(
            window: Window,
            metrics: FrameMetrics, frameTiming: Int) {

            accumulate(metrics)
            recordWindowStart(window)
        }
    }

    private fun accumulate(metrics: FrameMetrics) {
        frameCount++
        val renderTime = getMetricMs(
            metrics,
            FrameMetrics.TOTAL_DURATION
        )
        // A frame over 17 ms in total counts as janky.
        if (renderTime > 17) jankCount++
        totalDuration += renderTime
        layoutMeasureSum += getMetricMs(
            metrics,
            FrameMetrics.LAYOUT_MEASURE_DURATION
        )
        drawSum += getMetricMs(
            metrics,
            FrameMetrics.DRAW_DURATION
        )
        commandIssueSum += getMetricMs(
            metrics,
            FrameMetrics.COMMAND_ISSUE_DURATION
        )
        animationSum += getMetricMs(
            metrics,
            FrameMetrics.ANIMATION_DURATION
        )
    }

    /**
     * getMetric reports nanoseconds, so 16,000,000 ns becomes 16.0 ms.
     */
    private fun getMetricMs(
        metrics: FrameMetrics,
        metricIdentifier: Int
    ): Float = (metrics.getMetric(metricIdentifier) * 0.000001).toFloat()

    fun startTracking(activity: Activity) {
        // Frame metrics listeners need API 24.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        if (!isEnabled(AppConfig.current())) return
        // Fresh maps drop the records of windows registered earlier.
        windowListeners = WeakHashMap()
        windowStartTimes = WeakHashMap()
        val listener: Window.OnFrameMetricsAvailableListener = Listener
        recordWindowStart(activity.window)
        try {
            // Handler() uses the calling thread's looper; a failed registration is swallowed and
            // leaves the window out of the map.
            activity.window.addOnFrameMetricsAvailableListener(
                listener,
                Handler()
            )
            windowListeners?.set(activity.window, listener)
        } catch (err: Exception) {
        }
    }

    fun trackWindows(windows: List<Any?>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        // Non-Window entries and windows already in the listener map are skipped, so repeated
        // calls do not stack listeners.
        windows
            .filterIsInstance<Window>()
            .filter { windowListeners?.get(it) == null }
            .forEach { addListener(it) }
    }

    private fun addListener(window: Window) {
        val listener: Window.OnFrameMetricsAvailableListener = Listener
        recordWindowStart(window)
        try {
            window.addOnFrameMetricsAvailableListener(
                listener,
                Handler(Looper.getMainLooper())
            )
            windowListeners?.set(window, listener)
        } catch (err: Exception) {
        }
    }

    fun stopTracking(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        if (!isEnabled(AppConfig.current())) return
        // Only the activity's window is detached; clearing both maps then forgets every other
        // window too.
        windowListeners
            ?.get(activity.window)
            ?.let { listener ->
                try {
                    activity.window.removeOnFrameMetricsAvailableListener(listener)
                } catch (err: Exception) {
                }
            }
        windowListeners = null
        windowStartTimes = null
    }

    fun removeWindow(window: Window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        // Removing the entry yields the listener to detach; the counters are kept.
        windowListeners
            ?.remove(window)
            ?.let { listener ->
                try {
                    window.removeOnFrameMetricsAvailableListener(listener)
                } catch (err: Exception) {
                }
            }
    }

    private fun recordWindowStart(window: Window?) {
        // Called on every frame, so the stored time becomes that of the latest frame.
        window?.let { windowStartTimes?.set(it, System.currentTimeMillis()) }
    }

    /**
     * Null for a null or untracked window, or once tracking has stopped.
     */
    fun getWindowStartTime(window: Window?) = window?.let { windowStartTimes?.get(it) }
}
