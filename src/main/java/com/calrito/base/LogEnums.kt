/*
 * Severity levels that MyLogs.addLog maps onto ShipBook log calls, from error down to verbose.
 */
package com.calrito.base

object LogEnums {
    enum class LogType {
        MyError,
        MyWarnings,
        MyInfo,
        MyDebug,
        MyVerbos
    }
}
