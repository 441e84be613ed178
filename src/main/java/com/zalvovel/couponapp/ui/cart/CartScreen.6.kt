package com.zalvovel.couponapp.ui.cart

import android.content.Context
import android.media.MediaPlayer
import com.zalvovel.couponapp.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun convertTo24HourFormat(timeString: String): String {
    // Any parse failure returns an empty string instead of throwing.
    return try {
        val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())
        val date = sdf.parse(timeString)
        val calendar = Calendar.getInstance()
        calendar.time = date

        // "3:15 PM" gives "15:15"; text without "PM" keeps the parsed AM/PM.
        if (timeString.contains("PM")) {
            calendar[Calendar.AM_PM] = Calendar.PM
        }

        SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time)
    } catch (e: Exception) {
        ""
    }
}

private fun playCouponSound(context: Context) {
    val mediaPlayer = MediaPlayer.create(context, R.raw.coupon_apply_sound)
    mediaPlayer.start()
    // The player is released only after playback completes.
    mediaPlayer.setOnCompletionListener {
        mediaPlayer.release() // Clean up when done
    }
}

private fun clearScheduledTime() {}
