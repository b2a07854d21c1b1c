/*
 * Shared dialog click listener that ignores every click.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListenerE implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListenerE INSTANCE = new NoOpDialogClickListenerE();

    private NoOpDialogClickListenerE() {
    }

    /**
     * Nothing runs for any button index, and the dialog is left untouched by this method.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
