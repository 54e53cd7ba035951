/*
 * Fragment screen where the user enters a reminder note, picks a time and either ticks weekdays or
 * chooses the recurrence option, then saves and schedules the reminder. On view creation it loads
 * the last saved reminder from SharedPref into fields, writes those into the views, and only then
 * attaches the listeners. The button validates the input, checks calendar permissions and then
 * runs setReminderIntoDevice. That method rebuilds the day lists from the check boxes, saves to
 * SharedPref and Room, adds a calendar entry through CalendarHelper and sends a set-alarm intent.
 * The day lists, time strings and nothingChecked are fields shared by these steps, so
 * getNoDaysSelected must refresh the lists before anything reads them.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.reminder

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.AlarmClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.gson.Gson
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.CalendarHelper
import com.calrito.base.TimeFormatHelper
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.databinding.FragmentReminderBinding
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.roomDb.ReminderFilesBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.others.Utils
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The fragment is its own check listener, so all seven day boxes and the recurrence button share
 * one onCheckedChanged.
 */
class Reminder : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Kept so getNoDaysSelected and setReminderIntoDevice can look up the boxes by id; being
     * lateinit, those calls throw if they run before onViewCreated.
     */
    private lateinit var v: View
    lateinit var binding: FragmentReminderBinding

    private var cbSunday: CheckBox? = null
    private var cbMonday: CheckBox? = null
    private var cbTuesday: CheckBox? = null
    private var cbWednesday: CheckBox? = null
    private var cbThursday: CheckBox? = null
    private var cbFriday: CheckBox? = null
    private var cbSaturday: CheckBox? = null

    var appDatabase: DatabaseClient? = null

    private var recurrence: RadioButton? = null
    /**
     * Request code handed to ActivityCompat.requestPermissions when calendar access is missing.
     */
    private var callbackId = 42
    /**
     * Two-letter codes joined by commas, such as "MO,WE", passed to CalendarHelper; it stays null
     * when no day box has been checked.
     */
    private var commaSeparatedShortDay: String? = null
    /**
     * Hour and minute are kept as strings in 24-hour form and turned back into numbers with toInt
     * when shown or put into the alarm intent.
     */
    private var hourData: String? = null
    private var minutesData: String? = null
    private var reminderNoteData: String? = null
    private var isRecurred = false
    private var beginTime: Long = 0
    private var nothingChecked = false
    /**
     * One bean per fragment instance: each save overwrites its fields before the insert.
     */
    var reminderBean = ReminderFilesBean()


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_reminder, container, false)
    }

    /**
     * These three lists are filled together by getNoDaysSelected, one entry per checked box, from
     * the same index of listOfDays, shortListOfDay2 and shortListOfDay; for example, checking only
     * Monday gives "Monday", "MON" and "MO".
     */
    private var listOfDaysSelected = ArrayList<String>()
    private var listOfDaysSelected2 = ArrayList<String>()
    private var shortlistOfDaysSelected = ArrayList<String>()
    private val shortListOfDay = listOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")
    private val shortListOfDay2 = listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")
    private val listOfDays =
            listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
    /**
     * The order, Sunday first, must match the three name lists, because an index into this list is
     * used as the index into each of them.
     */
    private val listOfCheckBoxes =
            listOf(
                    R.id.cbSunday,
                    R.id.cbMonday,
                    R.id.cbTuesday,
                    R.id.cbWednesday,
                    R.id.cbThursday,
                    R.id.cbFriday,
                    R.id.cbSaturday
            )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        v = view
        binding = FragmentReminderBinding.bind(v)
        appDatabase = DatabaseClient.getInstance(activity)
        setReferences(view)
        // Saved values must be in the fields before setReminderData copies them into the views.
        getReminderData()
        setReminderData()
        // Listeners go on last, so the restore above does not trigger onCheckedChanged.
        setClicks()
    }

    private fun setClicks() {
        cbSunday?.setOnCheckedChangeListener(this)
        cbMonday?.setOnCheckedChangeListener(this)
        cbTuesday?.setOnCheckedChangeListener(this)
        cbWednesday?.setOnCheckedChangeListener(this)
        cbThursday?.setOnCheckedChangeListener(this)
        cbFriday?.setOnCheckedChangeListener(this)
        cbSaturday?.setOnCheckedChangeListener(this)
        recurrence?.setOnCheckedChangeListener(this)

        binding.btReminder.setOnClickListener {
            // nothingChecked turns true once some day box or the recurrence button fires
            // onCheckedChanged, or when a saved selection is restored. Until then the button shows
            // the toast, even if validation would pass.
            if (nothingChecked && validation()) {
                // Both calendar permissions must already be granted for the reminder to be saved
                // here; otherwise only a permission request is made.
                checkPermissions(
                        callbackId,
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                )
            } else {
                Toaster.shortToast("Please Select")
            }
        }

        binding.tvTime.setOnClickListener {

            // The picker opens at the current hour and minute.
            val instance = Calendar.getInstance()
            val hour = instance.get(Calendar.HOUR_OF_DAY)
            val minute = instance.get(Calendar.MINUTE)

            val materialTimePicker: MaterialTimePicker = MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(hour)
                    .setMinute(minute)
                    .build()
            materialTimePicker.addOnPositiveButtonClickListener {
                // The picker reports the hour as 0 to 23 even in 12-hour mode, and toString adds
                // no padding, so 3:05 PM is stored as "15" and "5".
                hourData = materialTimePicker.hour.toString()
                minutesData = materialTimePicker.minute.toString()
                Log.e("materialTimePicker: ", "$hourData $minutesData")
                beginTime = instance.timeInMillis
                binding.tvTime.setText(TimeFormatHelper.convert24HoursFormatToText(materialTimePicker.hour, materialTimePicker.minute))
            }

            // Shown through childFragmentManager so the dialog is tied to this fragment.
            materialTimePicker.show(childFragmentManager, "")
        }
    }

    private fun setReminderData() {
        try {
            // Restoring needs a saved note; the time needs both hour and minutes, and saved days
            // are applied only when recurrence was not saved.
            if (!Utils.isEmptyString(reminderNoteData)) {
                binding.etReminder.setText(reminderNoteData)
                if (!Utils.isEmptyString(hourData) && !Utils.isEmptyString(minutesData)) {
                    // A non-numeric saved value makes toInt throw, which the catch below logs,
                    // ending the restore.
                    binding.tvTime.setText(TimeFormatHelper.convert24HoursFormatToText(hourData!!.toInt(), minutesData!!.toInt()))
                    if (isRecurred) {
                        recurrence?.isChecked = true
                        nothingChecked = true
                    } else {
                        Log.e("Size ", "${listOfDaysSelected.size}")
                        Log.e("Size ", "${shortListOfDay.size}")
                        var a = 0
                        // Each saved full day name checks its matching box; names outside the
                        // seven are ignored, and a duplicate name just checks the same box again.
                        while (a < listOfDaysSelected.size) {
                            Log.e("Value ", "${listOfDaysSelected[a]}")
                            if (listOfDaysSelected[a] == "Sunday") {
                                cbSunday?.isChecked = true
                            }
                            if (listOfDaysSelected[a] == "Monday") {
                                cbMonday?.isChecked = true
                            }
                            if (listOfDaysSelected[a] == "Tuesday") {
                                cbTuesday?.isChecked = true
                            }
                            if (listOfDaysSelected[a] == "Wednesday") {
                                cbWednesday?.isChecked = true
                            }
                            if (listOfDaysSelected[a] == "Thursday") {
                                cbThursday?.isChecked = true
                            }
                            if (listOfDaysSelected[a] == "Friday") {
                                cbFriday?.isChecked = true
                            }
                            if (listOfDaysSelected[a] == "Saturday") {
                                cbSaturday?.isChecked = true
                            }
                            a++
                        }
                        // This resyncs the day lists from the boxes that were just checked. It
                        // runs before setClicks, so these checks do not reach onCheckedChanged;
                        // nothingChecked is set here when any box was restored.
                        getNoDaysSelected()
                        if (listOfDaysSelected.isNotEmpty()) {
                            nothingChecked = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // When the exception has no message, nothing is logged.
            e.localizedMessage?.let { Log.e("Reminder", it) }
        }
    }

    private fun setReferences(view: View) {
        cbSunday = view.findViewById(R.id.cbSunday)
        cbMonday = view.findViewById(R.id.cbMonday)
        cbTuesday = view.findViewById(R.id.cbTuesday)
        cbWednesday = view.findViewById(R.id.cbWednesday)
        cbThursday = view.findViewById(R.id.cbThursday)
        cbFriday = view.findViewById(R.id.cbFriday)
        cbSaturday = view.findViewById(R.id.cbSaturday)
        recurrence = view.findViewById(R.id.rbRecurrence)
    }

    /**
     * The result starts true and is ANDed for each permission. With no context, the let gives
     * null, which is not equal to PERMISSION_GRANTED, so the permission counts as not granted.
     */
    private fun checkPermissions(callbackId: Int, vararg permissionsId: String) {
        var permissions = true
        for (p in permissionsId) {
            permissions =
                    permissions && context?.let {
                        ContextCompat.checkSelfPermission(it, p)
                    } == PackageManager.PERMISSION_GRANTED
        }
        // The whole list is requested again even if some of it is already granted, and with no
        // activity nothing happens.
        if (!permissions) {
            activity?.let {
                ActivityCompat.requestPermissions(
                        it,
                        permissionsId,
                        callbackId
                )
            }
        } else
            setReminderIntoDevice()
    }

    /**
     * The note is checked first, and the time only when a note exists, so at most one field gets
     * an error; the note is trimmed, but the time text is not.
     */
    private fun validation(): Boolean {
        return if (Utils.isEmptyString(binding.etReminder.text.toString().trim())) {
            binding.etReminder.error = "Reminder Note Required"
            false
        } else if (!Utils.isEmptyString(binding.tvTime.text.toString())) {
            true
        } else {
            binding.tvTime.error = "Select the Time"
            false
        }
    }

    fun setReminderIntoDevice() {
        // Rebuilds all three day lists from the boxes as they are now, since they may have changed
        // after the restore.
        getNoDaysSelected()
        if (shortlistOfDaysSelected.isNotEmpty()) {
            commaSeparatedShortDay = setCommaSeparatedDays(shortlistOfDaysSelected)
        }
        // SharedPref is written first, then Room, then the calendar entry, then the alarm intent.
        saveReminderToDb()
        saveReminderToRoomDB(binding.etReminder.text.toString(), binding.tvTime.text.toString())
        CalendarHelper.addReminderInCalendar(commaSeparatedShortDay, binding.etReminder.text.toString())
        val intent = Intent(AlarmClock.ACTION_SET_ALARM)
                .putExtra(AlarmClock.EXTRA_MESSAGE, binding.etReminder.text.toString())
                .putExtra(AlarmClock.EXTRA_HOUR, hourData?.toInt())
                .putExtra(AlarmClock.EXTRA_MINUTES, minutesData?.toInt())

        // Alarm days are 1-based, starting with Sunday
        val days = ArrayList<Int>()
        // Index plus one gives the alarm day number: Monday and Wednesday checked give [2, 4], and
        // recurrence, which clears every box, gives an empty list.
        for (a in listOfCheckBoxes.indices) {
            val cb = v.findViewById<CheckBox>(listOfCheckBoxes[a])
            if (cb != null) {
                if (cb.isChecked)
                    days.add(a + 1)
            }
        }

        intent.putExtra(AlarmClock.EXTRA_DAYS, days)
        // Asks the clock app to set the alarm without showing its own screen.
        intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true)
        startActivity(intent)
        Toaster.shortToast("Reminder Set Successfully")
        // When the caller passed "ReminderFrom", the app goes to the home screen with goto set to
        // GOTO_HOME and this activity is finished; otherwise it just goes back.
        if (arguments != null && arguments?.containsKey("ReminderFrom") == true) {
            HomeScreenActivity.start(
                    requireContext(),
                    bundleOf(
                            "goto" to "GOTO_HOME"
                    )
            )
            activity?.finish()
        } else {
            activity?.onBackPressed()
        }
    }

    private fun saveReminderToRoomDB(name: String, time: String) {
        reminderBean.reminderName = name
        reminderBean.reminderTime = time
        // Built from the three-letter names: none gives "Never", MON and WED give "Every MON,
        // WED", and all seven give "SUN, MON, TUE, WED, THU, FRI, SAT" with no "Every".
        if (listOfDaysSelected2.size == 0) {
            reminderBean.reminderRepeat = "Never"
        } else if (listOfDaysSelected2.size < 7) {
            reminderBean.reminderRepeat = "Every " + getRepeatString(listOfDaysSelected2)
        } else {
            reminderBean.reminderRepeat = getRepeatString(listOfDaysSelected2)
        }
        appDatabase?.appDatabase?.reminderDao()?.insert(reminderBean)
    }

    /**
     * Joins with ", " by putting the separator before every item but the first; an empty list
     * gives "".
     */
    private fun getRepeatString(list: ArrayList<String>): String {
        val stringBuilder = StringBuilder()
        var prefix = ""
        for (ingredient in list) {
            stringBuilder.append(prefix)
            prefix = ", "
            stringBuilder.append(ingredient)
        }
        return stringBuilder.toString()
    }

    /**
     * ["MO", "WE"] becomes "MO,WE,", and then the trailing comma is removed. The size check keeps
     * deleteCharAt from being called on an empty builder.
     */
    private fun setCommaSeparatedDays(array: ArrayList<String>): String {
        val stringBuilder = StringBuilder()
        var mCommaSeparatedDays = ""
        if (array.size > 0) {
            for (day in array) {
                stringBuilder.append(day).append(",")
            }
            mCommaSeparatedDays = stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
        }
        return mCommaSeparatedDays
    }

    /**
     * These keys must match the ones getReminderData reads; "days" stores the full day names,
     * which setReminderData compares against.
     */
    private fun saveReminderToDb() {
        SharedPref.get().save("hour", hourData)
        SharedPref.get().save("minutes", minutesData)
        SharedPref.get().save("recurrence", recurrence?.isChecked)
        SharedPref.get().save("reminderName", binding.etReminder.text.toString().trim())
        SharedPref.get().setList("days", listOfDaysSelected)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == cbSunday ||
                buttonView == cbMonday ||
                buttonView == cbTuesday ||
                buttonView == cbWednesday ||
                buttonView == cbThursday ||
                buttonView == cbFriday ||
                buttonView == cbSaturday
        ) {
            // A day box being checked clears the recurrence button, and checking recurrence clears
            // every day box, so the two choices exclude each other. The listener also fires on
            // unchecking, which only sets nothingChecked.
            if (isChecked) recurrence?.isChecked = false
            nothingChecked = true
        } else if (buttonView == recurrence) {
            nothingChecked = true
            // Unchecking recurrence leaves the day boxes alone. Each box cleared below fires this
            // listener again with isChecked false, which only sets nothingChecked.
            if (!isChecked) return
            cbMonday?.isChecked = false
            cbTuesday?.isChecked = false
            cbWednesday?.isChecked = false
            cbSunday?.isChecked = false
            cbThursday?.isChecked = false
            cbFriday?.isChecked = false
            cbSaturday?.isChecked = false
        }
    }

    /**
     * All three lists are cleared first, so repeated calls never pile up entries; an id with no
     * view in the layout is skipped.
     */
    private fun getNoDaysSelected() {
        shortlistOfDaysSelected.clear()
        listOfDaysSelected.clear()
        listOfDaysSelected2.clear()
        for (a in listOfCheckBoxes.indices) {
            val cb = v.findViewById<CheckBox>(listOfCheckBoxes[a])
            if (cb != null) {
                if (cb.isChecked) {
                    listOfDaysSelected.add(listOfDays[a])
                    listOfDaysSelected2.add(shortListOfDay2[a])
                    shortlistOfDaysSelected.add(shortListOfDay[a])
                }
            }
        }
    }

    private fun getReminderData() {
        try {
            hourData = SharedPref.get().getStringValue("hour")
            minutesData = SharedPref.get().getStringValue("minutes")
            // Parses the saved "HH:mm" pair. If the parse yields null, the return skips loading
            // the rest.
            if (!Utils.isEmptyString(SharedPref.get().getStringValue("hour")))
                beginTime =
                        SimpleDateFormat("HH:mm").parse("$hourData:$minutesData")?.time ?: return
            // If the saved value is not a Boolean, the cast throws and the empty catch ends
            // loading here, so reminderNoteData stays null and setReminderData restores nothing.
            isRecurred = SharedPref.get().get("recurrence") as Boolean
            reminderNoteData = SharedPref.get().getStringValue("reminderName")
            // Gson reads the JSON array into a raw ArrayList whose items are Strings; a missing
            // "days" value makes fromJson return null, and the cast to a non-null list then throws
            // into the same catch.
            listOfDaysSelected =
                    Gson().fromJson(
                            SharedPref.get().getStringValue("days"),
                            ArrayList::class.java
                    ) as ArrayList<String>
        } catch (e: Exception) {
        }
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setReminderIntoDevice()
        }
    }
}
