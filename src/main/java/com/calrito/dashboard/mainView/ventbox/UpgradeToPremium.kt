/*
 * Shows a dialog telling the user a membership upgrade is needed. The message depends on the
 * feature passed as callBack1, and the user's choice goes back through callBack as 0 for freemium
 * or 1 for upgrade.
 */
package com.calrito.dashboard.mainView.ventbox

import android.content.Context
import android.os.Bundle
import android.view.Window
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogUpgradePremiumBinding
import com.calrito.others.CallBack
import com.calrito.others.ResourceUtils

class UpgradeToPremium(context: Context, private val callBack1:ShowMembershipInvalidate,private val callBack: CallBack<in Int>) : BaseDialog(context) {
    enum class  ShowMembershipInvalidate{
        Vent,
        MyJourney,
        HeartBox,
        WelcomeBack,
        LibraryAccess
    }
    private lateinit var binding: DialogUpgradePremiumBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog cannot be dismissed by back press or an outside touch, so only the two
        // buttons close it, and each one reports a result first.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogUpgradePremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)
        // WelcomeBack and LibraryAccess have no branch of their own, so they reach else and show
        // the journey message.
        when(callBack1){
            ShowMembershipInvalidate.MyJourney -> binding.tvMain.text = ResourceUtils.getString(R.string.to_access_the_journey_you_need_to_upgrade_your_membership)
            ShowMembershipInvalidate.Vent -> binding.tvMain.text=ResourceUtils.getString(R.string.to_access_the_ventbox_you_need_to_upgrade_your_membership)
            ShowMembershipInvalidate.HeartBox -> binding.tvMain.text=ResourceUtils.getString(R.string.to_access_the_heartbox_you_need_to_upgrade_your_membership)
            else -> binding.tvMain.text = ResourceUtils.getString(R.string.to_access_the_journey_you_need_to_upgrade_your_membership)
        }
        // Freemium cancels the dialog first and then reports 0.
        binding.btnFreemium.setOnClickListener {
            cancel()
            callBack.onSuccess(0)
        }
        // Upgrade reports 1 before cancelling, the reverse of the freemium order.
        binding.btnUpgrade.setOnClickListener {
            callBack.onSuccess(1)
            cancel()

        }
    }
}
