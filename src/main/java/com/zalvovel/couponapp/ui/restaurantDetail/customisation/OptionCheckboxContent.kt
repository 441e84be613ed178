/*
 * Renders one checkbox add-on row inside a ConstraintLayout: a right-aligned price label, then a
 * checkbox pinned to the parent's end. Each composition reads the selected state from
 * CustomisationOptions1.selectedAddons(addonMultiItem), not from isChecked, so styling follows the
 * shared add-on list. Taps go to a CheckboxSelectionHandler built from the same constructor
 * values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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

// Content lambda that renders a checkbox customisation option
class OptionCheckboxContent(
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val plusSign: String,
    private val option: Addon?,
    private val addonMultiItem: State<List<Addon?>?>,
    private val minQty: String?,
    private val restaurantViewModel: RestaurantViewModel,
    private val isChecked: MutableState<Boolean>,
    private val onOptionSelected: () -> Unit,
    private val isRequired: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val composer = currentComposer
        val i = changedBits
        // The body is skipped only when the changed bits, masked with 0b1011, equal 2 (inputs
        // unchanged) and the composer allows skipping. In every other case the layout is rebuilt.
        if (i and 0b1011 != 2 || !composer.skipping) {
            // Snapshot taken before reset so that any change to helpers while building can be
            // detected at the end.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val (text, checkbox, extra) = scope.createRefs()

            // Display the option price
            val content =
                "$plusSign ${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}${option?.addons_price}"
            // The label is plus sign, currency symbol, then price. With "+", "$" and 2.5 it reads
            // "+ $2.5", and a missing symbol becomes empty. A selected option turns green and
            // semibold.
            Text(
                text = content,
                modifier = with(scope) {
                    Modifier
                        .padding(horizontal = 0.dp)
                        .constrainAs(text) {
                            start.linkTo(parent.start)
                            // Ending at the checkbox's start keeps the right-aligned label clear
                            // of the box.
                            end.linkTo(checkbox.start)
                        }
                },
                color = Color(if (CustomisationOptions1.selectedAddons(addonMultiItem)?.contains(option) == true) buttonColorGreen.value else Color.Black.value),
                maxLines = 2,
                style = TextStyle(
                    fontFamily = FontFamily(Font(if (
                        CustomisationOptions1.selectedAddons(addonMultiItem)?.contains(option) == true) R.font.proxima_nova_semibold else R.font.proxima_nova_regular
                    )),
                    textAlign = TextAlign.End
                )
            )

            // Determine if the checkbox should be checked
            val isChecked1 =
                CustomisationOptions1.selectedAddons(addonMultiItem)?.contains(option)

            // Nothing is drawn when selectedAddons yields null, which leaves only the label. A
            // fresh handler is created on each recomposition but shares the same state objects.
            // Checked and unchecked colours are both green.
            isChecked1?.apply {
                // Create checkbox with custom selection handler
                Checkbox(
                    checked = this,
                    onCheckedChange = CheckboxSelectionHandler(
                        option,
                        minQty,
                        restaurantViewModel,
                        isChecked,
                        onOptionSelected,
                        isRequired,
                        addonMultiItem
                    ),
                    modifier = with(scope) {
                        Modifier.constrainAs(checkbox) {
                            end.linkTo(parent.end)
                        }
                    },
                    colors = CheckboxDefaults.colors(buttonColorGreen, buttonColorGreen)
                )
            }
            // Building the content changed the scope's helpers, so onHelpersChanged is called.
            // Otherwise no callback runs.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            // Unchanged inputs reuse the previously composed group as it is.
            composer.skipToGroupEnd()
        }
    }
}
