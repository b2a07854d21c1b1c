/*
 * Single shared dialog click listener whose handler has no effect.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListenerB implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListenerB INSTANCE = new NoOpDialogClickListenerB();

    private NoOpDialogClickListenerB() {
    }

    /**
     * Neither the dialog nor the button index is used, and nothing is dismissed from this method.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
