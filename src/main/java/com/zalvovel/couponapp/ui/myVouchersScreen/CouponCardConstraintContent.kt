/*
 * Draws one coupon card's text column inside a constraint layout scope. The column is placed with
 * the shared start, top and bottom constraint block. It shows a price or complimentary label, then
 * a dated caption. Each composition snapshots the scope's helper hash, resets the scope and
 * creates a fresh reference. It calls the supplied callback only when that hash differs
 * afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold2
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.util.Constants
import kotlin.jvm.internal.Ref

/**
 * The date arrives inside a mutable holder and is read only at composition time, so the caption
 * shows whatever value the holder has then.
 */
internal class CouponCardConstraintContent(private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val listItem: GetMyVouchersList?, private val datePrefix: String, private val date: Ref.ObjectRef<String>) {
    @Composable
    fun Content() {
        // Taken before the reset so the comparison below reflects only the helpers created during
        // this composition.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope lets createRef start from a clean state on every recomposition
        // instead of piling up references.
        scope.reset()
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(
                    createRef(),
                    CouponCardConstrainBlock
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val voucherPrice = listItem?.voucher_price
            // A null price drops the amount line, leaving only the date caption.
            if(voucherPrice != null){
                // An empty price marks a complimentary voucher
                val amount = if(voucherPrice.isNotEmpty()){
                    "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}${voucherPrice}"
                } else{
                    Constants.getStringFromMap("complimentary", stringResource(id = R.string.complimentary))
                }
                DisplayLGBold(
                    text = amount,
                    color = titleColor,
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 4.dp),
                    align = TextAlign.Start,
                    0.sp,
                    FontWeight.Bold
                )
            }
            TextSMSemiBold2(
                text = datePrefix.uppercase() + ": ${date.element}",
                modifier = Modifier.padding(start = 0.dp, end = Dimens.mediumPadding, top = 0.dp, bottom = Dimens.mediumPadding),
                color = titleColor.copy(.5f),
            )
        }
        // Notify the layout when the helper set changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
