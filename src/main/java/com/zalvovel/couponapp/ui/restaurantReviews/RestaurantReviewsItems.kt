package com.zalvovel.couponapp.ui.restaurantReviews

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.ui.theme.Dimens

/**
 * The review list of the reviews screen: one row of review cards, empty until the reviews arrive.
 * isApiCalled is not read here.
 */
fun LazyListScope.restaurantReviewsItems(
    tableReviewesResponseData: State<GetTableReviewsResponse?>,
    isApiCalled: MutableState<Boolean>,
    configuration: Configuration
) {
    item {
        LazyRow {
            items(tableReviewesResponseData.value?.data?.customer_reviews ?: arrayListOf()) { review ->
                CustomerReviewItem(review = review, configuration, Modifier.padding(end = Dimens.mediumPadding))
            }
        }
    }
}
