/*
 * Shared dialog click listener that reacts to no button.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListenerC implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListenerC INSTANCE = new NoOpDialogClickListenerC();

    private NoOpDialogClickListenerC() {
    }

    /**
     * The body is empty, so the click changes nothing here, whichever button index arrives.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
