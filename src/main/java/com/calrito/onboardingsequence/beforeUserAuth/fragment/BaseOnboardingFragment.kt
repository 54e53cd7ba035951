package com.calrito.onboardingsequence.beforeUserAuth.fragment

import com.calrito.base.BaseFragment

/**
 * The onboarding screens use only what BaseFragment has (goToNextOnboardingFragment, loaders,
 * showNoInternetPopup), so their base is BaseFragment itself.
 */
typealias BaseOnboardingFragment = BaseFragment
