/*
 * Uploads one audio file in the background as WorkManager work. startWork reads a URI string under
 * "file_path", uploadFile copies that file into the cache and sends it through ApiClient, and the
 * callback's AudioResults become the work Result. Both success and failure carry output Data with
 * "status", "titleTxt" and "descriptionTxt", so observers can show a message either way.
 */
package com.elrerel.workManagers

import android.content.Context
import android.net.Uri
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.api.ApiClient
import com.google.common.util.concurrent.ListenableFuture
import com.elrerel.model.SuccessResponse
import com.elrerel.utils.AudioFileUtils
import com.elrerel.utils.AudioResults
import java.util.Locale

class UploadFileWorker(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {
    override fun startWork(): ListenableFuture<Result> {
        // Without a "file_path" input, the returned future is already completed with a failure
        // that has no output Data.
        val fileUri = inputData.getString("file_path") ?: return CallbackToFutureAdapter.getFuture {
            it.set(Result.failure())
        }

        // The future stays pending until uploadFile calls back; the copy and the request start on
        // the worker's background executor, not on the caller's thread.
        return CallbackToFutureAdapter.getFuture { completer ->
            backgroundExecutor.execute {
                uploadFile(applicationContext, fileUri) { apiResponse ->
                    if (apiResponse != null) {
                        val outputData = Data.Builder()
                            .putBoolean("status", apiResponse.status)
                            .putString("titleTxt", apiResponse.titleTxt)
                            .putString("descriptionTxt", apiResponse.descriptionTxt)
                            .build()
                        // A status of false still becomes Result.failure, but it keeps the API's
                        // title and description.
                        if (apiResponse.status) completer.set(Result.success(outputData)) else completer.set(
                            Result.failure(outputData)
                        )
                    } else {
                        val outputData = Data.Builder()
                            .putBoolean("status", false)
                            .putString("titleTxt", "Error")
                            .putString(
                                "descriptionTxt", "Something went wrong while uploading, please try again"
                            )
                            .build()

                        completer.set(Result.failure(outputData))
                    }
                }
            }

        }
    }

    private fun uploadFile(context: Context, fileUri: String, result: (AudioResults?) -> Unit) {
        val uri: Uri = Uri.parse(fileUri)
        // If the copy yields no cache file, the callback reports a generic error and no request is
        // sent.
        AudioFileUtils.copyToCache(context, uri).let { cacheFile ->
            if (cacheFile != null) {
                ApiClient.getInstance()
                    .uploadAudio(cacheFile, context, object : ApiClient.ResponseCallback {
                        override fun onSuccess(response: Any?) {
                            val apiResponse = response as? SuccessResponse
                            // A response counts as success only when it is a SuccessResponse with
                            // a non-null description; that text becomes the title with its first
                            // letter capitalised in the default locale, so "received" becomes
                            // "Received", and the description is fixed text.
                            val audioResults = if (apiResponse?.description != null) AudioResults(
                                true,
                                apiResponse.description?.replaceFirstChar {
                                    if (it.isLowerCase()) it.titlecase(
                                        Locale.getDefault()
                                    ) else it.toString()
                                } ?: "Error",
                                "You’ll receive an email when results are ready"
                            )
                            else AudioResults(
                                false,
                                "Error",
                                "Something went wrong while uploading, please try again",
                            )
                            result(audioResults)
                        }

                        override fun onError(error: Any?) {
                            // Errors fail with the error's string form appended to the message, so
                            // the worker's output shows what the client reported.
                            result(
                                AudioResults(
                                    false,
                                    "Error",
                                    "Something went wrong while uploading, please try again $error",
                                )
                            )
                        }
                    })
            } else result(
                AudioResults(
                    false,
                    "Error",
                    "Something went wrong while uploading, please try again",
                )
            )
        }
    }


}
