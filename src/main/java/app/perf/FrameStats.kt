/*
 * Holds a reading of frame counts, jank share and average durations in milliseconds, and renders
 * them as a multi-line text report.
 */
package app.perf

data class FrameStats(
    val frameCount: Int,
    val jankyFrames: Int,
    val jankPercent: Float,
    var averageRenderMs: Float,
    var averageLayoutMs: Float,
    var averageDrawMs: Float,
    var averageGpuMs: Float,
    var averageAnimationMs: Float) {

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("frames rendered: $frameCount\n")
        // Values use two decimals in the default locale, so 15.0 prints as 15.00; every line ends
        // in a newline, the last one included.
        sb.append("janky frames: $jankyFrames (${String.format("%.2f", jankPercent)}% of all frames)\n")
        sb.append("average render duration: ${String.format("%.2f", averageRenderMs)} ms\n")
        sb.append("average layout measure duration: ${String.format("%.2f", averageLayoutMs)} ms\n")
        sb.append("average draw duration: ${String.format("%.2f", averageDrawMs)} ms\n")
        sb.append("average GPU commands duration: ${String.format("%.2f", averageGpuMs)} ms\n")
        sb.append("average animation duration: ${String.format("%.2f", averageAnimationMs)} ms\n")

        return sb.toString()
    }
}
