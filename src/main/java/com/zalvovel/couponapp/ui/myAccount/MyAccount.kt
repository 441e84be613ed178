/*
 * Builds the account screen in Compose and reacts to the view model's logout and delete-account
 * results. MyAccount observes two LiveData results from MyAccountViewModel. On success it clears
 * the global SessionManager session, resets cart and tip state on restaurantDetailViewModel and
 * calls navigation callbacks, and then it renders a Scaffold with a top bar and inner content. The
 * section composables each draw a white rounded card with a green bar header and rows built by
 * MyAccountOptionRowItem. Rows that need a signed-in user read SessionManager.user when tapped and
 * call openLogin when it is null. More shows LogoutAlert before calling onLogoutClick.
 */
package com.zalvovel.couponapp.ui.myAccount

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.extensions.RootComp
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.DeleteAccountResponse
import com.zalvovel.couponapp.model.response.LogoutResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextMdBoldEllipsis
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.login.googleLoginAuth
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.Blue
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.DividerGreen
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.ui.theme.TextFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.darkGreen
import com.zalvovel.couponapp.ui.theme.dividerGreen
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zSystemTopAppBarBgColor
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Account screen root. The when blocks below run during composition, so each success or error
 * branch calls the view model's clear method right away. The existing comment says this avoids
 * handling one result twice. After the clear, the next recomposition finds a null status and falls
 * into the empty else branch. The callbacks are navigation hooks. Only the ones forwarded to the
 * top bar, the inner content or the result handlers are called from this function.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun MyAccount(
    model: MyAccountViewModel = hiltViewModel(),
    onEditBtnClick: () -> Unit,
    onBackPressed: () -> Unit,
    onMyOrdersClick: () -> Unit,
    onFavRestaurantClick: () -> Unit,
    onMyTableBookingClick: () -> Unit,
    onMyFoodVouchersClick: () -> Unit,
    onMyPaymentsClick: () -> Unit,
    onRequestCouponsClick: () -> Unit,
    onBecomeInfluenceClick: () -> Unit,
    onBePartnerClick: () -> Unit,
    onSendFeedbackClick: () -> Unit,
    onLogoutClick: () -> Unit,
    openLogin: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onRewardButtonClick: () -> Unit,
    onBoardingClick: () -> Unit,
    onCmsPageClick: (slug: String, title: String) -> Unit

) {
    // Shared cart view model read from a composition local rather than injected. Here it is only
    // touched in the logout success branch, to reset cart selection and tip display.
    val restaurantDetailViewModel = restaurantDetailViewModel.current
    // Back-press flag handed to MyAccountTopBar along with onBackPressed. This function only
    // creates it and never reads it.
    val backPressed = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // The system bar colour is set in the composable body, so it is applied again on every
    // recomposition of this screen, not just once.
    val systemUiController = rememberSystemUiController()
    val interactionSource = remember { MutableInteractionSource() }
    systemUiController.setSystemBarsColor(
        color = transparent, darkIcons = true
    )
    // Dialog flags are created here and passed down to MyAccountInnerContent. They are remembered,
    // so they survive recomposition but reset when the screen leaves composition.
    val noInternetDialog = remember {
        mutableStateOf(false)
    }

    // Remembered so the same analytics manager reference is reused across recompositions. It is
    // only used for the logout event.
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }
    val deleteAccountDialog = remember {
        mutableStateOf(false)
    }
    // The State object itself is kept, not just its value, because it is also passed to
    // MyAccountInnerContent. The delegated read on the next line is what this function uses.
    val logoutResultState = model.logoutResult.observeAsState()
    val logoutResult by logoutResultState
    // observeAsState returns null until the LiveData emits, which is why both when blocks switch
    // on a nullable status.
    val deleteAccoutResult by model.deleteAccountResult.observeAsState()
    // Keyed on Unit, so this runs once when the screen enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        Log.e("User","User?.email- ${SessionManager.user}")
    }

    // Handle logout response
    when (logoutResult?.status) {

        // Order on success: clear the result, start Google sign-out when needed, queue the
        // analytics event, clear the session, navigate, then reset cart state. The result is
        // cleared first so the branch is not re-entered if any later step triggers recomposition.
        Status.SUCCESS -> {
            Log.e("A23 UpdateProfile Response", "Success ${logoutResult?.data}")
            // Clear previous result to avoid duplicates
            model.clearLogoutResult()
            // Google sign-out is only attempted when the session reports a social login and the
            // user has a Google social id. Other social logins skip this step.
            if(SessionManager.isSocialLogin() && SessionManager.user?.google_social_media_id != null){
                // signOut is asynchronous. The listener only logs the outcome, and the code below
                // keeps running without waiting for it.
                googleLoginAuth.signOut().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d("TAG", "User signed out successfully")
                    } else {
                        Log.w("TAG", "Sign out failed")
                    }
                }
            }

            // The user is captured before SessionManager.logout(). A LaunchedEffect body runs
            // after composition finishes, when logout has already cleared the session, so reading
            // SessionManager.user inside the effect would lose the id.
            val user = SessionManager.user
            LaunchedEffect(Unit) {
                mixpanelManager.trackEvent(
                    "User Logged Out",
                    mapOf("user_id" to user?.id)
                )

            }

            // Session is cleared before onLogoutClick, so whatever the callback shows next already
            // sees no signed-in user.
            SessionManager.logout()
            onLogoutClick()
            // Cart state lives in the shared view model, not the session, so it has to be reset
            // here separately, or a later user would inherit the previous cart.
            restaurantDetailViewModel.clearCurrentCartList()
            restaurantDetailViewModel.updateClickedIndex(-1)
            restaurantDetailViewModel.updateOtherButtonClick(false)
            // Any tip_type other than "0" shows "%". For example, tip_type "1" gives "%", and so
            // does a null systemOptionsData, because null != "0". With tip_type "0" the currency
            // symbol is used. If that symbol is null, toString() yields the text "null".
            val tipText =
                if (SessionManager.systemOptionsData?.tip_type != "0") "%" else SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
            restaurantDetailViewModel.updateTipText(tipText)
        }

        // Clearing on error lets the next logout attempt start from a null status instead of
        // seeing the old error.
        Status.ERROR -> {
            Log.e("A23 UpdateProfile Response", "Fail ${logoutResult?.data}")
            model.clearLogoutResult()
        }

        // Loading is not cleared, so this branch logs on every recomposition until a success or
        // error replaces it.
        Status.LOADING -> {
            Log.e("A23 UpdateProfile Response", "Loading..")
        }

        else -> {}
    }



    // Handle delete account response
    when (deleteAccoutResult?.status) {

        // Unlike logout success, deletion does not run Google sign-out, send an analytics event or
        // reset cart and tip state. It clears the result and the session, then calls
        // onDeleteAccountClick.
        Status.SUCCESS -> {
            Log.e("A23 UpdateProfile Response", "Success ${logoutResult?.data}")
            // Clear previous result to avoid duplicates
            model.clearDeleteAccountResult()
            SessionManager.logout()
           onDeleteAccountClick()
        }

        // Error is cleared so a repeated delete request is handled from a fresh state.
        Status.ERROR -> {
            Log.e("A23 UpdateProfile Response", "Fail ${logoutResult?.data}")
            model.clearDeleteAccountResult()
        }

        Status.LOADING -> {
            Log.e("A23 UpdateProfile Response", "Loading..")
        }

        else -> {}
    }


    // The Scaffold's content lambda receives the inner padding values as `it`, which are forwarded
    // first so the content can stay clear of the top bar.
    RootComp {
        Scaffold(
            topBar = {
                MyAccountTopBar(backPressed, onBackPressed)
            },
            content = {
                MyAccountInnerContent(
                    it,
                    noInternetDialog,
                    deleteAccountDialog,
                    context,
                    onEditBtnClick,
                    openLogin,
                    onMyOrdersClick,
                    onMyTableBookingClick,
                    onMyFoodVouchersClick,
                    onMyPaymentsClick,
                    onRequestCouponsClick,
                    onBecomeInfluenceClick,
                    onBoardingClick,
                    onFavRestaurantClick,
                    onRewardButtonClick,
                    model,
                    interactionSource,
                    logoutResultState,
                    onCmsPageClick
                )
            })
    }
}

