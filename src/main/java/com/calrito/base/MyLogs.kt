/*
 * Sends a message to the ShipBook logger at the level named by a LogEnums.LogType. A null type
 * logs nothing, because the else branch is empty.
 */
package com.calrito.base

import io.shipbook.shipbooksdk.Log

object MyLogs {

    fun addLog(logType: LogEnums.LogType?, tag: String?, message: String) {
        when (logType) {
            LogEnums.LogType.MyError -> Log.e(tag, message)
            LogEnums.LogType.MyWarnings -> Log.w(tag, message)
            LogEnums.LogType.MyInfo -> Log.i(tag, message)
            LogEnums.LogType.MyDebug -> Log.d(tag, message)
            LogEnums.LogType.MyVerbos -> Log.v(tag, message)
            else -> {}
        }
    }
}
