/*
 * One shared, stateless click listener that dismisses whichever dialog it is attached to, whatever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * The private constructor leaves this as the only instance.
     */
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    private DismissDialogListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
