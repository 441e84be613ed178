package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMdBoldEllipsis
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.darkGreen
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zSystemTopAppBarBgColor
import com.zalvovel.couponapp.util.Constants

// User section of the account screen: name and e-mail, or a login prompt for guests,
// with an edit button for signed-in users.
@Composable
fun UserInfo(
    modifier: Modifier,
    onEditBtnClick: () -> Unit,
    openLogin: () -> Unit
) {
    // Remembered so the same source survives recomposition; it is paired with indication = null so
    // the edit icon shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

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


                // Decorative, so contentDescription is null and screen readers skip it.
                Image(
                    painterResource(id = R.drawable.home_icon_group),
                    contentDescription = null,
                )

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
                    // Bottom gap only when a second line follows: the e-mail for a signed-in user,
                    // or the login prompt for a guest. A signed-in user without an e-mail gets no
                    // gap, so the name stands alone.
                    TextMdBoldEllipsis(
                        modifier = Modifier
                            .padding(bottom = if (SessionManager.user != null) { if (!SessionManager.user?.email.isNullOrEmpty()) Dimens.smallPadding else 0.dp } else Dimens.smallPadding),
                        text = SessionManager.user?.name ?: Constants.getStringFromMap("dear_guest",stringResource(id = R.string.dear_guest)),
                        color = white
                    )
                    // A signed-in user with a null or empty e-mail shows only the name; the login
                    // prompt is for guests only.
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
                // The edit button appears only for signed-in users.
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
