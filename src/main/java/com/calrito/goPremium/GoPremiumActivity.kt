/*
 * Shows a one-time-payment screen for finishing the user's journey, with the purchase run by the
 * inherited GooglePlayActivity flow. onCreate shows a loading dialog and fetches membership
 * details, keeping the first entry as the product. The finish button asks the user to confirm the
 * price, and a confirmation starts the Google Play flow with that product and the stored journey
 * id. onResume picks the gif and texts from the stored journey type. A single back press only
 * warns.
 */
package com.calrito.goPremium

import android.content.Intent
import android.os.Bundle

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.beTheChange.BeTheChangeActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.ConfirmMembershipDialog
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.databinding.ActivityGoPremiumBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.membership.bean.Data
import com.calrito.membership.bean.MembershipBean
import com.calrito.membership.detailRepository.MembershipHelper
import com.calrito.membership.list.googlePlay.GooglePlayActivity
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.others.CallBack
import com.calrito.others.Toaster
import com.calrito.others.Utils

class GoPremiumActivity : GooglePlayActivity() {
    private lateinit var binding : ActivityGoPremiumBinding
    /**
     * Null until the membership fetch succeeds. After that it holds the first entry of the
     * returned data.
     */
    var oneTimeProductData: Data? = null
    /**
     * Starts at 0, so the first press always gives currentTimeMillis() - 0, which is far above
     * 2000, and shows the toast.
     */
    private var backPressTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_go_premium)
        binding = ActivityGoPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The waves gif is loaded once here, while the journey-specific gif is set on every
        // resume.
        Glide.with(this).asGif().load(R.raw.waves).into(binding.ivWaves)
        getAvailableMembership()
        setClicks()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the flag can change while the user is away; the button is
        // only ever hidden here, never shown again.
        if (SharedPref.get().get("show_scholarship", false) as Boolean)
            Utils.viewGone(binding.btnNeedScholarship)
        // Any other journey_type, including a missing one, falls to the Journey Within content.
        if (SharedPref.get().getStringValue("journey_type") == "Video_Based"){
            Glide.with(this).asGif().load(R.raw.go_premium_ttv).into(binding.ivGif)
            binding.btnFinishMyJourney.text = "Finish My Through The Veil Journey"
            binding.tvDescription.text = "A one-time payment of $9.99 is required \n to finish your Through The Veil Journey."
        }
        else{
            Glide.with(this).asGif().load(R.raw.go_premium_jw).into(binding.ivGif)
            binding.btnFinishMyJourney.text = "Finish My Journey Within"
            binding.tvDescription.text = "A one-time payment of $9.99 is required \n to finish your Journey Within."
        }
    }

    private fun setClicks(){
        binding.apply {
            home.setOnClickListener {
                // A non-empty stored token leads to the home screen, otherwise to onboarding; both
                // paths finish this screen.
                if (!Utils.isEmptyString(SharedPref.get().getStringValue("token"))){
                    startActivity(Intent(this@GoPremiumActivity, HomeScreenActivity::class.java))
                    finish()
                }
                else{
                    startActivity(Intent(this@GoPremiumActivity, OnboardingActivityCalrito::class.java))
                    finish()
                }
            }
            btnFinishMyJourney.setOnClickListener {
                membershipSelectedCallBack(oneTimeProductData)
            }
            btnNeedScholarship.setOnClickListener {
                val intent = Intent(this@GoPremiumActivity, CommonViewActivityCalrito::class.java)
                intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.Scholarship)
                startActivity(intent)
            }
            btnNotSure.setOnClickListener {
                startActivity(Intent(this@GoPremiumActivity, BeTheChangeActivity::class.java))
            }
        }
    }

    private fun getAvailableMembership(){
        // The dialog is hidden only inside onSuccess with a non-null result.
        createDialogWithLayout(this@GoPremiumActivity, R.layout.dialog_loading)
        MembershipHelper.getNewMembershipDetail(object : CallBack<MembershipBean?>() {
            override fun onSuccess(t: MembershipBean?) {
                if (t == null)
                    return
                // Only the first product in the list is offered on this screen.
                oneTimeProductData = t.data[0]
                hideDialog()
            }

        })
    }

    private fun membershipSelectedCallBack(data: Data?) {
        val price = data?.price!!
        val back = object : CallBack<Int>() {
            override fun onSuccess(t: Int?) {
                // Only a result of exactly 1 counts as confirmation; null or any other value
                // leaves the screen as it is.
                if (t != null && t == 1) {
                    // The inherited selection is stored before the flow starts. The journey id
                    // defaults to -1 when none is saved, and this activity's intent extras are
                    // passed along.
                    currentSelectedMembershipData = data
                    setupGooglePlayFlow(data, SharedPref.get().get("journey_ID", -1) as Int, intent.extras)
                }
            }
        }
        // The dialog receives the product's price and reports the user's choice to back.
        ConfirmMembershipDialog(this, price, back).show()
    }

    override fun onBackPressed() {
        // A second back press within 2000 ms closes the whole task; otherwise a toast is shown and
        // the time recorded.
        if (System.currentTimeMillis() - backPressTime <= 2000) {
            finish()
            finishAffinity()
        } else {
            Toaster.shortToast(R.string.exit)
            backPressTime = System.currentTimeMillis()
        }
    }

}
