package com.elrerel.view

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows a message in a Snackbar, anchored at the given view, or at the activity's content when it is null. */
object SnackbarHelper {
    fun show(activity: Activity, anchor: View?, message: String) {
        // With no anchor and no content view, nothing is shown.
        val view = anchor ?: activity.findViewById(android.R.id.content) ?: return
        // Snackbar climbs from the view to a suitable parent, so any view in the layout can anchor
        // it.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    /** The same as show; the screens call it under both names. */
    fun showSnackbar(activity: Activity, anchor: View?, message: String) = show(activity, anchor, message)
}