/**
 * "More" card. Request coupon and become influencer open the login screen for guests. USP and
 * feedback work for everyone. The logout row exists only with a signed-in user, and tapping it
 * opens LogoutAlert rather than logging out at once. Confirming in the dialog calls onLogoutClick.
 */
@Composable
fun More(
    onRequestCouponsClick: () -> Unit,
    onBecomeInfluenceClick: () -> Unit,
    onBePartnerClick: () -> Unit,
    onSendFeedbackClick: () -> Unit,
    onLogoutClick: () -> Unit,
    openLogin: () -> Unit,
    onBoardingClicked: () -> Unit,

    ) {

    // Dialog visibility is local to this card. It resets to hidden whenever More leaves
    // composition.
    val openDialog = remember { mutableStateOf(false) }


    // Card container, the same pattern as the other sections: side and bottom padding of
    // mediumPadding, then a white background with 12dp corners drawn inside that padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding
            )
            .background(white, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // Section header: a 4 by 24 dp bar rounded only on its right side, followed by the
            // title. Top and bottom padding separate it from the card edge and the first row.
            Row(
                modifier = Modifier
                    .padding(
                        top = Dimens.mediumPadding,
                        bottom = Dimens.largePadding
                    ),
                verticalAlignment = Alignment.CenterVertically, // Ensures vertical alignment of items
            ) {
                // Vertical green divider
                Box(
                    modifier = Modifier
                        .width(4.dp) // Set the width of the divider
                        .height(24.dp) // Adjust the height as per requirement
                        .background(
                            color = dividerGreen,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 0.dp
                            )
                        )
                )

                // Labels are looked up through Constants.getStringFromMap with a key and the
                // bundled string resource, a pattern used for every label in this file.
                TextMdBold(
                    text = Constants.getStringFromMap("more", stringResource(id = R.string.more)),
                    modifier = Modifier.padding(start = Dimens.mediumPadding),
                    textAlign = TextAlign.Start,
                    color = black
                )
            }

            // The click lambda is remembered and keyed on its callbacks, so it is rebuilt only
            // when they change. SessionManager.user is still read when tapped, so sign-in state is
            // current at click time.
            MyAccountOptionRowItem(
                optionImg = R.drawable.ic_my_food_vouchers,
                option = Constants.getStringFromMap("request_coupon",stringResource(id = R.string.request_coupon)),
                onClick = remember(onRequestCouponsClick, openLogin) {
                    {
                        if(SessionManager.user != null) {
                            if (SessionManager.user != null) {
                                onRequestCouponsClick()
                            }
                        }else{
                            openLogin()
                        }
                    }
                }
            )

            // Same guest rule as the request coupon row: signed-in users reach
            // onBecomeInfluenceClick, guests get openLogin.
            MyAccountOptionRowItem(
                optionImg = R.drawable.ic_become_influencer,
                option = Constants.getStringFromMap("become_influencer", stringResource(id = R.string.become_influencer)),
                onClick = remember(onBecomeInfluenceClick, openLogin) {
                    {
                        if(SessionManager.user != null) {
                            if (SessionManager.user != null) {
                                onBecomeInfluenceClick()
                            }
                        }else{
                            openLogin()
                        }
                    }
                }
            )

            // No session check, so guests can open the USP screen too.
            MyAccountOptionRowItem(
                optionImg = R.drawable.icon_our_usp,
                option = Constants.getStringFromMap("our_usp", stringResource(id = R.string.our_usp)),
                onClick = remember(onBoardingClicked) {
                    {
                        onBoardingClicked()
                    }

                }
            )

            // The divider flag is taken from SessionManager.user at composition time, unlike the
            // click-time checks above: without a user this is the card's last row.
            MyAccountOptionRowItem(
                optionImg = R.drawable.ic_send_feedback,
                option = Constants.getStringFromMap("send_feedback", stringResource(id = R.string.send_feedback)),
                isDividerVisible = SessionManager.user != null,
                onClick = remember(onSendFeedbackClick) {
                    {
                        onSendFeedbackClick()
                    }

                }
            )

            // Read at composition time. The logout row appears or disappears only when this card
            // recomposes after the session changes.
            if (SessionManager.user != null) {
                MyAccountOptionRowItem(
                    optionImg = R.drawable.ic_logout,
                    option = Constants.getStringFromMap("logout", stringResource(id = R.string.logout)),
                    isDividerVisible = false,
                    onClick = remember(openDialog) {
                        {
                            openDialog.value = true
                        }

                    }
                )
            }

        }
    }

    // The dialog is composed only while the flag is true. LogoutAlert's callbacks are what set it
    // back to false.
    if (openDialog.value) {
        // LogoutAlert always passes false here, from dismiss, cancel and confirm alike, so this
        // callback only ever hides the dialog.
        LogoutAlert(shouldDialogClose = remember(openDialog) {
            {
                openDialog.value = it
            }

        }, shouldNavigateToLoginScreen = remember(onLogoutClick) {
            {
                if (it) {
                    onLogoutClick()
                }
            }

        },
            description = Constants.getStringFromMap("valid_logout_msg",stringResource(id=R.string.valid_logout_msg)))
    }
}

