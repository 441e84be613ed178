/*
 * Draws one reward-points history entry as a full-width list row with a divider below it. The row
 * holds a gift icon, the entry's reason and timestamp, and a points badge on the right. The
 * badge's border, fill, sign and text colour are each chosen by the same test of the entry's type
 * against "credit". So the four always agree, and any other type value, including null, gets the
 * debit look.
 */
package com.zalvovel.couponapp.ui.rewardScreen.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RewardHistory
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.componets.TextSMRegular
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.completedTagRedBg
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.notificationFoodOrderUpdate
import com.zalvovel.couponapp.ui.theme.notificationFoodOrderUpdateBorder
import com.zalvovel.couponapp.ui.theme.notificationGeneral
import com.zalvovel.couponapp.ui.theme.notificationGeneralBorder
import com.zalvovel.couponapp.ui.theme.reward_debit_color
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.white

/**
 * Stateless row. Everything shown comes from the single RewardHistory passed in, so the row
 * redraws only when a new entry object or lambda is supplied.
 */
@Composable
fun RewardHistoryRow(onItemClick: () -> Unit, rewardHistory: RewardHistory) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Runs on every composition of this Column, so the reason is written to the error-level
        // log each time the row recomposes, not just once per entry.
        Log.e("reason:", "reason: " + rewardHistory.reason)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .padding(Dimens.mediumPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is the same drawable for every entry. Credit and debit are told apart only
            // by the badge.
            Image(painterResource(R.drawable.reward_icon), contentDescription = "Gift")
            // weight(1f) gives the text column all width left after the icon and badge, which
            // pushes the badge to the row's right edge whatever the reason's length.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimens.mediumPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null reason falls back to an empty string, so the line keeps its bottom
                // padding but shows no text.
                TextSMBold(
                    text = rewardHistory.reason?:"",
                    modifier = Modifier.padding(bottom = 5.dp),
                    color = darkGray,
                    textAlign = TextAlign.Start
                )
                // The timestamp is shown exactly as received, with no parsing or formatting, and
                // an empty string when null.
                TextSMRegular(text = rewardHistory.created_at?:"", modifier = Modifier)
            }

            // Points badge, styled by credit or debit
            Box(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = if (rewardHistory.type == "credit") notificationFoodOrderUpdateBorder else notificationGeneralBorder,
                        shape = RoundedCornerShape(Dimens.mediumPadding)
                    )
                    .background(
                        color = if (rewardHistory.type == "credit") completedTagRedBg else reward_debit_color,
                        shape = RoundedCornerShape(Dimens.mediumPadding)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Start padding uses smallMediumPadding while the other three sides use
                // smallPadding, so the badge content sits slightly off-centre.
                Row(
                    modifier = Modifier.padding(
                        start = Dimens.smallMediumPadding,
                        top = Dimens.smallPadding,
                        end = Dimens.smallPadding,
                        bottom = Dimens.smallPadding
                    ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The sign is picked from the type, not from the value. For example, type
                    // "credit" with points 50 shows "+50", and any other type with 50 shows "-50".
                    val points = if (rewardHistory.type == "credit") "+" + rewardHistory.points else "-" + rewardHistory.points
                    // The text colour uses the same credit test as the border and fill above, so
                    // the three colour choices stay paired.
                    val pointColor = if (rewardHistory.type == "credit") notificationFoodOrderUpdate else notificationGeneral


                    TextXSMedium(
                        text = points,
                        modifier = Modifier.padding(5.dp),
                        color = pointColor
                    )
                }
            }
        }
        // Inset on both sides by mediumPadding, so the separator is shorter than the full-width
        // row above it.
        Divider(
            modifier = Modifier.padding(horizontal = Dimens.mediumPadding),
            thickness = 1.dp,
            color = textFieldBackgroundColor
        )
    }
}
