/*
 * Fills a lazy row with one FilterView per filter option, each drawn at the shared measured size.
 * Selection is stored as an index into filterOptions. Tapping an unselected option stores its
 * index and then checks connectivity: with a network it asks the view model for vouchers using the
 * current clicked item index and the option's Int, and without one it sets the no-internet dialog
 * flag.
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
    private val filterOptions: List<Pair<Int, String>>,
    private val size: MutableState<IntSize>,
    private val selectedFilter: MutableIntState,
    private val context: Context,
    private val viewModel: MyVouchersAvailableViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val clickedItemIdx: MutableIntState
): Function1<LazyListScope, kotlin.Unit> {
    override fun invoke(LazyRow: LazyListScope) {
        // Each pair's String is passed as the icon, while its Int is only used as the value sent
        // with the voucher request.
        LazyRow.items(filterOptions) { it: Pair<Int, String> ->
            FilterView(
                icon = it.second,
                modifier = Modifier,
                size = size.value,
                isSelected = selectedFilter.intValue == filterOptions.indexOf(
                    Pair(
                        it.first,
                        it.second
                    )
                ),
                onClick = {
                    if (selectedFilter.intValue != filterOptions.indexOf(
                            Pair(
                                it.first,
                                it.second
                            )
                        )
                    ) {
                        // indexOf returns the first equal pair, so two identical options would
                        // share one index and be highlighted together.
                        selectedFilter.intValue = filterOptions.indexOf(
                            Pair(
                                it.first,
                                it.second
                            )
                        )
                        // The selection is stored before the connectivity check, so an offline tap
                        // still moves the highlight while the dialog flag is set.
                        if (Constants.isNetworkAvailable(context)) {
                            viewModel.getMyVouchersAPI(
                                clickedItemIdx.intValue,
                                it.first
                            )
                        } else {
                            noInternetDialog.value = true
                        }
                    } else {
                        selectedFilter.intValue = selectedFilter.intValue
                    }
                }
            )
        }
    }
}
