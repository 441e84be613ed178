/*
 * Fills a ConstraintLayoutScope with a search header: a 70dp gradient box from lightGreen to
 * white, with a centred top app bar and a back button over it. It follows the content cycle of
 * ConstraintLayout: record helpersHashCode, reset the scope, create references and constrain the
 * children, then report a helper change through onHelpersChanged. The file-level suppression lets
 * it reach members of ConstraintLayoutScope that are not public, such as helpersHashCode and
 * reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.ui.theme.lightGreen
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white

@Composable
fun SearchConstraintContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    backPressed: MutableState<Boolean>,
    backButtonClicked: () -> Unit
) {
        // Remember the helpers state so a change during this pass can be reported
        val helpersHashCode = scope.helpersHashCode
        // reset clears the references and helpers of the previous pass, so each recomposition
        // builds the same constraints from scratch.
        scope.reset()
        with(scope) {
            // The header is composed first, so the app bar composed after it is drawn on top of
            // the gradient.
            val searchHeader = createRef()
            Box(
                modifier = Modifier
                    .constrainAs(searchHeader, ConstrainStartEndTop)
                    .fillMaxWidth()
                    .height(70.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                lightGreen,
                                white
                            )
                        )
                    )
            )
            val searchActionBar = createRef()
            // containerColor is transparent so the gradient box behind the bar stays visible;
            // titleContentColor is black.
            CenterAlignedTopAppBar(
                title = {
                    searchRestaurantListingLambda1()
                },
                modifier = Modifier.constrainAs(searchActionBar, ConstrainStartEndTopSpaced),
                navigationIcon = {
                    SearchBackButton(backPressed, backButtonClicked)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = transparent,
                    titleContentColor = Color.Black
                )
            )
        }

        // If building the constraints changed the helpers, the owner is notified so it can respond
        // to the new constraint set.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
