/*
 * Shows the restaurant reviews as a full-size lazy list, padded by innerPadding, inside a
 * ConstraintLayout scope, with its items built by restaurantReviewsItems. The constructor holds
 * the scope, list state, review data and API-call flag. invoke records the scope's helper hash,
 * resets the scope, emits the list, and then calls onHelpersChanged if the hash differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalvovel.couponapp.ui.restaurantReviews

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse

class RestaurantReviewsConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val innerPadding: PaddingValues,
    private val listState: LazyListState,
    private val tableReviewsResponseData: State<GetTableReviewsResponse?>,
    private val isApiCalled: MutableState<Boolean>,
    private val configuration: Configuration
) {

    /**
     * As an operator, invoke lets an instance be called like a function, e.g. content().
     */
    @Composable
    operator fun invoke() {
        // This is read before reset so the check after the list compares against the hash the
        // previous composition left.
        val previousHelperHashCode = scope.helpersHashCode
        scope.reset()
        LazyColumn(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                state = listState,
                content =  {
                    restaurantReviewsItems(
                            tableReviewesResponseData = tableReviewsResponseData,
                            isApiCalled = isApiCalled,
                            configuration = configuration
                    )
                }
        )
        // Let the constraint layout know when its helpers changed during composition
        if( scope.helpersHashCode != previousHelperHashCode){
            onHelpersChanged()
        }
    }
}
