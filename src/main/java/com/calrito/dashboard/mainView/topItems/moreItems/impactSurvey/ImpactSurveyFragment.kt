package com.calrito.dashboard.mainView.topItems.moreItems.impactSurvey

import com.calrito.R
import com.calrito.dashboard.mainView.topItems.moreItems.community.CommunityFragment

/**
 * The impact survey web page, shown in WebViewCommonActivity like the community page.
 */
class ImpactSurveyFragment : CommunityFragment() {
    /**
     * Only the address differs; WebView setup and the progress bar come from CommunityFragment.
     */
    override val pageUrl: Int = R.string.impact_survey_url
}
