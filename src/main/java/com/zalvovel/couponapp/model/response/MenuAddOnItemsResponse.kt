package com.zalvovel.couponapp.model.response

/**
 * The data field is a var, so its list can be replaced after construction; both list and entries
 * may be null.
 */
data class MenuAddOnItemsResponse(
    var data: List<MenuAddOnItemsResponseData?>?,
    val message: String?,
    val status: Boolean?
)
