/*
 * Builds the My Vouchers screen: a status-filtered voucher list, the cards for each voucher state,
 * a view-backed capture card, a filter chip and a QR code painter. MyVouchersAvailableRoute keeps
 * every piece of screen state in remembered holders and passes them all to
 * MyVouchersAvailableRouteContent, which reads and writes them. On first composition it loads
 * vouchers if the network is up, or raises the no-internet dialog. Two flags, one for API errors
 * and one for no internet, draw alert dialogs over the header. MyAvailableVoucherUI publishes a
 * capture view through the top-level jetCaptureView, and rememberQrBitmapPainter returns a
 * transparent placeholder until a background render fills its bitmap state.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.GreenGradientHeader
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.myVouchersScreen.components.ProfileCardView
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.ui.theme.Transparent
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared holder for the capture view of the most recently composed MyAvailableVoucherUI; each
 * instance overwrites it and clears it only on its own disposal.
 */
internal var jetCaptureView: MutableState<ProfileCardView?>? = null

@Composable
fun MyVouchersAvailableRoute(
    systemUiController: SystemUiController,
    viewModel: MyVouchersAvailableViewModel = hiltViewModel(),
    onBackButtonClicked: () -> Unit
) {
    // Set on the first back click so later clicks, before navigation completes, don't call
    // onBackButtonClicked again.
    var backPressed by remember {
        mutableStateOf(false)
    }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // Runs on every recomposition, not inside an effect, so the bar colour is reapplied each time
    // the screen recomposes.
    systemUiController.setSystemBarsColor(color = Transparent, darkIcons = true)

    val size = remember { mutableStateOf(IntSize.Zero) }
    val selectedFilter = remember {
        mutableIntStateOf(0)
    }
    val filteredEventID = remember {
        mutableIntStateOf(0)
    }
    val clickedItemIdx = remember {
        mutableIntStateOf(0)
    }
    val isFilterListClicked = remember {
        mutableStateOf(false)
    }
    val isRefreshing = remember {
        mutableStateOf(false)
    }
    // A plain list inside remember: it survives recomposition, but changing its contents does not
    // by itself trigger a recomposition.
    val filterOptions = remember { mutableListOf<Pair<Int, String>>() }
    val context = LocalContext.current
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }
    // Holds null until the LiveData first emits, so readers must handle a missing response.
    val myVouchersAPIResponse = viewModel.myVoucherResult.observeAsState()
    // Each status label is looked up by key, with the resource text passed alongside; the list
    // order fixes the position of each status tab.
    val options = listOf(
        Constants.getStringFromMap("available", stringResource(id = R.string.available)),
        Constants.getStringFromMap("used", stringResource(id = R.string.used)),
        Constants.getStringFromMap("expired", stringResource(id = R.string.expired)),
        Constants.getStringFromMap("refunded", stringResource(id = R.string.refunded)),
        Constants.getStringFromMap("cancelled", stringResource(id = R.string.cancelled))
    )
    val isErrorAlertVisible = remember {
        mutableStateOf(false)
    }
    val noInternetDialog = remember { mutableStateOf(false) }
    val showNoDataImage = remember { mutableStateOf(false) }
    val message = remember {
        mutableStateOf("")
    }

    // A hard cast: hosting this screen in any context other than MainActivity throws
    // ClassCastException.
    val myActivityReference = context as MainActivity

    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> myActivityReference.checkLocationEnabledOrNot()
            Lifecycle.Event.ON_START -> {
                Log.e("LifeCycle", "LifeCycle Method -- My Vouchers On_Start")
                var properties = emptyMap<String, Any?>()
                // Without a logged-in user the event is still sent, with an empty property map.
                if (SessionManager.getUser() != null) {
                    val user = SessionManager.getUser()!!
                    properties = mapOf("user_id" to user.id)
                }
                mixpanelManager.trackEvent("My Voucher Visit", properties)
            }
            else -> {}
        }
    }

    // Keyed on Unit, so the fetch runs once each time the route enters composition, using the
    // current tab index (0 at first). Dismissing the no-internet dialog does not retry the fetch.
    LaunchedEffect(Unit){
        if(Constants.isNetworkAvailable(context)) {
            viewModel.getMyVouchersAPI(clickedItemIdx.intValue, 0)
        }else{
            noInternetDialog.value = true
        }
    }
    /* Main Entry point of My Vouchers Available Screen  */
    Scaffold { innerPadding ->
        GreenGradientHeader(
            onBackButtonClicked = {
                // Guard against handling the back press more than once
                if (!backPressed) {
                    backPressed = true
                    onBackButtonClicked()
                }
            },
            headingText = Constants.getStringFromMap("my_vouchers", stringResource(id = R.string.my_vouchers)), subHeadingText = null,
        ){
            // The state holders are passed as objects, not values, so changes the content makes
            // (filters, refresh, error text, dialog flags) are seen here and drive the dialogs
            // below.
            MyVouchersAvailableRouteContent(
                options,
                context,
                viewModel,
                noInternetDialog,
                clickedItemIdx,
                selectedFilter,
                filteredEventID,
                innerPadding,
                isRefreshing,
                isErrorAlertVisible,
                filterOptions,
                showNoDataImage,
                size,
                myVouchersAPIResponse,
                message,
                isFilterListClicked
            )
        }
        /* API error*/
        if (isErrorAlertVisible.value) {
            val title = Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(id = R.string.dialog_title_app_name)
            )
            // An empty message falls back to the generic error text, so the dialog never shows a
            // blank body.
            val phrase = if (message.value.isNotEmpty()) {
                message.value
            } else {
                Constants.getStringFromMap("somthing_went_wrong", stringResource(id = R.string.somthing_went_wrong))
            }
            CustomAlertDialog(
                title = title,
                message = phrase,
                onDismiss = { isErrorAlertVisible.value = false }
            )
        }
        if (noInternetDialog.value) {
            CustomAlertDialog(
                title = Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
                message = Constants.getStringFromMap(
                    "no_Internet_connection",
                    stringResource(id = R.string.no_Internet_connection)
                ),
                onDismiss = { noInternetDialog.value = false }
            )
        }
    }
}

