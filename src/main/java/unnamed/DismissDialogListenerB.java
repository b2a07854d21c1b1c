/*
 * Shared, stateless click listener that dismisses whichever dialog reports the click.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListenerB implements DialogInterface.OnClickListener {
    public static final DismissDialogListenerB INSTANCE = new DismissDialogListenerB();

    private DismissDialogListenerB() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // No check on the button index, so positive, negative and neutral all close it.
        dialogInterface.dismiss();
    }
}
