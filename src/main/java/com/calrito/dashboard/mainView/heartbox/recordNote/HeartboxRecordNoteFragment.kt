/*
 * Records voice notes from the microphone into the app's external files directory as 3GP audio,
 * with one record button that toggles between starting and stopping. The fragment holds the
 * recorder, the chronometer and an isRecording flag. onClick sets the flag only after
 * startRecording leaves a live recorder, and stopRecording tears the recorder down before showing
 * a thank-you dialog. Each start also sends an analytics map to HeartVentData, then writes a
 * HeartBoxBean for the file to the heartbox table once recording begins. Whether SharedPref holds
 * a non-empty "token" decides three things: if the list icon shows, the dialog text, and where OK
 * leads (the onboarding activity for guests, the recordings list otherwise).
 */
package com.calrito.dashboard.mainView.heartbox.recordNote

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.BaseHeartboxFragment
import com.calrito.dashboard.mainView.heartbox.api.HeartVentData
import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean
import com.calrito.databinding.FragmentHeartboxBinding
import com.calrito.localDb.roomDb.AccessHeartBean
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.others.Utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class HeartboxRecordNoteFragment : BaseHeartboxFragment(), View.OnClickListener {

    private lateinit var binding : FragmentHeartboxBinding
    private var recordBtn : ImageView? = null
    private var listBtn : ImageView? = null
    private var backBtn : ImageView? = null
    /**
     * Becomes true only after startRecording leaves a non-null recorder. onClick and onStop read
     * it to choose between stopping and starting.
     */
    private var isRecording : Boolean = false
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Holds the bare file name without its directory. It is reused as the bean's fileName and the
     * analytics file_name.
     */
    private var recordFile : String? = null
    private var timer : Chronometer? = null
    private val PERMISSION_CODE = 1
    var appDatabase : DatabaseClient? = null
    /**
     * The same bean object is refilled by every startRecording before it is inserted.
     */
    var heartBoxBean: HeartBoxBean = HeartBoxBean()
    private val recordPermissions : String = Manifest.permission.RECORD_AUDIO
    lateinit var sharedPref : SharedPref
    var vw : View? = null
    /**
     * Yields an underscore plus 14 digits (year, month, day, hour, minute, second). With USERID 42
     * the name becomes "Heartbox_42_" followed by those digits and ".3gp".
     */
    private val fileFormatter = SimpleDateFormat("_yyyyMMddHHmmss")
    var usedBean = AccessHeartBean()

    /**
     * Formats the bean's createdAt from the same Date as the file name, so both carry the same
     * second.
     */
    val formatter = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_heartbox, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHeartboxBinding.bind(view)
        vw = view
        sharedPref = SharedPref(requireContext())
        Glide.with(requireContext()).asGif().load(R.raw.waves).into(binding.ivWaves)
        context?.let {
            Glide.with(it).load(R.raw.heartbox_record).into(view.findViewById(R.id.record_filename))
        }
        // Stays null-safe through the ?. chains in stopRecording and startRecording; if it were
        // null, database writes would be skipped silently.
        appDatabase = DatabaseClient.getInstance(activity as Context)

        listBtn = view.findViewById(R.id.record_list_btn)
        recordBtn = view.findViewById(R.id.ivRecord)
        backBtn = view.findViewById(R.id.ivHome)
        timer = view.findViewById(R.id.record_timer)
        listBtn?.setOnClickListener(this)
        recordBtn?.setOnClickListener(this)
        // Must come after sharedPref and listBtn are assigned above, because it reads both and
        // dereferences listBtn with !!.
        listIconVisibility()
        backBtn?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    // The recordings list is only offered to logged-in users
    private fun listIconVisibility() {
        if(Utils.isEmptyString(sharedPref.getStringValue("token"))){
            Utils.viewGone(listBtn!!)
        }else{
            Utils.viewVisible(listBtn!!)
        }
    }

    private fun stopRecording() {
        try {
            // Moving the base to now makes the chronometer read zero again before it stops.
            timer?.base = SystemClock.elapsedRealtime()
            timer?.stop()
            // The recorder is released and cleared so a later start always builds a new
            // MediaRecorder instead of reusing a stopped one.
            // stop() throws when nothing was recorded yet; that is ignored so the recorder is
            // still released and the dialog still shows.
            try {
                mediaRecorder?.stop()
            } catch (e: RuntimeException) {
            }
            mediaRecorder?.release()
            mediaRecorder = null
            recordBtn?.setImageDrawable(resources.getDrawable(R.drawable.ic_mic, null))

            // Null when the fragment has no context. Every later call is then skipped and no
            // dialog appears.
            val dialog = context?.let { AlertDialog.Builder(it) }
            dialog?.setPositiveButton("OK"){di, _ ->
                di?.dismiss()
                di?.cancel()
                vw?.apply {
                    if(Utils.isEmptyString(sharedPref.getStringValue("token"))){
                        // Guest users are sent back to onboarding after their first recording
                        usedBean.heartBoxUsed = true
                        // Marks the heartbox as used in the access table before the guest leaves
                        // for onboarding.
                        appDatabase?.appDatabase?.accessHeartDao()?.insert(usedBean)
                        val intent = Intent(this@HeartboxRecordNoteFragment.context,OnboardingActivityCalrito::class.java)
                        intent.putExtra("goto_on_boarding_7",true)
                        startActivity(intent)
                        activity?.finish()
                    }else{
                        // Only logged-in users reach the recordings list from this dialog.
                        Navigation.findNavController(this).navigate(R.id.action_goto_heartboxlist)
                    }
                }
            }
            dialog?.setTitle("Thank You!")
            if(Utils.isEmptyString(sharedPref.getStringValue("token"))){
                dialog?.setMessage(R.string.heart_before_login_recording)
            }else{
                dialog?.setMessage("Your Recording is saved in your Heartbox.")
            }
            // With cancelling disabled, OK is the only way out, so its navigation branch always
            // runs once the dialog closes.
            dialog?.setCancelable(false)
            dialog?.create()?.show()

        }catch (e:Exception){

        }
    }

    private fun startRecording(){
        // Starting first and then setting the base makes the display count from zero.
        timer?.start()
        timer?.base = SystemClock.elapsedRealtime()
        val path = context?.getExternalFilesDir("/")!!.absolutePath
        val createdSec = Date()
        // USERID falls back to 0 when SharedPref has no value, giving "Heartbox_0_" names.
        recordFile = "Heartbox_" + SharedPref.get()["USERID", 0] + fileFormatter.format(createdSec) +".3gp"
        // MediaRecorder needs the audio source before the output format, and the format before the
        // encoder. Reordering these calls makes the recorder throw.
        mediaRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecorder?.setOutputFile("$path/$recordFile")
        mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        heartBoxBean.fileName = recordFile
        heartBoxBean.filePath = "$path/$recordFile"
        heartBoxBean.type = "voice_note"
        heartBoxBean.createdAt = formatter.format(createdSec)
        // The analytics event is sent before prepare and start, so it is sent even if recording
        // then fails.
        val map = HashMap<String,String>()
        map["recording_type"] = "heartbox"
        map["recording_action"] = "record"
        map["file_name"] = recordFile!!
        map["recording_medium"] = "audio"
        HeartVentData.saveVentHeartBoxData(map)
        try {
            mediaRecorder?.prepare()
            mediaRecorder?.start()
        }
        catch (e : Exception){
            e.printStackTrace()
            mediaRecorder?.release()
            mediaRecorder = null
            timer?.stop()
            return
        }
        // The database row is written only after prepare and start succeed.
        appDatabase?.appDatabase?.heartboxDao()?.insert(heartBoxBean)
    }

    /**
     * When permission is missing, this requests it and returns false, so the current tap starts
     * nothing.
     */
    private fun checkPermissions() : Boolean{
        if(ActivityCompat.checkSelfPermission(requireContext(),recordPermissions) == PERMISSION_GRANTED){
            return true
        }else{
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(recordPermissions),PERMISSION_CODE)
        }
        return false
    }

    /**
     * Stopping here means the microphone is not held once the screen is no longer visible. It also
     * runs the normal stop path, including the thank-you dialog.
     */
    override fun onStop() {
        super.onStop()
        if(isRecording) {
            isRecording = false
            stopRecording()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.record_list_btn -> {
                // While recording, this button asks for confirmation. "Okay" stops the recording
                // and shows the thank-you dialog; "Cancel" leaves the recording running.
                if(isRecording){
                    val dialog = context?.let {
                        AlertDialog.Builder(it)
                    }
                    dialog?.setPositiveButton("Okay") { _: DialogInterface, _: Int ->
                        stopRecording()
                        isRecording = false
                    }
                    dialog?.setNegativeButton("Cancel",null)
                    dialog?.setTitle("Audio Still Recording")
                    dialog?.setMessage("Are you sure you want to stop the recording?")
                    dialog?.create()?.show()
                }else {
                    // Navigation failures are swallowed, so a bad tap just does nothing.
                    try {
                        vw?.let {
                            Navigation.findNavController(it).navigate(R.id.heartboxListFragment)
                        }
                    }catch(e:Exception){

                    }
                }
            }

            R.id.ivRecord -> {
                if(isRecording){
                    // The flag is cleared before stopRecording, so a later onStop does not stop a
                    // second time.
                    recordBtn!!.setImageDrawable(resources.getDrawable(R.drawable.ic_mic,null))
                    isRecording = false
                    stopRecording()
                }else{
                    if(checkPermissions()){
                        startRecording()
                        // A failed start leaves the mic icon and a false flag, so the next tap
                        // tries to start again.
                        if (mediaRecorder == null) return
                        recordBtn!!.setImageDrawable(resources.getDrawable(R.drawable.ic_stop,null))
                        isRecording = true
                    }
                }
            }
        }

    }

}
