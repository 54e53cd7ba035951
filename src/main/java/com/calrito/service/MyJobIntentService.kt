package com.calrito.service

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService

/**
 * Background job that App enqueues when the app goes to the background: it counts up to the
 * maxCountValue extra, stopping early when the system stops the job.
 */
class MyJobIntentService : JobIntentService() {

    companion object {
        /**
         * JobScheduler queues work by job ID, so no other job in the app may use 1001.
         */
        private const val JOB_ID = 1001

        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(context, MyJobIntentService::class.java, JOB_ID, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Without the extra, maxCount is 0 and the loop never runs.
        val maxCount = intent.getIntExtra("maxCountValue", 0)
        var count = 0
        while (count < maxCount && !isStopped) {
            count++
        }
        Log.d("MyJobIntentService", "counted $count of $maxCount")
    }
}
