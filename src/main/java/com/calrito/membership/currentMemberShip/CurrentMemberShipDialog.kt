/*
 * Shows a non-cancelable dialog describing the user's current membership, and picks which actions
 * to offer from the membership id, payment platform, validity, subscription status, frequency and
 * account type. onCreate inflates the layout, then applies visibility rules in sequence, so later
 * checks can override earlier ones; for example, the status and child-account checks can hide the
 * cancel button again. Each action reports one MembershipCallBack value to the caller's lambda,
 * and every action except cancel-subscription also closes the dialog.
 */
package com.calrito.membership.currentMemberShip

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogViewmembershipBinding
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils

/**
 * callBack receives one enum value per user action; the dialog only reports the choice and leaves
 * acting on it to the caller.
 */
class CurrentMemberShipDialog(context: Context, val t: UserMembership, val callBack: (MembershipCallBack) -> Unit) :
    BaseDialog(context) {

    /**
     * Assigned in onCreate, so touching it before the dialog is created throws.
     */
    private lateinit var binding: DialogViewmembershipBinding

    enum class MembershipCallBack {
        openPlayStore,
        viewMembers,    // To navigate member view screen
        Close,
        Upgrade,
        Change
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)

        binding = DialogViewmembershipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)


        // Membership id 1 offers only the OK button, which reports Upgrade, and hides the cancel,
        // expiry and change controls.
        if (t.currentMembershipDetails.membershipId == 1) {
            Utils.viewVisible(binding.btOK)
            Utils.viewGone(binding.btCancelSubscription)
            Utils.viewGone(binding.llPurchaseExpiry)
            Utils.viewGone(binding.btnChangeMembership)
        } else if (t.paymentPlatform == "ios-inapp") {
            if (t.membershipValidity) {
                Utils.viewGone(binding.btCancelSubscription)
                Utils.viewGone(binding.btnChangeMembership)
                Utils.viewGone(binding.btOK)
                Utils.viewVisible(binding.tvDifferentPlatform)

                binding.tvDifferentPlatform.text =
                    ResourceUtils.getString(R.string.membership_purchased_via_appstore)
            } else {
                // The user still can  Upgrade/Downgrade membership even in pastpackages for iOS
                Utils.viewGone(binding.btOK)
                Utils.viewVisible(binding.btCancelSubscription)
                Utils.viewVisible(binding.llPurchaseExpiry)
                Utils.viewVisible(binding.btnChangeMembership)


            }
        } else if (t.paymentPlatform == "web") {
            Utils.viewGone(binding.btCancelSubscription)
            Utils.viewGone(binding.btnChangeMembership)
            Utils.viewVisible(binding.tvDifferentPlatform)
            Utils.viewGone(binding.btOK)
            binding.tvDifferentPlatform.text =
                ResourceUtils.getString(R.string.membership_purchased_via_web)
        }  else {
            Utils.viewGone(binding.btOK)
            Utils.viewVisible(binding.btCancelSubscription)
            Utils.viewVisible(binding.llPurchaseExpiry)
            Utils.viewVisible(binding.btnChangeMembership)
        }

        // Runs after the platform branches, so an expired or canceled subscription hides the
        // cancel button even where a branch showed it.
        if (t.currentMembershipDetails.subscriptionStatus == "EXPIRED" || t.currentMembershipDetails.subscriptionStatus == "CANCELED") {
            Utils.viewGone(binding.btCancelSubscription)
        }

        // Worked cases: valid and monthly shows "Upgrade Membership"; valid, yearly and isGrouped
        // 0 shows "Downgrade Membership"; valid, yearly and grouped hides the change button. Not
        // valid and EXPIRED or CANCELED shows "Renew Membership". Any other combination keeps the
        // layout's own label.
        if (t.membershipValidity) {
            if (t.currentMembershipDetails.subscriptionStatus != "EXPIRED" && t.currentMembershipDetails.subscriptionStatus != "CANCELED") {
                if (t.currentMembershipDetails.membershipFrequency == "monthly") {
                    binding.btnChangeMembership.setText("Upgrade Membership")
                }


                if (t.currentMembershipDetails.membershipFrequency == "yearly") {
                    if (t.currentMembershipDetails.isGrouped == 0) {
                        binding.btnChangeMembership.setText("Downgrade Membership")
                    } else
                        binding.btnChangeMembership.setVisibility(View.GONE)
                }
            }
        } else {
            if (t.currentMembershipDetails.subscriptionStatus == "EXPIRED" || t.currentMembershipDetails.subscriptionStatus == "CANCELED") {
                binding.btnChangeMembership.setText("Renew Membership")
            }
        }

        binding.ivClose.setOnClickListener {
            callBack.invoke(MembershipCallBack.Close)
            dismissDialog()
        }

        // Child accounts lose the cancel button here, regardless of what the earlier branches
        // decided.
        if (t.accountType == "parent") {
            Utils.viewVisible(binding.tvViewGroupPlanMembers)
        } else if (t.accountType == "child") {
            Utils.viewGone(binding.tvViewGroupPlanMembers)
            Utils.viewGone(binding.btCancelSubscription)
        } else {
            Utils.viewGone(binding.tvViewGroupPlanMembers)
        }

        binding.tvViewGroupPlanMembers.setOnClickListener {
            callBack.invoke(MembershipCallBack.viewMembers)
            dismissDialog()
        }


        binding.btOK.setOnClickListener {
            callBack.invoke(MembershipCallBack.Upgrade)
            dismissDialog()
        }

        binding.btnChangeMembership.setOnClickListener {
            callBack.invoke(MembershipCallBack.Change)
            dismissDialog()
        }

        // Unlike the other actions, this one leaves the dialog open after reporting openPlayStore.
        binding.btCancelSubscription.setOnClickListener { callBack.invoke(MembershipCallBack.openPlayStore) }

        binding.tvMembershipName.text = t.currentMembershipDetails.membershipName
        // The FROM_HTML_MODE_COMPACT overload exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.tvMembershipDesc.text =
                Html.fromHtml(
                    t.currentMembershipDetails.membershipDescription,
                    Html.FROM_HTML_MODE_COMPACT
                )
        else binding.tvMembershipDesc.text =
            Html.fromHtml(t.currentMembershipDetails.membershipDescription)
        // " (EST)" is appended to the stored date strings as given; no time-zone conversion
        // happens here.
        binding.tvMembershipPurchaseDate.text =
            t.currentMembershipDetails.membershipStartDate + " (EST)"
        binding.tvMembershipExpiryDate.text =
            t.currentMembershipDetails.membershipEndDate + " (EST)"

    }

    /**
     * cancel() additionally notifies any cancel listener registered on the dialog, which dismiss()
     * alone does not.
     */
    private fun dismissDialog() {
        dismiss()
        cancel()
    }

}
