/*
 * Renders the scrollable body of a dropdown as a full-width lazy list: an optional disabled header
 * row showing notSetLabel, then one row per item drawn through the caller's drawItem, with
 * dividers between rows. The class is itself a composable function object, so invoke runs inside
 * composition. Picking a row reports its index and title through onItemSelected, then closes the
 * menu by writing false into the shared expanded state.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.model.response.IssuesList

internal class LargeDropdownMenuContent(
    private val selectedIndex: Int,
    private val notSetLabel: String?,
    private val items: List<IssuesList>,
    private val drawItem: @Composable (IssuesList, Boolean, Boolean, () -> Unit) -> Unit,
    private val onItemSelected: (Int, String) -> Unit,
    private val expanded: MutableState<Boolean>,
) : (@Composable () -> Unit) {

    @Composable
    override operator fun invoke() {
        val listState = rememberLazyListState()

// scroll to the selected item when opening the dropdown
        if (selectedIndex > -1) {
            // The constant key makes this effect run once when the content enters composition; a
            // later change to selectedIndex does not scroll again.
            LaunchedEffect("ScrollToSelected") {
                listState.scrollToItem(index = selectedIndex)
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState
        ) {
            // A null label adds no header row.
            notSetLabel?.let { label ->
                item {
                    LargeDropdownMenuItem(
                        label,
                        selected = false,
                        enabled = false,
                        onClick = {}
                    )
                }
            }
            itemsIndexed(
                items = items,
                key = null,
                itemContent = { index, issuesList ->
                    val isSelected = index == selectedIndex
                    val onClick = remember(onItemSelected, index, issuesList, expanded) {
                        {
                            onItemSelected(index, issuesList.title.toString())
                            // Reporting comes first, then the menu closes; for example, tapping
                            // row 2 calls onItemSelected with 2 and that row's title text, then
                            // sets expanded to false.
                            expanded.value = false
                        }
                    }
                    drawItem(issuesList, isSelected, true, onClick)
                    if (index < items.lastIndex) {
                        Divider(modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            )

        }
    }
}
