/*
 * Renders the email sign-in screen and reacts to the outcome of its login call. The view model
 * exposes two sources: a lifecycle-aware UI state flow, which feeds the layout and the
 * notification banner, and a login result LiveData, which is checked on every recomposition. On
 * success, the entered email and any new-user flag are saved, an analytics event is sent, and the
 * result is cleared before `continueButtonClicked` navigates on. On error, the server message is
 * copied into a remembered alert, and the result is cleared so the branch does not run again.
 * Dialog visibility is kept in local remembered flags, which survive those clears.
 */
package com.zalvovel.couponapp.ui.emailScreen

import android.util.Log
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.google.accompanist.systemuicontroller.SystemUiController
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent

@Composable
fun EmailScreenRoute(
    isGuestUser: Boolean,
    systemUiController: SystemUiController,
    viewModel: EmailScreenViewModel = hiltViewModel(),
    continueButtonClicked: (String) -> Unit,
    backButtonClicked: () -> Unit,
) {
    val context = LocalContext.current
    val mixpanelAPI = remember { MixpanelManager.getInstance(context) }
    val backPressed = remember { mutableStateOf(false) }
    // This call runs again on every recomposition, not just once, so the bars stay transparent
    // with dark icons while the screen is shown.
    systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = true)
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Log.e("LifeCycle", "LifeCycle Method -- EMAIL_SCREEN_VISIT " + "On_Create")
            }

            Lifecycle.Event.ON_START -> {
                Log.e("LifeCycle", "LifeCycle Method -- EMAIL_SCREEN_VISIT " + "On_Start")
                // ON_START fires every time the screen becomes visible again, so a visit is
                // tracked per start rather than once per creation.
                mixpanelAPI.trackEvent("Email Screen Visit")
            }

            else -> {}
        }
    }
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val somethingWentWrong = Constants.getStringFromMap(
        "somthing_went_wrong",
        stringResource(id = R.string.somthing_went_wrong)
    )
    // `remember` evaluates its block only on the first composition, so this holds the initial
    // fallback text, and later error messages overwrite it.
    val errorMessage = remember {
        mutableStateOf(somethingWentWrong)
    }
    // The state flow is collected only while the lifecycle is at least STARTED, and the State
    // holder itself is passed to the layout content below.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val interactionSource = remember { MutableInteractionSource() }
    // The value is null until the LiveData first emits, and the `when` below treats null as its
    // empty `else` case.
    val loginResponse = viewModel.loginResult.observeAsState()
    val focusManager = LocalFocusManager.current

    // The Unit key makes this run once when the screen enters composition. Clearing on dispose
    // keeps a stale result from being replayed the next time the screen is composed.
    DisposableEffect(Unit) {
        Log.e("Email Visit", "Email Page Visit")
        onDispose {
            viewModel.clearLoginResult()
        }
    }
    //Handles Login Api Calling Result here----------------------------------
    when (loginResponse.value?.status) {
        Status.SUCCESS -> {
            Log.e("A23 Response", "Success " + loginResponse.value?.data)
            // Keyed on the response, so it restarts for each new success value. It stores the
            // email that is in the UI state at that moment.
            LaunchedEffect(loginResponse.value) {
                SessionManager.setEmail(uiState.emailId)
                // The flag is copied only when the server sent it, and it goes into both the
                // global constant and the session.
                if (loginResponse.value?.data?.data?.is_new_user != null) {
                    Constants.IS_NEW_USER = loginResponse.value?.data?.data?.is_new_user!!
                    SessionManager.set_new_user(loginResponse.value?.data?.data?.is_new_user!!)
                }
            }
            //Logging Login with Email in MixPanel Here-----------------------------------
            LaunchedEffect(Unit) {
                mixpanelAPI.trackEvent(
                    "Login With Email",
                    mapOf(
                        "email" to uiState.emailId,
                        "is_new_user" to loginResponse.value?.data?.data?.is_new_user
                    )
                )
            }
            // The result is cleared before navigating, so the SUCCESS branch does not fire a
            // second navigation on a later recomposition.
            LaunchedEffect(loginResponse.value) {
                viewModel.clearLoginResult()
                continueButtonClicked(uiState.emailId)
            }
        }
        Status.ERROR -> {
            Log.e("A23 Response", "Fail " + loginResponse.value?.data)
            // The flag is set during composition. It stays true after the clear below moves `when`
            // to its empty case, so the alert persists.
            isErrorAlertVisible.value = true
            // With no server message, the previous text is kept: the initial fallback, or the last
            // error shown.
            errorMessage.value =
                loginResponse.value?.data?.message ?: errorMessage.value// handle error message here status
            viewModel.clearLoginResult()
        }
        Status.LOADING -> {
            Log.e("A23 Response", "Loading..")
        }
        else -> {}
    }
    //-----------------------------------------------------------------------

    //For Showing User Message Notification------------------------------------------------------
    NotificationView(
        Modifier,
        isVisible = uiState.userMessage != null,
        title = Constants.getStringFromMap("error", stringResource(id = R.string.error)),
        message = uiState.userMessage,
        onMessageShown = { viewModel.updateErrorMessage(null) },
    ){
        ConstraintLayout(
            Modifier
            .pointerInput(Unit) {
                // A tap anywhere on the layout clears focus, which takes focus off any focused
                // input.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
            .fillMaxSize()) {
            // The no-internet flag is handed to the content so it can raise the offline alert
            // below.
            EmailScreenConstraintLayoutContent(
                this,
                {},
                backPressed,
                backButtonClicked,
                viewModel,
                interactionSource,
                uiStateHolder,
                context,
                noInternetDialog
            )
        }

        //For Error Dialog View--------------------------------------------------------

        if (isErrorAlertVisible.value) {
            // Dismissing resets both the view model's user message and the local flag.
            CustomAlertDialog(
                Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(id = R.string.dialog_title_app_name)
                ),
                errorMessage.value,
                onDismiss = {
                    viewModel.updateErrorMessage(null)
                    isErrorAlertVisible.value = false
                },
            )
        }

        //For Error Dialog View When In Network Error.---------------------------------------------------

        if (noInternetDialog.value) {
            CustomAlertDialog(
                Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
                Constants.getStringFromMap(
                    "no_Internet_connection",
                    stringResource(id = R.string.no_Internet_connection)
                ),
                onDismiss = {
                    noInternetDialog.value = false
                },
            )
        }
        //-----------------------------------------------------------------------------------
        //For Loading State View.--------------------------------------------------------
        if (loginResponse.value?.status == Status.LOADING) {
            // Shown only while the status is LOADING, and removed as soon as the result changes or
            // is cleared.
            CustomProgressDialog()
        }
    }
}
