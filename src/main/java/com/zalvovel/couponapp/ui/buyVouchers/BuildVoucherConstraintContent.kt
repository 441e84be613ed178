package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import kotlinx.coroutines.CoroutineScope

/**
 * Content of one voucher row's ConstraintLayout: the voucher card in the voucher's colour, with the
 * price and the quantity stepper (or the voucher's status) below it.
 */
internal fun buildVoucherConstraintContent(
    vouchers: Vouchers?,
    month: String?,
    day: Int,
    year: Int,
    vouchersAPIResponse: State<Resource<GetVoucherResponse?>?>,
    pricePerItem: String,
    oldPricePerItem: String,
    interactionSource: MutableInteractionSource,
    quantity: MutableIntState,
    totalPrice: MutableDoubleState,
    totalItems: MutableIntState,
    cartList: SnapshotStateList<PurchasedVoucher>,
    showDialog: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    openLogin: () -> Unit,
    filteredVouchersListData: State<List<Vouchers?>?>,
    listState: LazyListState
): @Composable ConstraintLayoutScope.() -> Unit = {
    val (card, controls) = createRefs()
    if (vouchers != null) {
        val cardColor = try {
            Color(android.graphics.Color.parseColor(vouchers.voucher_color ?: ""))
        } catch (e: IllegalArgumentException) {
            buttonColorGreen
        }
        Column(
            modifier = Modifier
                .constrainAs(card) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(start = Dimens.mediumPadding, top = Dimens.mediumPadding, end = Dimens.mediumPadding)
                .height(140.dp)
                .background(cardColor, RoundedCornerShape(Dimens.mediumPadding))
        ) {
            VoucherCardContent(vouchers, month ?: "", day, year)
        }
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(controls) {
                    top.linkTo(card.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.smallPadding)
                .fillMaxWidth()
        ) {
            BuyVouchersConstraintContent(
                this, {}, vouchers, vouchersAPIResponse, pricePerItem, oldPricePerItem, interactionSource,
                quantity, totalPrice, totalItems, cartList, showDialog, coroutineScope, openLogin,
                filteredVouchersListData, listState
            ).invoke()
        }
    }
}
