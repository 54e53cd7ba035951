/*
 * Asks the user to confirm switching route in a non-cancelable dialog and returns the answer
 * through the callback: 1 for yes, 2 for no.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions

import android.content.Context
import android.os.Bundle
import android.view.Window
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogSwitchRouteBinding
import com.calrito.others.CallBack

class SwitchRouteConfirmDialog(context: Context, val callBack: CallBack<Int>): BaseDialog(context) {

   private lateinit var binding: DialogSwitchRouteBinding

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // With back press and outside touch disabled, a button press is the only way the callback
      // gets a result.
      setCancelable(false)

      requestWindowFeature(Window.FEATURE_NO_TITLE)
      binding= DialogSwitchRouteBinding.inflate(layoutInflater)
      setContentView(binding.root)
      setDimBlur(window)

      binding.mBtnYes.setOnClickListener{
         dismiss()
         cancel()
         callBack.onSuccess(1)
      }
      binding.mBtnNo.setOnClickListener{
         dismiss()
         cancel()
         callBack.onSuccess(2)
      }
   }
}
