/*
 * Lays out a 70dp-high, full-width vertical gradient strip from lightGreen to white and a centred
 * top app bar, both placed through a ConstraintLayout scope. Each call resets the scope, creates
 * fresh references and attaches each child through constrainAs with its own constraint set. The
 * scope's helpers hash is read before the reset and compared again at the end, so onHelpersChanged
 * runs only when composing changed those helpers. The back-press state and the click callback are
 * handed to SearchEventVoucherBackButton as the bar's navigation icon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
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

@OptIn(ExperimentalMaterial3Api::class)
internal class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val backPressed: MutableState<Boolean>,
    private val backButtonClicked: () -> Unit,
    private val dirty: Int,
    private val changed: Int
) {

    @Composable
    operator fun invoke() {
        // Read before the reset so the comparison at the end can detect helper changes made during
        // this composition.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous pass registered, so the references created below do not pile up
        // across recompositions.
        scope.reset()
        val background = scope.createRef()
        val appbar = scope.createRef()

        Box(modifier = with(scope) { Modifier.constrainAs(background, SearchEventVoucherConstraints) }
            .fillMaxWidth()
            .height(70.dp)
            .background(Brush.verticalGradient(colors = listOf(lightGreen, white)))
        )

        // The title comes from a shared composable lambda, and SearchEventVoucherTopConstraints
        // sets the bar's position.
        CenterAlignedTopAppBar(
            title = `ComposableSingletons$SearchEventVoucherScreenKt`.lambda_1,
            modifier = with(scope) { Modifier.constrainAs(appbar, SearchEventVoucherTopConstraints) },
            navigationIcon = { SearchEventVoucherBackButton(backPressed, backButtonClicked) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = transparent,
                titleContentColor = Color.Black
            )
        )

        // Helpers changed while composing: let the layout re-measure
        if (helpersHashCode != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }
}
