/*
 * Supplies the per-tab pieces of the vouchers layout as values and builder functions. The
 * constraint values alias named ConstrainScope lambdas and are created once. Each
 * pullRefreshConstraint call builds a fresh constraint tied to the filter row reference it is
 * given. The filter row and result list builders all return LazyListScope.() -> Unit, so their
 * results go straight to a lazy list as its content. Only resultListContent4 writes its lambda
 * inline; the others construct a value that already has that type.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource

/*
 * The constraints and list contents that MyVouchersAvailableConstraintContent places for each
 * tab: 0 available, 1 used, 2 expired, 3 refunded, any other cancelled.
 */

// The event filter row: full width at the top.
internal val filterRowLayoutConstraint: ConstrainScope.() -> Unit = ConstrainFullWidthAtTop
/**
 * The filterBoxConstraint values are top-level, so each one names a single lambda instance that is
 * shared by every layout using it.
 */
internal val filterBoxConstraint: ConstrainScope.() -> Unit = ConstrainToParentTop
internal val filterBoxConstraint2: ConstrainScope.() -> Unit = ConstrainToParentTopSecond
internal val filterBoxConstraint3: ConstrainScope.() -> Unit = ParentTopConstraints
internal val filterBoxConstraint4: ConstrainScope.() -> Unit = ParentEdgesConstraint

// The voucher list: full width below the filter row.
internal fun pullRefreshConstraint(filterRow: ConstrainedLayoutReference) = BelowFiltersConstraint(filterRow)
/**
 * Each pullRefreshConstraint call pins to the reference it is given, which must come from the same
 * ConstraintLayout the result is applied in. pullRefreshConstraint3 and pullRefreshConstraint5
 * both build ConstrainBelowFilters.
 */
internal fun pullRefreshConstraint2(filterRow: ConstrainedLayoutReference) = BelowFiltersConstraints(filterRow)
internal fun pullRefreshConstraint3(filterRow: ConstrainedLayoutReference) = ConstrainBelowFilters(filterRow)
internal fun pullRefreshConstraint4(filterRow: ConstrainedLayoutReference) = FilterConstraints(filterRow)
internal fun pullRefreshConstraint5(filterRow: ConstrainedLayoutReference) = ConstrainBelowFilters(filterRow)

// The pull indicator sits 70dp down, centred; the no-data view is centred in the layout.
internal val indicatorConstraint: ConstrainScope.() -> Unit = VouchersCardTopConstraints
internal val noDataConstraint: ConstrainScope.() -> Unit = VouchersCardFillConstraints

/**
 * filterRowClick2 and filterRowClick3 take filteredEventID, and the later two builders do not.
 * None of these builders take the coroutine scope, isFilterListClicked or the scroll state that
 * FilterRowClick needs.
 */
internal fun filterRowClick2(
    filterOptions: MutableList<Pair<Int, String>>,
    size: MutableState<IntSize>,
    selectedFilter: MutableIntState,
    context: Context,
    viewModel: MyVouchersAvailableViewModel,
    noInternetDialog: MutableState<Boolean>,
    filteredEventID: MutableIntState,
    clickedItemIdx: MutableIntState
): LazyListScope.() -> Unit = VouchersFilterRowContent(
    filterOptions, size, selectedFilter, context, viewModel, noInternetDialog, filteredEventID, clickedItemIdx
)

internal fun filterRowClick3(
    filterOptions: MutableList<Pair<Int, String>>,
    size: MutableState<IntSize>,
    selectedFilter: MutableIntState,
    context: Context,
    viewModel: MyVouchersAvailableViewModel,
    noInternetDialog: MutableState<Boolean>,
    filteredEventID: MutableIntState,
    clickedItemIdx: MutableIntState
): LazyListScope.() -> Unit = MyVouchersAvailableFilterRow(
    filterOptions, size, selectedFilter, context, viewModel, noInternetDialog, filteredEventID, clickedItemIdx
)

internal fun filterRowClick4(
    filterOptions: MutableList<Pair<Int, String>>,
    size: MutableState<IntSize>,
    selectedFilter: MutableIntState,
    context: Context,
    viewModel: MyVouchersAvailableViewModel,
    noInternetDialog: MutableState<Boolean>,
    clickedItemIdx: MutableIntState
): LazyListScope.() -> Unit = FilterRowContent(
    filterOptions, size, selectedFilter, context, viewModel, noInternetDialog, clickedItemIdx
)

/**
 * Takes the same parameters as filterRowClick4 and builds the same FilterRowContent from them.
 */
internal fun filterRowClick5(
    filterOptions: MutableList<Pair<Int, String>>,
    size: MutableState<IntSize>,
    selectedFilter: MutableIntState,
    context: Context,
    viewModel: MyVouchersAvailableViewModel,
    noInternetDialog: MutableState<Boolean>,
    clickedItemIdx: MutableIntState
): LazyListScope.() -> Unit = FilterRowContent(
    filterOptions, size, selectedFilter, context, viewModel, noInternetDialog, clickedItemIdx
)

/** Available vouchers: each card with its QR code, which can be shared as an image. */
internal fun resultListContent(
    myVouchersAPIResponse: State<Resource<GetMyVouchersResponse>?>
): LazyListScope.() -> Unit = AvailableVouchersListContent(myVouchersAPIResponse)

/** Used vouchers. */
internal fun resultListContent2(
    myVouchersAPIResponse: State<Resource<GetMyVouchersResponse>?>
): LazyListScope.() -> Unit = VouchersLazyListContent(myVouchersAPIResponse)

/** Expired vouchers. */
internal fun resultListContent3(
    myVouchersAPIResponse: State<Resource<GetMyVouchersResponse>?>
): LazyListScope.() -> Unit = VouchersListContent(myVouchersAPIResponse)

/** Refunded vouchers. */
internal fun resultListContent4(
    myVouchersAPIResponse: State<Resource<GetMyVouchersResponse>?>
): LazyListScope.() -> Unit = {
    myVouchersAPIResponse.value?.data?.data?.vouchers_list?.let { vouchers ->
        val refunded = RefundedVoucherItem(vouchers.toMutableList())
        // The response is read when the lambda runs, and a null anywhere in the chain adds
        // nothing. One RefundedVoucherItem is built per run from a mutable copy of the list. Each
        // item calls it with its LazyItemScope and index, so three vouchers give indices 0, 1 and
        // 2.
        items(count = vouchers.size) { index -> refunded(this, index) }
    }
}

/** Cancelled vouchers. */
internal fun resultListContent5(
    myVouchersAPIResponse: State<Resource<GetMyVouchersResponse>?>
): LazyListScope.() -> Unit = VouchersLazyColumnContent(myVouchersAPIResponse)
