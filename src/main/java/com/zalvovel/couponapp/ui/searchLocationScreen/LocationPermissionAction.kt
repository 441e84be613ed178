/*
 * Click action that fetches the current location when permission is already held, and otherwise
 * asks for the permissions through the launcher. After a location lookup, LocationResultHandler
 * calls onCitySelected or onBackButtonClicked, depending on isNavigatedFromLocation.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.zalvovel.couponapp.util.Constants

private class LocationPermissionAction(
    private val context: Context,
    private val launcherMultiplePermissions: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val isNavigatedFromLocation: Boolean,
    private val onCitySelected: () -> Unit,
    private val onBackButtonClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (Constants.hasLocationPermission(context)) {
            Constants.getCurrentLocation(
                context,
                LocationResultHandler(
                    isNavigatedFromLocation,
                    onCitySelected,
                    onBackButtonClicked
                )
            )
        } else {
            // This branch only starts the request. The outcome arrives in the launcher's own
            // result callback, not here.
            launcherMultiplePermissions.launch(Constants.permissions)
        }
    }
}
