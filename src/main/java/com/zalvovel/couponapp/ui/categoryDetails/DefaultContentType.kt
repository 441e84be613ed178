/*
 * Defines a private function value that returns null for every input.
 */
package com.zalvovel.couponapp.ui.categoryDetails

private val DefaultContentType: (Any?) -> Nothing? = { null }
