/*
 * Shows one journey question at a time with its answers and moves the user to the next step of the
 * journey based on the answer picked. On view creation it reads its arguments and stored
 * preferences, fixes planID, shows a loader and, after a delay, asks the server for either the
 * journey's first question or the question that follows the previous answer. When an answer is
 * picked, the adapter callback raises the stored session count and replaces this fragment with a
 * new instance or a media fragment, or sends the final answer. Shared preferences carry the
 * journey id, day, session count and plan state from one instance to the next. A
 * storage-permission path downloads a bundled GIF, saves it to the gallery and opens the
 * end-of-journey video screen.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.fragment

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.BaseFragment
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.home.journeyQuestions.EndOfJourneyFullScreenVideo
import com.calrito.dashboard.mainView.home.journeyQuestions.adapter.AnswersAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.PhaseDataBean
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.QuestionSessionCount
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.journey.Answer
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.journey.JourneyQuestionsBean
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.journey.Question
import com.calrito.dashboard.mainView.home.journeyQuestions.upgradePlanScreen.UpgradePlanActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.videoMileStone.JourneyMediaFragment
import com.calrito.dashboard.mainView.topItems.moreItems.settings.bean.ProfileDetails
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.QusLoader
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlin.random.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance handles exactly one question. Moving forward never updates it in place: the
 * callback in setAdapter removes it and adds a new instance, built by nextQuesInstance, to the
 * same container.
 */
@Suppress("PrivatePropertyName")
class JourneyQuestionsFragment : BaseFragment() {

    companion object {
        private const val TAG = "LoginFragment"
        /**
         * Uses the bundle as the fragment's arguments without copying it. parseBundle reads the
         * extra_* keys from it on the next onCreateView.
         */
        fun nextQuesInstance(journey: Bundle): JourneyQuestionsFragment {
            val fragment = JourneyQuestionsFragment()
            fragment.arguments = journey
            return fragment
        }

        /**
         * Lives in the companion, so every instance shares one generator, seeded from the clock
         * when the class is first loaded.
         */
        var mRandom: Random = Random(System.currentTimeMillis())

        private const val ARG_CAUGHT = "myFragmentBundle"

    }

    /**
     * Sentinel for "not provided". quesNumber stays at it when the arguments have no
     * extra_selected_question, and that is what makes getQuestions request the first question.
     */
    private val NULL = -1
    /**
     * Set outside this class. onSuccess in setAdapter reads it with !!, so it must hold the loaded
     * question before any answer can be tapped.
     */
    var quesBean: JourneyQuestionsBean? = null
    /**
     * parseBundle overwrites this from the journey_ID preference, which defaults to 0. It is never
     * read from the arguments.
     */
    internal var journeyId = NULL
    private var answerID = NULL
    private var currentQuestionId = NULL
    /**
     * Set to true only when getQuestions takes the first-question branch. Instances created for
     * later questions leave it false.
     */
    var isResponseFromFirstQuestion = false
    var qusLoader: QusLoader? = null
    /**
     * The answer that led to this instance. It supplies currentAnswerID and type for the
     * next-question request.
     */
    var ansData: Answer? = null
    private var quesNumber = NULL
    private var selectedJourneyName: String? = null
    /**
     * 1 means the free plan and 2 any other. isFreeMemberShip sets it once per view creation,
     * before any request is sent.
     */
    var planID = 0
    /**
     * Comes from the arguments when chained from a previous question, or from getCurrentPhaseInfo
     * on the first question. It is passed forward so later instances can show the phase text
     * without fetching it again.
     */
    var currentPhaseDataBean: PhaseDataBean.Data? = null
    var currentPhaseBean: PhaseDataBean? = null
    lateinit var sharedPref: SharedPref
    lateinit var vew: View
    lateinit var questionnumber: TextView
    lateinit var question: TextView
    lateinit var groupQuestionData: View
    lateinit var chooseBetter: TextView
    lateinit var phaseInfo: TextView
    lateinit var recyclerView: RecyclerView


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order of the calls below matters. parseBundle needs sharedPref, and isFreeMemberShip
        // needs the parsed journeyId because it may store it as journeyFreePlan.
        vew = inflater.inflate(R.layout.fragment_questions, container, false)
        sharedPref = SharedPref(context)
        parseBundle()
        isFreeMemberShip()
        SharedPref(context).save("fromFullScreen", false)
        questionnumber = vew.findViewById(R.id.questionnumber)
        // A later question gets the journey name from its arguments. Without one, the title falls
        // back to the name stored for a journey that was already started.
        if (Utils().isEmptyString(selectedJourneyName)) {
            questionnumber.text = sharedPref.get("journeyAlreadyStartedName", "")
        } else {
            questionnumber.text = selectedJourneyName
        }
        phaseInfo = vew.findViewById(R.id.phaseInfo)
        chooseBetter = vew.findViewById(R.id.chooseBetter)
        groupQuestionData = vew.findViewById(R.id.questionsGroup)
        question = vew.findViewById(R.id.question)
        val backBtn = vew.findViewById<ImageView>(R.id.back)
        backBtn.setOnClickListener {
            backPressedAction()
        }

