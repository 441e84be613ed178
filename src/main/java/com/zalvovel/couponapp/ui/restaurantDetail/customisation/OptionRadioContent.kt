/*
 * Renders one radio add-on row inside a ConstraintLayout: an optional price label and a 20 dp
 * radio button pinned to the parent's end. Selection is an index held in the shared selectedOption
 * state. This row compares its own index with that index to choose the green semibold styling and
 * the selected dot. A click moves the index and forwards the choice to the view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.buttonColorGreen

// Custom content lambda for rendering the radio button option
class OptionRadioContent(
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val option: Addon?,
    private val plusSign: String,
    private val index: Int,
    private val selectedOption: MutableState<Int>,
    private val isRequired: Boolean,
    private val restaurantViewModel: RestaurantViewModel,
    private val addonListIndex: Int,
    private val onOptionSelected: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val composer = currentComposer
        val i = changedBits
        // Recomposes unless the masked changed bits equal 2 (inputs unchanged) and the composer
        // may skip.
        if (i and 0b1011 != 2 || !composer.skipping) {
            // The helper hash is kept before reset so that helper changes made while building can
            // be detected afterwards.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val (text, radioButton) = scope.createRefs()

            // If the option is not null, display the price after a plus sign
            if (option != null) {
                // Logs the raw price at error level on each composition of a non-null option.
                Log.e("option.addons_price", "" + option.addons_price)
                // For example, "+" with symbol "$" and price 1.5 gives "+ $1.5". A missing
                // currency symbol adds nothing.
                val content = "$plusSign ${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}${option.addons_price}"
                // A null option renders no label, leaving only the radio button.
                Text(
                    text = content,
                    modifier = with(scope) {
                        Modifier
                            .padding(horizontal = 10.dp)
                            .constrainAs(text) {
                                start.linkTo(parent.start)
                                // Ending at the radio button's start stops the end-aligned text
                                // from overlapping it.
                                end.linkTo(radioButton.start)
                            }
                    },
                    color = Color(if (index == selectedOption.value) buttonColorGreen.value else Color.Black.value),
                    maxLines = 2,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(if (index == selectedOption.value) R.font.proxima_nova_semibold else R.font.proxima_nova_regular)),
                        textAlign = TextAlign.End
                    )
                )
            }

            // Custom radio button to handle click behavior
            RadioButton(
                selected = index == selectedOption.value,
                onClick = {
                    if (isRequired || (selectedOption.value != index)) {
                        // Reached when the group is required or a different index is selected.
                        // With selectedOption at 1, tapping index 2 moves it to 2. Tapping 2 again
                        // is ignored in an optional group but repeats the update in a required
                        // one.
                        selectedOption.value = index
                        // The index moves even for a null option, but the view model and
                        // onOptionSelected run only when an option exists.
                        option?.let {
                            // Passes this row's index, the group's addonListIndex, true and the
                            // option itself.
                            restaurantViewModel.updateAddOnsSelection(index, addonListIndex, true, it)
                            onOptionSelected()
                        }
                    }
                },
                modifier = with(scope) {
                    Modifier
                        .size(20.dp)
                        .constrainAs(radioButton) {
                            end.linkTo(parent.end)
                        }
                },
                colors = RadioButtonDefaults.colors(buttonColorGreen, buttonColorGreen)
            )


            // The helpers differ from the snapshot, so the owner is notified through
            // onHelpersChanged.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            // Unchanged inputs reuse the previously composed group without rebuilding it.
            composer.skipToGroupEnd()
        }
    }
}
