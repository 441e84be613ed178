/*
 * Shows a screen that asks the user to share their location, with a title, a subtitle, a centred
 * image and two buttons laid out in a ConstraintLayout. The enable button checks fine-location
 * permission through Constants. If permission is held, it fetches the current location and calls
 * onContinueButtonClicked only once that fetch reports back. If not, it launches the system
 * permission request, whose result either fetches the location and continues or falls back to
 * onEnterLocationManuallyBtnClicked. Helpers below open the app's settings page, check the
 * permission, and show dialogs for a denied permission or for GPS being off.
 */
package com.zalvovel.couponapp.ui.enableLocationScreen

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXSBold
import com.zalvovel.couponapp.ui.componets.TextMDRegular
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.deEnDarkGreen
import com.zalvovel.couponapp.util.Constants

@Composable
fun EnableLocationScreenRoute(
    onEnterLocationManuallyBtnClicked: () -> Unit,
    onContinueButtonClicked: () -> Unit,
) {
    // Precondition: this composable must be hosted directly by an Activity, because the unchecked
    // cast throws ClassCastException for any other Context.
    val context = LocalContext.current as Activity
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var statusOfGPS by remember {
        mutableStateOf(false)
    }
    // This runs on every recomposition, not once, because it is a plain call in the composable
    // body rather than a remembered effect.
    SessionManager.init(context)

    // The launcher must be registered unconditionally during composition. It may only be launched
    // later from a callback such as the button's onClick, and its lambda receives the user's grant
    // or denial as a Boolean.
    val locationPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Navigation waits for the location callback, so continuing never happens before
                // the fetch reports back. The response itself is not used on this path.
                Constants.getCurrentLocation(context) { onContinueButtonClicked() }
            } else {
                // A denial, including one returned at once by the system when the user has blocked
                // further prompts, sends the user to manual entry rather than leaving them on this
                // screen.
                onEnterLocationManuallyBtnClicked()
                Log.e("Permission result", "Permission not granted")
            }
        }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // These five references tie each child to its constraints below; renaming one means
        // updating every linkTo that uses it.
        val (headingTxt, subTitleTxt, imageRef, enableBtn, enterLocationBtn) = createRefs()


        // Each label passes a lookup key plus the bundled string resource as the second argument
        // to Constants.getStringFromMap.
        DisplayXSBold(
            text = Constants.getStringFromMap(
                "enable_location_title",
                stringResource(id = R.string.enable_location_title)
            ),
            color = black,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(headingTxt) {
                    start.linkTo(parent.start)
                    // The 100dp top padding is applied after constrainAs, so it pushes the
                    // heading's content down inside its constrained box.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .padding(top = 100.dp)
        )

        TextMDRegular(
            text = Constants.getStringFromMap(
                "enable_location_sub_title",
                stringResource(id = R.string.enable_location_sub_title)
            ),
            lineHeight = 20.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .constrainAs(subTitleTxt) {
                    start.linkTo(parent.start)
                    // The subtitle is chained under the heading, so the heading's height and
                    // padding move it down.
                    top.linkTo(headingTxt.bottom)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .padding(8.dp)
        )

        Image(
            painter = painterResource(R.drawable.ic_enable_loction_bg),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(imageRef) {
                    // Linking all four edges to the parent centres the image on the screen
                    // regardless of the text and buttons, so they can overlap it.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth(),
        )

        ActionButton(
            text = Constants.getStringFromMap(
                "enable_location",
                stringResource(id = R.string.enable_location)
            ),
            modifier = Modifier
                .constrainAs(enableBtn) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The enable button sits on top of the manual-entry button, so its height
                    // depends on that button's position and its 63dp bottom padding.
                    bottom.linkTo(enterLocationBtn.top)
                }
                .padding(
                    start = Dimens.largePadding,
                    end = Dimens.largePadding,
                    bottom = Dimens.smallMediumPadding
                ),
            backgroundColor = buttonColorGreen,
            isEnabled = true,
            img = painterResource(R.drawable.ic_location),
            borderColor = buttonColorGreen,
            onClick = {
                if (Constants.hasLocationPermission(context)) {
                    // Permission is already held, so no prompt is shown; the response is only
                    // logged before continuing.
                    Constants.getCurrentLocation(context) { response ->
                        Log.e("Current Location ::: response ", "$response")
                        onContinueButtonClicked()
                    }
                } else {
                    // Only ACCESS_FINE_LOCATION is requested, and the outcome arrives in the
                    // launcher callback above.
                    locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        )

        ActionButton(
            text = Constants.getStringFromMap(
                "enter_location_manually",
                stringResource(id = R.string.enter_location_manually)
            ),
            modifier = Modifier
                .constrainAs(enterLocationBtn) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // This button is anchored to the bottom edge and acts as the anchor for the
                    // enable button above it.
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    start = Dimens.largePadding,
                    end = Dimens.largePadding,
                    bottom = 63.dp
                ),
            backgroundColor = buttonColorLightGreen,
            isEnabled = true,
            img = null,
            textColor = buttonColorGreen,
            borderColor = buttonColorGreen,
            onClick = { onEnterLocationManuallyBtnClicked() }
        )
    }
}

/**
 * Builds a "package:<packageName>" URI so the system opens this app's own details page, where the
 * user can grant a permission they can no longer be prompted for.
 */
fun navigateAppToSettings(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
    }
    context.startActivity(intent)
}

/**
 * Returns true only for a fine-location grant; a device that granted coarse location alone yields
 * false.
 */
fun hasLocationPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * The message is fixed text, and both the OK label and an outside dismissal call onDismiss, so the
 * caller decides whether to hide the dialog or go on to settings.
 */
@Composable
fun PermissionDialog(
    permission: String,
    onDismiss: () -> Unit,
    modifier: Modifier
) {
    // Outside taps and back presses hand the dismissal to the caller through onDismiss.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        text = {
            Text(
                text = "You have denied the permission. Please go to settings and provide the permission to proceed.",
                color = black
            )
        },
        confirmButton = {
            Text(
                text = "OK",
                color = deEnDarkGreen,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onDismiss() }
                    .padding(10.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,

                )
        }
    )
}

/**
 * Uses the framework dialog builder, so the context must be an Activity that can host a window.
 */
private fun buildAlertMessageNoGps(context: Context) {
    Log.e("NoGps", "buildAlertMessageNoGps")
    val alertDialogBuilder = AlertDialog.Builder(context)
    // The dialog is not cancelable, so back presses and outside taps do nothing. Yes opens the
    // system location source settings, and No only cancels the dialog.
    alertDialogBuilder.setMessage(context.getString(R.string.enable_gps_msg))
        .setCancelable(false)
        .setPositiveButton(context.getString(R.string.yes)) { _, _ ->
            context.startActivity(
                Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                )
            )
        }
        .setNegativeButton(context.getString(R.string.no)) { dialog, _ ->
            dialog.cancel()
        }
    val alert: AlertDialog = alertDialogBuilder.create()
    // The dialog is shown as soon as it is built, so each call shows one more dialog.
    alert.show()
}
