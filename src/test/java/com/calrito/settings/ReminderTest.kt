/*
 * Sets an every-day reminder from the settings screen and checks three results: the
 * ACTION_SET_ALARM intent handed to the clock app, the row stored through the Room reminderDao,
 * and the reminder list screen showing that row. Calendar permissions are granted and the database
 * emptied before SettingActivity launches, so getAll returns only this reminder.
 */
package com.calrito.settings

import android.Manifest
import android.content.Intent
import android.provider.AlarmClock
import android.view.View
import android.widget.EditText
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.reminder.Reminder
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    @Test
    fun aReminderForEveryDayIsHandedToTheClockKeptAndListed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        AppHost.server().reset()
        AppHost.freshDatabase()
        SharedPref.get().save("token", AppHost.signIn())
        val settings = AppHost.launch(Intent(app, SettingActivity::class.java))
        settings.findViewById<View>(R.id.reminder).performClick()
        val screen = AppHost.launch(shadowOf(settings).nextStartedActivity) as CommonViewActivityCalrito
        screen.findViewById<EditText>(R.id.etReminder).setText("Sit for ten minutes")
        // Tapping tvTime opens a MaterialTimePicker in the Reminder fragment's child fragment
        // manager; the idle lets it attach before the lookup below.
        screen.findViewById<View>(R.id.tvTime).performClick()
        AppHost.idle(200)
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<Reminder>().single()
            .childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        // OK is pressed without changing the picker, so its starting hour and minute become the
        // reminder time; the text written to tvTime is kept for comparison later.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        val time = screen.findViewById<EditText>(R.id.tvTime).text.toString()
        // All seven day checkboxes, Sunday to Saturday, are clicked once each.
        listOf(R.id.cbSunday, R.id.cbMonday, R.id.cbTuesday, R.id.cbWednesday, R.id.cbThursday, R.id.cbFriday, R.id.cbSaturday)
            .forEach { screen.findViewById<View>(it).performClick() }
        screen.findViewById<View>(R.id.btReminder).performClick()

        val alarm = shadowOf(screen).nextStartedActivity
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.action)
        assertEquals("Sit for ten minutes", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE))
        // The alarm must carry the picker's hour and minute; the -1 defaults make a missing extra
        // fail.
        assertEquals(picker.hour to picker.minute, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1) to alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1))
        // EXTRA_DAYS holds the Calendar day constants, SUNDAY 1 through SATURDAY 7, so all seven
        // days give 1 to 7.
        assertEquals((1..7).toList(), alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS))
        assertTrue(screen.isFinishing)
        // The stored row joins name, time and days as SUN, MON and so on with comma and space, the
        // same days string the list shows after Repeat.
        assertEquals(listOf("Sit for ten minutes $time SUN, MON, TUE, WED, THU, FRI, SAT"),
            DatabaseClient.getInstance(app).appDatabase.reminderDao().getAll()!!.map { "${it.reminderName} ${it.reminderTime} ${it.reminderRepeat}" })

        settings.findViewById<View>(R.id.llReminderList).performClick()
        val list = AppHost.launch(shadowOf(settings).nextStartedActivity)
        assertTrue(AppHost.visibleTexts(list).containsAll(listOf("Sit for ten minutes", time, "Repeat: SUN, MON, TUE, WED, THU, FRI, SAT")))
    }
}
