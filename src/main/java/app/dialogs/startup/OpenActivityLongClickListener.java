/*
 * A long press on the about screen opens OperationFragment inside SmartFragmentActivity through
 * the class-name extra.
 */
package app.dialogs.startup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

public final class OpenActivityLongClickListener implements View.OnLongClickListener {
    public final AboutFragment host;

    public OpenActivityLongClickListener(AboutFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View view) {
        Activity activity = host.requireActivity();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", OperationFragment.class.getName());
        activity.startActivity(intent);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