/**
 * Confirmation dialog. Confirm first closes the dialog and then reports true to
 * shouldNavigateToLoginScreen. Cancel and tapping outside only close it. The title and button
 * texts are fixed strings, not looked up through getStringFromMap, while the description comes
 * from the caller and defaults to empty.
 */
@Composable
fun LogoutAlert( shouldDialogClose: (Boolean) -> Unit, shouldNavigateToLoginScreen: (Boolean) -> Unit, description: String = "") {
    AlertDialog(onDismissRequest = { shouldDialogClose(false) },
        confirmButton = {
            TextButton(onClick = {
                shouldDialogClose(false)
                shouldNavigateToLoginScreen(true)
            }) { Text(text = "Logout", color = Blue) }
        },
        dismissButton = { TextButton(onClick = { shouldDialogClose(false) }) { Text(text = "Cancel", color = Blue) } },
        title = { Text(text = "Are you sure?", style = TextStyle(fontSize = 20.sp))},
        text = { Text(text = description, style = TextStyle(fontSize = 16.sp, color = Black, fontFamily = FontFamily(Font(R.font.proxima_nova_regular)), textAlign = TextAlign.Start), modifier = Modifier) },
    )
}

// Payments section of the account screen: a header row and the my-payments option.
@Composable
fun Payments(
    onMyPaymentsClick: () -> Unit,
    onPaymentHelpClick: () -> Unit,
    openLogin: () -> Unit
) {
    // Same card layout as More. It holds a single row, so that row's divider is turned off.
    Box(
        modifier = Modifier.fillMaxWidth().padding(
            start = Dimens.mediumPadding,
            end = Dimens.mediumPadding,
            bottom = Dimens.mediumPadding
        ).background(white, RoundedCornerShape(12.dp))
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = Dimens.mediumPadding, bottom = Dimens.largePadding)
            ) {
                Box(
                    modifier = Modifier.width(4.dp)
                        .height(24.dp)
                        .background(dividerGreen, shape = RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 0.dp))
                )
                TextMdBold(
                    Constants.getStringFromMap("payments", stringResource(R.string.payments)),
                    Modifier.padding(start = Dimens.mediumPadding),
                    color = black,
                    textAlign = TextAlign.Start
                )
            }

            // Positional arguments: icon, label, then isDividerVisible = false, with the click
            // handler as a trailing lambda. Guests are routed to openLogin.
            MyAccountOptionRowItem(R.drawable.ic_my_food_vouchers, Constants.getStringFromMap("my_payments", stringResource(R.string.my_payments)), false) {
                if (SessionManager.user != null) {
                    if (SessionManager.user != null) {
                        onMyPaymentsClick()
                    }
                } else {
                    openLogin()
                }
            }
        }
    }
}

