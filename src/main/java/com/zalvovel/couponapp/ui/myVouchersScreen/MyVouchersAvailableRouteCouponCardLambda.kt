/*
 * Renders the body of one voucher card from a nullable list item and display values that the
 * caller supplies. invoke draws these parts from top to bottom: a header row with an image from
 * rememberQrBitmapPainter and a colored status banner, then the id, event title and voucher name,
 * a divider tinted from the banner color, and a date line. The banner color, banner text and date
 * prefix are fixed at construction. The date is read from a shared Ref.ObjectRef each time invoke
 * composes.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import kotlin.jvm.internal.Ref

/**
 * Content of a voucher card: QR code, status banner, voucher details and validity date.
 */
internal class MyVouchersAvailableRouteCouponCardLambda(
    private val listItem: GetMyVouchersList?,
    private val bannerBg: Color,
    private val bannerText: String,
    private val datePrefix: String,
    private val date: Ref.ObjectRef<String>
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(Modifier.fillMaxSize()) {
            // SpaceBetween pushes the QR image to the start of the padded row and the banner to
            // its end, and both are centered vertically.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(Dimens.mediumPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When listItem is null, the safe call yields null and toString turns it into the
                // text "null", so the painter is always given a non-null string.
                Image(
                    rememberQrBitmapPainter(listItem?.qr_code_string.toString()),
                    null,
                    Modifier
                        .size(55.dp)
                )
                // The rounded background is drawn only behind the banner's own content, so the
                // banner's width follows the icon and text inside it.
                Box(
                    Modifier
                        .background(bannerBg, RoundedCornerShape(Dimens.bottomShapeRadius))
                ) {
                    Row(
                        Modifier
                            .padding(Dimens.smallMediumPadding, Dimens.smallPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painterResource(R.drawable.ic_expired),
                            null
                        )
                        // The 6 dp start padding separates the text from the ic_expired icon, and
                        // that same icon is shown whatever bannerText says.
                        TextSMSemiBold(bannerText, Modifier.padding(6.dp, 0.dp, 0.dp, 0.dp), white)
                    }
                }
            }
            // Interpolating a null id yields "#null". Half alpha dims the id and event title
            // relative to the voucher name.
            TextSMSemiBold("#${listItem?.id}", Modifier.padding(Dimens.mediumPadding, 0.dp, 0.dp, Dimens.smallPadding), titleColor.copy(alpha = 0.5f))
            TextSMSemiBold(listItem?.event_title.toString(), Modifier.padding(start = Dimens.mediumPadding), titleColor.copy(alpha = 0.5f), textAlign = TextAlign.Left)
            // The modifiers apply in order: vertical padding outside, then full width, then
            // horizontal inset for the text inside that width.
            DisplayLGBold(listItem?.voucher_name.toString(), titleColor, Modifier
                .padding(0.dp, Dimens.smallPadding)
                .fillMaxWidth()
                .padding(Dimens.mediumPadding, 0.dp, Dimens.mediumPadding, 0.dp), TextAlign.Start, fontWeight = FontWeight.ExtraBold)
            // The divider's color is bannerBg at 30% alpha, so it changes with whatever banner
            // color the caller passes.
            Divider(
                Modifier.padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = Dimens.mediumPadding),
                DividerDefaults.Thickness,
                bannerBg.copy(alpha = 0.3f)
            )
            ConstraintLayout(
                Modifier
                    .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding)
                    .fillMaxWidth()
            ) {
                // One reference is enough here, since the only child is pinned to the parent's
                // top-start corner.
                val dateText = createRef()
                // date.element is read at composition, so a prefix X and an element Y give "X Y"
                // joined by one space.
                TextSMSemiBold(
                    "$datePrefix ${date.element}",
                    Modifier.constrainAs(dateText) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                    titleColor
                )
            }
        }
    }
}
