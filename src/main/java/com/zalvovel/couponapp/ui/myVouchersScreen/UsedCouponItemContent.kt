/*
 * Renders one used voucher as a card. A top row pairs a QR image, built from the voucher's QR
 * string, with the restaurant logo. Below it come the voucher id, the event title, the voucher
 * name in large bold text, a divider and a padded ConstraintLayout. UsedCouponItemContent holds
 * the item and a date reference, and its Content extension must be called inside a ColumnScope,
 * such as a parent Column.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import kotlin.jvm.internal.Ref

/**
 * Every field is read through a safe call on listItem, so a null item still renders, and its text
 * fields show the literal text null.
 */
internal class UsedCouponItemContent(
private val listItem: GetMyVouchersList?,
private val date: Ref.ObjectRef<String>) {
    /**
     * Declared as a ColumnScope extension, so callers invoke it as Content() within a Column; the
     * inner Column then fills all the size it is given.
     */
    @Composable
    fun ColumnScope.Content() {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.mediumPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Calling toString on a null listItem or a null qr_code_string gives the text
                // "null", so the painter always gets a non-null string; FillBounds stretches the
                // result to the 55 dp square.
                Image(
                    rememberQrBitmapPainter(
                        content = listItem?.qr_code_string.toString()
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(55.dp),
                    contentScale = ContentScale.FillBounds
                )

                // This 64 dp white rounded frame has a 1 dp border at 30% alpha; the logo inside
                // is centered and 1 dp smaller than the frame.
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .background(white, RoundedCornerShape(14.dp))
                        .border(1.dp, subTitleColor.copy(0.3f), RoundedCornerShape(14.dp))
                ) {

                    // isNullOrEmpty is true for a null item, a null logo or an empty string, and
                    // in each case the launcher foreground drawable is loaded instead of the logo
                    // URL; Crop fills the square without distortion.
                    AsyncImage(
                        model = if (listItem?.restaurant_logo.isNullOrEmpty()) R.drawable.ic_launcher_foreground else listItem?.restaurant_logo,
                        contentDescription = null,
                        modifier = Modifier
                            .size(63.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // With a null item this shows #null.
            TextSMSemiBold(
                "#${listItem?.id}",
                modifier = Modifier.padding(start = Dimens.mediumPadding),
                color = titleColor.copy(.5f)
            )
            TextSMSemiBold(
                listItem?.event_title.toString(),
                modifier = Modifier.padding(start = Dimens.mediumPadding),
                color = titleColor.copy(.5f)
            )

            // The vertical padding sits outside fillMaxWidth and the start and end padding inside
            // it, so the text spans the full width minus a medium inset on each side.
            DisplayLGBold(
                text = listItem?.voucher_name.toString(),
                color = titleColor,
                modifier = Modifier
                    .padding(vertical = Dimens.mediumPadding)
                    .fillMaxWidth()
                    .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding),
                align = TextAlign.Start,
                fontWeight = FontWeight.ExtraBold
            )
            // The bottom padding separates the divider from the ConstraintLayout below it.
            Divider(
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ),
                thickness = DividerDefaults.Thickness,
                color = subTitleColor.copy(alpha = .3f)
            )


            // Its content block is empty, so it lays out no children; its padding is only
            // horizontal, so it adds no height.
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding)
                    .fillMaxWidth()
            ) {}

        }


    }
}
