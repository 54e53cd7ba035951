package com.calrito.dashboard.mainView.topItems.moreItems.heartfulnessSurvey

import android.widget.ProgressBar

/**
 * This is a top-level property, so one nullable value is shared by the whole package.
 */
var progress: ProgressBar? = null
