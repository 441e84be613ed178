/*
 * Builds the booking summary screen in a ConstraintLayout: restaurant name, booking info, special
 * request field, an optional occasion selector and a confirm button pinned to the bottom. The
 * caller owns the MutableState parameters. Child callbacks write the special request text and
 * occasion id into them, and the confirm button reads both when it calls
 * viewModel.confirmTableBookingAPI. The request's outcome comes back through
 * confirmTableBookingResponse. A LaunchedEffect keyed on that value handles success, error and
 * loading. Phone verification and no-internet cases only set the caller's dialog flags.
 */
package com.zalvovel.couponapp.ui.bookTableSummaryScreen

import android.content.Context
import android.util.Log

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.ConfirmTableBookingResponse
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXSBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants

/**
 * Hosts the booking summary and handles the confirm-booking result, once each time it changes.
 */
@Composable
internal fun BookTableSummaryScreenLambda(
    innerPadding: PaddingValues,
    onConfirmButtonClick: () -> Unit,
    isErrorAlertVisible: MutableState<Boolean>,
    viewModel: TableBookScreenViewModel,
    message: MutableState<String>,
    specialRequestTxt: MutableState<String>,
    context: Context,
    tableBookingDetailsResponse: State<Resource<GetTableBookingDetailsResponse?>?>,
    occasionId: MutableState<String>,
    isPhoneVerification: MutableState<Boolean>,
    noInternetDialog: MutableState<Boolean>,
    confirmTableBookingResponse: State<Resource<ConfirmTableBookingResponse?>?>
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = innerPadding.calculateBottomPadding())
    ) {
        // Each composable below must use its own reference from these five. The restaurant name's
        // constrainAs block adds no constraints.
        val (restaurantName, bookingInfo, specialInstruction, occasion, actionButton) = createRefs()

        DisplayXSBold(
            text = viewModel.restaurantName.value,
            color = black,
            modifier = Modifier
                .padding(
                    horizontal = Dimens.largePadding,
                    vertical = Dimens.mediumPadding
                )
                .constrainAs(restaurantName) {

                },
        )
        BookingInfo(
            modifier = Modifier
                .padding(
                    start = Dimens.largePadding,
                    end = Dimens.mediumPadding
                )
                .constrainAs(bookingInfo) {
                    // The layout is a vertical stack where each section is linked to the bottom of
                    // the one before it.
                    top.linkTo(restaurantName.bottom)
                }
                .fillMaxWidth(),
            viewModel = viewModel
        )
        SpecialRequest(
            viewModel = viewModel,
            modifier = Modifier
                .constrainAs(specialInstruction) {
                    top.linkTo(bookingInfo.bottom)
                },
            getSpecialRequest = { specialRequestTxt.value = it },

            )

        /********************************************************/
        // Occasion filter is showing started
        /********************************************************/

        Log.e(
            "viewModel.occasionPreference.value",
            "occasionPreference =" + viewModel.occasionPreference.value.toString()
        )

        // A null response, null data or null occasion_filter at any level skips the occasion
        // section entirely. An empty list still shows it, with defaultIndex -1.
        val occasionFilters = tableBookingDetailsResponse.value?.data?.data?.occasion_filter
        occasionFilters?.let { occasionFilter ->

            // The last filter whose title matches the saved preference is preselected
            val defaultIndex = occasionFilter.indexOfLast { item ->
                item.title.equals(viewModel.occasionPreference.value, true)
            }

            // indexOfLast compares titles ignoring case. With preference "birthday" and titles
            // ["Birthday", "Anniversary"], defaultIndex is 0. With no match it is -1.
            OccasionSection(
                modifier = Modifier
                    .constrainAs(occasion) {
                        // Nothing is linked to the occasion section, so the confirm button's
                        // position does not depend on whether it is shown.
                        top.linkTo(specialInstruction.bottom)
                    },
                occasionFilters = occasionFilter,
                selectedOccasion2 = defaultIndex,

                getSelectedOccasionId = {
                    occasionId.value = it
                }
            )
        }
        /********************************************************/
        // Occasion filter is showing ends
        /********************************************************/


        ActionButton(
            text = Constants.getStringFromMap("confirm_booking", context.getString(R.string.confirm_booking)),
            modifier = Modifier
                .padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding
                )
                .constrainAs(actionButton) {
                    // Only the bottom edge is constrained, so the button stays at the parent's
                    // bottom regardless of the content above it.
                    bottom.linkTo(parent.bottom)
                },
            backgroundColor = buttonColorGreen,
            borderColor = buttonColorGreen,
            isEnabled = true,
            onClick = {
                // Without a phone number the verification dialog opens; without a network the
                // no-internet dialog does; otherwise the booking is sent.
                if (SessionManager.user?.phone.isNullOrEmpty()) {
                    isPhoneVerification.value = true
                } else if (!Constants.isNetworkAvailable(context)) {
                    noInternetDialog.value = true
                } else {
                    // This sends the latest typed special request and the latest occasion id
                    // reported by the selector.
                    viewModel.confirmTableBookingAPI(specialRequestTxt.value, occasionId.value)
                }
            }
        )
    }
    // This runs once each time the confirm response changes, not on every recomposition.
    LaunchedEffect(confirmTableBookingResponse.value) {
    // A null value, before any confirm result exists, matches the null branch and does nothing.
    when (confirmTableBookingResponse.value?.status) {
        Status.SUCCESS -> {
            // The caller's confirm callback runs before the alert is hidden and the view model's
            // booking details and selections are cleared.
            onConfirmButtonClick()
            Log.d("confirmTableBookingResponse", "SUCCESS")
            isErrorAlertVisible.value = false
            viewModel.clearTableBookingDetailsResult()
            viewModel.clearSelectedData()
        }

        Status.ERROR -> {
            Log.d("confirmTableBookingResponse", "ERROR")
            // The alert is shown even when the server message is not copied below, so it then
            // displays whatever text message already held.
            isErrorAlertVisible.value = true
            // An empty or null server message leaves the previous text in place.
            if (confirmTableBookingResponse.value?.data?.message?.isNotEmpty() == true) {
                message.value =
                    confirmTableBookingResponse.value?.data?.message.toString()
            }
            // Unlike success, clearSelectedData is not called here, so the view model's selected
            // data is left in place.
            viewModel.clearTableBookingDetailsResult()
        }

        // Loading only logs. No progress state is set from this effect.
        Status.LOADING -> {
            Log.d("confirmTableBookingResponse", "LOADING")
        }

        null -> {
        }
    }
    }
}
