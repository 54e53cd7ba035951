/*
 * Lets the user enter a reminder note, pick a time, and choose either specific weekdays or a
 * recurrence option. It then records the reminder in three places: shared preferences, the device
 * calendar through CalendarHelper, and the system alarm clock through an AlarmClock intent. On
 * start, saved values are read from SharedPref and pushed back into the form, and the checkbox
 * listeners mark the form as touched while this happens. Tapping the set button validates the form
 * and then checks calendar read and write permissions. Once they are granted, immediately or in
 * the permission callback, setReminderIntoDevice saves everything and closes the screen.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.reminder

import android.Manifest
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.AlarmClock
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.calrito.R
import com.calrito.base.CalendarHelper
import com.calrito.base.TimeFormatHelper
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.others.Utils
import java.text.SimpleDateFormat
import java.util.Calendar

class Reminder : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    var beginTime: Long = 0
    private var cal1: Calendar? = null
    private var setReminder: Button? = null
    private var back: ImageView? = null
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    var callbackId = 42
    var AmOrPm: String? = null
    private var hourData: String? = null
    private var minutesData: String? = null
    private var reminderNoteData: String? = null
    private var isRecurred: Boolean = false
    lateinit var sharedPref: SharedPref
    /**
     * Full names of the checked days, in Sunday-to-Saturday order; this is the list persisted
     * under "days" and matched by name on restore.
     */
    var listOfDaysSelected: ArrayList<String> = ArrayList()
    /**
     * Two-letter codes for the same checked days, joined with commas for CalendarHelper.
     */
    var shortlistOfDaysSelected: ArrayList<String> = ArrayList()
    private var tilTime: TextInputLayout? = null
    private var recurrence: RadioButton? = null
    var reminderNote: EditText? = null
    var reminderNoteTil: TextInputLayout? = null
    /**
     * This list and the two below share indices: position 0 is Sunday and 6 is Saturday in each.
     * Reordering one breaks the mapping in getNoDaysSelected and the alarm day numbers.
     */
    var shortListOfDay: List<String> = listOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")
    var listOfDays: List<String> =
        listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
    var listOfCheckBoxes: List<Int> =
        listOf(
            R.id.cbSunday,
            R.id.cbMonday,
            R.id.cbTuesday,
            R.id.cbWednesday,
            R.id.cbThursday,
            R.id.cbFriday,
            R.id.cbSaturday
        )
    /**
     * Keeps its previous value when no day is checked, so it stays null until a save includes at
     * least one day.
     */
    var commaSeparatedShortDay: String? = null
    var cbSunday: CheckBox? = null
    var cbSaturday: CheckBox? = null
    var cbFriday: CheckBox? = null
    var cbThursday: CheckBox? = null
    var cbWednesday: CheckBox? = null
    var cbTuesday: CheckBox? = null
    var cbMonday: CheckBox? = null
    /**
     * Becomes true on any change to a day box or to recurrence, whether checked or cleared.
     * onClick refuses to save while it is false, and restoring a saved reminder sets it through
     * those same listeners.
     */
    var nothingChecked: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder)
        // Views must be bound before listeners are attached, or the safe calls below would skip
        // them without any error.
        setReferences()
        setReminder?.setOnClickListener(this)
        // Created before getReminderData, which reads from it.
        sharedPref = SharedPref(this)
        val tvTime = findViewById<EditText?>(R.id.tvTime)
        tvTime?.setOnClickListener(this)
        back?.setOnClickListener(this)
        cbSunday?.setOnCheckedChangeListener(this)
        cbMonday?.setOnCheckedChangeListener(this)
        cbTuesday?.setOnCheckedChangeListener(this)
        cbWednesday?.setOnCheckedChangeListener(this)
        cbThursday?.setOnCheckedChangeListener(this)
        cbFriday?.setOnCheckedChangeListener(this)
        cbSaturday?.setOnCheckedChangeListener(this)
        recurrence?.setOnCheckedChangeListener(this)
        // Listeners are already attached at this point, so the boxes and the radio button that
        // setReminderData checks fire onCheckedChanged. That sets nothingChecked, which lets a
        // restored reminder be saved again without edits.
        getReminderData()
        setReminderData()

    }

    /**
     * Restores the note only when a saved note exists, and restores time and days only when hour
     * and minutes are also present. A recurring reminder checks the radio button; otherwise each
     * saved full day name checks its box, so ["Monday","Friday"] checks cbMonday and cbFriday. The
     * lists are then rebuilt from the boxes. Any exception, such as a non-numeric hour, stops
     * restoring at that point.
     */
    private fun setReminderData() {
        try {
            if (!Utils.isEmptyString(reminderNoteData)) {
                reminderNote?.setText(reminderNoteData)
                if (!Utils.isEmptyString(hourData) && !Utils.isEmptyString(minutesData)) {
                    val tvTime = findViewById<EditText>(R.id.tvTime)
                    // hourData and minutesData hold unpadded numbers such as "7" and "5", as
                    // written by the time picker.
                    tvTime.setText(TimeFormatHelper.convert24HoursFormatToText(hourData?.toInt()!!, minutesData?.toInt()!!))
                    if (isRecurred) {
                        recurrence?.isChecked = true
                    } else {
                        Log.e("Size ", listOfDaysSelected.size.toString())
                        Log.e("Size ", shortListOfDay!!.size.toString())
                        for (i in 0 until listOfDaysSelected.size) {
                            Log.e("Value ", listOfDaysSelected[i].toString())
                            if (listOfDaysSelected[i] == "Sunday") {
                                cbSunday?.isChecked = true
                            }
                            if (listOfDaysSelected[i] == "Monday") {
                                cbMonday?.isChecked = true
                            }
                            if (listOfDaysSelected[i] == "Tuesday") {
                                cbTuesday?.isChecked = true
                            }
                            if (listOfDaysSelected[i] == "Wednesday") {
                                cbWednesday?.isChecked = true
                            }
                            if (listOfDaysSelected[i] == "Thursday") {
                                cbThursday?.isChecked = true
                            }
                            if (listOfDaysSelected[i] == "Friday") {
                                cbFriday?.isChecked = true
                            }
                            if (listOfDaysSelected[i] == "Saturday") {
                                cbSaturday?.isChecked = true
                            }
                        }
                        getNoDaysSelected()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each view is looked up once here; the time field is not kept and is fetched by id wherever
     * it is needed.
     */
    private fun setReferences() {
        setReminder = findViewById(R.id.setReminder)
        recurrence = findViewById(R.id.rbRecurrence)
        reminderNote = findViewById(R.id.etReminder)
        reminderNoteTil = findViewById(R.id.tilReminderNote)
        tilTime = findViewById(R.id.tilTime)
        back = findViewById(R.id.backReminder)
        cbSunday = findViewById(R.id.cbSunday)
        cbMonday = findViewById(R.id.cbMonday)
        cbTuesday = findViewById(R.id.cbTuesday)
        cbWednesday = findViewById(R.id.cbWednesday)
        cbThursday = findViewById(R.id.cbThursday)
        cbFriday = findViewById(R.id.cbFriday)
        cbSaturday = findViewById(R.id.cbSaturday)
    }

    override fun onClick(v: View?) {
        when (v) {
            setReminder -> {
                // Short-circuit: validation runs, and shows its field errors, only after a day box
                // or recurrence has been touched. Otherwise only the toast appears.
                if (nothingChecked && validation()) {
                    checkPermissions(
                        callbackId,
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    )
                } else {
                    Toaster.shortToast("Please Select")
                }
            }
            back -> {
                onBackPressed()
            }
            // The when compares v with a fresh lookup of the same id, which matches the tapped
            // time field by identity.
            findViewById<EditText?>(R.id.tvTime) -> {
                //Use the current time as the default values for the time picker
                val c = Calendar.getInstance()
                // The picker opens at the current hour and minute in 24-hour mode, so the callback
                // receives an hour from 0 to 23 and a minute from 0 to 59.
                val hour = c[Calendar.HOUR_OF_DAY]
                val minute = c[Calendar.MINUTE]

                //Time Picker Dialog
                val tpd = TimePickerDialog(
                    this,
                    { _, i, i1 ->
                        hourData = i.toString()
                        minutesData = i1.toString()
                        // beginTime takes the instant captured when the picker opened, not the
                        // picked hour and minute, which are kept only as strings.
                        beginTime = c.timeInMillis
                        findViewById<EditText>(R.id.tvTime).setText(
                            TimeFormatHelper.convert24HoursFormatToText(
                                i,
                                i1
                            )
                        )

                    }, hour, minute, true
                )
                tpd.setTitle("Select Time")
                tpd.show()
            }
        }
    }

    /**
     * Folds every permission into one flag. If any is missing, all listed permissions are
     * requested again under callId and the result arrives in onRequestPermissionsResult; if all
     * are granted, the reminder is saved at once.
     */
    private fun checkPermissions(callId: Int, vararg permissionsId: String) {
        var permissions = true
        for (p in permissionsId) {
            permissions = permissions && ContextCompat.checkSelfPermission(
                this,
                p
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (!permissions) ActivityCompat.requestPermissions(
            this, permissionsId, callId
        ) else setReminderIntoDevice()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, and any single denial both
        // end without saving or showing a message; only an all-granted result proceeds.
        if (requestCode == callbackId && grantResults.isNotEmpty()) {
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    return
                }
            }
            setReminderIntoDevice()
        }
    }

    /**
     * Checks the note first, then the time, and returns true only if both are non-empty. The note
     * is judged after trimming, so "  " fails. Only the first failing field gets an error, and
     * errors set earlier are not cleared here.
     */
    private fun validation(): Boolean {
        val date = reminderNote?.text.toString()
        if (Utils.isEmptyString(date.trim())) {
            val reminderNote = findViewById<TextInputLayout>(R.id.tilReminderNote)
            reminderNote.error = "Reminder Note Required"
        } else {
            val time = findViewById<EditText>(R.id.tvTime)
            return if (Utils.isEmptyString(time.text.toString())) {
                tilTime?.error = "Select the Time"
                false
            } else {
                return true
            }
        }
        return false
    }

    private fun setReminderIntoDevice() {
        // Rebuilds the day lists from the boxes before saving, so the stored and sent days match
        // what is on screen.
        getNoDaysSelected()
        if (!shortlistOfDaysSelected.isEmpty()) {
            commaSeparatedShortDay = setCommaSeparatedDays(shortlistOfDaysSelected)
        }
        saveReminderToDb()
        CalendarHelper.addReminderInCalendar(commaSeparatedShortDay, reminderNote?.text.toString())
        val i = Intent(AlarmClock.ACTION_SET_ALARM)
        i.putExtra(AlarmClock.EXTRA_MESSAGE, reminderNote?.text.toString())
        i.putExtra(AlarmClock.EXTRA_HOUR, hourData?.toInt())
        i.putExtra(AlarmClock.EXTRA_MINUTES, minutesData?.toInt())
        val daysOfWeek = ArrayList<Int>()
        for (j in listOfCheckBoxes.indices) {
            val checkBox = findViewById<CheckBox>(listOfCheckBoxes[j])
            if (checkBox.isChecked) {
                // Index 0 (Sunday) becomes 1 and index 6 (Saturday) becomes 7, matching
                // Calendar.SUNDAY through Calendar.SATURDAY, which EXTRA_DAYS expects. Monday and
                // Friday give [2, 6], and no checked box gives an empty list.
                daysOfWeek.add(j + 1)
            }
        }
        i.putExtra(AlarmClock.EXTRA_DAYS, daysOfWeek)
        // Asks the clock app to create the alarm without showing its own screen.
        i.putExtra(AlarmClock.EXTRA_SKIP_UI, true)
        startActivity(i)
        Toaster.shortToast("Reminder Set Successfully")
        // Closes this screen right after launching the alarm intent.
        onBackPressed()
    }

    /**
     * Appends each code plus a comma and then drops the final comma, so ["MO","FR"] gives "MO,FR"
     * and an empty list gives "".
     */
    private fun setCommaSeparatedDays(listOfDays: ArrayList<String>): String {
        var commaSeparatedShortDay = ""
        if (listOfDays.size > 0) {
            val s = StringBuilder()
            for (r in listOfDays) {
                s.append(r)
                s.append(",")
            }
            commaSeparatedShortDay = s.deleteCharAt(s.length - 1).toString()
        }
        return commaSeparatedShortDay
    }

    /**
     * Writes under the keys that getReminderData reads back; renaming a key on either side loses
     * that value on the next start. Days are stored as full names, and the note is stored trimmed.
     */
    private fun saveReminderToDb() {
        sharedPref.save("hour", hourData)
        sharedPref.save("minutes", minutesData)
        sharedPref.save("recurrence", recurrence?.isChecked)
        sharedPref.save("reminderName", reminderNote?.text.toString().trim())
        sharedPref.setList("days", listOfDaysSelected)

    }

    /**
     * Clears both lists and refills them in Sunday-to-Saturday order from the live checkbox state,
     * so repeated calls never duplicate entries. With Monday and Friday checked, the lists become
     * ["Monday","Friday"] and ["MO","FR"].
     */
    private fun getNoDaysSelected() {
        shortlistOfDaysSelected.clear()
        listOfDaysSelected.clear()
        listOfCheckBoxes.indices.forEach {
            val checkBox = findViewById<CheckBox>(listOfCheckBoxes[it])
            if (checkBox.isChecked) {
                listOfDaysSelected.add(listOfDays[it])
                shortlistOfDaysSelected.add(shortListOfDay!![it])
            }
        }
    }

    /**
     * Reads values in a fixed order inside one try. If any step throws, such as the Boolean cast
     * when the stored recurrence value is not a Boolean, later reads are skipped and their fields
     * keep their defaults, so the note and days are not restored.
     */
    private fun getReminderData() {
        try {
            hourData = sharedPref.getStringValue("hour")
            minutesData = sharedPref.getStringValue("minutes")
            if (!Utils.isEmptyString(sharedPref.getStringValue("hour"))) {
                // The "HH:mm" pattern accepts the unpadded "7:5" style that the picker stores.
                val dat = SimpleDateFormat("HH:mm").parse("$hourData:$minutesData")
                beginTime = dat.time
            }
            isRecurred = sharedPref.get("recurrence") as Boolean
            reminderNoteData = sharedPref.getStringValue("reminderName")
            val gson = Gson()
            // Gson parses the stored JSON array into a plain ArrayList whose elements are the
            // saved full day names.
            listOfDaysSelected =
                gson.fromJson(sharedPref.getStringValue("days"), ArrayList<String>()::class.java)
        } catch (e: Exception) {

        }

    }

    /**
     * Checking a day box clears recurrence, while clearing a box leaves recurrence as it is. A
     * RadioButton cannot be unchecked by tapping it again, so recurrence turns off only when a day
     * box is checked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView) {
            cbSunday, cbMonday, cbTuesday, cbWednesday, cbThursday, cbFriday, cbSaturday -> {
                if (isChecked) recurrence?.isChecked = false
                nothingChecked = true
            }
            // Recurrence and specific days are exclusive, so choosing recurrence clears every day
            // box. Clearing a box or recurrence changes nothing else.
            recurrence -> {
                nothingChecked = true
                if (!isChecked) return
                // Each box that was checked re-enters this listener with isChecked false, which
                // only sets nothingChecked again, so there is no loop.
                cbMonday?.isChecked = false
                cbTuesday?.isChecked = false
                cbWednesday?.isChecked = false
                cbSunday?.isChecked = false
                cbThursday?.isChecked = false
                cbFriday?.isChecked = false
                cbSaturday?.isChecked = false
            }
        }
    }

}
