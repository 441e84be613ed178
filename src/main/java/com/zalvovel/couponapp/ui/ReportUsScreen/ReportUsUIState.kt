/*
 * Immutable snapshot of the report form: the four field texts, one error flag for each checked
 * field, and the pending message with its visibility flag.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

data class ReportUsUIState(val name: String = "",
                           val emailAddress: String = "",
                           val feedback : String = "",
                           val issue: String = "",
                           val showMessage: Boolean = false,
                           val message: Any? = null,
                           val nameError : Boolean = false,
                           val emailAddressError : Boolean = false,
                           val issueError : Boolean = false,
)
