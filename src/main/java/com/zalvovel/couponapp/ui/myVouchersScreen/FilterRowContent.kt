/*
 * Builds the lazy-list content for the voucher filters, with one FilterView per pair showing its
 * String. An option shows as selected when its list position equals selectedFilter. Tapping an
 * unselected option first checks connectivity. Online, it updates selectedFilter and asks the view
 * model for vouchers. Offline, it only sets noInternetDialog. Every state holder comes from the
 * caller, so writes made here are read there.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.zalvovel.couponapp.ui.componets.FilterView
import com.zalvovel.couponapp.util.Constants

internal class FilterRowContent(
    private val filterOptions: MutableList<Pair<Int, String>>,
    private val size: MutableState<IntSize>,
    private val selectedFilter: MutableIntState,
    private val context: Context,
    private val viewModel: MyVouchersAvailableViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val clickedItemIdx: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Selection is tracked by position: indexOf returns the first equal pair, so two identical
        // pairs would share one index.
        scope.items(filterOptions) { title ->
            FilterView(
                text = title.second,
                modifier = Modifier,
                size = size.value,
                isItemSelected = selectedFilter.intValue == filterOptions.indexOf(title),
                onSelect = {
                    if (selectedFilter.intValue != filterOptions.indexOf(title)) {
                        if (Constants.isNetworkAvailable(context)) {
                            // The selection moves only when the request goes out, so after an
                            // offline tap the same option can be tapped again once back online.
                            selectedFilter.intValue = filterOptions.indexOf(title)
                            // The request pairs the caller's clickedItemIdx with the tapped
                            // option's Int.
                            viewModel.getMyVouchersAPI(clickedItemIdx.intValue, title.first)
                        } else {
                            noInternetDialog.value = true
                        }
                    } else {
                        // Tapping the option that is already selected sends no request and keeps
                        // the selection as it was.
                        selectedFilter.intValue = selectedFilter.intValue
                    }
                }
            )
        }
    }
}
