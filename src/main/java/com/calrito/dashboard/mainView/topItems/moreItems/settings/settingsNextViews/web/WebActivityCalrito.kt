/*
 * Shows one of four web pages in a WebView under a matching title, with a back button and a
 * progress bar. onCreate runs setUpVebView before parseBundle, so the WebViewClient is attached
 * before the first URL loads and its callbacks can hide the bar. The bar is made visible during
 * setup and is hidden by either onPageFinished or onReceivedError. Which URL and title are used
 * depends on the "WEBTYPE" intent extra.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.web

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.calrito.R
import com.calrito.databinding.ActivityWebBinding
import com.calrito.others.ResourceUtils

class WebActivityCalrito : AppCompatActivity() {
    private lateinit var binding: ActivityWebBinding
    private val TAG = "WebActivity"

    /**
     * The caller passes one of these constants as the serializable "WEBTYPE" extra to choose the
     * page.
     */
    enum class WebType {
        TermsAndConditions, PrivacyPolicy, FAQ, GLOSSARY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpVebView()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        parseBundle()
    }

    private fun parseBundle() {
        // If the extra is missing, or matches none of the four constants, nothing is loaded. The
        // title stays as set in the layout, and the progress bar stays visible because no page
        // callback fires.
        if (intent.hasExtra("WEBTYPE")) {
            // Each branch reads the extra again and compares it to one enum constant, so each
            // WebType gets exactly one URL and title pair.
            if (intent.getSerializableExtra("WEBTYPE") == WebType.FAQ) {
                binding.webView.loadUrl(ResourceUtils.getString(R.string.help_center))
                binding.tvWebTitle.text = ResourceUtils.getString(R.string.faqs_and_help_center)
            } else if (intent.getSerializableExtra("WEBTYPE") == WebType.TermsAndConditions) {
                binding.webView.loadUrl(ResourceUtils.getString(R.string.terms_url))
                binding.tvWebTitle.text = ResourceUtils.getString(R.string.terms_of_use)
            } else if (intent.getSerializableExtra("WEBTYPE") == WebType.PrivacyPolicy) {
                binding.webView.loadUrl(ResourceUtils.getString(R.string.privacy_url))
                binding.tvWebTitle.text = ResourceUtils.getString(R.string.privacy_policy)
            } else if (intent.getSerializableExtra("WEBTYPE") == WebType.GLOSSARY) {
                binding.webView.loadUrl(ResourceUtils.getString(R.string.calrito_glossary))
                binding.tvWebTitle.text = ResourceUtils.getString(R.string.calrito_glossary_text)
            }
        }
    }

    private fun setUpVebView() {
        // JavaScript is enabled for every page this screen loads, including pages reached by
        // links.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.isHorizontalScrollBarEnabled = true
        // The bar is shown before any load starts. It is only hidden from the client's finish or
        // error callbacks.
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.webViewClient = object : WebViewClient() {
            // Keeps every followed link inside this WebView
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    view?.loadUrl(url)
                }
                // Returning true even for a null URL consumes the navigation without loading
                // anything.
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // This overload also reports errors for subresources, so the bar can disappear
                // while the main page is still loading.
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
