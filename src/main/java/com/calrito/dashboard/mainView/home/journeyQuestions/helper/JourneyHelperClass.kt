package com.calrito.dashboard.mainView.home.journeyQuestions.helper

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.RawRes
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.ConfirmDownloadISocreatedGifDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyDoneDialog
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.Toaster
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.assessment.Assessment
import com.calrito.userAction.assessment.fragment.SkipAssessmentDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Steps shared by the journey screens: the journey status on the server, the journey-done and
 * badge dialogs, saving the badge GIF and the way to the end of the journey or the assessment.
 */
object JourneyHelperClass {
    private const val TAG = "JourneyHelperClass"

    /**
     * Saves the status ("InProgress" or "Completed") of the stored journey ("journey_ID") on the
     * server. The answer is only logged.
     */
    fun saveUserJourneyStatus(status: String) {
        val params = HashMap<String, String>()
        // Without a stored journey_ID the server gets "0".
        params["journeyId"] = SharedPref.get().get("journey_ID", 0).toString()
        params["journey_status"] = status
        // Sent and forgotten: a failure is only logged, and the caller never learns the outcome.
        RetrofitClient.getRequest().saveJourneyStatus(params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                Log.d(TAG, "saveUserJourneyStatus: " + response.code())
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "saveUserJourneyStatus: " + t.localizedMessage)
            }
        })
    }

    /**
     * Opens the end of the journey and closes the calling screen, so back does not return to it.
     */
    fun gotToEndOfJourney(activity: Activity) {
        val intent = Intent(activity, EndOfJourney::class.java).apply {
            putExtra("fromSoc", "Questions")
            // NO_HISTORY keeps EndOfJourney out of the history once the user leaves it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        activity.startActivity(intent)
        // The calling screen closes itself as well, whatever the flags do.
        activity.finish()
    }

    /**
     * Asks with message whether to do the assessment now; yes starts it and closes the task.
     */
    fun attemptToSubmitAssesment(activity: Activity, message: String) {
        SkipAssessmentDialog(activity, message, object : CallBack<Int>() {
            override fun onSuccess(value: Int?) {
                // Only an answer of 1 starts the assessment; any other answer leaves the user on
                // the current screen.
                if (value == 1) {
                    val intent = Intent(activity, Assessment::class.java)
                    // Passed to Assessment as true.
                    intent.putExtra("SKIP_TUTORIAL", true)
                    activity.startActivity(intent)
                    // finishAffinity closes every activity of this task, so back from the
                    // assessment does not return to the journey.
                    activity.finishAffinity()
                }
            }
        }).show()
    }

    /**
     * The journey-done dialog, then the offer to save the badge GIF. callBack gets the badge
     * answer: 0 to save it, 1 not to.
     */
    fun showJourneyDoneDialog(activity: Activity, journeyId: Int, callBack: CallBack<in Int>) {
        // lateinit so the callback given to the dialog can dismiss that same dialog.
        lateinit var doneDialog: JourneyDoneDialog
        doneDialog = JourneyDoneDialog(activity, journeyId, object : CallBack<Int>() {
            override fun onSuccess(t: Int?) {
                doneDialog.dismiss()
                ConfirmDownloadISocreatedGifDialog(activity, journeyId, object : CallBack<Int>() {
                    override fun onSuccess(answer: Int?) {
                        // A null answer counts as 1, not saving the badge.
                        callBack.onSuccess(answer ?: 1)
                    }
                }).show()
            }
        })
        doneDialog.show()
    }

    /**
     * Saves the "I Socreated 33" badge of the question-based journey, then goes to the end of the
     * journey.
     */
    fun saveISocreatedJourneyWithinGifToDeviceStorage(activity: Activity) {
        saveGifToDeviceStorage(activity, R.raw.i_socreated_33, "I Socreated 33.gif")
    }

    /**
     * Saves the "Through The Veil" badge of the video-based journey, then goes to the end of the
     * journey.
     */
    fun saveISocreatedTTVGifToDeviceStorage(activity: Activity) {
        saveGifToDeviceStorage(activity, R.raw.i_socreated_33_circle, "Through The Veil.gif")
    }

    /**
     * Copies the raw GIF into the shared Pictures collection. The end of the journey opens whether
     * or not the copy worked.
     */
    private fun saveGifToDeviceStorage(activity: Activity, @RawRes gif: Int, name: String) {
        try {
            // The whole GIF is read before any row is inserted, so a failed read leaves no empty
            // entry in Pictures.
            val bytes = activity.resources.openRawResource(gif).use { it.readBytes() }
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/gif")
                // From Q on, MediaStore places the file by RELATIVE_PATH; older versions take an
                // absolute DATA path, so the public Pictures folder is created first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                } else {
                    val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    pictures.mkdirs()
                    put(MediaStore.Images.Media.DATA, File(pictures, name).absolutePath)
                }
            }
            val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri?.let { activity.contentResolver.openOutputStream(it)?.use { out -> out.write(bytes) } }
            // The toast depends only on the insert returning a row.
            if (uri != null) Toaster.shortToast("Badge saved to your pictures")
        } catch (e: Exception) {
            Log.e(TAG, "saveGifToDeviceStorage: " + e.localizedMessage)
        }
        // Outside the try, so the journey moves on to its end even when saving fails.
        gotToEndOfJourney(activity)
    }
}
