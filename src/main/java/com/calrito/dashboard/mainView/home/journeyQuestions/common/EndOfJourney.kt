/*
 * Hosts the end-of-journey screen. It plays a waves GIF, then picks a banner and a first fragment
 * by the stored journey type ("Video_Based" or otherwise). It also wires the header icons to home,
 * settings, a more-items menu and the notification list. Public methods let other code set the
 * heading and show or hide header icons; each looks its view up again by id on every call. Closing
 * the whole task takes two back presses within two seconds.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.EndOfJourneyInit
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.VBEndOfJourneyInit
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.databinding.ActivityEndOfJourneyBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.others.Utils

class EndOfJourney : CalritoBaseActivity(){
   private lateinit var binding: ActivityEndOfJourneyBinding
   /**
    * Time of the last back press that showed the exit toast, in epoch milliseconds; 0 until the
    * first press.
    */
   private var backPressTime:Long = 0
    var textView: TextView? = null
    var iconHome: ImageView? = null
    var iconsLayout: LinearLayout? = null

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      binding=ActivityEndOfJourneyBinding.inflate(layoutInflater)
      setContentView(binding.root)
      Glide.with(this)
         .asGif()
         .load(R.raw.waves)
         .into(binding.ivWaves)
      setLogo()
      // The fragment is built on every creation, even on recreation when the add below is skipped
      // and the instance goes unused.
      val nextEndOfJourneyInstance: BaseFragment = if (
         SharedPref.get().getStringValue("journey_type") == "Video_Based")
            VBEndOfJourneyInit.nextEndOfJourneyInstance()
      else
              EndOfJourneyInit.nextEndOfJourneyInstance()

      // add() only on a first creation; a recreated activity keeps the restored fragment.
      if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragment_container, nextEndOfJourneyInstance)
         .commit()

      setClicks()
   }

   private fun setLogo() {
      val isVBType= SharedPref.get().getStringValue("journey_type") == "Video_Based"
      if (isVBType) {
         binding.ivBanner.setImageResource(R.drawable.calrito_level_logo)
      }else {
         binding.ivBanner.setImageResource(R.drawable.ic_socreatesbanner)
      }
   }

   private fun setClicks(){
      binding.ivHomeEOJ.setOnClickListener{
         // Home is started and this screen finished, so back from home does not return here.
         startActivity(Intent(this, HomeScreenActivity::class.java))
         finish()
      }
      binding.settings.setOnClickListener{
         // Settings opens on top without finishing this screen, so back returns here.
         startActivity(Intent(this,SettingActivity::class.java))
      }

      binding.menu.setOnClickListener{
         moreItemsView(this,binding.menu)
      }

      binding.notification.setOnClickListener {
         Intent(this, CommonViewActivityCalrito::class.java).apply {
            putExtra("UserActionType", CommonViewActivityCalrito.ActionType.NotificationList)
            startActivity(this)
         }
      }
   }
   fun setTitleEOJ(title: String) {
      // Each call looks the heading up again and stores it in textView; if no view has this id,
      // the safe call leaves nothing changed.
      textView = findViewById(R.id.headingEOJ)
      textView?.text =title
   }
   fun homeIconVisibility(isShow: Boolean) {
      iconHome = findViewById(R.id.ivHomeEOJ)
      if (isShow) {
         // The !! throws if the current layout has no view with id ivHomeEOJ.
         Utils.viewVisible(iconHome!!)
      } else {
         Utils.viewGone(iconHome!!)
      }
   }
   fun othersIconVisibility(isShow: Boolean) {
      // The !! throws if the current layout has no view with id llIconsEOJ.
      iconsLayout = findViewById(R.id.llIconsEOJ)
      if (isShow) {
         Utils.viewVisible(iconsLayout!!)
      } else {
         Utils.viewGone(iconsLayout!!)
      }
   }

   // A second back press within 2000 ms closes the app
   override fun onBackPressed() {
      // backPressTime starts at 0, so the first press always shows the toast; only a second press
      // within 2000 ms finishes every activity in the task.
      if (System.currentTimeMillis() - backPressTime <= 2000) {
         finishAffinity()
      } else {
         Toaster.shortToast(R.string.exit)
         // Example: a press at 10000 shows the toast. A press at 11500, 1500 ms later, closes the
         // task, while one at 12500 only shows the toast again.
         backPressTime = System.currentTimeMillis()
      }
   }

}
