/*
 * Runs an onboarding screen where the user records an audio vent with MediaRecorder, then
 * continues onboarding or opens the saved recordings list. onViewCreated binds the views and
 * fetches the tutorial video link through Retrofit when a connection is present; onClick then
 * toggles between startRecording and stopRecording. The isRecording flag and the mediaRecorder
 * field are shared by the click handler and the lifecycle callbacks. A recording that starts
 * writes an EgoThickleBean row to Room. Ending a recording shows a dialog whose OK marks the
 * ventbox as used, restarts the onboarding activity and schedules a WorkManager reminder one day
 * later.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen8

import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.api.HeartVentData
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean
import com.calrito.dashboard.mainView.ventbox.list.VentboxActivityCalrito
import com.calrito.dashboard.mainView.ventbox.list.scheduleNotification.NotifyWork
import com.calrito.databinding.OnboardingFragmentVentboxBinding
import com.calrito.localDb.roomDb.AccessVentBean
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.bean.GetVideoBean
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.others.ErrorUtils
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnboardingVentboxFragment : BaseOnboardingFragment(), View.OnClickListener {
    /**
     * Request code passed to requestPermissions for the microphone prompt.
     */
    private val PERMISSION_CODE = 1
    private val recordPermissions = android.Manifest.permission.RECORD_AUDIO
    private var recordFile: String? = null
    private var mediaRecorder: MediaRecorder? = null
    private var listBtn: ImageButton? = null
    private var recordBtn: ImageView? = null
    private var mDialog: AlertDialog? = null
    private var timer: Chronometer? = null
    /**
     * Produces an underscore followed by 14 digits, which forms the unique tail of each recording
     * file name.
     */
    private val fileFormatter = SimpleDateFormat("_yyyyMMddHHmmss")
    var appDatabase: DatabaseClient? = null
    /**
     * Set true only by onClick after the recorder has started, and cleared by stopRecording, so
     * onPause and onStop stop a live recording only once.
     */
    private var isRecording: Boolean = false
    private lateinit var binding: OnboardingFragmentVentboxBinding
    /**
     * A single instance is refilled by every startRecording call and inserted each time a
     * recording starts.
     */
    var egoThickleBean = EgoThickleBean()
    private val params = Bundle()
    var videoID: String? = null
    var hashKey: String? = null
    var usedBean = AccessVentBean()
    lateinit var sharedPref: SharedPref
    private val TAG = "VentboxFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_fragment_ventbox, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = OnboardingFragmentVentboxBinding.bind(view)
        sharedPref = SharedPref(requireContext())
        setTopBar()
        // The tutorial link stays hidden unless the lookup runs and succeeds, because getVideoData
        // hides it before the request.
        showNoInternetPopup {
            if(!it){
                getVideoData()
            }
        }

        params.putString("ventbox", "ventbox")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("ventbox", params)
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "VENTBOX_DEPOSIT")
        appDatabase = DatabaseClient.getInstance(activity)
        listBtn = view.findViewById(R.id.record_list_btn) as ImageButton?
        recordBtn = view.findViewById(R.id.ivRecord) as ImageView
        timer = view.findViewById(R.id.record_timer) as Chronometer
        context?.let {
            Glide.with(it).load(R.raw.ventbox_recording_gif).into(
                view.findViewById(R.id.record_filename) as ImageView
            )
        }
        makeLinks(
            binding.tvVentBoxTutorialText, Pair(
                "Ventbox Tutorial",
                View.OnClickListener {
                    val i = Intent(context, FullScreenVideo::class.java)
                    i.putExtra("VIDEO_ID", videoID)
                    startActivity(i)
                }
            )
        )
        listBtn?.setOnClickListener(this)
        recordBtn?.setOnClickListener(this)
        binding.mBtnNext.setOnClickListener {
            goToNextOnboardingFragment(InvitationFragment())
        }
        binding.mBtnSkip.setOnClickListener {
            goToNextOnboardingFragment(InvitationFragment())
        }
    }

    private fun setUpVideoUrl(url: String?) {
        try {
            val str = url?.split("/")
            val size = str?.size
            // Each pass reads the same two fixed positions, so the result does not depend on the
            // loop count.
            for (j in 0 until size!!) {
                hashKey = str[4]
                videoID = str[3]
            }
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }

    private fun getVideoData() {
         // Hidden first so the link only appears once a video ID has been parsed from a 200
         // response.
         Utils.viewGone(binding.tvVentBoxTutorialText)
         RetrofitClient.getUserDetails().create(RetrofitApi::class.java).getVentBoxVideo().enqueue(
                object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        try {
                            val errorCode = response.code()
                            if (errorCode == 200 && response.isSuccessful()) {
                                val gsonObject = Gson()
                                val wholeData =
                                    gsonObject.fromJson(response.body(), GetVideoBean::class.java)
                                setUpVideoUrl(wholeData.data)
                                Utils.viewVisible(binding.tvVentBoxTutorialText)

                            } else {
                                ErrorUtils.parseError(response.errorBody()?.string())
                                Utils.viewGone(binding.tvVentBoxTutorialText)
                            }
                        } catch (e: Exception) {
                            // Parsing failures from Gson or setUpVideoUrl land here, leaving the
                            // link in whatever state it had reached.
                            Log.e("OnException", e.localizedMessage)
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.e("OnFailure", t.localizedMessage)
                    }
                }
            )

    }

    /**
     * isRecording is cleared before anything that can throw, so a later lifecycle call will not
     * try to stop the recorder again. The outer catch discards any other failure without logging.
     */
    private fun stopRecording() {
        isRecording = false
        try {
            // Resetting the base before stopping leaves the chronometer showing zero.
            timer?.base = SystemClock.elapsedRealtime()
            timer?.stop()
            recordBtn?.setImageDrawable(resources.getDrawable(R.drawable.ic_mic, null))
            val builder = context?.let { AlertDialog.Builder(it) }
            builder?.setPositiveButton("OK") { dialog, which ->
                dialog?.dismiss()
                dialog?.cancel()
                // Marks the ventbox as used in Room before the host activity is restarted with the
                // goto_on_boarding_7 extra and this activity is finished.
                usedBean.ventBoxUsed = true;
                appDatabase?.appDatabase?.accessVentDao()?.insert(usedBean)

                val intent = Intent(context, OnboardingActivityCalrito::class.java).apply {
                    putExtra("goto_on_boarding_7", true)
                }
                startActivity(intent)
                activity?.finish()
                scheduleNotificationForEgoThickle()
            }
            builder?.setMessage(R.string.vent_before_login)
            builder?.create()?.show()
            // The recorder is stopped after the dialog is shown. A failure in stop() is logged
            // and the recorder is still released, so the dialog still appears.
            try {
                mediaRecorder?.stop()
            } catch (e: RuntimeException) {
                Log.e(TAG, "stop failed", e)
            }
            mediaRecorder?.release()
            mediaRecorder = null
        } catch (e: Exception) {
        }
    }

    /**
     * On success mediaRecorder stays non-null. On a prepare or start failure it is set back to
     * null, and onClick uses that to undo the UI change.
     */
    private fun startRecording() {
        timer?.start()
        timer?.base = SystemClock.elapsedRealtime()
        // Uses the app's external files directory. If it is unavailable, the !! throws before any
        // recorder is created.
        val path = context?.getExternalFilesDir("/")!!.absolutePath

        val date = Date()

        val userId = SharedPref.get()["USERID", 0]
        val time = fileFormatter.format(date)
        // With user id 42 this gives "Ventbox_42_" followed by the 14-digit timestamp and ".3gp".
        recordFile = "Ventbox_$userId$time.3gp"
        mediaRecorder = MediaRecorder()
        // MediaRecorder requires this order: audio source, then output format, then output file
        // and encoder, then prepare and start.
        mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecorder?.setOutputFile(path + "/" + recordFile)
        mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        // The bean gets its name, path and creation time before recording, and is only stored once
        // start succeeds.
        egoThickleBean.audioFileName = recordFile
        egoThickleBean.filePath = path + "/" + recordFile
        egoThickleBean.createdAt = formatter.format(date)
        // The analytics entry is sent before the recorder starts, so it exists even when
        // prepare() or start() fails below.
        try {
            val map = HashMap<String, Any>()
            map["recording_type"] = "ventbox"
            map["recording_action"] = "record"
            map["file_name"] = recordFile!!
            map["recording_medium"] = "audio"
            HeartVentData.saveVentHeartBoxData(map)
        } catch (e: Exception) {
        }

        try {
            // A failure in prepare() or start() is logged and the recorder is released.
            mediaRecorder?.prepare()
            mediaRecorder?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            mediaRecorder?.release()
            mediaRecorder = null
        }
        // The Room row is written only once the recorder has started.
        if (mediaRecorder != null) appDatabase?.appDatabase?.thickleDao()?.insert(egoThickleBean)
    }

    /**
     * When permission is missing, this asks for it and returns false, so the tap does nothing
     * more. The user has to tap again after granting.
     */
    private fun checkPermissions(): Boolean {
        return if (ActivityCompat.checkSelfPermission(
                requireContext(),
                recordPermissions
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            //Permission granted
            true
        } else {
            //Permission denied, request it
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(recordPermissions),
                PERMISSION_CODE
            )
            false
        }
    }

    private fun scheduleNotification(delay: Long, data: Data) {
        //Created work request with given delay
        val notificationWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(NotifyWork::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .build()
        //And then enqueue it
        val instance = context?.let { WorkManager.getInstance(it) }
        // REPLACE under a fixed unique name means only the most recently scheduled reminder stays
        // pending.
        instance?.beginUniqueWork(
            "appName_notification_work",
            ExistingWorkPolicy.REPLACE, notificationWork
        )
            ?.enqueue()
    }

    override fun onStop() {
        super.onStop()
        if (isRecording) {
            stopRecording()
        }
    }

    /**
     * onPause usually runs before onStop, so the recording is normally stopped here and the onStop
     * check finds isRecording already false.
     */
    override fun onPause() {
        super.onPause()
        if (isRecording) {
            stopRecording()
        }
        // Closes the "still recording" confirmation so it does not outlive the paused screen.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.record_list_btn -> {
                // Leaving for the list while recording needs confirmation. Okay stops the
                // recording, which also shows the vent dialog, schedules the reminder and opens
                // the list.
                if (isRecording) {
                    val builder = context?.let { AlertDialog.Builder(it) }
                    builder?.setPositiveButton("Okay") { dialog, which ->
                        stopRecording()
                        isRecording = false
                        scheduleNotificationForEgoThickle()
                        startActivity(Intent(context, VentboxActivityCalrito::class.java))
                    }
                    builder?.setNegativeButton("Cancel", null)
                    builder?.setTitle("Audio Still Recording")
                    builder?.setMessage("Are you sure you want to stop the recording?")
                    mDialog = builder?.show()
                } else {
                    startActivity(Intent(context, VentboxActivityCalrito::class.java))
                }
            }
            R.id.ivRecord -> {
                if (isRecording) {
                    stopRecording()
                    recordBtn?.setImageDrawable(resources.getDrawable(R.drawable.ic_mic, null))
                    isRecording = false
                } else {
                    if (checkPermissions()) {
                        startRecording()
                        // A null recorder means prepare or start failed. The timer started by
                        // startRecording is stopped, and the icon and flag are left unchanged.
                        if (mediaRecorder == null) {
                            timer?.stop()
                            return
                        }
                        recordBtn?.setImageDrawable(resources.getDrawable(R.drawable.ic_stop, null))
                        isRecording = true
                    }
                }
            }
        }
    }

    private fun scheduleNotificationForEgoThickle() {
        // Targets the same clock time one calendar day ahead, so the delay is about 86,400,000 ms.
        // It can differ when a daylight-saving change falls within that day.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val selectedTimestamp = calendar.timeInMillis
        // currentTimestamp
        val currentTimestamp = System.currentTimeMillis()
        if (selectedTimestamp > currentTimestamp) {
            // The worker always receives id 0 as its notification id.
            val notificationId = 0
            val data = Data.Builder()
                .putInt("appName_notification_id", notificationId)
                .build()
            scheduleNotification(selectedTimestamp - currentTimestamp, data)
        }
    }

    private fun setTopBar() {
        (activity as? OnboardingActivityCalrito)?.apply {
            homeIconVisibility(true)
        }
    }
}