// Card with an event voucher heading and a food vouchers option row;
// the row opens the login when no user is signed in.
@Composable
fun FoodVoucher(
    onMyFoodVouchersClick: () -> Unit,
    onEventHelpClick:()->Unit,
    openLogin:() -> Unit){

    // Card with explicit zero top padding, so the header spacing comes only from the Row's own top
    // padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                top = 0.dp,
                end = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding
            )
            .background(white, RoundedCornerShape(12.dp))


    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = Dimens.mediumPadding,
                        end = 0.dp,
                        bottom = Dimens.largePadding
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .width(4.dp)
                        .height(24.dp)
                        .background(
                            dividerGreen,
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 0.dp
                            )
                        )
                )
                TextMdBold(
                    text = Constants.getStringFromMap("event_voucher", stringResource(R.string.event_voucher)),
                    modifier = Modifier.padding(
                        start = Dimens.mediumPadding,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                    color = black,
                    textAlign = TextAlign.Start
                )
            }
            // isDividerVisible is false, which also gives the row the larger mediumPadding at its
            // bottom, closing the card.
            MyAccountOptionRowItem(
                R.drawable.ic_my_food_vouchers,
                Constants.getStringFromMap("your_food_vouchers", stringResource(R.string.your_food_vouchers)),
                false
            ) {
                if (SessionManager.user != null) {
                    if(SessionManager.user!=null){
                        onMyFoodVouchersClick();
                    }
                } else
                    openLogin()
            }


        }
    }
}

