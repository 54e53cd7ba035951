package com.calrito.dashboard.mainView.home.journeyQuestions.upgradePlanScreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseActivity
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.home.journeyQuestions.common.ConfirmMembershipDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.upgradePlanScreen.adapter.UpgradePlanAdapter
import com.calrito.membership.bean.Data
import com.calrito.membership.bean.Membership
import com.calrito.membership.detailRepository.MembershipDetailsHelper
import com.calrito.membership.payment.BraintreePaymentActivity
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the premium plan, starts its payment and records the purchase with the server once payment
 * reports success.
 */
class UpgradePlanActivity : BaseActivity() {
    var premiumMemberShipId: Int = 0
    var premiumMemberShipAmount: Float = 0.0f
    var data: Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_plan)

        // Runs before the listeners are set, but its callback may arrive later, so a tap before
        // then uses the defaults.
        getAvailableMembership()

        val rlUpgradeToPremium = findViewById<RelativeLayout>(R.id.rlUpgradeToPremium)
        rlUpgradeToPremium.setOnClickListener {
            confirmPopupForPurchasingMembership()
        }

        val ivHome = findViewById<ImageView>(R.id.ivHome)
        ivHome.setOnClickListener {
            // finishAffinity clears this task's stack, so the new Dashboard becomes its only
            // screen and back does not return here.
            startActivity(Intent(this, Dashboard::class.java))
            finishAffinity()
        }

        val btRecommended = findViewById<MaterialButton>(R.id.recommended)
        btRecommended.setOnClickListener {
            confirmPopupForPurchasingMembership()
        }
        val btKeepFree = findViewById<MaterialButton>(R.id.btKeepFreeTrail)
        btKeepFree.setOnClickListener {
            startActivity(Intent(this, Dashboard::class.java))
            finishAffinity()
        }


        val rvPointsForUpgrades = findViewById<RecyclerView>(R.id.rvPointsForUpgrades)
        rvPointsForUpgrades.adapter = UpgradePlanAdapter()
    }

    private fun confirmPopupForPurchasingMembership() {
        // Until the membership details load, this opens with the default amount of 0.0 and id 0.
        ConfirmMembershipDialog(this, premiumMemberShipAmount,object : CallBack<Int>() {
            override fun onSuccess(t: Int?) {
                // A zero from the dialog means no purchase; any other value starts payment, and a
                // null value throws on the non-null assertion.
                if(t!! != 0) {
                    val bundle = Bundle()
                    // These keys are matched by the payment screen's extras, including their exact
                    // casing.
                    bundle.putString("AMOUNt", premiumMemberShipAmount.toString())
                    bundle.putString(
                        "MembershipiD",
                        premiumMemberShipId.toString()
                    )
                    bundle.putSerializable("com.calrito.membership.data", data)
                    BraintreePaymentActivity.initPayment(this@UpgradePlanActivity, bundle)
                }
            }
        }).show()

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying an Intent under request code 14566 is handled; a
        // cancelled or failed payment does nothing.
        if (requestCode == 14566 && resultCode == Activity.RESULT_OK && data != null) {
            val paymentStatus: Boolean = data.getBooleanExtra("com.calrito.success",false)
            if (paymentStatus) {
                val orderHistsTransactionStore = data.getStringExtra("TRANSACTIONID")
                // The id is read as an Int extra and turned back into a String, so a missing extra
                // sends "0" rather than an empty value.
                val spaceIdForAddMoney = data.getIntExtra("MembershipiD", 0).toString()
                val enteredAmount = data.getFloatExtra("AMOUNt", 0f)
                addMembership(orderHistsTransactionStore, spaceIdForAddMoney, enteredAmount)
            }
        }
    }
    private fun addMembership(
        orderHistsTransactionStore: String?,
        spaceIdForAddMoney: String?,
        enteredAmount: Float
    ) {
        createDialogWithLayout(this, R.layout.dialog_loading)
        val bodyObj = HashMap<String, Any?>()
        // If the transaction id or membership id is empty, the purchase call is still made with an
        // empty body.
        if (!Utils.isEmptyString(orderHistsTransactionStore) && !Utils.isEmptyString(
                spaceIdForAddMoney
            )
        ) {
            bodyObj["membershipID"] = spaceIdForAddMoney
            bodyObj["transactionNo"] = orderHistsTransactionStore
            bodyObj["amountPaid"] = enteredAmount
        }
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).purchaseMemberShip(bodyObj)
            .enqueue(
                object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: kotlin.Throwable) {
                        Log.e("BaseActivity", "on failure " + t.localizedMessage)
                        // A network failure only hides the loader and logs it; the user gets no
                        // message.
                        HideDialog()
                    }

                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        HideDialog()
                        Log.e("BaseActivity", "on response ")
                        // A successful response sends the user home with the "GOTO_HOME" flag and
                        // closes every screen under it.
                        if (response.code() == 200 && response.isSuccessful) {
                            Toaster.shortToast("Premium Membership Purchased")
                            val bundle = Bundle()
                            bundle.putString("goto", "GOTO_HOME")
                            Dashboard.start(this@UpgradePlanActivity,bundle)
                            finishAffinity()
                        } else {
                            val responseErrorBody = response.errorBody()
                            val responseErrorString = responseErrorBody?.string()
                            // On an error response no navigation happens, so the user stays on
                            // this screen and can retry.
                            ErrorUtils.parseError(responseErrorString)
                            return
                        }
                    }
                }
            )
    }

    /**
     * Function used to get membership details from server
     */
    private fun getAvailableMembership() {
        createDialogWithLayout(this, R.layout.dialog_loading)
        MembershipDetailsHelper.getMembershipDetails(object : CallBack<Membership?>() {
            override fun onSuccess(t: Membership?) {
                HideDialog()
                // A null result leaves the default id, amount and plan in place.
                if (t == null) {
                    return
                } else {
                    // The premium plan is taken to be index 1 of the returned list; a shorter list
                    // or a null id or price throws here.
                    premiumMemberShipId = t.data[1]?.id!!
                    premiumMemberShipAmount = t.data?.get(1)?.price!!
                    data = t.data[1]
                    // The amount is shown as its Float text, so 49.0 reads "$49.0 per year".
                    findViewById<TextView>(R.id.tvUnlock).text =
                        "Unlock it Now for $$premiumMemberShipAmount per year"
                }
            }
        })
    }

}
