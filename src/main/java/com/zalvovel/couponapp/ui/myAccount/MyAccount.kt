package com.zalvovel.couponapp.ui.myAccount

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalvovel.couponapp.extensions.RootComp
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.googleLoginAuth
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.transparent
import com.google.accompanist.systemuicontroller.rememberSystemUiController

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
    onBoardingClick: () -> Unit

) {
    val restaurantDetailViewModel = restaurantDetailViewModel.current
    val backPressed = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()
    val interactionSource = remember { MutableInteractionSource() }
    // Runs on every recomposition, giving transparent bars with dark icons.
    systemUiController.setSystemBarsColor(
        color = transparent, darkIcons = true
    )
    val noInternetDialog = remember {
        mutableStateOf(false)
    }

    // Remembered so getInstance is not called on every recomposition.
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }
    val deleteAccountDialog = remember {
        mutableStateOf(false)
    }
    // Both results are null until the LiveData first emits, so the when blocks fall to else.
    val logoutResult by model.logoutResult.observeAsState()
    val deleteAccoutResult by model.deleteAccountResult.observeAsState()
    LaunchedEffect(Unit) {
        Log.e("User","User?.email- ${SessionManager.user}")
    }

    // Handle logout response
    when (logoutResult?.status) {

        // This branch runs during composition, so the result is cleared before any other step;
        // otherwise each recomposition would repeat the sign-out and navigation.
        Status.SUCCESS -> {
            Log.e("A23 UpdateProfile Response", "Success ${logoutResult?.data}")
            // Clear previous result to avoid duplicates
            model.clearLogoutResult()
            // Google sign-out happens only for social sessions that carry a Google id; its result
            // is only logged, and logout continues whether it succeeds or fails.
            if(SessionManager.isSocialLogin() && SessionManager.user?.google_social_media_id != null){
                googleLoginAuth.signOut().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d("TAG", "User signed out successfully")
                    } else {
                        Log.w("TAG", "Sign out failed")
                    }
                }
            }

            // This effect is keyed on Unit, so the event is sent once each time this branch enters
            // composition.
            LaunchedEffect(Unit) {
                val user = SessionManager.user
                mixpanelManager.trackEvent(
                    "User Logged Out",
                    mapOf("user_id" to user?.id)
                )

            }

            SessionManager.logout()
            onLogoutClick()
            // The cart, clicked index and other-button flag live in the shared
            // restaurantDetailViewModel, so they are reset here.
            restaurantDetailViewModel.clearCurrentCartList()
            restaurantDetailViewModel.updateClickedIndex(-1)
            restaurantDetailViewModel.updateOtherButtonClick(false)
            // Any tip_type other than "0" shows "%", including when systemOptionsData is null; "0"
            // shows the currency symbol, e.g. tip_type "1" gives "%".
            val tipText =
                if (SessionManager.systemOptionsData?.tip_type != "0") "%" else SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol.toString()
            restaurantDetailViewModel.updateTipText(tipText)
        }

        Status.ERROR -> {
            Log.e("A23 UpdateProfile Response", "Fail ${logoutResult?.data}")
            model.clearDeleteAccountResult()
        }

        Status.LOADING -> {
            Log.e("A23 UpdateProfile Response", "Loading..")
        }

        else -> {}
    }



    // Handle delete account response
    when (deleteAccoutResult?.status) {

        // Deleting an account only clears the result, ends the session and navigates.
        Status.SUCCESS -> {
            Log.e("A23 UpdateProfile Response", "Success ${logoutResult?.data}")
            // Clear previous result to avoid duplicates
            model.clearDeleteAccountResult()
            SessionManager.logout()
           onDeleteAccountClick()
        }

        Status.ERROR -> {
            Log.e("A23 UpdateProfile Response", "Fail ${logoutResult?.data}")
            model.clearDeleteAccountResult()
        }

        Status.LOADING -> {
            Log.e("A23 UpdateProfile Response", "Loading..")
        }

        else -> {}
    }


    RootComp {
        Scaffold(
            topBar = {
                MyAccountTopBar(backPressed, onBackPressed)
            },
            content = {
                MyAccountContent(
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
                    logoutResult
                )
            })
    }
}
