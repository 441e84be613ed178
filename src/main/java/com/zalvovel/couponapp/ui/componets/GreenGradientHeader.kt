/*
 * Builds a screen header: a 70dp vertical gradient band fading from lightGreen to white, with
 * BackButtonHeader laid on top of it, then the caller's contents below. The band and
 * BackButtonHeader are both tied to the parent's top, start and end inside a ConstraintLayout, so
 * they overlap rather than stack. The back-button click is passed through to the caller's lambda.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.lightGreen
import com.zalvovel.couponapp.ui.theme.white

@Composable
fun GreenGradientHeader(isBackButtonEnabled: Boolean = true, onBackButtonClicked: () -> Unit,headingText : String, subHeadingText : String? = null, contents: @Composable () -> Unit) {
    Column(
        modifier = Modifier.background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .background(white)) {
            val (box, backButtonHeader ) = createRefs()
            Box(modifier = Modifier.constrainAs(box) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            }.fillMaxWidth().height(70.dp).background(Brush.verticalGradient(listOf(lightGreen, white))))
            // With 30dp top padding and 54dp height, this child reaches 84dp, 14dp past the 70dp
            // band, so the layout is sized by it and the band sits behind only its upper part.
            BackButtonHeader(isBackButtonEnabled,modifier = Modifier.constrainAs(backButtonHeader) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)

            }.padding(start = Dimens.smallPadding, top = 30.dp).fillMaxWidth().height(54.dp),title = headingText, subHeading = subHeadingText,onBackBtnClick = { onBackButtonClicked() })
        }
        // Called after the ConstraintLayout inside the Column, so the contents always appear below
        // the header.
        contents()
    }
}
