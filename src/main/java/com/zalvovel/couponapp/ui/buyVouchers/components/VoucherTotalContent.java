/*
 * Draws one constraint layout row with a localised voucher-total label at the start edge and the
 * currency-prefixed total price at the end edge. The generic invoke unboxes the flags and hands
 * off to the typed invoke. The typed invoke records the scope's helpers hash and resets the scope
 * before creating references. It reads the currency symbol from the session's system data and
 * calls onHelpersChanged only if the hash differs after both texts are placed.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import com.zalvovel.couponapp.R;
import com.zalvovel.couponapp.model.response.PaymentMethodDetail;
import com.zalvovel.couponapp.model.response.SystemData;
import com.zalvovel.couponapp.session.SessionManager;
import com.zalvovel.couponapp.ui.componets.TextViewKt;
import com.zalvovel.couponapp.ui.theme.ColorKt;
import com.zalvovel.couponapp.util.Constants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VoucherTotalContent extends Lambda implements Function2 {
    final ConstraintLayoutScope scope;
    /**
     * Invoked at most once per composition, and only when the helpers hash differs after the
     * children are built.
     */
    final Function0 onHelpersChanged;
    /**
     * Appended exactly as given, with no formatting or rounding applied here.
     */
    final String totalPrice;
    final int changed;

    public VoucherTotalContent(ConstraintLayoutScope scope, int changed, Function0 onHelpersChanged, String totalPrice) {
        super(2);
        this.scope = scope;
        this.onHelpersChanged = onHelpersChanged;
        this.totalPrice = totalPrice;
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
            TextViewKt.TextMdBold_Zz99KfQ(Constants.Companion.getStringFromMap("voucher_total",
                    StringResources_androidKt.stringResource(R.string.voucher_total, composer, 0)),
                    scope.constrainAs(Modifier.Companion, scope.createRef(),
                    FirstStartTopBottomKt.getFirstStartTopBottom()),
                    ColorKt.getTitleColor(), null, 0, null, 0L, 0L, null, composer, 384, 504);
            StringBuilder builder = new StringBuilder();
            // The session is read on every recomposition, so a symbol that changes in the session
            // appears the next time this row recomposes.
            SystemData systemOptionsData = SessionManager.INSTANCE.getSystemOptionsData();
            PaymentMethodDetail paymentMethodDetail;
            String currencySymbol;
            // A missing system data object and a missing payment method detail both leave the
            // symbol null.
            if (systemOptionsData != null
                    && (paymentMethodDetail = systemOptionsData.getPayment_method_detail()) != null) {
                currencySymbol = paymentMethodDetail.getCurrency_symbol();
            } else {
                currencySymbol = null;
            }
            // Any null symbol becomes empty text, because StringBuilder would otherwise append the
            // literal word "null".
            if (currencySymbol == null) {
                currencySymbol = "";
            }
            // The symbol and price are joined with no separator: "$" and "12.50" give "$12.50",
            // and with no symbol only "12.50" is shown.
            TextViewKt.TextMdBold_Zz99KfQ(builder.append(currencySymbol).append(totalPrice).toString(),
                    scope.constrainAs(Modifier.Companion, scope.createRef(),
                    FirstEndTopBottomKt.getFirstEndTopBottom()),
                    ColorKt.getTitleColor(), null, 0, null, 0L, 0L, null, composer, 384, 504);
            // Same check as before the reset: the callback runs only when creating the two
            // references changed the helpers hash.
            if (scope.getHelpersHashCode() != helpersHashCode) {
                onHelpersChanged.invoke();
            }
        }
    }
}
