/*
 * Asks the user to confirm buying a membership at the given amount. Cancel reports 0 and buy
 * reports 1 to the callback. Each button dismisses the dialog first. The dialog cannot be
 * cancelled any other way, so every path ends in exactly one callback value.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack

class ConfirmMembershipDialog(context: Activity, private val membershipAmount:Float, private val callBack: CallBack<Int>) :
    BaseDialog(
        context
    ) {
    private val mCtx: Activity = context
    lateinit var sharedPref: SharedPref
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This instance is created on every onCreate and is not used again in this class.
        sharedPref = SharedPref(mCtx)
        setContentView(R.layout.dialog_membership_purchase_confirm)
        setDimBlur(window)
        // The Float is joined using its default text form. For example, 10f gives "Do you want to
        // buy the membership plan in $10.0 ?" and 9.99f gives "$9.99 ?".
        val footerString = "Do you want to buy the membership plan in $" + membershipAmount + " ?"
        findViewById<TextView>(R.id.tvMemMessage).text = footerString

        findViewById<MaterialButton>(R.id.btMemCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                cancel()
                callBack.onSuccess(0)
            }
        })
        findViewById<MaterialButton>(R.id.buy_membership).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                cancel()
                callBack.onSuccess(1)
            }
        })
    }
}
