/*
 * Builds the home screen's top bar in Jetpack Compose, plus a small gradient circle. The bar puts
 * a location block on the left and notification and profile icons on the right. The caller passes
 * click callbacks that the bar invokes on taps. Location text is read from
 * SessionManager.addressData each time the bar composes, and a placeholder is shown when that data
 * or its fields are null.
 */
package com.zalvovel.couponapp.ui.homeScreen.components

import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.pinkProfileBG
import com.zalvovel.couponapp.ui.theme.purpleProfileBG
import com.zalvovel.couponapp.ui.theme.white

/**
 * Taps on the location text, the notification icon and the profile icon call onLocationClick,
 * onNotificationClick and onProfileIconClick in turn.
 */
@Composable
fun TopAppBarComposable(
    onProfileIconClick: () -> Unit,
    onLocationClick: () -> Unit,
    onNotificationClick: () -> Unit,
    onRewardClicked: () -> Unit
) {
   var context= LocalContext.current

    // Runs on every composition and logs "null" in the message when addressData or adminArea is
    // absent.
    Log.e("SessionManager adminArea",  "SessionManager adminArea " + SessionManager.addressData?.adminArea )

    Column(
        modifier = Modifier
            .padding(start = 10.dp, top = Dimens.largePadding, end = 0.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pins the icon group to the right edge and the location group to the left
        // edge.
        Row(
            modifier = Modifier
                .padding(start = 0.dp, top = 5.dp, end = 10.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            // This is the only weighted child, so 0.9f takes all width left after the icon row is
            // measured at its natural size. Long location text therefore shrinks here instead of
            // pushing the icons off screen.
            Row(

                modifier = Modifier
                    .padding(vertical = 5.dp)
                    .weight(0.9f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.home_location_on),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 5.dp)
                        .size(40.dp),
                    contentScale = ContentScale.Crop
                )
                // Only the text column is clickable, so tapping the pin image does not call
                // onLocationClick.
                Column(

                    modifier = Modifier.clickable { onLocationClick() },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The elvis fallback covers both a null addressData and a null adminArea, so
                    // the first line always has text to show.
                    var adminArea = SessionManager.addressData?.adminArea?: "Select Location";
                    // With no address, this falls back to an empty string and the second line
                    // renders blank.
                    var address = SessionManager.addressData?.address?: "";
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "" + adminArea,
                            maxLines = 1,
                            color = white,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.proxima_nova_bold))
                        )
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = "Location Drop Down",
                            tint = white
                        )
                    }
                    // The marquee scrolls only when the single line is wider than the column, and
                    // it repeats for up to 200000 cycles.
                    Text(
                        text = "" + address,
                        maxLines = 1,
                        modifier = Modifier.basicMarquee(iterations = 200000),
                        color = white,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.proxima_nova_regular))

                    )
                }


            }
            Row(
                modifier = Modifier
                    .padding(
                        start = 10.dp,
                        top = 5.dp,
                        bottom = 5.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Because padding comes before clickable, the 24dp box keeps 5dp at its end
                // outside the tap target. That leaves a 19dp-wide clickable image.
                Image(
                    painter = painterResource(id = R.drawable.home_notifications_unread),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 5.dp)
                        .clickable { onNotificationClick() },
                    contentScale = ContentScale.Crop
                )
                // remember keeps one interaction source across recompositions, so the profile
                // icon's press state is not reset on each pass.
                val interactionSource = remember { MutableInteractionSource() }
                // The 45dp box with 5dp padding on every side leaves a 35dp image and tap area. A
                // null indication means a tap shows no ripple.
                Image(
                    painter = painterResource(id = R.drawable.home_icon_group),
                    contentDescription = null,
                    modifier = Modifier
                        .size(45.dp)
                        .padding(5.dp)
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = onProfileIconClick
                           ),
                    contentScale = ContentScale.Crop
                )

            }
        }

    }

}

/**
 * Draws a 40dp circle filled with a pink-to-purple horizontal gradient.
 */
@Composable
fun RoundGradient() {
    val gradientColor = Brush.horizontalGradient(
        colors = listOf(pinkProfileBG, purpleProfileBG)
    )

    Canvas(modifier = Modifier.size(40.dp)) {
        // With no radius or center given, the circle fills the canvas. Its radius is half of 40dp,
        // which is 20dp.
        drawCircle(
            brush = gradientColor,
        )
    }
}
