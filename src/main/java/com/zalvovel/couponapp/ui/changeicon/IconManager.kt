package com.zalvovel.couponapp.ui.changeicon

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.zalvovel.couponapp.session.SessionManager

/**
 * Switches the launcher icon by enabling the activity-alias of the chosen icon and disabling the
 * others. The chosen icon's name is stored first, so the home screen does not offer it again.
 */
object IconManager {

    fun updateAppIcon(context: Context, alias: IconChangeAlias) {
        SessionManager.setAlternateIconName(alias.iconName)
        val packageManager = context.packageManager
        // The new alias is enabled before the others are disabled, so a launcher entry always exists.
        packageManager.setComponentEnabledSetting(
            ComponentName(context.packageName, alias.aliasName),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        IconChangeAlias.values().filter { it != alias }.forEach {
            packageManager.setComponentEnabledSetting(
                ComponentName(context.packageName, it.aliasName),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
