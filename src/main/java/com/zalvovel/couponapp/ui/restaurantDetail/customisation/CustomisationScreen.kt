package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.request.AddonReq
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.customisationData
import com.zalvovel.couponapp.ui.homeScreen.banner.BannerRowCard
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zSearchBarBgColor
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import java.text.NumberFormat

/**
 * Item customisation screen. It loads the item's add-on groups, lets the user choose add-ons and a
 * quantity, and then adds the item to the cart. When the item was opened from the cart, it updates
 * the existing cart line instead. Inputs come from the customisationData composition local, and
 * network results come from the restaurant detail view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomisationScreen(
    backButtonClicked: () -> Unit,
    openLogin: () -> Unit,
    isEdit: Boolean = false,
) {
    val context = LocalContext.current
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }

    val qty = customisationData.current.qty
    val addonsList = customisationData.current.addonsList
    val cartItemId = customisationData.current.cartItemId

    Log.d("CUSTTT - AdOnsList", "$cartItemId $addonsList")
    Log.d("isEdit ", "$isEdit")

    LaunchedEffect(key1 = Unit) {
    }

    val menuId = customisationData.current.menuId
    val restaurantId = customisationData.current.restaurantId
    val title = customisationData.current.title
    val price = customisationData.current.price
    val offerPrice = customisationData.current.offer_price
    val offerDiscount = customisationData.current.offer_discount
    val offerStartDate = customisationData.current.offer_start_date
    val offerEndDate = customisationData.current.offer_end_date

    val model = restaurantDetailViewModel.current
    val getMenuAddOnItemsResult by model.getMenuAddOnItemsResult.observeAsState()
    val getMenuAddOnItemsResultData by model.getMenuAddOnItemsResultData.observeAsState()
    val getAddToCartResult by model.getAddToCartResult.observeAsState()
    val getAddToCartResultData by model.getAddToCartResultData.observeAsState()
    val updateCartDetailsResult by model.updateCartDetailsResult.observeAsState()
    val currentCartList by model.currentCartList.observeAsState()
    val source = remember {
        MutableInteractionSource()
    }
    val showReplaceCartAlert = remember { mutableStateOf(false) }
    val isSuccess = remember { mutableStateOf(false) }
    val isCartEmpty = remember { mutableStateOf(false) }
    val isAddToCartClicked = remember { mutableStateOf(false) }
    // Starts from the quantity passed in when it is positive, otherwise from 1. rememberSaveable
    // keeps the chosen value across configuration changes.
    val quantity = rememberSaveable { mutableIntStateOf(if (qty <= 0) 1 else qty) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val errorMsg = remember { mutableStateOf("") }
    // Filled by the add-to-cart effect below and sent with the add or update request.
    val addonList = ArrayList<AddonReq>()
    val isAddonSelected = remember { mutableStateOf(false) }
    val totalItemPrice = remember { mutableStateOf(0) }

    val addonMultiItem by model.addonMultiItem.observeAsState(null)
    val addonSingleItem by model.addonItem.observeAsState(null)

    // The screen must be hosted in MainActivity, because any other context makes this cast throw.
    val activity = context as MainActivity

    // On resume the activity rechecks location. On create a view event is tracked, and user_id is
    // included only when a user is logged in.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            Lifecycle.Event.ON_CREATE -> {
                val defaultProps = mutableMapOf<String, Any?>()

                if (SessionManager.getUser() != null)
                {
                    Log.e("Customization Screen", "resName: $title")
                    Log.e("Customization Screen", "cartItemId: $cartItemId")
                    Log.e("Customization Screen", "menuId: $menuId")
                    Log.e("Customization Screen", "RESTAURANT_NAME: ${model.getRestaurantDetailResult.value?.data?.data?.restaurant_details?.restaurant_name}")
                    defaultProps["user_id"] = SessionManager.getUser()!!.id
                }
                defaultProps["restaurant_id"] = model.getRestaurantDetailResult.value?.data?.data?.restaurant_details?.id
                defaultProps["restaurant_name"] = model.getRestaurantDetailResult.value?.data?.data?.restaurant_details?.restaurant_name
                defaultProps["restaurant_city"] = model.getRestaurantDetailResult.value?.data?.data?.restaurant_details?.city
                defaultProps["item_id"] = menuId
                defaultProps["item_name"] = title
                mixpanelManager.trackEvent("View Item Customization", defaultProps)
            }

            else -> {}
        }
    }

    // Update-cart results are handled during composition. An error is cleared from the view model
    // right away, but the dialog stays up because its flag is remembered state.
    when (updateCartDetailsResult?.status) {
        Status.SUCCESS -> {
            Log.d("UpdateCart", "SUCCESS")
            isErrorAlertVisible.value = false
            isSuccess.value = true
            // Keyed on Unit, so the tracking runs once each time the SUCCESS branch enters
            // composition, not on every recomposition.
            LaunchedEffect(key1 = Unit) {
                val defaultProps = mutableMapOf<String, Any?>()
                if (SessionManager.getUser() != null)
                    defaultProps["user_id"] = SessionManager.getUser()!!.id
                val cartMainJson = JSONObject()
                // Assumes a successful update response always carries its data object, otherwise
                // this throws.
                mixpanelManager.convertCartMainObject(cartMainJson, updateCartDetailsResult?.data?.data!!)
                val cartArray = JSONArray()
                updateCartDetailsResult?.data?.data?.cart_details?.map { cartDetail ->
                    cartArray.put(mixpanelManager.convertCartObject(cartDetail!!))
                }
                cartMainJson.put("cart_details", cartArray)
                defaultProps["cart_item"] = cartMainJson
                mixpanelManager.trackEvent("Update Cart Item", defaultProps)
            }
        }

        Status.ERROR -> {
            Log.d("UpdateCart", "ERROR")
            isErrorAlertVisible.value = true
            if (!updateCartDetailsResult?.data?.message.isNullOrEmpty()) {
                errorMsg.value = updateCartDetailsResult?.data?.message.toString()
            }
            model.clearUpdateCartResponse()
        }

        Status.LOADING -> {
            Log.d("UpdateCart", "LOADING")
        }
        else -> {}
    }

    // Always intercepts system back and does the same as the toolbar arrow: leave the screen, then
    // refresh the cart.
    BackHandler(true) {
        Log.d("BackHandler", "Called")
        backButtonClicked()
        model.cartRefresh()
    }

    // Runs once when the screen enters composition. The add-ons are fetched only when a network is
    // available, otherwise the no-internet dialog is shown.
    LaunchedEffect(key1 = Unit) {
        model.setShouldApiCall(false)
        Log.e("Launched Effect", "Testing Launched")
        if (Constants.isNetworkAvailable(context)) {
            model.getMenuAddOnItemsAPI(menuId)
        } else
            noInternetDialog.value = true
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Add-to-cart data is cleared when the screen leaves composition, so a later opening does not
    // react to this screen's result.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            model.clearAddToCartData()
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxHeight(),

        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = "")
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = zSearchBarBgColor,
                    titleContentColor = Color.Black,
                ),
                navigationIcon = {
                    IconButton(onClick = {
                        backButtonClicked()
                        model.cartRefresh()
                    }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back Button Icon",
                            tint = Color.Black
                        )
                    }
                },
            )
        },
        bottomBar = {
            BottomAppBar(
                modifier = Modifier.background(white),
                containerColor = white
            ) {
                CustomisationFooter(
                    resPrice = price,
                    offerPrice = offerPrice,
                    offerDiscount = offerDiscount,
                    offerStartDate = offerStartDate,
                    offerEndDate = offerEndDate,
                    openLogin = openLogin,
                    isAddToCartClicked = isAddToCartClicked,
                    interactionSource = source,
                    quantity = quantity,
                    addonMultiItem = addonMultiItem,
                    addonSingleItem = addonSingleItem
                )
            }
        },
        containerColor = zSearchBarBgColor
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(zSearchBarBgColor)
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BannerRowCard(customisationData.current.image) {}
            DishDetailsColumn()

            // The status object is cleared on success, but the groups are drawn from
            // getMenuAddOnItemsResultData. That is a separate stream, so the options stay visible
            // after the clear.
            when (getMenuAddOnItemsResult?.status) {
                Status.SUCCESS -> {
                    isErrorAlertVisible.value = false
                    model.clearGetAddOnCouponMenuItems()
                    Log.d("Customization", "SUCCESS")
                }

                Status.ERROR -> {
                    Log.e("ERROR getMenuAddOnItemsResponse", "Error: Something Went Wrong")
                    isErrorAlertVisible.value = true
                    if (getMenuAddOnItemsResult?.data?.message != null) {
                        errorMsg.value = getMenuAddOnItemsResult?.data?.message.toString()
                    }
                    model.clearGetAddOnCouponMenuItems()
                    Log.d("Customization", "ERROR")
                }

                Status.LOADING -> {
                    isErrorAlertVisible.value = false
                    Log.d("Customization", "LOADING")
                }

                else -> {}
            }

            // Groups without an id or a name are skipped. The index still counts them, so it
            // always matches the group's position in the response list.
            getMenuAddOnItemsResultData?.data?.data?.forEachIndexed { index, menuAddOnItemsResponseData ->
                val id = menuAddOnItemsResponseData.id
                val name = menuAddOnItemsResponseData.name
                if (id != null && name != null) {
                    val displayLimit = menuAddOnItemsResponseData.display_limit
                    // A group is mandatory only when the flag equals 1. multiMandatory is true
                    // when is_multiple equals 0.
                    val mandatory = menuAddOnItemsResponseData.mandatory == 1
                    val addons =
                        getMenuAddOnItemsResultData?.data?.data!![index].addons
                    val multiMandatory = menuAddOnItemsResponseData.is_multiple == 0
                    CustomisationOptions(
                        id,
                        name,
                        displayLimit,
                        mandatory,
                        addons,
                        index,
                        multiMandatory
                    ) {
                        // Any change in a group's selection resets totalItemPrice to 0.
                        totalItemPrice.value = 0
                    }
                }
            }

        }
    }

    // A non-null replace_restaurant means the cart holds items from another restaurant, so the
    // user is asked before replacing them. Otherwise the add counts as a success and the result is
    // cleared.
    when (getAddToCartResult?.status) {
        Status.SUCCESS -> {
            Log.d("AddItemToCart", "SUCCESS")
            isErrorAlertVisible.value = false
            if (getAddToCartResult?.data?.data?.replace_restaurant != null)
            {
                showReplaceCartAlert.value = true
            }
            else
            {
                showReplaceCartAlert.value = false
                isSuccess.value = true
                model.clearAddToCartData()
            }
        }

        // The error result is not cleared here. It is cleared when the user confirms the error
        // dialog.
        Status.ERROR -> {
            Log.d("AddItemToCart", "ERROR")
            Log.e("ERROR AddItemToCart", "Error: Something Went Wrong")
            isErrorAlertVisible.value = true
            if (getAddToCartResult?.data?.message != null) {
                errorMsg.value = getAddToCartResult?.data?.message.toString()
            }
        }

        Status.LOADING -> {
            Log.d("AddItemToCart", "LOADING")
            isErrorAlertVisible.value = false
        }

        else -> {}
    }

    // The flag is reset first, so the effect runs once per success. With a non-empty cart the
    // screen closes. With an empty cart, the cart message is shown instead.
    if (isSuccess.value) {
        LaunchedEffect(key1 = Unit) {
            isSuccess.value = false
            val cartList = currentCartList?.data?.data?.cart_details
            if (!cartList.isNullOrEmpty()) backButtonClicked()
            else isCartEmpty.value = true
            model.clearUpdateCartResponse()
        }
    }

    // The blocking progress dialog covers only the add-on fetch and the add-to-cart call.
    if (getMenuAddOnItemsResult?.status == Status.LOADING || getAddToCartResult?.status == Status.LOADING) {
        CustomProgressDialog()
    }

    if (noInternetDialog.value)
        CustomAlertDialog(
            Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
            Constants.getStringFromMap("no_Internet_connection", stringResource(id = R.string.no_Internet_connection)),
            onConfirmation = {
                noInternetDialog.value = false
            }
        )

    // Falls back to a generic text when no server message was captured.
    if (isErrorAlertVisible.value)
        CustomAlertDialog(
            dialogTitle = Constants.getStringFromMap("dialog_title_app_name", stringResource(id = R.string.dialog_title_app_name)),
            dialogText = errorMsg.value.ifEmpty { "Something went wrong" },
            onConfirmation = {
                isErrorAlertVisible.value = false
                model.clearAddToCartData()
            },
        )

    // Builds the add-on request once per tap. Single-choice add-ons are sent only when they have
    // both an id and a name, and multi-choice ones need a name. Every add-on is sent with the
    // item's own quantity.
    if (isAddToCartClicked.value)
        LaunchedEffect(key1 = Unit) {
            addonSingleItem?.forEach { addon ->
                if (addon != null) {
                    val req = addon.id?.let { addonId ->
                        addon.addons_name?.let { addonsName ->
                            AddonReq(
                                addonId.toInt(),
                                addonsName,
                                addon.addons_price!!.replace(",", "").toDouble(),
                                quantity.intValue,
                                is_combo = addon.is_combo,
                                combo_category_id = (addon.groupId ?: "").toString()
                            )
                        }
                    }
                    if (req != null) addonList.add(req)
                }
            }
            addonMultiItem?.forEach { addon ->
                if (addon != null) {
                    val req = addon.addons_name?.let { addonsName ->
                        AddonReq(
                            addon.id!!.toInt(),
                            addonsName,
                            addon.addons_price!!.replace(",", "").toDouble(),
                            quantity.intValue,
                            is_combo = addon.is_combo,
                            combo_category_id = addon.combo_category_id
                        )
                    }
                    if (req != null) addonList.add(req)
                }
            }
            delay(500)
            // Items opened from the cart are updated in place, new ones are added
            if (addonsList != null) {
                Log.d("IMPPP", "update model $restaurantId -> $addonList")
                model.preUpdateCartDetailsAPIForCustomisationScreen(addonList, cartItemId, quantity.intValue)
            } else {
                // The price is parsed here with the default locale. The value actually sent is
                // parsed again with commas removed, so "1,200" is sent as 1200.0.
                if (NumberFormat.getInstance().parse(price) != null) {
                    model.addToCartAPI(
                        0,
                        restaurantId,
                        title,
                        price.replace(",", "").toDouble(),
                        addonList,
                        menuId,
                        quantity.intValue,
                        if (offerPrice.isNullOrEmpty()) "" else offerPrice,
                        if (offerDiscount.isNullOrEmpty()) "" else offerDiscount,
                        if (offerStartDate.isNullOrEmpty()) "" else offerStartDate,
                        if (offerEndDate.isNullOrEmpty()) "" else offerEndDate
                    )
                }
                Log.d("IMPPP", "add model $restaurantId -> $addonList")
            }
            // Resetting the flag removes this effect from composition, so the next tap starts a
            // fresh one.
            isAddToCartClicked.value = false
        }

    if (isCartEmpty.value) {
        // The empty-cart dialog appears only when the cart response carries a message. Confirming
        // it leaves the screen and refreshes the cart.
        currentCartList?.data?.message?.let { message ->
            CustomAlertDialog(
                dialogTitle = Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
                dialogText = message,
                onConfirmation = {
                    isCartEmpty.value = false
                    backButtonClicked()
                    model.cartRefresh()
                }
            )
        }
    }

    val shouldReplaceCart = remember { mutableStateOf(false) }

    // Replace Cart Alert Dialog
    if (showReplaceCartAlert.value) {
        // Dismissing by tapping outside only hides the dialog and keeps the add-to-cart data. "No"
        // also clears that data.
        AlertDialog(
            onDismissRequest = { showReplaceCartAlert.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        shouldReplaceCart.value = true
                        showReplaceCartAlert.value = false
                    }
                ) {
                    Text(text = Constants.getStringFromMap("yes", stringResource(id = R.string.yes)))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        shouldReplaceCart.value = false
                        model.clearAddToCartData()
                        showReplaceCartAlert.value = false
                    }
                ) {
                    Text(text = Constants.getStringFromMap("no", stringResource(id = R.string.no)))
                }
            },
            title = {
                Text(text = "Replace cart item?")
            },
            text = {
                Text(text = "Your cart contains items from another restaurant. Do you want to replace them with this item?")
            },
            containerColor = white
        )
    }

    // After the user agrees to replace the cart, the same add request is sent again, with 1 as the
    // first argument instead of 0.
    if (shouldReplaceCart.value)
        LaunchedEffect(key1 = Unit) {
            model.addToCartAPI(
                1,
                restaurantId,
                title,
                price.replace(",", "").toDouble(),
                addonList,
                menuId,
                quantity.intValue,
                if (offerPrice.isNullOrEmpty()) "" else offerPrice,
                if (offerDiscount.isNullOrEmpty()) "" else offerDiscount,
                if (offerStartDate.isNullOrEmpty()) "" else offerStartDate,
                if (offerEndDate.isNullOrEmpty()) "" else offerEndDate
            )
        }

}
