package com.zalvovel.couponapp.ui.myAccount

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.util.Constants

/**
 * Opens the share sheet with the app's message and its Play Store link.
 */
fun sendShareAppMessages(context: Context) {
    val message = Constants.getStringFromMap("share_app_message", context.getString(R.string.share_app_message)) +
        "\nhttps://play.google.com/store/apps/details?id=${context.packageName}"
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, message)
    }
    context.startActivity(
        Intent.createChooser(intent, Constants.getStringFromMap("share", context.getString(R.string.share)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * Opens the chooser of mail apps with a new message whose subject is the given text.
 */
fun openMail(context: Context, subject: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    context.startActivity(
        Intent.createChooser(intent, Constants.getStringFromMap("contact_support", context.getString(R.string.contact_support)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
