/*
 * Drives the country picker sheet. The search text sits in saveable state, so it survives
 * recreation. Whenever the text changes, the filtered list is recomputed, and that list supplies
 * the LazyColumn's count, keys and rows. Every row shares one OnCountryPicked object built with
 * the coroutine scope and sheet state, so closing the sheet can run as a coroutine. A tap on empty
 * sheet space clears focus from the search field.
 */
package com.zalvovel.couponapp.ui.login.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.SearchEditTextView
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.textColor
import com.zalvovel.couponapp.util.Constants

/**
 * The country picker: a bottom sheet with a search field over the list of countries. Picking one
 * stores it in the session, hides the sheet and hands it to onCountrySelected; onDismiss(false)
 * runs when the sheet closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectCountryCode(
    onDismiss: (Boolean) -> Unit,
    onCountrySelected: (CountryCode) -> Unit
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps the typed query across configuration changes, and SearchTextState
    // supplies its initial holder.
    val searchText = rememberSaveable(init = SearchTextState)

    // A country matches when its name or its dialing code contains the typed text.
    val countries = remember(searchText.value) {
        // An empty query matches every country, because contains("") is true. A null countryName
        // counts as no name match through == true. Names compare case-insensitively, so "ind"
        // matches "India" and "Indonesia", while phoneCode compares exactly.
        countryCodeWitPlusList.filter {
            it.countryName?.contains(searchText.value, ignoreCase = true) == true ||
                    it.phoneCode.contains(searchText.value)
        }
    }

    // Swiping the sheet away or tapping outside it reports onDismiss(false).
    ModalBottomSheet(
        onDismissRequest = { onDismiss(false) },
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // Keyed on Unit, the tap detector is installed once and keeps the focusManager captured at
        // first composition.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) { detectTapGestures(onTap = ClearFocusOnTap(focusManager)) }
        ) {
            TextMDSemiBold(
                text = Constants.getStringFromMap(
                    "select_country_code",
                    stringResource(R.string.select_country_code)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.mediumPadding),
                color = textColor
            )
            // The field shows searchText.value, and SearchTextUpdater writes each edit back, which
            // reruns the filter above.
            SearchEditTextView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        top = Dimens.smallMediumPadding
                    ),
                label = Constants.getStringFromMap("search", stringResource(R.string.search)),
                text = searchText.value,
                onValueChange = SearchTextUpdater(searchText)
            )
            // One handler is shared by every row and rebuilt when this column recomposes.
            val onCountryPicked = OnCountryPicked(scope, sheetState, onDismiss, onCountrySelected)
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.smallPadding)
            ) {
                // Keys must be unique within the list, otherwise LazyColumn throws. Concatenating
                // nameCode and phoneCode is what keeps entries that share one part distinct.
                items(
                    count = countries.size,
                    key = CountryListItemKey({ "${it.nameCode}${it.phoneCode}" }, countries),
                    contentType = CountryListItemContentType(CountryListNoContentType, countries)
                ) { index ->
                    with(CountryListItemContent(countries, onCountryPicked, 0)) { invoke(index) }
                }
            }
        }
    }
}
