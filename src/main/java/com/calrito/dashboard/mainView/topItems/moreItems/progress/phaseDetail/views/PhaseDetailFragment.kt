/*
 * Shows one phase's details inside PhaseDetailActivity. When the view is created it reads the
 * phase name from its arguments, displays it, and requests that phase's details with the stored
 * journey id while a loader dialog covers the request. A successful response loads the phase image
 * and renders the description HTML in a black-backed WebView. A down-arrow (ivNextContent) is
 * shown while the text scroll view can still scroll; the scroll listener, onResume and page-load
 * completion all update it, and tapping it scrolls to the bottom. The previous-phases link passes
 * the current phase name on, except for "Phase 1".
 */
package com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.views

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.Navigation
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.PhaseDetailActivity
import com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.bean.PhaseDetailBean
import com.calrito.databinding.FragmentPhaseDetailBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Cons
import com.calrito.others.QusLoader
import com.calrito.others.Toaster
import com.calrito.others.getProgressDrawable
import com.calrito.others.loadGifWithLoader
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhaseDetailFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; onResume and the callbacks rely on that having happened first.
     */
    private lateinit var binding: FragmentPhaseDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_phase_detail, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPhaseDetailBinding.bind(view)

        // Installed before any content loads, so onPageFinished can set the arrow once the HTML
        // has been laid out.
        binding.webView.webViewClient = CustomWebViewClient()

        // Clears the activity header; the phase name is shown in tvPhase instead.
        setTitle()
        // The name is displayed and fetched only when the key is present; without it no request is
        // sent and no loader appears. Any exception from either step is swallowed.
        arguments.let {
            if (it?.containsKey(Cons.PHASE_NAME) == true) {
                try {

                    binding.tvPhase.text = it.getString(Cons.PHASE_NAME)
                    getPhaseData(it.getString(Cons.PHASE_NAME))

                } catch (e: Exception) {
                }

            }
        }
        // Bitwise or adds the underline while keeping the existing paint flags.
        binding.tvSeePreviousPhase.paintFlags =
            binding.tvSeePreviousPhase.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvSeePreviousPhase.setOnClickListener {
            // Exact string match: only "Phase 1" gets the toast, and every other name goes on to
            // navigation.
            if (arguments?.getString(Cons.PHASE_NAME)=="Phase 1"){
                Toaster.shortToast("No Previous Phases Found")
            }else {
                try {
                    val bundle = Bundle()
                    bundle.putString(
                        Cons.PHASE_NAME,
                        arguments?.getString(Cons.PHASE_NAME)
                    )
                    // Any exception from navigate, for example an action the current destination
                    // does not know, is swallowed.
                    Navigation.findNavController(view)
                        .navigate(R.id.action_phaseDetailFragment_to_previousPhasesFragment, bundle)
                } catch (e: Exception) {
                }
            }
        }
        // Runs on each scroll: the arrow hides once svText reports it has reached the bottom and
        // shows again otherwise.
        binding.svText.setListener {
            if (binding.svText.isReachedBottom()) {
                binding.ivNextContent.visibility = View.GONE
            } else {
                binding.ivNextContent.visibility = View.VISIBLE
            }
        }
        binding.ivNextContent.setOnClickListener {
            binding.svText.apply {
                // Posted so the scroll runs after pending layout, letting fullScroll reach the
                // current bottom.
                post {
                    fullScroll(View.FOCUS_DOWN)
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Re-checks on return, since no scroll event may have fired after the content size
        // changed.
        if (binding.svText.canScroll()) {
            binding.ivNextContent.visibility = View.VISIBLE
        } else {
            binding.ivNextContent.visibility = View.GONE
        }
    }

    /**
     * The loader currently on screen, or null when none is showing.
     */
    var qusLoader: QusLoader? = null
    private fun showQusLoader() {
        try {
            qusLoader = null
            // A new loader is built on every call. Without a context nothing is built, and the
            // isShowing check below is then not true.
            qusLoader =
                context?.let {
                    val percentGif =
                        GetPercentGif.getPercentGif(requireContext())
                    QusLoader(
                        context = it,
                        percentGif
                    )
                }
            if (qusLoader?.isShowing == false) {
                qusLoader?.show()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Clears the reference even when nothing was showing, so the next show starts from a fresh
     * loader.
     */
    private fun hideQusLoader() {
        try {
            if (qusLoader?.isShowing == true) {
                qusLoader?.dismiss()
            }
            qusLoader = null
        } catch (e: Exception) {

        }
    }

    private fun getPhaseData(phaseName: String?) {
        // The loader goes up before the request. Both callbacks hide it first, so it is dismissed
        // even if the fragment has since detached.
        showQusLoader()

        phaseName?.let {
            RetrofitClient.getRequest().getPhaseDetails(
                phaseName,
                SharedPref.get()
                    .get("journey_ID", 0)
            )
                .enqueue(object : Callback<PhaseDetailBean> {
                    override fun onResponse(
                        call: Call<PhaseDetailBean>,
                        response: Response<PhaseDetailBean>
                    ) {
                        hideQusLoader()
                        // Stops here when detached, because requireActivity would throw.
                        if (!isAdded) return

                        // Only a 200 renders content; other codes, or a null body or data, leave
                        // the view empty.
                        if (response.isSuccessful && response.code() == 200) {
                            response.body()?.let { phaseDetail ->
                                phaseDetail.data?.let { data ->

                                    Log.d("gif_", "====${RetrofitClient.BASE_URL}${data.phase_description_image}")
                                    binding.ivPhase.loadGifWithLoader(
                                        RetrofitClient.BASE_URL + data.phase_description_image,

                                        requireActivity().getProgressDrawable()
                                    )
                                    val data1: String =
                                        data.phase_description
                                    // Encoding to Base64 lets loadData's "base64" mode pass
                                    // characters such as '#' and '%' through unchanged. For
                                    // example "<p>" (bytes 0x3C 0x70 0x3E) encodes to "PHA+";
                                    // NO_PADDING drops any trailing '='.
                                    val base64 = Base64.encodeToString(data1.toByteArray(), Base64.NO_PADDING)

                                    // Set before loading, so the area behind the page content is
                                    // black.
                                    binding.webView.setBackgroundColor(
                                        Color.BLACK
                                    );
                                    binding.webView.loadData(base64,
                                        "text/html",
                                        "base64"
                                    )

                                    Log.d("gif_", "====${RetrofitClient.BASE_URL}${data.phase_description_image}")
                                    binding.ivPhase.loadGifWithLoader(
                                        RetrofitClient.BASE_URL + data.phase_description_image,

                                        requireActivity().getProgressDrawable()
                                    )
                                }
                            }
                        }

                    }

                    override fun onFailure(call: Call<PhaseDetailBean>, t: Throwable) {

                        hideQusLoader()
                    }

                })
        }
    }

    /**
     * Keeps every followed link in this WebView and updates the arrow after each page finishes
     * loading.
     */
    private inner class CustomWebViewClient : WebViewClient() {
        // Override the shouldOverrideUrlLoading method to handle links within the WebView
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true // Return true to indicate that your app has handled the URL loading
        }

        /**
         * Content height is known only once the page has finished, so the arrow is decided here.
         * When canScroll is false, canScrollVertically(1) still checks whether any downward scroll
         * remains.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            if (binding.svText.canScroll()) {
                binding.ivNextContent.visibility = View.VISIBLE
            } else {
                if (!binding.svText.canScrollVertically(1)) {
                    binding.ivNextContent.visibility = View.GONE
                } else {
                    binding.ivNextContent.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setTitle() {
        val activity = activity
        // Only a PhaseDetailActivity host has its header cleared; any other host is left
        // unchanged.
        if (activity is PhaseDetailActivity)
            activity.setTitle("")

    }

    companion object {
        /**
         * Builds a fragment whose arguments carry the phase name under Cons.PHASE_NAME and the
         * phase info string under "extra_PHASE_info".
         */
        @JvmStatic
        fun newInstance(phaseName: String, phaseData: String) =
            PhaseDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(Cons.PHASE_NAME, phaseName)
                    putString("extra_PHASE_info", phaseData)

                }
            }
    }
}
