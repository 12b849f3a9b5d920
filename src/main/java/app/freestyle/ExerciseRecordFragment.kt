/*
 * Hosts a WebView that shows an exercise page and links it with the hosting activity's recording
 * flow. When the view is created it installs a WebViewClient and exposes this fragment to page
 * JavaScript. Then, by initiator type, it loads either script text from the activity intent or
 * exercise HTML, taken from the arguments or fetched through ApiClient. Each finished page load
 * injects a global `initiator` JSON string carrying device, credentials and server host. Page
 * calls on the @JavascriptInterface methods are forwarded to the activity when it implements
 * RecordEventListener or RecordStopListener. RecordListener callbacks go the other way as
 * javascript: URLs posted to the main thread, and the fragment is the activity's record listener
 * from handleArguments until onDestroy.
 */
package app.freestyle

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.binding.FragmentWebViewBinding
import record.RecordEventListener
import record.RecordListener
import record.RecordStopListener
import com.google.gson.Gson
import com.elrerel.R
import com.elrerel.activity.HomeActivity
import com.elrerel.model.exercise.Exercise
import com.elrerel.model.record.Device
import com.elrerel.model.record.InitiatorWebView
import com.elrerel.model.record.RTFiller
import com.elrerel.model.record.RecordType
import com.elrerel.model.record.User
import com.elrerel.model.user.UserData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppConfig
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.DailyActivityManager
import com.elrerel.utils.GeneralUtils
import com.elrerel.utils.JourneyManager
import com.elrerel.utils.LessonProgressManager
import com.elrerel.utils.AppKeys.exerciseIdExtra
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import pl.droidsonroids.gif.GifDrawable

/**
 * Acts as both the JavaScript bridge target and the RecordListener that the activity reports
 * recording events to.
 */
