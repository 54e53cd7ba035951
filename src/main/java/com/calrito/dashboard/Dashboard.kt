package com.calrito.dashboard

/**
 * Dashboard is the older name of the home screen; its callers open HomeScreenActivity.
 */
typealias Dashboard = HomeScreenActivity
