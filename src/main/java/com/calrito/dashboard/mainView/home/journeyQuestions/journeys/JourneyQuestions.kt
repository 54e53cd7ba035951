/*
 * Runs one journey session screen. On creation it reads the journey type and id from shared
 * preferences, shows a loader and asks JQRetrofitRequest whether the user may go on. Every later
 * step is driven by the callbacks of limitReachedListener. Those callbacks hide the loader and
 * then either put a fragment into R.id.framelayout, show a dialog, or leave for HomeScreenActivity
 * or GoPremiumActivity. navigateToScreenAfterSavingFeeling is the shared router: it follows the
 * goto extra first and otherwise picks the question or summary fragment by responseDay. The value
 * "Video_Based" selects the video-based fragment, logo and GIF helper at each branch point.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calrito.R
import com.calrito.base.PermissionActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyBaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyDoneDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.PhaseDataBean
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.QuestionSessionCount
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.JourneySessionLimitReached
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.fragment.JourneyQuestionsFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.previousJournal.CalritoSummaryFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.VBJourneySessionLimitReached
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.JourneyBean
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.previousJournal.VBCalritoSummaryFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.questionVideo.VBJourneyVideo
import com.calrito.dashboard.mainView.ventbox.UpgradeToPremium
import com.calrito.databinding.ActivityJourneyQuestionsBinding
import com.calrito.databinding.LayoutCommonWavesJourneyQuestionsBinding
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.loadGif
import com.calrito.retrofit.journeyQuestion.JQRetrofitRequest

class JourneyQuestions : PermissionActivity() {

    /**
     * Inflated in onCreate before anything reads it; topBinding is taken from its topView, so
     * neither may be touched earlier.
     */
    private lateinit var binding: ActivityJourneyQuestionsBinding
    lateinit var topBinding: LayoutCommonWavesJourneyQuestionsBinding
    /**
     * Only its day_count is read, in navigateToScreenAfterSavingFeeling; while it is null the
     * check day_count == 0 is false, so the summary fragment is chosen.
     */
    var responseDay: QuestionSessionCount? = null
    var GOTO: String? = null
    /**
     * Set from the recommended_flow extra in parseBundle; a null value still passes the
     * recommendedFlow != "" checks below, so only an explicitly empty string blocks that path.
     */
    var recommendedFlow: String? = null
    var TAG = "JourneyQuestions"

    /**
     * Cached in findIDS from the journey_type preference; several other methods read that
     * preference directly instead of this field.
     */
    var isJourneyVideoBased: Boolean = false
    /**
     * Defaults to 0 when journey_ID is absent; it is sent as a string in the limit check and
     * passed to the done dialog.
     */
    var journeyID: Int = 0
    /**
     * Request code handed to ActivityCompat.requestPermissions for the camera and storage request.
     */
    private val STORAGE_PERMISSION = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJourneyQuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        topBinding = binding.topView
        // setLogo and findIDS need topBinding, and findIDS must run before the map below reads
        // journeyID; parseBundle fills recommendedFlow, which the listener callbacks compare
        // later.
        setLogo()
        findIDS()
        parseBundle()
        // Hidden again by navigateToScreenAfterSavingFeeling or by the listener callbacks.
        showLoader()
        // Request body: journey id 12 is sent as "12", and plan_id is the stored membership id, or
        // -1 when none is saved.
        val hashMap: HashMap<String, Any?> = java.util.HashMap()
        hashMap["journey_id"] = journeyID.toString()
        hashMap["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)
        // The listener property is initialised while the object is constructed, before onCreate
        // runs, so it is ready here even though it is declared further down; the outcome arrives
        // through one of its callbacks.
        JQRetrofitRequest(limitReachedListener)
            .checkIfLimitReached(
                hashMap
            )

    }

    /**
     * Video_Based shows the level logo; any other value, including a missing or empty one, shows
     * the default banner.
     */
    private fun setLogo() {
        if (!Utils.isEmptyString(SharedPref.get().getStringValue("journey_type")) &&
            SharedPref.get().getStringValue("journey_type") ==
            "Video_Based"
        ) {
            topBinding.ivBannner.setImageResource(R.drawable.calrito_level_logo)
        } else {
            topBinding.ivBannner.setImageResource(R.drawable.ic_socreatesbanner)
        }
    }

    /**
     * Loads the animated waves, caches the journey type and id, and wires the home icon to the
     * same path as the back button.
     */
    private fun findIDS() {
        topBinding.ivWaves.loadGif(R.raw.waves)
        isJourneyVideoBased =
            SharedPref.get().getStringValue("journey_type") ==
                    "Video_Based"
        journeyID =
            SharedPref(this).get("journey_ID", 0)
        topBinding.ivHome.setOnClickListener {
            backPressedAction()
        }
    }

    private fun parseBundle() {
        // recommendedFlow is assigned only when the key exists and otherwise stays null; routing
        // later reads goto from the intent again rather than from GOTO.
        if (intent?.extras?.containsKey("recommended_flow") == true)
            recommendedFlow = intent?.extras?.getString("recommended_flow")
        GOTO = intent?.extras?.getString("goto")
    }

    /**
     * If the needed permissions are already granted it continues at once: with the
     * if_journey_ended extra and a recommendedFlow other than "" it routes through
     * navigateToScreenAfterSavingFeeling, otherwise it saves the GIF. On API 33 and up only CAMERA
     * is checked and requested; below that, CAMERA and WRITE_EXTERNAL_STORAGE must both be
     * granted.
     */
    internal fun requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (intent.extras?.containsKey("if_journey_ended") == true && recommendedFlow != "")
                    navigateToScreenAfterSavingFeeling()
                else downloadGIF()
            } else {
                // When the system says a rationale should be shown, an explanation dialog comes
                // first and the request is made only if the user taps OK; cancel just closes the
                // dialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    AlertDialog.Builder(this)
                        .setTitle("Permission Required")
                        .setMessage("Storage Permissions are required to download GIF.")
                        .setPositiveButton("OK") { dialog, which ->
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf<String>(Manifest.permission.CAMERA),
                                STORAGE_PERMISSION
                            )
                        }
                        .setNegativeButton(
                            "cancel"
                        ) { dialog, which -> dialog.dismiss() }
                        .create()
                        .show()
                } else {
                    // No rationale is needed, so the request goes straight to the system dialog
                    // under STORAGE_PERMISSION.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf<String>(
                            Manifest.permission.CAMERA
                        ),
                        STORAGE_PERMISSION
                    )
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                if (intent.extras?.containsKey("if_journey_ended") == true && recommendedFlow != "")
                    navigateToScreenAfterSavingFeeling()
                else downloadGIF()
            } else {
                // Below API 33 a rationale for either permission brings up the dialog, and OK
                // requests both permissions together.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.CAMERA
                    ) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    AlertDialog.Builder(this)
                        .setTitle("Permission Required")
                        .setMessage("Storage Permissions are required to download GIF.")
                        .setPositiveButton("OK") { dialog, which ->
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf<String>(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                STORAGE_PERMISSION
                            )
                        }
                        .setNegativeButton(
                            "cancel"
                        ) { dialog, which -> dialog.dismiss() }
                        .create()
                        .show()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf<String>(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        STORAGE_PERMISSION
                    )
                }
            }
        }
    }
    /**
     * Saves a GIF through JourneyHelperClass, using the video-based or question-based variant
     * according to the stored journey type.
     */
    internal fun downloadGIF() {
        if (SharedPref.get().getStringValue("journey_type") == "Video_Based") //Video Based Journey
            JourneyHelperClass.saveISocreatedTTVGifToDeviceStorage(this)
        else
            JourneyHelperClass.saveISocreatedJourneyWithinGifToDeviceStorage(this)
    }

    /**
     * Adds the session-limit screen for the current journey type on top of the container and hands
     * it a copy of every intent extra; add is used with no back-stack entry.
     */
    private fun openFragmentAfterLimitReached() {
        if (SharedPref.get().getStringValue("journey_type") == "Video_Based") { //Video Based Journey
            val fragment = VBJourneySessionLimitReached()
            val bundle = Bundle()
            bundle.putAll(intent.extras)
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction().add(R.id.framelayout, fragment).commit()
        } else {
            val fragment = JourneySessionLimitReached()
            val bundle = Bundle()
            bundle.putAll(intent.extras)
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction().add(R.id.framelayout, fragment).commit()
        }

    }


    /**
     * Hides the loader and routes by the goto extra. The home, journal and library targets restart
     * HomeScreenActivity with that target and call finishAffinity. GOTO_NEXT_SESSION opens a new
     * JourneyQuestions, and GOTO_QUESTIONS_SCREEN replaces the container with the question or
     * video fragment. Any other goto value falls through to the day_count check, and a missing
     * bundle or goto key returns without showing anything.
     */
    internal fun navigateToScreenAfterSavingFeeling() {
        hideLoader()
        try {
            val bundle: Bundle? = intent.extras
            if (bundle == null || !bundle.containsKey("goto"))
                return
            else {
                // Read once here because the branches below shadow bundle with their own new
                // Bundle.
                val isJourneyEnded = bundle.getBoolean("if_journey_ended", false)
                when (bundle.getString("goto")) {
                    "GOTO_HOME" -> {
                        val bundle = Bundle()
                        bundle.putString("goto", "GOTO_HOME")
                        bundle.putBoolean("if_journey_ended", isJourneyEnded)
                        HomeScreenActivity.start(this, bundle)
                        finishAffinity()
                        return
                    }
                    "GOTO_NEXT_SESSION" -> {
                        // Only the journey id and name are passed; this activity is not finished,
                        // so it stays below the new one.
                        val intent = Intent(this, JourneyQuestions::class.java)
                        intent.putExtra(
                            "extra_selected_journey_id", SharedPref.get()
                                .get("journey_ID", 0)
                        )
                        intent.putExtra(
                            "extra_selected_journey_name",
                            SharedPref.get()
                                .getStringValue("journeName")
                        )
                        startActivity(intent)
                        return
                    }
                    "GOTO_JOURNAL" -> {
                        val bundle = Bundle()
                        bundle.putString("goto", "GOTO_JOURNAL")
                        bundle.putBoolean("if_journey_ended", isJourneyEnded)
                        HomeScreenActivity.start(this, bundle)
                        finishAffinity()
                        return
                    }
                    "GOTO_LIBRARY" -> {
                        val bundle = Bundle()
                        bundle.putString("goto", "GOTO_LIBRARY")
                        // recommended_flow is forwarded only when set, while the success popup
                        // flag is always raised for this target.
                        if (recommendedFlow != null)
                            bundle.putString("recommended_flow", recommendedFlow)
                        bundle.putBoolean("SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED", true)
                        bundle.putBoolean("if_journey_ended", isJourneyEnded)
                        HomeScreenActivity.start(this, bundle)
                        finishAffinity()
                        return
                    }
                    "GOTO_QUESTIONS_SCREEN" -> {
                        // goToFragment makes this fragment replace the container and puts the
                        // transaction on the back stack.
                        val questFragment =
                            if (SharedPref.get()
                                    .getStringValue("journey_type") == "Video_Based"
                            ) //Video Based Journey
                                VBJourneyVideo()
                            else
                                JourneyQuestionsFragment()
                        val bundle = Bundle()
                        bundle.putAll(intent.extras)
                        questFragment.arguments = bundle
                        goToFragment(questFragment)
                        return
                    }
                }

                // Example: day_count 0 adds the first question or video fragment with no
                // back-stack entry; day_count 3 or a null responseDay replaces the container with
                // the summary fragment built from the intent extras and adds it to the back stack.
                if (responseDay?.day_count == 0) {
                    if (isJourneyVideoBased) {
                        val vbJourneyQustionFragment:JourneyBaseFragment = VBJourneyVideo()
                        val bundle = Bundle()
                        bundle.putAll(intent.extras)
                        vbJourneyQustionFragment.arguments=  bundle
                        supportFragmentManager.beginTransaction().add(R.id.framelayout,vbJourneyQustionFragment).commit()

                    } else {
                        val questionFragment = JourneyQuestionsFragment()
                        val bundle = Bundle()
                        bundle.putAll(intent.extras)
                        questionFragment.arguments = bundle
                        supportFragmentManager.beginTransaction()
                            .add(R.id.framelayout, questionFragment).commit()

                    }
                }
                else {
                    val summaryFragment=if(isJourneyVideoBased){
                        //video based
                        VBCalritoSummaryFragment.newInstance(bundle)
                    } else{
                        CalritoSummaryFragment.newInstance(bundle)
                    }
                    supportFragmentManager.beginTransaction().replace(
                        R.id.framelayout, summaryFragment,""
                    ).addToBackStack(null).commit()
                }


            }
        } catch (e: Exception) {
            // Routing errors are only printed, and the screen stays as it was.
            e.printStackTrace()
        }
    }

    /**
     * super.onBackPressed runs first, yet home is always started afterwards with GOTO_HOME and the
     * current if_journey_ended flag, and finishAffinity clears the task, so a back press always
     * leaves this screen for home.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            val bundle = Bundle()
            bundle.putString("goto", "GOTO_HOME")
            bundle.putBoolean("if_journey_ended", intent.getBooleanExtra("if_journey_ended", false))
            HomeScreenActivity.start(this, bundle)
            finishAffinity()
        } catch (ignored: Exception) {
        }

    }


    /**
     * Replaces the container's content and records the transaction on the back stack; exceptions
     * from commit, such as one thrown after state has been saved, are swallowed.
     */
    fun goToFragment(fragment: Fragment) {
        try {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.framelayout, fragment, "")
                .addToBackStack(null)
                .commit()
        } catch (e: Exception) {
        }
    }

    /**
     * Receives the result of the limit check, and each callback decides the next screen; both
     * error callbacks leave through onBackPressed, which sends the user home.
     */
    private val limitReachedListener: JQRetrofitRequest.Listener = object : JQRetrofitRequest.Listener {
        override fun onRetrofitRequestSuccess(quesBean: JourneyBean?) {
            navigateToScreenAfterSavingFeeling()
        }

        override fun onRetrofitRequestError(error: String?, requestName: String?) {
            hideLoader()
            onBackPressed()
        }

        override fun onRetrofitRequestServerError(error: String?) {
            hideLoader()
            onBackPressed()
        }

        override fun onJourneyFinished(status: String?) {
            // The loader is hidden right after the dialog is shown, not after the user answers it.
            JourneyHelperClass.showJourneyDoneDialog(this@JourneyQuestions, journeyID, object : CallBack<Int?>() {
                override fun onSuccess(response: Int?) {
                    // A null response also counts as not 0 and takes this branch; 0 takes the GIF
                    // path, which saves directly when allowed and otherwise asks for permissions.
                    if (response != 0) {
                        if (intent.extras?.containsKey("if_journey_ended") == true && recommendedFlow != "") {
                            navigateToScreenAfterSavingFeeling()
                        } else {
                            JourneyHelperClass.gotToEndOfJourney(this@JourneyQuestions)
                        }
                    } else {
                        // On API 33 and above no permission applies to saving the GIF.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasCameraAndStoragePermission()) {
                            if (intent.extras?.containsKey("if_journey_ended") == true && recommendedFlow != "")
                                navigateToScreenAfterSavingFeeling()
                            else downloadGIF()
                        } else
                            requestStoragePermission()
                    }
                }
            })
            hideLoader()
        }

        // Both flags are ignored; only the journey type decides which limit screen opens.
        override fun onDailySessionLimitReached(isFirstQuestion: Boolean, isFreeTrailReached: Boolean) {
            hideLoader()
            openFragmentAfterLimitReached()
        }

        override fun onAccessDenied() {
            hideLoader()
            UpgradeToPremium(
                this@JourneyQuestions,
                UpgradeToPremium.ShowMembershipInvalidate.MyJourney,
                object : CallBack<Int>() {
                    override fun onSuccess(response: Int?) {
                        // Response 1 opens GoPremiumActivity and closes only this activity; any
                        // other value, null included, goes home and clears the task.
                        if (response == 1) {
                            startActivity(
                                Intent(
                                    this@JourneyQuestions,
                                    GoPremiumActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            val bundle = Bundle()
                            bundle.putString("goto", "GOTO_HOME")
                            HomeScreenActivity.start(this@JourneyQuestions, bundle)
                            finishAffinity()
                        }
                    }
                }
            ).show()
        }


        override fun onFreeLimitReached() {
            hideLoader()
        }

        override fun somethingWentWrong(isNegativeValue: Boolean) {
            hideLoader()
        }

        override fun showDecreeAssessment() {
            try {


                if (isJourneyVideoBased) {
                    // Both journey types read and set the same isLastAnswerVB flag, so the popup
                    // appears at most once across them; when the flag is already true, this method
                    // does nothing and leaves the loader as it is.
                    if (!SharedPref.get().get("isLastAnswerVB", false)) {
                        // Open popup to select the decree
                        JourneyHelperClass.attemptToSubmitAssesment(
                            this@JourneyQuestions,
                            ResourceUtils.getString(R.string.users_who_completed_their_compass_found_their_journey_more_gratifying)
                        )
                        SharedPref.get().save("isLastAnswerVB", true)
                        hideLoader()
                    }
                } else {
                    if (!SharedPref.get().get("isLastAnswerVB", false)) {
                        // Open popup to select the decree
                        JourneyHelperClass.attemptToSubmitAssesment(
                            this@JourneyQuestions,
                            ResourceUtils.getString(R.string.users_who_completed_their_compass_found_their_journey_more_gratifying)
                        )
                        SharedPref.get().save("isLastAnswerVB", true)
                        hideLoader()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }


        // Any dialog result, null included, goes home with an empty bundle and clears the task.
        override fun showThankYouGif() {
            hideLoader()
            JourneyDoneDialog(
                this@JourneyQuestions,
                journeyID,
                object : CallBack<Int?>() {
                    override fun onSuccess(response: Int?) {
                        HomeScreenActivity.start(this@JourneyQuestions, Bundle())
                        finishAffinity()
                    }
                }
            ).show()
        }


        override fun showSwitchRoute(isShow: Boolean) {}
        override fun onResponse() {}
        override fun onGetCurrentPhaseInfo(
            phaseInfo: PhaseDataBean,
            isResponseFromFirstQuestion: Boolean
        ) {
        }

        // Shows the server message as a short toast after hiding the loader.
        override fun onNoResponseSuccessMessage(messageL: String) {
            hideLoader()
            Toaster.shortToast(messageL)
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
    }

    override fun onPermissionDisabled(requestCode: Int) {
    }

    override fun onPermissionGranted(requestCode: Int) {
    }


}
