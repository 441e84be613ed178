/*
 * Handles a tab label being selected. When the tab changes, it stores the new index and drops the
 * old booking list. It then requests the list for the matching status, or shows the no-internet
 * dialog.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.util.Constants

internal class TabSelectionHandler(
	private val bookingOptionsList: List<String>,
	private val viewModel: MyBookingsViewModel,
	private val context: Context,
	private val noInternetDialog: MutableState<Boolean>,
	private val clickedTab: MutableIntState
) : Function1<String, Unit> {
	override fun invoke(it: String) {
		run {
			// Selecting the current tab again does nothing. A label missing from the list gives
			// index -1, which maps to the completed status.
			if (clickedTab.intValue != bookingOptionsList.indexOf(it)) {
			  clickedTab.intValue = bookingOptionsList.indexOf(element = it)
			  viewModel.clearGetTableBookingListResultData()
			  if (Constants.isNetworkAvailable(context)) {
			    // Tab index maps to the booking status requested from the API
			    viewModel.getTableBookingListAPI(if (clickedTab.intValue == 0) "awaiting" else if (clickedTab.intValue == 1) "confirmed" else if (clickedTab.intValue == 2) "cancelled" else "completed")
			  } else {
			    noInternetDialog.value = true
			  }
			}
		}
	}
}
