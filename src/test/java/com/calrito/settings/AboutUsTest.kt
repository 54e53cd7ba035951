/*
 * Opens the about screen and the FAQ, privacy and terms rows from SettingActivity and checks each
 * page. The about header must end with the current year and show Version 1.0, and hlMore must
 * start an intent whose data is the website string. Each row's page must show its title and have
 * loaded its URL string into the WebView.
 */
package com.calrito.settings

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AboutUsTest {

    @Test
    fun aboutUsLinksTheWebsiteAndTheFaqPrivacyAndTermsRowsOpenTheirPages() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        val settings = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java))
        settings.findViewById<View>(R.id.about).performClick()
        val about = AppHost.launch(shadowOf(settings).nextStartedActivity)
        // The header is aboutus_header followed directly by the year from Calendar, so the
        // expected text depends on the clock.
        assertTrue(AppHost.visibleTexts(about).containsAll(listOf(about.getString(R.string.aboutus_header) + Calendar.getInstance().get(Calendar.YEAR), "Version 1.0")))
        about.findViewById<View>(R.id.hlMore).performClick()
        assertEquals(about.getString(R.string.website), shadowOf(about).nextStartedActivity.dataString)

        // Each row maps to a pair: first the title the page must show, then the URL string its
        // WebView must have loaded last.
        mapOf(R.id.llFAQ to (R.string.faqs_and_help_center to R.string.help_center),
            R.id.privacypolicy to (R.string.privacy_policy to R.string.privacy_url),
            R.id.termsofuse to (R.string.terms_of_use to R.string.terms_url)).forEach { (row, page) ->
            settings.findViewById<View>(row).performClick()
            // Every row is clicked on the settings activity, so each page's intent is taken from
            // settings' started activities in turn.
            val shown = AppHost.launch(shadowOf(settings).nextStartedActivity)
            assertTrue(AppHost.visibleTexts(shown).contains(shown.getString(page.first)))
            assertEquals(shown.getString(page.second), shadowOf(shown.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
    }
}
