package com.zalvovel.couponapp.ui.myOrdersScreen

import android.app.Activity
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.MyOrder
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.componets.convertDate
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.cancelTagRed
import com.zalvovel.couponapp.ui.theme.cancelTagRedBg
import com.zalvovel.couponapp.ui.theme.cancelTagRedBorder
import com.zalvovel.couponapp.ui.theme.completedTagGreenBorder
import com.zalvovel.couponapp.ui.theme.completedTagRedBg
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.refundedColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Orders screen with two tabs: index 0 lists in-process orders and index 1 lists past orders. Each
 * tab's list is kept in its own state, so switching tabs leaves the other tab's last result in
 * place.
 */
@Composable
fun Home(
    modifier: Modifier = Modifier,
    navigateHome: () -> Unit,
    navigateToRestaurantDetail: (String) -> Unit,
    navigateToOrderTracking: (String) -> Unit,
    navigateToFoodOrderRoute: (String, String) -> Unit
) {
    val progressDialog = restaurantDetailViewModel.current
    val context = LocalContext.current
    val myOrderlistViewModel: MyOrderlistViewModel = viewModel()

    // Null when the composition's context is not an Activity.
    val activity = (LocalContext.current as? Activity)

    // Back press goes to the home route only when an Activity is found; otherwise the press is
    // consumed and nothing happens.
    BackHandler() {
        activity?.let {
            navigateHome()
        }
    }

    // Both lists start as empty, non-null lists. MainMyOrders shows its shared empty message only
    // when isEmpty() is true, and a null list would never match that test.
    var pastOrders by remember {
        mutableStateOf<List<MyOrder>?>(mutableListOf())
    }
    var currentOrders by remember {
        mutableStateOf<List<MyOrder>?>(mutableListOf())
    }
    val currentOrderCount by remember {
        mutableStateOf(0)
    }
    var clickedTab by remember {
        mutableStateOf(0)
    }

    // Maps the tab index to the status sent with the request: 0 is "in_process" and 1 is
    // "completed". Any other index gets no named status.
    val status = when (clickedTab) {
        0 -> {
            "in_process"
        }

        1 -> {
            "completed"
        }

        else -> {
            ""
        }
    }

    // The shared loading flag is raised here. It is lowered when MainMyOrders composes, and the
    // empty-state texts wait on it.
    progressDialog.isLoading.value = true
    myOrderlistViewModel.myOrderListAPI(requireContext(context), status, clickedTab) {
        // The in-process tab keeps only orders whose status is "accepted" or "placed", so any
        // other status in the response is dropped here. The past tab takes the response list as it
        // is.
        if (clickedTab == 0) {
            currentOrders = myOrderlistViewModel.listMyOrders.filter {
                it.order_status == "accepted" || it.order_status == "placed"
            }
        } else {
            pastOrders = myOrderlistViewModel.listMyOrders
        }
    }

    val mContext = LocalContext.current
    CompositionLocalProvider(
        LocalContext provides mContext,
    ) {
        MainMyOrders(navigateToRestaurantDetail = navigateToRestaurantDetail,
            clickedTab = clickedTab,
            onTabChanged = {
                clickedTab = it
                myOrderlistViewModel.myOrderListAPI(requireContext(context), status, clickedTab) {
                    // Same split as the initial load: tab 0 filters to accepted and placed orders,
                    // and any other tab stores the full list.
                    if (clickedTab == 0) {
                        currentOrders = myOrderlistViewModel.listMyOrders.filter {
                            it.order_status == "accepted" || it.order_status == "placed"
                        }
                    } else {
                        pastOrders = myOrderlistViewModel.listMyOrders
                    }
                }
            },
            onClickOrderDetail = {
                navigateToOrderTracking(it)
            },
            onReOrderClick = {
                navigateToRestaurantDetail(it)
            },
            currentOrders = currentOrders,
            pastOrders = pastOrders,
            navigateToFoodOrderRoute = navigateToFoodOrderRoute)
    }

}