/**
 * Table booking card with one row. The click lambda is remembered on its two callbacks and checks
 * the session through SessionManager.getUser() at tap time.
 */
@Composable
fun TableBooking(onMyTableBookingClick:()->Unit,onMyTableBookingHelpClick:()->Unit,openLogin:()->Unit){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                top = 0.dp,
                bottom = Dimens.mediumPadding
            )
            .background(color = white, shape = RoundedCornerShape(12.dp))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = Dimens.mediumPadding, bottom = Dimens.largePadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.width(4.dp).height(24.dp)
                        .background(
                            color = dividerGreen,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 0.dp
                            )
                        )
                )
                TextMdBold(
                    text = Constants.getStringFromMap("table_booking", stringResource(id = R.string.table_booking)),
                    color = black,
                    modifier = Modifier.padding(start=Dimens.mediumPadding),
                    textAlign = TextAlign.Start
                )
            }
            // The divider is hidden because this is the card's only row.
            MyAccountOptionRowItem(
                optionImg = R.drawable.ic_my_table_booking,
                option = Constants.getStringFromMap("your_table_booking", stringResource(id = R.string.your_table_booking)),
                isDividerVisible = false,
                onClick = remember(onMyTableBookingClick,openLogin) {
                    {
                        if (SessionManager.getUser() != null) {
                            if (SessionManager.getUser() != null) {
                                onMyTableBookingClick()
                            }
                        } else {
                            openLogin()
                        }
                    }
                }
            )
        }
    }
}

// FoodOrders section: a card with a divider, a title, and the "my orders" row.
@Composable
fun FoodOrders(
    onMyOrdersClick: () -> Unit,
    onFoodOrderHelpClick: () -> Unit,
    openLogin: () -> Unit,
) {
    // Padding here is applied on all four sides, unlike the other cards which set no top padding.
    // This card therefore gets mediumPadding above it as well.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(Dimens.mediumPadding)
            .background(
                color = White,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(top= Dimens.mediumPadding, bottom = Dimens.largePadding), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Box(modifier = Modifier.width(4.dp).height(24.dp).background(color = DividerGreen, shape = RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 0.dp)))
                // Labels here come from LocalContext.current.getString instead of stringResource.
                // Both resolve the same resource id for the current context.
                TextMdBold(text = Constants.getStringFromMap("food_orders", LocalContext.current.getString(R.string.food_orders)), modifier = Modifier.padding(start = Dimens.mediumPadding), color = Black, textAlign = TextAlign.Start)
            }

            // The click handler is a plain trailing lambda, not remembered, so it is a new
            // instance on each recomposition of this card.
            MyAccountOptionRowItem(
                optionImg = R.drawable.ic_my_orders,
                option = Constants.getStringFromMap("my_orders", LocalContext.current.getString(R.string.my_orders)),
                isDividerVisible = false
            ) {
                // Guests are sent to login first
                if (SessionManager.user != null){
                    if (SessionManager.user != null) onMyOrdersClick()
                } else openLogin()
            }
        }
    }
}

