/*
 * Drives the phone-number login screen and the Google and Facebook sign-in flows, then routes the
 * user onward once the server answers. The view model's uiState feeds the form, and its
 * loginResult and socialLoginResult are read in the composition body on every recomposition. Each
 * result is acted on and then cleared through the view model so the same result is not handled
 * twice. Shared values such as the phone, token, user and new-user flag are written into
 * SessionManager and Constants, and analytics go to Mixpanel. After the form, system options from
 * SessionManager decide whether a forced or an optional update alert is shown.
 */
package com.zalvovel.couponapp.ui.login

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.CustomRewardDialog
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.login.components.LoginHeader
import com.zalvovel.couponapp.ui.login.components.SelectCountryCode
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

@Composable
fun LoginRoute(
    isGuestUser: Boolean = false,
    systemUiController: SystemUiController,
    viewModel: LoginViewModel = hiltViewModel(),
    continueButtonClicked: (String) -> Unit,
    onEmailOptionClicked: () -> Unit,
    onSocialLoginClicked: () -> Unit,
    skipLogin: () -> Unit,
    onBackPressed: () -> Unit
) {

    // Runs on every recomposition; the second argument turns off dark icons so the bars stay light
    // over the transparent background.
    systemUiController.setSystemBarsColor(color = Color.Transparent, false)
    val context = LocalContext.current
    var isLoginSuccess by remember { mutableStateOf(false) }
    // Remembered so the Mixpanel instance is fetched once for this screen's lifetime in
    // composition, not on each recomposition.
    val mixpanel = remember { MixpanelManager.getInstance(context) }

    BackHandler(enabled = false) {
        SessionManager.setUser(null)
        onBackPressed()
    }

    val keyboardType = viewModel.keyboardType

    var isNotLifeCycle by remember { mutableStateOf(false) }

    // Only ON_START does real work: a "Login Screen Visit" event is sent each time the screen
    // starts, so coming back from the background counts again.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> Log.e("LifeCycle", "LifeCycle Method -- On_Create")
            Lifecycle.Event.ON_START -> {Log.e("LifeCycle", "LifeCycle Method -- On_Start")
                mixpanel.trackEvent("Login Screen Visit")
            }
            Lifecycle.Event.ON_RESUME -> Log.e("LifeCycle", "LifeCycle Method -- On_Resume")
            Lifecycle.Event.ON_STOP -> Log.e("LifeCycle", "LifeCycle Method -- On_Stop")
            Lifecycle.Event.ON_DESTROY -> Log.e("LifeCycle", "LifeCycle Method -- On_Destroy")
            else -> {}
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // On leaving composition the pending phone-login result is cleared, so a later visit does not
    // replay an old success and navigate at once.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            viewModel.clearLoginResult()
        }
    }

    val noInternetDialog = remember { mutableStateOf(false) }
    var noInternetConnection by noInternetDialog

    var isErrorAlertVisible by remember { mutableStateOf(false) }

    // Fallback text for the shared error alert; both result branches keep the previous message
    // when the server sends none.
    var socialSignInErrorMessage by remember { mutableStateOf("Something went wrong") }

    SessionManager.init(context)

    var showRewardDialog by remember { mutableStateOf(false) }

    var socialPoints by remember { mutableIntStateOf(0) }

    // Remembered so the Facebook result contract and LoginManager keep using the same callback
    // manager across recompositions.
    val callbackManager: CallbackManager = remember { CallbackManager.Factory.create() }
    var isVersionUpgrade by remember { mutableStateOf(false) }

    Log.e("SessionManager.systemOptionsData", "${SessionManager.systemOptionsData}")

    if (SessionManager.systemOptionsData != null) {

        // Keyed on Unit, so the optional-upgrade check runs once per entry into composition, and
        // only if system options were already loaded at that moment.
        LaunchedEffect(Unit) {

            // The live store version is compared part by part as numbers against this build's version.
            val latestVersion = SessionManager.systemOptionsData?.customer_app_android_live_version
            isVersionUpgrade = latestVersion != null && compareAppVersions(latestVersion, "3.2.1") > 0

        }
    }

    var shouldShowForceUpdateAlert by remember { mutableStateOf(false) }

    var shouldShowUpdateAlert by remember { mutableStateOf(false) }

    val fbLauncher = rememberLauncherForActivityResult(
        LoginManager.getInstance()
            .createLogInActivityResultContract(callbackManager, null)
    ) { result ->

        Log.e("result.data", "${result.data}")
        Log.e("result.data", "${result.resultCode}")
        // LoginManager decodes the raw activity result and calls one of the callbacks below. On
        // success only the Facebook user id is sent, with empty email and name and provider
        // "facebook".
        LoginManager.getInstance()
            .onActivityResult(result.resultCode, result.data, object :
                FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {

                    viewModel.socialLoginAPI(
                        loginResult.accessToken.userId, "", "", "facebook"
                    )
                }

                override fun onCancel() {

                }

                override fun onError(error: FacebookException) {
                    Toast.makeText(context, "Facebook Authentication Failed.$error", Toast.LENGTH_LONG).show()
                }

            })
    }

    val googleSignInLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->

            Log.e(
                "Google Login -> ", "" + activityResult.resultCode + activityResult?.data?.data
            )

            // -1 is Activity.RESULT_OK, so a cancelled or failed Google sign-in returns here
            // without any message to the user.
            if (activityResult?.resultCode == -1) {

                val data = activityResult?.data

                if (activityResult?.data != null) {

                    // getSignedInAccountFromIntent returns a Task, and its result is read directly
                    // below rather than waited on through a listener.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data)

                    Log.e(
                        "Google email", "" + (account.result).email
                    )
                    Log.e(
                        "Google googleID", "" + (account.result).id
                    )
                    Log.e(
                        "Google displayName", "" + (account.result).displayName
                    )

                    // Null id, email or display name is sent as an empty string, with provider
                    // "google".
                    viewModel.socialLoginAPI(
                        (account.result).id ?: "",
                        (account.result).email ?: "",
                        (account.result).displayName ?: "",
                        "google"
                    )
                }
            }
        }

    // rememberSaveable keeps the country-code sheet open across configuration changes. The state
    // object itself is handed to the content, so the form can open the sheet.
    val showBottomSheetState = rememberSaveable { mutableStateOf(false) }
    var showBottomSheet by showBottomSheetState

    // The holder is kept alongside the delegated value because LoginRouteContent takes the State
    // and reads it itself.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder

    val loginResult = viewModel.loginResult.observeAsState()

    val socialLoginResult = viewModel.socialLoginResult.observeAsState()

    val googleAccount = googleLoginAuth

    // This block runs on every recomposition while a result is present, which is why success is
    // guarded by isLoginSuccess and followed by clearLoginResult.
    loginResult.value?.let {
        when (it.status) {
            Status.SUCCESS -> {
                Log.e("A23 Response", "Success ${loginResult.value?.data}")

                // The stored phone code and number come from the form state, not from the server
                // response.
                SessionManager.phoneCode = uiState.countryCode?.phoneCode
                SessionManager.phoneNumber = uiState.phoneNumber
                SessionManager.socialLogin = false

                // Without this guard, a recomposition before the clear takes effect would call
                // continueButtonClicked a second time.
                if (!isLoginSuccess) {

                    Log.e(
                        "loginResponse?.data?.data?.is_new_user",
                        " data?.is_new_user:${loginResult.value?.data?.data?.is_new_user}"
                    )

                    // The new-user flag is copied to Constants and the session only when the
                    // response carries it; otherwise earlier values stay.
                    if (loginResult.value?.data?.data?.is_new_user != null) {
                        Constants.IS_NEW_USER = loginResult.value?.data?.data?.is_new_user!!
                        SessionManager.set_new_user(loginResult.value?.data?.data?.is_new_user!!)
                    }

                    isLoginSuccess = true
                    continueButtonClicked(uiState.phoneNumber)
                }
                // A LaunchedEffect inside this branch starts once, when the branch enters
                // composition, so the login event is tracked once per success.
                LaunchedEffect(Unit) {

                    val userProperties =
                        mapOf(
                            "phone" to uiState.phoneNumber,
                            "phone_code" to uiState.countryCode?.phoneCode,
                            "user_iso_code" to uiState.countryCode?.nameCode,
                            "is_new_user" to loginResult.value?.data?.data?.is_new_user
                        )

                    mixpanel.trackEvent("Login With Mobile Number", userProperties)
                }
                viewModel.clearLoginResult()
            }

            Status.ERROR -> {
                Log.e("A23 Response", "Fail ${loginResult.value?.data}")
                Log.e("A23 Response", "message ${loginResult.value?.message}")

                // Shown once per result, so a dismissed alert stays closed and the typed number stays.
                LaunchedEffect(it) {
                    socialSignInErrorMessage = it.message ?: socialSignInErrorMessage
                    isErrorAlertVisible = true
                }
            }

            Status.LOADING -> {
                Log.e("A23 Response", "Loading..")
            }
        }
    } ?: run {
        Log.e("Social Login Null response", "Social Login Null")
    }

    socialLoginResult.value?.let {
        when (it.status) {
            Status.SUCCESS -> {
                Log.e("A23 socialLoginResponse", "Success ${socialLoginResult.value?.data}")

                // The token, user, phone and socialLogin flag are written to the session before
                // any navigation, so the next screen can read them.
                SessionManager.authorizationToken =
                    socialLoginResult.value?.data?.data?.token

                SessionManager.setUser(socialLoginResult.value?.data?.data?.user_data)
                // A missing user id becomes an empty string, and that empty id is then used for
                // Mixpanel identification below.
                Constants.USER_ID = socialLoginResult.value?.data?.data?.user_data?.id ?: ""
                SessionManager.phoneCode = socialLoginResult.value?.data?.data?.user_data?.phone_code
                SessionManager.phoneNumber =
                    socialLoginResult.value?.data?.data?.user_data?.phone
                SessionManager.socialLogin = true

                // Only an is_new_user value of exactly 1 counts as new. A new user with
                // earned_points gets the reward dialog, which navigates later; without points,
                // navigation happens at once.
                if (socialLoginResult.value?.data?.data?.user_data?.is_new_user != null && socialLoginResult.value?.data?.data?.user_data?.is_new_user == 1) {

                    if (socialLoginResult.value?.data?.data?.user_data?.earned_points != null) {
                        socialPoints =
                            socialLoginResult.value?.data?.data?.user_data?.earned_points!!
                        showRewardDialog = true
                    } else {
                        onSocialLoginClicked()
                    }

                    val user = SessionManager.user
                    // The session user is updated with the server's total_available_points, stored
                    // as a string, and saved back, so the total shows right after sign-up.
                    socialLoginResult.value?.data?.data?.user_data?.total_available_points?.let { points ->
                        user?.total_available_points = points.toString()
                    }
                    SessionManager.setUser(user)

                } else {
                    // Returning users are cleared and navigated at once; the clear at the end of
                    // this branch then runs a second time.
                    viewModel.clearSocialLoginResult()
                    onSocialLoginClicked()
                }
                mixpanel.identifyUser(Constants.USER_ID)

                // Profile properties use the "$"-prefixed keys that Mixpanel treats as its
                // reserved user properties. Missing fields are sent as null values.
                mixpanel.setUserProperties(
                    properties = mapOf(
                        "\$user_id" to socialLoginResult.value?.data?.data?.user_data?.id,
                        "\$name" to socialLoginResult.value?.data?.data?.user_data?.name,
                        "\$email" to socialLoginResult.value?.data?.data?.user_data?.email,
                        "\$phone" to socialLoginResult.value?.data?.data?.user_data?.phone,
                        "\$phone_code" to socialLoginResult.value?.data?.data?.user_data?.phone_code,
                        "\$google_social_media_id" to socialLoginResult.value?.data?.data?.user_data?.google_social_media_id,
                        "\$is_phone_verified" to socialLoginResult.value?.data?.data?.user_data?.is_phone_verified,
                        "\$is_new_user" to socialLoginResult.value?.data?.data?.user_data?.is_new_user,

                        )
                )

                // Sent with login_type "google" for every successful social result, whichever
                // provider produced it.
                mixpanel.trackEvent(
                    eventName = "Login With Google",
                    properties = mapOf(
                        "user_id" to socialLoginResult.value?.data?.data?.user_data?.id,
                        "login_type" to "google",
                        "social_media_id" to socialLoginResult.value?.data?.data?.user_data?.google_social_media_id,
                        "email" to socialLoginResult.value?.data?.data?.user_data?.email,
                        "name" to socialLoginResult.value?.data?.data?.user_data?.name,
                        "is_new_user" to socialLoginResult.value?.data?.data?.is_new_user
                    )
                )
                viewModel.clearSocialLoginResult()
            }

            Status.ERROR -> {
                Log.e("A23 socialLoginResponse", "Fail ${socialLoginResult.value?.data}")

                // Unlike the phone-login error, this branch sets state directly in composition and
                // clears the result at once, so the alert depends only on isErrorAlertVisible
                // afterwards.
                socialSignInErrorMessage = socialLoginResult.value?.message ?: socialSignInErrorMessage

                isErrorAlertVisible = true
                viewModel.clearSocialLoginResult()
            }

            Status.LOADING -> {
                Log.e("A23 socialLoginResponse", "Loading..")
            }
        }
    }

    val message = uiState.validationMessage
    val showMessage = uiState.showMessage

    // Shows the form's validation message from uiState; once it has been shown, the flag is reset
    // in the view model so it is not shown again.
    NotificationView(
        modifier = Modifier,
        isVisible = showMessage,
        title = "Error",
        message = message,
        onMessageShown = { viewModel.updateShowMessage(false) }
    ) {
        val focusManager = LocalFocusManager.current
        val configuration = LocalConfiguration.current

        LoginHeader(modifier = Modifier,
            isGuestUser = isGuestUser,
            onBackPressed = {
                onBackPressed()
            },
            skipLogin = {
                skipLogin()
            }) {
            // The content receives the launchers, the Google client and the mutable dialog and
            // sheet states, so the buttons inside can start sign-in or open dialogs that this
            // function renders.
            LoginRouteContent(
                focusManager = focusManager,
                viewModel = viewModel,
                keyboardType = keyboardType,
                showBottomSheet = showBottomSheetState,
                context = context,
                onEmailOptionClicked = onEmailOptionClicked,
                uiState = uiStateHolder,
                noInternetDialog = noInternetDialog,
                googleSignInLauncher = googleSignInLauncher,
                googleSignInClient = googleAccount,
                fbLauncher = fbLauncher
            )
        }

        // A single spinner overlay covers both flows; it shows while either result is in LOADING.
        if (loginResult.value?.status == Status.LOADING || socialLoginResult.value?.status == Status.LOADING) {

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CustomProgressDialog()
            }
        }

        // The flag is set by LoginRouteContent through the shared noInternetDialog state and
        // cleared here when the alert is dismissed.
        if (noInternetConnection) {
            CustomAlertDialog(
                Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
                Constants.getStringFromMap("no_Internet_connection", stringResource(id = R.string.no_Internet_connection))
            ) {
                noInternetConnection = false
            }
        }

        // The alert serves both phone-login and social-login errors. Dismissing it also resets the
        // view model's showMessage so the notification banner does not reappear.
        if (isErrorAlertVisible) {
            CustomAlertDialog(
                Constants.getStringFromMap("dialog_title_app_name", stringResource(id = R.string.dialog_title_app_name)),
                socialSignInErrorMessage
            ) {
                isErrorAlertVisible = false
                viewModel.updateShowMessage(false)
            }
        }

        // Both buttons do the same thing: hide the dialog, clear the social result and navigate.
        // The coin count is socialPoints turned into a string.
        if (showRewardDialog) {
            CustomRewardDialog(
                title = Constants.getStringFromMap("dialog_title_app_name", stringResource(id = R.string.dialog_title_app_name)),
                message = "",
                onDismiss = {
                    showRewardDialog = false
                    viewModel.clearSocialLoginResult()
                    onSocialLoginClicked()
                },
                onConfirmClick = {
                    showRewardDialog = false
                    viewModel.clearSocialLoginResult()
                    onSocialLoginClicked()
                },
                coins = "" + socialPoints
            )
        }

        if (showBottomSheet) {
            SelectCountryCode(onDismiss = {
                showBottomSheet = false
            }, onCountrySelected = { viewModel.updateCountryCode(it) })
        }
    }

    // Opens the store page for this app's package. NEW_TASK with CLEAR_TASK starts it in a new
    // task that is cleared first.
    val marketIntent = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalvovel.couponapp")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    var shouldCheckNextCondition by remember { mutableStateOf(false) }

    // Defers the update checks to an effect, so they first run on a recomposition after system
    // options were present at entry.
    if (SessionManager.systemOptionsData != null) {
        LaunchedEffect(Unit) {
            shouldCheckNextCondition = true
        }
    }

    if (shouldCheckNextCondition) {
        val forceVersion = SessionManager.systemOptionsData?.customer_app_android_force_version
        // The forced check is tried first and wins. For example, a force version of "3.2.1"
        // compares equal to this build, so it is not forced and the optional upgrade is considered
        // instead.
        if (forceVersion != null && compareAppVersions(forceVersion, "3.2.1") > 0) {
            LaunchedEffect(Unit) {
                shouldShowForceUpdateAlert = true
            }
        } else if (isVersionUpgrade) {
            // The optional alert appears only while SessionManager.showUpdateAlert is still true;
            // "Don't notify" turns it off in the session, while "No" only hides the alert on this
            // screen.
            if (SessionManager.showUpdateAlert) {
                LaunchedEffect(Unit) {
                    shouldShowUpdateAlert = true
                }
            }
        }
    }

    if (shouldShowUpdateAlert) {
        UpdateAlertDialog(
            onDoNotNotifyClick = {
                isVersionUpgrade = false
                shouldShowUpdateAlert = false
                SessionManager.showUpdateAlert = false
            },
            onUpdateClick = {
                context.startActivity(marketIntent)
                isVersionUpgrade = false
                shouldShowUpdateAlert = false
            },
            onNoClick = {
                isVersionUpgrade = false
                shouldShowUpdateAlert = false
            }
        )
    }

    // The confirm action only opens the store and never clears the flag, so the alert stays up
    // while the user remains on this screen.
    if (shouldShowForceUpdateAlert) {
        CustomAlertDialog(
            Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
            Constants.getStringFromMap("app_force_update_msg", stringResource(id = R.string.app_force_update_msg)),
            Constants.getStringFromMap("force_update", stringResource(id = R.string.force_update))
        ) {
            context.startActivity(marketIntent)
        }
    }
}

