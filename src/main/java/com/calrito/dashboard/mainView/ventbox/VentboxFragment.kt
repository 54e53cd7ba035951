/*
 * Records a vent as a microphone audio clip, stores a database row describing it and, once the
 * user confirms, schedules a single notification a day later through WorkManager. A tap on the
 * record button goes through onClick: checkPermissions gates startRecording, which builds the file
 * name, configures the MediaRecorder and inserts egoThickleBean only after recording has started.
 * stopRecording ends the recording and shows a dialog whose OK button calls
 * scheduleNotificationForEgoThickle. The isRecording flag is shared by onClick, onPause and
 * onStop, and stopRecording clears it, so a pause followed by a stop does not stop the recorder
 * twice. When the view is created, the fragment also logs analytics, wires the scroll arrow and,
 * depending on the no-internet popup's callback, checks membership.
 */
package com.calrito.dashboard.mainView.ventbox

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.helpers.homeHelper.HomeMembershipHelper
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.heartbox.api.HeartVentData
import com.calrito.dashboard.mainView.library.fragment.deeplink.DeepLinkActivityCalrito
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean
import com.calrito.dashboard.mainView.ventbox.list.VentboxActivityCalrito
import com.calrito.dashboard.mainView.ventbox.list.scheduleNotification.NotifyWork
import com.calrito.databinding.FragmentVentboxBinding
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.GoogleAnalyticsTriggers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class VentboxFragment : HomeBaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentVentboxBinding
    /**
     * Non-null only between a successful startRecording and the next stopRecording; onClick treats
     * a null value right after startRecording as a failed start.
     */
    private var mediaRecorder: MediaRecorder? = null
    private var isRecording = false
    private var recordFile: String? = null
    private val PERMISSION_CODE = 1
    private val recordPermissions = Manifest.permission.RECORD_AUDIO
    /**
     * The leading underscore in the pattern separates the user id from the 14-digit timestamp in
     * the recording's file name.
     */
    private val fileFormatter = SimpleDateFormat("_yyyyMMddHHmmss")
    var appDatabase: DatabaseClient? = null
    /**
     * One instance is reused for every recording: each startRecording overwrites its name, path
     * and createdAt and then inserts it again.
     */
    var egoThickleBean: EgoThickleBean = EgoThickleBean()
    /**
     * Holds only the "Audio Still Recording" confirmation, so onPause can dismiss it.
     */
    private var mDialog: AlertDialog? = null
    private val params = Bundle()
    private val TAG = "VentboxFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ventbox, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view inflated in onCreateView, so binding is usable from here on and in
        // every later callback.
        binding = FragmentVentboxBinding.bind(view)
        params.putString("ventbox", "ventbox")
        FirebaseAnalytics.getInstance(requireContext()).logEvent("ventbox", params)
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "VENTBOX_DEPOSIT")
        appDatabase = DatabaseClient.getInstance(activity)
        context?.let { Glide.with(it).load(R.raw.ventbox_recording_gif).into(view.findViewById<ImageView>(R.id.record_filename)) }

        binding.tvVentBoxTutorialText.makeLinks(
            Pair("VentBox Tutorial", View.OnClickListener {
                startActivity(
                    Intent(context, DeepLinkActivityCalrito::class.java).apply {
                        putExtra("PLAY", "PLAY_VENTBOX_TUTORIAL")
                    }
                )
            })
        )
        addBadge(view)
        binding.recordListBtn.setOnClickListener(this)
        binding.ivRecord.setOnClickListener(this)

        binding.ivNext.setOnClickListener {
            // Posting defers fullScroll until pending layout work on the view has run, so the
            // scroll reaches the real bottom of the content.
            binding.main.post {
                binding.main.fullScroll(View.FOCUS_DOWN);
            }
        }

        // Each time the listener fires, the arrow is hidden once isReachedBottom is true and shown
        // otherwise.
        binding.main.setListener {
            if(binding.main.isReachedBottom()){
                binding.ivNext.visibility = View.GONE
            }else{
                binding.ivNext.visibility = View.VISIBLE
            }
        }

        // Membership is checked only when the popup's callback receives false.
        showNoInternetPopup {
            if(!it){
                checkMembershipValidity()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // At resume the arrow is shown only if the content can scroll at all.
        if(binding.main.canScroll()){
            binding.ivNext.visibility = View.VISIBLE
        }else{
            binding.ivNext.visibility = View.GONE
        }
    }

    private fun checkMembershipValidity() {
        showQusLoader()
        // The loader is hidden on every callback; a null membership shows no dialog, and so does a
        // valid one.
        HomeMembershipHelper.getCurrentMembershipWithCallBack { it ->
            hideQusLoader()
            it?.let {
                if(!it.membershipValidity){
                    // not active now
                    val alert = UpgradeToPremium(requireContext(),
                        UpgradeToPremium.ShowMembershipInvalidate.Vent,
                        object : CallBack<Int>(){
                            override fun onSuccess(data: Int?) {
                                data?.let {
                                    // A value of 1 opens GoPremiumActivity; any other value, or
                                    // null, starts HomeScreenActivity with goto set to GOTO_HOME
                                    // and finishes this task's activities through finishAffinity.
                                    if(it == 1){
                                        startActivity(
                                            Intent(requireContext(),
                                                GoPremiumActivity::class.java)
                                        )
                                    }else{
                                        val intent = Bundle()
                                        intent.putString("goto", "GOTO_HOME")
                                        HomeScreenActivity.start(requireContext(), intent)
                                        activity?.finishAffinity()
                                    }
                                }?: run {
                                    val intent = Bundle()
                                    intent.putString("goto", "GOTO_HOME")
                                    HomeScreenActivity.start(requireContext(), intent)
                                    activity?.finishAffinity()
                                }
                            }
                        })
                    alert.show()
                }
            }
        }
    }

    private fun stopRecording() {
        isRecording = false
        try {
            // Resetting base to the current elapsed time makes the chronometer read zero again.
            binding.recordTimer?.base = SystemClock.elapsedRealtime()
            binding.recordTimer?.stop()
            binding.ivRecord?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_mic,
                    null
                )
            )
            // The saved dialog is built before the recorder is stopped; only its OK button
            // schedules the unlock notification.
            val alertDialogue = context?.let { AlertDialog.Builder(it) }
            alertDialogue?.setPositiveButton("OK") { dialog, which ->
                dialog?.dismiss()
                dialog?.cancel()
                scheduleNotificationForEgoThickle()
            }
            alertDialogue?.setTitle("Vent Recording Saved")
            alertDialogue?.setMessage("Your Vent will be locked for 24 hours.\nLook out for an email or push notification for when your Vent unlocks.");
            alertDialogue?.create()?.show()
            // stop() throws when it follows start() too closely, before any audio was recorded.
            // That exception is ignored so that release() and the null reset still run.
            try {
                mediaRecorder?.stop()
            } catch (e: RuntimeException) {
            }
            // release() and the null reset run even when stop() threw, so onClick's null check
            // stays meaningful.
            mediaRecorder?.release()
            mediaRecorder = null
        }catch (e:Exception){

        }
    }

    private fun startRecording() {
        binding.recordTimer.start()
        // base is set right after start() so the displayed time counts from this tap.
        binding.recordTimer.base = SystemClock.elapsedRealtime()
        val downloadDir = context?.getExternalFilesDir("/")
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws before any recorder is created.
        val filePath = downloadDir!!.absolutePath
        val date = Date()
        // The user id defaults to 0 when none is stored; user 42 gets a name such as "Ventbox_42_"
        // followed by 14 timestamp digits and ".3gp".
        val userId = SharedPref.get()["USERID", 0].toString()
        val fileName = fileFormatter.format(date)
        recordFile = "Ventbox_$userId$fileName.3gp"
        // The setters follow MediaRecorder's required order: audio source, then output format,
        // then output file and encoder, all before prepare().
        mediaRecorder = MediaRecorder()
        mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecorder?.setOutputFile("$filePath/$recordFile")
        mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        egoThickleBean.audioFileName = recordFile
        egoThickleBean.filePath = "$filePath/$recordFile"
        egoThickleBean.createdAt = formatter.format(date)
        // Any exception while saving this record-action payload is ignored, so the recording still
        // starts.
        try {
            val data = HashMap<String, Any>()
            data["recording_type"] = "ventbox"
            data["recording_action"] = "record"
            data["file_name"] = recordFile!!
            data["recording_medium"] = "audio"
            HeartVentData.saveVentHeartBoxData(data)
        } catch (e: Exception) {
        }
        try {
            // If prepare or start fails, the recorder is released and nulled, the timer stops and
            // the method returns before the database insert; onClick then sees null and leaves the
            // icon and flag unchanged.
            mediaRecorder?.prepare()
            mediaRecorder?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            mediaRecorder?.release()
            mediaRecorder = null
            binding.recordTimer.stop()
            return
        }
        // The database row is written only after prepare/start succeeds.
        appDatabase?.appDatabase?.thickleDao()?.insert(egoThickleBean)

    }

    private fun checkPermissions(): Boolean {
        // Returns true only when RECORD_AUDIO is already granted; otherwise it requests the
        // permission with PERMISSION_CODE, and the current tap does not start recording.
        return if (ActivityCompat.checkSelfPermission(requireContext(), recordPermissions) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(recordPermissions), PERMISSION_CODE)
            false
        }
    }


    private fun scheduleNotification(delay: Long, inputData: Data) {
        val notificationWork: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(NotifyWork::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .build()
        val instance = context?.let { WorkManager.getInstance(it) }
        // A unique name with REPLACE cancels any pending work under that name, so calling this
        // twice, from the saved dialog and from the list-button path, leaves one pending
        // notification.
        instance?.beginUniqueWork("appName_notification_work",
            ExistingWorkPolicy.REPLACE,
            notificationWork)
            ?.enqueue()
    }

    override fun onStop() {
        super.onStop()
        // stopRecording clears isRecording, so if onPause already stopped the recording, nothing
        // is done here.
        if (isRecording) stopRecording()
    }

    override fun onPause() {
        super.onPause()
        if (isRecording) stopRecording()
        // Closes the still-recording confirmation, since onPause has already stopped the recording
        // it asks about.
        if (mDialog != null && mDialog!!.isShowing) mDialog?.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivRecord -> {
                // stopRecording already swaps the icon and clears the flag; these lines set the
                // same state again.
                if (isRecording) {
                    stopRecording()
                    binding.ivRecord.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_mic,
                            null
                        )
                    )
                    isRecording = false
                } else if (checkPermissions()) {
                    startRecording()
                    // A null recorder here means prepare or start failed inside startRecording, so
                    // the stop icon and the recording flag are not set.
                    if (mediaRecorder == null) return
                    binding.ivRecord.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_stop,
                            null
                        )
                    )
                    isRecording = true
                }
            }
            R.id.record_list_btn -> {
                if (isRecording) {
                    val dialog = context?.let { AlertDialog.Builder(it) }
                    // Confirming stops the recording, which shows its own saved dialog, then
                    // schedules the notification and opens the recordings list.
                    dialog?.setPositiveButton("Okay") { _, _ ->
                        stopRecording()
                        isRecording = false
                        scheduleNotificationForEgoThickle()
                        startActivity(
                            Intent(context, VentboxActivityCalrito::class.java))
                    }
                    dialog?.setNegativeButton("Cancel", null)
                    dialog?.setTitle("Audio Still Recording")
                    dialog?.setMessage("Are you sure you want to stop the recording?")
                    // The shown dialog is kept so onPause can dismiss it.
                    mDialog = dialog?.show()
                } else {
                    startActivity(Intent(context, VentboxActivityCalrito::class.java))
                }
            }
        }
    }

    private fun scheduleNotificationForEgoThickle() {
        val calendar = Calendar.getInstance()
        // Adding one day keeps the wall-clock time, so the delay is usually 86,400,000 ms but
        // becomes 23 or 25 hours across a daylight-saving change.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val dueTime: Long = calendar.timeInMillis
        val curr: Long = System.currentTimeMillis()
        if (dueTime > curr) {
            val data = Data.Builder()
                .putInt("appName_notification_id", 0)
                .build()
            scheduleNotification(dueTime - curr, data)
        }
    }
}
