/*
 * Shared base for the journey question fragments: it shows and hides three progress dialogs, swaps
 * fragments in R.id.framelayout, and leaves the question flow for the end-of-journey or home
 * screen. Each loader field holds at most one dialog reference. The show methods replace that
 * reference, and the hide methods dismiss the dialog if it is showing and then clear the field.
 * saveLastAnswer ties the pieces together. It shows the question loader and posts the final
 * answer. On a 200 response it marks the journey completed and opens JourneyDoneDialog, then
 * ConfirmDownloadISocreatedGifDialog, which leads either to downloadFile or to the end-of-journey
 * route.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.GetPercentGif
import com.calrito.base.isInternetAvailable.CustomInternetConnectionDialog
import com.calrito.base.permissionNew.Permission
import com.calrito.base.permissionNew.PermissionManager
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.ConfirmDownloadISocreatedGifDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.VBJourneySessionLimitReached
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.Loader
import com.calrito.others.QusLoader
import com.calrito.others.QusLoaderWithoutStatusAndBottomActionBar
import com.calrito.others.Toaster
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Open so that question fragments can extend it and call the protected helpers directly.
 */
open class JourneyBaseFragment : Fragment() {

    /**
     * Each loader field is null whenever no dialog is held, and the matching hide method resets it
     * to null after dismissing.
     */
    var qusLoader: QusLoader? = null
    var qusLoaderL: QusLoaderWithoutStatusAndBottomActionBar? = null
    var loader: Loader? = null
    private val STORAGE_PERMISSION = 4
    /**
     * Created in the property initializer, so one manager is bound to this fragment instance from
     * construction and serves every downloadFile call.
     */
    private val permissionManager = PermissionManager.from(this)


    /**
     * The id must be a color resource, because it is resolved through ContextCompat.getColor. If
     * the window is null, nothing changes.
     */
    protected fun setStatusBarColor(id: Int, context: Activity) {
        context.window?.statusBarColor = ContextCompat.getColor(context, id)
    }