/* Voucher Used List UI */
@Composable
fun UsedCoupon(listItem: GetMyVouchersList?) {
    Log.e("voucher_expiry_date", "${listItem?.voucher_expiry_date}" )

    // Both formatters use the default locale, so the month abbreviation follows the device
    // language.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    val outputFormat = SimpleDateFormat("MMM dd, yyyy")

    // The expiry must match yyyy-MM-dd, or parse throws and the composable fails; this runs on
    // every recomposition.
    val date = inputFormat.parse(listItem?.voucher_expiry_date)
    var date1 = outputFormat.format(date)

    val inputFormatDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // When updated_at is present it replaces the expiry date, so a used voucher shows its last
    // update time. That value must match yyyy-MM-dd HH:mm:ss.
    listItem?.updated_at?.let {
        val date = inputFormatDate.parse(it)
        date1 = outputFormat.format(date)
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 24.dp)
    ) {
        val card = createRef()
        Card(
            modifier = Modifier
                .constrainAs(card) { top.linkTo(parent.top) }
                .fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = SubTitleColor.copy(alpha = 0.02f)),
            border = BorderStroke(1.dp, SubTitleColor.copy(alpha = 0.3f)),
        ) {
            // The formatted date is wrapped in a Ref.ObjectRef because UsedCouponItemContent takes
            // it in that form.
            with(UsedCouponItemContent(listItem, Ref.ObjectRef<String>().apply { element = date1 })) { Content() }
        }
    }
}

