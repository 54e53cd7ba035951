package com.calrito.dashboard.mainView.commonFragment

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.CalritoBaseActivity
import com.calrito.base.GetPercentGif
import com.calrito.base.isInternetAvailable.CustomInternetConnectionDialog
import com.calrito.databinding.NotificationBadgeBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.Loader
import com.calrito.others.QusLoader
import com.calrito.others.makeUnderlineLinks
import java.text.SimpleDateFormat

/**
 * Shared base for the home tabs and the screens opened from the top bar: loaders, the no-internet
 * popup, the unread badge on the updates icon, the "more" menus and fragment loading through the
 * hosting CalritoBaseActivity.
 */
open class HomeBaseFragment : Fragment() {

    /**
     * The progress loader now on screen, or null when none is shown.
     */
    var qusLoader: QusLoader? = null
    var loader: Loader? = null
    private var badgeView: View? = null

    /**
     * Pattern of the createdAt of heartbox and ventbox entries, which the lists parse back.
     */
    val formatter = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")

    /**
     * Choices of the "more" menu of a library item.
     */
    enum class LibraryMoreItems {
        Audio,
        Pdf,
        Share
    }

    fun showQusLoader() {
        try {
            // A new loader per call, showing the user's progress percentage; a previous one that
            // is still showing is dismissed first.
            hideQusLoader()
            // Without a context (fragment detached) qusLoader stays null and nothing is shown.
            qusLoader = context?.let { QusLoader(it, GetPercentGif.getPercentGif(it)) }
            if (qusLoader?.isShowing == false) qusLoader?.show()
        } catch (e: Exception) {
        }
    }

    fun hideQusLoader() {
        try {
            if (qusLoader?.isShowing == true) qusLoader?.dismiss()
            // Cleared even when the dialog was not showing, so the next show always builds a fresh
            // one.
            qusLoader = null
        } catch (e: Exception) {
        }
    }

    fun showLoader() {
        try {
            // Any earlier loader is dismissed first, so repeated calls never stack dialogs and
            // only the newest is held.
            hideLoader()
            loader = context?.let { Loader(it) }
            if (loader?.isShowing == false) loader?.show()
        } catch (e: Exception) {
        }
    }

    fun hideLoader() {
        try {
            if (loader?.isShowing == true) loader?.dismiss()
            loader = null
        } catch (e: Exception) {
        }
    }

    /**
     * Offline: shows the no-internet dialog and reports true at once, then false when the dialog
     * reports back. Online: reports false.
     */
    fun showNoInternetPopup(noInternetCallBack: (Boolean) -> Unit) {
        try {
            if (!App.get().isConnected()) {
                Log.e("showNoInternetPopup: ", "")
                CustomInternetConnectionDialog(requireContext(), object : CallBack<Int>() {
                    override fun onSuccess(t: Int?) {
                        noInternetCallBack(false)
                    }
                }).show()
                // Runs right after show, before the user answers the dialog, so offline callers
                // get true and later a second call with false.
                noInternetCallBack(true)
            } else {
                noInternetCallBack(false)
            }
        } catch (e: Exception) {
            // requireContext throws when the fragment is detached; the callback is then never
            // called.
            e.printStackTrace()
        }
    }

    /**
     * Puts the unread notification count saved under "unreadNotification" on the updates icon,
     * the one in view or else the one of the hosting screen. A count of 0 shows no badge.
     */
    fun addBadge(view: View) {
        val updates: View = view.findViewById(R.id.ivUpdates)
            ?: activity?.findViewById(R.id.ivUpdates) ?: return
        val parent = updates.parent as? ViewGroup ?: return
        // Removes the badge of an earlier call, so calling this again never stacks badges.
        badgeView?.let { parent.overlay.remove(it) }
        badgeView = null
        // The stored count may have dropped to 0, which leaves the old badge removed and none
        // added.
        val count = SharedPref.get().get("unreadNotification", 0)
        if (count <= 0) return
        val badge = NotificationBadgeBinding.inflate(LayoutInflater.from(view.context), parent, false)
        // A count of 150 shows "99+"; 7 shows "7".
        badge.tvBadgeText.text = if (count > 99) "99+" else count.toString()
        val badgeRoot = badge.root
        badgeView = badgeRoot
        // Drawn in the parent's overlay over the icon's top right corner, once the icon is laid out
        updates.post {
            // A later call has already replaced or cleared badgeView, so this stale badge is not
            // added.
            if (badgeView !== badgeRoot) return@post
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            badgeRoot.measure(unspecified, unspecified)
            // For an icon whose right edge is at 200 px and a badge 30 px wide, left is 200 - 20 =
            // 180, so two thirds of the badge overlaps the icon.
            val left = updates.right - badgeRoot.measuredWidth * 2 / 3
            // With an icon top at 50 px and a badge 24 px high, top is 50 - 8 = 42.
            val top = updates.top - badgeRoot.measuredHeight / 3
            badgeRoot.layout(left, top, left + badgeRoot.measuredWidth, top + badgeRoot.measuredHeight)
            parent.overlay.add(badgeRoot)
        }
    }

    /**
     * Underlines each given part of the text as a link running its listener.
     */
    fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
        makeUnderlineLinks(this, *links)
    }

    /**
     * Opens the top bar "more" menu of the hosting activity.
     */
    fun moreItemsView(context: Context, view: View) {
        (activity as? CalritoBaseActivity)?.moreItemsView(context, view)
    }

    /**
     * Shows the fragment in the hosting activity's fragment_container, with a back stack entry.
     */
    fun loadFragment(fragment: Fragment) {
        (activity as? CalritoBaseActivity)?.loadFragment(fragment)
    }

    /**
     * Popup of a library item's "more" icon. The flags "audio_file" and "pdf_file" are saved by
     * the caller just before and are true when the item has no audio or no pdf; those choices are
     * left out. The chosen item goes to callBack.
     */
    fun moreLibraryItems(context: Context, anchor: View, callBack: CallBack<LibraryMoreItems>) {
        val popup = PopupMenu(context, anchor)
        if (!SharedPref.get().get("audio_file", false)) {
            // Item ids are the enum ordinals, so reordering LibraryMoreItems changes which choice
            // a tap reports.
            popup.menu.add(0, LibraryMoreItems.Audio.ordinal, 0, "Audio")
        }
        if (!SharedPref.get().get("pdf_file", false)) {
            popup.menu.add(0, LibraryMoreItems.Pdf.ordinal, 1, "PDF")
        }
        popup.menu.add(0, LibraryMoreItems.Share.ordinal, 2, "Share")
        popup.setOnMenuItemClickListener {
            // Maps the id back through values(), relying on the ids being ordinals.
            callBack.onSuccess(LibraryMoreItems.values()[it.itemId])
            true
        }
        popup.show()
    }
}
