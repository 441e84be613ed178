/*
 * Shows a place search screen with a current-location shortcut, and leaves it through one of two
 * callbacks. Typed text goes to the view model's callSearchPlacesAPI together with a Places
 * client. The view model's searchList LiveData is observed here and drawn either as a "no
 * locations" panel or as a list built by SearchLocationListContent. The location path checks
 * permission, asks for it if needed, and calls Constants.getCurrentLocation; a refusal raises a
 * rationale dialog that can open the app's system settings.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.SearchBox
import com.zalvovel.couponapp.ui.componets.TextSMRegular
import com.zalvovel.couponapp.ui.componets.TextLGBold
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.android.libraries.places.api.Places

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchLocationScreenRoute(systemUiController: SystemUiController,
                              isNavigatedFromLocation: Boolean = false,
                              viewModel: SearchLocationScreenViewModel = hiltViewModel(),
                              onBackButtonClicked: () -> Unit, onCitySelected: () -> Unit) {

    // This sits directly in the composable body, so it runs again on every recomposition of the
    // screen.
    systemUiController.setSystemBarsColor(
        color = Color.Transparent, darkIcons = true
    )
    // Stops onBackButtonClicked from firing twice, for example when the back button is tapped and
    // a location callback also arrives. It is remembered but not saved, so it starts as false
    // again after a configuration change.
    var backPressed by remember { mutableStateOf(false) }
    var showBottomSheet by rememberSaveable { mutableStateOf(false) }
    // The State object is kept as well as its delegated value: the delegate drives the empty check
    // below, and the State itself is handed to SearchLocationListContent. The emptyList initial
    // value is what shows before the LiveData first emits.
    val addressListState = viewModel.searchList.observeAsState(emptyList())
    val addressList by addressListState
    val localListState = rememberLazyListState()
    // Saved across configuration changes so the permission rationale dialog is still shown after a
    // rotation.
    var alertDialog by rememberSaveable { mutableStateOf(false) }
    // Besides holding the query, a non-empty value here is one of the two conditions for the
    // empty-results panel.
    val searchText = rememberSaveable { mutableStateOf("") }

    val localCoroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(true)

    val context = LocalContext.current
    val placesClient = Places.createClient(context)
    val interactionSource = remember { MutableInteractionSource() }

    // Receives a map from each requested permission name to whether it was granted, after the
    // request launched from the "use current location" text.
    val launcherMultiplePermissions = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsMap ->
        Log.e("permissionsMap.values", "permissionsMap==" + permissionsMap.values)
        // An empty map does nothing at all: no location fetch and no dialog.
        if (permissionsMap.values.isNotEmpty()) {
            // Folding with && means every requested permission must be granted. For example, fine
            // = false and coarse = true reduces to false, and the dialog is shown. The isNotEmpty
            // check above keeps reduce from running on an empty collection, where it would throw.
            if (permissionsMap.values.reduce { acc, next ->
                    acc && next
                }) {
                Constants.getCurrentLocation(context) {
                    // Coming from the location flow, a resolved location counts as a selection.
                    // Otherwise the screen just goes back once, guarded by backPressed.
                    if (isNavigatedFromLocation) {
                        onCitySelected()
                    } else if (!backPressed) {
                        backPressed = true
                        onBackButtonClicked()
                    }
                }
            } else {
                // Any single denial raises the rationale dialog instead of fetching the location.
                alertDialog = true
            }
        }
    }

    ConstraintLayout {
        // The empty-results panel uses its own createRef() instead of one of these four
        // references.
        val (back, search, location, list) = createRefs()
        BackButtonHeader(modifier = Modifier
            .constrainAs(back) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .padding(start = Dimens.smallPadding, top = 30.dp)
            .fillMaxWidth()
            .height(54.dp), title = Constants.getStringFromMap("search_location", stringResource(id = R.string.search_location)), onBackBtnClick = {
            // Guards against handling the back navigation twice
            if (!backPressed) {
                backPressed = true
                onBackButtonClicked()
            }
        })
        /*NAVIGATION SEARCH BOX*/
        SearchBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.largePadding, top = Dimens.mediumPadding, end = Dimens.largePadding
                )
                .height(50.dp)
                .constrainAs(search) {
                    top.linkTo(back.bottom)
                }, text = searchText.value, onSearch = {
                searchText.value = it
                try {
                    if (context.resources.configuration.locales[0].language.contains("ar")) {
                        viewModel.callSearchPlacesAPI(it, context, placesClient)
                    } else {
                        viewModel.callSearchPlacesAPI(it, context, placesClient)
                    }
                } catch (e: Exception) {
                    viewModel.callSearchPlacesAPI(it, context, placesClient)
                }
            }, label = Constants.getStringFromMap("enter_your_area", stringResource(id = R.string.enter_your_area)) +"...",
            keyboardType = KeyboardType.Text
        )

        Row(
            modifier = Modifier
                .constrainAs(location) {
                    top.linkTo(search.bottom)
                    start.linkTo(parent.start)
                }
                .padding(start = Dimens.largePadding, top = Dimens.largePadding)
                .clickable(interactionSource = interactionSource, indication = null) {
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_location_green),
                contentDescription = null,
                modifier = Modifier.padding(end = Dimens.smallPadding)
            )

            // Only this text label starts the location flow.
            TextMDSemiBold(
                Constants.getStringFromMap("use_current_location", stringResource(id = R.string.use_current_location)),
                modifier = Modifier.clickable {
                    // The check is for fine location only. If only coarse location is granted, the
                    // code goes to the else branch and requests both again.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Constants.getCurrentLocation(context) {
                            if (isNavigatedFromLocation) {
                                onCitySelected()
                            } else if (!backPressed) {
                                backPressed = true
                                onBackButtonClicked()
                            }
                        }
                    } else {
                        // Both permissions are requested together, and the result is handled by
                        // launcherMultiplePermissions above.
                        launcherMultiplePermissions.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        )
                    }
                },
                color = buttonColorGreen,
            )
        }
        // The panel needs both no results and a typed query. With a blank query the (possibly
        // empty) list is shown instead, so the screen does not open on a "no locations" message.
        if (addressList.isNullOrEmpty() && searchText.value.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 30.dp)
                    .constrainAs(createRef()) {
                        // The panel is centred on the whole layout rather than placed below the
                        // location row.
                        centerTo(parent)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_no_data),
                    contentDescription = null,
                    modifier = Modifier.size(250.dp),
                    contentScale = ContentScale.Fit
                )
                TextLGSemiBold(
                    Constants.getStringFromMap("no_locations_found", stringResource(id = R.string.no_locations_found)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    color = black
                )
            }
        } else {
            /*RECOMMENDED ADDRESS LIST*/
            LazyColumn(modifier = Modifier
                .constrainAs(list) {
                    top.linkTo(location.bottom)
                }
                .padding(top = 20.dp), content = {
                SearchLocationListContent(addressListState, context, placesClient){
                    // Picking a row always ends in onCitySelected, whatever the value of
                    // isNavigatedFromLocation.
                    onCitySelected()
                }(this)
            })
        }

        if (alertDialog) {
            // The confirm button closes the dialog and then sends the user to system settings to
            // grant location by hand. The cancel button only closes it.
            ShowLocationPermissionRationale({
                alertDialog = false
                navigateAppToSettings(context)
            }, {
                alertDialog = false
            })
        }
    }
}

