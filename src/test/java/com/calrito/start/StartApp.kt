package com.calrito.start

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import com.calrito.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the backend stand-in, then the manifest's launcher activity
 * (or -Dstart.activity=<class name> with -Dstart.extras=key=value,...) under Robolectric, prints the
 * visible texts of the screen it shows and saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        AppHost.server()
        val intent = AppHost.launcherIntent()
        // A missing or blank start.activity keeps the launcher activity.
        System.getProperty("start.activity")?.takeIf { it.isNotBlank() }?.let {
            intent.component = ComponentName(RuntimeEnvironment.getApplication(), it)
        }
        // Pairs without "=" are dropped; the value is everything after the first "=", so "a=b=c"
        // gives key "a" and value "b=c". All extras are strings.
        System.getProperty("start.extras")?.split(",")?.filter { "=" in it }?.forEach {
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        val activity = AppHost.launch(intent)
        println("Screen: ${activity.javaClass.name}")
        AppHost.visibleTexts(activity).forEach { println("  $it") }

        val root = activity.window.decorView
        // createBitmap throws on a zero size, so both sides are at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative path, resolved against the working directory; target must already exist.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start.png")
    }
}
