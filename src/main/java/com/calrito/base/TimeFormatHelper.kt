package com.calrito.base

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

object TimeFormatHelper {

    /**
     * Hours 0 to 11 are shown as is, so hour 0 gives "0 : 05 AM" rather than 12; 13:07 gives "1 :
     * 07 PM".
     */
    fun convert24HoursFormatToText(selectedHour: Int, selectedMinute: Int): String {
        val selectedHourStr = selectedHour.toString()
        var selectedMinuteStr = selectedMinute.toString()

        if (selectedMinute <= 9){
            selectedMinuteStr = "0$selectedMinute"
        }

        return if (selectedHour in 0..11) {
            "$selectedHourStr : $selectedMinuteStr AM"
        } else if (selectedHour == 12) {
            "${selectedHour} : ${selectedMinuteStr} PM"
        } else {
            //12 Hours format
            val selectedHourNormal = selectedHour - 12
            "$selectedHourNormal : ${selectedMinuteStr} PM"
        }
    }

/**
 * The input, a time in the device zone, is given as New York time; on a parse failure the input
 * is returned unchanged.
 */
fun utcToEST(datesToConvert: String?): String? {
    var datesToConvert = datesToConvert
    val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val newYorkZone = TimeZone.getTimeZone("America/New_York")
    val destFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val mDeviceTimeZone = TimeZone.getDefault()
    sourceFormat.timeZone = mDeviceTimeZone
    destFormat.timeZone = newYorkZone
    try {
        val date = sourceFormat.parse(datesToConvert)
        datesToConvert = destFormat.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return datesToConvert
}
}
