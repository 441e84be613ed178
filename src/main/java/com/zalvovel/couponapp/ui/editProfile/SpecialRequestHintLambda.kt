/*
 * Placeholder content for the special request field: while the request in the UI state is empty,
 * it draws gray medium text looked up with the "add_special_request" key, passing the string
 * resource along. Once any text is entered, it draws nothing. Reading uiStateDelegate.value during
 * composition makes the hint recompose when the request changes.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.util.Constants
import kotlin.jvm.internal.Lambda

internal class SpecialRequestHintLambda(
    private val uiStateDelegate: State<EditProfileUiState>
) : Lambda<Unit>(0), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Placeholder shown only while no special request is entered
        if (uiStateDelegate.value.specialRequest.isEmpty()) {
            TextMDMedium(
                text = Constants.getStringFromMap(
                    "add_special_request",
                    stringResource(id = R.string.add_special_request)
                ),
                color = textGrayColor
            )
        }
    }
}
