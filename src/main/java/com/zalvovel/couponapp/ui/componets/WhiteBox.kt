/*
 * Draws a 128dp rounded card with a caller-supplied image centred over a decorative light
 * background and two lines of text stacked along the bottom edge. Tapping anywhere on the card
 * calls onClick, with no ripple feedback.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.BasicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.GrayGradient3
import com.zalvovel.couponapp.ui.theme.ZSystemTopAppBarBgColor

/**
 * text is the smaller gray upper line and text2 the larger line under it; modifier is applied to
 * the Card before the fixed height and click handling are added.
 */
@Composable
fun WhiteBox(
    modifier: Modifier = Modifier,
    image:Painter,
    text:String,
    text2: String,
    onClick: () -> Unit

) {
    // remember keeps the same interaction source across recompositions, so clickable gets one
    // stable instance.
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(24.dp)
    // Clickable card without a ripple indication
    Card(
        shape = shape,
        modifier = modifier
            .height(128.dp)
            .clickable(interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
    ) {
        // The inner Box repeats the 24dp corner radius so the brush fill follows the card's
        // rounded corners.
        Box(modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(
                brush = ZSystemTopAppBarBgColor,
                shape = RoundedCornerShape(24.dp)
            ),
        contentAlignment = Alignment.Center) {
            // Image drawn over a light background, lifted above the texts

            Box(
                modifier = Modifier.padding(
                    bottom = 32.dp
                ),
                contentAlignment = Alignment.Center
            ){
                // The padded group is centred in the card, so 32dp of bottom padding lifts the
                // images' centre 16dp above the card's centre. The caller's image is drawn after
                // this one, so it sits on top.
                Image(
                    painter = painterResource(id = R.drawable.reward_light_bg),
                    contentDescription = null,
                    modifier = Modifier.height(120.dp),
                    contentScale = ContentScale.Crop
                )

                Image(
                    modifier=Modifier.height(80.dp),
                    contentDescription = null,
                    painter = image,
                    contentScale = ContentScale.Crop
                )


            }

            // Pinned 10dp above the card's bottom edge, independent of the centred image group, so
            // the texts can overlap the lower part of the images.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                TextXSMedium(
                    text = text,
                    color = BasicTextInputFieldGrayColor
                )

                // The 2dp top padding spaces the second line just below the first.
                TextMDMedium(
                    text = text2,
                    color = GrayGradient3,
                    modifier = Modifier.padding(top = 2.dp)
                )


            }

        }

    }
}
