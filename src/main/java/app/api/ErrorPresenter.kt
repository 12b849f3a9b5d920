/*
 * Shows one error to the user as a Toast or an ErrorPopup, picked by useDialog and by the runtime
 * type of error. showError checks in a fixed order: first the activity, then the network, then
 * null, then the error's type. Any other type shows nothing. useDialog only decides between Toast
 * and dialog for the network, String, Throwable and non-empty ErrorData cases.
 */
package app.api

import android.app.Activity
import android.widget.Toast

import com.elrerel.R
import com.elrerel.model.error.ErrorData
import com.elrerel.model.error.OraiError
import com.elrerel.utils.NetworkUtils

import app.dialogs.ErrorPopup

import java.net.ConnectException
import java.net.UnknownHostException

class ErrorPresenter(private val activity: Activity?, private val error: Any?, private val useDialog: Boolean = false) {

    fun showError() {

        // Comparing with true lets a null activity pass here; the let below then skips everything,
        // so nothing is shown.
        if (activity?.isFinishing == true) {
            return
        }

        activity?.let { act ->

            // Check with connectivity first
            if (!NetworkUtils.instance.isNetworkAvailable(act) || error is ConnectException || error is UnknownHostException) {

                // This check runs before the null check, so a null error while offline still shows
                // the network message. An OraiError skips it and gets its own dialog below.
                if ( error !is OraiError) {
                    val errMsg = act.resources.getString(R.string.error_network)

                    if (useDialog) {
                        val err = OraiError(null, null, errMsg, null)
                        val dialogErr = ErrorPopup(act)
                        dialogErr.show(err)
                    } else {
                        Toast.makeText(act, errMsg, Toast.LENGTH_SHORT).show()
                    }
                    return
                }
            }

            if (error == null) {
                return
            }

            if (error is ErrorData) {

                // Check error message
                if (!error.error.isNullOrEmpty()) {

                    if (useDialog) {
                        val err = OraiError(null, null, error.error, null)
                        val dialogErr = ErrorPopup(act)
                        dialogErr.show(err)
                    } else {
                        Toast.makeText(act, error.error, Toast.LENGTH_LONG).show()
                    }
                } else {
                    // An empty ErrorData message always falls back to this Toast, even when
                    // useDialog is true.
                    Toast.makeText(act, act.resources.getString(R.string.err_something_wrong), Toast.LENGTH_LONG).show()
                }
            } else if (error is String) {

                if (useDialog) {
                    val err = OraiError(null, null, error, null)
                    val dialogErr = ErrorPopup(act)
                    dialogErr.show(err)
                } else {
                    Toast.makeText(act, error, Toast.LENGTH_LONG).show()
                }
            } else if (error is OraiError) {

                // An OraiError always goes to the dialog, whatever useDialog says.
                val dialog = ErrorPopup(act)
                dialog.show(error)

            } else if (error is Throwable) {

                // OraiError is tested first, so this branch only gets Throwables that are not
                // OraiError.
                val errMessage = error.localizedMessage

                if (useDialog) {
                    val err = OraiError(null, null, errMessage, null)
                    val dialogErr = ErrorPopup(act)
                    dialogErr.show(err)
                } else {
                    Toast.makeText(act, errMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

}
