/*
 * A no-argument handler that does nothing when it is invoked.
 */
package com.zalvovel.couponapp.ui

val emptyAction1: () -> Unit = { }
