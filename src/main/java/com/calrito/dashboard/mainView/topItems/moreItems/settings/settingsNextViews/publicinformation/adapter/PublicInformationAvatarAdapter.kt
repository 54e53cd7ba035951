package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.publicinformation.adapter

/**
 * The public information fragment uses the same avatar list as the older activity.
 */
typealias PublicInformationAvatarAdapter =
    com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.adapter.PublicInformationAvatarAdapter
