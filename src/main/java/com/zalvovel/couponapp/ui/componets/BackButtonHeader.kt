/*
 * Draws a screen header inside a transparent ConstraintLayout with an optional back arrow, a
 * centred title with an optional subheading, a favourite toggle and a bordered help label. The
 * favourite toggle keeps its own saved 0/1 state, flips it on each tap and passes the new value
 * out through onTrailingIconClick. Every element is constrained only to the parent, never to its
 * siblings.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.util.Constants

/**
 * isFavourite is read as a flag: only the value 1 counts as favourited. Any other value, for
 * example 2, shows the outline icon, and the first tap sets it to 0.
 */
@Composable
fun BackButtonHeader(
    isBackButtonEnabled: Boolean = true,
    modifier: Modifier = Modifier,
    title: String? = null,
    subHeading: String? = null,
    isLeadingIconWhite: Boolean = false,
    showTrailingIcon: Boolean = false,
    isHelpBtnVisible: Boolean = false,
    onBackBtnClick: () -> Unit,
    isFavourite: Int = 0,
    onTrailingIconClick: ((Int) -> Unit) = {},
    helpClicked: (() -> Unit) = {}
) {

    // Seeded from isFavourite only on first composition and restored after recreation, so later
    // changes to isFavourite from the caller do not reset it.
    val favourite = rememberSaveable { mutableIntStateOf(isFavourite) }

    ConstraintLayout(modifier = modifier.background(transparent)) {

        // When disabled, no back control is drawn and onBackBtnClick is never invoked.
        if (isBackButtonEnabled) {
            // Leading icon (Back button)
            IconButton(onClick = onBackBtnClick,
                modifier = Modifier
                    .padding(end = 15.dp)
                    .constrainAs(createRef()) {
                        // Only the start edge is linked, so the button sits at the top-start
                        // corner by default.
                        start.linkTo(parent.start)
                    }) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Navigation icon",
                    tint = if (isLeadingIconWhite) Color.White else Color.Black
                )
            }
        }

        // Title text
        if (title != null) {
            Column(
                modifier = Modifier.constrainAs(createRef()) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linked to both parent edges rather than to the back button, so the title
                    // stays centred across the full width whether or not the arrow is shown.
                    top.linkTo(parent.top, margin = Dimens.mediumPadding)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DisplayXLBold(
                    text = title,
                    color = black,
                    modifier = Modifier.padding(bottom = 5.dp)
                )
                if (subHeading != null) {
                    TextSMMedium(
                        text = subHeading,
                        color = subTitleColor
                    )
                }
            }
        }

        // Favourite Icon if user is logged In
        if (showTrailingIcon && SessionManager.user != null) {
            // Picks the filled drawable only when the saved state is exactly 1.
            val painter = painterResource(
                id = if (favourite.intValue == 1) R.drawable.home_favourite_filled else R.drawable.home_favorite
            )
            Image(
                painter = painter,
                modifier = Modifier
                    .constrainAs(createRef()) {
                        end.linkTo(parent.end, margin = 18.dp)
                        top.linkTo(parent.top, margin = 18.dp)
                        centerVerticallyTo(parent)
                    }
                    .clickable {
                        // The state is updated before the callback, so the caller receives the new
                        // value: tapping from 0 passes 1.
                        favourite.intValue = if (favourite.intValue == 0) 1 else 0
                        onTrailingIconClick(favourite.intValue)
                    },
                contentDescription = null
            )
        }


        // Help button
        if (isHelpBtnVisible) {
            // The value is looked up under the key "help", with the localized help string resource
            // passed as the second argument.
            val helpText = Constants.getStringFromMap(
                key = "help", stringResource(id = R.string.help)
            )
            // Because clickable comes after padding in the modifier chain, only the area inside
            // the padding responds to taps. The border is drawn outside that padding.
            TextSMSemiBold(
                text = helpText,
                modifier = Modifier
                    .constrainAs(createRef()) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .border(1.dp, dividerColor, RoundedCornerShape(10.dp))
                    .padding(horizontal = Dimens.forteen, vertical = Dimens.ten)
                    .clickable { helpClicked() }, color = textGrayColor
            )
        }

    }

}
