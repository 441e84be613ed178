/*
 * Draws one tappable smiley per SmileyData entry in a row and highlights the one whose position
 * matches rating; the caller owns rating and must pass the updated value back for the highlight to
 * move.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen.smileyRating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * rating is a zero-based index, so a value outside 0 until data.size, such as -1, highlights no
 * smiley.
 */
@Composable
fun SmileyRatingBar(
    data: List<SmileyData>,
    rating: Int,
    setRating: (Int) -> Unit,
    onEmojiClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isFoodReview: Boolean = false
) {
    Box(
        modifier = modifier
            .padding(if(isFoodReview) 0.dp else 8.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .height(70.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tap sends the zero-based index to setRating but a one-based score to
            // onEmojiClick: tapping the third face gives setRating(2) and onEmojiClick(3).
            data.forEachIndexed { index, element ->
                Smiley(
                    smileyData = element,
                    isSelected = index == rating,
                    index = index,
                    count = data.size,
                    modifier = Modifier.weight(1f),
                    onClick = {
                        setRating(index)
                        onEmojiClick(index+1)
                    }
                )
            }
        }
    }
}
