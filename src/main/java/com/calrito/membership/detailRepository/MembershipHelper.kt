/*
 * Wraps Retrofit calls for membership data and passes each asynchronous result to a CallBack. Each
 * method gets the request interface from RetrofitClient, enqueues one call and returns nothing
 * directly. getMembershipDetails and getNewMembershipDetail report any failure as onSuccess(null).
 * getCurrentUserMembership and breakFamilyMembership report failures through onError with a
 * message. returnPriceString is a separate formatter that builds a display price using the MONTHLY
 * and YEARLY constants.
 */
package com.calrito.membership.detailRepository

import android.util.Log

import com.google.gson.JsonObject
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.membership.bean.MembershipBean
import com.calrito.others.CallBack
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MembershipHelper {

    var TAG = "MembershipHelper "
    internal const val MONTHLY = "monthly"
    internal const val YEARLY = "yearly"

    internal const val FAMILY = ""

    /**
     * A network failure and a non-200 reply both arrive as onSuccess(null), so callers must
     * null-check the result and cannot tell the two apart.
     */
    fun getMembershipDetails(callBack: CallBack<MembershipBean?>) {
        RetrofitClient.getRequest().getMembershipDetail()
            .enqueue(object : Callback<MembershipBean> {
                override fun onFailure(call: Call<MembershipBean?>, t: Throwable) {
                    callBack.onSuccess(null)
                }

                override fun onResponse(
                    call: Call<MembershipBean?>,
                    response: Response<MembershipBean?>
                ) {


                    // The try covers only the callback dispatch, so an exception thrown inside the
                    // caller's onSuccess is logged here, not rethrown, and the callback is not
                    // invoked again.
                    try {
                        // Only status 200 counts as success; another 2xx code such as 204 takes
                        // the else branch and yields null.
                        if (response.code() == 200 && response.isSuccessful) {

                            callBack.onSuccess(response.body())
                        } else {
                            callBack.onSuccess(null)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.localizedMessage)
                    }

                    // This log line runs after every response, whether or not it succeeded.
                    Log.e("MembershipDetails ", response.code().toString())
                }

            })
    }

    /**
     * Follows the same flow as getMembershipDetails against the getNewPlan endpoint, with null for
     * every failure.
     */
    fun getNewMembershipDetail(callBack: CallBack<MembershipBean?>) {
        RetrofitClient.getRequest().getNewPlan()
            .enqueue(object : Callback<MembershipBean> {
                override fun onFailure(call: Call<MembershipBean?>, t: Throwable) {
                    callBack.onSuccess(null)
                }

                override fun onResponse(
                    call: Call<MembershipBean?>,
                    response: Response<MembershipBean?>
                ) {


                    try {
                        if (response.code() == 200 && response.isSuccessful) {

                            callBack.onSuccess(response.body())
                        } else {
                            callBack.onSuccess(null)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.localizedMessage)
                    }

                    Log.e("MembershipDetails ", response.code().toString())
                }

            })
    }

    fun getCurrentUserMembership(callBack: CallBack<UserMembership?>) {
        // The stored journey_ID is read with a default of 0 and turned into a string, so an unset
        // value is sent as "0".
        RetrofitClient.getRequest()
            .getCurrentUserMembership("" + SharedPref.get().get("journey_ID", 0)).enqueue(
                object : Callback<UserMembership> {
                    override fun onFailure(call: Call<UserMembership?>, t: Throwable) {
                        callBack.onError(t.localizedMessage)
                    }

                    override fun onResponse(
                        call: Call<UserMembership?>,
                        response: Response<UserMembership?>
                    ) {
                        // A 401 is reported as the text "401" and not as the error body, so
                        // callers can match on that string; other errors pass the raw error body
                        // text, which can be null.
                        if (response.code() == 200 && response.isSuccessful) {
                            callBack.onSuccess(response.body())
                        } else if (response.code() == 401) {
                            callBack.onError(response.code().toString())
                        } else {
                            callBack.onError(response.errorBody()?.string())
                        }
                    }
                }
            )
    }

    /**
     * Uses the same success and error split as getCurrentUserMembership but has no separate 401
     * case.
     */
    fun breakFamilyMembership(callBack: CallBack<JsonObject?>) {
        RetrofitClient.getRequest().breakFamilyMembership().enqueue(
            object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    callBack.onError(t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    if (response.code() == 200 && response.isSuccessful) {
                        callBack.onSuccess(response.body())
                    } else {
                        callBack.onError(response.errorBody()?.string())
                    }
                }
            }
        )
    }



/**
 * Puts "$" before the Float's toString and adds a suffix by frequency: 9.99f with "yearly" gives
 * "$9.99/yr", and 10f with "monthly" gives "$10.0/month". The match is exact and case-sensitive,
 * so any other frequency gives just "$10.0".
 */
fun returnPriceString(price: Float, membershipFrequency: String): String {
    var priceToReturn = "$$price"
    if (membershipFrequency == YEARLY) {
        priceToReturn += "/yr"
    } else if (membershipFrequency == MONTHLY) {
        priceToReturn += "/month"
    }
    return priceToReturn
}

}
