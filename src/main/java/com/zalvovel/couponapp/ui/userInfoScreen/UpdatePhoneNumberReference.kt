/*
 * Bound reference to the view model's updatePhoneNumber, carrying arity 1, the receiver, owner
 * class, name and JVM signature used for reflection and equality.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package com.zalvovel.couponapp.ui.userInfoScreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdatePhoneNumberReference(
    viewModel: UserInfoScreenViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    UserInfoScreenViewModel::class.java,
    "updatePhoneNumber",
    "updatePhoneNumber(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    /**
     * Casts the stored receiver back to the view model and passes the phone number through
     * unchanged.
     */
    override fun invoke(phoneNumber: String) {
        (receiver as UserInfoScreenViewModel).updatePhoneNumber(phoneNumber)
    }
}
