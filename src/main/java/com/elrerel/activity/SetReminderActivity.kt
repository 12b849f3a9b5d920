/*
 * Lets the user choose a reminder frequency and time, prefills both from the reminder stored on
 * the server, saves the choice through ApiClient and then schedules local AlarmManager broadcasts
 * to AlarmReceiver. Fetched values and user edits (onFrequencySelected, onTimeSelected) all land
 * in the same fields: frequency, selectedTime, hour and minute. saveReminder reads those fields to
 * build a Reminder. Alarms are touched only after the server accepts the save: scheduleAlarms
 * cancels the old ones, sets new ones and then hands over to the notification permission step. The
 * Later button, back, and the end of the permission step all close the screen through
 * finishAndRecordLater.
 */
package com.elrerel.activity

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.SetReminderBinding
import app.dialogs.FrequencyBottomSheet
import com.elrerel.R
import com.elrerel.model.error.ErrorData
import com.elrerel.model.reminder.GetReminderResponse
import com.elrerel.notification.AlarmReceiver
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.DateFormats
import com.elrerel.utils.NetworkUtils
import com.elrerel.utils.PendingIntentFlags
import com.elrerel.view.SnackbarHelper
import listeners.FrequencyListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SetReminderActivity : AppCompatActivity(), FrequencyListener {
    private val altDays = arrayOf(1, 2, 4, 6)
    private val weekDays = arrayOf(3, 5, 7)
    /**
     * Start values for the time picker and the source of the saved time string; both stay 0 until
     * a fetched reminder or a picked time sets them.
     */
    private var hour: Int = 0
    private var minute: Int = 0

    private var frequency: String? = null
    /**
     * saveReminder only checks that this is non-empty; the time actually sent is rebuilt from hour
     * and minute.
     */
    private var selectedTime: String? = null
    private var binding: SetReminderBinding? = null
    private var frequencySheet: FrequencyBottomSheet? = null


    private fun requestNotificationPermission() {
        // Below API 33 there is no runtime prompt, so the screen closes at once; from API 33 on, a
        // missing grant triggers a request with code 1, and onRequestPermissionsResult closes the
        // screen whatever the user answers.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1
                )
            } else {
                finishAndRecordLater(true)
            }
        } else {
            finishAndRecordLater(true)
        }
    }

    private fun cancelAlarms() {
        // Request codes 0 to 7 cover the ones scheduleAlarm uses: 0 for the every-day alarm and
        // Calendar.MONDAY to Calendar.FRIDAY (2 to 6) for weekday alarms; the loop stops at the
        // first code for which getBroadcast returns null.
        for (i in 0..7) {
            val alarmIntent = Intent(this, AlarmReceiver::class.java)
            val securePendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                i,
                alarmIntent,
                PendingIntentFlags.getPendingIntentFlags()
            )
            if (securePendingIntent == null) {
                break
            } else {
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Both the alarm and the PendingIntent itself are cancelled.
                alarmManager.cancel(securePendingIntent)
                securePendingIntent.cancel()
            }
        }
    }

    /**
     * When opened from a lesson, adds to the stored "later" count and stores today's date,
     * then closes the screen.
     */
    private fun finishAndRecordLater(showLater: Boolean = false) {
        // Worked example: with a stored count of 2, the permission path (showLater true) stores 6,
        // while the Later button or back stores 3.
        if (intent.hasExtra(AppKeys.fromLessonKey) && intent.getBooleanExtra(AppKeys.fromLessonKey, false)){
            val laterCount = AppPreferences.getInstance(this).getInt(AppKeys.laterPressedKey, 0)
            AppPreferences.getInstance(this).putInt(
                AppKeys.laterPressedKey,
                if (showLater) (laterCount + 4) else (laterCount + 1)
            )
            // The pattern "dd/M/yyyy" gives a zero-padded day and an unpadded month.
            val todayDate = SimpleDateFormat("dd/M/yyyy").format(Date())
            AppPreferences.getInstance(this).putString(AppKeys.todayDateKey, todayDate )
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SetReminderBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupListeners()
        fetchReminder()
    }

    /**
     * Updates [frequency] and the frequency TextView based on which days are enabled
     * in the reminder response. Resets to null if all days are disabled.
     */
    private fun updateFrequencyLabel(reminderResponse: GetReminderResponse) = with(reminderResponse) {
        // Any other mix of days leaves frequency at its previous value, and the label is left
        // unchanged too.
        if (reminderResponse.isMon == true
                        && reminderResponse.isTue == true
                        && reminderResponse.isWed == true
                        && reminderResponse.isThu == true
                        && reminderResponse.isFri == true
                        && reminderResponse.isSat == true
                        && reminderResponse.isSun == true) {
            frequency = resources.getString(R.string.everyday)
        } else if (isMon // checking monday as the item of the weekdays
                        && isTue
                        && isWed
                        && isThu
                        && isFri
                        && !isSat // checking saturday as the item of the weekend
                        && !isSun // checking sunday as the item of the weekend
        ) {
            frequency = resources.getString(R.string.weekdays)
        } else if (!isSat && !isSun && !isMon && !isTue && !isWed && !isThu && !isFri) {
            frequency = null
        }
        frequency?.let {
            binding?.tvFrequency?.text = it
        }
    }

    private fun getAlarmDate(day: Int, timeWithZone: String): Calendar {
        val now = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        // timeWithZone is expected to look like "HH:mm:ss"; only the first two fields are read, so
        // "07:05:00" gives 7 and 5, and seconds keep the current clock's value.
        calendar[Calendar.HOUR_OF_DAY] = timeWithZone.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
        calendar[Calendar.MINUTE] = timeWithZone.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
        // A day of 0 means every day: the date stays today even if the time has passed. A nonzero
        // day moves the date to that weekday of the current Calendar week, and a result already in
        // the past is pushed a week ahead.
        if (day != 0) calendar[Calendar.DAY_OF_WEEK] = day
        if (calendar.before(now) && day != 0) calendar.add(Calendar.DAY_OF_YEAR, 7)
        return calendar
    }

    private fun fetchReminder() {
        if (!NetworkUtils.instance.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(this, binding?.layoutRoot, getString(R.string.error_network))
        } else {
            ApiClient.getInstance().fetchReminder(this, object : ApiClient.ResponseCallback {
                override fun onSuccess(response: Any) {
                    val reminderResponse = response as com.elrerel.model.reminder.GetReminderResponse
                    updateFrequencyLabel(reminderResponse)
                    val time = reminderResponse.time
                    // An empty time leaves the picker at 0:00 and the time label unchanged.
                    if (!time.isNullOrEmpty()) {
                        // This changes the default locale for the whole process, so later
                        // formatting with the default locale also uses English.
                        Locale.setDefault(Locale.ENGLISH)
                        selectedTime = reminderResponse.time
                        // The parsed hour and minute only seed the time picker; the label text
                        // comes from the separate 12-hour formatting below.
                        val date = DateFormats.parseTimeWithZone(
                            selectedTime + reminderResponse.timeZone
                        )
                        if (date != null) {
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            hour = calendar[Calendar.HOUR_OF_DAY]
                            minute = calendar[Calendar.MINUTE]
                        }
                        selectedTime = DateFormats.format12HourTimeWithZone(
                            selectedTime + reminderResponse.timeZone
                        )
                        binding?.tvTime?.text = selectedTime?.lowercase()
                    }
                }

                override fun onError(message: Any?) {
                    val errorData = message as? ErrorData
                    // A 404 is not shown to the user, and the screen keeps its empty fields; any
                    // other error, or a message that is not ErrorData, is passed to
                    // ErrorPresenter.
                    if (errorData == null || errorData.responseCode != 404) {
                        ErrorPresenter(this@SetReminderActivity, message).showError()
                    }
                }
            })
        }
    }

    private fun setupListeners() {
        binding?.layoutFrequency?.setOnClickListener { showFrequencyPicker() }
        binding?.layoutTime?.setOnClickListener { showTimePicker() }
        binding?.btnLater?.setOnClickListener { onLaterClicked() }
        binding?.btnReminder?.setOnClickListener { saveReminder() }
    }

    private fun showFrequencyPicker() {
        // The current frequency is passed in, and the sheet reports the choice back through
        // onFrequencySelected.
        frequencySheet = FrequencyBottomSheet.newInstance(frequency)
        frequencySheet?.show(supportFragmentManager, frequencySheet?.tag)
    }

    private fun showTimePicker() {
        AnalyticsTracker2.trackReminderScreenTimeTapped()
        Locale.setDefault(Locale.ENGLISH)
        val timePicker = TimePickerDialog(
            this, R.style.TimePickerDialogTheme,
            { _, selectedHour, selectedMinute -> onTimeSelected(selectedHour, selectedMinute) },
            hour, minute, false
        )
        timePicker.show()
    }

    private fun onTimeSelected(selectedHour: Int, selectedMinute: Int) {
        // selectedTime holds the raw formatted resource string, and the label shows its 12-hour
        // form in lower case.
        selectedTime = resources.getString(R.string.reminder_time, selectedHour, selectedMinute)
        binding?.tvTime?.text = DateFormats.formatTimeTo12Hour(selectedTime)?.lowercase()
        hour = selectedHour
        minute = selectedMinute
    }

    private fun onLaterClicked() {
        AnalyticsTracker2.trackReminderScreenLaterTapped()
        finishAndRecordLater()
    }

    private fun saveReminder() {
        // The checks run in order (network, then frequency, then time), and only the first failure
        // is shown.
        if (!NetworkUtils.instance.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(this, binding?.layoutRoot, resources.getString(R.string.error_network))
        } else if (frequency.isNullOrEmpty()) {
            SnackbarHelper.showSnackbar(this, binding?.layoutRoot, resources.getString(R.string.empty_frequency))
        } else if (selectedTime.isNullOrEmpty()) {
            SnackbarHelper.showSnackbar(this, binding?.layoutRoot, resources.getString(R.string.empty_time))
        } else {
            // Zero padding gives the server a fixed "HH:mm:ss" form; for example hour 7 and minute
            // 5 become "07:05:00".
            val calendarHour = String.format("%02d", hour)
            val calendarMinute = String.format("%02d", minute)
            AnalyticsTracker2.trackReminderScreenSaveTapped(true)
            val reminder = com.elrerel.model.reminder.Reminder().apply {
                uid = AppPreferences.getInstance(this@SetReminderActivity).getString(AppKeys.firebaseUidKey)
                notificationToken = AppPreferences.getInstance(this@SetReminderActivity).getString(AppKeys.fcmTokenKey)
                isEnabled = true
                time = "$calendarHour:$calendarMinute:00"
            }
            when {
                frequency.equals(resources.getString(R.string.everyday), ignoreCase = true) -> reminder.apply {
                    isMon = true
                    isTue = true
                    isWed = true
                    isThu = true
                    isFri = true
                    isSat = true
                    isSun = true
                }
                frequency.equals(resources.getString(R.string.weekdays), ignoreCase = true) -> reminder.apply {
                    isMon = true
                    isTue = true
                    isWed = true
                    isThu = true
                    isFri = true
                }
            }
            reminder.timeZone = DateFormats.getTimeZoneOffset()
            saveReminderRequest(reminder)
        }
    }

    private fun scheduleAlarm(day: Int, period: Long, timeWithZone: String) {
        val alarmDate = getAlarmDate(day, timeWithZone)
        val alarmIntent = Intent(this@SetReminderActivity, AlarmReceiver::class.java)
        // The weekday (or 0) doubles as the request code, so each weekday keeps a separate alarm,
        // and re-scheduling the same day replaces it.
        val alarmPendingIntent = PendingIntent.getBroadcast(this@SetReminderActivity, day, alarmIntent, PendingIntentFlags.getPendingIntentFlags()) ?: return
        val alarmManager = getSystemService(ALARM_SERVICE) as? AlarmManager
        alarmManager?.let {
            it.cancel(alarmPendingIntent)
            it.setInexactRepeating(
                AlarmManager.RTC_WAKEUP, alarmDate.timeInMillis, period, alarmPendingIntent
            )
        }
    }




    private fun scheduleAlarms(time: String) {
        // With a null frequency nothing is scheduled and the screen stays open; a frequency
        // matching neither label cancels the old alarms without setting new ones.
        frequency?.let { frequencyType ->
            cancelAlarms()
            when {
                frequencyType.equals(resources.getString(R.string.everyday), ignoreCase = true) ->
                    scheduleAlarm(0, AlarmManager.INTERVAL_DAY, time) // Daily repeating alarm for every day

                frequencyType.equals(resources.getString(R.string.weekdays), ignoreCase = true) ->
                    (Calendar.MONDAY..Calendar.FRIDAY).forEach { day -> scheduleAlarm(day, AlarmManager.INTERVAL_DAY * 7, time) } // Weekly alarms for weekdays (Monday to Friday)
            }
            // Runs once, after every alarm is set. Both the grant path and the no-prompt path end
            // by finishing the screen.
            requestNotificationPermission()
        }
    }

    private fun saveReminderRequest(reminder: com.elrerel.model.reminder.Reminder) {
        ApiClient.getInstance().updateReminder(this, reminder, object : ApiClient.ResponseCallback {
            override fun onSuccess(response: Any) {
                Toast.makeText(this@SetReminderActivity, resources.getString(R.string.reminder_set_success), Toast.LENGTH_LONG).show()
                // reminder.time is the padded "HH:mm:ss" string built in saveReminder, which
                // getAlarmDate splits on ":".
                scheduleAlarms(reminder.time)
            }

            override fun onError(message: Any?) {
                ErrorPresenter(this@SetReminderActivity, message).showError()
            }
        })
    }


    /**
     * Callback from FrequencyListener: it stores the choice, shows it and closes the sheet.
     */
    override fun onFrequencySelected(frequency: String) {
        this.frequency = frequency
        binding?.tvFrequency?.text = frequency
        frequencySheet?.dismiss()
    }

    override fun onBackPressed() {
        // The base call already starts finishing the activity; the call after it still records a
        // Later press (+1) when the screen was opened from a lesson.
        super.onBackPressed()
        finishAndRecordLater()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled, and grant or denial alike leads to
        // finishAndRecordLater(true).
        if (requestCode == 1) finishAndRecordLater(true)
    }


    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackReminderScreen()
    }
}
