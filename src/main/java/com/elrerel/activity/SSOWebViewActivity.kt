/*
 * Runs a single sign-on page in a WebView and returns the token it yields. The URL comes from an
 * intent extra, JavaScript is enabled, and the activity is exposed to page scripts. After each
 * page load, injected script sends the page markup back to handleHtmlData. Pages that are empty,
 * not JSON, or carry no token are ignored. A token is only accepted while the WebView is still on
 * the same host as the starting URL; the screen then clears cookies, sets RESULT_OK with the token
 * and finishes.
 */
package com.elrerel.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.binding.SSOWebViewBinding
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.elrerel.model.sso.EnterpriseResponse
import com.elrerel.utils.AppKeys
import com.elrerel.utils.GeneralUtils
import app.view.ActivityView

class SSOWebViewActivity : AppCompatActivity(), ActivityView {
    private var binding: SSOWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  SSOWebViewBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setupWebView()
    }

    private fun setupWebView(){
        val ssoUrl = intent.getStringExtra(AppKeys.ssoUrlKey) ?: ""

        // Only methods marked @JavascriptInterface, here just handleHtmlData, are callable from
        // page script under this name.
        binding?.webView?.addJavascriptInterface(this, AppKeys.webViewInterfaceName)
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Runs after every finished page, including each redirect, passing the first html
                // element's inner markup to handleHtmlData.
                binding?.webView?.loadUrl("javascript:${AppKeys.webViewInterfaceName}.handleHtmlData(document.getElementsByTagName('html')[0].innerHTML);")
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean{
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false
            }
        }
        binding?.webView?.loadUrl(ssoUrl)
    }

    private fun isSsoHost(url: String?): Boolean {
        // A null URL, a URL with no host or a missing extra gives false; hosts that differ only in
        // letter case still match.
        val pageHost = Uri.parse(url ?: return false).host ?: return false
        val ssoHost = Uri.parse(intent.getStringExtra(AppKeys.ssoUrlKey) ?: return false).host
        return pageHost.equals(ssoHost, ignoreCase = true)
    }

    @JavascriptInterface
    fun handleHtmlData(html: String){
        val json = GeneralUtils.fromHtml(html)

        if(json.isNullOrEmpty()) return

        // Every page of the sign-in calls in here; only the last one, the backend's answer, is
        // the JSON this waits for.
        val ssoResponse = try {
            // Gson signals malformed input with JsonParseException or a subclass of it, so
            // non-JSON pages end here silently.
            Gson().fromJson(json.toString(), EnterpriseResponse::class.java)
        } catch (e: JsonParseException) {
            return
        }

        // A null parse result or an empty token leaves the page open for the next load.
        if(ssoResponse?.token.isNullOrEmpty()) return
        // The page calls in on the WebView's JavaScript thread; the screen ends on its own.
        runOnUiThread {
            // WebView.getUrl must be read on the UI thread, so the host check runs inside this
            // block, not on the script thread.
            if (!isSsoHost(binding?.webView?.url)) return@runOnUiThread
            // Removes WebView cookies for all sites, then flush writes the removal to storage.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            val intent = Intent()
                .also { it.putExtra(AppKeys.ssoTokenKey, ssoResponse?.token ?: "") }
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
