/*
 * Shows a web page in a WebView with JavaScript and DOM storage enabled, keeping a progress bar
 * visible until a load finishes or fails. onViewCreated configures the WebView and installs a
 * client that opens clicked links in the same view. It then loads the address read from the string
 * resource that pageUrl names.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.calrito.R
import com.calrito.databinding.FragmentCommunityBinding
import com.calrito.others.ResourceUtils

/**
 * The community web page, shown in WebViewCommonActivity; links stay inside the WebView.
 * Subclasses show another page by overriding pageUrl.
 */
open class CommunityFragment : Fragment() {

    private lateinit var binding: FragmentCommunityBinding

    /**
     * String resource holding the page's address.
     */
    protected open val pageUrl: Int = R.string.community_url

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.wbCommunity.settings.javaScriptEnabled = true
        binding.wbCommunity.settings.domStorageEnabled = true
        binding.progressBar.visibility = View.VISIBLE
        // The client is set before loadUrl below, so the first page's finish or error already
        // hides the progress bar.
        binding.wbCommunity.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true tells the WebView the app handled the URL, and loading it here
                // keeps navigation in this view. A null url loads nothing but is still reported as
                // handled.
                url?.let { view?.loadUrl(it) }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            // This callback also fires for failing subresources, not only the main page, so any
            // failed request hides the bar even if the page goes on loading.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                binding.progressBar.visibility = View.GONE
            }
        }
        // pageUrl holds a resource id and is resolved to the address only here, so a subclass
        // override is the value that gets loaded.
        binding.wbCommunity.loadUrl(ResourceUtils.getString(pageUrl))
    }
}
