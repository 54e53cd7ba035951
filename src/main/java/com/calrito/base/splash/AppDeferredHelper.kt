/*
 * Fetches any deferred app link through the Facebook SDK, then stores the link's platform query
 * parameter under the UTM_SOURCE key in shared preferences.
 */
package com.calrito.base.splash

import android.content.Context
import com.facebook.applinks.AppLinkData
import com.calrito.R
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ResourceUtils

object AppDeferredHelper {

    fun deferred(context: Context) {
            AppLinkData.fetchDeferredAppLinkData(
                context,
                ResourceUtils.getString(R.string.facebook_app_id)
            ) {
                // Process app link data
                try {
                    // The callback gets null when there is no deferred link, and in that case
                    // nothing is saved.
                    if (it != null) {
                        SharedPref.get().save(
                            "UTM_SOURCE",
                            it.targetUri?.getQueryParameter("platform").toString()
                        )
                    }

                } catch (e: Exception) {

                }

            }
    }
}
