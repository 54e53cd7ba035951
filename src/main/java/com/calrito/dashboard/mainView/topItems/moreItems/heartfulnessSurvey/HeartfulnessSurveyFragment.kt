/*
 * Loads the heartfulness survey URL from string resources into a WebView with JavaScript and DOM
 * storage enabled. The file-level progress reference is set from the binding in onViewCreated. The
 * nested client reads it when a page finishes, and onDestroyView clears it, so a finish that
 * arrives after the view is gone changes nothing.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.heartfulnessSurvey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.calrito.R
import com.calrito.databinding.FragmentCommunityBinding
import com.calrito.others.ResourceUtils

/**
 * It is top-level because the nested client is not an inner class and holds no fragment reference,
 * so this is how it reaches the spinner.
 */
var progress: ProgressBar? = null

/**
 * The heartfulness survey web page, shown in WebViewCommonActivity or from the journal tooltip;
 * links stay inside the WebView.
 */
class HeartfulnessSurveyFragment : Fragment() {

    private lateinit var binding: FragmentCommunityBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress = binding.progressBar
        progress?.visibility = View.VISIBLE
        binding.wbCommunity.settings.javaScriptEnabled = true
        binding.wbCommunity.settings.domStorageEnabled = true
        binding.wbCommunity.webViewClient = SurveyWebViewClient()
        binding.wbCommunity.loadUrl(ResourceUtils.getString(R.string.heartfulness_survey_url))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progress = null
    }

    private class SurveyWebViewClient : WebViewClient() {
        /**
         * Every navigation is loaded into this same view and reported as handled, so links never
         * leave the WebView. A null URL is dropped without loading anything.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let { view?.loadUrl(it) }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            progress?.visibility = View.GONE
        }
    }
}
