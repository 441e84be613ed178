/*
 * Shows a content page for a slug: it asks the view model once to fetch the page, observes the
 * result LiveData, and renders the returned HTML in a WebView under a top bar with a back button.
 * The view model result drives the screen, since a new emission recomposes it and swaps in the
 * content. When the screen leaves composition, it asks the view model to clear the stored result.
 */
package com.zalvovel.couponapp.ui.cmspages

import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black

@Composable
fun CMSPage(
    title: String = "CMS Page",
    viewModel: CMSPageViewModel = hiltViewModel(),
    slug: String?,
    backButtonClicked: () -> Unit
) {

    val context = LocalContext.current
    // This runs on every recomposition of the screen, not just once, because it is not wrapped in
    // an effect.
    SessionManager.init(context)

    // The value is null until the LiveData first emits, so the status check below falls to the
    // empty else branch and no WebView is shown.
    val cmsPageResponse by viewModel.cmsPageResult.observeAsState()

    // Keyed on Unit, this runs once each time the screen enters composition, so a later change to
    // slug during the same visit does not trigger a new fetch.
    LaunchedEffect(Unit) {
        // Fall back to the payment help page when no slug is given
        viewModel.callCMSPageAPI(slug ?: "my-payment-help")
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // onDispose fires when the screen leaves composition or the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            viewModel.clearCMSPageResult()
        }
    }



    // Handle the response
    when (cmsPageResponse?.status) {
        // Each status only writes a log line under the tag shown, and the layout below does not
        // branch on status.
        Status.SUCCESS -> {
            Log.d("getCartDetailsResponse", "SUCCESS")
        }

        Status.ERROR -> {
            Log.d("getCartDetailsResponse", "ERROR")
        }

        Status.LOADING -> {
            Log.d("getCartDetailsResponse", "LOADING")
        }

        else -> {

        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    DisplayLGBold(title, black, Modifier)
                },
                navigationIcon = {
                    IconButton(onClick = {
                        Log.e("Back Button", "Back clicked")
                        backButtonClicked()
                    }) {
                        // Color.Unspecified leaves the drawable's own colours untinted.
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_arrow_back_24),
                            contentDescription = "Back",
                            tint = Color.Unspecified
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = Color.Black
                ),
            )
        },
        bottomBar = {},
        containerColor = Color.White,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center,
            ) {

                // The inner box adds content padding and pins content to the top-left, overriding
                // the outer box's centering.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(Dimens.mediumPadding),
                    contentAlignment = Alignment.TopStart,
                ) {

                    // The first data is the response wrapper's payload and the second is the page
                    // body, so a null at any level leaves the area empty.
                    val htmlContent = cmsPageResponse?.data?.data?.content

                    htmlContent?.let {
                        // factory builds one WebView, and update loads the current HTML into it,
                        // so new content reuses the same view. With a null base URL, relative
                        // links and assets in the HTML have nothing to resolve against.
                        AndroidView(
                            factory = { context ->
                                WebView(context).apply {
                                    layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    settings.javaScriptEnabled = true
                                    // A plain WebViewClient makes link taps load inside this
                                    // WebView rather than being handed to another app.
                                    webViewClient = WebViewClient()

                                    // Optional improvements
                                    settings.loadWithOverviewMode = true
                                    // Together with loadWithOverviewMode, this lays the page out
                                    // at its declared viewport width and then zooms out to fit the
                                    // screen.
                                    settings.useWideViewPort = true
                                    settings.setSupportZoom(true)
                                }
                            },
                            update = { webView ->
                                webView.loadDataWithBaseURL(
                                    null,
                                    it,
                                    "text/html",
                                    "utf-8",
                                    null
                                )
                            }
                        )
                    }
                }
            }
        }
    )

}
