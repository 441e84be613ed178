/*
 * Describes one addon option, with mutable fields for selection state, group id and combo data.
 */
package com.zalvovel.couponapp.model.response

data class Addon(
	val addons_name: String?,
	val addons_price: String?,
	val id: String?,
	var isSelected: Boolean =false,
	var groupId: Int? = null,
	var is_combo: Double? = 0.0,
	var combo_category_id: String = ""
)
