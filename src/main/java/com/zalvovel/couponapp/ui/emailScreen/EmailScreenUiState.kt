/*
 * Immutable snapshot of the email screen's input, error, message and loading state.
 */
package com.zalvovel.couponapp.ui.emailScreen

data class EmailScreenUiState(
    val emailId: String = "",
    val emailIdError: Boolean = false,
    val userMessage: Any? = null,
    val isLoading: Boolean = false
)
