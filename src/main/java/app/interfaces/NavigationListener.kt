package app.interfaces

/** The start screen as the update dialog sees it: update now, or accept the terms and go on without updating. */
interface NavigationListener {
    fun onUpdate()
    fun onTermsAccepted()
}
