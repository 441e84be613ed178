/*
 * Handles a tap on an address suggestion by resolving its place id through
 * Constants.getAddressByPlaceId. On success it stores the coordinates in Constants and an
 * AddressData built from the item and the lookup in SessionManager. Both callbacks end by calling
 * onCitySelected on the main thread.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import android.content.Context
import android.util.Log
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class AddressClickHandler(
  private val context: Context,
  private val placesClient: PlacesClient,
  private val item: Address,
  private val onCitySelected: () -> Unit
) : Function0<Unit> {
  override fun invoke() {
    Log.e("Item:", "Item Clicked")
    // item.placeId must be non-null, or the !! throws NullPointerException before any lookup
    // starts.
    Constants.getAddressByPlaceId(
        context,
        placesClient,
        item.placeId!!,
        { address, latitudeStr, longitudeStr, countryName, adminArea, locality, postal ->

          Log.e("onAddressFound===","latitude=> $latitudeStr")
          Log.e("onAddressFound===","longitude=> $longitudeStr")

          Constants.currentLatitude = latitudeStr.toDouble()
          Constants.currentLongitude = longitudeStr.toDouble()

          val formatedPostal = if (address.isNotEmpty() && postal.isNotEmpty()) {
            if (!address.contains(postal))
              "$address, $postal"
            else address
          } else ""

          // Second comma-separated part of the address
          val addressValue = if (address.isNotEmpty()) {
               // For "12 Main St, Springfield, IL" this yields " Springfield" with its leading
               // space kept; with no comma, getOrElse gives an empty string.
               address.split(",").getOrElse(1) { "" }
          } else ""

          val addressData = AddressData(
              item.address_1,
              if (latitudeStr.isNotEmpty()) latitudeStr else "",
              if (longitudeStr.isNotEmpty()) longitudeStr else "",
              if (countryName.isNotEmpty()) countryName else "",
              item.address_nickname,
              if (locality.isNotEmpty()) locality else "",
              if (postal.isNotEmpty()) postal else "",
              addressValue
          )

          // Logs the previous session address, which the assignment below replaces.
          Log.e("SessionManager.addressData", "${SessionManager.addressData}")

          SessionManager.addressData = addressData

            // MainScope dispatches to the main thread, so onCitySelected runs there after
            // SessionManager already holds the new address.
            MainScope().launch {
                onCitySelected()
            }

        },
        {
           // The second callback calls onCitySelected on the main thread too (a geocoder error can
           // arrive on another thread), leaving SessionManager.addressData unchanged.
           MainScope().launch {
               onCitySelected()
           }
        }
    )

  }
}
