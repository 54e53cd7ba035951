/*
 * Drives a one-time (INAPP) Google Play purchase for a membership plan and reports it to the app's
 * payment API. onCreate connects the BillingClient when online. setupGooglePlayFlow then loads the
 * plan's product details, records price and currency, and asks PaymentApiRepository to initiate a
 * payment. paymentCallback answers that reply by launching the billing flow through
 * initiatePayment, and Play's result returns to onPurchasesUpdated, which consumes each purchase
 * and saves it through the same callback. The fields carry state between these asynchronous steps,
 * so currentSelectedMembershipData must be set by the caller before the server calls read it.
 */
package com.calrito.membership.list.googlePlay

import android.os.Bundle
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.LogEnums
import com.calrito.base.MyLogs
import com.calrito.base.RetrofitCallback
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.membership.bean.Data
import com.calrito.membership.list.viewPager.NewMembershipAdapter
import com.calrito.others.Toaster
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class GooglePlayActivity : CalritoBaseActivity(), PurchasesUpdatedListener,
    PurchaseHistoryResponseListener {

    /**
     * Assigned only in onCreate when the no-internet check reports a connection; any method below
     * that runs before that, or after an offline start, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    var membershipAdapter: NewMembershipAdapter? = null

    /**
     * Not set in this class; setupGooglePlayFlow contacts the payment API only when it is
     * non-null, and its id is sent with both the initiate and the save calls.
     */
    var currentSelectedMembershipData:Data? = null
    /**
     * Filled by the product-details callback in setupGooglePlayFlow and read whenever billing flow
     * params are built; while it is null no flow is launched.
     */
    private var productDetails: ProductDetails? = null
    /**
     * Currency code of the product's one-time offer, sent with the saved purchase.
     */
    var currentCurrency:String? = null
    /**
     * Decimal text such as "4.99" built in setupGooglePlayFlow; converted with toFloat when the
     * purchase is saved, and still null if the details query has not answered.
     */
    var price:String? = null

    /**
     * Stored by setupGooglePlayFlow and passed on to saveInAppPayment.
     */
    var journeyID:Int? = null
    /**
     * Replaced by the extras given to setupGooglePlayFlow when they are non-null; skipAction
     * builds its own local Bundle instead of using this one.
     */
    var bundle: Bundle = Bundle()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyLogs.addLog(
            LogEnums.LogType.MyInfo,
            "GooglePlayActivity",
            "BaseUrl => ${SharedPref.get().getStringValue("BASEURL")}"
        )
        // The billing client is built only when the popup reports a connection; offline,
        // billingClient stays uninitialized.
        showNoInternetPopup { isNoInternet ->
            if (!isNoInternet) {
                try {
                    // Pending purchases are enabled and this activity is the listener, so every
                    // purchase result arrives in onPurchasesUpdated.
                    billingClient = BillingClient.newBuilder(this)
                        .enablePendingPurchases()
                        .setListener(this)
                        .build()
                    billingClient.startConnection(object :
                        BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            // The history query runs on the main dispatcher through the suspending
                            // ktx extension, which returns its records to that coroutine rather
                            // than calling onPurchaseHistoryResponse.
                            val queryParams = QueryPurchaseHistoryParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                            CoroutineScope(Dispatchers.Main).launch {
                                billingClient.queryPurchaseHistory(queryParams.build())
                            }
                        }

                        override fun onBillingServiceDisconnected() {
                        }

                    })
                } catch (e: Exception) {
                    MyLogs.addLog(
                        LogEnums.LogType.MyError,
                        "billingClient startConnection #: GooglePlayActivity",
                        "Exception => $e"
                    )
                }
            }
        }
    }

    /**
     * Only an OK code with a non-null list leads anywhere: each purchase is consumed and then
     * saved. A user cancel and every other code are just logged, with the same message text.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: MutableList<Purchase>?) {
        Log.v("TAG_INAPP", "billingResult responseCode : ${billingResult.responseCode}")
        MyLogs.addLog(
            LogEnums.LogType.MyInfo,
            "GooglePlayActivity",
            "onPurchasesUpdated => Response: ${billingResult.responseCode} \n UserID: ${App.uucid}"
        )
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseList != null) {
            for (purchase in purchaseList) {
                handleConsumedPurchases(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            MyLogs.addLog(
                LogEnums.LogType.MyError,
                "GooglePlayActivity",
                "onPurchasesUpdated => Response: ${billingResult.responseCode} \n UserID: ${App.uucid}"
            )
        } else {
            MyLogs.addLog(
                LogEnums.LogType.MyError,
                "GooglePlayActivity",
                "onPurchasesUpdated => Response: ${billingResult.responseCode} \n UserID: ${App.uucid}"
            )
        }
    }

    /**
     * Consuming by token lets the same one-time product be bought again; only after Play confirms
     * the consume is the order sent to saveInAppPayment, together with the price, currency,
     * membership and journey fields captured earlier, so they describe whichever plan was set up
     * last. A failed consume is logged and nothing is saved.
     */
    private fun handleConsumedPurchases(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.d("TAG_INAPP", " purchase========== $purchase")
                MyLogs.addLog(
                    LogEnums.LogType.MyInfo,
                    "GooglePlayActivity",
                    "purchase => $purchase \n UserID: ${App.uucid}"
                )
                PaymentApiRepository.saveInAppPayment(
                    currentSelectedMembershipData?.id,
                    journeyID,
                    purchase.orderId,
                    price?.toFloat(),
                    currentCurrency,
                    purchase.originalJson, purchase.purchaseToken, paymentCallback
                )
            } else {
                Log.w("TAG_INAPP", billingResult.debugMessage)
                MyLogs.addLog(
                    LogEnums.LogType.MyError,
                    "GooglePlayActivity",
                    "handleConsumedPurchases => ${billingResult.debugMessage} \n UserID: ${App.uucid}"
                )
            }
        }
    }

    /**
     * Called from paymentCallback with a builder already holding the product details. If no
     * purchase for currentSubProductId (an empty string when null) is held, fresh params are built
     * from productDetails and the given builder goes unused. If one or more are held, the first
     * one's token is attached as the old purchase so the new flow replaces it. The outcome arrives
     * in onPurchasesUpdated.
     */
    suspend fun initiatePayment(billingFlowParamsBuilder: BillingFlowParams.Builder) {
        val heldSubscriptions = getPurchases(arrayOf(currentSubProductId?:""), BillingClient.ProductType.INAPP)
        MyLogs.addLog(
            LogEnums.LogType.MyInfo,
            "GooglePlayActivity",
            "initiatePayment - heldSubscriptions => ${heldSubscriptions.size} \n UserID: ${App.uucid}"
        )
        if (heldSubscriptions.size == 0) {
            val selectedOfferToken = productDetails?.let {
                BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(it).build()
                    )
                ).build()
            }
            // Null only when productDetails is null, in which case no flow starts and nothing is
            // logged.
            if (selectedOfferToken != null) {
                billingClient.launchBillingFlow(this, selectedOfferToken)
            }
        } else {
            // Only the first held purchase is replaced, even when the list has several.
            val existingPurchaseToken = heldSubscriptions[0].purchaseToken
            billingFlowParamsBuilder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(existingPurchaseToken)
                    // charge the full price immediately
                    .setSubscriptionReplacementMode(5)
                    .build()
            )
            billingClient.launchBillingFlow(
                this,
                billingFlowParamsBuilder.build()
            )
        }
    }

    /**
     * Queries owned purchases of the given type and keeps those whose product ids include an entry
     * of skus. A purchase is added once per matching pair, so skus of [A, A] and one purchase of A
     * yield two entries. On a non-OK response an empty list is returned after logging, which
     * initiatePayment treats the same as owning nothing.
     */
    private suspend fun getPurchases(
        skus: Array<String>,
        skuType: String
    ): List<Purchase> {
        val result =
            billingClient.queryPurchasesAsync(skuType)
        return if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e("BaseActivity", "Problem getting purchases: " + result.billingResult.debugMessage)
            MyLogs.addLog(
                LogEnums.LogType.MyError,
                "GooglePlayActivity",
                "getPurchases - Problem getting purchases: => " + result.billingResult.debugMessage + " \n UserID: ${App.uucid}"
            )
            LinkedList()
        } else {
            val signaturesMatched = LinkedList<Purchase>()
            for (purchase in result.purchasesList) {
                for (skuCheck in skus.indices) {
                    val sku = skus[skuCheck]
                    // The whole purchase list is serialized and logged on every inner pass, once
                    // per purchase per sku.
                    Log.e("BaseActivity", "getPurchases: " + Gson().toJson(result.purchasesList))
                    MyLogs.addLog(
                        LogEnums.LogType.MyInfo,
                        "GooglePlayActivity",
                        "getPurchases: => " + Gson().toJson(result.purchasesList) + " \n UserID: ${App.uucid}"
                    )
                    for (sk1 in purchase.skus) {
                        if (sk1 == sku) {
                            signaturesMatched.add(purchase)
                        }
                    }
                }
            }
            signaturesMatched
        }
    }

    var currentSubProductId:String? = null

    /**
     * Navigates home with goto=GOTO_HOME and finishes every activity in this task, but only when
     * the journey_background_type preference is non-null; otherwise nothing happens and the
     * activity stays open.
     */
    protected fun skipAction() {
        val bundle = Bundle()
        if (SharedPref.get().getStringValue("journey_background_type") != null) {
            bundle.putString("goto", "GOTO_HOME")
            HomeScreenActivity.start(this, bundle)
            finishAffinity()
        }
    }

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchaseHistoryRecords: MutableList<PurchaseHistoryRecord>?
    ) {

    }

    /**
     * Stores extras and the journey id, shows the loading dialog and asks Play for the plan's
     * INAPP product details. The callback does not read the BillingResult and takes the first
     * entry of the returned list.
     */
    protected fun setupGooglePlayFlow(membershipmemData: Data, mJourneyID:Int, extras: Bundle?) {
        try {
            if (extras != null) {
                bundle = extras
            }
            this@GooglePlayActivity.journeyID = mJourneyID
            createDialogWithLayout(this@GooglePlayActivity, R.layout.dialog_loading)

            val response = QueryProductDetailsParams.newBuilder()
            response.setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(membershipmemData.googleActualPlanId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )

            // The queried product id comes from the membershipmemData argument, while the id sent
            // to the payment API below comes from currentSelectedMembershipData.
            billingClient.queryProductDetailsAsync(
                response.build()
            ) { _, productDetailsList ->
                productDetails = productDetailsList[0]
                MyLogs.addLog(
                    LogEnums.LogType.MyInfo,
                    "productDetails  #: GooglePlayActivity",
                    "$productDetails"
                )
                // Micros divided by 10000 give hundredths of the currency unit, and a point goes
                // before the last two digits: 4990000 micros becomes 499 and then "4.99".
                val priceAmount = productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(10000)
                val priceFormatted = StringBuilder(priceAmount.toString()).insert(priceAmount.toString().length - 2, ".").toString()
                price = priceFormatted
                currentCurrency = productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode
                // Payment starts only when a caller has set currentSelectedMembershipData;
                // otherwise the dialog is hidden and the error logged.
                if (currentSelectedMembershipData != null) {
                    //Payment api initialized
                    MyLogs.addLog(
                        LogEnums.LogType.MyInfo,
                        "PaymentInitiated  #: GooglePlayActivity",
                        "Payment initiated:"
                    )
                    PaymentApiRepository.initiatePayment(
                        currentSelectedMembershipData?.id,
                        currentSelectedMembershipData?.googleActualPlanId,
                        productDetails?.toString(),
                        paymentCallback
                    )
                } else {
                    hideDialog()
                    MyLogs.addLog(
                        LogEnums.LogType.MyError,
                        "error In payment initialisation  #: GooglePlayActivity",
                        "Unable to initialize the payment"
                    )
                }
            }
        } catch (e: Exception) {
            hideDialog()
            MyLogs.addLog(
                LogEnums.LogType.MyError,
                "Exception occurred #: GooglePlayActivity",
                "Unable to catch exception: ${e.localizedMessage}"
            )
        }
    }

    /**
     * Shared by both server calls: the Initiate reply launches the Play billing flow and the
     * Complete reply ends the purchase. The loading dialog is hidden for every reply before the
     * type is checked, and other types do nothing more.
     */
    private val paymentCallback = object :
        RetrofitCallback<String, PaymentApiRepository.GooglePaymentApiType>() {
        override fun onMessage(
            t: String?,
            type: PaymentApiRepository.GooglePaymentApiType,
            success: Boolean
        ) {
            MyLogs.addLog(
                LogEnums.LogType.MyInfo,
                "GooglePlayActivity",
                "paymentCallback - type => $type \n UserID: ${App.uucid}"
            )
            MyLogs.addLog(
                LogEnums.LogType.MyInfo,
                "GooglePlayActivity",
                "paymentCallback - success => $success \n UserID: ${App.uucid}"
            )
            MyLogs.addLog(
                LogEnums.LogType.MyInfo,
                "GooglePlayActivity",
                "paymentCallback - t => $t \n UserID: ${App.uucid}"
            )
            hideDialog()
            when (type) {

                PaymentApiRepository.GooglePaymentApiType.Initiate -> {
                    // Only the builder is passed on, so initiatePayment can add replacement
                    // parameters before building it; if productDetails is null nothing is
                    // launched.
                    val selectedOfferToken = productDetails?.let {
                        BillingFlowParams.newBuilder().setProductDetailsParamsList(
                            ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(it).build()
                            )
                        )
                    }
                    // runBlocking bridges this callback to the suspending initiatePayment and
                    // blocks the calling thread until the purchase query and the launch return.
                    runBlocking {
                        selectedOfferToken?.let { initiatePayment(it) }
                    }
                }

                // Only the toast depends on success, and skipAction itself leaves the screen only
                // when its preference is set.
                PaymentApiRepository.GooglePaymentApiType.Complete -> {
                    hideLoader()
                    if (success) {
                        Toaster.shortToast("Payment Successful")
                    }
                    //failure and success both to skip action
                    skipAction()
                }
                else -> {

                }
            }
        }
    }
}
