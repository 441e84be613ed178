/*
 * Bound reference to the view model's updateFullName, carrying arity 1, the receiver, owner class,
 * name and JVM signature used for reflection and equality.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package com.zalvovel.couponapp.ui.userInfoScreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateFullNameReference(
    viewModel: UserInfoScreenViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    UserInfoScreenViewModel::class.java,
    "updateFullName",
    "updateFullName(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    /**
     * Casts the stored receiver back to the view model and passes the full name through unchanged.
     */
    override fun invoke(fullName: String) {
        (receiver as UserInfoScreenViewModel).updateFullName(fullName)
    }
}
