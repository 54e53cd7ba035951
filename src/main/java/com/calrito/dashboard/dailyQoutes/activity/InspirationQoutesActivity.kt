/*
 * Shows the daily inspiration quotes at most once per day, and otherwise sends the user straight
 * on to another screen. onCreate reads a timestamp stored under "inspirationQoutesWatchTime". If
 * there is none, or its day differs from today, it saves the current time and loads the
 * TodayInspirationQuotes fragment with the launch extras. If not, navigateToScreen picks the next
 * screen from the "goto" extra, or hands the extras to the home screen through start.
 */
package com.calrito.dashboard.dailyQoutes.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.calrito.R
import com.calrito.base.BaseActivity
import com.calrito.dashboard.HomeScreenActivity.Companion.start
import com.calrito.dashboard.dailyQoutes.fragment.TodayInspirationQuotes
import com.calrito.dashboard.feelingHow.activity.FeelingHowActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Utils
import java.text.SimpleDateFormat
import java.util.Calendar

class InspirationQoutesActivity : BaseActivity() {

    var intentBundle: Bundle? = null
    var recommendedFlow: String?= null
    /**
     * Stamps are written and read with this one pattern, so stored values in any other format
     * would fail to parse.
     */
    @SuppressLint("SimpleDateFormat")
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feeling_inspiration)
        intentBundle = intent.extras
        intentBundle?.let {
            // recommendedFlow is set only when the extra is present and is read only on the
            // library route.
            if (it.containsKey("recommended_flow")) {
                recommendedFlow = intentBundle?.getString("recommended_flow")
            }
        }
        if (Utils.isEmptyString(SharedPref.get().get("inspirationQoutesWatchTime", null))) {
            Log.e(TAG, "feelingHowStarttime: null")

            SharedPref.get()
                .save("inspirationQoutesWatchTime", formatter.format(Calendar.getInstance().time))

            loadInspirationScreen()
        } else {

            // Parses the stamp saved by an earlier launch; a parse failure here is not caught.
            val watchTime = formatter.parse(
                SharedPref.get().get("inspirationQoutesWatchTime", null)
            )
            // Date.date is the day of the month, so only that field is compared: a stamp from 5
            // March read on 5 April counts as today and the quotes are skipped.
            if (watchTime.date != Calendar.getInstance().time.date) {
                SharedPref.get().save(
                    "inspirationQoutesWatchTime",
                    formatter.format(Calendar.getInstance().time)
                )
                loadInspirationScreen()
                Log.e(TAG, "feelingHowStarttime: notToday")
            } else {
                Log.e(TAG, "FeelingHow: ")
                // Quotes were already shown today, so navigation happens without loading the
                // fragment.
                navigateToScreen()
            }
        }
    }

    override fun onBackPressed() {
        // After the default back handling, the launcher home is started and this activity
        // finished, so back leaves the app instead of showing an empty screen.
        super.onBackPressed()
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(startMain)
        finish()
    }

    /**
     * Any non-null extras are forwarded to the home screen, not only notification ones; returns
     * false only when there were no extras.
     */
    private fun checkIsComingFromNotification(): Boolean {
        intentBundle?.let {
            start(this, it)
            finishAffinity()
            return true
        } ?: return false

    }

    /**
     * Function for navigating on screen based on notification type
     * */
    private fun navigateToScreen() {
        try {
            // The goto branches start the target screen; no dashboard launch precedes them.
            if (intentBundle != null && intentBundle!!.containsKey("goto")) {
                // An unknown goto value reaches the empty else branch, so nothing is started and
                // this activity stays open with no fragment.
                when (intentBundle!!.getString("goto")) {
                    "GOTO_HOME" -> {
                        val bundle = bundleOf()
                        bundle.putString("goto", "GOTO_HOME")
                        start(this, bundle)
                        // finishAffinity clears this task's activities so back from the target
                        // does not come here.
                        finishAffinity()
                    }

                    "GOTO_JOURNEYSTART" -> {

                        // Only this route forwards all original extras; the other routes build a
                        // new bundle holding just the goto value.
                        val intent = Intent(this, FeelingHowActivity::class.java)
                        intentBundle?.let {
                            intent.putExtras(it)
                        }
                        startActivity(intent)
                        finishAffinity()
                    }

                    "GOTO_LIBRARY" -> {
                        val bundle = bundleOf()
                        bundle.putString("goto", "GOTO_LIBRARY")
                        recommendedFlow?.let {
                            bundle.putString("recommended_flow", it)
                        }
                        start(this, bundle)
                        finishAffinity()
                    }

                    "GOTO_PROGRESS" -> {
                        val bundle = bundleOf()
                        bundle.putString("goto", "GOTO_PROGRESS")
                        start(this, bundle)
                        finishAffinity()
                    }

                    else -> {

                    }
                }

            } else {
                if (!checkIsComingFromNotification()) {
                    start(this, bundleOf())
                    finishAffinity()
                }

            }
        } catch (e: Exception) {

        }
    }

    private fun loadInspirationScreen() {

        val todayInspQuotesFrag = TodayInspirationQuotes()

        val args = intentBundle
        // The fragment receives the same launch extras as its arguments, including goto and
        // recommended_flow.
        todayInspQuotesFrag.arguments = args

        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.flFeelingHow, todayInspQuotesFrag, "")

        // Because the transaction is on the back stack, the first back press pops the fragment
        // before the home intent is sent.
        ft.addToBackStack(null)
        ft.commit()
    }
}
