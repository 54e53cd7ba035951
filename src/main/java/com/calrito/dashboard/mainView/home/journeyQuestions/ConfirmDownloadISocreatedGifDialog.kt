/*
 * Shows a non-cancelable yes/no dialog asking whether to save a journey badge. It reports the
 * choice to the caller through a CallBack<Int>: 0 for yes, 1 for no. For video-based journeys, the
 * prompt text is replaced when the dialog is created.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions

import android.app.Activity
import android.os.Bundle
import android.view.Window
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogLikeToDowloadISocreatedGifBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack

class ConfirmDownloadISocreatedGifDialog(context: Activity, private val value: Int,
                                         private val callback: CallBack<Int>): BaseDialog(context){
   private lateinit var binding : DialogLikeToDowloadISocreatedGifBinding

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      this.setCancelable(false)
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      binding =  DialogLikeToDowloadISocreatedGifBinding.inflate(layoutInflater)
      setContentView(binding.root)
      setDimBlur(window)
      // Only the exact stored string "Video_Based" swaps the text; any other value keeps the text
      // from the layout.
      if (SharedPref.get().getStringValue("journey_type") == "Video_Based") {
         binding.tvText.text = "Want to save your “Through The Veil” badge on your phone?"
      }

      // Both buttons close the dialog before the callback runs, so the caller sees it already
      // gone.
      binding.btNo.setOnClickListener{
         dismiss()
         cancel()
         callback.onSuccess(1)
      }

      binding.btYes.setOnClickListener{
         dismiss()
         cancel()
         callback.onSuccess(0)
      }
   }
}
