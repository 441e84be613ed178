/*
 * Builds a dismiss callback that only passes false to shouldDialogClose.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

private fun cancelBookingDismissAction(shouldDialogClose: (Boolean) -> Unit): () -> Unit {
    return {
        shouldDialogClose(false)
    }
}
