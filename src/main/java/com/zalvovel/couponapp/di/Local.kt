/*
 * Qualifier that selects the local DataSource binding at injection points.
 */
package com.zalvovel.couponapp.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Local
