package com.zalvovel.couponapp.ui.food

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.response.ScheduleTime
import com.zalvovel.couponapp.model.response.Timing
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FoodRulesTest : AppTest() {
    private fun viewModel() = SessionManager.init(ApplicationProvider.getApplicationContext()).let { RestaurantViewModel(
        ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient()))),
        SavedStateHandle(), ApplicationProvider.getApplicationContext<android.content.Context>().resources
    ) }

    private fun day(offset: Int): String {
        val c = Calendar.getInstance(); c.add(Calendar.DAY_OF_YEAR, offset)
        return SimpleDateFormat("dd-MM-yyyy").format(c.time)
    }

    @Test
    fun pickUpSlotsFollowTheOutletsHours() {
        val vm = viewModel()
        val today = day(0); val tomorrow = day(1)
        vm.calculateScheduleTimeNew(listOf(
            ScheduleTime(today, null, null, null, listOf(Timing("10:00", "11:00"))),
            ScheduleTime(tomorrow, null, null, null, listOf(Timing("22:00", "00:00")))
        ), "30")
        shadowOf(Looper.getMainLooper()).idle()
        val label = { d: String -> SimpleDateFormat("dd MMM").format(SimpleDateFormat("dd-MM-yyyy").parse(d)!!) }
        assertEquals(listOf("Today\n" + label(today), "Tomorrow\n" + label(tomorrow)), vm.dayList.value)
        // slots stop before closing time; a midnight close runs to the end of the day
        assertEquals(listOf("10:00 AM", "10:30 AM"), vm.timeList.value)
        vm.getTimeArray(tomorrow)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("10:00 PM", "10:30 PM", "11:00 PM", "11:30 PM"), vm.timeList.value)
    }
}
