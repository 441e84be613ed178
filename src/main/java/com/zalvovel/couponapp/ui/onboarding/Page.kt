/*
 * Carries the title, description and Int image value for one onboarding page.
 */
package com.zalvovel.couponapp.ui.onboarding

data class Page(val title: String, val description: String, val image: Int)