    /**
     * The fragment replaces whatever is in R.id.framelayout with an empty tag and is added to the
     * back stack, so Back returns to the previous fragment. If building or committing the
     * transaction throws, the exception is ignored and the current fragment stays.
     */
    fun goToFragment(fragment: Fragment) {
        try {
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.framelayout, fragment, "")
                ?.addToBackStack(null)
                ?.commit()
        } catch (e: Exception) {

        }
    }

    protected fun showQusLoader() {
        try {
            // A new QusLoader is built on every call; a previous one that is still showing is
            // dismissed first.
            hideQusLoader()
            // When the fragment is detached, context is null, so qusLoader stays null and nothing
            // is shown.
            qusLoader = context?.let {
                QusLoader(it, GetPercentGif.getPercentGif(requireContext()))
            }
            if (qusLoader != null) {
                if (!qusLoader?.isShowing!!)
                    qusLoader?.show()
            }
        } catch (e: Exception) {

        }
    }

    protected fun showDefaultQuesLoader() {
        try {
            // Here only the field is cleared. Unlike showQusLoader, this method does not call
            // hideQusLoader first.
            qusLoader = null
            qusLoader = context?.let {
                QusLoader(it, GetPercentGif.getDefalutPercentage())
            }
            if (qusLoader != null) {
                if (!qusLoader?.isShowing!!)
                    qusLoader?.show()
            }
        } catch (e: Exception) {

        }
    }

    fun downloadFile() {
        // On API 33 and above no storage permission applies to saving, so the GIF is saved
        // directly; below that, Permission.GifStorage is requested first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadISocreated()
            return
        }
        val permission: Permission = Permission.GifStorage

        permissionManager.request(permission)
            .rationale("Storage Permissions are required to download GIF.")
            .checkPermission { granted ->
                if (granted)
                    downloadISocreated()
            }
    }

    /**
     * If no loader is held, this does nothing. Otherwise the field is cleared whether or not the
     * dialog was showing, so the next show call builds a new one.
     */
    protected fun hideQusLoader() {
        try {
            if (qusLoader != null) {
                if (qusLoader?.isShowing!!)
                    qusLoader?.dismiss()
                qusLoader = null
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Follows the same replace-then-show pattern as showQusLoader, but with the plain Loader.
     */
    protected fun showLoader() {
        try {
            hideLoader()
            loader = context?.let {
                Loader(it)
            }
            if (loader != null) {
                if (!loader?.isShowing!!)
                    loader?.show()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Mirrors hideQusLoader for the plain Loader field.
     */
    protected fun hideLoader() {
        try {
            if (loader != null) {
                if (loader?.isShowing!!)
                    loader?.dismiss()
                loader = null
            }
        } catch (e: Exception) {

        }
    }

    /**
     * If the fragment has no activity, nothing is saved.
     */
    protected fun downloadISocreated() {
        activity?.let {
            JourneyHelperClass.saveISocreatedJourneyWithinGifToDeviceStorage(it)
        }
    }

    /**
     * The flags are combined with a bitwise or. The host activity is finished after launch, so the
     * question screen is not left behind it.
     */
    protected fun actionJourneyFinished() {
        val intent = Intent(context, EndOfJourney::class.java).apply {
            putExtra("fromSoc", "Questions")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .or(Intent.FLAG_ACTIVITY_NO_HISTORY)

        }
        startActivity(intent)
        activity?.finish()
    }

    /**
     * The given fragment is removed and VBJourneySessionLimitReached is added in a single
     * transaction that is not put on the back stack, so Back does not bring the removed fragment
     * back.
     */
    protected fun removeAndAddSessionLimit(fragment: Fragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.remove(fragment)
            ?.add(R.id.framelayout, VBJourneySessionLimitReached())
            ?.commit()
    }


    /**
     * questions_id and currentQuestionID both carry questionId, and mediaID is sent empty. plan_id
     * reads USER_MEMBERSHIPID with -1 passed as the fallback.
     */
    protected fun saveLastAnswer(ans: Answer, questionId: Int) {
        showQusLoader()
        val param = HashMap<String, Any?>()
        param["journey_id"] = SharedPref.get().currentJourneyId
        param["questions_id"] = questionId
        param["currentAnswerID"] = ans.answerID
        param["type"] = "end_of_journey"
        param["currentQuestionID"] = questionId
        param["mediaID"] = ""
        param["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)

        // The call runs asynchronously. Both callbacks hide the question loader first, so it never
        // stays on screen after the request ends.
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            .getNextJourneyQuestions(param)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideQusLoader()
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideQusLoader()
                    // isSuccessful accepts any code from 200 to 299, so together with the explicit
                    // check only exactly 200 counts. For example, a 204 response ends in
                    // Toaster.somethingWentWrong.
                    if (response.isSuccessful && response.code() == 200) {
                        // The Completed status is saved before any dialog appears, so it is kept
                        // even if the user never taps through the dialogs.
                        JourneyHelperClass
                            .saveUserJourneyStatus("Completed")
                        activity?.let {
                            JourneyDoneDialog(
                                it, SharedPref.get().currentJourneyId,
                                object : CallBack<Int>() {
                                    override fun onSuccess(t: Int?) {
                                        if (t != null){
                                            // JourneyDoneDialog reports 1 from its done button.
                                            // Any other value, or null, leads nowhere.
                                            if (t==1){
                                                ConfirmDownloadISocreatedGifDialog(
                                                    activity!!, SharedPref.get().currentJourneyId,
                                                    object : CallBack<Int>() {
                                                        override fun onSuccess(t: Int?) {
                                                            // A result of 0 starts the permission-gated GIF
                                                            // save. Any other value, including null, goes to the
                                                            // end-of-journey route instead. The download branch
                                                            // does not navigate from here.
                                                            if (t != null && t == 0)
                                                                downloadFile()
                                                            else activity?.let {
                                                                JourneyHelperClass.gotToEndOfJourney(
                                                                    it
                                                                )
                                                            }
                                                        }
                                                    }).show()
                                            }
                                        }
                                    }
                                }).show()
                        }
                    } else Toaster.somethingWentWrong()
                }

            })
    }

    /**
     * Shows a confirmation before leaving. The negative button opens HomeScreenActivity with
     * fromSoc set to "Question" and finishes the host activity, while the positive button only
     * closes the dialog.
     */
    protected fun backPressedAction() {
        AlertDialog.Builder(requireContext())
            .setMessage("Current answer won’t be saved. Do you want to continue to homescreen now?")
            .setNegativeButton(
                "Homescreen",
                DialogInterface.OnClickListener { dialogInterface, i ->
                    try {
                        dialogInterface.dismiss()
                        val intent = Intent(context, HomeScreenActivity::class.java)
                        intent.putExtra("fromSoc", "Question")
                        startActivity(intent)
                        activity?.finish()
                    } catch (e: Exception) {
                    }
                })
            .setPositiveButton(
                "Stay Here",
                DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.dismiss() })
            .create()
            .show()
    }

    /**
     * When offline, callback(true) runs at once and callback(false) runs again later, once the
     * connection dialog reports back. When online, callback(false) runs once. If an exception is
     * thrown, the callback is not invoked at all.
     */
    protected fun showNoInternetPopup(callback: (Boolean) -> Unit) {
        try {
            if (!App.get().isConnected()) {
                Log.e("showNoInternetPopup: ", "")
                CustomInternetConnectionDialog(
                    requireContext(), object : CallBack<Int>() {
                        override fun onSuccess(t: Int?) {
                            callback(false)
                        }
                    }).show()
                callback(true)
            } else {
                callback(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses its own qusLoaderL field, separate from qusLoader. The old reference is overwritten
     * without being dismissed first.
     */
    fun showQusLoaderS() {
        try {
            qusLoaderL = null
            qusLoaderL = context?.let {
                QusLoaderWithoutStatusAndBottomActionBar(
                    it,
                    GetPercentGif.getPercentGif(requireContext())
                )
            }
            if (!qusLoaderL!!.isShowing())
                qusLoaderL?.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Mirrors hideQusLoader for the qusLoaderL field.
     */
    fun hideQusLoaderS() {
        try {
            if (qusLoaderL != null) {
                if (qusLoaderL?.isShowing!!)
                    qusLoaderL?.dismiss()
                qusLoaderL = null
            }
        } catch (e: Exception) {

        }
    }


}
