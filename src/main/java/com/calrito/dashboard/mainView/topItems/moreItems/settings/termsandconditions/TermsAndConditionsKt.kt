/*
 * Holds the progress bar shared by the terms activity and its web client.
 */
@file:JvmName("TermsAndConditionsKt")

package com.calrito.dashboard.mainView.topItems.moreItems.settings.termsandconditions

import android.widget.ProgressBar

lateinit var progress: ProgressBar
