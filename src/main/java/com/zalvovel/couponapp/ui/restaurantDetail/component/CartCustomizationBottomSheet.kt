/*
 * Shows a transparent modal bottom sheet listing every cart entry whose item id equals the given
 * id. Each entry shows its name, a joined add-on summary, its price and minus/plus quantity
 * controls, followed by an edit link. A final row starts a new customization. Cart contents come
 * from the view model's currentCartList LiveData, and the status of updateCartDetailsResult
 * decides when each entry's saved quantity is reset from the cart. Quantity, edit and add actions
 * come from helper functions whose returned functions run on click. Closing always ends in
 * showBottomSheet(false), after an animated hide when the close icon is tapped.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.AddonsItem
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.cart.getQuantity
import com.zalvovel.couponapp.ui.componets.StrikethroughText
import com.zalvovel.couponapp.ui.componets.TextMDRegular
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.customComponent.lightGreenButtonBackground
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zBlack
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Composable function for the Cart Customization Bottom Sheet.
 * This function displays a modal bottom sheet that allows users to customize items in their cart.
 * It provides options to edit existing items or add new customizations.
 * It also handles quantity updates and displays relevant information about the selected items.
 *
 * @param id The ID of the item being customized.
 * @param showBottomSheet Function to control the visibility of the bottom sheet.
 * @param goToCustomisation Function to navigate to the customization screen, passing in the add-ons, quantity, and item ID.
 */
