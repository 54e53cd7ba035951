/*
 * Gives fragments shared navigation, a loader, a custom dialog and an offline check. The two
 * navigation methods replace the content of one of two host containers and push the change onto
 * the back stack; when the fragment has no activity, the null-safe chain does nothing.
 * showDialogForFragment and hideDialogForFragment only route to the loader. The custom dialog must
 * be built by createDialogForFragmentWithLayout before showCustomDialog or hideCustomDialog have
 * any effect. showNoInternetPopup asks App.isConnected and reports the outcome through its
 * callback.
 */
package com.calrito.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.Window

import androidx.fragment.app.Fragment

import com.calrito.R
import com.calrito.base.isInternetAvailable.CustomInternetConnectionDialog
import com.calrito.others.CallBack
import com.calrito.others.Loader

/**
 * Shared helpers for fragments: navigation, and one loader and one custom dialog per fragment.
 */
open class BaseFragment : Fragment() {

    var loader: Loader? = null
    /**
     * Gives false when either value is null. For example, (2, 5) gives true, while (5, 5) and
     * (null, 5) both give false.
     */
    fun isLessThan(a: Int?, b: Int?): Boolean {
        return a != null && b != null && a < b
    }
    fun goToFragment(fragment: Fragment) {
        // Because the transaction is added to the back stack, Back restores the fragment that was
        // previously in flRoot.
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                MAIN_VIEW,
                fragment,
                ""
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    fun goToNextOnboardingFragment(fragment: Fragment) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                MAIN_VIEw_ONBOARDING,
                fragment,
                ""
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Compares laid-out sizes. For example, a view height of 800 with a child of 700 and padding
     * of 60 + 60 gives 800 < 820, so true. Before layout, both heights are 0 and the result is
     * false.
     */
    fun canScroll(customNestedScrollView: CustomNestedScrollView): Boolean {
        val child: View = customNestedScrollView.getChildAt(0)
        val childHeight: Int = child.height

        return customNestedScrollView.height < childHeight + customNestedScrollView.paddingTop + customNestedScrollView.paddingBottom
    }

    companion object {
        private val MAIN_VIEW = R.id.flRoot
        private val MAIN_VIEw_ONBOARDING = R.id.flOnboarding

    }

    /**
     * This fragment's own dialog, built by createDialogForFragmentWithLayout; calls before it is
     * built throw, which the catches swallow.
     */
    lateinit var dialog: Dialog

//--------custom dialog code
    protected fun createDialogForFragmentWithLayout(context: Context, v: Int) {
        // Each call builds a new Dialog and replaces the reference; an earlier dialog is not
        // dismissed here.
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the layout's own shapes show without the default
        // frame.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        dialog.setContentView(v)
        dialog.setCancelable(true)
    }
    /**
     * This shows the loader, not the dialog field.
     */
    protected fun showDialogForFragment() {
        showLoader()

    }

    protected fun hideDialogForFragment() {
        hideLoader()
    }

    protected fun hideCustomDialog() {
        try {
            if (dialog.isShowing()) {
                // This sequence runs only while the dialog is showing. cancel also lets an
                // OnCancelListener run before dismiss.
                dialog.hide()
                dialog.cancel()
                dialog.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    protected fun showCustomDialog() {
        try {
            if (!dialog.isShowing()) dialog.show()
        } catch (e: Exception) {
        }

    }

    fun showLoader(){
        try {
            // A new Loader is built on each call; a previous one that is still showing is
            // dismissed first.
            hideLoader()
            loader = context?.let { Loader(it) }
            // When context is null (the fragment is detached), loader is null and the !! throws.
            // The catch swallows this, so no loader appears.
            if (!loader?.isShowing!!) {
                loader?.show()
            }
        }catch (e: java.lang.Exception){

        }

    }

    fun hideLoader(){
        try {
            loader?.let {
                if (loader?.isShowing!!) {
                    loader!!.dismiss()
                }
            }
            // The reference is cleared even when the loader was not showing, so the next
            // showLoader starts fresh.
            loader=null
        }catch (e: java.lang.Exception){

        }
    }

    /**
     * When offline, this shows the dialog and immediately calls callback(true). It may call
     * callback(false) later, when the dialog reports success. When online, it calls
     * callback(false) once. If requireContext throws, the error is printed and the callback is not
     * invoked.
     */
    protected fun showNoInternetPopup(callback:(Boolean) -> Unit) {
        try {
            if (!App.get().isConnected()) {

                Log.e("showNoInternetPopup: ", "")
                val context = requireContext()
                CustomInternetConnectionDialog(
                    context,
                    object : CallBack<Int>() {
                        override fun onSuccess(t: Int?) {
                            callback.invoke(false)
                        }

                    }
                ).show()
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

    }
}
