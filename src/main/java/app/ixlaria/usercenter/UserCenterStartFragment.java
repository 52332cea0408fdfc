/*
 * A fragment whose only behaviour is inflating its user center start layout through BaseFragment's
 * layout constructor; onViewCreated adds nothing beyond the superclass call.
 */
package app.ixlaria.usercenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.core.BaseFragment;

import com.dalreno.shouzhang.R;

/**
 * 个人中心首页
 */
public class UserCenterStartFragment extends BaseFragment {

    public UserCenterStartFragment(){
        super(R.layout.smartapp_ixlaria_fragment_user_center_start);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


}
