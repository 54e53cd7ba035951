/*
 * Deletes voice recordings that were played a day or more ago. Each start command reads every row
 * from the thickle DAO. For each row whose played time parses with the formatter and counts as a
 * day old, it sends a destroy event through HeartVentData and then deletes the row by id. All of
 * this runs synchronously inside onStartCommand, and binding is not supported.
 */
package com.calrito.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.calrito.base.App
import com.calrito.dashboard.mainView.heartbox.api.HeartVentData
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.others.DateAgo

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

class EgoThickleService : Service() {
    /**
     * Holds the rows read by the latest run; each run replaces this list with a new DAO snapshot.
     */
    private var allFiles: MutableList<EgoThickleBean?> = ArrayList()
    private val TAG = "EgoThickleService"
    /**
     * The stored playedTime must use this underscore-separated pattern, read in the device's
     * default time zone; any other layout throws ParseException.
     */
    var formatter: SimpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.e(TAG, "onStartCommand: ")
        selfDestructEgoThickleRecording()
        // If the process is killed, the system does not restart the service, so cleanup only runs
        // again on the next startService.
        return START_NOT_STICKY
    }

    // For every played recording that isAudioPlayedTimeIsDayAgo accepts, reports a destroy event and deletes the row
    private fun selfDestructEgoThickleRecording() {
        allFiles.clear()
        // For a started service this query runs on the main thread.
        allFiles = DatabaseClient.getInstance(App.get()).appDatabase!!.thickleDao()!!.all.toMutableList()
        Log.e(TAG, allFiles.size.toString())
        if (allFiles.isEmpty()) {
            return
        }
        // Deleting rows in the database leaves this in-memory list unchanged, so the indices stay
        // valid and each row is visited once.
        for (i in allFiles.indices) {
            if (allFiles[i]?.playedTime != null) {
                Log.e(TAG, "Played Time Not Null: $i")
                // A row is destroyed once its played time is a day ago. An unparseable played time
                // returns false, so such rows are kept.
                if (isAudioPlayedTimeIsDayAgo(allFiles[i]!!)) {
                    Log.e(TAG, "selfDestructEgoThickleRecording: $i")
                    // One try covers both the report and the delete, so if the report throws, the
                    // row is kept and is found again on a later start.
                    try {
                        // The event payload marks a ventbox audio recording being destroyed and
                        // names its audio file.
                        val hashMap: HashMap<String, Any> = HashMap()
                        hashMap["recording_type"] = "ventbox"
                        hashMap["recording_action"] = "destroy"
                        hashMap["file_name"] = allFiles[i]?.audioFileName!!
                        hashMap["recording_medium"] = "audio"
                        HeartVentData.saveVentHeartBoxData(hashMap)
                        val bean = allFiles[i]
                        if (bean != null) {
                            DatabaseClient.getInstance(App.instance).appDatabase!!.thickleDao()!!
                                .deleteById(bean.id)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Returns true only when playedTime parses and DateAgo.is24HoursAgo accepts the parsed epoch
     * milliseconds; the caller has already checked that playedTime is not null.
     */
    private fun isAudioPlayedTimeIsDayAgo(egoThigleBean: EgoThickleBean): Boolean {
        var is24HoursAggo = false
        try {
            is24HoursAggo = DateAgo.is24HoursAgo(formatter.parse(egoThigleBean.playedTime).time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return is24HoursAggo
    }

    /**
     * Returning null rejects binding, so the service only works through startService.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "Service Destroyed")
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Log.e(TAG, "onTaskRemoved: ")
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
    }

    override fun stopService(name: Intent): Boolean {
        return super.stopService(name)
    }
}
