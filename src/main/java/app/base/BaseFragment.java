/*
 * Base fragment that keeps its host activity and context from onAttach and sends startActivity
 * through that host, so BaseActivity's intent tagging applies. It reads a click-to-use flag from
 * its arguments once its view exists and unregisters from EventBus when the view is destroyed.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.base2.BaseCardView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends BaseCardView {

	public SimpleBaseActivity activity;
    public Context context;
	public boolean clickToUse;

	public BaseFragment() {
		getClass().getSimpleName();
	}

	public void setClickToUse(boolean clickToUse){
		Bundle bundle = new Bundle();
		bundle.putBoolean("CLICK_TO_USE", clickToUse);
		// The new bundle replaces the fragment's arguments, so call this before attaching; any
		// other arguments set earlier are lost.
		setArguments(bundle);
	}


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String name = getClass().getName();
        // The host must be a SimpleBaseActivity, otherwise this cast throws ClassCastException.
        activity = (SimpleBaseActivity) context;
        this.context = context;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null){
			// A bundle without the key gives true. With no arguments at all, clickToUse keeps its
			// field default of false.
			clickToUse = bundle.getBoolean("CLICK_TO_USE", true);
		}
	}

	@Override
    public void onDestroyView() {
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		super.onDestroyView();
	}
}
