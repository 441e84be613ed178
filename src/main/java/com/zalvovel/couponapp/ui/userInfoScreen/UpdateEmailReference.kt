/*
 * Bound reference to the view model's updateEmail, carrying arity 1, the receiver, owner class,
 * name and JVM signature used for reflection and equality.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package com.zalvovel.couponapp.ui.userInfoScreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateEmailReference(
    viewModel: UserInfoScreenViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    UserInfoScreenViewModel::class.java,
    "updateEmail",
    "updateEmail(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    /**
     * Casts the stored receiver back to the view model and passes the email through unchanged.
     */
    override fun invoke(email: String) {
        (receiver as UserInfoScreenViewModel).updateEmail(email)
    }
}
