/*
 * Builds the account screen as one vertically scrolling column of profile, reward boxes and menu
 * sections, then draws any dialogs after it based on state passed in by the caller. The two
 * MutableState flags are shared with the caller: taps in the column set them, and the dialogs at
 * the end read and clear them, which drives recomposition. SessionManager.user is read directly
 * during composition to choose between guest and signed-in content. Network is checked before
 * logout and before the delete confirmation, so an offline tap only raises the no-internet dialog
 * and never reaches the view model.
 */
package com.zalvovel.couponapp.ui.myAccount

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.LogoutResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.TextMDRegular
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.componets.WhiteBox
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.ui.theme.TextFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.ZRedColor
import com.zalvovel.couponapp.util.Constants

// Scaffold content of the account screen: user info, reward boxes, menu sections and dialogs.
@Composable
internal fun MyAccountInnerContent(
	innerPadding: PaddingValues,
	noInternetDialog: MutableState<Boolean>,
	deleteDialog: MutableState<Boolean>,
	context: Context,
	onEditBtnClick: () -> Unit,
	openLogin: () -> Unit,
	onMyOrdersClick: () -> Unit,
	onMyTableBookingClick: () -> Unit,
	onMyFoodVouchersClick: () -> Unit,
	onMyPaymentsClick: () -> Unit,
	onRequestCouponsClick: () -> Unit,
	onBecomeInfluenceClick: () -> Unit,
	onBoardingClick: () -> Unit,
	onFavRestaurantClick: () -> Unit,
	onRewardButtonClick: () -> Unit,
	viewModel: MyAccountViewModel,
	interactionSource: MutableInteractionSource,
	logoutResponse: State<Resource<LogoutResponse>?>,
	onCmsPageClick: (slug: String, title: String) -> Unit,
) {
	// Only the top and bottom of innerPadding are applied; each child adds its own horizontal
	// padding. The dialogs below sit outside this Column, so they do not scroll with it.
	Column(
		modifier = Modifier
			.verticalScroll(rememberScrollState())
			.background(TextFieldBackgroundColor)
			.padding(top = innerPadding.calculateTopPadding(), bottom = innerPadding.calculateBottomPadding()),
	) {
		// The edit click is wrapped in a new lambda, while the login path goes through
		// LoginPromptIfGuest instead of calling openLogin directly.
		UserInfo(
			modifier = Modifier
				.padding(start = Dimens.mediumPadding, top = Dimens.largePadding, end = Dimens.mediumPadding),
			onEditBtnClick = { onEditBtnClick() },
			openLogin = LoginPromptIfGuest(openLogin),
		)
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					start = Dimens.mediumPadding,
					top = Dimens.largePadding,
					end = Dimens.mediumPadding,
					bottom = Dimens.mediumPadding,
				),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.Top,
		) {
			// Guests are sent to login, a signed-in user to the favourites.
			WhiteBox(
				modifier = Modifier.weight(1f),
				image = painterResource(R.drawable.reward_fav_icon),
				text = Constants.getStringFromMap(
					"favourite",
					stringResource(id = R.string.favourite),
				),
				text2 = Constants.getStringFromMap(
					"restaurants", context.getString(R.string.restaurants),
				),
				onClick = FavRestaurantClickHandler(onFavRestaurantClick, openLogin),
			)
			Spacer(modifier = Modifier.width(Dimens.mediumPadding))
			// Both boxes take weight(1f), so they split the row's width equally around the spacer.
			WhiteBox(
				modifier = Modifier.weight(1f),
				image = painterResource(id = R.drawable.reward_total_coin),
				text = if (SessionManager.user != null && SessionManager.user?.total_available_points != null) {
					Constants.getStringFromMap(
						"total_rewards", context.getString(R.string.total_rewards))
				} else {
					""
				},
				text2 = if (SessionManager.user != null && SessionManager.user?.total_available_points != null) "${SessionManager.user?.total_available_points} Coins" else Constants.getStringFromMap(
					"total_rewards",  stringResource(id = R.string.total_rewards),),
				onClick = RewardButtonClickHandler(onRewardButtonClick, openLogin),
			)
		}
		// These four sections get no-op help handlers. Each also receives openLogin for its own
		// guest handling.
		FoodOrders(
			onMyOrdersClick = { onMyOrdersClick() },
			onFoodOrderHelpClick = {},
			openLogin = { openLogin() },
		)

		TableBooking(
			onMyTableBookingClick = { onMyTableBookingClick() },
			onMyTableBookingHelpClick = {},
			openLogin = { openLogin() },
		)
		FoodVoucher(
			onMyFoodVouchersClick = { onMyFoodVouchersClick() },
			onEventHelpClick = {},
			openLogin = { openLogin() },
		)
		Payments(
			onMyPaymentsClick = { onMyPaymentsClick() },
			onPaymentHelpClick = {},
			openLogin = { openLogin() },
		)
		// Help opens mail with the "contact" key. About us passes the ABOUT_US slug plus a
		// localized title to the shared CMS page callback.
		About(onHelpClick = { openMail(context, "contact") }, onAboutUsClick = {
			onCmsPageClick(CMSSlugs.ABOUT_US.slug, Constants.getStringFromMap("about_us", context.getString(R.string.about_us)))
		},)
		// Logout is checked for connectivity first. Offline it only sets noInternetDialog; online
		// it calls viewModel.logoutAPI() with no confirmation step.
		More(
			onRequestCouponsClick = { onRequestCouponsClick() },
			onBecomeInfluenceClick = { onBecomeInfluenceClick() },
			onBePartnerClick = { sendShareAppMessages(context) },
			onSendFeedbackClick = {
				Constants.redirectToPlayStore(context)
			},
			onLogoutClick = {
				if (!Constants.isNetworkAvailable(context)) noInternetDialog.value = true else viewModel.logoutAPI()
			},
			openLogin = { openLogin() },
			onBoardingClicked = { onBoardingClick() },
		)
		// The delete row exists only for a signed-in user. It uses indication = null, so taps show
		// no ripple, and the caller's interactionSource is reused for it.
		if (SessionManager.user != null) {
			if (SessionManager.user != null) {
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.height(Dimens.buttonHeight)
						.padding(
							start = Dimens.extraMediumPadding,
							top = Dimens.smallMediumPadding,
							end = Dimens.extraMediumPadding,
							bottom = Dimens.mediumPadding,
						)
						.clickable(
							interactionSource = interactionSource,
							indication = null,
							onClick = {
								if (!Constants.isNetworkAvailable(context)) noInternetDialog.value = true else deleteDialog.value = true
							},
						),
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.CenterVertically,
				) {
					Icon(Icons.Filled.Delete, contentDescription = "Navigation icon", tint = ZRedColor)
					TextMDSemiBold(
						text = Constants.getStringFromMap("delete_account", stringResource(id = R.string.delete_account)),
						modifier = Modifier.padding(start = Dimens.smallPadding),
						color = ZRedColor,
					)
				}
			}
		}
		// The footer joins the made_with and app_name strings with a single space.
		TextXSMedium(
			text = Constants.getStringFromMap("made_with", stringResource(id = R.string.made_with)) + " "+ Constants.getStringFromMap("app_name", context.getString(R.string.app_name)),
			modifier = Modifier
				.fillMaxWidth()
				.padding(bottom = Dimens.smallPadding),
			color = SubTitleColor,
		)
		// The version label is a literal string, so it does not follow the build and must be
		// edited by hand.
		TextMDRegular(
			text = "v 3.2.1",
			textAlign = TextAlign.Center,
			modifier = Modifier
				.fillMaxWidth()
				.padding(bottom = Dimens.smallPadding),
		)
	}
	// Shown as long as the flag stays true, so it reappears on each recomposition until dismissed.
	if (noInternetDialog.value) {
		CustomAlertDialog(
			title = Constants.getStringFromMap("app_name", stringResource(id = R.string.app_name)),
			message = Constants.getStringFromMap("no_Internet_connection", stringResource(id = R.string.no_Internet_connection)),
		) {
			// The dialog is only composed while the flag is true, so flipping it here always sets
			// it to false and closes the dialog.
			noInternetDialog.value = !noInternetDialog.value
		}
	}
	// The progress dialog appears only while the status is LOADING. A null value or any other
	// status shows nothing, and no success or error handling happens in this composable.
	if (logoutResponse.value?.status == Status.LOADING) {
		CustomProgressDialog()
	}
	// Dismissing closes the confirmation without a request. Confirming closes it and asks the
	// view model to delete the account.
	if (deleteDialog.value) {
		// Both handlers are built from state held here. The deleteDialog flag is passed to the
		// toggle so it can clear it, and the view model goes to the confirm handler.
		LogoutAlert(
			shouldDialogClose = DeleteDialogToggle(deleteDialog),
			shouldNavigateToLoginScreen = DeleteAccountConfirm(viewModel),
			description = Constants.getStringFromMap("delete_acc_alert", context.getString(R.string.delete_acc_alert))
		)
	}
}
