/*
 * Sets up process-wide state when the app starts and reacts when the whole app moves between
 * foreground and background. onCreate publishes the instance and its Resources through the
 * companion, registers this class as a process lifecycle observer, starts Adjust and ShipBook, and
 * loads the stored custom id into uucid. The companion accessors only work after onCreate, because
 * that is where the lateinit fields are set. On ON_STOP it stores a timestamp and enqueues
 * MyJobIntentService work, and on ON_RESUME it starts OnClearFromRecentService. It also answers
 * connectivity checks and supplies the WorkManager configuration.
 */
package com.calrito.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.service.MyJobIntentService
import com.calrito.service.OnClearFromRecentService

import io.shipbook.shipbooksdk.ShipBook

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class App : Application(),LifecycleObserver, Configuration.Provider {
    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
        lateinit var res: Resources
        /**
         * Null until onCreate, then whatever SharedPref returns for "user_unique_custom_id" with
         * default 0. It is read once, so later writes to that key are not reflected here.
         */
        var uucid: Any? = null
        @JvmStatic
        fun get(): App {
            return instance
        }
        fun getRes1(): Resources {
            return res
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        res = resources


        // With ProcessLifecycleOwner, the ON_STOP and ON_RESUME handlers below fire for the app as
        // a whole rather than for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this)


        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        Adjust.onCreate(config)
        // Adjust needs resume and pause from every activity, and these callbacks forward them.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        ShipBook.start(
            this,
            "YOUR_SHIPBOOK_APP_ID",
            "YOUR_SHIPBOOK_APP_KEY"
        )



        uucid = SharedPref.get().get("user_unique_custom_id",0)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        val currentTime = Calendar.getInstance().time // Time when the app is killed
        val appKilledTime = simpleDateFormat.format(currentTime)
        Log.e("end Date ",appKilledTime)
        // This runs on every move to the background, so the key holds the time of the latest one,
        // formatted like "yyyy-MM-dd HH:mm:ss" in the default locale.
        SharedPref(this).save("app_killed_time", appKilledTime)

        // App is in the background
        Log.d("MyApp", "App in background")


        // The work item carries maxCountValue = 1000 as an int extra.
        val intent = Intent(this, MyJobIntentService::class.java)
        intent.putExtra("maxCountValue", 1000)

// Pass the context and the intent to enqueueWork
        MyJobIntentService.enqueueWork(this, intent)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResumed(){
        // On Android 8 and later, startService can throw IllegalStateException when the app is not
        // allowed to start background services. Any exception is dropped so that resuming carries
        // on.
        try {
            startService(Intent(this, OnClearFromRecentService::class.java))
        }catch (ex:Exception){

        }


    }

    /**
     * Only resume and pause are forwarded to Adjust; the other callbacks do nothing.
     */
    private class AdjustLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Returns true only when there is an active network that reports a cellular, Wi-Fi or
     * Bluetooth transport. A network with only other transports, such as Ethernet, gives false.
     */
    fun isConnected(): Boolean {
        // No-op delayed post on the main looper
        Handler(Looper.getMainLooper()).postDelayed({
        }, 200)

        // Check internet connection status
        val connectivityManager = instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        Log.d("no_internet","1" + connectivityManager.activeNetwork)
        Log.d("no_internet","2" + connectivityManager.activeNetworkInfo)
        val nw = connectivityManager.activeNetwork
        if (nw == null) return false
        // The network can be lost between the two calls, in which case this is null and the result
        // is false.
        val actNw = connectivityManager.getNetworkCapabilities(nw)
        return actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
    }

    /**
     * For example, SDK_INT 34 with release "14" gives "Android SDK: 34 (14)".
     */
    val androidVersion: String
        get() {
            val release = Build.VERSION.RELEASE
            val sdkVersion = Build.VERSION.SDK_INT
            return "Android SDK: $sdkVersion ($release)"
        }

    /**
     * Returns an empty string when no token has been stored.
     */
    val token :String
        get() {
            return SharedPref(this).get("token","")
        }

    fun getContext(): App {
        return this
    }

    /** WorkManager initialises itself on first use with this (its documented on-demand setup). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
