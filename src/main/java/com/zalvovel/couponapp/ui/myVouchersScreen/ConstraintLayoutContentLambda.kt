/*
 * Renders the content of a constraint layout for a used voucher. It shows one column pinned to the
 * top start, with the voucher price when present above a faded "used on" label that carries the
 * date from a shared reference. Each pass of invoke declares the layout's references again and
 * passes any change in the scope's helper hash to the supplied callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.util.Constants

import java.util.Locale

import kotlin.jvm.internal.Ref

// Pins the used-coupon column to the top start of the layout.
private val usedCouponConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

/**
 * The date is read through date.element while the content is composed, so the label shows the
 * value held at that moment.
 */
class ConstraintLayoutContentLambda(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val listItem: GetMyVouchersList?,
    private val date: Ref.ObjectRef<String>,
) {
    @Composable
    operator fun invoke(composer: Composer, applied: Int) {
        // The body runs unless the masked bits of applied equal 2 while the composer is skipping;
        // in that case the earlier output is kept.
        if (applied and 0xb != 2 || !composer.skipping) {
            // Captured before reset so it can be compared with the hash after the constraints are
            // declared again.
            val helpersHashCode = scope.helpersHashCode
            // Clears the previous pass's references so createRef below starts from a fresh set.
            scope.reset()
            with(scope) {
                // The price appears only when both listItem and voucher_price are non-null. The
                // label is uppercased with Locale.ROOT so its casing does not follow the device
                // locale; a looked-up "Used on" with date X reads "USED ON: X".
                Column(modifier = Modifier.constrainAs(createRef(), usedCouponConstraints),
                    content = {
                        listItem?.voucher_price?.let { voucherPrice ->
                            DisplayLGBold(
                                voucherPrice,
                                titleColor,
                                modifier = Modifier.padding(
                                    bottom = 4.dp
                                ),
                                TextAlign.Start,
                                0.sp,
                                FontWeight.Bold
                            )
                        }

                        TextSMSemiBold(
                            text = Constants.getStringFromMap(
                                "used_on",
                                stringResource(id = R.string.used_on)
                            ).uppercase(Locale.ROOT) + ": ${date.element}",
                            modifier = Modifier.padding(
                                end = Dimens.mediumPadding,
                                bottom = Dimens.mediumPadding
                            ),
                            color = titleColor.copy(alpha = 0.5f)
                        )
                    }
                )
            }
            // A different hash means the helpers changed in this pass, so the callback lets the
            // owner react to the new layout.
            if (helpersHashCode != scope.helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
