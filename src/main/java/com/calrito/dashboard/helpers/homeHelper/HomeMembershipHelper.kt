/*
 * Fetches the current user's membership through MembershipHelper, caches some of its fields in
 * SharedPref, and runs the survey for users who have not upgraded. showNotYetUpgradeReason opens
 * NotUpgradedDialog only when the fetched membership says so. The chosen option goes through
 * parseReason, then notYetUpgradeReasonParse, which builds the request map for
 * ReasonNotUpgradingService. saveFamilyPlanDetail separately posts family members and reports the
 * outcome as a Boolean. All results arrive through asynchronous callbacks, so none of these
 * methods returns data directly.
 */
package com.calrito.dashboard.helpers.homeHelper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.dashboard.helpers.userNotUpgradedYet.InviteForScholarshipDialog
import com.calrito.dashboard.helpers.userNotUpgradedYet.NotUpgradedDialog
import com.calrito.dashboard.helpers.userNotUpgradedYet.ReasonNotUpgradingService
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.membership.detailRepository.MembershipHelper
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.others.CallBack
import com.calrito.others.DoubleCallback
import com.calrito.others.ErrorUtils
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object HomeMembershipHelper {
    /**
     * YES and NO are the string values sent as scholarship_needed.
     */
    const val YES = "yes"
    const val NO = "no"


    /**
     * Refreshes the cached fields without telling any caller; onError is not overridden here, and
     * any exception thrown while saving is swallowed.
     */
    internal fun getCurrentMembership(){
        MembershipHelper.getCurrentUserMembership(object : CallBack<UserMembership?>() {
            override fun onSuccess(t: UserMembership?) {
                try {

                    SharedPref.get().save("USER_MEMBERSHIPID",t?.currentMembershipDetails?.membershipId)
                    SharedPref.get().save("HeartBox_Used_Once",t?.currentMembershipDetails?.membershipId)
                    // When t is null, the null-safe chains pass null for every saved value.
                    SharedPref.get().save("show_scholarship",t?.scholarship_exists)
                }catch (e: Exception){
                }
            }
        })
    }




    fun showNotYetUpgradeReason(context:Context) {
        MembershipHelper.getCurrentUserMembership(object : CallBack<UserMembership?>() {
            override fun onSuccess(t: UserMembership?) {
                try {
                    SharedPref.get().save("USER_MEMBERSHIPID", t?.currentMembershipDetails?.membershipId)
                    SharedPref.get().save("USER_MEMBERSHIP_VALID", t?.membershipValidity)
                    // The dialog opens only if t is non-null, notUpgraded is true and
                    // nonUpgradingReasonExists is false; any other combination just updates the
                    // cache.
                    if(t!=null && t.notUpgraded && !t.nonUpgradingReasonExists){
                        // The context captured at call time is used after the asynchronous fetch
                        // returns, so it must still be able to show a dialog then.
                        NotUpgradedDialog(context,object : DoubleCallback<Int,String>() {
                            override fun onSuccess(t: Int?,s:String?) {
                                parseReason(t,s,context)
                            }
                        }).show()
                    }
                }catch (e:Exception){
                }

            }

        })

    }

    // Maps the reason chosen in the dialog (1..5) to the reason code "a".."e"
    internal fun parseReason(t: Int?,reason:String?,context:Context) {
        // A null reason string sends nothing for any option, and values outside 1..5 are ignored.
        when(t){
            1 -> {
                reason?.let { notYetUpgradeReasonParse("a", it, NO, context)}
            }
            2->{
                // Option 2 waits for the scholarship answer: result 1 sends "b" with YES, result 2
                // sends "b" with NO, and any other result sends nothing.
                InviteForScholarshipDialog(context,object : CallBack<Int?>() {
                    override fun onSuccess(t: Int?) {
                        when(t){
                            1-> {
                                reason?.let { notYetUpgradeReasonParse("b", it, YES, context)}
                            }
                            2->{
                                reason?.let { notYetUpgradeReasonParse("b", it, NO, context)}
                            }
                        }
                    }
                }).show()
            }
            3->{
                reason?.let { notYetUpgradeReasonParse("c", it, NO, context)}
            }
            4->{
                reason?.let { notYetUpgradeReasonParse("d", it, NO, context)}
            }
            5->{
                reason?.let { notYetUpgradeReasonParse("e", it, NO, context)}
            }
        }
    }

    /**
     * For example, option 2 answered with 1 and detail "x" gives {reason: "b", reason_detail: "x",
     * scholarship_needed: "yes"}; scholarshipNeeded is also passed to the service on its own.
     */
    fun notYetUpgradeReasonParse(reason: String, reasonDetail: String, scholarshipNeeded: String,context: Context) {
        val data = HashMap<String, Any>()
        data["reason"] = reason
        data["reason_detail"] = reasonDetail
        data["scholarship_needed"] = scholarshipNeeded
        ReasonNotUpgradingService.reasonNotUpgrading(data,scholarshipNeeded,context)
    }

    /**
     * Gson serializes these with their property names, so name and email become the JSON keys.
     */
    data class FamilyMembers(var name:String,var email:String)

    fun getCurrentMembershipWithCallBack(callBack: (UserMembership?) -> Unit) {
        MembershipHelper.getCurrentUserMembership(object : CallBack<UserMembership?>() {
            override fun onSuccess(t: UserMembership?) {
                try {
                    SharedPref.get().save("USER_MEMBERSHIPID", t?.currentMembershipDetails?.membershipId)
                    SharedPref.get().save("USER_MEMBERSHIP_VALID", t?.membershipValidity)
                    // The callback runs only for a non-null membership; a successful null response
                    // invokes nothing, and an exception thrown inside callBack is caught and
                    // dropped.
                    t?.let {
                        callBack(it)
                    }
                }catch (e:Exception){
                }
            }
            override fun onError(error: String?) {
                super.onError(error)
                // On error, super.onError runs first, and then the caller receives null.
                callBack(null)
            }
        })

    }

    fun saveFamilyPlanDetail(list:Collection<FamilyMembers>, subscriptionId:Int, saveType:String, callBack: (Boolean) -> Unit) {
        // The members are sent as one JSON string, such as [{"name":...,"email":...}], not as
        // nested map entries.
        val jsonList:String = Gson().toJson(list)
        val data = HashMap<String, Any?>()
        data["family_members_data"] = jsonList
        data["membership_id"] = subscriptionId
        data["save_type"] = saveType
        RetrofitClient.getRequest().saveFamilyResponse(data).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Only status 200 counts as success; other 2xx codes pass isSuccessful but still
                // report false.
                if (response.code() == 200 && response.isSuccessful) {
                    callBack(true)
                } else {
                    // The error body is handed to ErrorUtils before false is reported.
                    ErrorUtils.parseError(response.errorBody()?.string())
                    callBack(false)
                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Transport failures report false without any error parsing.
                callBack(false)
            }



        })
    }

}
