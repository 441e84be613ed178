package com.zalvovel.couponapp.ui.myAccount

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.ui.theme.TextFieldBackgroundColor

// A single tappable option row with an icon, a label, an arrow and an optional divider.
@Composable
fun MyAccountOptionRowItem(
    @DrawableRes optionImg: Int,
    option: String,
    isDividerVisible: Boolean = true,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; with indication set to null, taps give
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        modifier = Modifier
            .padding(
                start = Dimens.mediumPadding,
                top = 0.dp, bottom = if (isDividerVisible) Dimens.smallPadding else Dimens.mediumPadding,
                end = Dimens.smallPadding
            )
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                onClick()
            }
    ) {
        val (img, text) = createRefs()
        Image(
            modifier = Modifier
                .constrainAs(img) {
                    // Icon pinned to the start and centred vertically within the row.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .background(TextFieldBackgroundColor, CircleShape)
                .padding(11.dp),
            painter = painterResource(id = optionImg),
            contentDescription = null,
        )

        TextSMSemiBold(
            text = option,
            modifier = Modifier.constrainAs(text) {
                // The label is centred on the icon, not the parent, and starts 16dp after it.
                start.linkTo(img.end, 16.dp)
                top.linkTo(img.top)
                bottom.linkTo(img.bottom)
            },
            color = SubTitleColor,
            textAlign = TextAlign.Start
        )

        Image(
            modifier = Modifier
                .constrainAs(createRef()) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(11.dp),
            painter = painterResource(id = R.drawable.ic_right_arrow_gray),
            contentDescription = null
        )
    }
    // The divider is emitted outside the ConstraintLayout, so it sits below the row only when the
    // caller's parent stacks children vertically. With a divider, the row's bottom padding shrinks
    // to small and the divider adds its own small bottom gap.
    if (isDividerVisible)
        Divider(
            modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                top = 0.dp,
                end = Dimens.mediumPadding,
                bottom = Dimens.smallPadding
            ),
            thickness = DividerDefaults.Thickness,
            color = TextFieldBackgroundColor
        )

}
