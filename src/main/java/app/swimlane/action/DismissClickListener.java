/*
 * Dialog button listener that dismisses the dialog on every click; the id chosen at construction
 * only picks a switch branch, and every branch, default included, ends in dismiss.
 */
package app.swimlane.action;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int id;

    public DismissClickListener(int id) {
        this.id = id;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            // Only id 3 checks for a null dialog and then does nothing; every other id calls
            // dismiss directly, so a null dialog throws NullPointerException there.
            case 3:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    break;
                }
                break;
            case 4:
                dialogInterface.dismiss();
                break;
            case 5:
                dialogInterface.dismiss();
                break;
            case 6:
                dialogInterface.dismiss();
                break;
            case 7:
                dialogInterface.dismiss();
                break;
            case 8:
                dialogInterface.dismiss();
                break;
            case 9:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