        // Check if the Android Version is 8 or greater
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            question.justificationMode = JUSTIFICATION_MODE_INTER_WORD
        }
        recyclerView = vew.findViewById(R.id.answers)
        // Must run after every view is bound, because the loader hides groupQuestionData and the
        // delayed request fills these views.
        getQuestionInfo()
        return vew
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty permissions array, which Android delivers when the request is interrupted, is
        // ignored. requestCode is not checked, so every other result reaching here is handled as
        // the storage request.
        if (permissions.isNotEmpty()) {
            var isPermissionGranted = true
            for (results in grantResults) {
                if (results != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false
                    break
                }
            }
            // Only handled when some permission was not granted
            if (!isPermissionGranted) {
                // Set when a permission is still denied and no rationale may be shown, meaning the
                // user chose not to be asked again. Only then is the settings dialog offered.
                var deniedPermanently = false
                for (perm in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity!!,
                            perm
                        )
                    ) {
                        // A permission can report no rationale and still be granted. In that case
                        // the download starts from inside this loop, once for each such
                        // permission.
                        if (ActivityCompat.checkSelfPermission(
                                activity!!,
                                perm
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            downloadISocreated()
                        } else {
                            Toast.makeText(
                                activity,
                                "Permission Forever DENIED",
                                Toast.LENGTH_SHORT
                            ).show()
                            deniedPermanently = true
                        }
                    } else {
                        Toast.makeText(activity, "Permission DENIED", Toast.LENGTH_SHORT).show()
                    }
                }
                if (deniedPermanently) {
                    AlertDialog.Builder(context!!)
                        .setTitle("Permissions Required")
                        .setMessage("You have forcefully denied some of the required permissions for this action. Please open settings, go to permissions and allow them.")
                        .setPositiveButton("Settings") { _, _ ->
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                                    "package", context!!.packageName, null
                                ))
                            // The settings screen opens as a separate task on this app's details
                            // page, so the user can grant the permission there manually.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                        .setCancelable(false)
                        .create()
                        .show()
                }
            } else {
                // Every entry in grantResults was granted, so the GIF download can start at once.
                downloadISocreated()
            }
        }
    }


    /**
     * The loader is shown first and the request goes out 1500 ms later, so the question group
     * stays invisible until the response arrives.
     */
    private fun getQuestionInfo() {
        showQusLoader()
        vew.postDelayed({ getQuestions() }, 1500)
    }

    /**
     * Builds the same text that getCurrentPhaseInfo writes: the fixed instruction, a blank line,
     * then "name: description". A null bean shows the text "null" in both places.
     */
    private fun setCurrentPhaseData() {
        chooseBetter.text =
            ResourceUtils.getString(R.string.choose_the_answer_that_feels_best_to_you_you_are_not_being_judged_or_tested) + "\n\n " +
                    currentPhaseDataBean?.phaseName + ": " + currentPhaseDataBean?.phaseDescription + " "
    }

    /**
     * Any exception, such as a failed cast of a serializable extra, is swallowed. Fields not yet
     * read keep their defaults, so a missing extra_selected_question still means "first question".
     */
    private fun parseBundle() {

        try {
            val args = arguments
            journeyId =
                sharedPref.get("journey_ID", 0)
            if (args != null) {
                // The second read uses the one-argument form of get and only happens when the
                // stored id was 0.
                if (journeyId == 0) {
                    journeyId = sharedPref.get("journey_ID")
                }
                if (args.containsKey("extra_selected_journey_name")) {
                    selectedJourneyName = args.getString("extra_selected_journey_name")
                }
                if (args.containsKey("extra_selected_question")) {
                    quesNumber = args.getInt("extra_selected_question")
                }
                if (args.containsKey("extra_selected_answer_id")) {
                    answerID = args.getInt("extra_selected_answer_id")
                }

                if (args.containsKey("extra_ans_details")) {
                    ansData = args.getSerializable("extra_ans_details") as Answer
                }
                if (args.containsKey("extra_PHASE_info")) {
                    currentPhaseDataBean = args.getSerializable("extra_PHASE_info") as PhaseDataBean.Data?
                }
                if (args.containsKey("extra_current_question_id")) {
                    currentQuestionId = args.getInt("extra_current_question_id")
                }

            }
        } catch (e: Exception) {
        }
    }

    /**
     * On success it stores the parsed phase, saves its day count as journey_day for
     * dayIsThreeAndForthQuestions, and updates the instruction text. A failed or unsuccessful call
     * leaves the text and preferences unchanged.
     */
    private fun getCurrentPhaseInfo() {
        RetrofitClient.getRequest().getCurrentPhaseInfo((journeyId).toString())
            .enqueue(object : retrofit2.Callback<JsonObject> {
                override fun onResponse(
                    call: retrofit2.Call<JsonObject>,
                    response: retrofit2.Response<JsonObject>
                ) {
                    if (response.isSuccessful) {
                        currentPhaseBean = Gson().fromJson(
                            response.body(),
                            PhaseDataBean::class.java
                        )

                        currentPhaseDataBean = currentPhaseBean?.data
                        SharedPref.get().save(
                            "journey_day",
                            currentPhaseBean?.data?.getDayCount?.toInt()
                        )
                        chooseBetter.text =
                            ResourceUtils.getString(R.string.choose_the_answer_that_feels_best_to_you_you_are_not_being_judged_or_tested) + "\n\n " +
                                    currentPhaseDataBean?.phaseName + ": " + currentPhaseDataBean?.phaseDescription + " "
                    }
                }

                override fun onFailure(call: retrofit2.Call<JsonObject>, t: Throwable) {
                }
            })
    }

    /**
     * A new loader is built on each call. If the fragment has no context, qusLoader stays null and
     * only the question group is hidden. INVISIBLE keeps the group's layout space, so showing it
     * again does not shift the screen.
     */
    private fun showQusLoader() {
        try {
            qusLoader = null
            qusLoader = context?.let {
                QusLoader(
                    it,
                    GetPercentGif.getPercentGif(context!!)
                )
            }
            if (qusLoader != null) {
                if (!qusLoader!!.isShowing) {
                    qusLoader!!.show()
                }
            }
            groupQuestionData.visibility = View.INVISIBLE
        } catch (ignored: Exception) {
        }
    }

    /**
     * The reference is cleared even if the loader was not showing, so the next showQusLoader
     * always builds a new one.
     */
    internal fun hideQusLoader() {
        try {
            if (qusLoader != null) {
                if (qusLoader!!.isShowing) {
                    qusLoader!!.dismiss()
                }
            }
            qusLoader = null
        } catch (ignored: Exception) {
        }

    }


    /**
     * When a rationale is due, the request is sent only after the user taps "ok". "cancel" just
     * closes the dialog, and no result reaches onRequestPermissionsResult.
     */
    internal fun requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            //If the user has denied the permission previously your code will come to this block
            //Here you can explain why you need this permission
            AlertDialog.Builder(context!!)
                .setTitle("Permission needed")
                .setMessage("Please give the permission")
                .setPositiveButton("ok") { _, _ ->
                    //Prompt the user once explanation has been shown
                    ActivityCompat.requestPermissions(
                        activity!!,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        STORAGE_PERMISSION
                    )
                }
                .setNegativeButton("cancel") { dialogInterface, _ -> dialogInterface.dismiss() }
                .create().show()
        } else {
            //And finally ask for the permission
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                STORAGE_PERMISSION
            )
        }
    }

    /**
     * "Homescreen" is set as the negative button and "Stay Here" as the positive one. Leaving
     * starts Dashboard with fromSoc set to "Question" and finishes the host activity, so the
     * answer on screen is not sent.
     */
    private fun backPressedAction() {
        AlertDialog.Builder(context!!)
                .setMessage("Current answer won’t be saved. Do you want to continue to homescreen now?")
                .setNegativeButton("Homescreen") { dialog, _ ->
                    try {
                        dialog.dismiss()
                        val start = Intent(context, Dashboard::class.java)
                        start.putExtra("fromSoc", "Question")
                        startActivity(start)
                        activity?.finish()
                    } catch (e: Exception) {
                    }
                }.setPositiveButton("Stay Here") { dialogInterface, _ -> dialogInterface.dismiss() }
                .create().show()
    }


    /**
     * quesNumber at NULL or below means this is the first question. That branch fires the
     * membership, daily-count and phase requests in parallel with the question request, and none
     * waits for the others. planID was fixed before this call, so a membership change saved by
     * getMyMembership affects only later instances.
     */
    private fun getQuestions() {
        Utils.viewGone(phaseInfo)
        val service = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val call: Call<JsonObject>
        if (quesNumber <= NULL) {
            Utils.viewInvisible(chooseBetter)
            isResponseFromFirstQuestion = true
            getMyMembership()
            getJourneyQuestionCount()
            getCurrentPhaseInfo()
            call = service.getJourneyQuestions(
                journeyId, planID.toString()
            )
        } else {
            // On a chained question the phase text comes from the bean passed in the arguments, so
            // no phase request is needed.
            setCurrentPhaseData()
            Utils.viewInvisible(chooseBetter)
            val params: MutableMap<String, Any?> =
                HashMap()
            params["journey_id"] = journeyId.toString()
            params["questions_id"] = quesNumber.toString()
            // With no answer in the arguments, currentAnswerID and type are sent as null.
            params["currentAnswerID"] = ansData?.answerID
            params["type"] = ansData?.nextItemType
            params["currentQuestionID"] = currentQuestionId.toString()
            params["mediaID"] = ""
            params["plan_id"] = planID.toString()
            call = service.getNextJourneyQuestions(params)
        }

        // The same callback handles both branches. It receives this fragment, so it can reach
        // quesBean, the loader and setAdapter.
        call.enqueue(questionsCallback(this))
    }

    /**
     * Glide copies the raw resource to a local file. onResourceReady reads it into memory, saves
     * it as a GIF and returns true, so no target is notified. A failed load returns false, and
     * nothing is saved and no navigation happens.
     */
    internal fun downloadISocreated() {
        Glide.with(activity!!).download(R.raw.i_socreated_33).listener(object :
            RequestListener<File?> {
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
                // If the resource is null the buffer is null, and the write inside saveGifImage
                // throws into its catch. The end-of-journey screen is then never opened.
                saveGifImage(activity!!, resource?.let { getBytesFromFile(it) }, "I Socreated 33.gif")
                return true
            }
        }).submit()
    }

    internal fun gotToEndOfJourneyFullScreenVideo() {
        val intent = Intent(context, EndOfJourneyFullScreenVideo::class.java)
        // The journey id is stored before leaving, because the end-of-journey screen and later
        // fragments read journey_ID from preferences rather than from extras.
        SharedPref(context).save("journey_ID", journeyId)
        intent.putExtra("fromSoc", "Questions")
        // Clears the task and keeps the video screen out of history, so Back cannot return to the
        // question flow.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_HISTORY
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Throws for files larger than Int.MAX_VALUE bytes, or when the stream ends before the file's
     * reported length is filled.
     */
    @Throws(IOException::class)
    fun getBytesFromFile(file: File): ByteArray {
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
        // A read can return fewer bytes than asked for, so the loop keeps reading at the advancing
        // offset. For a 10-byte file, reads of 6 and then 4 bring offset to 10 and the loop ends.
        // If read returns -1 at offset 6, the loop also stops and the check below throws.
        var numRead = 0
        val `is` = FileInputStream(file)
        try {
            while (offset < bytes.size && numRead >= 0 //
                && `is`.read(bytes, offset, bytes.size - offset).also { numRead = it } >= 0
            ) {
                offset += numRead

            }
        } finally {
            `is`.close()
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.size) {
            throw IOException("Could not completely read file " + file.name)
        }
        return bytes
    }

    /**
     * Writes the bytes into the app's external Pictures directory under NAME, replacing any file
     * of that name, then registers the file with MediaStore so it shows in the gallery. Navigation
     * happens only if all of this succeeds. Any exception is printed and leaves the user on this
     * screen.
     */
    fun saveGifImage(context: Context, buffer: ByteArray?, NAME: String) {
        try {

            val mediaStorageDir =
                File(App.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES), NAME)

            val fileOutputStream = FileOutputStream(mediaStorageDir)
            fileOutputStream.write(buffer)
            fileOutputStream.flush()
            fileOutputStream.close()


            val image = ContentValues()
            image.put(MediaStore.Images.Media.TITLE, mediaStorageDir.name)
            image.put(MediaStore.Images.Media.DISPLAY_NAME, mediaStorageDir.name)
            image.put(MediaStore.Images.Media.DESCRIPTION, "")
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/gif")
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
            image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            // The DATA column points MediaStore at the file just written, instead of having the
            // resolver create a new file.
            image.put(MediaStore.Images.Media.DATA, mediaStorageDir.absolutePath)

            context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image)

            gotToEndOfJourneyFullScreenVideo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request code passed to requestPermissions. It is initialised when the fragment is
     * constructed, so it is already set when requestStoragePermission uses it.
     */
    private val STORAGE_PERMISSION = 4

    // check app has the camera permission.
    internal fun hasCameraAndStoragePermission(): Boolean {
        // Only the CAMERA permission is checked. Storage is not checked here, despite the method's
        // name.
        val permission = ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.CAMERA
        )

        if (permission != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        return true
    }


    /**
     * True only when all four hold: stored journey_day is 3, percentSession is 3, planID is 1
     * (free) and the isThirdDayDialogCame flag is true, which is its default when unset. For
     * example, day 3 with 2 answers counted gives false.
     */
    private fun dayIsThreeAndForthQuestions(): Boolean {

        val day = sharedPref.get("journey_day", 0)
        val countOfQuestions = sharedPref.get("percentSession", 0)
        val isThirdDayDialogCame = SharedPref.get().get("isThirdDayDialogCame", true)
        return day == 3 && countOfQuestions == 3 && planID == 1 && isThirdDayDialogCame
    }

    private fun getMyMembership() {
        val service = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val call = service.getProfileDetail()
        call.enqueue(object : Callback<ProfileDetails?> {


            override fun onResponse(
                call: Call<ProfileDetails?>,
                response: Response<ProfileDetails?>
            ) {
                // hideDialogForFragment is called on both success and failure, so whatever it
                // dismisses is released either way.
                hideDialogForFragment()
                Log.e(TAG, "on response")
                if (response.code() == 200 && response.isSuccessful) {

                    try {
                        // A null body or a null first membership returns early. An empty
                        // membership list throws on get(0), and the catch below swallows it, so
                        // nothing is saved.
                        if (response.body()?.membership?.get(
                                0
                            ) == null
                        )
                            return

                        val membership_id = response.body()!!.membership?.get(0)?.id
                        if (null != membership_id) {
                            // A first membership with id 2 turns off the free-plan flag. Nothing
                            // here ever sets the flag to true.
                            if (membership_id == 2) {
                                sharedPref.save("ismemberShipFreePlan", false)
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                }
            }

            override fun onFailure(call: Call<ProfileDetails?>, t: Throwable) {
                hideDialogForFragment()
                Log.e(TAG, "on failure " + t.localizedMessage)
            }
        })
    }

    private fun getJourneyQuestionCount() {
        val service = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val call = service.getQuestionsCountForDay(journeyId)
        call.enqueue(object : retrofit2.Callback<JsonObject?> {

            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {

                if (response.isSuccessful) {
                    val questionsCount =
                        Gson().fromJson(response.body(), QuestionSessionCount::class.java)
                    // Stores the server's count of questions answered for the day. onSuccess in
                    // setAdapter then adds one per answer, and dayIsThreeAndForthQuestions
                    // compares the result.
                    sharedPref.save("percentSession", questionsCount.data)
                } else {
                    Toaster.somethingWentWrong()
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.e(TAG, "onFailure: " + t.localizedMessage)
            }
        })
    }

    /**
     * Reading the free-plan flag also marks that the free plan was reached, and records this
     * journey's id as journeyFreePlan.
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


    internal fun showAvailablePremiumMembership() {
        startActivity(Intent(context, UpgradePlanActivity::class.java))
    }

    /**
     * Sends the journey id with the given status. The response is handled by
     * saveUserJourneyStatusCallback.
     */
    internal fun saveUserJourneyStatus(status: String) {
        val service = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val params: MutableMap<String, Any?> =
            HashMap()
        params["journeyId"] = journeyId.toString()
        params["journey_status"] = status
        service.saveJourneyStatus(params).enqueue(saveUserJourneyStatusCallback())
    }

    /**
     * The answer list goes straight to the adapter. The callback below is where an answer tap
     * turns into navigation.
     */
    internal fun setAdapter(ansList: List<Answer?>?) {

        val adapter = AnswersAdapter(
            activity,
            ansList,
            journeyId,
            object : CallBack<Answer?>() {
                override fun onSuccess(data: Answer?) {
                    if (data == null)
                        return

                    // Needs quesBean to be loaded. A tap before the question response has arrived
                    // would fail on the !!.
                    currentQuestionId = quesBean!!.question.id

                    // The count goes up before the next step is known, including for a null
                    // nextItemType that leads nowhere.
                    sharedPref.save(
                        "percentSession",
                        (sharedPref.get("percentSession", 0)).toInt() + 1
                    )
                    // The branches are tested in order. A null type counts as equal to null under
                    // TextUtils.equals, so it shows the error toast first. A type of "question"
                    // wins even if videoInfo is set, and videoInfo only decides when the type
                    // matches none of the three names.
                    when {
                        TextUtils.equals(data.nextItemType, null) -> {
                            Toaster.somethingWentWrong()
                        }
                        TextUtils.equals(data.nextItemType, "question") -> {
                            // These keys are what parseBundle reads in the next instance.
                            // extra_selected_question becomes its quesNumber, which sends it down
                            // the next-question branch. The answer and the phase bean supply the
                            // request fields and the phase text.
                            val data1 = Bundle()

                            data1.putInt("extra_selected_journey_id", journeyId)


                            if (quesBean != null) {
                                val questions: Question =
                                    quesBean!!.question
                                if (questions != null) {
                                    val id: Int? = questions.id
                                    if (id != null) {
                                        data1.putInt("extra_current_question_id", id)
                                    }
                                }
                            }


                            data1.putString(
                                "extra_selected_journey_name",
                                selectedJourneyName
                            )
                            data1.putInt(
                                "extra_selected_question", data.nextItemId
                            )
                            data1.putSerializable("extra_ans_details", data)
                            data1.putSerializable("extra_PHASE_info", currentPhaseDataBean)
                            // Removing and adding in one transaction swaps this fragment for the
                            // next question in the same container without adding a back-stack
                            // entry.
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.remove(this@JourneyQuestionsFragment)
                                ?.add(
                                    R.id.framelayout,
                                    nextQuesInstance(data1)
                                )
                                ?.commit()
                        }
                        // "video" and "end_of_daily_session" open the same media fragment with the
                        // same arguments. JourneyMediaFragment decides what to do from the answer
                        // it receives.
                        TextUtils.equals(data.nextItemType, "video") -> {
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.remove(this@JourneyQuestionsFragment)
                                ?.add(
                                    R.id.framelayout,
                                    JourneyMediaFragment
                                        .newInstance(
                                            data,
                                            currentQuestionId,
                                            journeyId,
                                            selectedJourneyName,
                                            currentPhaseDataBean
                                        )
                                )
                                ?.commit()


                        }
                        TextUtils.equals(
                            data.nextItemType,
                            "end_of_daily_session"
                        ) -> {
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.remove(this@JourneyQuestionsFragment)
                                ?.add(
                                    R.id.framelayout,
                                    JourneyMediaFragment
                                        .newInstance(
                                            data,
                                            currentQuestionId,
                                            journeyId,
                                            selectedJourneyName,
                                            currentPhaseDataBean
                                        )
                                )
                                ?.commit()
                        }
                        data.videoInfo != null -> {
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.remove(this@JourneyQuestionsFragment)
                                ?.add(
                                    R.id.framelayout,
                                    JourneyMediaFragment
                                        .newInstance(
                                            data,
                                            currentQuestionId,
                                            journeyId,
                                            selectedJourneyName,
                                            currentPhaseDataBean
                                        )
                                )
                                ?.commit()
                        }
                        else -> {
                            // Anything else is treated as the last answer of the journey and sent
                            // with type end_of_journey.
                            saveLastAnswer(data)

                        }
                    }
                }
            })
        recyclerView.adapter = adapter
    }

    /**
     * Shows the loader, then sends the current question id as both questions_id and
     * currentQuestionID with an empty mediaID. saveLastAnswerCallback gets this fragment to handle
     * what follows.
     */
    private fun saveLastAnswer(data: Answer?) {
        showQusLoader()
        val service = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val params: MutableMap<String, Any?> =
            HashMap()
        params["journey_id"] = journeyId.toString()
        params["questions_id"] = quesBean?.question?.id
        params["currentAnswerID"] = data?.answerID
        params["type"] = "end_of_journey"
        params["currentQuestionID"] = quesBean?.question?.id
        params["mediaID"] = ""
        params["plan_id"] = planID.toString()
        service.getNextJourneyQuestions(params).enqueue(saveLastAnswerCallback(this))
    }


}
