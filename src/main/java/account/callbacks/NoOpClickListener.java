/*
 * Dialog click listener whose onClick does nothing; because it is stateless, the single shared
 * INSTANCE can serve every dialog button.
 */
package account.callbacks;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
