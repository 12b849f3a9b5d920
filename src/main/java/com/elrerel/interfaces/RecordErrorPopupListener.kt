package com.elrerel.interfaces

/** The recording screen, told which way the user left an error popup. */
interface RecordErrorPopupListener {
    /**
     * One callback for each way out of the popup: dismiss, recordings, restart.
     */
    fun onRecordErrorDismiss()
    fun onRecordErrorGoToRecordings()
    fun onRecordErrorRestart()
}