/**
 * Builds a "package" URI from this app's package name, so ACTION_APPLICATION_DETAILS_SETTINGS
 * opens the detail page for this app and not a general settings list.
 */
fun navigateAppToSettings(context: Context){
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package",context.packageName, null)
    intent.data = uri
    context.startActivity(intent)
}

/**
 * onDismissRequest is empty, so tapping outside the dialog or pressing back leaves it open. Only
 * the two buttons run the callbacks that clear the caller's flag.
 */
@Composable
fun ShowLocationPermissionRationale(confirmButtonClicked: () -> Unit,onCancelClicked: () -> Unit) {
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
           TextButton(onClick = confirmButtonClicked){
               // Each label asks Constants.getStringFromMap for a key and passes the matching
               // string resource as the second argument.
               TextSMRegular(text = Constants.getStringFromMap("ok", stringResource(R.string.ok)), color = black, modifier = Modifier)
           }
        },
        dismissButton = {
            TextButton(onClick = onCancelClicked){
                TextSMRegular(text = Constants.getStringFromMap("cancel", stringResource(R.string.cancel)), color = black, modifier = Modifier)
            }
        },
        title = {
            TextLGBold(text = Constants.getStringFromMap("location_permission_required", stringResource(R.string.location_permission_required)), textAlign = TextAlign.Center, color = black)
        },
        text = {
            TextMDSemiBold(text = Constants.getStringFromMap("explain_location_permission", stringResource(R.string.explain_location_permission)), textAlign = TextAlign.Center, color = black)
        }
    )
}
