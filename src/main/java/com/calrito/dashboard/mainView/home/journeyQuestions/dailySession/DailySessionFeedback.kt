/*
 * An activity shown at the end of a daily session. It plays a summary GIF, lets the user type up
 * to three takeaways and rewatch the last video, then submits. Submit, which needs at least one
 * non-empty takeaway, and Skip both post the three trimmed answers to the library endpoint. Only a
 * 200 reply leads to saveLastAnswerForSession, which asks the journey-questions endpoint what
 * comes next and routes on the reply's success string. "Journey Finished" chains into
 * saveLastAnswer and then the end-of-journey video. Other outcomes open the end-of-daily-session
 * screen, the upgrade screen or the dashboard. The permission callbacks either save a GIF to the
 * pictures folder and media store, or go straight to the end-of-journey video.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.dailySession

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.GetPercentGif
import com.calrito.base.PermissionActivity
import com.calrito.customview.ActionEditText
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.home.journeyQuestions.EndOfJourneyFullScreenVideo
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.journey.Answer
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.journey.JourneyQuestionsBean
import com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.EndOfDailySessionActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.upgradePlanScreen.UpgradePlanActivity
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ErrorUtils
import com.calrito.others.QusLoader
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One loader dialog spans each request chain: saveVideoToMyLibrary opens it and whichever callback
 * ends the chain closes it, so callbacks must keep calling hideQusLoader on every exit path.
 */
class DailySessionFeedback : PermissionActivity() {
    /**
     * Stays 0 when the launching intent has no "extra_current_question_id". It is sent as
     * questions_id and as currentQuestionID in saveLastAnswerForSession, once as an Int and once
     * as a String.
     */
    private var currentQuestionId = 0
    var TAG = DailySessionFeedback::class.java.simpleName
    /**
     * Read from "extra_ans_details"; when absent it stays null, the video URL is never parsed, and
     * a "Journey Finished" reply cannot reach saveLastAnswer.
     */
    var ansData: Answer? = null
    lateinit var videoID: String
    /**
     * Set from segment index 4 of the video URL by setUpVideoUrl and passed to FullScreenVideo as
     * the "hashkey" extra.
     */
    var hashKey: String? = null
    lateinit var banner: ImageView
    /**
     * Sent in all three requests and stored under "journey_ID" just before the end-of-journey
     * video starts.
     */
    private var journeyId = 0
    var qusLoader: QusLoader? = null
    lateinit var quesBean: JourneyQuestionsBean
    var journeyName: String? = null
    private var freeLimitReached = false
    /**
     * Chosen by isFreeMemberShip: 1 for the free plan, otherwise 2. Only saveLastAnswerForSession
     * sends it; saveLastAnswer always sends "2".
     */
    var planID = 0
    lateinit var sharedPref: SharedPref

