/*
 * Confirmation callback: when it receives true, it asks the view model to delete the account for
 * Constants.USER_ID; false does nothing.
 */
package com.zalvovel.couponapp.ui.myAccount

import com.zalvovel.couponapp.util.Constants

class DeleteAccountConfirm(
    private val viewModel: MyAccountViewModel
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            viewModel.deleteAccount(  Constants.USER_ID)
        }
    }

}
