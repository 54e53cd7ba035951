/*
 * Sends Google Play purchase data to the backend in two asynchronous Retrofit requests: one that
 * starts a payment and one that records it as paid. Each request builds a string-keyed parameter
 * map and enqueues it through RetrofitClient. Both share one callback adapter that tags the reply
 * with its step, so a single RetrofitCallback can tell Initiate replies from Complete replies.
 */
package com.calrito.membership.list.googlePlay

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.base.RetrofitCallback
import com.calrito.others.ErrorUtils
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.UUID

object PaymentApiRepository {

    enum class GooglePaymentApiType {
        Initiate,
        Complete
    }

    fun initiatePayment(
        membershipId: Int?,
        googlePlayActualPlan: String?,
        originalJsonObject: String?,
        callback: RetrofitCallback<String, GooglePaymentApiType>,
    ) {

        // HashMap allows null values, so null arguments are stored as null entries rather than
        // dropped.
        val parameters: MutableMap<String, Any?> = HashMap()
        parameters["membership_id"] = membershipId
        parameters["plan_id"] = googlePlayActualPlan
        parameters["platform"] = "android"
        parameters["type"] = "json"
        parameters["data_sent"] = originalJsonObject

        RetrofitClient.getRequest().initializePayment(parameters)
            .enqueue(callback(callback, GooglePaymentApiType.Initiate))
    }

    fun saveInAppPayment(
        membershipId: Int?,
        journeyID: Int?,
        orderId: String?,
        pricePaid: Float?,
        currency: String?,
        originalJsonObject: String?,
        purchaseToken: String,
        callback: RetrofitCallback<String, GooglePaymentApiType>
    ) {

        val parameters: MutableMap<String, Any?> = HashMap()
        parameters["membership_id"] = membershipId
        parameters["journey_id"] = journeyID
        // A new random UUID is made on every call, so sending the same purchase twice gives two
        // different transaction numbers.
        parameters["systemTransactionNo"] = UUID.randomUUID().toString()
        parameters["paypalTransactionNo"] = orderId
        // Status and platform are fixed values, so every record saved here is marked as a paid
        // Google in-app payment.
        parameters["status"] = "PAID"
        parameters["payment_platform"] = "google-inapp"
        parameters["pricePaid"] = pricePaid
        parameters["currency"] = currency
        parameters["completeResponseFrom"] = originalJsonObject
        parameters["purchase_token"] = purchaseToken

        RetrofitClient.getRequest().saveInAppPurchase(parameters)
            .enqueue(callback(callback, GooglePaymentApiType.Complete))
    }

    /**
     * Both requests share this response path, which passes paymentTy through unchanged.
     */
    private fun callback(
        callback: RetrofitCallback<String, GooglePaymentApiType>,
        paymentTy: GooglePaymentApiType,
    ) = object : Callback<JsonObject> {

        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            val r = Gson().fromJson(
                response.body(),
                RResponse::class.java
            )

            // Only an HTTP 200 counts as success, so a 201 reply, for example, reaches the
            // callback with false.
            if (response.isSuccessful && response.code() == 200) {
                callback.onMessage(r.success, paymentTy, true)
            } else {
                ErrorUtils.parseError(response.errorBody()?.string())
                callback.onMessage(response.errorBody().toString(), paymentTy, false)
            }
        }

        // Network and conversion failures reach the callback with a null message and false, so
        // callers must accept a null first argument.
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            callback.onMessage(null, paymentTy, false)
        }
    }
}
