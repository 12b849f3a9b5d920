package testsupport

import android.webkit.JavascriptInterface
import android.webkit.WebView
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The browser engine behind a WebView, which loads nothing under Robolectric: it fetches the page
 * the WebView was sent to, submits the page's form as the user fills it in, tells the WebView's
 * client each page has finished, and runs the one kind of script the app injects then (a call of
 * its JavaScript interface with the page's HTML).
 */
class Browser(private val webView: WebView) {
    private val http = OkHttpClient()
    /**
     * Empty until open(). submit resolves the form's action against it.
     */
    private var url = ""
    private var html = ""

    /** The page the WebView was last sent to. */
    fun open(): Browser {
        url = shadowOf(webView).lastLoadedUrl
        show(http.newCall(Request.Builder().url(url).build()).execute())
        return this
    }

    /** Fills the page's form with [fields] (its hidden fields kept) and submits it. */
    fun submit(fields: Map<String, String>): Browser {
        // Only the first form on the page is read, and a page with none fails.
        val form = Regex("<form[^>]*>(.*?)</form>", RegexOption.DOT_MATCHES_ALL).find(html) ?: error("No form on $url")
        val tag = Regex("<form[^>]*>").find(form.value)!!.value
        // With no action the form posts back to the page's own URL, since resolving "" keeps it.
        val action = Regex("action=\"([^\"]*)\"").find(tag)?.groupValues?.get(1) ?: ""
        val body = FormBody.Builder()
        Regex("<input[^>]*type=\"hidden\"[^>]*>").findAll(form.value).forEach { input ->
            val name = Regex("name=\"([^\"]*)\"").find(input.value)!!.groupValues[1]
            // A hidden field keeps its page value unless fields sets it, so no name is sent twice.
            if (name !in fields) body.add(name, Regex("value=\"([^\"]*)\"").find(input.value)?.groupValues?.get(1) ?: "")
        }
        fields.forEach { (name, value) ->
            check(Regex("name=\"$name\"").containsMatchIn(form.value)) { "The form on $url has no field $name" }
            body.add(name, value)
        }
        // Later submits resolve against the page this post returns.
        url = url.toHttpUrl().resolve(action)!!.toString()
        show(http.newCall(Request.Builder().url(url).post(body.build()).build()).execute())
        return this
    }

    private fun show(response: okhttp3.Response) {
        // The body is read and closed before the status check so a failure can show it.
        val text = response.use { it.body!!.string() }
        check(response.isSuccessful) { "$url answered ${response.code}: $text" }
        // A page that is not HTML is shown as its text in a <pre>, as browsers do.
        html = if (response.header("Content-Type").orEmpty().startsWith("text/html")) text
        else "<html><head></head><body><pre>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</pre></body></html>"
        // The app injects its script when told the page finished, and runScript then finds it as
        // the last loaded URL.
        webView.webViewClient.onPageFinished(webView, url)
        runScript()
        App.settle()
    }

    private fun runScript() {
        val script = shadowOf(webView).lastLoadedUrl
        // The client loaded no script after this page.
        if (!script.startsWith("javascript:")) return
        val call = Regex("""javascript:(\w+)\.(\w+)\(document\.getElementsByTagName\('html'\)\[0\]\.innerHTML\);?""").matchEntire(script)
            ?: error("This browser runs no such script: $script")
        val (name, method) = call.destructured
        val target = shadowOf(webView).getJavascriptInterface(name) ?: error("No JavaScript interface $name")
        // Only methods marked @JavascriptInterface are callable, as in a WebView.
        val function = target.javaClass.methods.first { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
        // The script runs in the page, which stays the WebView's URL; Robolectric's WebView would report the script instead.
        ReflectionHelpers.setField(shadowOf(webView), "originalUrl", url)
        // innerHTML of the html element leaves out the html tag itself, so the tag is stripped.
        val innerHtml = html.replace(Regex("^\\s*<html[^>]*>"), "").replace(Regex("</html>\\s*$"), "")
        function.invoke(target, innerHtml)
    }
}