/**
 * The Google sign-in client of the screen's context, asking for the account's email. Its
 * signInIntent starts sign-in; the login screen hands the answer to social-login, and sign-out
 * goes through the same client.
 */
val googleLoginAuth: GoogleSignInClient
    @Composable get() {
        // DEFAULT_SIGN_IN plus requestEmail makes the returned account include the email that is
        // sent to the social-login call. A new client is built each time the property is read.
        val gso = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        ).requestEmail().build()
        return GoogleSignIn.getClient(LocalContext.current, gso)
    }

/**
 * Wraps UpdateAlertDialogContent in a Card inside a Dialog; dismissing by tapping outside or
 * pressing back counts as the "No" choice.
 */
@Composable
fun UpdateAlertDialog(
    onDoNotNotifyClick: () -> Unit,
    onUpdateClick: () -> Unit,
    onNoClick: () -> Unit,
    title: String = "",
    message: String = "",
) {
    Dialog(onDismissRequest = { onNoClick() }) {
        Card(
            modifier = Modifier
        ) {
            UpdateAlertDialogContent(onDoNotNotifyClick, onUpdateClick, onNoClick)
        }
    }
}

/**
 * Compares two dotted version strings part by part as integers and returns a negative, zero or
 * positive result like compareTo.
 */
private fun compareAppVersions(a: String, b: String): Int {
    // Parts that are not numbers count as 0, so "3.2.x" compares as 3.2.0.
    val pa = a.split(".").map { it.trim().toIntOrNull() ?: 0 }
    val pb = b.split(".").map { it.trim().toIntOrNull() ?: 0 }
    // The shorter version is padded with zeros, so "3.2" and "3.2.0" are equal, and "3.10" is
    // newer than "3.9" because 10 > 9.
    for (i in 0 until maxOf(pa.size, pb.size)) {
        val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
        // The first differing part decides the result; later parts are not looked at.
        if (c != 0) return c
    }
    return 0
}
