package com.zalvovel.couponapp

import android.app.Application
import android.content.Context

import dagger.hilt.android.HiltAndroidApp

/**
 * The manifest's application and the root of the Hilt graph. It keeps the application context
 * where code without one (the API response interceptor) can reach it.
 */
@HiltAndroidApp(Application::class)
class Zalvovel20Application : Hilt_Zalvovel20Application() {

    companion object {
        /** Set in onCreate; null until the application has been created. */
        var context: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }
}
