/*
 * Draws one constraint layout row with a localised total-voucher title at the start edge and the
 * item count at the end edge, both centred vertically. The generic invoke unboxes the flags and
 * hands off to the typed invoke. The typed invoke records the scope's helpers hash, resets the
 * scope, creates a new reference for each text and calls onHelpersChanged only when the hash
 * differs afterwards.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import com.zalvovel.couponapp.R;
import com.zalvovel.couponapp.ui.componets.TextViewKt;
import com.zalvovel.couponapp.ui.theme.ColorKt;
import com.zalvovel.couponapp.util.Constants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VoucherCountContent extends Lambda implements Function2 {
    final ConstraintLayoutScope scope;
    /**
     * Invoked at most once per composition, and only when the helpers hash differs after the
     * children are built.
     */
    final Function0 onHelpersChanged;
    final int totalItems;
    final int changed;

    public VoucherCountContent(ConstraintLayoutScope scope, int changed, Function0 onHelpersChanged, int totalItems) {
        super(2);
        this.scope = scope;
        this.onHelpersChanged = onHelpersChanged;
        this.totalItems = totalItems;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Nothing changed since the last composition: skip this group
        if (((flags & 0xb) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The hash is read before the reset so it can be compared with the value after both
            // references are created.
            int helpersHashCode = scope.getHelpersHashCode();
            // The reset comes before any createRef call, so reference creation starts over on
            // every composition.
            scope.reset();
            String title = Constants.Companion.getStringFromMap("total_voucher",
                    StringResources_androidKt.stringResource(R.string.total_voucher, composer, 0));
            Modifier titleModifier = scope.constrainAs(Modifier.Companion, scope.createRef(),
                    FirstStartTopBottomKt.getFirstStartTopBottom());
            TextViewKt.DisplayXLBold_PfxyR_8(title, ColorKt.getTitleColor(), titleModifier, null, 0, composer, 48,
                    24);
            // The count is shown as a plain decimal string: 3 gives "3" and -1 gives "-1".
            String count = String.valueOf(totalItems);
            // Each createRef call returns a new reference: the count goes to the end edge and the
            // title to the start edge.
            Modifier countModifier = scope.constrainAs(Modifier.Companion, scope.createRef(),
                    FirstEndTopBottomKt.getFirstEndTopBottom());
            TextViewKt.DisplayXLBold_PfxyR_8(count, ColorKt.getTitleColor(), countModifier, null, 0, composer, 48, 24);
            // The hash is compared only after both children are constrained, so equal hashes mean
            // the callback is not run.
            if (scope.getHelpersHashCode() != helpersHashCode) {
                onHelpersChanged.invoke();
            }
        }
    }
}
