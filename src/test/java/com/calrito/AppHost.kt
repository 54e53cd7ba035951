package com.calrito

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calrito.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.net.URI

/** Starts screens the way Android would, against the backend stand-in, for the tests and StartApp. */
object AppHost {

    /** The backend stand-in on the port of the app's own setting. */
    fun server(): StubServer =
        StubServer.start(URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port)

    /**
     * Runs the main looper for a while, its clock moving with real time, so that delayed posts run and
     * answers from the stand-in reach their callbacks.
     */
    fun idle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Drops the app's database of an earlier test, so that this test's app opens its own. */
    fun freshDatabase() {
        com.calrito.localDb.roomDb.DatabaseClient::class.java.getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The manifest's launcher intent. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /**
     * Creates and shows the intent's activity; while the shown activity finishes after starting
     * another (as the launcher does), the next one is shown in its place. Returns the one left.
     */
    fun launch(intent: Intent): Activity {
        startProviders()
        var activity = start(intent)
        while (activity.isFinishing) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = start(next)
        }
        return activity
    }

    private var providersStartedFor: android.app.Application? = null

    /** Creates the manifest's content providers once per application, as Android does; Robolectric does not. */
    private fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        if (providersStartedFor === app) return
        providersStartedFor = app
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
    }

    private val controllers = java.util.WeakHashMap<Activity, ActivityController<Activity>>()

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        idle()
        return controller.get()
    }

    /** Rebuilds a shown activity from its saved state, as Android does when the device turns; returns the new one. */
    fun recreate(activity: Activity): Activity {
        val controller = controllers.remove(activity)!!.recreate()
        controllers[controller.get()] = controller
        idle()
        return controller.get()
    }

    /** The texts a person sees on the screen, top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val found = mutableListOf<Pair<IntArray, String>>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) {
                val place = IntArray(2).also { view.getLocationOnScreen(it) }
                found += place to view.text.toString()
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found.sortedWith(compareBy({ it.first[1] }, { it.first[0] })).map { it.second }
    }
}

/** Signs in to the stand-in as the app does and returns the token it hands out. */
fun AppHost.signIn(email: String = "demo@calrito.test", password: String = "demo1234"): String {
    server()
    return request("api/login", "email=$email&password=$password&device_type=android")
        .getAsJsonObject("success").get("token").asString
}

/**
 * Signs in to a fresh stand-in as the demo user on the given journey, saving what signing in and
 * choosing that journey leave in the app; returns the token.
 */
fun AppHost.signedInOn(journey: Int, type: String = "Question_Based"): String {
    server().reset()
    val token = signIn()
    val pref = com.calrito.localDb.sharedPref.SharedPref.get()
    pref.save("token", token)
    pref.save("journey_ID", journey)
    pref.save("journey_type", type)
    pref.save("journey_background_type", "Squares")
    return token
}

/** Sends a request to the stand-in as the signed-in user whose token is saved, and returns the reply's body. */
fun AppHost.api(path: String, form: String? = null): com.google.gson.JsonObject =
    request(path, form, "Bearer " + com.calrito.localDb.sharedPref.SharedPref.get().getStringValue("token"))

/** Opens an account at the stand-in, as the app's sign-up sends it, and returns its (partial) token. */
fun AppHost.register(email: String, password: String = "secret12"): String {
    server()
    return request("api/register", "name=Asha&email=$email&password=$password&c_password=$password&register_type=native")
        .getAsJsonObject("success").get("partial_token").asString
}

/** Sends path to the stand-in, as a form POST when form is given, and returns the reply's body. */
private fun request(path: String, form: String?, authorization: String? = null): com.google.gson.JsonObject {
    val base = RuntimeEnvironment.getApplication().getString(R.string.base_url)
    val connection = java.net.URL(base + path).openConnection() as java.net.HttpURLConnection
    authorization?.let { connection.setRequestProperty("Authorization", it) }
    if (form != null) {
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
    }
    val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).use { it.readBytes().toString(Charsets.UTF_8) }
    return com.google.gson.JsonParser.parseString(body).asJsonObject
}
