/*
 * Holds only a nullable tip list whose elements have no fixed type.
 */
package com.zalvovel.couponapp.model.response

data class AmountDetails(
	val tip: List<Any?>?
)
