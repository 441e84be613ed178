/*
 * Pushes a timing configuration's date and day name into the view model, then clears the view
 * model's shouldValueChange flag.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import com.zalvovel.couponapp.model.response.TableTimingsConfiguration

internal class UpdateDateEffect(
    private val viewModel: TableBookScreenViewModel,
    private val configuration: TableTimingsConfiguration,
    ) {
     fun invoke() {
                // The date must be non-null or the !! throws; a null day_name becomes the text
                // "null" through the string template.
                viewModel.updateDate(
                    configuration.date!!.toString(),
                    "${configuration.day_name}"
                )
                viewModel.shouldValueChange = false
            }
}
