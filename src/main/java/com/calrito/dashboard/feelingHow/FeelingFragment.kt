/*
 * Base fragment for the feeling-how screens: it swaps another fragment into the host activity's
 * flFeelingHow container, adding a back-stack entry, and shows or hides a Loader dialog kept in
 * the loader field.
 */
package com.calrito.dashboard.feelingHow

import androidx.fragment.app.Fragment
import com.calrito.R
import com.calrito.others.Loader

open class FeelingFragment : Fragment() {

    var loader: Loader? = null

    fun goToFragment(fragment : Fragment){
        try {
            activity?.supportFragmentManager?.let {
                it.beginTransaction().replace(R.id.flFeelingHow, fragment, "")
                    .addToBackStack(null).commit()
            }
        }catch (ex:Exception){
        }

    }

    protected fun showLoader() {
        try {
            // Any loader already held is dismissed and dropped first, so repeated calls leave one
            // dialog; without a context the field stays null and nothing is shown.
            hideLoader()
            loader = context?.let { Loader(it) }
            if (loader != null) {
                if (!loader!!.isShowing()) {
                    loader?.show()
                }
            }
        } catch (ex: Exception) {
        }

    }

    protected fun hideLoader() {
        try {
            if (loader != null) {
                if (loader!!.isShowing()) {
                    loader?.dismiss()
                }
            }
            loader = null
        } catch (ex: Exception) {
        }

    }
}
