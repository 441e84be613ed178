/*
 * Builds the dish customisation screen in Jetpack Compose. CustomisationScreen reads the dish from
 * the customisationData composition local, asks the restaurant detail view model for the dish's
 * add-on groups, and draws one CustomisationOptions card per group below the DishDetailsColumn
 * header. Single-choice groups write into the model's addonItem list through
 * updateAddOnsSelection, and multiple-choice groups write into addonMultiItem through
 * updateMultipleAddonsList. When the bottom bar sets isAddToCartClicked, CustomisationScreen turns
 * both lists into AddonReq objects and sends either an update of an existing cart line or an
 * add-to-cart request. It then reacts to the result LiveData by closing the screen, showing an
 * error, or asking whether to replace a cart that holds another restaurant's items.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.request.AddonReq
import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.StrikethroughText
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.customisationData
import com.zalvovel.couponapp.ui.customisationData as localCustomisationData
import com.zalvovel.couponapp.ui.homeScreen.banner.BannerRowCard
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonAmbientColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonSpotColorGreen
import com.zalvovel.couponapp.ui.theme.isRequiredBGColor
import com.zalvovel.couponapp.ui.theme.isRequiredTextColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zBlack
import com.zalvovel.couponapp.ui.theme.zCustomisationItemGradient
import com.zalvovel.couponapp.ui.theme.zCustomisationUnselected
import com.zalvovel.couponapp.ui.theme.zDishLabelTextColor
import com.zalvovel.couponapp.ui.theme.zGreenColor
import com.zalvovel.couponapp.ui.theme.zSearchBarBgColor
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import java.text.NumberFormat

/**
 * Each request, result and dialog of the screen is driven from this one composable. Most flows run
 * as MutableState flags that a later block turns into a one-shot LaunchedEffect. isEdit is only
 * written to the log here, and whether the item is edited or added is decided by
 * customisationData's addonsList instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomisationScreen(
    backButtonClicked: () -> Unit,
    openLogin: () -> Unit,
    isEdit: Boolean = false,
) {
    val context = LocalContext.current
    // remember keeps a single analytics manager for the life of this composition instead of
    // fetching it again on every recomposition.
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }

    // A stored quantity of zero or less is replaced by 1 when the quantity state is created below,
    // so a fresh item starts at 1 and an item opened from the cart keeps its count.
    val qty = customisationData.current.qty
    // When this is non-null, the dish was opened from a cart line. The add-to-cart effect then
    // updates cartItemId in place instead of adding a new line, and each option card uses it to
    // preselect what the cart already holds.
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

    // Each result is observed as Compose State, so any change to one of these LiveData recomposes
    // the whole screen and re-runs the status when-blocks that follow.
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
    // Set to true only when an add-to-cart response carries replace_restaurant, which means the
    // cart holds items from another restaurant.
    val showReplaceCartAlert = remember { mutableStateOf(false) }
    // Set by a successful add or update and consumed once by the effect that decides whether to go
    // back or to report an empty cart.
    val isSuccess = remember { mutableStateOf(false) }
    val isCartEmpty = remember { mutableStateOf(false) }
    val isAddToCartClicked = remember { mutableStateOf(false) }
    // rememberSaveable keeps the chosen count across configuration changes. For example, qty 0
    // starts at 1 and qty 3 starts at 3.
    val quantity = rememberSaveable { mutableIntStateOf(if (qty <= 0) 1 else qty) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val errorMsg = remember { mutableStateOf("") }
    // A plain list rather than Compose state. It is rebuilt on each add click, and the
    // replace-cart request reuses whatever the last click put into it.
    val addonList = remember { ArrayList<AddonReq>() }
    val isAddonSelected = remember { mutableStateOf(false) }
    val totalItemPrice = remember { mutableStateOf(0) }

    // The current single-choice and multi-choice selections start as null until the model
    // publishes a list. Both feed the bottom bar and the AddonReq list built on add.
    val addonMultiItem by model.addonMultiItem.observeAsState(null)
    val addonSingleItem by model.addonItem.observeAsState(null)

    // The screen must be hosted by MainActivity, because this cast throws ClassCastException for
    // any other context.
    val activity = context as MainActivity

    // ON_RESUME asks the activity to check location services. ON_CREATE sends a "View Item
    // Customization" analytics event. user_id is added only for a logged-in user, and the
    // restaurant fields come from whatever restaurant detail result the model already holds, so
    // they may be null.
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

    // This when runs during composition, so it is evaluated again on every recomposition while the
    // update result keeps the same status.
    when (updateCartDetailsResult?.status) {
        Status.SUCCESS -> {
            Log.d("UpdateCart", "SUCCESS")
            isErrorAlertVisible.value = false
            isSuccess.value = true
            // Keyed on Unit, so the analytics event fires once each time the SUCCESS branch enters
            // composition, not on every recomposition inside it.
            LaunchedEffect(key1 = Unit) {
                val defaultProps = mutableMapOf<String, Any?>()
                if (SessionManager.getUser() != null)
                    defaultProps["user_id"] = SessionManager.getUser()!!.id
                val cartMainJson = JSONObject()
                // Builds the event payload as one JSON object for the cart. Each cart detail is
                // converted and collected into a "cart_details" array. The !! calls throw if the
                // success response has no data or holds a null detail.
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

        // The server message replaces errorMsg only when it is non-empty. Otherwise the dialog
        // falls back to "Something went wrong". The result is then cleared so this branch is not
        // entered again for the same response.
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

    // Handles system back the same way as the toolbar arrow: it navigates back first, then asks
    // the model to refresh the cart.
    BackHandler(true) {
        Log.d("BackHandler", "Called")
        backButtonClicked()
        model.cartRefresh()
    }

    // Runs once when the screen first composes. It sets model.shouldApiCall to false, then either
    // fetches the add-on groups for menuId or, with no network, only shows the no-internet dialog.
    LaunchedEffect(key1 = Unit) {
        model.shouldApiCall = false
        Log.e("Launched Effect", "Testing Launched")
        if (Constants.isNetworkAvailable(context)) {
            model.getMenuAddOnItemsAPI(menuId)
        } else
            noInternetDialog.value = true
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The chosen add-ons and the add-to-cart data are cleared when the screen leaves composition,
    // so a later opening starts with no choices and does not react to this screen's result.
    DisposableEffect(lifecycleOwner) {
        // A DisposableEffect block must end with an onDispose result, so ClearCartDataOnDispose
        // has to return a DisposableEffectResult. Keying on lifecycleOwner re-runs the effect if
        // the owner changes.
        ClearCartDataOnDispose(model)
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
                // CustomisationBottomBarContent returns a lambda that is invoked at once with this
                // BottomAppBar's RowScope. It receives the quantity and isAddToCartClicked state
                // holders themselves, so writes made in the bar reach the add-to-cart effect here.
                CustomisationBottomBarContent(
                    resPrice = price,
                    offerPrice = offerPrice,
                    offerDiscount = offerDiscount,
                    offerStartDate = offerStartDate,
                    offerEndDate = offerEndDate,
                    openLogin = openLogin,
                    isAddToCartClicked = isAddToCartClicked,
                    interactionSource = source,
                    quantity = quantity,
                    addonMultiItem = rememberUpdatedState(addonMultiItem),
                    addonSingleItem = rememberUpdatedState(addonSingleItem)
                )(this)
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
            // Shows the dish image from the composition local. The click handler does nothing.
            BannerRowCard(customisationData.current.image) {}
            DishDetailsColumn()

            // Only the status is handled here. The group list is drawn from the separate
            // getMenuAddOnItemsResultData, so clearing this result on SUCCESS leaves the options
            // on screen.
            when (getMenuAddOnItemsResult?.status) {
                Status.SUCCESS -> {
                    isErrorAlertVisible.value = false
                    model.clearGetAddOnCouponMenuItems()
                    Log.d("Customization", "SUCCESS")
                }

                Status.ERROR -> {
                    Log.e("ERROR getMenuAddOnItemsResponse", "Error: Something Went Wrong")
                    isErrorAlertVisible.value = true
                    // Any non-null message is copied, and an empty one still shows the generic
                    // text because the dialog applies ifEmpty.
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

            // One card is drawn per group that has both an id and a name, and other groups are
            // skipped. mandatory == 1 marks the group required, and is_multiple == 0 makes it
            // single choice. For example, mandatory 1 with is_multiple 0 gives a radio list with
            // its first option preselected.
            getMenuAddOnItemsResultData?.data?.data?.forEachIndexed { index, menuAddOnItemsResponseData ->
                val id = menuAddOnItemsResponseData?.id
                val name = menuAddOnItemsResponseData?.name
                if (id != null && name != null) {
                    val displayLimit = menuAddOnItemsResponseData?.display_limit
                    val mandatory = menuAddOnItemsResponseData?.mandatory == 1
                    val addons =
                        getMenuAddOnItemsResultData?.data?.data!![index]?.addons
                    val multiMandatory = menuAddOnItemsResponseData?.is_multiple == 0
                    CustomisationOptions(
                        id,
                        name,
                        displayLimit,
                        mandatory,
                        addons,
                        index,
                        multiMandatory
                    ) {
                        // Every option change made in a card resets totalItemPrice to 0.
                        totalItemPrice.value = 0
                    }
                }
            }

        }
    }

    // A SUCCESS with replace_restaurant keeps the add-to-cart data so the replace dialog can
    // decide. Any other SUCCESS marks the add done and clears the data, so this branch does not
    // fire again.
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

        // The error result is not cleared here. Dismissing the error dialog clears it; until then
        // every recomposition keeps the dialog visible.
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

    // The flag is reset at the start of the effect so this branch leaves composition. With at
    // least one cart line the screen closes; with none, the empty-cart message is shown instead.
    if (isSuccess.value) {
        LaunchedEffect(key1 = Unit) {
            isSuccess.value = false
            val cartList = currentCartList?.data?.data?.cart_details
            if (!cartList.isNullOrEmpty()) backButtonClicked()
            else isCartEmpty.value = true
            model.clearUpdateCartResponse()
        }
    }

    // The progress dialog covers only the add-on fetch and the add-to-cart request. A cart update
    // in LOADING state only writes a log line.
    if (getMenuAddOnItemsResult?.status == Status.LOADING || getAddToCartResult?.status == Status.LOADING) {
        CustomProgressDialog()
    }

    // Constants.getStringFromMap is given the bundled string resource as the second argument for
    // each text.
    if (noInternetDialog.value)
        CustomAlertDialog(
            Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
            Constants.getStringFromMap("no_Internet_connection", stringResource(id = R.string.no_Internet_connection)),
            onDismiss = {
                noInternetDialog.value = false
            }
        )

    // Dismissing clears the add-to-cart data as well as hiding the dialog, so a lingering ERROR
    // result does not reopen it on the next recomposition.
    if (isErrorAlertVisible.value)
        CustomAlertDialog(
            title = Constants.getStringFromMap("dialog_title_app_name", stringResource(id = R.string.dialog_title_app_name)),
            message = errorMsg.value.ifEmpty { "Something went wrong" },
            onDismiss = {
                isErrorAlertVisible.value = false
                model.clearAddToCartData()
            },
        )

    // While the flag stays true, this branch stays in composition and the Unit-keyed effect is not
    // relaunched, so repeated clicks before the reset send no second request. Both selection lists
    // are flattened into AddonReq objects. Each one carries the dish quantity and a price with
    // commas removed, for example "1,250.50" becomes 1250.5.
    if (isAddToCartClicked.value)
        LaunchedEffect(key1 = Unit) {
            addonList.clear()
            // A single-choice entry is kept only if both id and addons_name are present. Its
            // combo_category_id is the groupId as text, or an empty string when groupId is null.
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
            // A multi-choice entry is skipped only when addons_name is null. Its id and price are
            // forced with !!, and its combo_category_id is taken from the add-on itself.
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
            // The effect waits 500 ms before sending. The click flag stays true during the wait,
            // which keeps this effect from being started again.
            delay(500)
            // Items opened from the cart are updated in place, new ones are added
            if (addonsList != null) {
                Log.d("IMPPP", "update model $restaurantId -> $addonList")
                // The cart line cartItemId gets the new add-on list and quantity instead of a new
                // cart entry.
                model.preUpdateCartDetailsAPIForCustomisationScreen(addonList, cartItemId, quantity.intValue)
            } else {
                // The request is sent only after the default-locale NumberFormat accepts price.
                // The amount sent is price with commas stripped, for example "1,200" becomes
                // 1200.0.
                if (NumberFormat.getInstance().parse(price) != null) {
                    // The leading 0 is the only argument that differs from the replace-cart
                    // request, which passes 1. Null or empty offer fields are sent as empty
                    // strings.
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
            // Resetting the flag removes this effect from composition, so the next click starts a
            // fresh one.
            isAddToCartClicked.value = false
        }

    // The empty-cart dialog appears only when the cart response has a message. Dismissing it
    // closes the screen and refreshes the cart, like the back button.
    if (isCartEmpty.value) {
        currentCartList?.data?.message?.let { message ->
            CustomAlertDialog(
                title = Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
                message = message,
                onDismiss = {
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
        // Yes schedules the replace request through shouldReplaceCart. No clears the add-to-cart
        // data so the SUCCESS branch stops raising this dialog. Tapping outside only hides it.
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

    // Sends the same add-to-cart request again with a leading 1. It uses the addonList built by
    // the last add click, and the flag is reset afterwards so the effect leaves composition.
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
            shouldReplaceCart.value = false
        }

}

/**
 * Draws the header of the dish: food-type icon, best-seller label, title, price and description,
 * all read from the customisationData composition local. Of its flag parameters, only
 * isDishDescriptionAvailable is read by the body.
 */
