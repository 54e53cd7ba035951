/*
 * Gives heartbox fragments one shared, static Dialog slot, which must be assigned before it is
 * read.
 */
package com.calrito.dashboard.mainView.heartbox

import android.annotation.SuppressLint
import android.app.Dialog
import androidx.fragment.app.Fragment

@SuppressLint("StaticFieldLeak")
open class BaseHeartboxFragment : Fragment() {


    companion object {
        lateinit var dialog: Dialog

    }


}
