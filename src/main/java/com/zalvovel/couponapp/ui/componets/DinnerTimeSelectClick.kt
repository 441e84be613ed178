/*
 * Click handler for one dinner time slot: it reports the slot's index in timeList and its text
 * only when that index differs from selectedTime.
 */
package com.zalvovel.couponapp.ui.componets

class DinnerTimeSelectClick(
    private val selectedTime: Int,
    private val timeList: List<String>,
    private val item: String,
    private val onTimeSelect: (Int,String) -> Unit
): () -> Unit{

    override fun invoke() {
        if(selectedTime != timeList.indexOf(item)){
            onTimeSelect(timeList.indexOf(item),item)
        }
    }
}
