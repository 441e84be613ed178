/*
 * A second no-argument handler that does nothing when it is invoked.
 */
package com.zalvovel.couponapp.ui

val emptyAction2: () -> Unit = { }
