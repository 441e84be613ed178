/*
 * Shows the user's payment history. MyPaymentsRoute fetches orders for the selected status tab
 * through MyPaymentsViewModel and observes the LiveData result. It passes that result and the
 * screen's remembered state holders to MyPaymentsTabContent inside a green gradient header.
 * Receipt draws one order as a card whose header tap expands or collapses extra detail rows, and
 * PaymentInfoItem draws each of those rows. Receipt's paymentStatus uses the same 0/1/other order
 * as the tab options. A no-internet dialog and a generic error dialog are driven by boolean states
 * that their dismiss callbacks clear.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.lazy.rememberLazyListState
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.Order
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.GreenGradientHeader
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.darkGreen
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldErrorTextColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.yellow
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Entry composable for the screen. All mutable state is remembered here and handed down, so
 * MyPaymentsTabContent can read and change the selected tab, refresh flag, expansion and error
 * flags. onBackButtonClicked is the caller's navigation action.
 */
@Composable
fun MyPaymentsRoute(
    systemUiController: SystemUiController,
    viewModel: MyPaymentsViewModel = hiltViewModel(),
    onBackButtonClicked: () -> Unit,
) {
    // Tab labels in a fixed order of success, failed and cancelled. Each label is looked up by key
    // through Constants.getStringFromMap, with the string resource as the second argument. A
    // label's position in this list is the index stored in clickedItemIdx.
    val options = listOf(
        Constants.getStringFromMap("success", stringResource(id = R.string.success)),
        Constants.getStringFromMap("failed", stringResource(id = R.string.failed)),
        Constants.getStringFromMap("cancelled", stringResource(id = R.string.cancelled))
    )

    // Guards the back action so repeated taps call onBackButtonClicked only once; nothing in this
    // composable sets it back to false.
    val backPressed = remember { mutableStateOf(false) }
    val isRefreshing = remember { mutableStateOf(false) }
    // Selected tab index. It starts at 0, so the first fetch asks for "success".
    val clickedItemIdx = remember { mutableIntStateOf(0) }
    // A value of -1 means no receipt is expanded.
    val expandedPosition = remember { mutableIntStateOf(-1) }
    val isExpanded = remember { mutableStateOf(false) }

    // This sits in the composable body rather than an effect, so it runs again on every
    // recomposition of this route.
    systemUiController.setSystemBarsColor(
        color = Color.Transparent,
        darkIcons = true
    )

    // Pull-to-refresh sets isRefreshing before fetching; clearing it is left to whoever handles
    // the response in the tab content. The tab index maps to API strings that differ from the
    // label keys: 0 gives "success", 1 gives "fail" and any other value gives "cancel", so index 2
    // sends "cancel". Unlike the first load, no network check is made before this call.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
            viewModel.getMyPaymentAPI(
                if (clickedItemIdx.intValue == 0) {
                    "success"
                } else if (clickedItemIdx.intValue == 1) {
                    "fail"
                } else {
                    "cancel"
                }
            )
        })

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The MixpanelManager instance is looked up once and kept across recompositions.
    val manager = remember { MixpanelManager.getInstance(context) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val showNoDataImage = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }

    // This cast throws ClassCastException if the screen is hosted in anything other than
    // MainActivity.
    val activity = context as MainActivity

    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The location check runs on every resume, not only on the first display.
                activity.checkLocationEnabledOrNot()
            }

            Lifecycle.Event.ON_START -> {
                Log.e("LifeCycle", "LifeCycle Method -- My Vouchers On_Start")
                // Event properties default to an empty map, so the visit is still tracked without
                // a session user; when a user exists, its id is sent as user_id.
                var mixPanelData: Map<String, Any?> = mapOf()
                if (SessionManager.getUser() != null) {
                    mixPanelData = mapOf("user_id" to SessionManager.getUser()!!.id

                    )
                }

                // This is sent on every ON_START, so coming back to the screen from the background
                // counts as another visit.
                manager.trackEvent("My Payment Visit", mixPanelData)
            }

            else -> {}
        }
    }

    // The Unit key makes this run only when the route first enters composition, not on
    // recomposition or tab changes. At that point clickedItemIdx is 0, so "success" is fetched.
    // Without a network connection it only opens the no-internet dialog and fetches nothing.
    LaunchedEffect(key1 = Unit) {
        if (Constants.isNetworkAvailable(context)) {
            viewModel.getMyPaymentAPI(
                if (clickedItemIdx.intValue == 0) {
                    "success"
                } else if (clickedItemIdx.intValue == 1) {
                    "fail"
                } else {
                    "cancel"
                }
            )
        } else {
            noInternetDialog.value = true
        }
    }

    // observeAsState turns the LiveData into Compose state. Its value is null until the first
    // result is posted, and each new post recomposes the tab content.
    val myPaymentsAPIResponse = viewModel.myPaymentResult.observeAsState()

    Scaffold {
        // The Scaffold's content padding is forwarded as innerPadding. MyPaymentsTabContent(...)
        // returns a composable function, which the trailing () calls straight away inside
        // contents.
        GreenGradientHeader(
            onBackButtonClicked = {
                if (!backPressed.value) {
                    // The flag is set before navigating, so a second tap during the transition
                    // does nothing.
                    backPressed.value = true
                    onBackButtonClicked()
                }
            },
            headingText = Constants.getStringFromMap(
                "my_payments",
                stringResource(id = R.string.my_payments)
            ),
            contents = {
                MyPaymentsTabContent(
                    options = options,
                    context = context,
                    viewModel = viewModel,
                    noInternetDialog = noInternetDialog,
                    clickedItemIdx = clickedItemIdx,
                    innerPadding = it,
                    state = pullRefreshState,
                    listState = listState,
                    showNoDataImage = showNoDataImage,
                    message = message,
                    isErrorAlertVisible = isErrorAlertVisible,
                    myPaymentsAPIResponse = myPaymentsAPIResponse,
                    isRefreshing = isRefreshing,
                    expandedPosition = expandedPosition,
                    coroutineScope = coroutineScope,
                    isExpanded = isExpanded
                )()
            }
        )


        // The dialog stays up until it is dismissed. Dismissing only clears the flag; it does not
        // retry the fetch.
        if (noInternetDialog.value) {
            CustomAlertDialog(
                Constants.getStringFromMap(
                    "app_name",
                    stringResource(id = R.string.app_name)
                ),
                Constants.getStringFromMap(
                    "no_Internet_connection",
                    stringResource(id = R.string.no_Internet_connection)
                ),
            ) {
                noInternetDialog.value = false
            }
        }

        // isErrorAlertVisible is passed to the tab content, and that is where it can become true;
        // this block only shows the dialog and clears the flag on dismiss.
        if (isErrorAlertVisible.value) {
            CustomAlertDialog(
                Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(id = R.string.dialog_title_app_name)
                ),
                Constants.getStringFromMap(
                    "somthing_went_wrong",
                    stringResource(id = R.string.somthing_went_wrong)
                ),
            ) {
                isErrorAlertVisible.value = false
            }
        }
    }
}