@Composable
fun DishDetailsColumn(
    isVegetarianDish: Boolean = true,
    isBestSeller: Boolean = true,
    isRecommended: Boolean = false,
    isRatingAvailable: Boolean = false,
    isMustTry: Boolean = false,
    isDishDescriptionAvailable: Boolean = true,
) {
    val isItemCustomisable = remember { mutableStateOf(false) }
    val systemOptionsData = SessionManager.systemOptionsData
    // Empty if the session data or any link in the chain is null, so the string templates below
    // print the price alone, e.g. "120".
    val currency_symbol = systemOptionsData?.payment_method_detail?.currency_symbol ?: ""

    // The aliased import lets this local value use the name customisationData while still reading
    // the composition local.
    val customisationData = localCustomisationData.current
    /*********************
     *  UI starts here
     * *******************/
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                top = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = 0.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is matched ignoring case. Veg, vegetarian, vegan, Swaminarayan and Mexican
            // get the veg image. Egg and Lactose free get their own images. Non-Veg,
            // non-vegetarian, Halal and Sea-Food get the non-veg image. Any other non-empty title
            // shows the veg drawable through Icon, which tints it. A null or empty title shows no
            // icon.
            val food_type_title = customisationData.foodTypeTitle
            Log.e("food_type_title", "food_type_title-- " + food_type_title)
            if (food_type_title.isNullOrEmpty().not()) {
                if (food_type_title?.equals("Veg", ignoreCase = true) == true || food_type_title.equals(
                        "vegetarian",
                        ignoreCase = true
                    ) || food_type_title.equals("vegan", ignoreCase = true) || food_type_title.equals(
                        "Swaminarayan",
                        ignoreCase = true
                    ) || food_type_title.equals("Mexican", ignoreCase = true)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.food_type_veg),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                } else if (food_type_title.equals("Egg", ignoreCase = true) == true) {
                    Image(
                        painter = painterResource(id = R.drawable.food_type_egg),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                } else if (food_type_title.equals("Lactose free", ignoreCase = true) == true) {
                    Image(
                        painter = painterResource(id = R.drawable.food_type_lactose),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                } else if (food_type_title.equals(
                        "Non-Veg",
                        ignoreCase = true
                    ) || food_type_title.equals(
                        "non-vegetarian",
                        ignoreCase = true
                    ) || food_type_title.equals(
                        "Halal",
                        ignoreCase = true
                    ) || food_type_title.equals("Sea-Food", ignoreCase = true)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.food_type_non_veg),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.food_type_veg),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                }

            }
            // The best-seller label appears only when isPopular equals 1.
            if (customisationData.isPopular == 1) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 5.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = Constants.getStringFromMap(
                            "best_seller",
                            stringResource(id = R.string.best_seller)
                        ),
                        modifier = Modifier
                            .padding(1.dp),
                        color = zDishLabelTextColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(
                            Font(R.font.proxima_nova_bold)
                        ),
                    )
                }
            }
        }
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            DisplayLGBold(
                text = customisationData.title,
                color = zBlack,
                Modifier.weight(1f),
                align = TextAlign.Start
            )
        }
        Row(
            modifier = Modifier.padding(top = Dimens.forteen),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With an offer, the green price is the offer and the regular price follows struck
            // through. For example, symbol "$", offer "99" and price "120" show "$99" then a
            // struck "$120". Without an offer, only "$120" is shown.
            val offer_price = customisationData.offer_price
            // Show the offer price when there is one, otherwise the regular price
            val priceText = if (offer_price.isNullOrEmpty()
                    .not()
            ) {
                "$currency_symbol" + customisationData.offer_price
            } else "$currency_symbol" + customisationData.price

            TextMdBold(
                text = priceText,
                Modifier,
                zGreenColor
            )
            if (offer_price.isNullOrEmpty()
                    .not()
            ) {
                StrikethroughText(
                    text = "$currency_symbol" + customisationData.price,
                    Modifier.padding(start = Dimens.smallPadding),
                    zGreenColor
                )
            }
        }

        // The description is shown by default, because the parameter defaults to true.
        if (isDishDescriptionAvailable == true) {
            val dish_desc = customisationData.desc
            /*******************
             * Dish Description
             * ******************/
            TextSMMedium(
                text = dish_desc,
                Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.forteen, end = 5.dp),
                color = subTitleColor,
                textAlign = TextAlign.Justify
            )
        }
    }
}

