package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerGreen
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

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

    // This is remembered across recompositions and decides whether LogoutAlert is shown.
    val openDialog = remember { mutableStateOf(false) }


    // Padding comes before background, so the white rounded card is drawn inset and the padding
    // stays transparent.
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

                TextMdBold(
                    text = Constants.getStringFromMap("more", stringResource(id = R.string.more)),
                    modifier = Modifier.padding(start = Dimens.mediumPadding),
                    alignment = TextAlign.Start,
                    color = black
                )
            }

            MyAccountOptionRowItem(
                icon = R.drawable.ic_my_food_vouchers,
                title = Constants.getStringFromMap("request_coupon",stringResource(id = R.string.request_coupon)),
                onClick = remember(onRequestCouponsClick, openLogin) {
                    {
                        // The login check runs inside the click lambda, so it reads
                        // SessionManager.user when tapped, not when composed. Guests are sent to
                        // login instead of the coupon request.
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

            MyAccountOptionRowItem(
                icon = R.drawable.ic_become_influencer,
                title = Constants.getStringFromMap("become_influencer", stringResource(id = R.string.become_influencer)),
                onClick = remember(onBecomeInfluenceClick, openLogin) {
                    {
                        // Same rule as coupon requests: only a signed-in user reaches the
                        // influencer flow, and a guest gets openLogin.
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

            MyAccountOptionRowItem(
                icon = R.drawable.icon_our_usp,
                title = Constants.getStringFromMap("our_usp", stringResource(id = R.string.our_usp)),
                onClick = remember(onBoardingClicked) {
                    {
                        // This entry has no login check, so guests can open it too.
                        onBoardingClicked()
                    }

                }
            )

            // The enabled flag is taken from SessionManager.user at composition time, unlike the
            // click-time checks above.
            MyAccountOptionRowItem(
                icon = R.drawable.ic_send_feedback,
                title = Constants.getStringFromMap("send_feedback", stringResource(id = R.string.send_feedback)),
                enabled = SessionManager.user != null,
                onClick = remember(onSendFeedbackClick) {
                    {
                        onSendFeedbackClick()
                    }

                }
            )

            // The logout row is composed only while a user is set. A guest never sees it.
            if (SessionManager.user != null) {
                MyAccountOptionRowItem(
                    icon = R.drawable.ic_logout,
                    title = Constants.getStringFromMap("logout", stringResource(id = R.string.logout)),
                    enabled = false,
                    onClick = remember(openDialog) {
                        {
                            // Tapping logout only opens the confirmation. onLogoutClick runs
                            // later, from the dialog.
                            openDialog.value = true
                        }

                    }
                )
            }

        }
    }

    // The alert is declared outside the card Box, so it is not laid out inside the card's padded
    // column.
    if (openDialog.value) {
        LogoutAlert(onDialogChange = remember(openDialog) {
            {
                // The alert passes the new visibility here, for example false to close itself.
                openDialog.value = it
            }

        }, onConfirm = remember(onLogoutClick) {
            {
                // Only a true confirmation logs out. False leaves the session untouched.
                if (it) {
                    onLogoutClick()
                }
            }

        },
            message = Constants.getStringFromMap("valid_logout_msg",stringResource(id=R.string.valid_logout_msg)))
    }
}
