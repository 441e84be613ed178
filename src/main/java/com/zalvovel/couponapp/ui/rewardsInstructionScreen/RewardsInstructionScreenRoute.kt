/*
 * Renders a rewards instruction screen: a Scaffold with a back-button header whose body is
 * supplied by a separate lambda, a card composable that shows one reward-points rule, and a color
 * palette for such cards. The route composable depends on its host activity and re-runs that
 * activity's location check each time the screen resumes. Each card splits its width by layout
 * weight among a tinted image panel, a text column and a coin badge.
 */
package com.zalvovel.couponapp.ui.rewardsInstructionScreen

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RewardPointsRule
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent

@Composable
fun RewardsInstructionScreenRoute(
    onBackButtonClick: () -> Unit
){
    val context = LocalContext.current
    // The cast throws ClassCastException if this composable is hosted by anything other than
    // MainActivity, so it must only be placed inside that activity.
    val activity = context as MainActivity

    // Only ON_RESUME is handled, so the location check runs on first display and again whenever
    // the user returns to this screen; all other lifecycle events are ignored.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }
            else -> {}
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            BackButtonHeader(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 35.dp
                ), title = Constants.getStringFromMap("rewards", stringResource(id = R.string.rewards)),
                onBackBtnClick = { onBackButtonClick() })
        },
        bottomBar = {},
        containerColor = Color.White
    ) { i ->
        ComposableSingletonsRewardsInstructionScreenRoute.lambda_2(i)
    }

}

@SuppressLint("SuspiciousIndentation")
@Composable
fun RewardsListingItem(modifier: Modifier,bgColor: Color, rewardPointsRule: RewardPointsRule?){

    // The border and the card shape use the same 24.dp radius, so the outline follows the rounded
    // corners.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(108.dp)
            .padding(start = Dimens.MediumPadding, end = Dimens.MediumPadding)
            .border(1.dp, dividerColor, RoundedCornerShape(24.dp)),
        shape = RoundedCornerShape(24.dp)
    ) {

        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(white),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Weights 1, 3 and 0.8 sum to 4.8, so this panel gets about 21% of the row width, the
            // text column 62.5% and the coin column about 17%.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(bgColor),
                contentAlignment = Alignment.TopStart
            ) {

                // Falls back to the bundled gift drawable when either the rule or its image is
                // null.
                AsyncImage(
                    model = rewardPointsRule?.image?:R.drawable.ic_gift,
                    null,
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.Center)
                )
            }

            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = Dimens.Twenty)
                    .weight(3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment =
                Alignment.Start) {

                // A null rule or null title skips the title entirely rather than rendering empty
                // text; the same holds for the description below.
                rewardPointsRule?.title?.let {
                    TextMDSemiBold(text = it, color = black)

                }

                rewardPointsRule?.description?.let {
                    TextXSMedium(
                        text = it,
                        modifier =Modifier.padding(top = Dimens.SmallMediumPadding),
                        color = textGrayColor,
                        textAlign = TextAlign.Start)

                }

            }
            Column(
                modifier = Modifier
                    .weight(.8f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {

                Image(
                    painter = painterResource(id = R.drawable.ic_reward_coins_),
                    contentDescription = null,
                    modifier = Modifier
                        .height(41.dp)
                        .width(34.dp)
                )

                // The multiplier label is a fixed string and does not come from the rule.
                TextXSSemiBold(
                    "x 100",
                    modifier =Modifier.padding(top = Dimens.Ten,),
                    color = titleColor)

            }


        }
    }

}

/**
 * Holds eight colors, so direct indexing into this list is valid only for 0 through 7; any larger
 * index throws IndexOutOfBoundsException unless it is wrapped first.
 */
val listBgColors = listOf(
    (Color(0xFFFFF7ED)),
    (Color(0xFFF0FDF4)),
    (Color(0xFFFFFBEB)),
    (Color(0xFFF0F9FF)),
    (Color(0xFFF7FEE7)),
    (Color(0xFFF3E8FF)),
    (Color(0xFFECFEFF)),
    (Color(0xFFF1FEEF)),
)