/**
 * Draws one add-on group card. showDialog picks the layout: true gives radio rows backed by the
 * model's addonItem list, and false gives toggle rows backed by addonMultiItem. minQty is the
 * group's display_limit text. Each selection change is also passed to the model and then reported
 * through onOptionSelected.
 */
@Composable
fun CustomisationOptions(
    id: String,
    title: String,
    minQty: String?,
    isRequired: Boolean,
    addOnOptions: List<Addon?>?,
    addonListIndex: Int,
    isSingleSelection: Boolean,
    onOptionSelected: () -> Unit,

    ) {
    val dummyData = customisationData.current
    // These are the add-ons of the cart line when the dish was opened from the cart, and null or
    // empty for a new item.
    val addOnsState = dummyData.addonsList
    val showDialog =
        remember { mutableStateOf(isSingleSelection) }
    // A maximum of one option always switches to single selection
    if (minQty?.toDouble()?.toInt() == 1) {
        if (!showDialog.value)
            showDialog.value = true
    }
    val restaurantDetail = restaurantDetailViewModel.current
    val pressed = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.mediumPadding),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextMDSemiBold(
                    text = title,
                    color = zBlack,
                    textAlign = TextAlign.Start,
                    fontSize = 17.sp
                )
                // The hint shows the limit exactly as received, between the localised "select up
                // to" and "option" words.
                minQty?.let {
                    TextXSMedium(
                        text = "${
                            Constants.getStringFromMap(
                                "select_upto",
                                stringResource(id = R.string.select_upto)
                            )
                        } ${minQty} ${
                            Constants.getStringFromMap(
                                "option",
                                stringResource(id = R.string.option)
                            )
                        }",
                        modifier = Modifier
                            .padding(top = 5.dp),
                        color = textGrayColor
                    )
                }
            }
            // Required groups get a bordered badge with the localised "required" text in upper
            // case.
            if (isRequired) {
                Box(
                    modifier = Modifier
                        .padding(10.dp)
                        .background(
                            color = isRequiredBGColor,
                            shape = RoundedCornerShape(Dimens.mediumPadding)
                        )
                        .border(
                            0.5.dp, isRequiredTextColor,
                            actionButtonShape
                        )
                        .padding(horizontal = 16.dp, vertical = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    TextXSSemiBold(
                        text = Constants.getStringFromMap(
                            "required",
                            stringResource(id = R.string.required)
                        )
                            .uppercase(),
                        color = isRequiredTextColor,
                    )
                }
            }
        }

        // Single-choice path. The model's single-choice list is observed here so the
        // required-default check below sees its latest content.
        if (showDialog.value) {
            val dialogState = restaurantDetail.addonItem.observeAsState()

            // When editing, the effect runs once. It finds the first cart add-on that belongs to
            // this group and marks it selected in the model, using its position within this
            // group's options.
            if (!addOnsState.isNullOrEmpty()) {
                LaunchedEffect(key1 = Unit) {
                    val addonOnItem =
                        addOnsState.firstOrNull { item ->
                            addOnOptions?.any { it?.id == item?.addons_id } == true
                        }
                    if (addonOnItem != null) {
                        addOnOptions?.firstOrNull {
                            it?.id == addonOnItem.addons_id
                        }?.let { option ->
                            restaurantDetail.updateAddOnsSelection(
                                addOnOptions.indexOf(option), addonListIndex, true, option
                            )
                        }
                    }
                }
            } else {
                // For a new item in a required group, the first option is pushed into the model
                // unless the model already holds an entry with the same groupId. This check runs
                // during composition, so the groupId test is what stops it repeating.
                if (isRequired) {
                    addOnOptions?.firstOrNull()?.let { firstAddon ->
                        if (dialogState.value?.firstOrNull { it?.groupId == firstAddon.groupId } == null) {
                            restaurantDetail.updateAddOnsSelection(
                                0, addonListIndex, true, firstAddon
                            )
                        }
                    }
                }
            }

            // This index is the row shown as selected and is computed once. It points to the
            // cart's option when editing, 0 for a required group, and -1 (nothing) otherwise.
            val selectAddon = remember {
                mutableStateOf(
                    if (!addOnsState.isNullOrEmpty()) {
                        val addonInCart = addOnOptions?.firstOrNull { option ->
                            addOnsState.any { it?.addons_id == option?.id }
                        }
                        if (addonInCart != null) addOnOptions.indexOf(addonInCart) else -1
                    } else {
                        if (isRequired) 0 else -1
                    }
                )
            }

            Column(
                modifier = Modifier
                    .selectableGroup()
                    .padding(
                        top = Dimens.smallMediumPadding,
                        bottom = Dimens.mediumPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // In a required group, a click always selects, so the choice can change but never
                // be cleared. In an optional group, clicking the selected row clears it (-1) and
                // tells the model false, and clicking another row selects it.
                addOnOptions?.forEachIndexed { index, it ->
                    Row(
                        Modifier
                            .padding(end = Dimens.mediumPadding)
                            .fillMaxWidth()
                            .selectable(
                                selected = index == selectAddon.value,
                                onClick = {
                                    if (isRequired) {
                                        selectAddon.value = index
                                        it?.let { option ->
                                            restaurantDetail.updateAddOnsSelection(
                                                index, addonListIndex, true, option
                                            )
                                        }
                                        onOptionSelected()
                                    } else {
                                        if (index == selectAddon.value) {
                                            selectAddon.value = -1

                                            it?.let { option ->
                                                restaurantDetail.updateAddOnsSelection(
                                                    index, addonListIndex, false, option
                                                )
                                            }

                                            onOptionSelected()
                                        } else {
                                            selectAddon.value = index
                                            it?.let { option ->
                                                restaurantDetail.updateAddOnsSelection(
                                                    index, addonListIndex, true, option
                                                )
                                            }
                                            onOptionSelected()
                                        }
                                    }
                                },
                                role = Role.RadioButton
                            )
                            .background(
                                brush =
                                if (index == selectAddon.value) zCustomisationItemGradient else zCustomisationUnselected
                            ), horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        it?.addons_name?.let {
                            Text(
                                text = it,
                                Modifier
                                    .padding(
                                        start = Dimens.mediumPadding,
                                        top = Dimens.mediumPadding,
                                        bottom = Dimens.mediumPadding
                                    )
                                    .weight(1f),
                                style = TextStyle(
                                    fontFamily = FontFamily(
                                        Font(if (index == selectAddon.value) R.font.proxima_nova_semibold else R.font.proxima_nova_regular)
                                    )
                                ),
                                color = if (index == selectAddon.value) buttonColorGreen else Color.Black
                            )
                        }
                        // OptionRadioContent returns a lambda that is invoked with this
                        // ConstraintLayout scope. It is given the same selectAddon state, group
                        // index, model and callback as the row.
                        ConstraintLayout(modifier = Modifier) {
                            OptionRadioContent(
                                this,
                                0,
                                {},
                                it,
                                "+",
                                index,
                                selectAddon,
                                isRequired,
                                restaurantDetail,
                                addonListIndex,
                                onOptionSelected,
                            )()
                        }
                    }
                }
            }
        } else {
            val addOnsListForMulti = remember {
                mutableListOf(false)
            }

            // Multi-choice path. Row highlighting reads membership in this observed model list
            // rather than local state.
            val multiAddonsList = restaurantDetail.addonMultiItem.observeAsState()

            // When editing, the effect runs once and marks every option of this group that the
            // cart line already contains.
            if (!addOnsState.isNullOrEmpty()) {
                LaunchedEffect(key1 = Unit) {
                    addOnOptions?.forEach { option ->
                        if (option != null && addOnsState.any { it?.addons_id == option.id }) {
                            restaurantDetail.updateMultipleAddonsList(option, true)
                        }
                    }

                }
            } else {
                // Same rule as the single-choice path: a required group's first option is added
                // only if no entry with its groupId is already in the model's list.
                if (isRequired) {
                    addOnOptions?.firstOrNull()?.let { firstAddon ->
                        if (multiAddonsList.value?.firstOrNull { it?.groupId == firstAddon.groupId } == null) {
                            restaurantDetail.updateMultipleAddonsList(
                                firstAddon, true
                            )
                        }
                    }
                }
            }

            Column(
                modifier = Modifier
                    .selectableGroup()
                    .padding(
                        bottom = Dimens.mediumPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                addOnOptions?.forEachIndexed { index, it ->
                    val pressed = remember {
                        mutableStateOf(
                            multiAddonsList.value?.contains(addOnOptions.get(index)) == true
                        )
                    }

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(
                                brush =
                                if (multiAddonsList.value?.contains(addOnOptions.get(index)) == true) zCustomisationItemGradient else zCustomisationUnselected
                            )
                            .clickable {
                                // A click toggles membership in the model's list: an option
                                // already present is removed, and a missing one is added. Null
                                // options ignore clicks.
                                it?.let { addon ->
                                    if (multiAddonsList.value?.contains(addon) == true) {
                                        pressed.value = false
                                        restaurantDetail.updateMultipleAddonsList(addon, false)
                                    } else {
                                        pressed.value = true
                                        restaurantDetail.updateMultipleAddonsList(addon, true)
                                    }
                                    onOptionSelected()
                                }
                            }, horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        it?.addons_name?.let {
                            Text(
                                text = it, Modifier
                                    .padding(start = 16.dp, end = 2.dp)
                                    .weight(1f),
                                maxLines = 4,
                                style = TextStyle(
                                    fontFamily = FontFamily(
                                        Font(
                                            if (multiAddonsList.value?.contains(
                                                    addOnOptions.get(
                                                        index
                                                    )
                                                ) == true
                                            )
                                                R.font.proxima_nova_semibold else R.font.proxima_nova_regular
                                        )
                                    )
                                ),
                                color = if (multiAddonsList.value?.contains(
                                        addOnOptions.get(
                                            index
                                        )
                                    ) == true
                                ) buttonColorGreen else Color.Black
                            )
                        }
                        ConstraintLayout(modifier = Modifier.padding(start = 10.dp)) {
                            // OptionCheckboxContent returns a lambda that is invoked with this
                            // ConstraintLayout scope. It receives the observed list, the limit
                            // text, the model, this row's pressed state and the required flag.
                            OptionCheckboxContent(
                                this,
                                0,
                                {},
                                "+",
                                it,
                                multiAddonsList,
                                minQty,
                                restaurantDetail,
                                pressed,
                                onOptionSelected,
                                isRequired
                            )()
                        }
                    }
                }
            }
        }
    }
}

