/*
 * Plays one heartbox recording, chosen by the "id" navigation argument, and shows its filename, a
 * seekbar and the elapsed and total time. onViewCreated binds the view and calls preparePlayer,
 * which looks up the record through the Room DAO and prepares a MediaPlayer asynchronously. Once
 * the player is prepared, playback starts and mRunnable begins polling it. The play button uses
 * isPlaying to choose between onTrackPause and onTrackPlay. closeAllAudioTask stops the polling
 * and releases the player, and it runs on every exit path and in onStop; afterwards mediaPlayer is
 * null, so the next onTrackPlay builds a fresh player.
 */
package com.calrito.dashboard.mainView.heartbox.list.viewPager.playRecordNotes

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean
import com.calrito.dashboard.mainView.library.audioPlayback.Playable
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.databinding.FragmentHeartboxNotePlayBinding
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import java.io.File
import java.io.IOException

class HeartboxNotePlayFragment : Fragment(), Playable {

    private val TAG: String = "HeartboxNotePlayFragment"

    private lateinit var binding: FragmentHeartboxNotePlayBinding
    var v: View? = null
    internal var mediaPlayer: MediaPlayer? = null
    private var currentAudio: HeartBoxBean? = null
    /**
     * This starts as true because the prepared listener starts playback without going through
     * onTrackPlay, so the first tap must pause.
     */
    private var isPlaying = true
    /**
     * The handler is bound to the main looper so that mRunnable's view updates run on the UI
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_heartbox_note_play, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHeartboxNotePlayBinding.bind(view)
        v = view
        Glide.with(requireContext()).asGif().load(R.raw.waves).into(binding.ivWaves)
        Glide.with(this).load(R.raw.heartbox).into(binding.ivRecordGif)
        setLogo()
        preparePlayer()


        binding.playerPlayButton.setOnClickListener {
            if (isPlaying) {
                onTrackPause()
            } else {
                onTrackPlay()
            }
        }
        binding.ivPLayerBack.setOnClickListener {
            closeAllAudioTask()
            back()
        }
        binding.ivHome.setOnClickListener {
            closeAllAudioTask()
            goToHomeScreen()
        }
        binding.ivSettings.setOnClickListener {
            closeAllAudioTask()
            startActivity(
                Intent(
                    context,
                    SettingActivity::class.java
                )
            )
        }
    }

    private fun setLogo() {
        if (SharedPref.get().getStringValue("journey_type") == "Video_Based") {
            binding.ivBannner.setImageResource(R.drawable.calrito_level_logo)
        } else {
            binding.ivBannner.setImageResource(R.drawable.ic_socreatesbanner)
        }
    }

    private fun goToHomeScreen() {
        val bundle = Bundle()
        bundle.putString("goto", "GOTO_HOME")
        context?.let {
            HomeScreenActivity.start(it, bundle)
        }
        activity?.finish()
    }

    private fun back() {
        v?.let {
            Navigation.findNavController(it)
                .navigate(R.id.action_heartboxNotePlay_to_heartboxListFragment)
        }
    }


    private fun preparePlayer() {

        mediaPlayer = MediaPlayer()

        try {
            val navArgID: String = arguments?.getString("id") ?: "0"
            currentAudio = DatabaseClient.getInstance(context).appDatabase.heartboxDao()
                .getById(navArgID.toInt())

            // A File is built only when both the record and its path are non-null; otherwise the
            // filename label stays empty.
            val mFile = currentAudio?.filePath?.let { File(it) }

            binding.playerFilename.text = mFile?.name ?: ""

            mediaPlayer?.setDataSource(
                (mFile?.absolutePath)
            )
            // prepareAsync returns at once, so starting playback and the first polling tick happen
            // in the prepared listener instead of here.
            mediaPlayer?.prepareAsync()

            mediaPlayer?.setOnPreparedListener { mp ->
                mp.start()
                mRunnable.run()
            }
            // At the end of the track this swaps the icon to play and clears isPlaying, so the
            // next tap calls start again, which MediaPlayer replays from the beginning.
            mediaPlayer?.setOnCompletionListener { onTrackPause() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onTrackPlay() {
        binding.playerPlayButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.pause_ventbox
            )
        )
        isPlaying = true
        // The player is null after closeAllAudioTask, so rebuilding it reads the record again and
        // restarts playback through the prepared listener.
        if (mediaPlayer == null) {
            preparePlayer()
        } else {
            mediaPlayer?.start()
        }
    }

    // Refreshes the seekbar and time labels every 10 ms while a player exists
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (mediaPlayer != null) {

                    val duration: Int? = mediaPlayer?.duration
                    // The seekbar uses milliseconds directly: a max of 95000 with progress 30000
                    // shows 00:30 of 01:35.
                    binding.playerSeekbar.max = duration!!
                    binding.exoDuration.text = getTimeString(duration.toLong())

                    val pos = mediaPlayer?.currentPosition
                    binding.playerSeekbar.progress = pos!!
                    binding.exoPosition.text = getTimeString(pos.toLong())
                    // The listener is attached again on every tick. The fromUser check keeps the
                    // progress updates made here from seeking the player.
                    binding.playerSeekbar.setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            if (mediaPlayer != null && fromUser) {
                                mediaPlayer?.seekTo(progress)
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {}
                        override fun onStopTrackingTouch(seekBar: SeekBar) {}
                    })
                }
                // The runnable reschedules itself even when no player exists, and it keeps running
                // until closeAllAudioTask removes it.
                mHandler.postDelayed(this, 10)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onTrackPause() {
        mediaPlayer?.pause()
        binding.playerPlayButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_play_ventbox
            )
        )
        isPlaying = false

    }

    private fun getTimeString(millis: Long): String {
        val buf = StringBuffer()
        // Hours are discarded and only minutes within the hour are kept. For 3725000 ms, 3725000 %
        // 3600000 is 125000, which gives 2 minutes; 125000 % 60000 / 1000 gives 5 seconds, so the
        // result is "02:05".
        val minutes = (millis % (1000 * 60 * 60) / (1000 * 60)).toInt()
        val seconds = (millis % (1000 * 60 * 60) % (1000 * 60) / 1000).toInt()
        buf
            .append(String.format("%02d", minutes))
            .append(":")
            .append(String.format("%02d", seconds))
        return buf.toString()
    }

    override fun onStop() {
        Log.d(TAG, "onStop: ")
        // Releasing the player here ends playback when the screen leaves view; a later tap on play
        // rebuilds the player.
        closeAllAudioTask()
        super.onStop()
    }

    private fun closeAllAudioTask() {
        try {
            // The callbacks are removed first so the polling runnable cannot query a player that
            // is being reset and released.
            mHandler.removeCallbacks(mRunnable)
            mediaPlayer?.reset()
            mediaPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is set to null even when release throws, so later ?. calls do nothing and
        // onTrackPlay knows to rebuild.
        mediaPlayer = null
    }

}
