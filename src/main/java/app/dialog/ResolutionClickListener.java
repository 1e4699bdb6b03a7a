/*
 * Dialog button handler for an availability status. When the status is user-resolvable, it starts
 * the intent returned by apiAvailability.a for the stored status code, dismisses the dialog and
 * finishes the activity. Otherwise it only dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public final class ResolutionClickListener implements DialogInterface.OnClickListener {
    public final AvailabilityStatus state;
    public final Activity activity;
    public final AvailabilityObserver observer;
    public final int statusCode;

    public ResolutionClickListener(AvailabilityStatus state, Activity activity, AvailabilityObserver availabilityObserver, int i) {
        this.state = state;
        this.activity = activity;
        this.observer = availabilityObserver;
        this.statusCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.state.isUserResolvable()) {
            // Order is: start the new activity, then dismiss, then finish. A null activity here
            // would throw before the dialog is dismissed.
            this.activity.startActivity(this.observer.apiAvailability.a(this.statusCode, this.activity, null));
            dialogInterface.dismiss();
            this.activity.finish();
            return;
        }
        dialogInterface.dismiss();
    }
}
