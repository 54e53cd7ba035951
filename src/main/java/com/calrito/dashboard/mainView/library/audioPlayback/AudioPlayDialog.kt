/*
 * A modal dialog plays one audio file, either streamed from the server's audios path or read from
 * the app's external media folder, and mirrors play and pause in a notification. On creation it
 * prepares a MediaPlayer asynchronously, creates a notification channel on Android O and later,
 * registers a receiver for notification actions, starts a service and posts the first
 * notification. Once the player is prepared, playback starts and a runnable keeps refreshing the
 * seek bar and time labels. The close icon, cancel, dismiss and onStop all run one teardown that
 * releases the player, clears notifications and unregisters the receiver.
 */
package com.calrito.dashboard.mainView.library.audioPlayback

import android.app.Activity
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calrito.R
import com.calrito.base.App
import com.calrito.service.OnClearFromRecentService
import com.calrito.databinding.DialogAudioFileBinding
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

import java.io.IOException

class AudioPlayDialog(
    context: Activity,
    val url: String,
    val name: String,
    val isOnline: Boolean
) : Dialog(context), Playable {


    private lateinit var binding: DialogAudioFileBinding
    private var mediaPlayer: MediaPlayer? = null
    var notificationManager: NotificationManager? = null
    /**
     * Starts true because the prepared listener starts playback on its own; it decides whether the
     * next toggle, from the dialog or the notification, pauses or plays.
     */
    var isPlaying:Boolean=true

    /**
     * Only the "actionplay" value of the "actionname" extra is handled, toggling exactly like the
     * dialog's button; any other action is ignored.
     */
    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.extras?.getString("actionname")

            when (action) {
                "actionplay" -> if (isPlaying) {
                    onTrackPause()
                } else {
                    onTrackPlay()
                }
            }
        }
    }

    private val TAG = "AudioPlayDialog"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches can't close the dialog, so playback ends through the
        // close icon, an explicit cancel or dismiss, or onStop.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAudioFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.viewGone(binding.pbProgress)
        Utils.viewGone(binding.tvDownloading)
        Utils.viewVisible(binding.bottomSheetPlayPause)

        preparePlayerWithNotification(context)

        setClicks()


    }

    private fun setClicks() {
        binding.ivClose.setOnClickListener {
            Log.d(TAG, "onCreate: ")
            // The overridden cancel and dismiss run the same teardown again; the repeated calls
            // land in its empty catch, since unregistering a receiver that is already removed
            // throws IllegalArgumentException.
            closeAllAudioTask()
            cancel()
            dismiss()
        }
        binding.bottomSheetPlayPause.setOnClickListener {
            if (isPlaying) {
                onTrackPause()
            } else {
                onTrackPlay()
            }
        }
    }

    override fun onTrackPlay() {
        // The notification is rebuilt with the pause icon while playing and with the play icon
        // while paused, so its button shows the action it will take.
        CreateNotification.createNotification(context, name, R.drawable.exo_controls_pause, mediaPlayer)
        binding.bottomSheetPlayPause.setImageResource(R.drawable.ic_pause)
        isPlaying=true
        mediaPlayer?.start()
    }

    override fun onTrackPause() {
        mediaPlayer?.pause()
        CreateNotification.createNotification(context, name, R.drawable.exo_controls_play, mediaPlayer)
        binding.bottomSheetPlayPause.setImageResource(R.drawable.ic_play_button)
        isPlaying=false
    }

    /**
     * Steps run in order inside one try, so the first step that throws skips the remaining ones
     * silently.
     */
    private fun closeAllAudioTask() {
        try {
            mediaPlayer?.reset()
            mediaPlayer?.release()
            notificationManager?.cancelAll()
            context.unregisterReceiver(broadcastReceiver);
        } catch (e: Exception) {

        }
    }

    /**
     * The player is created first so the initial notification gets a non-null mediaPlayer, and on
     * O and later the channel exists before that notification is posted.
     */
    private fun preparePlayerWithNotification(context: Context) {
        preparePlayer()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
        // Only broadcasts with the "TRACKS_TRACKS" action from inside the app reach the receiver.
        context.registerReceiver(
            broadcastReceiver,
            IntentFilter("TRACKS_TRACKS"),
            Context.RECEIVER_NOT_EXPORTED
        )
        context.startService(Intent(context, OnClearFromRecentService::class.java))
        CreateNotification.createNotification(context, name, R.drawable.exo_controls_pause, mediaPlayer)

    }


    override fun onStop() {
        Log.d(TAG, "onStop: ")
        closeAllAudioTask()
        super.onStop()
    }


    private fun createChannel() {

        val channel = NotificationChannel(
            "channel1", "Calrito",
            NotificationManager.IMPORTANCE_LOW
        )

        // This is the only place notificationManager is assigned, so below Android O it stays null
        // and the teardown skips cancelAll.
        notificationManager = context.getSystemService(NotificationManager::class.java)
        if (notificationManager != null) {
            notificationManager?.createNotificationChannel(channel)
        }

    }

    private fun preparePlayer() {
        mediaPlayer = MediaPlayer()
        try {
            if (isOnline) {
                mediaPlayer?.setDataSource(RetrofitClient.BASE_URL + "audios/" + url)
            } else {
                mediaPlayer?.setDataSource(
                    Environment.getExternalStorageDirectory().toString() + "/Android/media/" + App.get().packageName + "/" + url
                )
            }

            // prepareAsync returns at once; starting playback and the UI refresh loop wait for the
            // prepared listener. An IOException from setDataSource skips this, leaving the player
            // unprepared and the labels never updated.
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener {
                it.start()
                mRunnable.run()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * A Handler made without a Looper binds to the looper of the thread that constructs the
     * dialog.
     */
    private val mHandler = Handler()

    // Refreshes the seek bar and time labels every 10 ms while the dialog plays
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (mediaPlayer != null) {
                    val player = mediaPlayer!!
                    // The total duration becomes the seek bar maximum, so progress maps
                    // directly to milliseconds.
                    val duration = player.duration
                    binding.bottomSheetSeekBar.max = duration
                    (findViewById<View>(R.id.bottom_sheet_song_duration) as TextView).text = getTimeString(duration.toLong())
                    val currentPosition = player.currentPosition
                    binding.bottomSheetSeekBar.progress = currentPosition
                    (findViewById<View>(R.id.bottom_sheet_song_current_position) as TextView)
                        .text = getTimeString(currentPosition.toLong())
                    // Only changes made by the user, where b is true, seek, so setting progress
                    // from the player above never seeks back into the track.
                    binding.bottomSheetSeekBar.setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                            if (mediaPlayer != null && b) {
                                mediaPlayer!!.seekTo(progress)
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {}
                        override fun onStopTrackingTouch(seekBar: SeekBar) {}
                    })
                }
                // The repost is inside the try, so once the player is released and reading
                // duration throws, the loop ends without rescheduling.
                mHandler.postDelayed(this, 10)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Example: 3,725,000 ms gives hours 1, minutes 2, seconds 5 and returns "02:05"; hours are
     * computed but never appended.
     */
    private fun getTimeString(millis: Long): String {
        val buf = StringBuffer()
        val hours = (millis / (1000 * 60 * 60)).toInt()
        val minutes = (millis % (1000 * 60 * 60) / (1000 * 60)).toInt()
        val seconds = (millis % (1000 * 60 * 60) % (1000 * 60) / 1000).toInt()
        buf
            .append(String.format("%02d", minutes))
            .append(":")
            .append(String.format("%02d", seconds))
        return buf.toString()
    }

    /**
     * Both dismiss and cancel tear down audio before handing off to Dialog, so every way of
     * closing releases the player.
     */
    override fun dismiss() {
        closeAllAudioTask()
        super.dismiss()
    }

    override fun cancel() {
        closeAllAudioTask()
        super.cancel()
    }


}
