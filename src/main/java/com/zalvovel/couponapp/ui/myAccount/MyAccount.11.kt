package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.DeleteAccountResponse
import com.zalvovel.couponapp.model.response.LogoutResponse
import com.zalvovel.couponapp.network.Resource

// Helpers that read the current logout and account-deletion results from their compose states.
internal fun readLogoutResource(state: State<Resource<LogoutResponse>>): Resource<LogoutResponse> {
    // Reading value registers a snapshot read, so a calling composable recomposes whenever the
    // logout result changes.
    return state.value
}

private fun readDeleteAccountResource(state: State<Resource<DeleteAccountResponse>>): Resource<DeleteAccountResponse> {
    return state.value
}
