package com.elrerel.utils

import java.net.URI

/**
 * Where the app's servers are. Each address is a setting (a system property), which tests and
 * the start point at the stand-ins on this machine:
 * `elrerel.api` the backend's base URL (REST and GraphQL), `elrerel.socket` the recording socket,
 * `elrerel.changelog` the release changelog the start's update check reads, `elrerel.sso` the page
 * where the company (SSO) sign-in starts,
 * `elrerel.stage` the server stage (QA, STAGING or PRODUCTION).
 */
object AppConfig {
    @JvmField
    var environment: ServerStage = ServerStage.valueOf(System.getProperty("elrerel.stage", "PRODUCTION"))

    val instance get() = this

    /** Ends with "/", as Retrofit requires. */
    val apiBaseUrl: String get() = System.getProperty("elrerel.api", "https://api.example/").let { if (it.endsWith("/")) it else "$it/" }
    val siteUrl: String get() = apiBaseUrl
    val productionSiteUrl: String get() = apiBaseUrl
    val apiHost: String get() = URI(apiBaseUrl).let { "${it.scheme}://${it.authority}" }
    val googleClientId: String get() = System.getProperty("elrerel.googleClientId", "")

    /** The backend's company sign-in (SAML): its last page holds {"Token", "Relay"}. */
    val ssoUrl: String get() = System.getProperty("elrerel.sso", apiBaseUrl + "sso")

    val changelogUrl: String get() = System.getProperty("elrerel.changelog", "https://changelog.example/android-release-changelog")

    fun getWebsocketUrl(): String = System.getProperty("elrerel.socket", "wss://socket.example/")

    /** Remote Config's values until a fetch brings others. */
    fun getRemoteConfigDefaults(): Map<String, Any> = mapOf(
        "suggestedTopics" to """[{"id":1,"topic":"Introduce yourself in one minute"},{"id":2,"topic":"Describe your favourite place"},{"id":3,"topic":"Explain your job to a child"}]""",
        "recommend_frequency" to "3",
        "recommendationLessons" to """{"pace":{"ids":[1]},"energy":{"ids":[1]},"filler":{"ids":[2]},"pause":{"ids":[2]},"clarity":{"ids":[1]}}""",
        "PMFITSurvey_Enabled" to false,
        "PMFITSurvey_URL" to ""
    )
}
