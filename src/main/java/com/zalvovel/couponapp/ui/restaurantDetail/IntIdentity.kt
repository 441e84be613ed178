/*
 * Returns its Int argument unchanged, as an (Int) -> Int function object.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

private object IntIdentity : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
