/*
 * Opens each older screen from its own intent, with a freshly signed-in token saved before each
 * test. Each test checks what the screen shows and which activity its buttons start. Expected
 * content is read from the stub server's own data file, so the asserts follow that data rather
 * than copies of it. The payment test also feeds a Drop-in card result back to the payment screen
 * and checks, on the server, that the membership did not change.
 */
package com.calrito.older

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.dailyQoutes.activity.InspirationQoutesActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.feelingHow.activity.FeelingHowActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.JourneyStart
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.upgradePlanScreen.UpgradePlanActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.membership.payment.BraintreePaymentActivity
import com.calrito.api
import com.calrito.signIn
import com.braintreepayments.api.dropin.DropInActivity
import com.braintreepayments.api.dropin.DropInResult
import com.braintreepayments.api.models.CardNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import com.calrito.userAction.apptutorial.AppTutorialVideo
import com.calrito.userAction.startNewUsers.StartNewUserDailySession
import com.calrito.ventbox.lapsedMember
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The older screens that have no current twin, each opened from its intent against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        SharedPref.get().save("token", AppHost.signIn())
    }

    /**
     * The class name of the next queued start; the !! fails if nothing was started.
     */
    private fun nextStarted(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    private fun standInContent(key: String) =
        JsonParser.parseReader(File("stubs/server/data/content.json").reader()).asJsonObject.getAsJsonArray(key)

    @Test
    fun startNewUserDailySessionOpensTheTutorial() {
        val shown = AppHost.launch(Intent(app, StartNewUserDailySession::class.java))
        shown.findViewById<View>(R.id.btHowCalrito).performClick()
        assertEquals(AppTutorialVideo::class.java.name, nextStarted(shown))
    }

    @Test
    fun appTutorialVideoPlaysTheJourneysTutorialAndClosesToTheQuote() {
        // The tutorial needs a journey, so journey 30 is saved first.
        SharedPref.get().save("journey_ID", 30)
        val shown = AppHost.launch(Intent(app, AppTutorialVideo::class.java)) as AppTutorialVideo
        assertTrue(shown.CalritoVideoUrl!!.startsWith("http"))
        // Accepts either a player that is playing or one set to play once it is ready.
        assertTrue(shown.player!!.isPlaying || shown.player!!.playWhenReady)
        shown.findViewById<View>(R.id.exo_close_icon).performClick()
        assertEquals(InspirationQoutesActivity::class.java.name, nextStarted(shown))
    }

    @Test
    fun inspirationQuotesShowTodaysQuote() {
        // The check passes if any visible text contains any quote from the data, so it does not
        // depend on which quote the day picks.
        val quotes = standInContent("quotes").map { it.asJsonObject.get("description").asString }
        val shown = AppHost.launch(Intent(app, InspirationQoutesActivity::class.java))
        assertTrue(AppHost.visibleTexts(shown).any { text -> quotes.any { it in text } })
    }

    @Test
    fun feelingHowAsksForTheSessionsFeelingAndOffersWhatHelps() {
        SharedPref.get().save("journey_ID", 30)
        SharedPref.get().save("user_login", "demo")
        val shown = AppHost.launch(Intent(app, FeelingHowActivity::class.java).putExtra("feelingHowType", "feelingHowStart"))
        val feelings = shown.findViewById<RecyclerView>(R.id.rvFeelingHow)
        // The feelings list shows one row per smiley in the data.
        assertEquals(standInContent("smileys").size(), feelings.adapter!!.itemCount)
        // "Awful" (smiley value 1) leads to the options for a heavy feeling; the first vents it out
        feelings.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivFeeling).performClick()
        // Lets the options for the chosen feeling load before rvFeelingBad is read.
        AppHost.idle()
        val options = shown.findViewById<RecyclerView>(R.id.rvFeelingBad)
        assertTrue("Vent out your Heavy Emotions" in AppHost.visibleTexts(shown))
        options.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.answer_options).performClick()
        val next = shadowOf(shown).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, next.component!!.className)
        // The first option leads to home with the vent box as its deep-link target.
        assertEquals("GOTO_VENTBOX", next.getStringExtra("GOTO_FROM_DEEPLINK"))
    }

    @Test
    fun journeyStartFindsTheJourneyAndStartsItsQuestions() {
        // Only launching JourneyStart changes journey_ID here; the server's membership decides the
        // value.
        val shown = AppHost.launch(Intent(app, JourneyStart::class.java))
        assertEquals(31, SharedPref.get().get("journey_ID", 0)) // the last active journey of the membership
        shown.findViewById<View>(R.id.getstarted).performClick()
        assertEquals(JourneyQuestions::class.java.name, nextStarted(shown))
    }

    @Test
    fun journeyStartFromTheAssessmentStaysOpenWhenNoMembershipIsValid() {
        lapsedMember()
        try {
            // launch stops at the first activity that is not finishing. So this asserts that
            // JourneyStart itself stayed open, rather than handing off.
            val shown = AppHost.launch(Intent(app, JourneyStart::class.java).putExtra("FROMASSESMENT", true))
            assertTrue(shown is JourneyStart && !shown.isFinishing)
        } finally {
            // Runs even when the launch or an assert throws, so the stub server's days are moved
            // back by 31 before the next test.
            AppHost.server().advanceDays(-31)
        }
    }

    @Test
    fun upgradePlanOffersThePlanAndBuyingOpensThePayment() {
        val shown = AppHost.launch(Intent(app, UpgradePlanActivity::class.java))
        assertTrue("Unlock it Now for \$9.99 per year" in AppHost.visibleTexts(shown))
        shown.findViewById<View>(R.id.recommended).performClick()
        // The buy button lives in the dialog that recommended opens, so it is looked up in the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buy_membership).performClick()
        assertEquals(BraintreePaymentActivity::class.java.name, nextStarted(shown))
    }

    @Test
    fun braintreePaymentOpensTheDropInAndACardIsNotChargedHere() {
        // Walks the same path as the test above to get the real intent that starts the payment
        // screen.
        val upgrade = AppHost.launch(Intent(app, UpgradePlanActivity::class.java))
        upgrade.findViewById<View>(R.id.recommended).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buy_membership).performClick()
        val shown = AppHost.launch(shadowOf(upgrade).nextStartedActivity)
        assertTrue(AppHost.visibleTexts(shown).containsAll(listOf("Amount : \$9.99", "Finish My Journey")))
        // The payment screen starts Drop-in for a result by itself once it is shown.
        val dropIn = shadowOf(shown).nextStartedActivityForResult
        assertEquals(DropInActivity::class.java.name, dropIn.intent.component!!.className)

        // The card Drop-in hands back
        val card = CardNonce.fromJson("""{"creditCards":[{"type":"CreditCard","nonce":"fake-valid-nonce","description":"ending in 11",
            "details":{"cardType":"Visa","lastTwo":"11","lastFour":"1111"}}]}""")
        val result = DropInResult().also {
            // Sets the card on the result through reflection, making the method accessible first.
            DropInResult::class.java.getDeclaredMethod("paymentMethodNonce", PaymentMethodNonce::class.java)
                .apply { isAccessible = true }.invoke(it, card)
        }
        // Delivers the result as if Drop-in had returned RESULT_OK with that card.
        shadowOf(shown).receiveResult(dropIn.intent, Activity.RESULT_OK, Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, result))
        AppHost.idle()
        assertEquals("Payment not Successful", ShadowToast.getTextOfLatestToast())
        // The default of true makes a missing success extra fail the check.
        assertEquals(false, shadowOf(shown).resultIntent.getBooleanExtra("com.calrito.success", true))
        val membership = AppHost.api("api/get_membership?journey_id=30").getAsJsonObject("current_membership_details")
        assertEquals(1, membership.get("membership_id").asInt) // still the free plan
    }
}
