/*
 * Declares one method that injects dependencies into the MainActivity instance passed to it.
 */
package com.zalvovel.couponapp.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
