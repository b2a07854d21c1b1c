/*
 * Shared, stateless dialog click listener that does nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    private NoOpDialogClickListener() {
    }

    /**
     * The body is empty: the dialog and the button index are ignored, and no action is taken here.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
