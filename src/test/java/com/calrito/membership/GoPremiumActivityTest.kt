/*
 * Drives GoPremiumActivity through the finish-my-journey purchase against the stub server, once
 * with the activity's own billing client and once with HandedPlay swapped in. The @Before step
 * resets the server, stores a sign-in token and journey 30 in SharedPref, and only then launches
 * the activity, so the screen is created with those values already saved. finishMyJourney clicks
 * the button and then the buy button in its dialog. The second test then calls onPurchasesUpdated
 * itself, as the store would, and checks the toast, the payment records and the plan the server
 * reports for journey 30.
 */
package com.calrito.membership

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.calrito.AppHost
import com.calrito.R
import com.calrito.api
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric runs the activity on the JVM, so dialogs and toasts are read back through its
 * shadows rather than from a device.
 */
@RunWith(RobolectricTestRunner::class)
class GoPremiumActivityTest {

    /**
     * Assigned anew in openGoPremium before each test, so a billingClient swapped in one test does
     * not carry into the next.
     */
    private lateinit var screen: GoPremiumActivity

    @Before
    fun openGoPremium() {
        // Reset first so payment records from an earlier test do not appear in the payments lists
        // asserted below.
        AppHost.server().reset()
        // The token must be saved before the launch below, because the activity is created inside
        // AppHost.launch and starts with whatever SharedPref holds then.
        SharedPref.get().save("token", AppHost.signIn())
        // Journey 30 is also the journey whose plan planForJourney30 reads back.
        SharedPref.get().save("journey_ID", 30)
        screen = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), GoPremiumActivity::class.java)) as GoPremiumActivity
    }

    /**
     * Clicks Finish My Journey and then the buy button of the dialog that click opens;
     * getLatestDialog only finds that button if the first click showed the dialog. AppHost.idle is
     * called after the clicks so the callers' asserts see what the clicks led to.
     */
    private fun finishMyJourney() {
        screen.findViewById<View>(R.id.btnFinishMyJourney).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buy_membership).performClick()
        AppHost.idle()
    }

    /**
     * Reads membership_id under current_membership_details for journey 30 from the stub server:
     * the tests expect 1 while no payment is recorded and 2 once the purchase is PAID.
     */
    private fun planForJourney30() =
        AppHost.api("api/get_membership?journey_id=30").getAsJsonObject("current_membership_details").get("membership_id").asInt

    @Test
    fun withNoStoreHereThePurchaseStaysUnpaid() {
        finishMyJourney()

        // No HandedPlay is installed here, so the activity's own billing client handles the buy
        // click; the test expects that no payment record is written for the demo account and that
        // the plan stays at 1.
        assertTrue(StubServer.records("demo@calrito.test", "payments").isEmpty())
        assertEquals(1, planForJourney30())
    }

    @Test
    fun aPurchaseHandedInIsInitialisedSavedAndOpensTheJourney() {
        val play = HandedPlay()
        // Swapped in before finishMyJourney so the buy click goes through HandedPlay, whose
        // launchBillingFlow sets flowLaunched.
        screen.billingClient = play
        finishMyJourney()
        assertTrue(play.flowLaunched)

        // Hands in the purchase the store would report: the one-time product, purchaseState 0 and
        // purchaseToken token-1. If the activity consumes it, HandedPlay answers OK with the same
        // token; acknowledgePurchase would throw instead.
        screen.onPurchasesUpdated(OK, mutableListOf(Purchase("""{"orderId":"GPA.1234-5678","packageName":"com.calrito",
            "productId":"calrito_one_time_journey","purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token-1","quantity":1}""", "sig")))
        AppHost.idle()

        assertEquals("Payment Successful", ShadowToast.getTextOfLatestToast())
        // The payment must be recorded twice and in this order, first INITIALIZED and then PAID,
        // and only then does the plan for journey 30 move from 1 to 2.
        assertEquals(listOf("INITIALIZED", "PAID"), StubServer.records("demo@calrito.test", "payments").map { it.get("status").asString })
        assertEquals(2, planForJourney30())
    }

    companion object {
        /**
         * One BillingResult with response code OK, used both as the result passed to
         * onPurchasesUpdated and as every successful answer HandedPlay gives.
         */
        val OK: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    }

    /** The test's own hand in place of Google Play: it offers the one-time product and takes back what the test hands in. */
    private class HandedPlay : BillingClient() {
        /**
         * Set only by launchBillingFlow, so it stays false if the activity never starts the flow.
         */
        var flowLaunched = false
        /**
         * ProductDetails is built from its JSON through a non-public String constructor made
         * accessible by reflection. The offer is priced in micros: 9990000 / 1000000 = 9.99,
         * matching the formattedPrice of $9.99.
         */
        private val product: ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }
            .newInstance("""{"productId":"calrito_one_time_journey","type":"inapp","title":"Finish My Journey","name":"Finish My Journey",
                "description":"","oneTimePurchaseOfferDetails":{"priceAmountMicros":9990000,"priceCurrencyCode":"USD","formattedPrice":"$9.99"}}""")

        /**
         * Calls the listener before returning, with the one product whatever the params ask for,
         * so the activity gets its product details synchronously.
         */
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = l.onProductDetailsResponse(OK, listOf(product))
        /**
         * Both purchase queries report an empty list, so no earlier purchase is handed back to the
         * activity.
         */
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(OK, listOf())
        @Deprecated("") override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(OK, listOf())
        /**
         * Returns OK at once and only records the call; no purchase follows by itself, and the
         * test delivers it through onPurchasesUpdated.
         */
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult = OK.also { flowLaunched = true }
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = l.onConsumeResponse(OK, p.purchaseToken)
        /**
         * Together with the two lines below, reports ready and connected and finishes setup with
         * OK at once, so any connection step the activity takes completes synchronously.
         */
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun startConnection(l: BillingClientStateListener) = l.onBillingSetupFinished(OK)
        override fun endConnection() {}
        /**
         * Every remaining member throws UnsupportedOperationException, so a test fails if the
         * purchase path reaches any of them, purchase history and acknowledgePurchase included.
         */
        override fun isFeatureSupported(f: String): BillingResult = throw UnsupportedOperationException()
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = throw UnsupportedOperationException()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = throw UnsupportedOperationException()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = throw UnsupportedOperationException()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        @Deprecated("") override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        @Deprecated("") override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = throw UnsupportedOperationException()
    }
}
