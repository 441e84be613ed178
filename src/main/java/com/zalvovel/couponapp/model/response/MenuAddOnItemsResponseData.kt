/*
 * Describes one add-on group: its add-ons, a display limit kept as text, and nullable
 * multiple-choice and mandatory flags.
 */
package com.zalvovel.couponapp.model.response

data class MenuAddOnItemsResponseData(
    val addons: List<Addon?>?,
    val display_limit: String?,
    val id: String?,
    val is_multiple: Int?,
    val mandatory: Int?,
    val name: String?
)
