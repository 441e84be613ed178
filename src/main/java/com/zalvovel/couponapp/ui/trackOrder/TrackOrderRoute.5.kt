package com.zalvovel.couponapp.ui.trackOrder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantDetail
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMBoldMultiColor
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

// Shows the restaurant's name, address, directions and call actions, its logo
// and the pickup instruction.
@Composable
fun RestaurantLocationWithAddress(data: RestaurantDetail?) {
    val context = LocalContext.current
    Log.e("data?.latitude",data?.latitude.toString());
    Log.e("data?.longitude",data?.longitude.toString());
    var loc: LatLng? = null
    if (data?.latitude != null) {
        if (data.longitude != null)
            loc = LatLng(data.latitude!!.toDouble(), data.longitude!!.toDouble())
        val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
            CameraPositionState().apply {
                position = loc?.let { CameraPosition.fromLatLngZoom(it, 10f) }!!
            }

        }
    }

        // The function emits this Row and the pickup text as two siblings with no container of its
        // own, so how they stack depends on the caller's layout.
        Row(
            modifier = Modifier
                .padding(
                    start = Dimens.largePadding,
                    top = 0.dp,
                    end = Dimens.largePadding,
                    bottom = Dimens.mediumPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Inside the full-width row this column is the only weighted child, so it
                    // takes all of the row's width.
                    Column(
                        modifier = Modifier
                            .weight(2f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The name and address are drawn only when present, so a missing field
                        // leaves no empty space.
                        data?.restaurant_name?.let {
                            DisplayLGBold(
                                text = it,
                                color = black,
                                modifier = Modifier.padding(bottom = Dimens.smallMediumPadding),
                                textAlign = TextAlign.Start
                            )
                        }

                        data?.address?.let {
                            TextSMSemiBold(
                                text = it,
                                modifier = Modifier,
                                color = textGrayColor,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = Dimens.largePadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // This button is a square, with buttonHeight used for both height and width.
                    Box(
                        modifier = Modifier
                            .height(Dimens.buttonHeight)
                            .width(Dimens.buttonHeight)
                            .background(
                                color = white,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .border(
                                1.dp,
                                inputBorderColor,
                                RoundedCornerShape(12.dp)
                            )
                            .clickable {
                                // A tap does nothing when latitude is null. Longitude goes into
                                // the query unchecked, so latitude "12.5" and longitude "77.1"
                                // give "...q=loc:+12.5,77.1".
                                if (data?.latitude != null) {
                                    val location =
                                        "http://maps.google.com/maps?q=loc:+${data?.latitude},${data?.longitude}"
                                    Log.e("Direction clicked", "geoUri -> $location")

                                    // The chooser, given a null title, asks the user which app
                                    // should open the map link instead of going straight to a
                                    // default app.
                                    val mapIntent =
                                        Intent.createChooser(
                                            Intent(Intent.ACTION_VIEW, Uri.parse(location)),
                                            null
                                        )
                                    context.startActivity(mapIntent)
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_directions_black
                            ),
                            contentDescription = null
                        )
                    }

                    // Padding comes before background and border, so the start gap sits outside
                    // the drawn box. The extra 15dp of width is added so that the padding takes up
                    // that space instead of shrinking the drawn button by the full padding.
                    Box(
                        modifier = Modifier
                            .height(Dimens.buttonHeight)
                            .width(Dimens.buttonHeight.plus(15.dp))
                            .padding(start = Dimens.mediumPadding)
                            .background(
                                color = white,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .border(
                                1.dp,
                                inputBorderColor,
                                RoundedCornerShape(12.dp)
                            )
                            .clickable {
                                Log.e("contact_number", "${data?.contact_number}")
                                // ACTION_DIAL only opens the dialer with the number filled in and
                                // never places the call. contact_number is inserted into the
                                // "tel:" URI exactly as stored.
                                val intent = Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:${data?.contact_number}")
                                )
                                // Only SecurityException is caught here; it is logged, and the tap
                                // then does nothing more.
                                try {
                                    context.startActivity(intent)
                                } catch (s: SecurityException) {
                                    Log.e("Dial Number:", "An error occurred")
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_phone_black
                            ),
                            contentDescription = null
                        )
                    }
                }
            }

            // With weight 1f beside the text column's 2f, the logo gets a third of the row's
            // width, capped at 104dp by size. The border is drawn before clip, so the clip does
            // not trim it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp)
                    .border(2.dp, dividerColor, RoundedCornerShape(Dimens.mediumPadding))
                    .size(104.dp)
                    .clip(RoundedCornerShape(Dimens.mediumPadding))
                    .background(color = Color.White),
                contentAlignment = Alignment.Center
            ) {

                // Coil loads the URL only when it is non-null, non-empty and not the literal
                // "image". Otherwise the launcher foreground drawable is shown.
                AsyncImage(
                    model =
                    if (data?.restaurant_logo != null && data.restaurant_logo!!.isNotEmpty() && data.restaurant_logo != "image")
                        data.restaurant_logo else R.drawable.ic_launcher_foreground,
                    contentDescription = null,
                    modifier = Modifier
                        .size(104.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // An empty instruction draws nothing. Otherwise the label comes from
        // Constants.getStringFromMap keyed "pickup_instruction", with the bundled string resource
        // passed alongside. A colon is added after the label, and the instruction follows after a
        // space in a second color.
        data?.pickup_instruction?.let { instruction ->
            if (instruction.length > 0) {
                TextSMBoldMultiColor(
                    text = Constants.getStringFromMap(
                        "pickup_instruction",
                        stringResource(R.string.pickup_instruction)
                    ) + ":",
                    text2 = " ${instruction}",
                    modifier = Modifier
                        .padding(
                            start = Dimens.largePadding,
                            top = 0.dp,
                            end = Dimens.largePadding,
                            bottom = Dimens.mediumPadding
                        ),
                    color = buttonColorGreen,
                    color2 = subTitleColor,
                    textAlign = TextAlign.Start,
                )
            }

        }
}
