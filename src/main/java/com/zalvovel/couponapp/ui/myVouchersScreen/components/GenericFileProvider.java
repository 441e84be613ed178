/*
 * Subclasses androidx FileProvider with no added behaviour, giving the app its own provider class
 * name.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen.components;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
