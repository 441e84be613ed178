/*
 * Draws one voucher row of the buy list inside a ConstraintLayout scope supplied by the caller.
 * The row has a top card in voucher_color with the voucher's details and a tinted bottom card
 * holding BuyVouchersConstraintContent, which shares the cart, quantity, total and dialog states
 * passed in here. When the voucher is not available or its purchase limit is used up, a
 * translucent white box is laid over both cards. invoke saves the scope's helpersHashCode, resets
 * the scope, creates its references, and at the end calls onHelpersChanged if that hash has
 * changed; the file-level suppression lets it reach these internal members of the scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zalvovel.couponapp.ui.buyVouchers

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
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
import com.zalvovel.couponapp.ui.theme.white
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the inputs of one row; invoke must run inside the content of the ConstraintLayout that
 * owns scope, since every reference it makes comes from that scope.
 */
internal class BuildVoucherConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val listItem: Vouchers?,
    private val month: String?,
    private val day: Int,
    private val year: Int,
    private val vouchersAPIResponse: State<Resource<GetVoucherResponse?>?>,
    private val pricePerItem: String,
    private val oldPricePerItem: String,
    private val interactionSource: MutableInteractionSource,
    private val quantity: MutableIntState,
    private val totalPrice: MutableDoubleState,
    private val totalItems: MutableIntState,
    private val cartList: SnapshotStateList<PurchasedVoucher>,
    private val showDialog: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val openLogin: () -> Unit,
    private val filteredVouchersListData: State<List<Vouchers?>?>,
    private val listState: LazyListState
) {
    @Composable
    fun invoke() {
        // Saved before reset so the end of invoke can tell whether this pass changed the scope's
        // helpers.
        val function = scope.helpersHashCode
        // Restarts the scope's reference numbering, so createRefs hands back the same references
        // on every recomposition.
        scope.reset()
        // The first reference is for the column of cards, and the second is for the overlay that
        // copies the column's bounds.
        val (createRefFor, createRefFor2) = scope.createRefs()
        val modifier = with(scope) {
            // The reference's box includes the 24dp bottom padding, which sets the gap under each
            // row.
            Modifier.constrainAs(createRefFor, ConstrainToParent)
        }
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 24.dp
            )
        androidx.compose.foundation.layout.Column(
            modifier = modifier
        ) {
            // Top half is rounded only at the top and filled with voucher_color as
            // Color.parseColor reads it. A null item or color throws, and a string parseColor
            // cannot read makes it throw IllegalArgumentException.
            androidx.compose.material3.Card(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = Dimens.mediumPadding,
                        top = 0.dp,
                        end = Dimens.mediumPadding,
                        bottom = 0.dp
                    ),
                shape = RoundedCornerShape(
                    topStart = Dimens.mediumPadding,
                    topEnd = Dimens.mediumPadding,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                ),
                colors = CardDefaults.cardColors(
                    containerColor = Color(
                        android.graphics.Color.parseColor(
                            listItem?.voucher_color!!
                        )
                    )
                )
            ) {
                // A null month is shown as an empty string.
                VoucherCardContent(listItem!!, month ?: "", day, year)
            }
            // Bottom half is rounded only at the bottom, with the same color at 10% fill and a 30%
            // border, so the two cards form one voucher shape.
            androidx.compose.material3.Card(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = Dimens.mediumPadding,
                        top = 0.dp,
                        end = Dimens.mediumPadding,
                        bottom = 0.dp
                    ),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = Dimens.mediumPadding,
                    bottomEnd = Dimens.mediumPadding
                ),
                border = BorderStroke(
                    width = 1.dp,
                    color = Color(
                        android.graphics.Color.parseColor(
                            listItem!!.voucher_color
                        )
                    ).copy(alpha = 0.3f)
                ),
                colors = CardDefaults.cardColors(
                    containerColor = Color(
                        android.graphics.Color.parseColor(
                            listItem!!.voucher_color
                        )
                    ).copy(alpha = 0.1f)
                )
            ) {
                // The nested ConstraintLayout gives BuyVouchersConstraintContent a scope of its
                // own, apart from the outer one used by the overlay.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.smallPadding)
                        .fillMaxWidth()
                ) {
                    // The empty callback means helper changes in the nested layout report nothing
                    // to this row. The cart, quantity and total states passed on are the same
                    // objects this row received.
                    BuyVouchersConstraintContent(
                        this, {}, listItem!!, vouchersAPIResponse, pricePerItem, oldPricePerItem, interactionSource,
                        quantity, totalPrice, totalItems, cartList, showDialog, coroutineScope, openLogin,
                        filteredVouchersListData, listState
                    ).invoke()
                }
            }
        }

        // Cover vouchers that are not available or whose purchase limit is reached
        if (
            listItem!!.voucher_status != "available" ||
            vouchersAPIResponse.value?.data?.data?.max_allowed_qty != null && vouchersAPIResponse.value?.data?.data?.max_allowed_qty!! > 0 &&
            vouchersAPIResponse.value?.data?.data?.total_purchased_qty!! >= vouchersAPIResponse.value?.data?.data?.max_allowed_qty!!
        ) {
            // Because && binds tighter than ||, an available voucher with max_allowed_qty 5 and
            // total_purchased_qty 5 is covered, while an available one with max_allowed_qty 0 is
            // not.
            Log.e("Blur View ", "Inside Blur View")

            // Translucent overlay over this item's cards
            Box(
                modifier = with(scope) {
                    // Constrained to the column's reference rather than the parent, so the overlay
                    // follows this one row.
                    Modifier.constrainAs(createRefFor2) {
                        linkTo(
                            start = createRefFor.start,
                            end = createRefFor.end,
                            top = createRefFor.top,
                            bottom = createRefFor.bottom
                        )
                        // fillToConstraints sets the height to the span between the linked top and
                        // bottom, which is the column's full height. matchParent gives the full
                        // width, which the padding below insets by mediumPadding so the sides line
                        // up with the cards.
                        height = Dimension.fillToConstraints
                        width = Dimension.matchParent
                    }
                }
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(
                        start = Dimens.mediumPadding,
                        top = 0.dp,
                        end = Dimens.mediumPadding,
                        bottom = 0.dp
                    )
                    .border(
                        BorderStroke(
                            width = 1.dp,
                            color = white.copy(alpha = 0.7f)
                        )
                    )
                    .background(color = white.copy(alpha = 0.7f))
            )
        }
        // A different hash means this pass created or changed helpers, so the callback passed in
        // is told about it.
        if (scope.helpersHashCode != function) {
            onHelpersChanged()
        }
    }
}
