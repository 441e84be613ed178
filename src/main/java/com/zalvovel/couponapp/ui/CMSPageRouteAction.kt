/*
 * Navigates to "CmsPageRoute/slug/title"; only the title is encoded, so ("faq", "A/B") gives
 * "CmsPageRoute/faq/A%2FB".
 */
package com.zalvovel.couponapp.ui

import android.net.Uri
import androidx.navigation.NavHostController

internal class CMSPageRouteAction(
	private val navController: NavHostController
) : Function2<String, String, Unit> {
	override fun invoke(
		slug: String,
		title: String
	) {
		navController.navigate("CmsPageRoute/$slug/${Uri.encode(title)}", CMSPageRouteOptions)
	}
}
