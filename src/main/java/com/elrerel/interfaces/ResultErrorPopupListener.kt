package com.elrerel.interfaces

/** The results screen, told once each time an error popup closes. */
interface ResultErrorPopupListener {
    /**
     * Carries no reason: every way of closing the popup ends here.
     */
    fun onDismiss()
}
