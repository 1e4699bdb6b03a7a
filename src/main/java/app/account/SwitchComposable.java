/*
 * Implements a Function2 that Compose calls with a composer and an int, and dispatches on kind to
 * one of eleven composables. Kinds 0 to 6 go to ViewDragUtils and kinds 7 to 9 to ViewUtils. Any
 * other kind goes to ViewUtils.TermsLink. Every branch passes the same stored callback, with flags
 * built from changed, and returns Unit.INSTANCE. The incoming int is unboxed but has no effect on
 * the result.
 */
package app.account;

import androidx.compose.runtime.o_2;

import app.channels.db.ViewDragUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pin.ViewUtils;

public final class SwitchComposable implements Function2 {
    /**
     * Values 0 to 9 each select a named branch. Any other value, including negatives and values of
     * 10 or more, renders ViewUtils.TermsLink.
     */
    public final int kind;
    /**
     * This callback is handed unchanged to whichever composable the kind selects.
     */
    public final Function1 callback;
    public final int changed;

    /**
     * The parameter order is changed, kind, callback. Swapping the two ints still compiles but
     * selects the wrong branch.
     */
    public SwitchComposable(int changed, int kind, Function1 consumer) {
        this.kind = kind;
        this.callback = consumer;
        this.changed = changed;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object flagsObject) {
        int kind = this.kind;
        o_2 composer = (o_2) obj;
        ((Integer) flagsObject).intValue();
        switch (kind) {
            case 0:
                // Each branch sets the lowest bit of changed before applying d_2.V. For example,
                // changed 0 becomes 1 and changed 4 becomes 5.
                int emptyStateFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewDragUtils.EmptyStateSection(this.callback, composer, emptyStateFlags);
                return Unit.INSTANCE;
            case 1:
                int contactButtonFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewDragUtils.ContactLinkButton(this.callback, composer, contactButtonFlags);
                return Unit.INSTANCE;
            case 2:
                int accountLinkFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewDragUtils.AccountLinkSection(this.callback, composer, accountLinkFlags);
                return Unit.INSTANCE;
            case 3:
                int supportLinkFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewDragUtils.SupportLink(this.callback, composer, supportLinkFlags);
                return Unit.INSTANCE;
            case 4:
                int navigationFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewDragUtils.NavigationButton(this.callback, composer, navigationFlags);
                return Unit.INSTANCE;
            case 5:
                int termsFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewDragUtils.TermsLink(this.callback, composer, termsFlags);
                return Unit.INSTANCE;
            case 6:
                int policyFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewDragUtils.PolicyLink(this.callback, composer, policyFlags);
                return Unit.INSTANCE;
            case 7:
                int registerFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewUtils.RegisterLink(this.callback, composer, registerFlags);
                return Unit.INSTANCE;
            case 8:
                int contactFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewUtils.ContactLink(this.callback, composer, contactFlags);
                return Unit.INSTANCE;
            case 9:
                int policyLinkFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewUtils.PolicyLink(this.callback, composer, policyLinkFlags);
                return Unit.INSTANCE;
            // This default case is also reached by any kind value outside 0 to 9.
            default:
                int termsLinkFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewUtils.TermsLink(this.callback, composer, termsLinkFlags);
                return Unit.INSTANCE;
        }
    }
}
