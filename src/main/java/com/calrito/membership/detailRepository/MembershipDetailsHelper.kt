/*
 * Fetches membership details with a single asynchronous Retrofit call and passes the result to a
 * CallBack. Every reported outcome goes through onSuccess, with null standing in for any failure.
 */
package com.calrito.membership.detailRepository

import android.util.Log
import com.calrito.membership.bean.Membership
import com.calrito.others.CallBack
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MembershipDetailsHelper {
    var TAG = "MembershipDetails "
    fun getMembershipDetails(
        callBack: CallBack<Membership?>
    ) {
        val getRequest = RetrofitClient.getRequest()
        val getMembershipDetailService = getRequest.getMembershipDetail()
        getMembershipDetailService!!.enqueue(object : Callback<Membership?> {
            // A network failure yields null, the same value a non-200 response gives, so the
            // caller cannot tell the two cases apart.
            override fun onFailure(call: Call<Membership?>, t: Throwable) {

                callBack.onSuccess(null)

            }

            override fun onResponse(call: Call<Membership?>, response: Response<Membership?>) {
                try {
                    val responseCode = response.code()
                    // Only status 200 delivers the body, which may itself be null. Any other
                    // status, including other 2xx codes, yields null.
                    if (responseCode == 200 && response.isSuccessful()) {
                        callBack.onSuccess(response.body())
                    } else {
                        callBack.onSuccess(null)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.localizedMessage)
                }
                // The status code is logged after every response, whatever the outcome.
                Log.e("MembershipDetails ", response.code().toString())
            }
        })
    }
}
