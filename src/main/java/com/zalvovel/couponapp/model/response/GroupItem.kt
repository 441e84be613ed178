/*
 * Names a menu group and its item ids; only the id list can be reassigned.
 */
package com.zalvovel.couponapp.model.response

data class GroupItem(
    val group_name: String?,
    val menu_group_id: String?,
    var menu_item_ids : List<String>?
)
