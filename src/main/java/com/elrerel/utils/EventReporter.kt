/*
 * Builds JSON event payloads and posts them on a background coroutine to a fixed HTTPS endpoint,
 * with client-side sampling. Each send first draws a random number against samplingRate; a
 * successful reply carries a new rate in its "sa" field, which replaces samplingRate, so the
 * server controls how often later events are sent. sendEvent and sendTypeEvent differ only in the
 * fields they fill; both hand off to sendJson and return before the request runs.
 */
package com.elrerel.utils

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.HttpsURLConnection

internal object EventReporter {

    /**
     * A value of 0 or below blocks every send, and since only a reply can change it, sending then
     * stays off for the rest of the process.
     */
    var samplingRate: Double = 1.0


    fun sendEvent(eventName: String, eventHash: String, additionalValues: List<Any?>) {
        // Math.random() is below the rate with that probability, so a rate of 0.25 lets about one
        // call in four through.
        if (!(samplingRate > 0 && Math.random() < samplingRate)) return

        val obj = JSONObject().apply {
            put("ac", "YOUR_API_KEY") // api key
            put("br", "master") // branch
            put("en", "dev") // env
            put("ev", eventName)
            put("ha", eventHash) // hash
            put("sc", "YOUR_SC_ID")
            put("se", formatDate(Date())) // sent at
            put("so", "YOUR_SOURCE_ID") // source id
            put("va", additionalValues.isEmpty())
            put("or", "event")

            val arr = JSONArray()
            for (message in additionalValues) {
                // Only an empty JSONObject is added for each message, so the array length equals
                // the message count.
                arr.put(JSONObject())
            }
            put("me", arr) // messages
        }

        sendJson(obj) { samplingRate = it }
    }

    fun sendJson(json: JSONObject, onComplete: (Double) -> Unit) {
        // The caller gets no result or error back, and onComplete runs on an IO thread, not on the
        // caller's thread.
        CoroutineScope(Dispatchers.IO).launch {

            try {
                val server = URL("https://api.avo.app/i")
                val connection = server.openConnection() as HttpsURLConnection

                // setup connection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")

                // send json
                val outputStreamWriter = OutputStreamWriter(connection.outputStream)
                outputStreamWriter.write(json.toString())
                outputStreamWriter.flush()

                // get response result
                val responseCode = connection.responseCode
                // Any status other than 200 skips reading the body, so samplingRate stays
                // unchanged.
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    BufferedReader(InputStreamReader(connection.inputStream)).use { bufferedReader ->
                        val responseBody = StringBuffer()
                        var line = bufferedReader.readLine()
                        while (line != null) {
                            responseBody.append(line)
                            line = bufferedReader.readLine()
                        }

                        bufferedReader.close()

                        val jsonResult = JSONObject(responseBody.toString())
                        onComplete(jsonResult.getDouble("sa"))
                    }
                }

                connection.disconnect()
            } catch (throwable: Throwable) {
                // Network, stream and JSON errors, including a reply without a numeric "sa", end
                // up here and are only logged.
                Log.d("doInBackground", "${throwable.message} ${throwable.localizedMessage} ${throwable.cause}")
            }
        }
    }

    fun sendTypeEvent(type: String, messages: List<Any?>) {
        if (!(samplingRate > 0 && Math.random() < samplingRate)) return
        val obj = JSONObject().apply {
            put("ac", "YOUR_API_KEY") // api key
            put("br", "master") // branch
            put("en", "dev") // env
            put("ty", type)
            put("sc", "YOUR_SC_ID")
            put("se", formatDate(Date())) // sent at
            put("so", "YOUR_SOURCE_ID") // source id
            put("va", messages.isEmpty())
            put("me", JSONArray()) // messages
        }

        sendJson(obj) { samplingRate = it }
    }

    /**
     * Seconds are dropped, so every event sent within the same UTC minute carries the same sent-at
     * string.
     */
    fun formatDate(date: Date): String {
        val timeZoneUTC = TimeZone.getTimeZone("UTC")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
        dateFormat.timeZone = timeZoneUTC
        return dateFormat.format(date)
    }
}
