package com.calrito.membership.bean

/**
 * The older name of the api/membershipdetail reply (the plans in data), which is MembershipBean.
 */
typealias Membership = MembershipBean
