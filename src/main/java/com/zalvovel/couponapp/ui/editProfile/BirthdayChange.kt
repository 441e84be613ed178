/*
 * Logs each edited birthday string at error level, then passes it unchanged to the view model's
 * updateBirthday.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.util.Log

private class BirthdayChange(private val viewModel: com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel) : Function1<String, Unit> {
    override fun invoke(s: String) {
        Log.e("OnValue change Birthday", "" + s)
        viewModel.updateBirthday(s)
    }
}
