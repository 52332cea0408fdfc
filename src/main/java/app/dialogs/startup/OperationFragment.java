/*
 * Fragment whose only control opens AliyunDemoActivity.
 */
package app.dialogs.startup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.AliyunDemoActivity;

import app.core.BaseFragment;

/**
 * Hidden operation page (long press on the about page's icon): opens the OSS test screen.
 */
public class OperationFragment extends BaseFragment {
    public OperationFragment() {
        super(R.layout.smartapp_ixlaria_fragment_operation);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity is called at click time, while the fragment is attached; after detaching
        // it would throw IllegalStateException.
        view.findViewById(R.id.oss_test).setOnClickListener(v -> startActivity(new Intent(requireActivity(), AliyunDemoActivity.class)));
    }
}
