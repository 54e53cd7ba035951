/*
 * Runs a card payment for one membership and hands the outcome back to the caller through
 * setResult. getPaymentInitiateToken asks the server for a client token, tagged with a fresh
 * transaction UUID, and opens the Braintree Drop-in screen with it. The nonce that Drop-in returns
 * goes to the server under that same UUID. A progress dialog hides the main layout while the token
 * request runs. Card errors open InvalidCardDetailDialog, which can relaunch Drop-in with the
 * stored token, so token must already be set before any retry.
 */
package com.calrito.membership.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braintreepayments.api.dropin.DropInRequest
import com.braintreepayments.api.dropin.DropInResult
import com.braintreepayments.api.exceptions.ErrorWithResponse
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.ConfigurationListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.Configuration
import com.braintreepayments.api.models.PaymentMethodNonce
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseActivity
import com.calrito.base.PCallback
import com.calrito.membership.bean.Data
import com.calrito.others.Toaster
import com.calrito.others.Utils.Companion.viewGone
import com.calrito.others.Utils.Companion.viewVisible
import com.calrito.retrofit.RetrofitClient
import java.util.HashMap
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Drop-in results come in through onActivityResult, and the listener callbacks lead into the same
 * send and error paths: a created nonce is submitted, and a card error opens the retry dialog.
 */
class BraintreePaymentActivity : BaseActivity(), PaymentMethodNonceCreatedListener, ConfigurationListener, BraintreeErrorListener {
    lateinit var dropInRequest: DropInRequest
    lateinit var activity: BraintreePaymentActivity
    private var vMemberShipData: Data? = null
    /**
     * Client token from the last successful getToken response. It stays null until then, and the
     * retry dialog reuses it without fetching a new one.
     */
    private var token: String? = null
    private val TAG = " BraintreePaymentAct"
    private var progress: PaymentProgressDialog? = null
    var journeyId: Int = 0
    lateinit var rlBottomPayment: RelativeLayout
    lateinit var tvAmount: TextView
    /**
     * A new value is made on every token request, so pressing pay again replaces it, and the nonce
     * submission always carries the latest one.
     */
    private var transitionUuid: String? = null

