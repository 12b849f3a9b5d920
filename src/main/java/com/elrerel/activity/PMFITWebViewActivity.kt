/*
 * Shows the survey inside a WebView. A bundled HTML page is read from assets, its placeholder is
 * replaced with a survey URL built from remote config and the saved user, and the result is loaded
 * with JavaScript on. The activity itself is exposed to the page as a JavaScript interface, so the
 * page can call closeWindow to store the opted flag and close the screen.
 */
package com.elrerel.activity

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface

import androidx.appcompat.app.AppCompatActivity

import app.binding.PmfitWebviewBinding
import com.elrerel.model.user.UserData
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.FirebaseConfigHelper
import com.elrerel.utils.GeneralUtils

import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar

class PMFITWebViewActivity : AppCompatActivity() {
    private var binding: PmfitWebviewBinding? = null
    private val assetName = "PMFIT_Survey.html"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PmfitWebviewBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupWebView()
    }

    private fun loadSurveyHtml(): String {
        val surveyUrl = buildSurveyUrl()
        val inputStream: InputStream = assets.open(assetName)
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()

        val html = String(buffer, Charsets.UTF_8)

        // Every occurrence of the placeholder is replaced; if buildSurveyUrl failed, the
        // placeholder becomes empty text.
        return html.replace(
            "surveyURLPlaceholder",
            surveyUrl
        )
    }
    private fun buildSurveyUrl(): String {
        val userData = AppPreferences.getInstance(this)
            .getObject(
                AppKeys.userDataKey,
                UserData::class.java
            )

        // appendQueryParameter encodes each value, so an email or device name containing spaces or
        // symbols stays valid in the query string.
        val builder = Uri.parse(
            FirebaseConfigHelper.getPmfitSurveyUrl()
        )
            .buildUpon()
            .appendQueryParameter("email", userData.email)
            .appendQueryParameter("uid", userData.uid)
            .appendQueryParameter(
                "countrycode",
                GeneralUtils.getCountryCode(this)
            )
            .appendQueryParameter(
                "timezone",
                Calendar.getInstance().timeZone.id
            )
            .appendQueryParameter(
                "device",
                GeneralUtils.getDeviceName()
            )

        return try {
            // java.net.URL rejects a missing or unknown scheme with MalformedURLException, which
            // is caught below.
            URL(builder.build().toString()).toString()  // validates URL
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            ""
        }
    }
    private fun setupWebView() {
        // The interface is added and JavaScript is enabled before loadData, so the page can call
        // closeWindow as soon as its script runs.
        binding?.webView?.addJavascriptInterface(
            this,
            AppKeys.webViewInterfaceName
        )
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.loadData(loadSurveyHtml(), "text/html; charset=utf-8", "UTF-8");
    }
    @JavascriptInterface
    fun closeWindow() {
        AppPreferences.getInstance(this)
            .putBoolean(
                AppKeys.pmfitSurveyOptedKey,
                true
            )
        finish()
    }
}
