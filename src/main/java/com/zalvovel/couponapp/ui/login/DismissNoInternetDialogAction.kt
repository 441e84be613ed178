/*
 * Builds a callback that closes the no-internet dialog by setting its flag to false.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.runtime.MutableState

fun dismissNoInternetDialogAction(noInternetDialog: MutableState<Boolean>): () -> Unit = {
    noInternetDialog.value = false
}
