package com.zalvovel.couponapp.ui.table

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import java.lang.reflect.Proxy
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