/**
 * Card for one order. expanded chooses between a compact layout, with the amount beside the title,
 * and a detailed layout with labelled rows. onExpandClick only reports the header tap; the caller
 * decides the new expanded value. paymentStatus 0 means success, 1 means failed, and any other
 * value means cancelled.
 */
@Composable
fun Receipt(
    listItem: Order, modifier: Modifier, expanded: Boolean, paymentStatus: Int, onExpandClick: () -> Unit
) {
    // This source is passed to clickable with indication set to null, so tapping the header shows
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Animates the arrow between 0 and 180 degrees, so it turns over while the card expands or
    // collapses.
    val rotationState by animateFloatAsState(targetValue = if (expanded) 180f else 0f, label = "")
    // The formatters and parsed values are rebuilt on every recomposition of the card.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // order_date must match the pattern exactly; any other text makes LocalDateTime.parse throw
    // DateTimeParseException.
    val dateTime = LocalDateTime.parse(listItem.order_date, formatter)
    val orderTimer = dateTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
    val orderYear = dateTime.year
    // Takes the full month name in the device locale and keeps its first three characters, so
    // "September" becomes "Sep".
    val orderMonth = dateTime.month.getDisplayName(java.time.format.TextStyle.FULL, Locale.getDefault()).take(3)
    val orderDate = dateTime.dayOfMonth

    Box(modifier = modifier
        .background(white, RoundedCornerShape(16.dp))
        .border(1.dp, inputBorderColor, RoundedCornerShape(16.dp))
        .fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.mediumPadding,
                    top = Dimens.largePadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.ten
                )
        ) {
            // Only this header row is clickable; taps on the rest of the card do nothing.
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null) {
                    onExpandClick()
                }) {
                val (headerIcon, headerText, arrow) = createRefs()

                Image(modifier = Modifier.constrainAs(headerIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }, painter = painterResource(id = R.drawable.ic_receipt_gray), contentDescription = null)
                TextMdBold(
                    text = Constants.getStringFromMap(
                        "payment_receipt", stringResource(id = R.string.payment_receipt)
                    ), modifier = Modifier.constrainAs(headerText) {
                        // The title starts 16dp after the icon. Linking top and bottom to the
                        // parent centres both vertically in the header.
                        start.linkTo(headerIcon.end, 16.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }, color = black, fontFamily = FontFamily(Font(R.font.proxima_nova_bold))
                )

                Image(modifier = Modifier
                    .constrainAs(arrow) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The arrow is pinned to the end edge, and the rotation is applied after
                        // its constraints.
                        end.linkTo(parent.end)
                    }
                    .rotate(rotationState), painter = painterResource(id = R.drawable.ic_down), contentDescription = null)
            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = Dimens.mediumPadding),
                thickness = DividerDefaults.Thickness,
                color = textFieldBackgroundColor
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column() {
                    Text(
                        text = Constants.getStringFromMap(
                            "order_id", stringResource(id = R.string.order_id)
                        ).uppercase(),
                        modifier = Modifier.padding(bottom = Dimens.extraSmallPadding),
                        style = TextStyle(
                            color = subTitleColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W700,
                            lineHeight = 20.sp,
                            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
                        )
                    )
                    Box(
                        modifier = Modifier.border(
                            1.dp, inputBorderColor, RoundedCornerShape(8.dp)
                        )
                    ) {
                        // When id is null, the bordered box is still drawn but has no text.
                        listItem.id?.let {
                            TextSMMedium(
                                text = it,
                                modifier = Modifier.padding(
                                    horizontal = Dimens.ten,
                                    vertical = Dimens.smallPadding
                                ),
                                color = black
                            )
                        }
                    }
                }
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = Constants.getStringFromMap(
                            "payment_status", stringResource(id = R.string.payment_status)
                        ).uppercase(),
                        modifier = Modifier.padding(bottom = Dimens.extraSmallPadding),
                        style = TextStyle(
                            color = subTitleColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
                            lineHeight = 20.sp
                        )
                    )
                    // Holds the measured tag size in pixels. It starts at zero, so the first frame
                    // has square corners; onSizeChanged then stores the real size and triggers a
                    // recomposition.
                    val tagSize = remember {
                        mutableStateOf(IntSize.Zero)
                    }
                    // The pixel width is read as a dp count, so a tag 120 pixels wide gets
                    // RoundedCornerShape(60.dp).
                    Box(
                        modifier = Modifier
                            .onSizeChanged {
                                tagSize.value = it
                            }
                            .background(
                                when (paymentStatus) {
                                    // Background colour by status: 0 is dark green, 1 is the error
                                    // colour, and anything else is yellow.
                                    0 -> {
                                        darkGreen
                                    }

                                    1 -> {
                                        textFieldErrorTextColor
                                    }

                                    else -> {
                                        yellow
                                    }
                                },
                                // Pill shape: corner radius is half of the measured tag width
                                RoundedCornerShape(tagSize.value.width.dp / 2),
                            )
                    ) {
                        Row(
                            modifier = Modifier.padding(
                                horizontal = Dimens.ten, vertical = Dimens.smallPadding
                            ), horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(
                                    id = when (paymentStatus) {
                                        // Status 1 and every other value share the failed icon;
                                        // only the background and text distinguish cancelled.
                                        0 -> R.drawable.ic_success
                                        1 -> R.drawable.ic_failed
                                        else -> R.drawable.ic_failed
                                    }
                                ), contentDescription = null
                            )
                            // Label text by status, with the same 0/1/other split as the colour.
                            TextSMSemiBold(
                                text = when (paymentStatus) {
                                    0 -> {
                                        Constants.getStringFromMap(
                                            "success", stringResource(R.string.success)
                                        )
                                    }

                                    1 -> {
                                        Constants.getStringFromMap(
                                            "failed", stringResource(R.string.failed)
                                        )
                                    }

                                    else -> {
                                        Constants.getStringFromMap(
                                            "cancelled", stringResource(R.string.cancelled)
                                        )
                                    }
                                },
                                modifier = Modifier.padding(start = 2.dp),
                                color = white
                            )
                        }
                    }
                }
            }

            HorizontalDivider(
                modifier = Modifier.padding(vertical = Dimens.ten),
                thickness = DividerDefaults.Thickness,
                color = textFieldBackgroundColor
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.smallPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = Constants.getStringFromMap(
                        "pay_to", stringResource(id = R.string.pay_to)
                    ).uppercase(), style = TextStyle(
                        color = subTitleColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
                        lineHeight = 20.sp
                    )
                )
                // The amount heading appears only while collapsed, because the expanded layout
                // shows the amount in its own row.
                if (!expanded) {
                    Text(
                        text = Constants.getStringFromMap(
                            "amount", stringResource(id = R.string.amount)
                        ).uppercase(), style = TextStyle(
                            color = subTitleColor,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
                            lineHeight = 20.sp
                        )
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.ten),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // The title and the collapsed amount each take weight 1f and split the row width
                // equally. When the title is null, the amount gets the whole row and stays
                // end-aligned.
                listItem.event_title?.let { data ->
                    TextMdBold(
                        text = data,
                        textAlign = TextAlign.Start,
                        color = black,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 5.dp)
                    )
                }


                if (!expanded) {
                    // The collapsed amount strips commas and then parses the number. For example,
                    // "1,234.5" becomes 1234.5, which is formatted as "1234.50". It is prefixed
                    // with the saved currency symbol, or nothing if no system options are stored.
                    // Locale.CANADA fixes a dot as the decimal separator whatever the device
                    // locale. Text that is not a number throws NumberFormatException, and a null
                    // or empty amount shows the complimentary label instead.
                    val amount = if (!listItem.amount.isNullOrEmpty()) {
                        val systemOptionsData = SessionManager.getSystemOptionsData()
                        val currencySymbol =
                            systemOptionsData?.payment_method_detail?.currency_symbol ?: ""

                        // The isNullOrEmpty check above has already ruled out null before this !!
                        // is reached.
                        val amountValue = listItem.amount?.replace(",", "")!!.toDouble()
                        currencySymbol + (String.format(Locale.CANADA, "%.2f", amountValue))
                    } else {
                        Constants.getStringFromMap(
                            "complimentary", stringResource(id = R.string.complimentary)
                        )
                    }

                    TextMdBold(
                        text = amount.toString(),
                        textAlign = TextAlign.End,
                        color = black,
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            if (expanded) {
                // The expanded amount keeps the raw string without parsing and uses a literal "$ "
                // prefix rather than the saved symbol. For example, "12.5" becomes "$ 12.5 "
                // followed by the tax-included text. A null or empty amount again shows the
                // complimentary label.
                val amount = if (!listItem.amount.isNullOrEmpty()) {
                    "$ " + listItem.amount + " " + Constants.getStringFromMap(
                        "tax_included", stringResource(id = R.string.tax_included)
                    )
                } else {
                    Constants.getStringFromMap(
                        "complimentary", stringResource(id = R.string.complimentary)
                    )
                }
                // This heading comes straight from stringResource; it does not go through the
                // Constants.getStringFromMap lookup used by the other labels.
                PaymentInfoItem(
                    stringResource(R.string.amount).uppercase(),
                    amount.toString()
                )
                // The HST row appears only when hst_number is both non-null and non-empty.
                listItem.hst_number?.let {
                    if (listItem.hst_number?.isNotEmpty() == true) {
                        PaymentInfoItem(
                            Constants.getStringFromMap(
                                "hst_number", stringResource(R.string.hst_number)
                            ).uppercase(), listItem.hst_number.toString()
                        )
                    }
                }

                // Builds text in the shape "<Mon> <day>, <year> <at> <HH:mm:ss> ", which ends with
                // a trailing space. Unlike the other row headings, this one is not uppercased.
                PaymentInfoItem(
                    Constants.getStringFromMap(
                        "transaction_date", stringResource(id = R.string.transaction_date)
                    ),
                    "$orderMonth $orderDate, $orderYear ${stringResource(id = R.string.at)} $orderTimer "
                )
                // The payment id row uses the same non-null and non-empty rule as the HST row.
                listItem.payment_id?.let {
                    if (listItem.payment_id?.isNotEmpty() == true) {
                        PaymentInfoItem(
                            Constants.getStringFromMap(
                                "payment_id", stringResource(id = R.string.payment_id)
                            ).uppercase(), listItem.payment_id.toString()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Emits a divider, a heading and a value without a container of its own, so the caller's Column
 * stacks them. The leading divider separates each item from whatever comes before it.
 */
@Composable
fun PaymentInfoItem(headingTxt: String, valueTxt: String) {
    HorizontalDivider(
        thickness = DividerDefaults.Thickness, color = textFieldBackgroundColor
    )

    Text(
        text = headingTxt, modifier = Modifier.padding(
            top = Dimens.ten, bottom = Dimens.smallPadding
        ), style = TextStyle(
            color = subTitleColor,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            lineHeight = 20.sp
        )
    )

    // The bottom padding spaces this value from the divider of the next item.
    TextMdBold(text = valueTxt, modifier = Modifier.padding(bottom = Dimens.ten), color = black)
}
