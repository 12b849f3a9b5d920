package app.perf

/**
 * The setting FrameMetricsCollector reads, a system property as the app's other settings are
 * (com.elrerel.utils.AppConfig): `elrerel.frameMetrics`, "true" to collect frame timings; off
 * otherwise. [current] reads it anew each time.
 */
class AppConfig private constructor(val frameMetrics: Boolean) {
    companion object {
        /**
         * String?.toBoolean is true only for "true" in any case. A missing property reads false.
         */
        fun current() = AppConfig(System.getProperty("elrerel.frameMetrics").toBoolean())
    }
}

/** Whether FrameMetricsCollector tracks windows under [config]. */
fun isEnabled(config: AppConfig) = config.frameMetrics
