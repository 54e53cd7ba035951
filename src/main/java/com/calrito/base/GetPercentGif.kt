/*
 * Turns the stored session progress step "percentSession" into a raw animation resource and a
 * progress sentence. Step n stands for n × 10 percent. Any value outside 0 to 9, whether negative
 * or 10 and above, is treated as 100 percent. getPercentGif reads through SharedPref(context),
 * while setPercentText uses SharedPref.get() and also reads "current_session". Both default to 0
 * when nothing is stored, so a fresh install shows the 0-percent state.
 */
package com.calrito.base

import android.content.Context

import com.calrito.R
import com.calrito.localDb.sharedPref.SharedPref

object GetPercentGif {

    fun getPercentGif(context: Context): Int {
        var thePercentStatus =  SharedPref(context).get("percentSession",0)
        // This initial value is overwritten by every branch below.
        var image1 = R.raw.question_loading
        // For example, 3 gives thirtypercent, and either 12 or -1 gives hundredpercent.
        when (thePercentStatus){
            0 -> {
                image1 = R.raw.question_loading
            }
            1 -> {
                image1 = R.raw.tenpercent

            }
            2 -> {
                image1 = R.raw.twentypercent

            }
            3 -> {
                image1 = R.raw.thirtypercent

            }
            4 -> {
                image1 =  R.raw.fortypercent
            }
            5 -> {
                image1 =  R.raw.fiftypercent
            }
            6 -> {
                image1 = R.raw.sixtypercent
            }
            7 -> {
                image1 = R.raw.seventypercent

            }
            8 -> {
                image1 = R.raw.eightypercent

            }
            9 -> {
                image1 =  R.raw.ninetypercent
            }
            else -> {
                image1 =  R.raw.hundredpercent
            }
        }
        return image1
    }

    fun setPercentText(): String {

        var sessionNumber = SharedPref.get().get("current_session",0)
        var thePercentStatus =  SharedPref.get().get("percentSession",0)

        var percentSetText = ""
        // For example, percentSession 4 with current_session 2 gives "You have done 40% of your
        // Session 2".
        when (thePercentStatus){
            0 -> {
                percentSetText = "You have done 0% of your Session ${sessionNumber}"
            }
            1 -> {
                percentSetText = "You have done 10% of your Session ${sessionNumber}"

            }
            2 -> {
                percentSetText = "You have done 20% of your Session ${sessionNumber}"

            }
            3 -> {
                percentSetText = "You have done 30% of your Session ${sessionNumber}"

            }
            4 -> {
                percentSetText = "You have done 40% of your Session ${sessionNumber}"
            }
            5 -> {
                percentSetText = "You have done 50% of your Session ${sessionNumber}"
            }
            6 -> {
                percentSetText = "You have done 60% of your Session ${sessionNumber}"

            }
            7 -> {
                percentSetText = "You have done 70% of your Session ${sessionNumber}"

            }
            8 -> {
                percentSetText = "You have done 80% of your Session ${sessionNumber}"

            }
            9 -> {
                percentSetText = "You have done 90% of your Session ${sessionNumber}"
            }
            else -> {
                percentSetText = "You have done 100% of your Session ${sessionNumber}"
            }
        }
        return percentSetText
    }

    /**
     * Returns the same resource that step 0 uses in getPercentGif.
     */
    fun getDefalutPercentage(): Int {
        return R.raw.question_loading
    }


}
