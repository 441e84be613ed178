/*
 * Builds the reward instructions dialog: a header with a close icon, a scrollable list of ways to
 * earn points, and a claim button. The list rows come from the session's system options. Each row
 * is drawn by RewardsListingItem with a background colour chosen by the row's position. Every
 * dismiss path calls the caller's onDismiss, and the dialog stays on screen until the caller stops
 * composing it.
 */
package com.zalvovel.couponapp.ui.componets

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import com.zalvovel.couponapp.session.SessionManager
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RewardPointsRule
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Row backgrounds cycle through these eight colours by index modulo the list size, so index 9
 * gives 9 % 8 = 1 and reuses the second colour; adding or removing entries changes the cycle
 * length.
 */
val listBgColors =
    listOf(
        Color(0xFFFFF7ED),
        Color(0xFFF0FDF4),
        Color(0xFFFFFBEB),
        Color(0xFFF0F9FF),
        Color(0xFFF7FEE7),
        Color(0xFFF3E8FF),
        Color(0xFFECFEFF),
        Color(0xFFF1FEEF)
    )

/**
 * The Card fills the dialog but is inset 70dp at top and bottom, and a Scaffold inside it places
 * the header, list and button. Outside taps, back, the close icon and the claim button all end in
 * onDismiss.
 */
@Composable
fun RewardInstructionScreen(title: String, message: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // remember has no key, so the width is captured on the first composition and kept for as long
    // as this composable stays composed.
    val deviceWidth: Dp = remember { configuration.screenWidthDp.dp }

    Log.e("deviceWidth", "$deviceWidth")
    // Shared with the close icon's clickable, which passes indication = null, so tapping the icon
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // A Compose Dialog shows only while it is in the composition, so onDismiss must remove this
    // screen for the dialog to close.
    Dialog(onDismissRequest = { onDismiss.invoke() }) {
        Card(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = 70.dp, bottom = 70.dp)
                    .background(white, shape = RoundedCornerShape(24.dp)),
            shape = RoundedCornerShape(24.dp)
        ) {
            // The Scaffold measures the top and bottom bars and reports their heights through
            // innerPadding, which the list below uses so its rows are not hidden behind either
            // bar.
            Scaffold(topBar = {
                ConstraintLayout(
                    modifier = Modifier
                        .background(transparent)
                        .fillMaxWidth()
                        .padding(
                            top = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = Dimens.mediumPadding,
                        )
                ) {
                    // The heading text is looked up by key through Constants.getStringFromMap,
                    // with the localized resource string passed alongside; the button and the coin
                    // label below use the same pattern.
                    val title = Constants.getStringFromMap(
                        "earn_more_rewards",
                        stringResource(id = R.string.earn_more_rewards)
                    )
                    // The two references let the title and the close icon be positioned against
                    // the same parent independently.
                    val (tvTitle, ivCross) = createRefs()
                    DisplayXLBold(
                        text = title,
                        color = black,
                        modifier = Modifier
                            .padding(start = 30.dp, end = 30.dp, bottom = 5.dp)
                            .constrainAs(tvTitle) {
                                // Linking all four sides centres the title in the bar, and its
                                // 30dp end padding leaves room for the 24dp close icon that sits
                                // at the same end.
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end)
                            }
                            .fillMaxWidth(),
                    )
                    Image(painter = painterResource(R.drawable.reward_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(bottom = 5.dp)
                            .constrainAs(ivCross) {
                                // With no start link, the icon pins to the end edge and is centred
                                // vertically against the title row.
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end)
                            }
                            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                                onDismiss.invoke()
                            }))
                }
            }, bottomBar = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The width is fixed at 160dp and the padding is applied inside that width, so
                    // the button's visible area is narrower than 160dp.
                    ActionButton(
                        text = Constants.getStringFromMap("claim_yours", stringResource(R.string.claim_yours)),
                        modifier = Modifier
                            .width(160.dp)
                            .padding(Dimens.mediumPadding),
                        onClick = { onDismiss.invoke() }
                    )
                }
            }, content = { innerPadding ->
                // The ways to earn points, from the system options, one listing item each.
                val rules = SessionManager.systemOptionsData?.reward_points_rules.orEmpty()
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = innerPadding.calculateTopPadding(), bottom = innerPadding.calculateBottomPadding())
                ) {
                    // With null system options or an empty rule list the list is empty, and the
                    // dialog shows only the header and the button.
                    itemsIndexed(rules) { index, rule ->
                        RewardsListingItem(
                            Modifier.padding(top = Dimens.smallMediumPadding),
                            listBgColors[index % listBgColors.size],
                            rule
                        )
                    }
                }
            })
        }
    }
}
private fun playSound(context: Context) {
    val mp = MediaPlayer.create(context, R.raw.reward_coin_sound)
    mp.start()
    mp.setOnCompletionListener {
        mp.release()
    }
}

/**
 * Draws one fixed-height 108dp row as a bordered, rounded card. The row is split by weights 1 : 3
 * : 0.9, out of 4.9 in total. That gives the icon panel about 20%, the text column about 61% and
 * the coin column about 18% of the width left after padding.
 */
@Composable
fun RewardsListingItem(modifier: Modifier, bgColor: Color, rule: RewardPointsRule?) {
    // The horizontal padding comes before the border, so the border is drawn inside the inset. The
    // caller's top padding comes first in the chain, so it adds space above the card rather than
    // inside it.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(108.dp)
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
            )
            .border(
                width = 1.dp, color = dividerColor,
                shape = RoundedCornerShape(size = 24.dp)
            ), shape = RoundedCornerShape(24.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(white),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only this panel takes bgColor; the rest of the row stays white.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(bgColor),
                contentAlignment = Alignment.TopStart
            ) {
                // With no rule or no image, the gift drawable resource id is passed as the model
                // instead of the image value, so the type is Any to hold either.
                val iconUrl: Any = rule?.image ?: R.drawable.ic_gift
                // Coil's AsyncImage accepts either a remote image value or a drawable resource id
                // as its model, which is why iconUrl can hold both.
                AsyncImage(model = iconUrl, contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.Center))
            }
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = Dimens.twenty)
                    .weight(3f), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title or description is simply not drawn, so a rule with neither leaves
                // this column empty.
                rule?.title?.let { TextMDSemiBold(it, color = black) }
                rule?.description?.let {
                    TextXSMedium(
                        modifier = Modifier
                            .padding(top = Dimens.smallMediumPadding),
                        color = textGrayColor, text = it, textAlign = TextAlign.Start
                    )
                }
            }
            // This column is centred both ways, placing the coin image above the points label.
            Column(
                modifier = Modifier
                    .weight(.9f)
                    .align(Alignment.CenterVertically)
                    .padding(end = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = (painterResource(id = R.drawable.ic_reward_coins)),
                    contentDescription = null,
                    modifier = Modifier
                        .height(41.dp)
                        .width(34.dp)
                )
                // Kotlin string templates print null values as the text "null". A rule with 50
                // points gives "50", then a space and the coins label, and a null rule gives
                // "null" before the label.
                val coins =
                    "${rule?.points} ${Constants.getStringFromMap("coins", stringResource(id = R.string.coins))}"
                TextXSSemiBold(
                    modifier = Modifier.padding(top = Dimens.ten),
                    text = coins,
                    color = titleColor
                )
            }
        }
    }
}
