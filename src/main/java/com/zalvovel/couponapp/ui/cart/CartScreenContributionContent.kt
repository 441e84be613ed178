/*
 * Draws one cart row offering a restaurant contribution, with a title and message on the left and
 * the amount and a checkbox icon on the right. The amount comes straight from contriAmt. The
 * checkbox reads the cart details in currentCartList, so the row recomposes when that State
 * changes. Both texts are looked up through Constants.getStringFromMap with a key and the matching
 * bundled string resource. The row only displays: it has no click handling and writes no state.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants

/**
 * The ColumnScope receiver means this must be called inside a Column, where the row stacks below
 * its siblings.
 */
@Composable
internal fun ColumnScope.CartScreenContributionContent(
    contriAmt: Double,
    currentCartList: State<Resource<GetCartDetailsResponse?>?>,
) {
    Row(
        modifier = Modifier
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The weights 4f and 2f split the row width 2:1, so the texts get two thirds and the
        // amount with checkbox one third.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(4f)
        ) {
            // Limited to one line, so a long title cannot push the message down.
            TextMDSemiBold(
                Constants.getStringFromMap(
                    "contribute_to_rest",
                    stringResource(id = R.string.contribute_to_rest)
                ),
                Modifier
                    .padding(bottom = 5.dp),
                black,
                textAlign = TextAlign.Start,
                maxLines = 1,
            )
            TextSMMedium(
                Constants.getStringFromMap(
                    "contribute_to_restaurant_message",
                    stringResource(id = R.string.contribute_to_restaurant_message)
                ),
                color = subTitleColor,
                textAlign = TextAlign.Start
            )
        }
        Row(
            modifier = Modifier
                .weight(2f)
                .padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The amount is pinned to the top and end of this layout, with the text's explicit
            // fontFamily taking precedence over the style's.
            ConstraintLayout {
                val grandTotalId = createRef()
                // Double.toString is used as is, so 25.0 shows as "₹25.0"; the black shadow with
                // blur 4 keeps the white text readable on light backgrounds.
                Text(
                    text = "₹" + contriAmt.toString(),
                    modifier = Modifier.constrainAs(grandTotalId) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                    textAlign = TextAlign.Start,
                    fontSize = 16.sp,
                    color = Color.White,
                    fontFamily = Constants.book,
                    style = TextStyle(
                        color = Color.White,
                        fontFamily = Constants.semiBold,
                        fontSize = 16.sp,
                        shadow = Shadow(
                            color = black,
                            blurRadius = 4f
                        )
                    )
                )
            }
            // Shows the filled icon only when is_restaurant_contribution is exactly "1"; a null at
            // any step of the chain, or any other value, shows the empty one.
            Image(
                painterResource(
                    id = if (currentCartList.value?.data?.data?.is_restaurant_contribution == "1") R.drawable.ic_green_checkbox else R.drawable.ic_green_empty_checkbox
                ),
                contentDescription = null
            )
        }
    }
}
