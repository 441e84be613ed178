package com.zalvovel.couponapp.ui.bookTableSummaryScreen

import androidx.compose.runtime.MutableIntState

import com.zalvovel.couponapp.model.response.OccasionFilter

/**
 * Toggles one occasion. selectedOccasion holds an index into occasionFilters, with -1 meaning
 * none. An empty id is reported on deselect.
 */
class OccasionFilterClickAction(
    private val occasionFilters: List<OccasionFilter>,
    private val item: OccasionFilter,
    private val getSelectedOccasionId: (String) -> Unit,
    private val selectedOccasion: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // indexOf uses equality, so duplicate items resolve to the first match.
        if (selectedOccasion.intValue == occasionFilters.indexOf(item)) {
            // Deselect if clicking on the already selected icon
            selectedOccasion.intValue = -1 // Passing Empty string if user deselects any icon.
            getSelectedOccasionId("")
        } else {
            selectedOccasion.intValue = occasionFilters.indexOf(item)
            getSelectedOccasionId(item.id.toString())
        }
    }
}