@Composable
fun CartCustomizationBottomSheet(
    id: String,
    showBottomSheet: (Boolean) -> Unit,
    goToCustomisation: (List<AddonsItem?>?, Int?, String?) -> Unit
) {
    // The context is only used to obtain the analytics manager instance below.
    val context = LocalContext.current
    // Wrapped in remember so getInstance is called once for as long as this composable stays in
    // the composition, not on every recomposition.
    val mixPanel = remember {
        MixpanelManager.getInstance(context)
    }

    // Remember the state of the modal bottom sheet, skipping partial expansion
    val sheetBttState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )

    // Starts as true, and the analytics block in the SUCCESS branch runs only while this flag is
    // false.
    val mixPanelEvent = remember { mutableStateOf(true)}

    // A single interaction source is shared by every clickable in the sheet, and each one passes
    // indication = null, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Needed because sheetBttState.hide() is a suspend function and cannot be called directly from
    // a click lambda.
    val scope = rememberCoroutineScope()

    // Get the current restaurant detail view model
    val viewModel = restaurantDetailViewModel.current
    // Observe the current cart list and update cart details result LiveData
    val cartList = viewModel.currentCartList.observeAsState()
    // The status of this result (SUCCESS, ERROR or LOADING) drives the per-entry quantity handling
    // further down.
    val updateCartResponse = viewModel.updateCartDetailsResult.observeAsState()

    // Modal bottom sheet composable, handling dismiss events to close the sheet
    ModalBottomSheet(
        onDismissRequest = {
            showBottomSheet(false)
        },
        sheetState = sheetBttState,
        containerColor = Color.Transparent,
        dragHandle = {}
    ) {
        // Stacks the floating close icon above the white content card. Both sit on the transparent
        // container set above.
        Column(modifier = Modifier.fillMaxWidth()) {
            // The image has a null content description, so it is not announced as a labelled
            // element.
            Image(
                painterResource(R.drawable.ic_circular_close),
                null,
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable(
                        interactionSource = interactionSource, indication = null
                    ) {
                        // Hide the sheet, then report it as closed
                        scope.launch {
                            // hide() suspends until the closing animation finishes, so the caller
                            // is told the sheet closed only after it has slid away.
                            sheetBttState.hide()
                            showBottomSheet(false)
                        }
                    }
                    .align(Alignment.CenterHorizontally)
            )
            // Main column for the bottom sheet content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = white,
                        shape = RoundedCornerShape(topStartPercent = 5, topEndPercent = 5)
                    )
            ) {
                // If the cart, either nested data level or cart_details is null, no entries render
                // and only the add-customization row is shown. Entries with other item ids are
                // still looped over here.
                cartList.value?.data?.data?.cart_details?.forEach { cartItem ->
                    // Save quantity in a state variable, initialized with the current cart quantity
                    val quantity = rememberSaveable(init = InitialQuantity(cartItem, cartList))

                    // Several cart entries can share one item_id, for example the same dish with
                    // different add-ons. Each matching entry gets its own row, edit link and
                    // divider.
                    if (id == cartItem?.item_id) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = Dimens.smallMediumPadding,
                                    top = Dimens.smallMediumPadding,
                                    bottom = Dimens.smallMediumPadding
                                ),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With weights 1 and 0.7, this column gets about 1/1.7 (roughly 59%)
                            // of the row width that is left after the 10.dp spacing. The quantity
                            // controls get the rest.
                            Column(
                                modifier = Modifier
                                    .padding(0.dp)
                                    .weight(1f),
                            ) {
                                // toString() on a null item_name renders the text "null".
                                TextSMSemiBold(
                                    text = cartItem?.item_name.toString(),
                                    modifier = Modifier.padding(bottom = 5.dp),
                                    color = zBlack,
                                    textAlign = TextAlign.Start
                                )
                                // Builds a comma-separated add-on summary. For example, add-ons
                                // "Cheese" and "Olives" give "Cheese, Olives, ", which is trimmed
                                // to "Cheese, Olives" below. A null addons_name is appended as
                                // "null".
                                var addOns = ""
                                cartItem?.addons?.forEach { addon ->
                                    addOns += addon?.addons_name + ", "
                                }
                                try {
                                    // Logs the untrimmed summary at error level on every
                                    // recomposition of a matching entry.
                                    Log.e("addOns", "addOns== $addOns")
                                    if (addOns.isNotEmpty()) {
                                        // Cuts at the last ", " to drop the trailing separator.
                                        // The isNotEmpty guard means that separator is always
                                        // present, because every add-on adds one.
                                        addOns = addOns.substring(0, addOns.lastIndexOf(", "))
                                    }
                                } catch (e: Exception) {
                                    // Any exception from the trim is printed, and the untrimmed
                                    // summary is kept.
                                    e.printStackTrace()
                                }
                                // Display add-ons if any
                                if (addOns.isNotEmpty()) {
                                    // Skipped when the entry has no add-ons, so no empty gray line
                                    // appears.
                                    TextXSSemiBold(
                                        text = addOns,
                                        modifier = Modifier.padding(bottom = 5.dp),
                                        color = textGrayColor,
                                        textAlign = TextAlign.Start
                                    )
                                }
                                // Uses the payment method's currency symbol from the session
                                // options when present, and falls back to "$" otherwise.
                                val currencySymbol =
                                    if (SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol != null) {
                                        SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol
                                    } else {
                                        "$"
                                    }
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Shows offer_subtotal when it is non-null, and subtotal
                                    // otherwise. For example, offer_subtotal 8 and subtotal 10
                                    // give "$8" here, followed by a struck-through "$10".
                                    TextSMSemiBold(
                                        text = "$currencySymbol${cartItem?.offer_subtotal ?: cartItem?.subtotal}",
                                        color = zBlack,
                                        textAlign = TextAlign.Start
                                    )
                                    // The original subtotal is shown crossed out only when an
                                    // offer price exists, which marks it as the pre-discount
                                    // amount.
                                    if (cartItem?.offer_subtotal != null) {
                                        StrikethroughText(
                                            "$currencySymbol${cartItem.subtotal}",
                                            modifier = Modifier.padding(start = Dimens.smallPadding),
                                            color = zBlack,
                                            textAlign = TextAlign.Start
                                        )
                                    }
                                }
                            }

                            // Row for quantity adjustment buttons
                            Row(
                                modifier = lightGreenButtonBackground(
                                    buttonColorLightGreen, RoundedCornerShape(30)
                                )
                                    .padding(vertical = Dimens.smallPadding)
                                    .weight(0.7f),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // DecrementQuantity is called with the saved quantity state, the
                                // view model and this entry, and the function it returns is
                                // invoked at once on each tap.
                                TextMDSemiBold(
                                    text = "-",
                                    color = buttonColorGreen,
                                    textAlign = TextAlign.Start,
                                    modifier = Modifier
                                        .padding(6.dp)
                                        .clickable(
                                            interactionSource = interactionSource, indication = null
                                        ) {
                                            DecrementQuantity(quantity, viewModel, cartItem)()
                                        }
                                )
                                // Shows the locally saved quantity. That value is overwritten from
                                // the cart whenever the update result reports SUCCESS or ERROR.
                                TextMDSemiBold(
                                    text = quantity.value.toString(),
                                    color = buttonColorGreen,
                                    textAlign = TextAlign.Start,
                                    modifier = Modifier.padding(6.dp)
                                )
                                // Mirrors the minus button: IncrementQuantity's returned function
                                // is invoked immediately on tap.
                                TextMDSemiBold(
                                    text = "+",
                                    color = buttonColorGreen,
                                    textAlign = TextAlign.Start,
                                    modifier = Modifier
                                        .padding(6.dp)
                                        .clickable(
                                            interactionSource = interactionSource, indication = null
                                        ) {
                                            // Receives the same quantity state object that the
                                            // SUCCESS and ERROR branches later overwrite.
                                            IncrementQuantity(quantity, viewModel, cartItem)()
                                        }
                                )
                            }
                        }
                        // Edit link for this specific cart entry. It is placed under the entry's
                        // row and is rendered only for matching ids.
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The label is looked up in the Constants string map under "edit",
                            // with the string resource as fallback, and is then uppercased.
                            TextMDRegular(
                                text = Constants.getStringFromMap("edit",stringResource(R.string.edit)).uppercase(),
                                color = buttonColorGreen,
                                textAlign = TextAlign.Start,
                                modifier = Modifier
                                    .padding(start = Dimens.smallMediumPadding)
                                    .clickable(
                                        interactionSource = interactionSource, indication = null
                                    ) {
                                        // Passes the close callback, this entry and the navigation
                                        // callback to OpenCustomisation, then invokes the function
                                        // it returns.
                                        OpenCustomisation(showBottomSheet, cartItem, goToCustomisation)()
                                    },
                            )
                            // Decorative arrow with no content description.
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowDown,
                                tint = buttonColorGreen,
                                contentDescription = null
                            )
                        }

                        // Separates consecutive matching entries. It is drawn once per matching
                        // entry, including after the last one.
                        Divider(
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                            thickness = 0.5.dp,
                            color = dividerColor
                        )
                    }

                    // This runs during composition for every cart entry, matching or not. The
                    // reset happens on each recomposition while the status stays the same, so a
                    // local quantity change is replaced by the cart value once the status is
                    // SUCCESS or ERROR.
                    when (updateCartResponse.value?.status) {
                        // Nothing here triggers a network call. It only reacts to the result the
                        // view model has already posted.
                        Status.SUCCESS -> {
                            // Update quantity when API call is successful
                            quantity.value = cartItem?.let { getQuantity(it, cartList.value) }
                            Log.d("BottomSheet", "SUCCESS" + quantity.value)

                            // Any exception from building or sending the analytics event is caught
                            // and logged, so the quantity reset above is not affected.
                            try {
                                if (!mixPanelEvent.value){
                                    val mixPanelProp = mutableMapOf<String, Any?>()
                                    // user_id is added only when a session user exists, so
                                    // anonymous events carry no id key.
                                    if (SessionManager.user != null) {
                                        mixPanelProp["user_id"] = SessionManager.user!!.id
                                    }
                                    val cartMainObject = JSONObject()
                                    // The !! throws if the response has no cart data, and the
                                    // catch below logs that.
                                    mixPanel.convertCartMainObject(cartMainObject, updateCartResponse.value?.data?.data!!)
                                    val cartDetails = JSONArray()
                                    // Each cart detail in the response is converted separately,
                                    // and a null detail throws through !! into the same catch.
                                    updateCartResponse.value?.data?.data?.cart_details?.forEach {
                                        val cartDetailObject = mixPanel.convertCartObject(it!!)
                                        cartDetails.put(cartDetailObject)
                                    }
                                    // The converted details are nested under "cart_details" inside
                                    // the main cart object, which is sent as the "cart_item"
                                    // property.
                                    cartMainObject.put("cart_details", cartDetails)
                                    mixPanelProp["cart_item"] = cartMainObject
                                    // The event is named "Update Cart Item" and carries the user
                                    // id (when present) plus the cart snapshot.
                                    mixPanel.trackEvent("Update Cart Item", mixPanelProp)
                                }
                            }catch (e: Exception) {
                                Log.e("Mixpanel Cart Update", "Error: $e")
                            }
                        }
                        // On failure, the displayed count goes back to the quantity still stored
                        // in the cart list, undoing any local change.
                        Status.ERROR -> {
                            quantity.value = cartItem?.let { getQuantity(it, cartList.value) }
                            Log.d("BottomSheet", "ERROR")
                        }
                        // LOADING only logs, so the locally changed quantity stays visible while
                        // the request is pending.
                        Status.LOADING -> {
                            Log.d("BottomSheet", "LOADING")
                        }
                        else -> {}
                    }
                }
                // Always shown below the entries, even when no cart entry matches the id or the
                // cart is empty.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                        .clickable(
                            interactionSource = interactionSource, indication = null
                        ) {
                            // SkipCustomisationAction gets no cart entry, only the two callbacks,
                            // and its returned function is invoked on tap.
                            SkipCustomisationAction(showBottomSheet, goToCustomisation)()
                        },
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The label is prefixed with "+ ", and its text comes from the Constants map
                    // under "add_new_customization", with the string resource as fallback.
                    TextMDRegular(
                        text = "+ ".plus(Constants.getStringFromMap("add_new_customization", stringResource(R.string.add_new_customization))),
                        color = buttonColorGreen,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = Dimens.smallMediumPadding)
                    )
                }
            }
        }
    }
}

/**
 * Placeholder composable function. This function is currently empty.
 */
@Composable
fun CustomizableCartItems() {
}
