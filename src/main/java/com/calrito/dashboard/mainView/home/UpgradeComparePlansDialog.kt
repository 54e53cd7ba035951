/*
 * Shows a two-choice dialog that cannot be cancelled. Compare reports 1 and Upgrade reports 2 to
 * the callback. Each button dismisses the dialog before calling the callback, so the caller
 * handles the choice with the dialog already closed.
 */
package com.calrito.dashboard.mainView.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.base.PCallback

class UpgradeComparePlansDialog(context: Activity, private val value: PCallback<Int>) :
    BaseDialog(
        context
    ) {
    private val mCtx: Activity = context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches are blocked, so one of the two buttons must decide.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_compare_upgrade)
        setDimBlur(window)

        findViewById<MaterialButton>(R.id.btCompare).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                cancel()
                value.onSuccess(1)
            }
        })
        findViewById<MaterialButton>(R.id.btUpgrade).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                cancel()
                value.onSuccess(2)
            }
        })
    }
}
