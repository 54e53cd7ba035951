/*
 * Holds the success string read from a payment response body.
 */
package com.calrito.membership.list.googlePlay

data class RResponse(
    val success:String
)
