package com.zalvovel.couponapp.ui.myPaymentsScreen

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.util.Constants

//onOptionSelected
class OptionSelectedHandler(private val options: List<String>, private val context: Context, private val viewModel: MyPaymentsViewModel, private val noInternetDialog: MutableState<Boolean>, private val clickedItemIdx: MutableIntState) :  (String) -> Unit{
    override fun invoke(it: String) {
        // Reselecting the current option does nothing. An option not in the list gives index -1,
        // which falls through to "cancel".
        if (clickedItemIdx.intValue != options.indexOf(it)) {
            if (Constants.isNetworkAvailable(context)) {
                // The index is stored only when the request goes out, so after an offline tap the
                // same option can be tapped again once back online.
                clickedItemIdx.intValue = options.indexOf(it)

                viewModel.getMyPaymentAPI(
                    when (clickedItemIdx.intValue) {
                        0 -> "success"
                        1 -> "fail"
                        else -> "cancel"
                    }
                )
            } else {
                noInternetDialog.value = true

            }
        }
    }
}