/* Coupon List Card UI */
@Composable
fun CouponCard(listItem: GetMyVouchersList?, bannerText: String, bannerBg: Color, datePrefix: String) {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    val outputFormat = SimpleDateFormat("MMM dd, yyyy")

    val date = inputFormat.parse(listItem?.voucher_expiry_date)
    // Only this first value is capitalized. The replacements below come straight from the
    // formatter.
    var date1 = outputFormat.format(date).capitalizeFirstLetter()
    val inputFormatDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // Compared against the raw resource string, so only a banner built from that exact text counts
    // as expired. Expired cards show voucher_expiry_date_time; every other banner shows
    // updated_at. If the chosen field is null, the plain expiry date stays.
    if (bannerText == stringResource(id = R.string.expired)) {
        listItem?.voucher_expiry_date_time?.let {
            val date = inputFormatDate.parse(it)
            date1 = outputFormat.format(date)
        }
    } else {
        listItem?.updated_at?.let {
            val date = inputFormatDate.parse(it)
            date1 = outputFormat.format(date)
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 24.dp)
    ) {
        val card = createRef()
        Card(
            modifier = Modifier
                .constrainAs(card) { top.linkTo(parent.top) }
                .fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = bannerBg.copy(alpha = 0.02f)),
            border = BorderStroke(1.dp, bannerBg.copy(alpha = 0.3f)),
        ) {
            // The lambda builder returns a function that is called here with the Card's column
            // scope (this).
            MyVouchersAvailableRouteCouponCardLambda(listItem, bannerBg, bannerText, datePrefix, Ref.ObjectRef<String>().apply { element = date1 })(this)
        }
    }
}


/* Available Voucher UI */
@Composable
internal fun MyAvailableVoucherUI(listItem: GetMyVouchersList?) {
    val context = LocalContext.current
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }
    var isButtonVisible by remember {
        mutableStateOf(true)
    }
    // The factory below runs only once per AndroidView, so the Ref from that first composition is
    // the one the share lambda keeps. Filling it in the factory lets the lambda reach the view it
    // belongs to.
    val profileView = Ref.ObjectRef<ProfileCardView>()

    // A second, detached ProfileCardView with no-op callbacks, built once with the visibility at
    // first composition. It is never placed in the layout here; it is only exposed through
    // jetCaptureView.
    val captureView: MutableState<ProfileCardView?> = remember {
        mutableStateOf(
            ProfileCardView(
                listItem,
                { },
                isButtonVisible,
                context,
                null,
                0,
                { }
            ))
    }
    // Reassigned on every recomposition, so the newest composed card wins.
    jetCaptureView = captureView
    DisposableEffect(captureView) {
        // The identity check stops an older card that leaves composition from clearing a reference
        // a newer card has already set.
        onDispose { if (jetCaptureView === captureView) jetCaptureView = null }
    }

    // There is no update block, so the view keeps the initial isButtonVisible it was built with.
    // Later changes reach only the Compose state, through the visibility callback.
    AndroidView(
        modifier = Modifier.wrapContentSize(),
        factory = {
            ProfileCardView(
                listItem,
                { visible -> isButtonVisible = visible },
                isButtonVisible,
                it,
                null,
                0,
                MyAvailableVoucherUIShareLambda(listItem, mixpanelManager, profileView)
            ).also { view ->
                profileView.element = view
            }
        }
    )
}

/* Hosts composable content inside a ComposeView */
@Composable
fun SoftwareLayerComposable(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // ComposeView is created once in the factory. setContent runs again whenever update reruns, so
    // the hosted content follows the latest lambda.
    AndroidView(
        factory = { context ->
            ComposeView(context)
        },
        modifier = modifier,
        update = { composeView ->
            composeView.setContent(content)
        }
    )
}

