/*
 * Launches WebViewCommonActivity once per UserActionType (community and the two surveys). For
 * each, it checks that the page title from resources is visible and that the web view loaded that
 * type's URL resource. The map pairs each type with its title and URL string resources, so adding
 * a type means adding one entry.
 */
package com.calrito.surveys

import android.content.Intent
import android.webkit.WebView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.mainView.WebViewCommonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @Test
    fun theMoreMenusCommunityAndSurveyItemsOpenTheirOwnPages() {
        val app = RuntimeEnvironment.getApplication()
        // Each value is a (title, URL) pair of string resource ids, read below as page.first and
        // page.second.
        mapOf(
            WebViewCommonActivity.ActionType.Community to (R.string.community to R.string.community_url),
            WebViewCommonActivity.ActionType.HeartFullnessSurvey to (R.string.heartfulness_survey to R.string.heartfulness_survey_url),
            WebViewCommonActivity.ActionType.ImpactSurvey to (R.string.impact_survey to R.string.impact_survey_url)
        ).forEach { (type, page) ->
            val shown = AppHost.launch(Intent(app, WebViewCommonActivity::class.java).putExtra("UserActionType", type))
            assertTrue(AppHost.visibleTexts(shown).contains(app.getString(page.first)))
            // lastLoadedUrl comes from Robolectric's WebView shadow, so no page is fetched; only
            // the URL handed to the view is compared.
            assertEquals(app.getString(page.second), shadowOf(shown.findViewById<WebView>(R.id.wbCommunity)).lastLoadedUrl)
        }
    }
}
