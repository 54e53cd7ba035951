/*
 * Plays one stored vent recording, chosen by the "id" argument, and after its first full playback
 * offers to erase it. onCreateView loads the record through the Room DAO, starts a MediaPlayer on
 * its file, and wires up the play button and seek bar. onViewCreated binds the header views that
 * the seek-bar runnable later writes timer text into. Playback state is shared through
 * mediaPlayer, isPlaying, seekbarHandler and updateSeekbar: pause and stop remove the runnable,
 * while resume re-creates and reposts it. On completion, a dialog either deletes the file and row
 * and shows a self-destruct loader before returning to the list, or stamps a played time and moves
 * to the self-destruction screen.
 */
package com.calrito.dashboard.mainView.ventbox.list.fragments

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.heartbox.api.HeartVentData
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean
import com.calrito.dashboard.mainView.ventbox.list.dialog.SelfDestructDialog
import com.calrito.databinding.FragmentVentboxBoxPlayerBinding
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * v is the root inflated in onCreateView; the navigation helpers look up the NavController from
 * it, so back and navigateToSelfDestructionScreen do nothing while it is still null.
 */
class VentboxAudioPlayerFragment : Fragment() {
    private var playBtn: ImageButton? = null
    private var playFilename: TextView? = null
    private var playerSeekBar: SeekBar? = null
    var v: View? = null
    private var fileToPlay: File? = null
    private var mediaPlayer: MediaPlayer? = null
    private var seekbarHandler: Handler? = null
    private var updateSeekbar: Runnable? = null
    /**
     * The Room record being played; its playedTime decides whether the completion dialog appears,
     * and its id keys the delete or update.
     */
    private var currentAudio: EgoThickleBean? = null
    /**
     * Tracks whether this fragment last started or paused playback; the play button toggles on it,
     * and onStop stops playback only when it is true.
     */
    private var isPlaying = false
    /**
     * Produces underscore-separated timestamps running from year down to second, used as the
     * played time both in memory and in the DAO update.
     */
    var formatter: SimpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
    var selfDes: SelfDestructDialog? = null
    private lateinit var binding: FragmentVentboxBoxPlayerBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVentboxBoxPlayerBinding.bind(view)
        Glide.with(requireContext()).asGif().load(R.raw.waves).into(binding.ivWaves)
        binding.ivPLayerBack.setOnClickListener { back() }
        Glide.with(this).load(R.raw.ventbox_listening).into(binding.ivRecordGif)
        setLogo()
        binding.ivBack.setOnClickListener {
            goToHomeScreen()
        }
        binding.ivSettings.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    private fun setLogo() {
        val journeyType =
            SharedPref.get().getStringValue("journey_type")
        // A null or any other journey type falls to the second banner, since equals on a nullable
        // String returns false for null.
        if (journeyType.equals("Video_Based")) {
            binding.ivBannner.setImageResource(R.drawable.calrito_level_logo)
        } else {
            binding.ivBannner.setImageResource(R.drawable.ic_socreatesbanner)
        }
    }

    private fun goToHomeScreen() {
        val bundle = Bundle()
        bundle.putString("goto", "GOTO_HOME")

        // Starts HomeScreenActivity with a goto extra, then finishes the hosting activity so it is
        // not left behind.
        context?.let { HomeScreenActivity.start(it, bundle) }
        activity?.finish()
    }


    //Navigates to the self destruction screen
    private fun navigateToSelfDestructionScreen() {
        v?.let {
            Navigation.findNavController(it)
                .navigate(R.id.action_ventboxBoxPlayerFragment_to_egoThickleSelfDestructionFragment)
        }
    }

