package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.Vouchers

/*
 * The calls the voucher screen's layout contents make, in the form they make them.
 */

/** The layout's parent, as a constrain block links to it. */
internal val ConstraintLayoutScope.parent: ConstrainedLayoutReference
    get() = ConstrainedLayoutReference("parent")

/** ConstraintLayoutScope's Modifier.constrainAs, with the modifier passed first. */
internal fun ConstraintLayoutScope.constrainAs(
    modifier: Modifier,
    ref: ConstrainedLayoutReference,
    constrainBlock: ConstrainScope.() -> Unit
): Modifier = with(this) { modifier.constrainAs(ref, constrainBlock) }

/** Filters the loaded vouchers by title; an empty search shows them all. */
internal fun getVouchers(viewModel: BuyVouchersViewModel, search: String) = viewModel.searchVouchers(search)

/** The minus of a voucher's quantity stepper. */
internal fun minusClick(
    listItem: Vouchers,
    cartList: SnapshotStateList<PurchasedVoucher>,
    quantity: MutableIntState,
    totalPrice: MutableDoubleState,
    totalItems: MutableIntState
) = DecrementCartItem(listItem, cartList, quantity, totalPrice, totalItems).invoke()

/** Closes the order breakdown sheet. */
internal fun BottomSheetDismiss(showBottomSheet: MutableState<Boolean>) {
    showBottomSheet.value = false
}

/**
 * Closes the cart limit alert. The cart and its totals stay as they are: the plus stops at the
 * limit, so they hold only what fits.
 */
internal fun DialogDismiss(
    showDialog: MutableState<Boolean>,
    cartList: SnapshotStateList<PurchasedVoucher>,
    totalPrice: MutableDoubleState,
    totalItems: MutableIntState
) {
    showDialog.value = false
}
