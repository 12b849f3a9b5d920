/*
 * Builds a two-button alert and reports the choice through ConfirmCallback. The three public show
 * entry points all end in the private show. Only the delete-account entry point passes isDelete
 * true, so one callback can tell that dialog apart from the others.
 */
package app.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.elrerel.R

/**
 * Asks the user to confirm an action (logout, deleting recordings or the account) in an alert.
 */
object ConfirmDialogHelper {

    interface ConfirmCallback {
        fun onConfirm(isDelete: Boolean)
        fun onCancel(isDelete: Boolean)
    }

    @JvmStatic
    fun show(context: Context, message: String, callback: ConfirmCallback) =
        show(context, message, context.getString(android.R.string.ok), context.getString(R.string.cancel), callback)

    @JvmStatic
    fun show(context: Context, message: String, positive: String, negative: String, callback: ConfirmCallback) =
        show(context, message, positive, negative, false, callback)

    @JvmStatic
    fun showDeleteAccountConfirmation(context: Context, callback: ConfirmCallback) =
        show(context, context.getString(R.string.delete_account_confirmation), context.getString(R.string.delete),
            context.getString(R.string.cancel), true, callback)

    private fun show(context: Context, message: String, positive: String, negative: String, isDelete: Boolean, callback: ConfirmCallback) {
        // Each button calls its callback once. Dismissing with Back or an outside tap calls
        // neither, because no cancel listener is set.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> callback.onConfirm(isDelete) }
            .setNegativeButton(negative) { _, _ -> callback.onCancel(isDelete) }
            .show()
    }
}
