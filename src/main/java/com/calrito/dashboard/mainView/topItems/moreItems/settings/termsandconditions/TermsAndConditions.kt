/*
 * Loads the terms page from a string resource into a WebView with JavaScript enabled, and keeps
 * link navigation inside that view. A file-level progress bar is shown when loading starts and
 * hidden by the nested client when a page finishes. It lives at file level because the nested
 * client is not an inner class and cannot reach activity members.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.termsandconditions

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.calrito.R
import com.calrito.others.ResourceUtils
import kotlinx.android.synthetic.main.activity_termsand_conditions.*

class TermsAndConditions : AppCompatActivity() {
    var TAG: String = TermsAndConditions::class.java.name
    lateinit var webView: WebView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_termsand_conditions)
        webView = findViewById(R.id.wbTerms)
        // Assigned before the client is attached, since onPageFinished reads it.
        progress = findViewById(com.shantanudeshmukh.linkedinsdk.R.id.progressBar)
        webView.webViewClient = AppWebViewClients()
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.loadUrl(ResourceUtils.getString(R.string.terms_url))
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        progress.visibility = View.VISIBLE
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

    }

    private class AppWebViewClients : WebViewClient() {

        /**
         * Loading the URL here and returning true keeps followed links in this WebView; a null url
         * or view simply drops the navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && view != null) {
                view.loadUrl(url)
            }
            return true
        }

        /**
         * Runs for every finished page, but the bar is set visible only in onCreate.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            progress.visibility = View.GONE
        }
    }

}
