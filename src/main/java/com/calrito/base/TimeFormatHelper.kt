package com.calrito.base

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

object TimeFormatHelper {

    /**
     * A time picked for today on the device's clock, as the reminder's UTC time and its New York
     * time. The UTC time is not zero-padded: 9:05 UTC on 2024-03-01 gives "2024-03-01 9:5:00".
     */
    fun reminderTimesUtcAndEST(hourOfDay: Int, minute: Int): Pair<String, String> {
        val picked: Calendar = Calendar.getInstance()
        picked.set(Calendar.HOUR_OF_DAY, hourOfDay)
        picked.set(Calendar.MINUTE, minute)
        picked.set(Calendar.SECOND, 0)
        val utcFormat = SimpleDateFormat("yyyy-MM-dd H:m:ss")
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        // utcToEST reads a device-zone time, so it is given the picked local time.
        val est = utcToEST(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(picked.time)).toString()
        return utcFormat.format(picked.time) to est
    }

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
