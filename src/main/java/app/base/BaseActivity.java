/*
 * Base for the app's screens that tracks each instance in the shared ActivityStack, plays slide
 * transitions on close, wires the title bar's back button and title, and tags outgoing explicit
 * intents with their target class. onCreate pushes the instance onto the stack. release runs once
 * per creation, from onStop when finishing or else from onDestroy; it calls the subclass hook
 * initContent, removes the instance from the stack and unregisters it from EventBus. finish and
 * onBackPressed both go through animated variants, and finishing also hands a keyboard-hiding task
 * to the main thread.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base2.BaseListFragment;
import app.ui.widget.DebouncedClickListener;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends BaseListFragment {

    public Context context;
	/**
	 * Makes release run its cleanup once, even though onStop and onDestroy can both call it;
	 * onCreate sets it back to false.
	 */
	public boolean released = false;
	// 点击标题栏返回按钮
	public View backView;
	public TextView titleView;

	public BaseActivity() {
		getClass().getSimpleName();
		context = this;
	}

	public final void release(){
		if(released){
			return;
		}
		released = true;
        initContent();
        ActivityStack.ActivityStackHolder.instance.activities.remove(this);
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void finish() {
		finishWithAnimation(true);
	}

	/**
	 * 关闭Activity
	 */
	public void finishWithAnimation(boolean animation) {
		// Hides the soft keyboard through this activity's window by way of
		// InitApp.runOnMainThread.
		InitApp.runOnMainThread(new WindowRefreshTask(this));
        super.finish();
		// The size is read after super.finish but before release, so this activity still counts.
		// With two tracked activities the size is 2 and the slide applies; with only this one the
		// default exit animation is used.
		if (animation && ActivityStack.ActivityStackHolder.instance.activities.size() > 1) {
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}

	public void backWithAnimation(boolean animation) {
		super.onBackPressed();
		if (animation && ActivityStack.ActivityStackHolder.instance.activities.size() > 1) {
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}

	@Override
	public void onBackPressed() {
		backWithAnimation(true);
	}

	public void bindBackButton(){
		setBackButtonListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				finish();
			}
		});
	}

	public void setBackButtonListener(DebouncedClickListener listener){
		if(backView == null){
			int id = R.id.iv_back;
			// The view is looked up once and then reused, so the layout must contain R.id.iv_back
			// before the first call.
			backView = findViewById(id);
		}
		backView.setOnClickListener(listener);
	}

	public void setTitle(String title, DebouncedClickListener backButtonListener){
		// setTitle always rebinds the back button, so each caller passes the listener it wants.
		setBackButtonListener(backButtonListener);
		if(titleView == null){
			titleView = findViewById(R.id.action_bar_title);
		}
		titleView.setText(title);
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Releasing here when finishing runs cleanup before onDestroy; the released flag then
		// turns the onDestroy call into a no-op.
		if(isFinishing()){
			release();
		}
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        released = false;
        ActivityStack.ActivityStackHolder.instance.activities.push(this);
	}

	public boolean hasIntentExtras() {
		Intent intent = getIntent();
		// With no intent or no extras, the activity closes itself without animation and returns
		// false, so callers should stop their setup.
		if (intent == null || intent.getExtras() == null) {
			finishWithAnimation(false);
			return false;
		}
		return true;
	}

	@Override
	public void startActivity(Intent intent) {
		android.content.ComponentName cn = intent.getComponent();
		if(cn != null){
			// Only explicit intents get the TARGET_ACTIVITY extra; an intent without a component
			// is sent unchanged.
			intent.putExtra("TARGET_ACTIVITY", cn.getClassName());
		}
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		android.content.ComponentName cn = intent.getComponent();
		if(cn != null){
			intent.putExtra("TARGET_ACTIVITY", cn.getClassName());
		}
		super.startActivityForResult(intent, requestCode);
	}

	// 子类实现，在活动摧毁前调用
	public abstract void initContent();

}
