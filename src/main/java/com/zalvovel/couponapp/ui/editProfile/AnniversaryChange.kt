/*
 * Logs each edited anniversary string at error level, then passes it unchanged to the view model's
 * updateAnniversary.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.util.Log

private class AnniversaryChange(private val viewModel: com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel) : Function1<String, Unit> {
    override fun invoke(s: String) {
        Log.e("OnValue change Anniversary", "" + s)
        viewModel.updateAnniversary(s)
    }
}
