/*
 * Shows a dialog that asks the user whether to connect to the internet or continue offline, and
 * reports the choice through callBack. The connect button sends 0 and the offline button sends 1.
 */
package com.calrito.dashboard.mainView.offline

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack

class YouAreOfflineDialog(
    context: Activity,
    private val callBack: CallBack<Int>
) : BaseDialog(context) {
    /**
     * The constructor's Activity is kept so it can be passed to SharedPref in onCreate.
     */
    private val mCtx: Activity = context
    lateinit var sharedPref: SharedPref
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the dialog is not cancelable, back presses and outside touches do not close it,
        // so tapping a button is the only way to reach the callback.
        this.setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        sharedPref = SharedPref(mCtx)
        setContentView(R.layout.dialog_your_are_in_offline)
        setDimBlur(window)
        findViewById<MaterialButton>(R.id.btConnectInternet).setOnClickListener(View.OnClickListener {
            // The dialog is cancelled before the callback runs, so it is already closing when the
            // caller reacts to the choice.
            cancel()
            callBack.onSuccess(0)
        })
        findViewById<MaterialButton>(R.id.btOffline).setOnClickListener(View.OnClickListener {
            cancel()
            callBack.onSuccess(1)
        })
    }
}
