/*
 * A singleton object holds one restaurant menu response for the whole process. Both getter and
 * setter pairs read and write the same private field, and only the first pair logs the menu's
 * group item count at error level.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import android.util.Log

import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse

object testData {

    fun get_mainRestaurantMenuResultData(): GetRestaurantMenuResponse? {
        Log.e("AAA", "SETFF=" + "GG" + _mainRestaurantMenuResultData1?.data?.group_items?.size)
        return _mainRestaurantMenuResultData1
    }
    fun set_mainRestaurantMenuResultData(data: GetRestaurantMenuResponse?) {
        this._mainRestaurantMenuResultData1 = data
        Log.e("AAA","SETFF="+"SS"+data?.data?.group_items?.size)
    }

    fun get_mainRestaurantMenuResultData1(): GetRestaurantMenuResponse? {

        return _mainRestaurantMenuResultData1
    }
    fun set_mainRestaurantMenuResultData1(data: GetRestaurantMenuResponse?) {
        this._mainRestaurantMenuResultData1 = data
    }

    /**
     * This stays null until either setter runs.
     */
    private var _mainRestaurantMenuResultData1: GetRestaurantMenuResponse?  = null

}