class ExerciseRecordFragment : Fragment(), RecordListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through safe calls, so
     * callbacks that arrive without a view do nothing.
     */
    private var _binding: FragmentWebViewBinding? = null

    private var initiatorType: String? = null
    private var exerciseId: String? = null
    private var richHtml: String? = null
    /**
     * Raw results string saved by injectResults and later handed unchanged to showProgressTrack;
     * null until injectResults has run.
     */
    private var results: String? = null

    /**
     * Bundle keys shared by newInstance and onCreate; as instance fields, newInstance reads them
     * off the fragment it has just created.
     */
    private val typeKey = "initiator_type"
    private val idKey = "initiator_id"
    private val richHtmlKey = "rich_html"

    companion object ExerciseRecordFragmentFactory {

        /**
         * id and richHtml may be null; a null richHtml makes loadExerciseHtml fetch the exercise
         * by id instead.
         */
        fun newInstance(type: String, id: String?, richHtml: String?): ExerciseRecordFragment {
            val fragment = ExerciseRecordFragment()
            val args = Bundle()
            args.putString(fragment.typeKey, type)
            args.putString(fragment.idKey, id)
            args.putString(fragment.richHtmlKey, richHtml)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Forwards page load progress (0 to 100) to the circular progress bar, animated over 1000 ms,
     * and passes layoutLoading along with it.
     */
    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            _binding?.circleProgressBar?.animateProgress(
                newProgress.toFloat(),
                1000L,
                _binding?.layoutLoading
            )
        }
    }

    /**
     * A failure to build the GIF is caught and printed, so the loading layout is still made
     * visible afterwards.
     */
    private fun setupLoading() {
        _binding?.webView?.setWebChromeClient(ProgressChromeClient())
        activity?.let {
            try {
                val gifFromResource: GifDrawable =
                    GifDrawable(it.resources, R.drawable.loading_webview)
                gifFromResource.setLoopCount(0)
                _binding?.gifProgress?.setImageDrawable(gifFromResource)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        _binding?.layoutLoading?.visibility = View.VISIBLE
    }

    /**
     * Uses the richHtml argument when it has text; otherwise it fetches the exercise by
     * exerciseId. A failed fetch or a null richHtml in the response loads the webview_error string
     * instead.
     */
    private fun loadExerciseHtml() {
        activity?.let {
            if (richHtml.isNullOrEmpty()) {
                ApiClient.getInstance().fetchExercise(it, exerciseId, object :
                    ApiClient.ResponseCallback {
                    override fun onError(error: Any?) {
                        _binding?.webView?.loadDataWithBaseURL(
                            "",
                            it.resources.getString(R.string.webview_error),
                            "text/html",
                            "UTF-8",
                            ""
                        )
                    }

                    override fun onSuccess(response: Any) {
                        // The cast expects an Exercise; any other response type throws
                        // ClassCastException inside the callback.
                        val html = (response as Exercise).richHtml ?: it.resources.getString(R.string.webview_error)
                        _binding?.webView?.loadDataWithBaseURL(
                            "",
                            html,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                    }

                })
            } else {
                _binding?.webView?.loadDataWithBaseURL("", richHtml ?: it.resources.getString(R.string.webview_error), "text/html", "UTF-8", "")
            }
        }
    }

    private fun setupWebView() {
        _binding?.webView?.addJavascriptInterface(this, AppKeys.webViewInterfaceName)
        _binding?.webView?.settings?.javaScriptEnabled = true

        _binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                AnalyticsTracker2.trackWebviewExerciseDidFinishLoading(null)
                injectInitiator()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AnalyticsTracker2.trackWebviewExerciseStartLoading(null)
            }
        }
    }

    /**
     * Gson output is reparsed into a JSONObject and then JSONObject.quote makes it a JavaScript
     * string literal, so the page sees `initiator` as a string such as "{\"exerciseID\":12,...}",
     * not as an object. An exerciseId of "12" becomes 12, null becomes 0, and a non-numeric id
     * throws NumberFormatException. Null version, token or session id throw at the `!!`, and
     * missing user data gives an empty name.
     */
    private fun injectInitiator() {
        activity?.let {
            val version: String = GeneralUtils.getVersionName()!!
            val device = Device(version, "ANDROID")
            val authToken = ApiClient.getInstance().getAuthToken(it)
            val senderId = ApiClient.getInstance().getSessionId(it)
            val preferences = AppPreferences.getInstance(it)
            val userData =
                preferences.getObject(AppKeys.userDataKey, UserData::class.java)
            val name = userData?.name ?: ""
            val user = User(name, authToken!!, senderId!!)
            val initiator = InitiatorWebView()
            initiator.exerciseID = exerciseId?.toInt() ?: 0
            initiator.device = device
            initiator.user = user
            initiator.serverURL = AppConfig.apiHost
            val jsonInitiator: String = Gson().toJson(initiator)
            val json = JSONObject(jsonInitiator)
            setJsVar("initiator = ${JSONObject.quote(json.toString())}")
        }
    }

    /**
     * WebView methods must run on the thread that created the view, and RecordListener callbacks
     * may arrive on other threads, hence the post. The try/catch swallows page errors such as a
     * function the page does not define.
     */
    private fun runJsOnMain(methodName: String) {
        android.os.Handler(Looper.getMainLooper()).post {
            _binding?.webView?.loadUrl("javascript:try { $methodName; } catch(err){}")
        }
    }

    /**
     * Prefixes the assignment with `var` to declare a page global, without the try/catch that
     * runAsOnMain adds.
     */
    private fun setJsVar(assignment: String) {
        Handler(Looper.getMainLooper()).post {
            _binding?.webView?.loadUrl(
                "javascript:var $assignment;"
            )
        }
    }

    /**
     * Script mode reads its text from the activity intent, not the arguments, and loads nothing
     * when it is empty. Initiator types matching neither label load nothing and never show the
     * loading layout.
     */
    private fun handleArguments() {
        activity?.let {
            if (it is RecordEventListener) {
                it.setRecordListener(this)
            }
            when (initiatorType) {
                AppKeys.scriptLabel -> {

                    setupLoading()
                    val html = activity?.intent?.getStringExtra(AppKeys.scriptDataExtra)
                    if (!html.isNullOrEmpty()) loadHtmlContent(html, true)
                }
                AppKeys.exerciseLabel -> {

                    setupLoading()
                    loadExerciseHtml()
                }
            }
        }
    }

    /**
     * The stylesheet starts with media "none" and switches to "all" once loaded, so it does not
     * block rendering. Script text is HTML-escaped inside <pre>, so "<b>" shows literally;
     * otherwise the HTML is inserted raw.
     */
    private fun loadHtmlContent(html: String, isScriptText: Boolean) {
        val htmlScript = "<html>\n" +
                "                        <head>\n" +
                "                        <link rel=\"stylesheet\" href=\"https://static.example/public/exercise-style.css\" media=\"none\" onload=\"if(media!='all')media='all'\">\n" +
                "                        </head>\n" +
                "                        <body class=\"androidbody\">\n" +
                "                          ${if (isScriptText) "<pre>${TextUtils.htmlEncode(html)}</pre>" else html}\n" +
                "                        </body>\n" +
                "                        </html>\n" +
                "                        "
        _binding?.webView?.loadDataWithBaseURL("", htmlScript, "text/html", "UTF-8", "")
    }

    /**
     * Bridge methods run on a WebView background thread, so activity calls are moved to
     * Dispatchers.Main. Any recording is stopped before onReadyToRecord is signalled.
     */
    @JavascriptInterface
    fun readyToRecord() {
        activity?.let {
            GlobalScope.launch(Dispatchers.Main) {
                if (it is RecordStopListener) {
                    it.stopRecording()
                }
                if (it is RecordEventListener) {
                    it.onReadyToRecord()
                }
            }
        }
    }

    /**
     * Runs directly on the bridge thread, without switching to Main.
     */
    @JavascriptInterface
    fun webviewResults() {
        activity?.let {
            if (it is RecordEventListener) {
                it.onWebviewResults(true)
            }
        }
    }

    /**
     * Reports the handled error first and stops recording second, the reverse of readyToRecord's
     * order.
     */
    @JavascriptInterface
    fun errorHandledByWebview() {
        activity?.let {
            GlobalScope.launch(Dispatchers.Main) {
                if (it is RecordEventListener) {
                    it.onErrorHandledByWebview(true)
                }
                if (it is RecordStopListener) {
                    it.stopRecording()
                }
            }
        }
    }

    /**
     * GlobalScope.launch without a dispatcher runs on Dispatchers.Default. The three updates run
     * in sequence, and the journey update waits for LessonProgressManager's await. A missing id is
     * sent as -1, and HomeActivity starts only after all three.
     */
    @JavascriptInterface
    fun exerciseCompletedSuccessfully() {
        activity?.let {
            GlobalScope.launch {
                DailyActivityManager.markExerciseCompleted(exerciseId?.toInt() ?: -1)
                LessonProgressManager.completeExercise(it, exerciseId?.toInt() ?: -1).await()
                JourneyManager.markExerciseCompleted(exerciseId?.toInt() ?: -1)
                val intent = Intent(it, HomeActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    @JavascriptInterface
    fun showReminders() {
        activity?.let {
            (it as? RecordEventListener)?.showReminders()
        }
    }

    @JavascriptInterface
    fun startVideoTrack() {
        activity?.let {
            (it as? RecordEventListener)?.startVideoTrack()
        }
    }

    /**
     * Passes null if injectResults has not run yet.
     */
    @JavascriptInterface
    fun showProgressTrack() {
        activity?.let {
            (it as? RecordEventListener)?.showProgressTrack(results)
        }
    }

    /**
     * For journey exercises it marks the int exerciseIdExtra from the activity intent (default
     * -1), not this fragment's exerciseId string, then opens HomeActivity.
     */
    @JavascriptInterface
    fun skipResults() {

        GlobalScope.launch(Dispatchers.Main) {
            activity?.let {

                if (it is RecordStopListener) {
                    it.stopRecording()
                }
                val recordType = activity?.intent?.getSerializableExtra(AppKeys.recordTypeExtra) as? RecordType
                if (recordType == RecordType.JOURNEY_EXERCISE) {
                    val exerciseStableId = it.intent.getIntExtra(exerciseIdExtra, -1)
                    JourneyManager.markExerciseCompleted(exerciseStableId)
                }
                val intent = Intent(activity, HomeActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    @JavascriptInterface
    fun showResults() {
        activity?.let {
            (it as? RecordEventListener)?.showResults()
        }
    }

    @JavascriptInterface
    fun stopRecording() {
        activity?.let {
            GlobalScope.launch(Dispatchers.Main) {
                if (it is RecordStopListener) {
                    it.stopRecording()
                }
            }
        }
    }

    @JavascriptInterface
    fun stopRecordingAndGetResults() {
        activity?.let {
            (it as? RecordEventListener)?.stopRecordingAndGetResults()
        }
    }

    @JavascriptInterface
    fun hideRecordView() {
        activity?.let {
            (it as? RecordEventListener)?.hideRecordView()
        }
    }

    /**
     * Keys absent from the arguments leave the fields null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            initiatorType = it.getString(typeKey)
            exerciseId = it.getString(idKey)
            richHtml = it.getString(richHtmlKey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    /**
     * Clears the listener so the activity stops sending recording events to a fragment that is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        activity?.let {
            if (it is RecordEventListener) {
                it.setRecordListener(null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // Pause any audio element that is still playing in the page
        _binding?.webView?.loadUrl("javascript:var audioEty = document.getElementsByTagName('audio');" +
                "for (var i = 0; i < audioEty.length; i++) {" +
                "if(audioEty[i].duration > 0 && !audioEty[i].paused) {" +
                "try{audioEty[i].pause();}catch(err){}}}")
    }

    /**
     * setupWebView must come before handleArguments, so the client and bridge exist before the
     * first load; otherwise onPageFinished would not inject the initiator.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        handleArguments()
    }

    /**
     * sid is placed inside a double-quoted JavaScript string as given.
     */
    override fun recordDidStart(sid: String) {
        runJsOnMain("recordDidStart(\"$sid\")")
    }

    override fun recordDidStop(stopped: Boolean) {
        runJsOnMain("recordDidStop($stopped)")
    }

    /**
     * The Float is printed with Kotlin's toString, so 0.5f gives sendVolume(0.5).
     */
    override fun sendVolume(volume: Float) {
        runJsOnMain("sendVolume($volume)")
    }

    /**
     * A null filler sends nothing. Missing data fields default to an empty word and 0 times, so
     * "um", 1.2 and 1.5 become sendFiller("um",1.2,1.5).
     */
    override fun sendFiller(filler: RTFiller?) {
        filler?.let {
            val word = filler.data?.word ?: ""
            val startTime = filler.data?.startTime ?: 0f
            val endTime = filler.data?.endTime ?: 0f
            runJsOnMain(
                "sendFiller(\"${word}\",$startTime,$endTime)"
            )
        }
    }

    override fun setPace(pace: Int) {
        runJsOnMain("setPace($pace)")
    }

    override fun recordingFailed() {
        runJsOnMain("recordingFailed()")
    }

    override fun recordAgain() {
        runJsOnMain("recordAgain()")
    }

    override fun injectResults(results: String) {
        this.results = results
        val resultJson = JSONObject(results)
        if (resultJson.has("AudioFileURL") && !resultJson.isNull("AudioFileURL")) {
            resultJson.put("AudioFileURL", Uri.encode(resultJson.getString("AudioFileURL")))
        }
        if (resultJson.has("VideoFileURL") && !resultJson.isNull("VideoFileURL")) {
            resultJson.put("VideoFileURL", Uri.encode(resultJson.getString("VideoFileURL")))
        }
        val resultString = resultJson.toString()
        runJsOnMain("injectResults($resultString)")
    }
}
