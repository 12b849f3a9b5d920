/*
 * Shows an exercise's rich HTML in a `WebView`, fetched by the initiator id passed in the
 * arguments. When the view is created, the `WebView` is configured first, with a JavaScript bridge
 * and a page-finished notification to the activity. A looping loading GIF is then shown, and
 * finally the exercise is requested from `ApiClient`. The response HTML, or a localized error
 * page, is loaded into the same `WebView`, and the chrome client feeds load percentages to a
 * circular progress bar.
 */
package app.freestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.binding.RecordCommunityBinding
import record.RecordEventListener
import com.elrerel.R
import com.elrerel.model.exercise.Exercise
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import pl.droidsonroids.gif.GifDrawable

class WebContentFragment : Fragment() {

    /**
     * Read by `newInstance` on the new fragment, so the bundle written there matches what
     * `onCreate` reads.
     */
    private val initiatorIdKey = "initiator_id"
    private var initiatorId: String? = null
    /**
     * Exists only between `onCreateView` and `onDestroyView`; a response arriving after that finds
     * it null and loads nothing.
     */
    private var binding: RecordCommunityBinding? = null

    companion object {
        /**
         * Creates a new instance of WebContentFragment
         * @param initiatorId The ID that initiated this web content (or null)
         */
        fun newInstance(initiatorId: String?): WebContentFragment {
            val fragment = WebContentFragment()
            
            // Create Bundle with arguments
            val args = Bundle().apply {
                putString(fragment.initiatorIdKey, initiatorId)
            }
            
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initiatorId = it.getString(initiatorIdKey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecordCommunityBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker2.trackRecordScreen()
        
        // The clients and the JavaScript interface are set before any load is requested, so the
        // first page already reports progress and completion.
        configureWebView()
        showLoadingGif()
        loadRichHtml()
    }

    private fun loadRichHtml() {
        // A null or empty id sends no request, which leaves the `WebView` blank with the loading
        // layout visible.
        initiatorId?.takeIf { it.isNotEmpty() }?.let { id ->
            ApiClient.getInstance().fetchExercise(activity, id, object : ApiClient.ResponseCallback {
                override fun onError(error: Any?) {
                    // On failure, the localized error string is loaded as HTML, but only if an
                    // activity is still attached.
                    activity?.let { act ->
                        binding?.webView?.loadDataWithBaseURL(
                            "",
                            act.resources.getString(R.string.webview_error),
                            "text/html",
                            "UTF-8",
                            ""
                        )
                    }
                }

                override fun onSuccess(response: Any) {
                    // Assumes the callback always delivers an `Exercise`; any other type throws
                    // `ClassCastException` here.
                    val exercise = response as Exercise
                    var richHtml = exercise.richHtml
                    
                    activity?.let { act ->
                        if (richHtml == null) {
                            // Missing rich HTML falls back to the same error page used by
                            // `onError`.
                            richHtml = act.resources.getString(R.string.webview_error)
                        }
                        
                        binding?.webView?.loadDataWithBaseURL(
                            "",
                            richHtml,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                    }
                }
            })
        }
    }

    private fun configureWebView() {
        // Add JavaScript interface for web-to-native communication
        binding?.webView?.addJavascriptInterface(this, AppKeys.webViewInterfaceName)
        
        binding?.webView?.settings?.apply {
            javaScriptEnabled = true
        }
        
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                (activity as? RecordEventListener)?.onPageLoaded()
            }
        }
    }

    private fun showLoadingGif() {
        binding?.webView?.webChromeClient = ProgressChromeClient()
        
        try {
            // Reading the drawable can throw; the catch keeps the screen usable without the
            // animation.
            val loadingGif = GifDrawable(resources, R.drawable.loading_webview)
            // A loop count of 0 makes the GIF repeat indefinitely.
            loadingGif.setLoopCount(0)
            binding?.gifProgress?.setImageDrawable(loadingGif)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        binding?.loadingLayout?.setVisibility(View.VISIBLE)
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The raw percentage (0–100) becomes the target value, animated over one second; the
            // loading layout is passed along with it.
            binding?.circleProgressBar?.animateProgress(
                newProgress.toFloat(), 
                1000L, 
                binding?.loadingLayout
            )
        }
    }
}
