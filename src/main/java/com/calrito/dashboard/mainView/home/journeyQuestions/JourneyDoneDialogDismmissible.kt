/*
 * Shows a completion dialog that plays an animated GIF chosen by journey type: the circular
 * variant for "Video_Based" journeys, the plain one otherwise. Back press and outside touch cannot
 * close it. Its only exit is the done button, which reports 1 to the callback and then dismisses.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions

import android.app.Activity
import android.os.Bundle
import android.view.Window
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogJourneycompleteBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack

class JourneyDoneDialogDismmissible(context: Activity, private val value: Int,
                                         private val callback: CallBack<Int>): BaseDialog(context) {
   private lateinit var binding : DialogJourneycompleteBinding
   /**
    * Kept as the Activity so that Glide ties the GIF load to that Activity's lifecycle.
    */
   private val mCtx=context
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      this.setCancelable(false)
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      binding =  DialogJourneycompleteBinding.inflate(layoutInflater)
      setContentView(binding.root)
      setDimBlur(window)
      if (SharedPref.get().getStringValue("journey_type") == "Video_Based") {

         Glide.with(mCtx)
            .asGif()
            .load(R.raw.i_socreated_33_circle)
            .listener(null)
            .into(binding.image)
      }else{
         Glide.with(mCtx)
            .asGif()
            .load(R.raw.i_socreated_33)
            .listener(null)
            .into(binding.image)
      }

      binding.done.setOnClickListener{
         // Unlike the other dialogs here, the callback fires before dismiss, so code it runs still
         // sees this dialog showing.
         callback.onSuccess(1)
         dismiss()
      }

   }
}
