package com.zalvovel.couponapp.ui.afterBookingScreen.components

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

// Row of booking buttons: directions (only when a latitude is known), phone and book table.
@Composable
fun BookTableOptions(
    modifier: Modifier,
    onBookTableBtnClick: () -> Unit,
    restaurantDetail: RestaurantDetails,
    latitude: String?,
    longitude: String?,
) {
    val context= LocalContext.current

    var rowSize by remember { mutableStateOf(0.dp) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged {
                // it.width is a pixel count, and its number is stored as a dp value.
                rowSize = it.width.dp
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Only latitude is checked here. A null longitude still reaches the link, where string
        // concatenation writes it as the text "null".
        if (latitude.isNullOrEmpty().not()){

            // These logs run on every recomposition while latitude is non-empty, not only on
            // click.
            Log.e("latitude:",latitude.toString())
            Log.e("longitude:",longitude.toString())

            Box(modifier = Modifier
                .weight(1f)
                .height(Dimens.buttonHeight)
                .width(Dimens.buttonHeight)
                .padding(end = 5.dp)
                .background(white, shape = RoundedCornerShape(12.dp))
                .border(
                    1.dp, inputBorderColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable {
                    val geoUri =
                        "http://maps.google.com/maps?q=loc:" + latitude  + "," + longitude
                    Log.e("Direction clicked", "geoUri -> $geoUri")

                    // A chooser with a null title uses the system's default title. It asks which
                    // app opens the maps link each time instead of going straight to a default
                    // handler.
                    val mapIntent = Intent.createChooser(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(geoUri)
                    ), null)
                    context.startActivity(mapIntent)
                },

                contentAlignment = Alignment.Center
            ){
                Image(
                    painter = painterResource(id = R.drawable.ic_directions_black), contentDescription = null
                )
            }
        }
        // Weights are 1 for directions, 1 for phone and 4 for booking. Without directions the row
        // splits 1:4, so the booking button widens.
        Box(modifier = Modifier
            .weight(1f)
            .height(Dimens.buttonHeight)
            .width(Dimens.buttonHeight)
            .padding(start = 5.dp)
            .background(white, shape = RoundedCornerShape(12.dp))
            .border(
                1.dp, inputBorderColor,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable {
                // ACTION_DIAL only opens the dialer with the number filled in. The user must still
                // place the call. contact_number is appended without encoding.
                val intent = Intent(
                    Intent.ACTION_DIAL, Uri.parse(
                        "tel:" + restaurantDetail.contact_number
                    )
                )
                // Only SecurityException is caught. Any other exception thrown by startActivity is
                // not handled here.
                try {
                    context.startActivity(intent)
                } catch (s: SecurityException) {
                    Log.e("Dial Number:", "An error occurred")
                }
            },


            contentAlignment = Alignment.Center
        ){
            Image(
                painter = painterResource(id = R.drawable.ic_phone_black), contentDescription = null,modifier = Modifier.padding(start = 10.dp,end=10.dp)
            )
        }
        Box(modifier = Modifier
            .weight(4f)
            .padding(start = 12.dp)
            .height(Dimens.buttonHeight)
            .background(
                buttonColorGreen,
                RoundedCornerShape(Dimens.smallMediumPadding)
            )
            .border(
                1.dp, buttonColorGreen,
                shape = RoundedCornerShape(Dimens.smallMediumPadding)
            ),
            contentAlignment = Alignment.Center

        ) {
            // The click handler sits on a Row that fills the green box, so the whole button area
            // responds to taps.
            Row(
                modifier = Modifier.fillMaxSize().clickable { onBookTableBtnClick() },
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically)
            {
                TextSMSemiBold(text = Constants.getStringFromMap("book_table", stringResource(id = R.string.book_table)), modifier = Modifier, textColor = white)
                Image(painter = painterResource(id = R.drawable.ic_book_table_white), contentDescription = null,modifier = Modifier.padding(start = 7.dp))
            }

        }
    }

}
