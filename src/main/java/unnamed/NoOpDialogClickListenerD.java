/*
 * Stateless, shared dialog click listener with an empty handler.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListenerD implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListenerD INSTANCE = new NoOpDialogClickListenerD();

    private NoOpDialogClickListenerD() {
    }

    /**
     * Both arguments are ignored; this callback performs no dismissal and no other work.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
