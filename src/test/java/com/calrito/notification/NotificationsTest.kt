/*
 * Checks the updates screen and its paging, the release list's next-page request, a release push,
 * and the upload of the FCM token. Before each test the stub server is reset, and the sign-in
 * token and journey 30 are saved in SharedPref. Results are read back from the server through
 * AppHost.api, and posted notifications from Robolectric's NotificationManager shadow.
 */
package com.calrito.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calrito.AppHost
import com.calrito.R
import com.calrito.api
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.dashboard.mainView.topItems.updates.bean.NotificationBean
import com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.adapter.ReleaseNotificationAdapter
import com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.bean.ReleaseNotificationBean
import com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.fragment.ReleaseNotificationFragment
import com.calrito.others.CallBack
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * A getter, so the application is looked up on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        SharedPref.get().save("journey_ID", 30)
    }

    /**
     * Takes started intents off the activity's queue one at a time until one targets type.
     * generateSequence stops at the first null, so first throws NoSuchElementException if no start
     * matches.
     */
    private fun started(from: android.app.Activity, type: Class<*>) =
        generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == type.name }

    @Test
    fun theUpdatesIconListsEveryQuoteByPagesAndClearsTheUnreadCount() {
        // Seeds a local unread count of 12. The last assert expects opening the updates to clear
        // it to 0; its default of -1 makes a removed key fail.
        SharedPref.get().save("unreadNotification", 12)
        val home = AppHost.launch(Intent(app, HomeScreenActivity::class.java))
        home.findViewById<View>(R.id.ivUpdates).performClick()
        val updates = AppHost.launch(started(home, CommonViewActivityCalrito::class.java))

        val texts = AppHost.visibleTexts(updates)
        assertTrue(texts.toString(), texts.contains("Updates") && texts.any { it.startsWith("Rest is part of the") })
        val list = updates.findViewById<RecyclerView>(R.id.rvNotifications)
        // Scrolling to the last row lets the list ask for its later pages. After the idle, all 12
        // quotes are expected in the adapter.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppHost.idle()
        assertEquals(12, list.adapter!!.itemCount)
        // Opening the updates must also zero the unread count on the server, not just the local
        // one.
        assertEquals(0, AppHost.api("api/get_user_notifications_unread_count").getAsJsonObject("data")
            .get("notifications_unread_count").asInt)
        assertEquals(0, SharedPref.get().get("unreadNotification", -1))
    }

    @Test
    fun theUpdatesScreenComesBackWithItsQuotesWhenTheDeviceTurns() {
        val updates = AppHost.launch(Intent(app, CommonViewActivityCalrito::class.java)
            .putExtra("UserActionType", CommonViewActivityCalrito.ActionType.NotificationList))
        val turned = AppHost.recreate(updates)
        assertTrue(AppHost.visibleTexts(turned).any { it.startsWith("Rest is part of the") })
    }

    @Test
    fun theReleaseListAsksForTheNextPageAtTheEndOfTheSecondPage() {
        // The fragment is never attached; it only serves as the adapter's paging target, whose
        // pageNumber is read afterwards.
        val releases = ReleaseNotificationFragment()
        // Thirty rows titled "1" to "30", all with the same published date.
        val rows = ArrayList((1..30).map {
            Gson().fromJson("""{"title":"$it","notification_published_date":"2024-05-01"}""", ReleaseNotificationBean.Datum::class.java)
        })
        val adapter = ReleaseNotificationAdapter(rows, releases, 15, object : CallBack<NotificationBean.Datum>() {
            override fun onSuccess(result: NotificationBean.Datum?) {}
        })
        // Binds row 28 into a holder made with a bare FrameLayout parent. With 30 rows and 15
        // given to the adapter, this is the end of the second page, and it must raise pageNumber
        // to 1.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(FrameLayout(app), 0), 28)
        assertEquals(1, releases.pageNumber)
    }

    @Test
    fun aReleasePushShowsANotificationThatOpensTheReleaseTab() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Builds the message from a Bundle in the keys FCM uses for a notification title and body,
        // plus the data flag release_notification.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Calrito 2.1")
            putString("gcm.n.body", "See what is new")
            putString("flag", "release_notification")
        }))

        // single() fails if no notification or more than one was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Calrito 2.1", posted.extras.getString(Notification.EXTRA_TITLE))
        // Launches the last intent stored in the notification's PendingIntent, as tapping it
        // would.
        val home = AppHost.launch(shadowOf(posted.contentIntent).savedIntents.last())
        val updates = AppHost.launch(started(home, CommonViewActivityCalrito::class.java))
        // The updates screen must open on page 2 of its pager, the release tab, and show the
        // release from the stub data.
        assertEquals(2, updates.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertTrue(AppHost.visibleTexts(updates).toString(), AppHost.visibleTexts(updates).contains("Version 2.2"))
    }

    @Test
    fun theTokenFirebaseHandsOverReachesTheServer() {
        // Hands over the token directly. The idle lets the upload finish before api/user is asked
        // for the stored fcm_token.
        RefreshNotificationToken.saveToken("fcm-token-from-firebase")
        AppHost.idle()
        assertEquals("fcm-token-from-firebase", AppHost.api("api/user").getAsJsonObject("data").get("fcm_token").asString)
    }
}
