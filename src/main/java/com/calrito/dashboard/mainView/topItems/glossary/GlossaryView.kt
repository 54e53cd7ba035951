/*
 * Shows the glossary page in a full-screen WebView, with a progress spinner that is hidden once
 * loading ends or fails. onCreate binds the views, enables JavaScript and wide-viewport scaling,
 * and wires the back icon. It then passes the glossary URL from string resources to showWebView.
 * showWebView installs a new WebViewClient on each call and starts the load, and that client sends
 * a page back through showWebView if it finishes without having started.
 */
package com.calrito.dashboard.mainView.topItems.glossary

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.calrito.R
import com.calrito.others.ResourceUtils

class GlossaryView : AppCompatActivity() {

    /**
     * Both views are assigned in onCreate before showWebView first reads them.
     */
    lateinit var webView: WebView
    lateinit var progress: ProgressBar
    var TAG: String? = GlossaryView::class.java.name


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_glossary_view)
        webView = findViewById(R.id.wbTerms)
        progress = findViewById(R.id.progressBar)
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.loadWithOverviewMode = true
        webView!!.settings.useWideViewPort = true
        progress!!.setVisibility(View.VISIBLE)
        val iv = findViewById<ImageView>(R.id.ivBack)
        iv.setOnClickListener { v: View? -> onBackPressed() }
        showWebView(ResourceUtils.getString(R.string.calrito_glossary))
    }

    private fun showWebView(url: String?) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        webView!!.webViewClient = object : WebViewClient() {
            // This flag belongs to this client instance only, and each showWebView call builds a
            // new client, so a reload begins again with the flag false.
            var checkOnPageStartedCalled = false

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                checkOnPageStartedCalled = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                if (checkOnPageStartedCalled) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                } else {
                    // The page finished without onPageStarted firing, so load it again
                    showWebView(url)
                }
            }

            // This callback runs for a failed request of any resource, so an error on a
            // subresource also hides the spinner.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
        }
        // A null URL still installs the client and shows the spinner but loads nothing, so no
        // finish callback ever hides the spinner.
        if (url != null) {
            webView!!.loadUrl(url)
        }
    }
}
