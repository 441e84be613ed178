/*
 * Qualifier that selects the remote DataSource binding at injection points.
 */
package com.zalvovel.couponapp.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Remote
