package com.zalvovel.couponapp.ui.changeicon

import com.zalvovel.couponapp.util.Constants

/**
 * The launcher icons the app can switch between. aliasName is the activity-alias declared in the
 * manifest for that icon, and iconName is the name kept in SessionManager's alternate icon name.
 */
enum class IconChangeAlias(val aliasName: String, val iconName: String) {
    DEFAULT("com.zalvovel.couponapp.MainActivityDefaultAlias", Constants.ALTERNATE_ICON_DEFAULT),
    CHRISTMAS("com.zalvovel.couponapp.MainActivityChristmasAlias", Constants.ALTERNATE_ICON_CHRISTMAS),
    NEW_YEAR("com.zalvovel.couponapp.MainActivityNewYearAlias", Constants.ALTERNATE_ICON_NEW_YEAR)
}