// The About section: a titled card with the help, about-us, terms and privacy rows.
@Composable
fun About(
    onHelpClick: () -> Unit,
    onAboutUsClick: () -> Unit
) {
    // The context is used both for string lookups and as the launch context for the Custom Tabs
    // below.
    val context: Context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding
            )
            .background(color = white, shape = RoundedCornerShape(12.dp))
    ) {
        Column (
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        top = Dimens.mediumPadding,
                        bottom = Dimens.largePadding
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(4.dp) // Adjust the width of the vertical bar
                        .height(24.dp) // Adjust the height to fit the text height
                        .background(
                            color = dividerGreen,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 0.dp
                            )
                        )
                )

                // Text next to the bar
                TextMdBold(
                    Constants.getStringFromMap(
                        "about",
                        context.getString(R.string.about)
                    ),
                    modifier = Modifier.padding(start = Dimens.mediumPadding),
                    color = black,
                    textAlign = TextAlign.Start
                )
            }
            // Help and about-us rows call their callbacks directly, with no session check, so
            // guests can use them.
            MyAccountOptionRowItem(R.drawable.ic_food_order_help, Constants.getStringFromMap(
                "help",
                context.getString(R.string.help)
            ), onClick = { onHelpClick() })
            MyAccountOptionRowItem(R.drawable.ic_about, Constants.getStringFromMap(
                "about_us",
                context.getString(R.string.about_us)
            ), onClick = { onAboutUsClick() })
            // Terms open in a Custom Tab built with default builder settings, and the page loads
            // from a fixed address.
            MyAccountOptionRowItem(R.drawable.ic_terms_conditions,
                Constants.getStringFromMap("terms_and_service",
                    context.getString(R.string.terms_and_service)
                ), onClick = {
                    val intent = CustomTabsIntent.Builder().build()
                    intent.launchUrl(context, Uri.parse("https://app.example/terms-conditions/"))
                })
            // This is the last row, so unlike the others it has no divider. It also opens in a
            // Custom Tab.
            MyAccountOptionRowItem(R.drawable.ic_privacy, Constants.getStringFromMap(
                "privacy_policy",
                context.getString(R.string.privacy_policy)
            ), isDividerVisible = false, onClick = {
                val intent = CustomTabsIntent.Builder().build()
                intent.launchUrl(context, Uri.parse("https://app.example/privacy-policy/"))
            })
        }
    }
}

// A single tappable option row with an icon, a label, an arrow and an optional divider.
@Composable
fun MyAccountOptionRowItem(
    @DrawableRes optionImg: Int,
    option: String,
    isDividerVisible: Boolean = true,
    onClick: () -> Unit
) {
    // A separate interaction source with indication = null, so tapping a row shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Bottom padding depends on the divider. With a divider the row keeps smallPadding and the
    // divider adds its own smallPadding below. Without one the row takes mediumPadding, giving the
    // last row of a card a fuller bottom margin.
    ConstraintLayout(
        modifier = Modifier
            .padding(
                start = Dimens.mediumPadding,
                top = 0.dp, bottom = if (isDividerVisible) Dimens.smallPadding else Dimens.mediumPadding,
                end = Dimens.smallPadding
            )
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                onClick()
            }
    ) {
        // Only the icon and label need named references. The arrow creates its own reference
        // inline below, since nothing links to it.
        val (img, text) = createRefs()
        // The icon is pinned to the parent's start and centred vertically. Its circular background
        // is drawn before the 11dp padding is applied, so the circle surrounds the padded icon.
        Image(
            modifier = Modifier
                .constrainAs(img) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .background(TextFieldBackgroundColor, CircleShape)
                .padding(11.dp),
            painter = painterResource(id = optionImg),
            contentDescription = null,
        )

        TextSMSemiBold(
            text = option,
            modifier = Modifier.constrainAs(text) {
                // The label sits 16dp after the icon and is centred on the icon's vertical span,
                // not the whole row.
                start.linkTo(img.end, 16.dp)
                top.linkTo(img.top)
                bottom.linkTo(img.bottom)
            },
            color = SubTitleColor,
            textAlign = TextAlign.Start
        )

        // The arrow is pinned to the parent's end and centred vertically, independent of the
        // label.
        Image(
            modifier = Modifier
                .constrainAs(createRef()) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(11.dp),
            painter = painterResource(id = R.drawable.ic_right_arrow_gray),
            contentDescription = null
        )
    }
    // The divider is emitted after the ConstraintLayout, so it lands in the caller's Column
    // directly beneath the row rather than inside it.
    if (isDividerVisible)
        Divider(
            modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                top = 0.dp,
                end = Dimens.mediumPadding,
                bottom = Dimens.smallPadding
            ),
            thickness = DividerDefaults.Thickness,
            color = TextFieldBackgroundColor
        )

}