//MyOrders main
@Composable
fun MainMyOrders(
    clickedTab: Int,
    currentOrders: List<MyOrder>?,
    pastOrders: List<MyOrder>?,
    onTabChanged: (Int) -> Unit,
    onClickOrderDetail: (String) -> Unit,
    navigateToRestaurantDetail: (String) -> Unit,
    onReOrderClick: (String) -> Unit,
    navigateToFoodOrderRoute: (String, String) -> Unit
) {
    val progressDialog = restaurantDetailViewModel.current
    // The flag is lowered on every composition of this screen. Empty messages therefore appear as
    // soon as it composes, not when a response arrives.
    progressDialog.isLoading.value = false
    val systemUiController: SystemUiController = rememberSystemUiController()
    Scaffold(
        topBar = { TopBar() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = it),
            verticalArrangement = Arrangement.Top,
        ) {
            val tabList = listOf(
                stringResource(id = R.string.in_process),
                stringResource(id = R.string.past_orders)
            )
            CustomTabLayout(tabLabels = tabList,
                selectedTabIndex = clickedTab,
                onTabSelected = {
                    onTabChanged(it)
                },
                listUi = {
                    val tabWidth = maxWidth / tabList.size
                    LazyColumn(
                        modifier = Modifier
                            .padding(
                                top = Dimens.twentytwo,
                            )
                            .fillMaxSize(),
                        contentPadding = PaddingValues(bottom = Dimens.tbPadding)
                    ) {


                        // The shared empty message needs both lists to be non-null and empty and
                        // loading to be off. If either list still holds orders, the tab's own
                        // branch below decides what to show.
                        if (currentOrders?.isEmpty() == true &&
                            pastOrders?.isEmpty() == true && progressDialog.isLoading.value == false
                        ) {
                            item {
                                Box(
                                    modifier = Modifier
                                        .padding(top = Dimens.paddingMedium)
                                        .fillMaxWidth(),

                                    ) {
                                    TextSMMedium(
                                        data = stringResource(R.string.empty_my_orders),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = Color.Gray,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        } else {
                            when (clickedTab) {
                                0 -> {
                                    if (currentOrders?.isNotEmpty() == true) {
                                        // LazyColumn keys must be unique within the list, and a
                                        // repeated order_id throws. An order with a null order_id
                                        // gets the key "null".
                                        items(
                                            currentOrders,
                                            key = {
                                                it.order_id.toString()
                                            }) {
                                            OrderListItem(
                                                order = it,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(
                                                        bottom = Dimens.mediumPadding,
                                                    ),
                                                clickedTab = clickedTab,
                                                onClick = {
                                                    onClickOrderDetail(it)
                                                },
                                                navigateToRestaurantDetail = {
                                                    navigateToRestaurantDetail(it)
                                                },
                                                onReorderClick = {
                                                    onReOrderClick(it)
                                                },
                                                navigateToFoodOrderRoute = { title: String, id: String ->
                                                    navigateToFoodOrderRoute(
                                                        title, id
                                                    )
                                                },
                                            )
                                        }
                                    } else {
                                        // The tab's empty text is held back while loading is on,
                                        // so it does not show during a pending request.
                                        if (progressDialog.isLoading.value == false) {
                                            item {
                                                TextSMMedium(
                                                    data = "No in process orders to show",
                                                    color = Color.Gray,
                                                    modifier = Modifier.fillMaxWidth(),
                                                    textAlign = TextAlign.Center
                                                )
                                            }
                                        }
                                    }
                                }

                                else -> {
                                    if (pastOrders?.isNotEmpty() == true) {
                                        // Same unique-key rule as the in-process list, applied to
                                        // past orders.
                                        items(
                                            pastOrders,
                                            key = {
                                                it.order_id.toString()
                                            }) {
                                            OrderListItem(
                                                order = it,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(
                                                        bottom = Dimens.mediumPadding,
                                                    ),
                                                clickedTab = clickedTab,
                                                onClick = {
                                                    onClickOrderDetail(it)
                                                },
                                                navigateToRestaurantDetail = {
                                                    navigateToRestaurantDetail(it)
                                                },
                                                onReorderClick = {
                                                    onReOrderClick(it)
                                                },
                                                navigateToFoodOrderRoute = { title: String, id: String ->
                                                    navigateToFoodOrderRoute(
                                                        title, id
                                                    )
                                                },
                                            )
                                        }
                                    } else {
                                        // Same rule as the in-process tab: no empty text while
                                        // loading is on.
                                        if (progressDialog.isLoading.value == false) {
                                            item {
                                                TextSMMedium(
                                                    data = "No Past orders to show",
                                                    color = Color.Gray,
                                                    modifier = Modifier.fillMaxWidth(),
                                                    textAlign = TextAlign.Center
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                })


        }
    }
    // Runs after every successful composition, so the system bars are set back to white each time
    // this screen recomposes.
    SideEffect {
        systemUiController.setSystemBarsColor(Color.White)
    }
}

/**
 * One order card. The order is nullable, so each field is drawn only when it is present. Some text
 * templates still print "null" for missing values.
 */
@Composable
fun OrderListItem(
    order: MyOrder?,
    modifier: Modifier,
    clickedTab: Int,
    onClick: (String) -> Unit,
    navigateToRestaurantDetail: (String) -> Unit,
    onReorderClick: (String) -> Unit,
    navigateToFoodOrderRoute: (String, String) -> Unit
) {
    val viewModel = restaurantDetailViewModel.current
    // Shared by the Add review and Reorder rows. Both pass indication = null, so neither shows a
    // press ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .border(1.dp, dividerColor, RoundedCornerShape(Dimens.largePadding))
            .background(white, RoundedCornerShape(Dimens.largePadding))
            .fillMaxWidth()
            .padding(start = Dimens.mediumPadding, top = Dimens.mediumPadding, end = Dimens.mediumPadding)
            .clickable {
                // Tapping the card does nothing when order_id is null.
                order?.order_id?.let { onClick(it) }
            },
        contentAlignment = Alignment.TopStart

    )
    {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Falls back to the bundled logo when restaurant_logo is null or an empty string.
                AsyncImage(
                    model =
                    if (!order?.restaurant_logo.isNullOrEmpty()) {
                        order?.restaurant_logo
                    } else
                        R.drawable.zalvovel_logo,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.mediumPadding)
                        .size(76.dp),
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    order?.restaurant_name?.let {
                        DisplayLGBold(
                            data = it,
                            color = black,
                            modifier = Modifier.padding(bottom = 7.dp),
                            textAlign = TextAlign.Start
                        )
                    }
                    order?.order_id?.let {
                        TextSMSemiBold(
                            data = "${Constants.getStringFromMap("order",stringResource(id = R.string.order))}#$it",
                            color = textGrayColor,
                            modifier = Modifier.padding(bottom = 7.dp)
                        )
                    }
                    // dateForm is null when date is null, and the template then prints "null". A
                    // null time prints "null" too, for example "null, 7:30 PM".
                    val dateForm =
                        order?.date?.let { capitalizeFirstLetter(convertDate(it)) }

                    TextSMMedium(
                        data = "$dateForm, ${order?.time?.uppercase()}",
                        color = textGrayColor,
                        modifier = Modifier.padding(bottom = 5.dp)
                    )
                }
            }
            order?.item_name?.let {
                TextSMSemiBold(
                    data = it,
                    color = textGrayColor,
                    modifier = Modifier.padding(top = 14.dp, bottom = 14.dp),
                    textAlign = TextAlign.Start
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
            }
            // The reason line shows only for a non-empty reject_reason. The first null check is
            // also covered by the safe call.
            if (order?.reject_reason != null && (order?.reject_reason?.isNotEmpty() == true)) {
                TextSMMedium(
                    data = "Reason: ${order?.reject_reason}",
                    color = black,
                    modifier = Modifier
                        .padding(top = Dimens.mediumPadding),
                    textAlign = TextAlign.Start
                )
            }
            Divider(
                modifier = Modifier.padding(
                    top = 14.dp,
                    bottom = 14.dp
                ), thickness = 1.dp, color = dividerColor
            )
            Row(
                modifier = Modifier
                    .padding(bottom = Dimens.smallPadding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    order?.total_amount?.let {
                        // The currency symbol is prefixed with no space, for example "$" and
                        // "12.50" give "$12.50". If systemOptionsData or its payment detail is
                        // null, the text starts with "null".
                        val amount = "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol}$it"
                        DisplayLGBold(
                            data = amount,
                            color = black,
                            modifier = Modifier.padding(bottom = 5.dp)

                        )

                    }
                    TextSMSemiBold(
                    data = "${order?.item_order_count.toString()} Item(s)",
                        color = textGrayColor
                    )
                }

                // Add review appears only on the past tab, for a "completed" order whose
                // is_review_added is exactly 0. A null flag hides it.
                if (order?.is_review_added == 0 && clickedTab == 1
                    && order.order_status == "completed"
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                Log.e("Add Review:", "Add Review Clicked")
                                // Arguments go in this order: restaurant id first, then order id.
                                // A missing value is passed as an empty string.
                                navigateToFoodOrderRoute(
                                    order.restaurant_id ?: "",
                                    order?.order_id ?: ""
                                )
                            },
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_review_green),
                            contentDescription = null,
                            modifier = Modifier.padding(
                                end = Dimens.ten,
                            )

                        )
                        TextSMMedium(
                            data = stringResource(R.string.add_review),
                            color = buttonColorGreen
                        )
                    }
                }
            }
            Divider(
                modifier = Modifier.padding(
                    top = 4.dp,
                    bottom = 14.dp
                ), thickness = 1.dp, color = dividerColor
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 14.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Maps order_status to a label. Any status not listed here, including null, gets
                // the "completed" label.
                val status: String
                if (order?.order_status == "accepted") {
                    status = Constants.getStringFromMap("order_preparing",stringResource(R.string.order_preparing))
                } else if (order?.order_status == "placed") {
                    status = Constants.getStringFromMap("order_placed", stringResource(R.string.order_placed))
                } else if (order?.order_status == "cancelled") {
                    status = Constants.getStringFromMap("cancelled", stringResource(R.string.cancelled))
                } else if (order?.order_status == "rejected") {
                    status = Constants.getStringFromMap("rejected", stringResource(R.string.rejected))
                } else if (order?.order_status == "refunded") {
                    status = Constants.getStringFromMap("refunded", stringResource(R.string.refunded))
                } else {
                    status = Constants.getStringFromMap("completed", stringResource(R.string.completed))
                }

                // Tag colours: accepted, placed, cancelled and rejected use the red set. Refunded
                // uses refundedColor at alpha 0.3 for the border, 0.02 for the background and 1
                // for the text. Every other status uses the green set.
                TextSMSemiBold(
                    data = status,
                    modifier = Modifier
                        .border(
                            1.dp, if (
                                order?.order_status != "accepted" && order?.order_status != "placed"
                                && order?.order_status != "cancelled" && order?.order_status != "rejected"
                            ) {
                                if (order?.order_status == "refunded")
                                    refundedColor.copy(alpha = 0.3f) else {
                                    completedTagGreenBorder
                                }
                            } else cancelTagRedBorder, RoundedCornerShape(10.dp)
                        )
                        .background(
                            if (
                                order?.order_status != "accepted" && order?.order_status != "placed"
                                && order?.order_status != "cancelled" && order?.order_status != "rejected"
                            ) {
                                if (order?.order_status == "refunded") refundedColor.copy(alpha = 0.02f)
                                else
                                    completedTagRedBg
                            } else cancelTagRedBg,
                            RoundedCornerShape(10.dp)
                        )
                        .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp),

                    color = if (
                        order?.order_status != "accepted" && order?.order_status != "placed"
                        && order?.order_status != "cancelled" && order?.order_status != "rejected"
                    ) {
                        if (order?.order_status == "refunded")
                            refundedColor.copy(alpha = 1f) else {
                            buttonColorGreen
                        }
                    } else cancelTagRed
                )

                // The in-process tab always shows View order. The past tab shows Reorder only when
                // restaurant_status equals 1, and shows no button otherwise.
                if (clickedTab == 0) {
                    TextSMSemiBold(
                        data = Constants.getStringFromMap("view_order", stringResource(R.string.view_order)),
                        modifier = Modifier
                            .border(
                                1.dp,
                                inputBorderColor,
                                RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.ten)
                            .clickable {
                                order?.order_id?.let { onClick(it) }
                            },

                        color = darkGray
                    )
                } else if (order?.restaurant_status != null && order.restaurant_status == 1) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                Log.e("Reorder", "Reorder Clicked")
                                // Nothing happens without an order_id. With one, reOrderAPI is
                                // always called, while navigation to the restaurant happens only
                                // if restaurant_id is also non-null.
                                order?.order_id?.let { orderId ->
                                    viewModel.reOrderAPI(orderId)
                                    order.restaurant_id?.let { restaurantId -> onReorderClick(restaurantId) }
                                }
                            }
                            .border(
                                1.dp,
                                inputBorderColor,
                                RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.ten),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        TextSMSemiBold(
                            data = Constants.getStringFromMap("reorder", stringResource(R.string.reorder)),
                            color = darkGray
                        )
                    }
                }

            }
        }
    }
    rememberSystemUiController()
}