/* Capture Jetpack Composable*/
@Composable
fun AvailableCoupon(listItem: GetMyVouchersList, screenWidth: Dp,
                    isShareButtonVisible: Boolean,
                    hideButton: (Boolean) -> Unit, onShareClick: () -> Unit) {

    // Kept as a state object, not only a delegate, so AvailableCouponContent can read and change
    // the same visibility.
    val isButtonVisibleState = remember {
        mutableStateOf(true)
    }
    var isButtonVisible by isButtonVisibleState

    // Use LifeCycle event to check when the lifecyle state is on resume.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Log.e("MyAvailableVoucherUI", "MyAvailableVoucherUI $isButtonVisible")
                // Every resume forces the button visible again, whatever hid it before.
                isButtonVisible = true
            }
            else -> {}
        }
    }

    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    // The date-only expiry is parsed first; when voucher_expiry_date_time exists, it replaces it
    // with the full timestamp.
    var date = inputFormat.parse(listItem.voucher_expiry_date)
    val inputFormatDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    listItem.voucher_expiry_date_time?.let { date = inputFormatDateTime.parse(it)}

    val cal = Calendar.getInstance()
    // If no date was parsed, the calendar keeps the current time, so the card shows today's day,
    // month and year.
    date?.let { cal.time = it }
    val year = cal.get(Calendar.YEAR)
    // Full month name in the default locale, cut to its first three characters. A null name is
    // passed on as an empty string.
    val monthName = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())?.take(3)
    val day = cal.get(Calendar.DAY_OF_MONTH)

    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 24.dp)
            .background(White),
    ) {
        val card = createRef()
        Card(
            modifier = Modifier
                .constrainAs(card) { top.linkTo(parent.top) }
                .fillMaxWidth(),
            shape = RoundedCornerShape(10),
            border = BorderStroke(
                1.dp,
                Color(android.graphics.Color.parseColor(listItem.voucher_color!!)).copy(alpha = 0.3f)
            ),
            colors = CardDefaults.cardColors(
                containerColor = Color(android.graphics.Color.parseColor(listItem.voucher_color)).copy(alpha = 0.02f)
            ),
        ) {
            // screenWidth is passed as its raw dp float, not in pixels.
            AvailableCouponContent(listItem, monthName ?: "", day, year, screenWidth.value, interactionSource, hideButton, coroutineScope, isButtonVisibleState, onShareClick)
        }
    }
}




/**
 * Selection lives only in this card and no callback reports it, so a parent cannot read or reset
 * it.
 */
@Composable
fun FilterRowCard(text: String) {
    // State to keep track of the card's selection
    var isSelected by remember { mutableStateOf(false) }

    Card(
        modifier = Modifier
            .padding(
                top = 5.dp,
                bottom = 5.dp,
                end = 10.dp
            )
            .clickable {
                isSelected = !isSelected
            } // Make the card clickable
            .background(if (isSelected) Color.Red.copy(alpha = 0.5f) else White),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(
            width = 0.5.dp,
            color = if (isSelected) Color.Green else White
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(6.dp),
                color = Black
            )
        }
    }
}

/**
 * A fixed list that always starts with the "All" entry and is not built from voucher data.
 */
fun getAllFilterItems(): List<FilterItems> {
    return listOf(
        FilterItems("All"),
        FilterItems("Example Diner Downtown"),
        FilterItems("Sample Grill"),
        FilterItems("Demo Juice Bar"),
        FilterItems("Test Cafe"),
        FilterItems("Example Bakery"),
        FilterItems("Example Bakery Outlet")
    )
}

@Composable
fun rememberQrBitmapPainter(
    content: String,
    size: Dp = 175.dp,
    padding: Dp = 0.dp,
): BitmapPainter {

    val density = LocalDensity.current
    // Dp becomes whole pixels at the current density; the default 175.dp at density 2.0 gives 350
    // px.
    val sizePx = with(density) { size.roundToPx() }
    val paddingPx = with(density) { padding.roundToPx() }

    // Keyed on content, so new content resets the bitmap to null and triggers a fresh render.
    val bitmapState = remember(content) { mutableStateOf<Bitmap?>(null) }
    var bitmap by bitmapState

    // generate QR code
    LaunchedEffect(content, bitmap) {
        if (bitmap == null) {
            // Generation runs off the main thread. It then writes the Compose state that swaps in
            // the real image.
            launch(Dispatchers.IO) {
                renderQrBitmap(
                    content = content,
                    sizePx = sizePx,
                    paddingPx = paddingPx,
                    bitmapDelegate = bitmapState,
                )
            }
        }
    }

    // create and remember Painter
    val painter = remember(bitmap) {
        // The placeholder is a fully transparent square of the target size, so layout keeps the
        // final dimensions before the code is drawn.
        val currentBitmap = bitmap ?: Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888).apply {
            eraseColor(android.graphics.Color.parseColor("#00FFFFFF"))
        }
        BitmapPainter(
            image = currentBitmap.asImageBitmap(),
        )
    }

    return painter
}
