package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zalvovel.couponapp.ui.componets.SearchEditTextView

/** The search field above the voucher list: shows state's text and reports each edit. */
@Composable
fun SearchView(
    state: MutableState<String>,
    placeholder: String,
    modifier: Modifier = Modifier,
    onSearchTextChanged: (String?) -> Unit
) {
    SearchEditTextView(
        modifier = modifier,
        label = placeholder,
        text = state.value,
        onValueChange = { onSearchTextChanged(it) }
    )
}
