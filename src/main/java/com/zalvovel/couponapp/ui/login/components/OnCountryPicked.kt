package com.zalvovel.couponapp.ui.login.components

import androidx.compose.material3.SheetState
import com.zalvovel.couponapp.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles country selection and hides the bottom sheet after selection.
 *
 * ## Purpose:
 * - Updates the user's session with the selected country code.
 * - Hides the country picker bottom sheet.
 * - Triggers a callback (`onCountrySelected`) to notify other components of the selection.
 */
internal class OnCountryPicked(
    private val scope: CoroutineScope,
    private val  sheetState: SheetState,
    private val showBottomSheet: (Boolean) -> Unit,
    private val onCountrySelected: (CountryCode) -> Unit
): (CountryCode) -> Unit {

    override fun invoke(p1: CountryCode) {
      // The session is updated before the hide animation starts, so the choice is stored even if
      // the hide is cancelled.
      SessionManager.countryCode = p1
      scope.launch {
          sheetState.hide()
      }.invokeOnCompletion {
          // This runs on normal completion and on cancellation. The flag is cleared only if the
          // sheet really ended up hidden.
          if (!sheetState.isVisible) {
              showBottomSheet(false)
          }
          // The caller is notified whether or not the hide finished.
          onCountrySelected(p1)
      }
    }

}
