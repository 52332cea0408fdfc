/*
 * Shows the logged-in user's profile. onViewCreated fills in the avatar and either the
 * phone-number or the WeChat-nickname row from values that AppUtils returns, then wires logout and
 * account deletion to listeners built with this fragment. onStart asks AppUtils to refresh the
 * user info. onViewCreated runs before onStart, so the views show the values held when the view
 * was created.
 */
package com.draveto.module.smartapp.style.ixlaria.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.core.BaseFragment;
import account.callbacks.AppUtils;
import app.ixlaria.usercenter.DeleteUserClickListener;
import app.ixlaria.usercenter.LogoutClickListener;
import app.ixlaria.usercenter.PersonalInfoNoOpListener;

import com.dalreno.shouzhang.R;

/**
 * 用户中心-个人信息页面（判断是否登录信息 例如:分析是显示 手机登录 还是 微信登录等）
 */
public class UserCenterPersonalInfoFragment extends BaseFragment {

    public static final int NO_VALUE_PLACEHOLDER = 0;

    public UserCenterPersonalInfoFragment() {
        super(R.layout.smartapp_ixlaria_fragment_user_center_personal_info);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, not only when the view is
        // first built.
        AppUtils.refreshUserInfo(requireActivity(), PersonalInfoNoOpListener.INSTANCE);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView avatarView = view.findViewById(R.id.avatar);

        String avatarUrl = AppUtils.getAvatarUrl(requireContext());
        // A null or empty URL skips Glide, and the avatar view keeps the image the layout gives
        // it.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(requireContext())
                    .load(avatarUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.smartapp_ixlaria_ic_avatar)
                    .into(avatarView);
        }

        // 0: 手机号登录, 1: 微信登录
        switch (AppUtils.getLoginType(requireContext())) {
            // Type 0 reveals the phone container and fills in the number. Any value other than 0
            // or 1 matches neither case and leaves both containers as the layout sets them.
            case 0:
                view.findViewById(R.id.phone_number_container)
                        .setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.phone_number))
                        .setText(AppUtils.getPhoneNumber(requireContext()));
                break;
            case 1:
                view.findViewById(R.id.wechat_nickname_container)
                        .setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.wechat_nickname))
                        .setText(AppUtils.getWeChatNickname(requireContext()));

                break;
        }

        view.findViewById(R.id.btn_logout)
                .setOnClickListener(new LogoutClickListener(this));

        view.findViewById(R.id.delete_user_container)
                .setOnClickListener(new DeleteUserClickListener(this));
    }
}
