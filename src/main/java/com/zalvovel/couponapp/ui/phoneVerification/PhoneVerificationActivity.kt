package com.zalvovel.couponapp.ui.phoneVerification

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.theme.Zalvovel20Theme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks a signed-in user whose phone is not verified for the number, through
 * PhoneVerificationDialog, and closes once the dialog is dismissed or the saved number is
 * confirmed.
 */
@AndroidEntryPoint(ComponentActivity::class)
class PhoneVerificationActivity : Hilt_PhoneVerificationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog reads and writes the session's user and country code.
        SessionManager.init(this)
        setContent {
            Zalvovel20Theme {
                PhoneVerificationDialog(
                    onDismiss = { finish() },
                    onConfirmClick = { finish() }
                )
            }
        }
    }
}
