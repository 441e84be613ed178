/*
 * Fills a lazy list with one item per booking in the current response. Each item click runs the
 * callback for the selected tab, then stores that booking's id in the view model.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetBookingListResponse
import com.zalvovel.couponapp.model.response.TableBookingList
import com.zalvovel.couponapp.network.Resource

internal class BookingListContent(
	private val tableBookingListResponseState: State<Resource<GetBookingListResponse?>?>,
	private val clickedTab: MutableIntState,
	private val onAwaitingListItemClick: () -> Unit,
	private val onConfirmedListItemClick: () -> Unit,
	private val onCancelledListItemClick: () -> Unit,
	private val onCompletedListItemClick: () -> Unit,
	private val viewModel: MyBookingsViewModel
) : Function1<LazyListScope, Unit> {
	override fun invoke(scope: LazyListScope) {
		run {
			// A null anywhere in this response chain adds no items, so the list stays empty while
			// loading or after a failure.
			tableBookingListResponseState.value?.data?.data?.table_booking_list?.let { tableBookingList ->
			  scope.items(
			    count = tableBookingList.size,
			    key = null,
			    contentType = ({ null })
			  ) { index ->
			    val list: TableBookingList = tableBookingList[index]
			    BookingListItem(
			      list,
			      clickedTab.intValue,
			      {
			        // The tab is read when the item is clicked, not when it was composed. Any
			        // index other than 0, 1 or 2 goes to the completed callback.
			        when (clickedTab.intValue) {
			          0 -> onAwaitingListItemClick.invoke()
			          1 -> onConfirmedListItemClick.invoke()
			          2 -> onCancelledListItemClick.invoke()
			          else -> onCompletedListItemClick.invoke()
			        }
			        // This runs after the tab callback, so the id is set only once that callback
			        // has returned.
			        viewModel.updateBookingId(list.id.toString())
			      }
			    )
			  }
			}
		}
	}
}
