/*
 * Runs as a one-argument function on a semantics receiver and registers the stored constraint
 * layout Measurer as that node's design-info provider. The generic invoke casts its argument,
 * delegates to the typed invoke and returns Unit, so callers through Function1 always get a value
 * back.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.constraintlayout.compose.Measurer;
import androidx.constraintlayout.compose.ToolingUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DesignInfoSemantics3 extends Lambda implements Function1 {
    final Measurer measurer;

    public DesignInfoSemantics3(Measurer measurer) {
        super(1);
        this.measurer = measurer;
    }

    @Override
    public Object invoke(Object receiver) {
        // Any argument that is not a SemanticsPropertyReceiver throws ClassCastException here.
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }

    // Exposes the layout measurer to the design tooling
    public final void invoke(SemanticsPropertyReceiver receiver) {
        ToolingUtilsKt.setDesignInfoProvider(receiver, measurer);
    }
}
