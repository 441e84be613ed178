/*
 * Shows the splash screen and decides when to leave it, which happens through a single call to
 * onTimeout. On each composition it loads the saved session into SessionManager and Constants. A
 * one-time effect starts the filter-list and system-options requests through the view model, and
 * their LiveData results are handled inline by the two `when` blocks. Three remembered flags
 * record the system response, the filter response and the end of the animation. onTimeout is
 * called by whichever of these checks finds the other conditions already met, so navigation waits
 * for the slowest of them.
 */
package com.zalvovel.couponapp.ui.splash

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.request.repeatCount
import coil.size.Size
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.login.components.CountryCode
import com.zalvovel.couponapp.ui.login.components.countryCodeWitPlusList
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.util.Constants
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SplashRoute(
    modifier: Modifier = Modifier,
    viewModel: SplashViewModel = hiltViewModel(),
    onTimeout: () -> Unit,
) {

    val mContext = LocalContext.current

    val sysLocale: Locale = Locale.getDefault()
    val userCountry = sysLocale.country
    val locale = mContext.resources.configuration.locales.get(0)
    val assetlanguage = mContext.resources.assets.locales

    // Pick the country code matching the network's country ISO
    val manager = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // Stays null when no entry's nameCode equals the network country ISO, for example with no
    // cellular network, and that null is stored in the session as is.
    val code: CountryCode? = countryCodeWitPlusList.find { it.nameCode == manager.networkCountryIso }

    // These lines run on every recomposition, not once. Init comes first so that user is read from
    // an initialised session; with no user, USER_ID becomes the empty string.
    SessionManager.init(mContext)
    SessionManager.countryCode = code
    SessionManager.user?.id?.let {
        Constants.USER_ID = it
    } ?: run {
        Constants.USER_ID = ""
    }

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.zalvovel_coupon_animation))
    // Progress stays at 0 until the composition loads, then rises to 1.0f at the end of a single
    // play, which the check at the bottom of the screen relies on.
    val progress by animateLottieCompositionAsState(composition)

    var isSystemAPICompleted by remember {
        mutableStateOf(false)
    }

    // Starts as true, and the code below only ever sets it to true. So the system-options branch
    // and the animation check never wait for the filter response.
    var isFilterListAPICompleted by remember {
        mutableStateOf(true)
    }

    var isAnimFinished by remember {
        mutableStateOf(false)
    }


    // ImageDecoderDecoder lets Coil decode the animated splash drawable through Android's
    // ImageDecoder. A new loader is built on every recomposition.
    val imageLoader = ImageLoader.Builder(mContext).components {
        add(ImageDecoderDecoder.Factory())
    }.build()

    // Both values are null until their LiveData first emits, which falls through to the empty else
    // branches.
    val systemResult = viewModel.systemResponseResult.observeAsState()
    val getFilterResult = viewModel.getFilterListResult.observeAsState()

    // This runs during composition, so the flag writes below trigger a further recomposition.
    // clearSplashResult is called right after the flag is set.
    when (systemResult.value?.status) {

        Status.SUCCESS -> {
            try {
                Log.e(
                    "A23 Response - getSystemOptionAPI", "Success " + systemResult.value?.data
                )
                isSystemAPICompleted = true
                viewModel.clearSplashResult()
                // Navigates here only if the animation already ended; otherwise the progress check
                // at the bottom does it once the animation reaches 1.0f.
                if (isAnimFinished && isFilterListAPICompleted) {
                    onTimeout()
                }

            } catch (e: Exception) {
                Log.e("A23 Response - getSystemOptionAPI", "Error " + e)
            }


            // Keyed on Unit, so it runs once while this SUCCESS branch stays composed. The
            // download is launched in its own IO scope, not tied to the composition, and the read
            // on the last line does not wait for it. That read therefore uses whatever file was
            // already in internal storage.
            LaunchedEffect(key1 = Unit) {
                SessionManager.systemOptionsData?.language_file?.let {
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            Log.d("DOWNLOAD", "working try")
                            viewModel.DownloadInInternalStorage(
                                mContext,
                                it,
                                "My_Strings_Data.xlsx"
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Log.e("Download Language File error:", "Download File Error: " + ex)
                        }
                    }
                }
                Constants.readXlsxFileFromInternalStorage(mContext, "My_Strings_Data.xlsx")
            }
        }

        // A failed request releases the splash the same way success does, so an error never leaves
        // the user stuck on this screen.
        Status.ERROR -> {
            Log.e(
                "A23 Response - getSystemOptionAPI", "Fail " + systemResult.value?.data
            )
            Log.e(
                "A23 Response - getSystemOptionAPI",
                "Fail message" + systemResult.value?.message
            )
            isSystemAPICompleted = true
            viewModel.clearSplashResult()
            if (isAnimFinished && isFilterListAPICompleted) {
                onTimeout()
            }

        }

        Status.LOADING -> {
            Log.e("A23 Response - getSystemOptionAPI", "Loading..")
        }

        else -> {}
    }

    // Unlike the branch above, the flag is set after the navigation check, and the check requires
    // it to still be false.
    when (getFilterResult.value?.status) {
        Status.SUCCESS -> {
            try {
                Log.e(
                    "A23 Response - getFilterListAPI", "Success " + systemResult.value?.data
                )

                viewModel.clearFilterResult()
                if (isAnimFinished && isSystemAPICompleted && !isFilterListAPICompleted) {
                    onTimeout()
                }
                isFilterListAPICompleted = true

            } catch (e: Exception) {
                Log.e("A23 Response - getFilterListAPI", "Error " + e)
            }
        }

        Status.ERROR -> {
            Log.e("A23 Response - getFilterListAPI", "Fail " + systemResult.value?.data)
            viewModel.clearFilterResult()
            if (isAnimFinished && isSystemAPICompleted && !isFilterListAPICompleted) {
                onTimeout()
            }
            isFilterListAPICompleted = true
        }

        Status.LOADING -> {
            Log.e("A23 Response - getSystemOptionAPI", "Loading..")
        }

        else -> {}
    }

    // Runs once on first composition. It restores saved coordinates, then starts both requests
    // only when a network is available.
    LaunchedEffect(key1 = Unit) {
        Log.e("isNetwork Available?", "" + Constants.isNetworkAvailable(mContext))

        if (SessionManager.addressData != null) {
            val lati = SessionManager.addressData?.latitude
            val longi = SessionManager.addressData?.longitude
            Log.e("Constants.currentLatitude - ", "" + lati)
            Log.e("Constants.currentLongitude - ", "" + longi)
            // Both coordinates must be non-null; if only one is present, Constants keeps its
            // previous position.
            if (lati != null && longi != null) {
                Constants.currentLatitude = lati.toDouble()
                Constants.currentLongitude = longi.toDouble()
            }
        }
        if (Constants.isNetworkAvailable(mContext)) {
            viewModel.getFilterList()
            viewModel.getSystemOptions()
        } else {
            isSystemAPICompleted = true
            isFilterListAPICompleted = true
        }
        Log.e("Launched Effect ", "Called")
    }

    Scaffold {

        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(bottom = it.calculateBottomPadding()),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.splash_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            // Coil plays the animated drawable at its original pixel size, and repeatCount(0)
            // means it plays once with no repeats.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(mContext).data(R.drawable.zalvovel_coupon_animation_new)
                        .apply<ImageRequest.Builder>(block = {
                            size(Size.ORIGINAL)
                        }).repeatCount(0).build(), imageLoader = imageLoader
                ),
                contentDescription = null,
                modifier = modifier.fillMaxSize()
            )

            // The bundled string resource is passed as the innermost argument to getStringFromMap,
            // and that result is passed again as the outer call's second argument.
            TextMDMedium(
                text = Constants.getStringFromMap(
                    "future_of_dining",
                    Constants.getStringFromMap(
                        "future_of_dining", stringResource(id = R.string.future_of_dining)
                    )
                ), modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = Dimens.extraLargePadding),
                color = buttonColorGreen
            )

            // Checked on every recomposition while progress changes. The !isAnimFinished guard
            // keeps this block to one pass after progress reaches 1.0f, and onTimeout fires here
            // only if both responses were already handled.
            if (progress == 1.0f && !isAnimFinished) {
                Log.e(
                    "Animation Completed",
                    "Animation Finished -> SystemAPI call finished : $isAnimFinished\n " +
                            "Animation Finished -> filterAPI call finished : $isFilterListAPICompleted"
                )
                isAnimFinished = true
                if (isSystemAPICompleted && isFilterListAPICompleted) {
                    onTimeout()
                }
            }
        }
    }
}
