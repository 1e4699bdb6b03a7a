/*
 * Dialog button listener that passes a yes or no answer, fixed by choice, to a callback and then
 * dismisses the dialog.
 */
package ui.compose.content;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final Function1 callback;
    public final int choice;


    public ConfirmClickListener(int choice, Function1 callback) {
        this.callback = callback;
        this.choice = choice;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only choice 0 sends false; every other value, not just 1, sends true.
        switch (choice) {
            case 0:
                callback.invoke(false);
                // With a null dialog the dismiss is skipped, but the callback has already been
                // called.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                callback.invoke(true);
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
