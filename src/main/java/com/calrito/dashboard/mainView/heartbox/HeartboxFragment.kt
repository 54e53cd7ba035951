/*
 * Heartbox landing screen. It logs analytics events when the view is created, plays a GIF, and
 * offers three entry points (voice note, written note, list), each opening
 * HeartboxRecordActivityCalrito with a "goto" extra. A hint arrow scrolls the ScrollView to the
 * bottom. The scroll listener hides the arrow at the bottom, and onResume shows it only while the
 * content can scroll. When the no-internet check passes false, the screen fetches the current
 * membership and, if it is invalid, shows an upgrade dialog that leads either to the premium
 * screen or back home.
 */
package com.calrito.dashboard.mainView.heartbox

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.calrito.R
import com.calrito.dashboard.helpers.homeHelper.HomeMembershipHelper
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.library.fragment.deeplink.DeepLinkActivityCalrito
import com.calrito.dashboard.mainView.ventbox.UpgradeToPremium
import com.calrito.databinding.FragmentHeartbox2Binding
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.others.CallBack
import com.calrito.others.GoogleAnalyticsTriggers
import kotlin.Pair

class HeartboxFragment : HomeBaseFragment() {

    private lateinit var binding: FragmentHeartbox2Binding

    /**
     * One Bundle per fragment instance; putString overwrites the same key on each onViewCreated
     * rather than adding entries.
     */
    private val params = Bundle()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated directly and bound in onViewCreated, so binding is unset until
        // then and any earlier access throws.
        return inflater.inflate(R.layout.fragment_heartbox2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHeartbox2Binding.bind(view)

        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "HEARTBOX_DEPOSIT")
        params.putString("heartbox", "heartbox")
        FirebaseAnalytics.getInstance(requireContext()).logEvent("heartbox", params)

        // Does nothing when the fragment has no context at this point.
        context?.let { Glide.with(it).load(R.raw.heartbox_home).into(view.findViewById<ImageView>(R.id.ivHeartboxGif)) }

        binding.ivNext.setOnClickListener {
            binding.apply {
                // post defers the scroll until pending layout is done, so fullScroll works on the
                // final content height.
                main.post {
                    main.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }

        binding.apply {
            // Runs on each scroll event: at the bottom the arrow is removed from layout, and
            // anywhere else it is shown.
            main.setListener {
                if (main.isReachedBottom()) {
                    ivNext.visibility = View.GONE
                } else {
                    ivNext.visibility = View.VISIBLE
                }
            }
        }

        // Membership is checked only when the callback value is false; when it is true, nothing
        // more happens here.
        showNoInternetPopup(noInternetCallBack = {
            if (!it) {
                checkMembershipValidity()
            }
        })

        setClicks()
    }

    private fun checkMembershipValidity() {
        showQusLoader()
        HomeMembershipHelper.getCurrentMembershipWithCallBack {
            // The loader is hidden on every callback, including a null result.
            hideQusLoader()
            // A null membership is treated like a valid one: no popup is shown.
            if (it != null && !it.membershipValidity) {
                //Membership Invalidate Show Upgrade popUp...
                UpgradeToPremium(requireContext(),UpgradeToPremium.ShowMembershipInvalidate.HeartBox,object : CallBack<Int>() {
                    override fun onSuccess(doWhat: Int?) {
                        // A value of 1 opens the premium screen. Any other value, including null,
                        // restarts home with "GOTO_HOME" and finishes every activity in this task
                        // below and including this one.
                        if (doWhat == 1) {
                            startActivity(Intent(requireContext(), GoPremiumActivity::class.java))
                        } else {
                            val bundl = Bundle()
                            bundl.putString("goto", "GOTO_HOME")
                            HomeScreenActivity.start(requireContext(), bundl)
                            activity?.finishAffinity()
                        }
                    }
                }).show()
            }
        }
    }

    private fun setClicks() {
        // One Bundle is shared by all three listeners. Each sets "goto" just before opening, so
        // the last tap's value is the one sent.
        val bundle = Bundle()
        // Only the "HeartBox Tutorial" substring of the text becomes clickable; it opens the
        // deep-link activity with the tutorial "PLAY" extra.
        binding.tvHeartBoxTutorialText.makeLinks(Pair("HeartBox Tutorial", View.OnClickListener {
            val intent = Intent(context, DeepLinkActivityCalrito::class.java)
            intent.putExtra("PLAY", "PLAY_HEARTBOX_TUTORIAL")
            startActivity(intent)
        }))
        binding.llVoiceNotes.setOnClickListener {
            bundle.putString("goto", "GOTO_HEARTBOX_NOTE")
            context?.let { it1 ->
                HeartboxRecordActivityCalrito.open(
                    it1,
                    bundle
                )
            }
        }
        binding.llWriteNotes.setOnClickListener {
            bundle.putString("goto", "GOTO_HEARTBOX_PARA")
            context?.let { it1 ->
                HeartboxRecordActivityCalrito.open(
                    it1,
                    bundle
                )
            }
        }
        binding.fAbHeartboxList.setOnClickListener {
            bundle.putString("goto", "GOTO_HEARTBOX_LIST")
            context?.let { it1 -> HeartboxRecordActivityCalrito.open(it1, bundle) }
        }
    }



    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so binding is set here. The arrow shows only when the
        // content is tall enough to scroll.
        if (binding.main.canScroll()) {
            binding.ivNext.visibility = View.VISIBLE
        } else {
            binding.ivNext.visibility = View.GONE
        }
    }
}
