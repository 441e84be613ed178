/*
 * Holds composable lambdas as shared single values: one renders an issue as a dropdown menu item,
 * passing its title, selection and enabled flags and click handler through, and two render
 * nothing.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

import androidx.compose.runtime.Composable
import com.zalvovel.couponapp.model.response.IssuesList

@Suppress(
    "STATE_READ_BEFORE_REGISTRATION",
    "STATE_WRITE_TO_EARLIER_REGISTRATION",
    "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE"
)
internal object ComposableSingletonsReportUsScreenRouteKt {
  /** Renders one issue entry of the dropdown menu. */
  internal val `lambda-1`: @Composable() (IssuesList, Boolean, Boolean, () -> Unit) -> Unit =
      { issueItem, isSelected, enabled, onClick ->

        LargeDropdownMenuItem(
            text = issueItem.title.toString(),
            selected = isSelected,
            enabled = enabled,
            onClick = onClick
        )

      }
  /**
   * Both this and the next lambda emit no UI when invoked.
   */
  internal val `lambda-2`: @Composable() () -> Unit = {}
  internal val `lambda-3`: @Composable() () -> Unit = {}
}
