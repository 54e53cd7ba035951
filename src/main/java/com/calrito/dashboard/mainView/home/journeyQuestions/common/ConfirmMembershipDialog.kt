/*
 * Asks the user to confirm a membership purchase at the given price. It reports the answer through
 * the callback: 0 for cancel, 1 for buy. Because the dialog cannot be dismissed any other way, one
 * of those two codes is the only outcome.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common

import android.app.Activity
import android.os.Bundle
import android.view.Window
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogMembershipPurchaseConfirmBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack

class ConfirmMembershipDialog(context: Activity, private val membershipAmount: Float,
        private val callBack: CallBack<Int>): BaseDialog(context) {

   private lateinit var binding: DialogMembershipPurchaseConfirmBinding
   lateinit var sharedPref: SharedPref
   private val mCtx=context
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setCancelable(false)
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      sharedPref= SharedPref(mCtx)
      binding=
         DialogMembershipPurchaseConfirmBinding.inflate(layoutInflater)
      setContentView(binding.root)
      setDimBlur(window)

      // The first $ is a literal and the second starts the template, so 9.99f shows as "$9.99 ?".
      binding.tvMemMessage.text= "Do you want to buy the membership plan in $${membershipAmount} ?"

      binding.btMemCancel.setOnClickListener{
         // Only cancel() closes the dialog here; the other dialogs in this package call dismiss()
         // as well.
         cancel()
         callBack.onSuccess(0)
      }

      binding.buyMembership.setOnClickListener{
         cancel()
         callBack.onSuccess(1)
      }
   }
}