    override fun onPermissionGranted(requestCode: Int) {
        Log.e(TAG, "on permission granted")
        // Glide downloads the raw GIF resource into a File off the main thread; the bytes are then
        // handed to saveGifImage, which navigates in both its success and error paths.
        Glide.with(this).download(R.raw.i_socreated_33).listener(object : RequestListener<File?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File?>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: File?,
                model: Any?,
                target: Target<File?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // A null resource passes null bytes; the write inside saveGifImage then throws,
                // which its catch turns into the same navigation.
                saveGifImage(
                    this@DailySessionFeedback,
                    if (resource != null) getBytesFromFile(resource) else null,
                    "I Socreated 33.gif"
                )
                // Returning true marks the resource as handled, so Glide does not also deliver it
                // to the target.
                return true
            }
        }).submit()
    }

    override fun onPermissionDisabled(requestCode: Int) {
        gotToEndOfJourneyFullScreenVideo()
    }

    /**
     * Every route to the end-of-journey video passes through here. journeyId is saved under
     * "journey_ID" before the start, and finish() removes this screen so the feedback form is not
     * returned to.
     */
    internal fun gotToEndOfJourneyFullScreenVideo() {
        val newIntent: Intent = Intent(
            this,
            EndOfJourneyFullScreenVideo::class.java
        )
        SharedPref(this).save("journey_ID", journeyId)
        newIntent.putExtra("fromSoc", "Questions")
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // NO_HISTORY keeps the started video screen out of the back stack once the user leaves it.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(newIntent)
        finish()
    }

    override fun onPermissionDenied(requestCode: Int) {
        gotToEndOfJourneyFullScreenVideo()
    }

    /**
     * Order matters here: parseBundle must fill journeyId and ansData, and sharedPref must be
     * assigned, before isFreeMemberShip reads both. The videoInfo check below also depends on
     * parseBundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_session_feedback)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { view: View? ->
            onBackPressed()
        }
        parseBundle()
        sharedPref = SharedPref(this)
        sharedPref.save("percentSession", 10)
        isFreeMemberShip()
        val dailySessionImage = findViewById<ImageView>(R.id.dailySessionImage)
        Glide.with(this).asGif().load(R.raw.summary_screengif).into(dailySessionImage)
        dailySessionImage.clipToOutline = true
        val btnSubmit = findViewById<MaterialButton>(R.id.btnSubmit)
        // Submit requires a takeaway, while Skip below posts the same request even when all three
        // fields are empty.
        btnSubmit.setOnClickListener(View.OnClickListener {
            if (checkAtleastAnyJournalEntered()) saveVideoToMyLibrary() else
                Toaster.shortToast("Enter Takeaways before Continuing.")
        })
        val btnSkip = findViewById<MaterialButton>(R.id.btnSkip)
        btnSkip.setOnClickListener(View.OnClickListener {
            saveVideoToMyLibrary()
        })
        if (ansData?.videoInfo != null) {
            Log.e("MEDIA FRAGMENT", ansData?.videoInfo as String)
            setUpVideoUrl(ansData?.videoInfo)
        }
        val rewatchLastVideo = findViewById<MaterialButton>(R.id.btRewatchLastVideo)
        rewatchLastVideo.setOnClickListener(View.OnClickListener {
            val newIntent =
                Intent(
                    this@DailySessionFeedback,
                    FullScreenVideo::class.java
                )
            // videoID is lateinit and is set only by setUpVideoUrl; if ansData had no videoInfo,
            // it is uninitialised and the button does nothing.
            if (!::videoID.isInitialized) return@OnClickListener
            newIntent.putExtra("VIDEO_ID", videoID)
            newIntent.putExtra("hashkey", hashKey)
            startActivity(newIntent)
        })
    }

    /**
     * Returns true at the first field whose trimmed text is not empty, so filling only the third
     * field is enough. An entry made only of spaces is trimmed to an empty string before the
     * check.
     */
    private fun checkAtleastAnyJournalEntered(): Boolean {
        val etSubAns1 = findViewById<ActionEditText>(R.id.etSubAns1)
        if (!Utils.isEmptyString(etSubAns1.text.toString().trim())) {
            return true
        }
        val etSubAns2 = findViewById<ActionEditText>(R.id.etSubAns2)
        if (!Utils.isEmptyString(etSubAns2.text.toString().trim())) {
            return true
        }
        val etSubAns3 = findViewById<ActionEditText>(R.id.etSubAns3)
        return !Utils.isEmptyString(etSubAns3.text.toString().trim())
    }

    /**
     * The back arrow also lands here. After the default back handling, a new Dashboard is started
     * and finishAffinity clears this task's remaining activities, so back never returns to the
     * question flow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, Dashboard::class.java))
        finishAffinity()
    }


    /**
     * Each extra is read only if its key is present, so missing keys leave the defaults: 0 for
     * both ids and null for ansData and journeyName. A serialized value that is not an Answer
     * throws ClassCastException.
     */
    private fun parseBundle() {
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("extra_ans_details")) {
                ansData = bundle.getSerializable("extra_ans_details") as Answer?
            }
            if (bundle.containsKey("extra_current_question_id")) {
                currentQuestionId = bundle.getInt("extra_current_question_id")
            }
            if (bundle.containsKey("extra_selected_journey_id")) {
                journeyId = bundle.getInt("extra_selected_journey_id")
            }
            if (bundle.containsKey("extra_selected_journey_name")) {
                journeyName = bundle.getString("extra_selected_journey_name")
            }
        }
    }

    private fun setUpVideoUrl(videourl: String?) {
        try {
            // Parses a URL such as a/b/host/ID/KEY: after splitting on "/", index 3 is taken as
            // the video id and index 4 as the hash key. A URL with fewer than five segments throws
            // inside the try, so videoID stays uninitialised and the rewatch button does nothing.
            val temp = videourl!!.split("/").toTypedArray()
            val size = temp.size
            if (size > 0) {
                for (i in 0 until size) {
                    videoID = temp[3]
                    hashKey = temp[4]
                    Log.e("List of Video $i ", temp[i])
                }
            }
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }

    /**
     * Reads the "ismemberShipFreePlan" flag. On the free plan it also records journeyId under
     * "journeyFreePlan", so it must run after parseBundle has set journeyId.
     */
    private fun isFreeMemberShip() {
        if (sharedPref.get("ismemberShipFreePlan", false) == true) {
            planID = 1
            sharedPref.save("memberShipFreePlanReached", true)
            sharedPref.save("journeyFreePlan", journeyId)
        } else {
            planID = 2
        }
    }

    /**
     * Show the loader dialog
     */
    private fun showQusLoader() {
        qusLoader = null
        // Each call builds a new dialog whose GIF comes from GetPercentGif for the application
        // context.
        qusLoader = QusLoader(this, GetPercentGif.getPercentGif(applicationContext))
        if (!qusLoader!!.isShowing) qusLoader!!.show()
    }

    /**
     * Hide the loader dialog
     */
    internal fun hideQusLoader() {
        // Safe to call when no dialog exists or after it was already dismissed; the reference is
        // always cleared.
        if (qusLoader != null) {
            if (qusLoader!!.isShowing) qusLoader!!.dismiss()
        }
        qusLoader = null
    }

    /**
     * Save the answer for the last question of the journey
     */
    private fun saveLastAnswer(ans: Answer) {
        // Called after saveLastAnswerForSession has already hidden its loader, so a fresh one is
        // shown for this second request.
        showQusLoader()
        val params = HashMap<String, Any?>()
        params["journey_id"] = journeyId.toString()
        // questions_id here is the answer's nextItemId, not currentQuestionId, and type is fixed
        // to "end_of_journey".
        params["questions_id"] = ans.nextItemId
        params["currentAnswerID"] = ans.answerID
        params["type"] = "end_of_journey"
        params["currentQuestionID"] = currentQuestionId
        params["mediaID"] = ""
        params["plan_id"] = "2"
        val inter: Call<JsonObject> = RetrofitClient.getRequest().getNextJourneyQuestions(params)
        inter.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                hideQusLoader()
                // A non-successful reply only hides the loader; the user stays on this screen with
                // no message.
                if (response.isSuccessful) {
                    gotToEndOfJourneyFullScreenVideo()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideQusLoader()
                ErrorUtils.onFailure(t)
            }
        })
    }

    /**
     * Reads the whole file into one array sized from file.length(). Because read may return fewer
     * bytes than asked, it loops until the array is full or the stream ends.
     */
    @Throws(IOException::class)
    fun getBytesFromFile(file: File): ByteArray? {
        val length = file.length()

        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Int.MAX_VALUE) {
            // File is too large
            throw IOException("File is too large!")
        }

        // Create the byte array to hold the data
        val bytes = ByteArray(length.toInt())

        // Read in the bytes
        var offset = 0
        var numRead = 0
        val entryInputStream = FileInputStream(file)
        try {
            // offset < size is tested first, so a zero-length file never calls read. For a
            // 10000-byte file read in 4096-byte chunks, offset goes 0, 4096, 8192, 10000 and the
            // loop stops.
            while (offset < bytes.size
                && entryInputStream.read(
                    bytes,
                    offset,
                    bytes.size - offset
                ).also { numRead = it } >= 0
            ) {
                offset += numRead
            }
        } finally {
            // The finally block closes the stream even when read throws.
            entryInputStream.close()
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.size) {
            throw IOException("Could not completely read file " + file.name)
        }

        // Return the bytes
        return bytes
    }

    /**
     * Writes the bytes into the app's external pictures directory, then registers that file with
     * the media store by absolute path. Either way it ends by opening the end-of-journey video.
     */
    fun saveGifImage(context: Context, bytes: ByteArray?, imgName: String?) {
        try {
            val mediaDir = File(
                App.get()
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
            )
            // The name passed in is the same on every call, so a later save replaces the earlier
            // file.
            val file = File(mediaDir, imgName)
            val out = FileOutputStream(file)
            out.write(bytes)
            out.flush()
            out.close()
            val imageToSave = ContentValues().apply {
                this.put(MediaStore.Images.Media.TITLE, file.name)
                this.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                this.put(MediaStore.Images.Media.DESCRIPTION, "")
                this.put(MediaStore.Images.Media.MIME_TYPE, "image/gif")
                this.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
                this.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                this.put(MediaStore.Images.Media.DATA, file.absolutePath)
            }
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageToSave,
            )
            // Navigation happens after the write and insert; any exception is printed and the
            // user still moves on to the end-of-journey video.
            gotToEndOfJourneyFullScreenVideo()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a null bytes array or a failed insert, is printed and the
            // user still moves on.
            gotToEndOfJourneyFullScreenVideo()
        }

    }

    /**
     * this will move the user to the end of daily session screen
     */
    private fun homeLibraryNavigation() {
        // ansData's flowVideoUrl is forwarded as "recommended_flow"; it is null when ansData is
        // null. finishAffinity removes this screen and those below it in the task.
        val intent = Intent(this, EndOfDailySessionActivity::class.java)
        Log.e(TAG, "homeLibraryNavigation: " + ansData?.flowVideoUrl)
        intent.putExtra("recommended_flow", ansData?.flowVideoUrl)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * this method will show the upgrade plan screen
     */
    private fun showAvailablePremiumMembership() {
        // This screen is not finished, so backing out of the upgrade screen returns here with the
        // takeaways still filled in.
        startActivity(Intent(this, UpgradePlanActivity::class.java))
    }

    /**
     * method to save last answer
     */
    private fun saveLastAnswerForSession() {
        // Runs only after the library save returned 200, and uses the loader that
        // saveVideoToMyLibrary opened. type comes from ansData's nextItemType and plan_id from
        // planID.
        val params = HashMap<String, Any?>()
        params["journey_id"] = journeyId.toString()
        params["questions_id"] = currentQuestionId
        params["currentAnswerID"] = ansData?.answerID
        params["type"] = ansData?.nextItemType
        params["currentQuestionID"] = currentQuestionId.toString()
        params["mediaID"] = ""
        params["plan_id"] = planID.toString()
        RetrofitClient.getRequest().getNextJourneyQuestions(params)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    hideQusLoader()
                    if (response.isSuccessful) {
                        try {
                            val gson = Gson()
                            // The body is turned back into a string and parsed again. A null body
                            // becomes "null", which Gson parses to null, so the callback returns
                            // without navigating.
                            quesBean = gson.fromJson(
                                response.body().toString(),
                                JourneyQuestionsBean::class.java
                            ) ?: return
                            // Both "Daily Session Limit Reached" and "Daily Limit Reached" lead to
                            // the end-of-daily-session screen. Any unlisted value first resets
                            // "day_count" to 0. "Journey Finished" with a null ansData leaves the
                            // user here.
                            when (quesBean.success) {
                                "Journey Finished" -> {
                                    if (ansData != null) {
                                        saveLastAnswer(ansData!!)
                                    }
                                }
                                "Daily Session Limit Reached" -> {
                                    homeLibraryNavigation()
                                }
                                "Journey Already Attempted" -> {
                                    Toaster.longToast("Journey Already Attempted")
                                    val intent =
                                        Intent(
                                            this@DailySessionFeedback,
                                            Dashboard::class.java
                                        )
                                    intent.putExtra("fromSoc", "Questions")
                                    startActivity(intent)
                                    finish()
                                }
                                "Free Plan Limit Reached" -> {
                                    showAvailablePremiumMembership()
                                }
                                "Daily Limit Reached" -> {
                                    homeLibraryNavigation()
                                }
                                else -> {
                                    sharedPref.save("day_count", 0)
                                    homeLibraryNavigation()
                                }
                            }
                        } catch (e: Exception) {
                            // Parse or navigation errors are only logged, and the user stays on
                            // this screen.
                            Log.e("MAin Exception ", e.localizedMessage)
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    hideQusLoader()
                    // ErrorUtils handles the network failure after the loader closes.
                    ErrorUtils.onFailure(t)
                }
            })
    }

    /**
     * this method will save the journals entered to library module
     */
    private fun saveVideoToMyLibrary() {
        // Always three entries, with empty strings kept, so each position matches its field.
        // Filling only the second field sends ["", "text", ""].
        val answerArray = arrayOfNulls<String>(3)
        answerArray[0] = findViewById<ActionEditText>(R.id.etSubAns1).text.toString().trim()
        answerArray[1] = findViewById<ActionEditText>(R.id.etSubAns2).text.toString().trim()
        answerArray[2] = findViewById<ActionEditText>(R.id.etSubAns3).text.toString().trim()
        val jsonArrays = JSONArray(answerArray)
        showQusLoader()
        val params = HashMap<String, Any?>()
        // With a null ansData both values become the literal string "null", since Kotlin's
        // toString on null returns "null".
        params["videoID"] = ansData?.milestoneVideoId.toString()
        params["videoURL"] = ansData?.videoInfo.toString()
        // The timestamp uses the device's default time zone and locale.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
            Date(System.currentTimeMillis())
        ).also { params["last_viewed"] = it }
        params["user_video_ans"] = jsonArrays
        params["journey_id"] = journeyId
        val apiService: RetrofitApi =
            RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        apiService.saveVideoToMyLibrary(params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                Log.e("onResponse ", "onSave " + response.code().toString())
                // Only code 200 continues; any other status, including other 2xx codes such as
                // 201, hides the loader and shows the generic error toast.
                if (response.code() == 200 && response.isSuccessful) {
                    saveLastAnswerForSession()
                } else {
                    hideQusLoader()
                    Toaster.somethingWentWrong()
                }
            }

            // A network failure hides the loader and only logs, without a toast, so the user stays
            // on the form and can submit again.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideQusLoader()
                Log.e("onSave Video to Library", t.localizedMessage)
            }
        })
    }
}
