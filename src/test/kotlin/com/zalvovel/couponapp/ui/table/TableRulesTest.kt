package com.zalvovel.couponapp.ui.table

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.zalvovel.couponapp.model.request.GetBookingListRequest
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.ui.myBookingsScreen.TabSelectionHandler
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TableRulesTest {
    private fun bookViewModel(): TableBookScreenViewModel {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as ApiService
        return TableBookScreenViewModel(ZalvovelRepository(api), SavedStateHandle(),
            ApplicationProvider.getApplicationContext<android.app.Application>().resources)
    }

    @Test
    fun eachBookingsTabAsksForItsStatus() {
        SessionManager.init(ApplicationProvider.getApplicationContext())
        SessionManager.authorizationToken = "t"
        val asked = LinkedBlockingQueue<String>()
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            args?.filterIsInstance<GetBookingListRequest>()?.forEach { asked.add(it.booking_status) }
            throw IllegalStateException(m.name)
        } as ApiService
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val vm = MyBookingsViewModel(ZalvovelRepository(api), SavedStateHandle(), context.resources)
        val tabs = listOf("Awaiting", "Confirmed", "Cancelled", "Completed")
        val clicked = mutableIntStateOf(0)
        val select = TabSelectionHandler(tabs, vm, context, mutableStateOf(false), clicked)
        select("Awaiting") // already selected: nothing asked
        for (tab in listOf("Confirmed", "Cancelled", "Completed", "Awaiting")) {
            select(tab)
            assertEquals(tabs.indexOf(tab), clicked.intValue)
            assertEquals(tab.lowercase(), asked.poll(10, TimeUnit.SECONDS))
        }
        assertTrue(asked.isEmpty())
    }

    @Test
    fun bookScreenRefusesToGoOnWithoutATimeAndANewDateClearsTheTime() {
        val vm = bookViewModel()
        var wentOn = 0
        vm.checkIsTimeUpdated { wentOn++ }
        assertEquals(0, wentOn)
        assertTrue(vm.uiState.value.timeError)
        assertEquals("Please select lunch or dinner", vm.uiState.value.userMsg)

        vm.updateTime("19:00", "30")
        vm.checkIsTimeUpdated { wentOn++ }
        assertEquals(1, wentOn)
        assertFalse(vm.uiState.value.timeError)
        assertEquals("", vm.uiState.value.userMsg)

        // Choosing another date drops the time chosen for the previous one.
        vm.updateDate("2026-12-18", "Friday")
        assertEquals("2026-12-18", vm.selectedDate.value)
        assertEquals("", vm.uiState.value.time)
        assertEquals("", vm.interval.value)
        vm.checkIsTimeUpdated { wentOn++ }
        assertEquals(1, wentOn)
    }

    @Test
    fun timeSlotsAreWrittenFromMinutes() {
        val vm = bookViewModel()
        assertEquals("09:30", vm.minutesToTimeString(570))
        assertEquals("18:00", vm.minutesToTimeString(18 * 60))
        assertEquals("00:05", vm.minutesToTimeString(5))
    }
}
