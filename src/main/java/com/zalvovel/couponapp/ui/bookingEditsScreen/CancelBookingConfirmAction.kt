/*
 * Builds a confirm callback that closes the dialog with false, then requests navigation home with
 * true.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

private fun cancelBookingConfirmAction(
    shouldDialogClose: (Boolean) -> Unit,
    shouldNavigateToHomeScreen: (Boolean) -> Unit
): () -> Unit {
    return {
        shouldDialogClose(false)
        shouldNavigateToHomeScreen(true)
    }
}
