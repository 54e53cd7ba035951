/*
 * Shows the app's About screen. It fills in the installed version name, wires the back arrow, and
 * underlines a link that opens the website in an external viewer. It also appends the current year
 * to a header string. All of this happens once in onCreate, with no state kept afterwards.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.aboutus

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calrito.R
import com.calrito.others.ResourceUtils
import java.util.Calendar

class AboutUs : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aboutus)

        // The version name is read from this app's own package info, with no flags, each time the
        // screen is created.
        val version =
            application.packageManager.getPackageInfo(application.packageName, 0).versionName
        findViewById<TextView>(R.id.version).text = "Version $version"

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        // OR-ing in the underline flag keeps the paint flags the TextView already has, such as
        // anti-aliasing, instead of replacing them.
        findViewById<TextView>(R.id.hlMore).paintFlags =
            findViewById<TextView>(R.id.hlMore).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.hlMore).setOnClickListener {
            // The generic VIEW action lets the system choose whichever installed app handles the
            // website URI.
            val intent = Intent(
                "android.intent.action.VIEW",
                Uri.parse(ResourceUtils.getString(R.string.website))
            )
            startActivity(intent)
        }
        // The year is read once at creation and appended straight after the header text with no
        // separator.
        val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
        findViewById<TextView>(R.id.tvReserved).text =
            ResourceUtils.getString(R.string.aboutus_header) + currentYear.toString()
    }
}
