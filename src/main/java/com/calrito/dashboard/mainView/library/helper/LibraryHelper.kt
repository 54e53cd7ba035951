package com.calrito.dashboard.mainView.library.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.calrito.dashboard.mainView.ventbox.UpgradeToPremium
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.others.CallBack
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Requests and item helpers shared by the library screens and their adapters.
 */
object LibraryHelper {

    /**
     * Loads one library section (api/get_library_videos): type is "insights", "flows",
     * "33_second_tune_ups", "bonus", "sacred_geometry_pulse" or "30_second_tune_ups". A 200 hands
     * the body to callBack.onSuccess, anything else reaches callBack.onError.
     */
    fun getLibraryVideoResponse(journeyId: String, type: String, callBack: CallBack<JsonObject>?) {
        RetrofitClient.getRequest().getLibraryVideos(type, journeyId).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                // A 200 with an empty body, or any other code, even another 2xx, goes to onError.
                if (response.code() == 200 && body != null) {
                    callBack?.onSuccess(body)
                } else {
                    callBack?.onError("get_library_videos $type: " + response.code())
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // localizedMessage may be null, so onError can get null.
                callBack?.onError(t.localizedMessage)
            }
        })
    }

    /**
     * A tap on a locked (premium) item: offers the upgrade and opens the premium screen on yes.
     */
    fun lockClick(context: Context) {
        UpgradeToPremium(context, UpgradeToPremium.ShowMembershipInvalidate.LibraryAccess, object : CallBack<Int>() {
            override fun onSuccess(result: Int?) {
                // Only an answer of 1 opens the premium screen.
                if (result == 1) context.startActivity(Intent(context, GoPremiumActivity::class.java))
            }
        }).show()
    }

    /**
     * Makes a card of a horizontal video row 80% of the screen wide, so the next card peeks in.
     */
    fun setUpWidthForVideos(view: View, activity: Activity) {
        // A view without layout params yet keeps its width unchanged.
        val params = view.layoutParams ?: return
        // On a screen 1080 px wide a card is 864 px.
        params.width = (activity.resources.displayMetrics.widthPixels * 0.8f).toInt()
        view.layoutParams = params
    }
}
