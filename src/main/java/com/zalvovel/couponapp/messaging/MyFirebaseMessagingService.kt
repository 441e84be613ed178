/*
 * Receives FCM messages and handles only those with a data payload. For each one it builds an
 * Intent aimed at MainActivity or one of its aliases, picked by
 * SessionManager.systemOptionsData.app_icon. It copies the known data keys into the Intent's
 * extras and writes total_available_points into the stored user. A notification is shown only when
 * the message also carries a notification title, and tapping it opens the Intent through a
 * PendingIntent. New FCM tokens are only logged.
 */
package com.zalvovel.couponapp.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.session.SessionManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Messages whose data map is empty are ignored entirely, even if they carry a notification
     * part.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)

            // Data-only messages carry no notification part
            val info = remoteMessage.notification?.title
            val message = remoteMessage.notification?.body
            val click_action = remoteMessage.notification?.clickAction
            val s = remoteMessage.data


            val intent = Intent()
            // MainActivity is the default target. It is kept when no system options are loaded or
            // app_icon holds any value other than "0", "1" or "2".
            var componentName =
                ComponentName(packageName, "com.zalvovel.couponapp.ui.MainActivity")

            if (SessionManager.systemOptionsData != null) {
                SessionManager.systemOptionsData?.app_icon?.let { appIcon ->
                    when (appIcon) {
                        "0" -> componentName =
                            ComponentName(
                                packageName,
                                "com.zalvovel.couponapp.ui.MainActivity"
                            )
                        "1" -> componentName = ComponentName(
                            packageName,
                            "com.zalvovel.couponapp.MainActivityChristmasAlias"
                        )
                        "2" -> componentName = ComponentName(
                            packageName,
                            "com.zalvovel.couponapp.MainActivityNewYearAlias"
                        )
                    }
                }
            }

            intent.component = componentName
            // NEW_TASK is needed to start an activity from a service context. SINGLE_TOP reuses an
            // activity already on top instead of stacking a copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // Only keys present in the data map become extras, so the receiving activity must
            // handle each one being absent.
            if (s.containsKey("screenType")) {
                intent.putExtra("screenType", s["screenType"])
            }
            if (s.containsKey("coupon_id")) {
                Log.e("coupon_id", s["coupon_id"] ?: "")
                // A present coupon_id key whose value is null is passed on as an empty string.
                // Other keys pass their value unchanged.
                intent.putExtra("coupon_id", s["coupon_id"]?:"")
            }
            if (s.containsKey("restaurant_id")) {
                Log.e("restaurant_id", s["restaurant_id"] ?: "")
                intent.putExtra("restaurant_id", s["restaurant_id"])

            }
            if (s.containsKey("restaurant_order_id")) {
                intent.putExtra("restaurant_order_id", s["restaurant_order_id"])
            }

            if (s.containsKey("booking_status")) {
                intent.putExtra("booking_status", s["booking_status"])
            }

            if (s.containsKey("total_available_points")) {
                Log.e("Available Points", "" + s["total_available_points"])

                // The points value is set on the stored user, and the user is assigned back to
                // SessionManager.user. When no user is stored, null is assigned back and no points
                // are kept.
                val user: UserData? = SessionManager.user
                user?.let {
                    it.total_available_points = s["total_available_points"]
                }
                SessionManager.user = user

            }

            // Logs every extra as key and value, to the log and to standard output.
            if (intent.extras != null) {
                val bundle = intent.extras
                val iterator: Iterator<String> = bundle!!.keySet().iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value = bundle[key]
                    Log.e("Messaging Service - Notification Extra ", "Messaging Key Value: $key: $value")
                    println("$key:$value")
                }
            }

            // Data-only messages have no notification title, so they update the Intent and the
            // session but post nothing. A title with no body shows an empty text.
            info?.let {
                sendNotification(
                    it,
                    message ?: "",
                    intent
                )
            }

            // Check if data needs to be processed by long running job
            if (isLongRunningJob) {
                scheduleJob()
            } else {
                handleNow()
            }
        }
    }

    /**
     * A refreshed token only reaches sendRegistrationToServer, which logs it.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token received")

        sendRegistrationToServer(token)
    }

    companion object {

        private val TAG = "MyFirebaseMsgService"
    }

    private val isLongRunningJob: Boolean
        get() = true


    private fun handleNow() {
        Log.d(TAG, "Short lived task is done.")
    }

    private fun scheduleJob() {
        // No background work is scheduled.
    }

    /**
     * Logs that the refreshed token would be sent to the server.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String) {
        Log.d(TAG, "sendRegistrationTokenToServer()")
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(title: String, messageBody: String, intent: Intent) {


        // The current time cut to an Int gives each PendingIntent its own request code. This keeps
        // a new notification from matching an earlier PendingIntent that holds different extras.
        val requestID = System.currentTimeMillis().toInt()
        val pendingIntent =
            PendingIntent.getActivity(
                this, requestID, intent,
                PendingIntent.FLAG_IMMUTABLE
            )

        // The channel id comes from a string resource and must match the channel created below.
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        val channel = NotificationChannel(
            channelId,
            "Channel human readable title",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // The channel is created on every notification. Repeated calls with the same id do not add
        // a second channel.
        notificationManager.createNotificationChannel(channel)

        // The fixed id 0 makes each new notification replace the one shown before it.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