    private fun back() {
        v?.let {
            Navigation.findNavController(it)
                .navigate(R.id.action_ventboxBoxPlayerFragment_to_ventboxListFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_ventbox_box_player, container, false)
        playBtn = v?.findViewById(R.id.player_play_button)
        playFilename = v?.findViewById(R.id.player_filename)
        playerSeekBar = v?.findViewById(R.id.player_seekbar)
        try {
            // A missing argument becomes "0", and a non-numeric id throws from toInt; any failure
            // here leaves fileToPlay null, which playAudio's outer catch then absorbs.
            val id = arguments?.getString("id") ?: "0"
            currentAudio = DatabaseClient.getInstance(context).appDatabase.thickleDao()
                .getById(id.toInt())
            fileToPlay = File(currentAudio!!.filePath)

            val param1 = HashMap<String, Any>()
            param1["recording_type"] = "ventbox"
            param1["recording_action"] = "play"
            // The !! throws when the record has no file name, which skips only this play event,
            // because currentAudio and fileToPlay are already set by then.
            param1["file_name"] = currentAudio?.audioFileName!!
            param1["recording_medium"] = "audio"
            HeartVentData.saveVentHeartBoxData(param1)
        } catch (_: Exception) {
        }

        // Tying the callback to this fragment's view lifecycle means a system back press finishes
        // the whole activity, not just this fragment, while this view is shown.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Log.d("TAG", "Fragment back pressed invoked")
                    activity?.finish()
                }
            }
        )

        // Playback starts before onViewCreated runs; the seek-bar runnable is only posted here, so
        // its first run, which writes through binding, comes after onViewCreated has bound the
        // views.
        playAudio(fileToPlay)
        //Playing audio
        playBtn?.setOnClickListener(View.OnClickListener {
            if (isPlaying) {
                pauseAudio()
            } else {
                if (fileToPlay != null) {
                    resumeAudio()
                }
            }
        })

        //Adding function to seekbar
        playerSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Touching the bar pauses playback and unregisters the updater, so the updater
                // does not overwrite the thumb position during a drag.
                if (fileToPlay != null) {
                    pauseAudio()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (fileToPlay != null) {
                    val progress = seekBar.progress
                    try {
                        // The seek bar's max is the duration in milliseconds, so progress maps
                        // directly to a seekTo position: for a 90000 ms file, dropping the thumb
                        // halfway gives 45000.
                        mediaPlayer!!.seekTo(progress)
                    } catch (_: Exception) {
                    }
                    resumeAudio()
                }
            }
        })
        return v
    }

    //Pasues the audio by changing icon and stopping handler
    private fun pauseAudio() {
        try {
            // If a field is still null, for example when playAudio failed before seekbarHandler
            // was created, the rest of this block is skipped silently.
            mediaPlayer!!.pause()
            playBtn!!.setImageDrawable((resources.getDrawable(R.drawable.ic_play_ventbox, null)))
            isPlaying = false
            seekbarHandler!!.removeCallbacks(updateSeekbar!!)
        } catch (_: Exception) {
        }
    }

    //Resume the audio by changing icon and starting handler to handle seekbar
    private fun resumeAudio() {
        try {
            // The runnable is re-created before it is posted, so updateSeekbar always refers to
            // the one registered on the handler and later removeCallbacks calls match it.
            mediaPlayer!!.start()
            playBtn!!.setImageDrawable((resources.getDrawable(R.drawable.pause_ventbox, null)))
            isPlaying = true
            //Adding runnable to handler
            updateRunnable()
            seekbarHandler!!.postDelayed(updateSeekbar!!, 0)
        } catch (_: Exception) {
        }
    }

    //Stops the audio
    private fun stopAudio() {
        try {
            //Play button icon change
            playBtn!!.setImageDrawable((resources.getDrawable(R.drawable.ic_play_ventbox, null)))
            isPlaying = false
            // After stop, a MediaPlayer must be prepared again before start; preparing here lets
            // resumeAudio replay the file from the beginning.
            mediaPlayer!!.stop()
            mediaPlayer!!.prepare()
            seekbarHandler!!.removeCallbacks(updateSeekbar!!) }
        catch (_: Exception) { }
    }

    //Plays the media
    private fun playAudio(fileToPlay: File?) {
        try {
            //Initializing media player
            mediaPlayer = MediaPlayer()

            //Providing audio to the media player
            try {
                // A null file throws NullPointerException rather than IOException, so it escapes
                // to the outer catch, and the completion listener, seek-bar max and handler are
                // never set up.
                mediaPlayer?.setDataSource(fileToPlay!!.absolutePath)
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            //Play button icon change
            playBtn?.setImageDrawable((resources.getDrawable(R.drawable.pause_ventbox, null)))
            playFilename?.text = fileToPlay!!.name
            isPlaying = true

            //Adding functionality for player completion
            mediaPlayer?.setOnCompletionListener {
                stopAudio()
                var builder: AlertDialog.Builder? = null
                // The dialog is built only the first time this record completes while the fragment
                // holds it; once playedTime is set in memory, later completions just stop
                // playback.
                if (currentAudio?.playedTime == null) {
                    currentAudio?.playedTime = formatter.format(Date())
                    context?.let { AlertDialog.Builder(it) }?.also { builder = it }
                }
                builder?.setPositiveButton("Now") { dialog, which ->
                    //deletes file
                    if (fileToPlay != null) {
                        // The file is deleted before the event and database calls, so a failure in
                        // the try below still leaves it gone and still reaches postSelfDestruct.
                        fileToPlay.delete()
                        try {
                            val param1 = HashMap<String, Any>()
                            param1["recording_type"] = "ventbox"
                            param1["recording_action"] = "destroy"
                            param1["file_name"] = currentAudio?.audioFileName!!
                            param1["recording_medium"] = "audio"
                            HeartVentData.saveVentHeartBoxData(param1)

                            currentAudio?.also {
                                DatabaseClient.getInstance(context)
                                    .appDatabase.thickleDao().deleteById(it.id)
                            }
                        } catch (_: Exception) {
                        }

                        postSelfDestruct()
                    }
                }
                builder?.setNegativeButton("Later") { _, _ ->
                    try {
                        currentAudio?.also {
                            // Stores the moment Later was chosen as the record's played time in
                            // the database, keyed by its id.
                            DatabaseClient.getInstance(context).appDatabase.thickleDao()
                                .update(formatter.format(Date()), it.id)
                        }
                        navigateToSelfDestructionScreen()
                    } catch (_: Exception) {
                    }
                }

                builder?.setMessage("This Vent will self destruct in 24 hours.\nWould you rather erase it now?")
                builder?.create()?.show()
            }

            //Setting progress bar
            playerSeekBar?.max = mediaPlayer!!.duration
            // A no-argument Handler uses the calling thread's looper, the main thread here, so the
            // runnable can touch views.
            seekbarHandler = Handler()
            updateRunnable()
            updateSeekbar?.let { seekbarHandler?.postDelayed(it, 0) }
        } catch (_: Exception) {
        }
    }

    private fun showSelfDestructLoader() {
        selfDes = null
        // A fresh dialog is created on each call, replacing any earlier reference held in selfDes.
        selfDes = context?.let { SelfDestructDialog(it) }
        if (selfDes != null) {
            if (!selfDes!!.isShowing) {
                selfDes!!.show()
            }
        }
    }

    private fun hideSelfDestructLoader() {
        if (selfDes != null) {
            if (selfDes!!.isShowing) {
                selfDes!!.dismiss()
            }
        }
        selfDes = null
    }

    /**
     * Keeps the self-destruct dialog visible for 6500 ms, then dismisses it and returns to the
     * vent list.
     */
    private fun postSelfDestruct() {
        showSelfDestructLoader()
        Handler().postDelayed({
            hideSelfDestructLoader()
            back()
        }, 6500)
    }

    /**
     * Writes the total and elapsed time through binding; when there is no player, both labels are
     * set to null text.
     */
    fun setDurationTime() {
        val player = mediaPlayer
        val duration = player?.duration?.toLong()
        val position = player?.currentPosition?.toLong()
        binding.exoDuration.text = if (duration != null) milliSecondsToTimer(duration) else null
        binding.exoPosition.text =
            if (position != null) milliSecondsToTimer(position) else null
    }

    /**
     * Converts milliseconds into hours, minutes and seconds by successive division and remainder.
     */
    fun milliSecondsToTimer(milliseconds: Long): String {
        var finalTimerString = ""
        var secondsString = ""
        val hours = (milliseconds / (1000 * 60 * 60)).toInt()
        val minutes = (milliseconds % (1000 * 60 * 60)).toInt() / (1000 * 60)
        val seconds = (milliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000).toInt()
        // Add hours if there
        if (hours > 0) {
            finalTimerString = "$hours:"
        }
        // Only seconds are zero-padded: 65000 ms gives "1:05", and 3725000 ms gives hours 1,
        // minutes 2 and seconds 5, so "1:2:05".
        secondsString = if (seconds < 10) {
            "0$seconds"
        } else {
            "" + seconds
        }
        finalTimerString = "$finalTimerString$minutes:$secondsString"

        // return timer string
        return finalTimerString
    }

    //Handler run continuously
    private fun updateRunnable() {
        updateSeekbar = object : Runnable {
            override fun run() {
                setDurationTime()
                playerSeekBar?.progress = mediaPlayer!!.currentPosition
                // The runnable reposts itself with no delay, so it runs again on every pass of the
                // main looper until removeCallbacks is called with this instance.
                seekbarHandler?.postDelayed(this, 0)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Stopping rather than pausing rewinds the file, so when the user comes back, the play
            // button starts it again from the beginning.
            if (isPlaying) {
                stopAudio()
            }
        } catch (_: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The updater is removed before release, since the runnable reads
        // mediaPlayer!!.currentPosition and would throw once the player is nulled.
        updateSeekbar?.let { seekbarHandler?.removeCallbacks(it) }
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
