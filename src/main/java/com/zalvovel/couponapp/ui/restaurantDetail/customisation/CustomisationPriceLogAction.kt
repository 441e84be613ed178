/*
 * Works as a no-argument callback over shared Compose state. Each call adds the whole-number price
 * of every selected addon in the loaded response onto totalItemPrice, so repeated calls keep
 * adding to it. It then separately totals the dish price, both addon lists and the quantity, and
 * only logs that figure.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.model.response.MenuAddOnItemsResponse
import com.zalvovel.couponapp.network.Resource
import java.text.NumberFormat
import java.util.Locale

internal class CustomisationPriceLogAction(
    private val resPrice: String,
    private val menuAddOnItemsResponseData: State<Resource<MenuAddOnItemsResponse>>,
    private val totalItemPrice: MutableState<Int>,
    private val quantity: MutableIntState,
    private val addonMultiItem: State<List<Addon?>?>,
    private val addonSingleItem: State<List<Addon?>?>,
) : (() -> Unit) {
    override fun invoke() {
        menuAddOnItemsResponseData.value?.data?.data?.forEach { data ->
            data?.addons?.forEach {
                if (it?.isSelected == true) {
                    // Commas are stripped before parsing and toInt drops any fraction, so
                    // "1,250.75" adds 1250.
                    totalItemPrice.value =
                        totalItemPrice.value + NumberFormat.getInstance(Locale.US)
                            .parse(it?.addons_price?.replace(",", "")).toInt()


                }
            }
        }
        val getNewPrice = ""
        // An empty price counts as 0.
        val getDishPriceNumeric = resPrice.replace(",", "").ifEmpty { "0" }.toDouble()
        val getNewPriceWithMultiAddon =
            addonMultiItem.value?.sumOf {
                it!!.addons_price!!.replace(",", "").toDouble()
            }!! + getDishPriceNumeric
        val getNewPriceWithAddon =
            addonSingleItem.value?.sumOf {
                it!!.addons_price!!.replace(",", "").toDouble()
            }!! + getNewPriceWithMultiAddon
        // Example: resPrice "1,200", one multi addon "50", one single addon "30" and quantity 2
        // give (1200+50+30)×2, so 2560 is logged to two decimals.
        val totalPrice =
            quantity.intValue * getNewPriceWithAddon
        Log.d("sdfsdsf", "${getNewPrice}${String.format("%.2f", totalPrice)}")
    }
}
