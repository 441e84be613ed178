/*
 * Draws the cart contribution amount inside a ConstraintLayout scope as a rounded, bordered label
 * that fills its parent. The label text is the session currency symbol followed by the amount. The
 * scope's helpers hash is saved first and the scope is reset, then the label is laid out. The
 * callback runs only if that hash has changed. Visibility checks are suppressed so that internal
 * members of the scope can be reached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.white

@Composable
private fun ConstraintLayoutScope.ContributionAmountContent(
    onHelpersChanged: () -> Unit,
    contriAmt: Double,
) {
    // This value is read before reset so the check at the end can tell whether this pass produced
    // different helpers.
    val hashCodeBefore = helpersHashCode
    // Clears the scope's earlier state before this pass creates its reference and constraints.
    reset()

// TEXT OF THE CART VIEW
    TextSMSemiBold(
        text = buildString {
            append(SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: "")
            // The Double is printed as-is, so 10 with symbol "$" shows "$10.0"; a null symbol
            // is left out.
            append(contriAmt)
        },
        modifier = Modifier
            .constrainAs(createRef(), constrainToParentBounds)
            .background(white, shape = RoundedCornerShape(5.dp))
            .border(
                width = 1.dp,
                color = dividerColor,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(
                horizontal = Dimens.forteen, vertical = Dimens.smallMediumPadding
            ),

        color = darkGray,
    )
    // Layout passes that leave the helpers unchanged do not notify the caller.
    if (hashCodeBefore != helpersHashCode) {
        onHelpersChanged()
    }
}
