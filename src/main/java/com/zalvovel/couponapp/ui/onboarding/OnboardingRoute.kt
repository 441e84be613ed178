/*
 * Shows an onboarding pager whose pages come from a splash request made through the view model,
 * and hands control back through onGetStarted once the user moves past the last page. On first
 * composition it checks connectivity and either requests the splash data or raises a no-internet
 * dialog. The observed result then fills the page list, raises the dialog again on error, or shows
 * a progress dialog while loading. The page list, dialog flag and pager state are composition
 * state shared between the result handling and the UI, so each new result recomposes the screen.
 */
package com.zalvovel.couponapp.ui.onboarding

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.Splash
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.DisplayXSBold
import com.zalvovel.couponapp.ui.componets.PagerIndicator
import com.zalvovel.couponapp.ui.componets.SpacerHorizontalLarge
import com.zalvovel.couponapp.ui.componets.SpacerHorizontalMedium
import com.zalvovel.couponapp.ui.onboarding.components.OnboardingPage
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Onboarding(
    modifier: Modifier = Modifier,
    model: OnboardingViewModel = hiltViewModel(),
    isFromSplash: Boolean =true,
    onGetStarted: () -> Unit
) {

    // Remembered so the flag survives recomposition; it is set by the initial check, by an error
    // result and by a failed retry, and cleared only in the dialog's dismiss handler.
    var noInternetDialog = remember {
        mutableStateOf(false)
    }

    var context = LocalContext.current

    // Fetched once when the screen enters composition rather than on every recomposition.
    var manager = remember {
        MixpanelManager.getInstance(context)
    }

    val compositionApi by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.zalvovel_api_loader))

    val coroutineScope= rememberCoroutineScope()

    val systemUiController = rememberSystemUiController()
    // This runs in the composable body, so it repeats on every recomposition; the true argument
    // asks for dark bar icons over the transparent bars.
    systemUiController.setSystemBarsColor(color = Color.Transparent,  true)

    OnLifecycleEvent { owner, event ->
        when (event) {

            Lifecycle.Event.ON_START -> {
                Log.e("LifeCycle", "LifeCycle Method -- OnBoarding On_Start")
                // ON_START arrives each time this screen returns to the foreground, so this event
                // is tracked on every start, not once per install.
                manager.trackEvent("App Installed")
            }

            else -> {}
        }
    }

    // Runs once when the screen first enters composition. Closing the dialog repeats the network
    // check and the request.
    LaunchedEffect(Unit) {

        Log.e("isNetwork Available?", "" + Constants.isNetworkAvailable(context))
        if (Constants.isNetworkAvailable(context)) {
            model.getSplash()
        } else {
            noInternetDialog.value = true
        }
    }


   // The state holds null until the LiveData first emits, so the when below takes its else branch
   // and nothing is shown before a result arrives.
   val splashState = model.splashResult.observeAsState()
    // The pages start empty, and the pager block below renders only after a SUCCESS result has
    // filled this list.
    var pages by remember {
        mutableStateOf<List<Splash>>(ArrayList())
    }

    when (splashState.value?.status) {
        Status.SUCCESS -> {
            Log.e("A23 OnBoarding Response", "Success ${splashState.value?.data?.data?.splash_list}")
            // Assigning an equal list again on a later recomposition does not trigger another
            // recomposition, because mutableStateOf compares values structurally by default.
            pages = splashState.value?.data?.data?.splash_list!!
        }

        // On error the list stays empty, so the dialog is shown and closing it requests again.
        Status.ERROR -> {
            Log.e("A23 Response", "Fail ${splashState.value?.data}")
            model.clearSplashResult()
            noInternetDialog.value = true
        }

        Status.LOADING -> {
            Log.e("A23 Response", "Loading..")
        }

        else -> {}
    }

  Box(modifier = modifier.fillMaxSize()) {

      // The dialog and the pager are exclusive, so while the dialog is open neither the pager nor
      // the progress dialog is composed.
      if (noInternetDialog.value) {

          CustomAlertDialog(
              title = Constants.getStringFromMap(
                  "app_name",
                  stringResource(R.string.app_name)
              ),
              message = Constants.getStringFromMap(
                  "no_Internet_connection",
                  stringResource(R.string.no_Internet_connection)
              ),
              onDismiss = {
                  noInternetDialog.value = false
                  if (Constants.isNetworkAvailable(context)) {
                      // If the network is back, dismissing closes the dialog and requests again;
                      // otherwise the flag is set straight back to true, so the dialog keeps
                      // reappearing until a connection exists.
                      model.getSplash()
                  } else {
                      noInternetDialog.value = true
                  }
              })

      } else {

          if (pages.size > 0) {

              // The lambda supplies the page count, for example 3 for a three-entry splash list.
              val pagerState = rememberPagerState {
                  pages.size
              }




              // derivedStateOf recomputes only when currentPage changes. With 3 pages, pages 0 and
              // 1 give [title, "next"] and page 2 gives [title, "get started"], so the button
              // label switches on the last page.
              val buttonsState by remember {
                  derivedStateOf {

                      when (pagerState.currentPage) {

                          pages.size - 1 -> {
                              listOf(
                                  pages[pagerState.currentPage].title,
                                  context.getString(R.string.get_started)
                              )
                          }

                          else -> listOf(
                              pages[pagerState.currentPage].title,
                              context.getString(R.string.next)
                          )
                      }

                  }
              }


              // Each pager slot renders the splash entry at the same index as the page being
              // shown.
              HorizontalPager(state = pagerState) { currentPage ->
                  OnboardingPage(page = pages[currentPage])
              }

              Column(
                  modifier = Modifier
                      .align(Alignment.BottomCenter)
                      .padding(Dimens.largePadding),
                  horizontalAlignment = Alignment.CenterHorizontally
              ) {

                  // Index 0 is the current page title; the heading is skipped when the title is
                  // null.
                  buttonsState[0]?.let {
                      DisplayXSBold(
                          text = it,
                          color = white,
                          modifier = Modifier.align(Alignment.CenterHorizontally)
                      )
                  }
                  SpacerHorizontalMedium()

                  // The indicator count matches the pager's page count, so there is one dot per
                  // splash entry.
                  PagerIndicator(
                      modifier = Modifier.align(Alignment.CenterHorizontally),
                      pagerState = pagerState,
                      indicatorCount = pages.size,
                      8.dp
                  )
                  SpacerHorizontalMedium()

                  // Index 1 always comes from getString, so in practice the button is always
                  // shown.
                  buttonsState[1]?.let {
                      ActionButton(
                          text = it,
                          backgroundColor = white,
                          textColor = buttonColorGreen,
                          borderColor = buttonColorGreen,
                          img2 = painterResource(R.drawable.ic_arrow_right),
                          onClick = {

                              if (pagerState.canScrollForward) {
                                  coroutineScope.launch {
                                      pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                  }
                              } else {
                                  // The completion flag is persisted before the callback runs, so
                                  // it is already saved when onGetStarted navigates away.
                                  SessionManager.setOnBoardingCompleted(true)
                                  onGetStarted()
                              }

                          })
                  }

                  SpacerHorizontalLarge()
              }

          }


          // The spinner draws over whatever is in the Box; on the first load the page list is
          // still empty, so only the spinner shows.
          if (splashState.value?.status == Status.LOADING) {
              CustomProgressDialog()

          }


      }

  }
}
