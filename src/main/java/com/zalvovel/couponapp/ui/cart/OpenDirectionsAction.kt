/*
 * Opens the restaurant's location: it builds a maps URL from the latitude and longitude in the
 * current cart details, logs it and starts a chooser so the user picks the app.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.compose.runtime.State

import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource

internal class OpenDirectionsAction(
    private val context: Context,
    private val cartDetails: State<Resource<GetCartDetailsResponse?>?>,
) : () -> Unit {
    override fun invoke() {
        val geoUri =
            "http://maps.google.com/maps?q=loc:" + cartDetails.value?.data?.data?.restaurant_details?.latitude + "," + cartDetails.value?.data?.data?.restaurant_details?.longitude

        Log.e("Direction clicked", "geoUri -> $geoUri")
        val mapIntent = Intent.createChooser(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    geoUri
                )
            ), null
        )
        context.startActivity(mapIntent)
    }
}