// User section of the account screen: name and e-mail, or a login prompt for guests,
// with an edit button for signed-in users.
@Composable
fun UserInfo(
    modifier: Modifier,
    onEditBtnClick: () -> Unit,
    openLogin: () -> Unit
) {
    // Interaction source for the edit icon, used with indication = null so tapping it shows no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller supplies the modifier, and the background with 24dp corners and full width are
    // appended after it.
    Box(
        modifier = modifier
            .background(zSystemTopAppBarBgColor, RoundedCornerShape(24.dp))
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.twenty,
                    top = Dimens.extraLargePadding,
                    end = Dimens.twenty,
                    bottom = Dimens.extraLargePadding
                )

        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {


                Image(
                    painterResource(id = R.drawable.home_icon_group),
                    contentDescription = null,
                )

                // The name column takes the remaining row width through weight(1f), which keeps
                // the edit icon at the end. Its click calls openLogin whatever the session state
                // is.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding)
                        .weight(1f)
                        .clickable(onClick = {
                            openLogin()
                        })
                ) {
                    // Bottom padding under the name is smallPadding for guests and for users with
                    // a non-empty email, where a second line follows. A user with a null or empty
                    // email gets 0dp, because nothing is shown below the name.
                    TextMdBoldEllipsis(
                        modifier = Modifier
                            .padding(bottom = if (SessionManager.user != null) { if (!SessionManager.user?.email.isNullOrEmpty()) Dimens.smallPadding else 0.dp } else Dimens.smallPadding),
                        text = SessionManager.user?.name ?: Constants.getStringFromMap("dear_guest",stringResource(id = R.string.dear_guest)),
                        color = white
                    )
                    // Signed-in users see their email only if it is non-empty. Guests instead see
                    // the login or create-account prompt in darkGreen.
                    if(SessionManager.user != null){
                        if (!SessionManager.user?.email.isNullOrEmpty()) {
                            TextSMSemiBold(
                                modifier=Modifier,
                                color = inputBorderColor,
                                textAlign = TextAlign.Start,
                                text = SessionManager.user?.email.toString(),
                            )
                        }
                    }else{
                        TextSMSemiBold(
                            modifier=Modifier,
                            color = darkGreen,
                            textAlign = TextAlign.Start,
                            text = Constants.getStringFromMap("login_or_creat_acc",stringResource(id = R.string.login_or_creat_acc)),
                        )
                    }
                }
                // Both operands are the same check, so the edit icon is shown exactly when
                // SessionManager.user is non-null.
                if(SessionManager.user != null && SessionManager.user != null){
                    Image(
                        painter = painterResource(id = R.drawable.ic_my_accnt_edit),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                end = 5.dp
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onEditBtnClick() },
                            )
                    )
                }
            }
        }

    }
}

// Helpers that read the current logout and account-deletion results from their compose states.
internal fun readLogoutResource(state: State<Resource<LogoutResponse>>): Resource<LogoutResponse> {
    // Returns the state's current value. Called from a composable, this read subscribes that
    // composable to later changes of the state.
    return state.value
}

/**
 * Same read as readLogoutResource, for the delete-account result. It is private, so it can be
 * called only from this file.
 */
private fun readDeleteAccountResource(state: State<Resource<DeleteAccountResponse>>): Resource<DeleteAccountResponse> {
    return state.value
}
