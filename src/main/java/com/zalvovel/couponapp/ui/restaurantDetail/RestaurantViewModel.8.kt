package com.zalvovel.couponapp.ui.restaurantDetail

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvovel.couponapp.model.response.ScheduleTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

class RestaurantViewModel : ViewModel() {

    private val _dayList: MutableLiveData<MutableList<String>?> =//observable date option list
        MutableLiveData(mutableListOf())
    private val _timeList: MutableLiveData<MutableList<String>?> = MutableLiveData(null)
    private val filteredMap: HashMap<String, MutableList<String>> = HashMap()

    private var selectedDayIndex: State<Int> = mutableStateOf(0)


    //calculate calendar schedule object date wise and time wise
    @Composable
    fun calculateScheduleTime(
        scheduledDataList: List<ScheduleTime?>?,
        restaurantTimeInterval: String
    ) {

        val simpleTimeFormat = SimpleDateFormat("hh:mm")//original timing
        val formatFor12Hours = SimpleDateFormat("hh:mm a")//converted timing to 12 hours
        val calendarTimeFormat = SimpleDateFormat("dd MMM")//day and month label
        val dayFormatter = SimpleDateFormat("dd-MM-yyyy")//recevied date formatter

        // Any failure below (non-numeric interval, unparsable time or date, null date) skips the
        // rest of the pass; the catch posts nothing.
        try {

            val interval =
                if (restaurantTimeInterval.isEmpty()) 30 else restaurantTimeInterval.toInt()//30 minutes when no slot interval is set

            val dayList = mutableListOf<String>()//dates list

            scheduledDataList?.forEach { scheduleTime ->

                val timeList = mutableListOf<String>()

                val calendar = GregorianCalendar.getInstance()

                val todayDate = dayFormatter.format(calendar.time) //"dd-MM-yyyy"

                calendar.add(Calendar.DAY_OF_YEAR, 1)

                val tomorrowFormatted = dayFormatter.format(calendar.time)

                if (scheduleTime?.let { stAT ->//Schedule available time
                        stAT.open_time != null
                                && stAT.open_time!!.isNotEmpty() &&
                                stAT.close_time != null
                                && stAT.close_time!!.isNotEmpty()
                    } == true) {

                    //original open_timing and close_timing
                    val endTime = scheduleTime.close_time
                    val starTime = scheduleTime.open_time

                    val calendarTime = GregorianCalendar.getInstance()
                    val opennedTime = simpleTimeFormat.parse(starTime)
                    val closedTime = simpleTimeFormat.parse(endTime)

                    calendarTime.time = opennedTime

                    val formattedTime = formatFor12Hours.format(calendarTime.time)
                    timeList.add(formattedTime)//add first opened timing

                    // Each step adds the interval before checking, so slots stay strictly before
                    // close: open 10:00, close 11:00, interval 30 gives 10:00 AM and 10:30 AM.
                    // Interval must be above zero or this loop never ends.
                    while (calendarTime.time.before(closedTime)) {
                        //add in time list

                        calendarTime.add(Calendar.MINUTE, interval)

                        if (calendarTime.time.before(closedTime)) {
                            val formattedTimes = formatFor12Hours.format(calendarTime.time)
                            timeList.add(formattedTimes)
                        }
                    }
                }
                Log.e("times array", "$timeList")
                // Entries with no date keep no times, and a repeated date replaces the earlier
                // list. The map is never cleared between calls.
                scheduleTime?.date?.let { date -> filteredMap[date] = timeList }//add in hashmap

                //label for today and tomorrow
                val formattedText =
                    SimpleDateFormat("EE")

                var dayOfWeek = formattedText.format(dayFormatter.parse(scheduleTime?.date))

                // Matches only when the date string uses the same dd-MM-yyyy form.
                if (todayDate == scheduleTime?.date) {
                    dayOfWeek = "Today"
                } else if (tomorrowFormatted == scheduleTime?.date) {
                    dayOfWeek = "Tomorrow"
                }

                calendar.time = dayFormatter.parse(scheduleTime?.date)
                // The label is the weekday or Today/Tomorrow, a newline, then day and month, e.g.
                // "Mon\n05 Mar".
                dayList.add("$dayOfWeek\n" + calendarTimeFormat.format(dayFormatter.parse(scheduleTime?.date)))
            }

            // Day labels are posted before the selected day's times are looked up, so an empty
            // schedule list still posts an empty day list.
            _dayList.postValue(dayList)
            //according to index getArray and post index wise array to UI
            _timeList.postValue(filteredMap.get(scheduledDataList?.get(selectedDayIndex.value)?.date))

        } catch (e: Exception) {
        }
    }

    /**
     * The key must be a date exactly as in ScheduleTime.date; an unknown key posts null.
     */
    fun getTimeArray(key: String) {
        _timeList.postValue(filteredMap.get(key))
    }

}