    companion object {
        /**
         * Starts this screen with request code 14566, so the caller's onActivityResult must match
         * that code. The bundle must carry the membership Data under
         * "com.calrito.membership.data".
         */
        fun initPayment(activity: Activity, bundle: Bundle) {
            activity.startActivityForResult(
                Intent(activity, BraintreePaymentActivity::class.java)
                    .putExtras(bundle), 14566
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_braintree)
        activity = this
        // Must run before the views are filled. If the extra is missing, vMemberShipData stays
        // null and the amount reads "Amount : $null".
        parseValuesFromIntent()

        tvAmount = findViewById(R.id.tvAmount)
        rlBottomPayment = findViewById(R.id.rlBottomPayment)
        tvAmount.text = "Amount : \$" + vMemberShipData?.price

        val tvMembershipName: TextView = findViewById(R.id.tvMembershipName)
        tvMembershipName.text = vMemberShipData?.name.toString()

        val ivBack: ImageView = findViewById(R.id.ivBack)
        ivBack.setOnClickListener {
            activity.finish()
        }

        findViewById<Button>(R.id.btnPayAmount).setOnClickListener {
            getPaymentInitiateToken()
        }
        // The token request fires as soon as the screen opens. The pay button repeats it, for
        // example after Drop-in was cancelled.
        getPaymentInitiateToken()
    }

    private fun applyPaidMembershipForFree() {
        val intent = Intent()
        intent.putExtra("TRANSACTIONID", "444444444444444sss4")
        intent.putExtra("MembershipiD", vMemberShipData?.id)
        intent.putExtra("AMOUNt", 0.0f)
        intent.putExtra("com.calrito.success", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun parseValuesFromIntent() {
        intent.apply {
            // The nullable cast makes a missing extra give null rather than throw. An extra of
            // another type still throws ClassCastException.
            vMemberShipData = getSerializableExtra("com.calrito.membership.data") as Data?
        }

    }


    private fun getPaymentInitiateToken() {
        showDialogg()
        transitionUuid = java.util.UUID.randomUUID().toString()

        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["systemTransactionNo"] = transitionUuid
        hashMap["journey_id"] = vMemberShipData?.id
        hashMap["pricePaid"] = vMemberShipData?.price
        RetrofitClient.getRequest().getToken(hashMap).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                dismissProgressDialog()
                // Drop-in opens only for a 200 response whose body has a non-empty "token". A 200
                // with a null body or an empty token just dismisses the progress dialog and leaves
                // the screen open.
                if (response.isSuccessful && response.code() == 200) {
                    if (response.body() != null) {
                        if (!TextUtils.isEmpty(response.body()!!.get("token")?.asString)) {
                            token = response.body()!!.get("token")?.asString
                            try {
                                val request = DropInRequest()
                                    .clientToken(token)
                                    .disablePayPal()
                                    .vaultManager(true)
                                    .amount(vMemberShipData?.price.toString())
                                dropInRequest = request
                                // Request code 1 is what onActivityResult checks to tell a Drop-in
                                // result apart from others.
                                startActivityForResult(
                                    dropInRequest.getIntent(/* context = */ this@BraintreePaymentActivity),
                                    1
                                )
                            } catch (e: InvalidArgumentException) {
                                Toaster.somethingWentWrong()
                            }
                        }
                    }
                } else {
                    // Any non-200 response shows a toast and leaves the screen through
                    // onBackPressed.
                    Toaster.somethingWentWrong()
                    activity.onBackPressed()
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                dismissProgressDialog()
                Toaster.somethingWentWrong()
                activity.onBackPressed()
            }
        })


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code decides the branch. RESULT_OK with code 1 submits the nonce, and
        // RESULT_CANCELED does nothing. Any other code opens the error dialog with isExist true,
        // so choosing "try later" closes the task's activities.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The description is logged only when present. A null result or nonce still
                // reaches sendCardDetailsToServer as a null pay_token.
                val result: DropInResult? = data!!.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT)
                result?.paymentMethodNonce?.description?.let { Log.e("DropIn Request", it) }
                sendCardDetailsToServer(result?.paymentMethodNonce?.nonce)
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            showPaymentErrorDialog(R.string.mgs_invalid_card_details, true)
        }

    }

    override fun onConfigurationFetched(configuration: Configuration?) {

    }


    /**
     * The listener path submits the nonce directly and does not go through onActivityResult.
     */
    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce?) {
        val cardToken: String? = paymentMethodNonce!!.nonce
        sendCardDetailsToServer(cardToken)
    }

    /**
     * Posts the nonce, the current transitionUuid and the price. The reply then sets the caller's
     * result, and every outcome ends with finish.
     */
    private fun sendCardDetailsToServer(cardToken: String?) {
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["pay_token"] = cardToken
        hashMap["systemTransactionNo"] = transitionUuid
        hashMap["price"] = vMemberShipData?.price

        // This local intent shadows the activity's own intent. Both callbacks write into it, so
        // TRANSACTIONID, MembershipiD and AMOUNt are present whether the payment succeeds or
        // fails.
        val intent = Intent()
        intent.putExtra("TRANSACTIONID", transitionUuid)
        intent.putExtra("MembershipiD", vMemberShipData?.id)
        intent.putExtra("AMOUNt", vMemberShipData?.price)
        RetrofitClient.getRequest().sendCardDetailsToServer(hashMap).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                Log.e(TAG, "BODY : " + response.body())
                dismissProgressDialog()
                if (response.isSuccessful && response.code() == 200 && response.body() != null) {
                    val body = response.body()!!
                    if (body.has("success")) {
                        val paySuccess = body.get("success")
                        // The result is RESULT_OK only when "success" equals exactly "Payment
                        // success." and "transactiondetails" is a JSON object. Any other wording,
                        // a missing key or a non-object detail gives RESULT_CANCELED with success
                        // false.
                        if (TextUtils.equals(paySuccess.asString, "Payment success.") && body.has("transactiondetails")) {
                            val transactionDetail = body.get("transactiondetails")
                            if (transactionDetail.isJsonObject) {
                                rlBottomPayment.visibility = View.GONE
                                Toaster.shortToast("Payment Successful")
                                intent.putExtra("com.calrito.success", true)
                                setResult(RESULT_OK, intent)
                            } else {
                                intent.putExtra("com.calrito.success", false)
                                setResult(RESULT_CANCELED, intent)
                                Toaster.shortToast("Payment not Successful")
                            }
                        } else {
                            intent.putExtra("com.calrito.success", false)
                            setResult(RESULT_CANCELED, intent)
                            Toaster.shortToast("Payment not Successful")
                        }
                    } else {
                        intent.putExtra("com.calrito.success", false)
                        setResult(RESULT_CANCELED, intent)
                        Toaster.shortToast("Payment not Successful")
                    }
                } else {
                    intent.putExtra("com.calrito.success", false)
                    setResult(RESULT_CANCELED, intent)
                    Toaster.shortToast("Payment not Successful")
                }
                // Runs after every response branch, so the caller always gets exactly one result
                // from this request.
                finish()
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                dismissProgressDialog()
                intent.putExtra("com.calrito.success", false)
                setResult(RESULT_CANCELED, intent)
                finish()
            }
        })
    }

    private fun showDialogg() {
        // Any dialog still showing is dismissed before a new one is created, so the progress field
        // never points at an earlier dialog that is still open.
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
        val clMain: ConstraintLayout = findViewById(R.id.clMain)
        // The main layout stays hidden while a request runs. dismissProgressDialog shows it again
        // whether or not a dialog is open.
        clMain.viewGone()
        progress = PaymentProgressDialog(this)
        progress!!.show()
    }

    private fun dismissProgressDialog() {
        val clMain: ConstraintLayout = findViewById(R.id.clMain)
        clMain.viewVisible()
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
    }

    override fun onError(error: Exception?) {
        dismissProgressDialog()
        // The dialog opens only for an ErrorWithResponse with credit-card field errors. Any other
        // error just dismisses the progress dialog.
        val cardErrorFor = (error as? ErrorWithResponse)?.errorFor("creditCard")
        if (cardErrorFor != null) {
            showPaymentErrorDialog(R.string.mgs_invalid_card_details, true)
        }
    }

    /**
     * On retry, the Drop-in request is rebuilt from the stored token and price, and no new token
     * or transaction UUID is fetched. When isExist is true, declining calls finishAffinity, which
     * closes this activity and the ones below it in the task.
     */
    private fun showPaymentErrorDialog(mgsInvalidCardDetails: Int, isExist: Boolean) {
        val dialog = InvalidCardDetailDialog(mgsInvalidCardDetails, this@BraintreePaymentActivity, object : PCallback<Boolean>() {
            override fun onSuccess(isTryAgain: Boolean) {
                if (isTryAgain) {
                    val request = DropInRequest()
                        .clientToken(token)
                        .disablePayPal()
                        .vaultManager(true)
                        .amount(vMemberShipData?.price.toString())
                    dropInRequest = request
                    startActivityForResult(dropInRequest.getIntent(activity), 1)
                } else if (isExist) activity.finishAffinity()
            }

        })
        dialog.show()
    }


}
