/*
 * Shows one centred line with the restaurant count from the list response, followed by a localized
 * phrase.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants

internal class RestaurantCountHeader(
    private val getRestaurantListResponseData: State<Resource<GetRestaurantListResponse>?>
) { @Composable operator fun invoke(itemScope: LazyItemScope) {
        // Reading State.value here makes this header recompose when the list response changes. If
        // the response, its data or the count is null, the number falls back to 0. For example, a
        // count of 12 gives "12 " plus the looked-up text, and an unloaded response gives "0 "
        // plus the text.
        TextMDMedium(
            text = "${getRestaurantListResponseData.value?.data?.data?.restaurant_count ?: 0} " +
                    Constants.getStringFromMap(
                        "rest_available_for_You",
                        stringResource(id = R.string.rest_available_for_You)
                    ),
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp)
                .fillMaxWidth(), textAlign = TextAlign.Center, color = subTitleColor
        )
    }}