// Action button showing a label and, optionally, a struck-through second label.
// Clicks are ignored while the button is disabled.
@Composable
 fun AddItemView(
        text: String,
        modifier: Modifier = Modifier,
        backgroundColor: Color = buttonColorGreen,
        borderColor : Color = buttonColorGreen,
        isEnabled : Boolean = true,
        onClick: () -> Unit,
        textColor: Color = white,
        text2: String? = null,
    ) {

        // Passing this source with a null indication makes the button show no ripple when pressed.
        val interactionSource = remember { MutableInteractionSource() }

        // Modifier order matters here. The click area wraps the shadow and border, the background
        // is clipped to actionButtonShape, and the padding applies inside it. When disabled, the
        // click handler becomes an empty lambda.
        Row(
            modifier = modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = if (isEnabled) onClick else {{}},
                )
                .shadow(
                    elevation = 2.dp,
                    ambientColor = buttonAmbientColorGreen,
                    spotColor = buttonSpotColorGreen
                )
                .border(1.dp, borderColor , actionButtonShape)
                .fillMaxWidth()
                .height(Dimens.buttonHeight)
                .background(backgroundColor, actionButtonShape)
                .padding(horizontal = Dimens.extraMediumPadding, vertical = Dimens.smallMediumPadding),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            TextMDSemiBold(text = text, color = textColor)
            // The optional second label is drawn smaller, at 12 sp, in the same colour and struck
            // through.
            if(text2!=null){
                StrikethroughText(text = text2, color = textColor, fontSize = 12.sp, textAlign = TextAlign.Left, isStrikethrough = true)
            }
        }
    }
