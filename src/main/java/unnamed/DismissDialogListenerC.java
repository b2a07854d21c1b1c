/*
 * Single shared listener that dismisses the dialog on any button press.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListenerC implements DialogInterface.OnClickListener {
    public static final DismissDialogListenerC INSTANCE = new DismissDialogListenerC();

    private DismissDialogListenerC() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index argument is unused, so the result is the same for every button.
        dialogInterface.dismiss();
    }
}
