/*
 * Renders one purchased order line as a single row: a rounded 76dp thumbnail, the item name with
 * its add-ons, a bordered quantity badge, and the total price prefixed by the session's currency
 * symbol. The caller supplies the row modifier and one OrderDetail. The name, add-ons and price
 * each render only when their field is present.
 */
package com.zalvovel.couponapp.ui.orderReceipt.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import coil.compose.AsyncImage

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.OrderDetail
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textGrayColor

@Composable
fun OrderReceiptItemsBought(modifier: Modifier, item: OrderDetail) {
    // The text column, badge and price carry weights, so they share all width left after the fixed
    // 76dp box, leaving no free space for SpaceEvenly to distribute. With weights 2.5:1:1, the
    // text column gets about 56% of that width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The white background and rounded clip sit behind the image, so a transparent image or
        // the logo still shows as a rounded white tile.
        Box(
            modifier = Modifier
                .size(76.dp)
                .clip(RoundedCornerShape(Dimens.mediumPadding))
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // Falls back to the app logo when the item has no image
            val imagePath = item.image.takeIf { !it.isNullOrEmpty() } ?: R.drawable.zalvovel_logo

            // Coil accepts either the image path string or the drawable resource id as the model.
            // Crop fills the whole square and trims any overflow.
            AsyncImage(
                model = imagePath,
                contentDescription = null,
                modifier = Modifier
                    .size(76.dp)
                    .clip(RoundedCornerShape(Dimens.mediumPadding)),
                contentScale = ContentScale.Crop
            )
        }

        Column(modifier = Modifier
            .weight(2.5f)
            .padding(start = 5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start) {
                // A null name is skipped entirely rather than shown as blank text.
                item.menu_name?.let {
                    TextSMSemiBold(
                        text = it,
                        modifier = Modifier.padding(bottom = 5.dp),
                        color = darkGray,
                        textAlign = TextAlign.Start
                    )
                }

                // Add-ons show only when non-null and non-empty, so an empty string adds no blank
                // line under the name.
                item.addons_name?.let {
                    if(it.length>0){
                    TextXSSemiBold(
                        text = it,
                        color = textGrayColor,
                        textAlign = TextAlign.Start
                    )
                    }
                }
            }

        // Linking the badge to both the top and bottom of the parent centers it vertically, while
        // linking its end pins it to the right edge of its slot.
        ConstraintLayout(modifier = Modifier.weight(1f)) {
            val countBox = createRef()

            TextSMSemiBold(
                modifier = Modifier
                    .constrainAs(countBox){
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        top.linkTo(parent.top)
                    }
                    .background(textFieldBackgroundColor, RoundedCornerShape(12.dp))
                    .border(1.dp, dividerColor, RoundedCornerShape(12.dp))
                    .padding(horizontal = Dimens.forteen, vertical = Dimens.smallMediumPadding),
                text = item.quantity.toString(),
                color = darkGray
            )
        }
        // When total_price is null, the price text and its weight slot are both dropped, so the
        // other weighted children split the freed width.
        item.total_price?.let {
            // If system options are not loaded, the prefix is empty. With a symbol "$" and a total
            // "12.50", the text reads "$12.50".
            val currecy = SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol
            TextSMSemiBold(
                modifier = Modifier.weight(1f),
                text = "${currecy ?: ""}${it}",
                color = darkGray,
                textAlign = TextAlign.End
            )
        }
    }
}
