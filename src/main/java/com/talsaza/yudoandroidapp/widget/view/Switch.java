package com.talsaza.yudoandroidapp.widget.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.talsaza.yudoandroidapp.R;

/**
 * A SwitchCompat that tells its own three-argument listener whether a check change came from a
 * touch.
 */
public class Switch extends SwitchCompat {

	private boolean mFromUser = false;
	private OnCheckedChangeListener mOnCheckedChangeListener;

	public Switch(Context context) {
		this(context, null);
	}

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setListener();
		setTrackResource(R.drawable.fence_switch_track);
	}

	public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setListener();
		setTrackResource(R.drawable.fence_switch_track);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// OnTouchEvent先于OnCheckedChanged执行。为了区分是调用setChecked()
		// 还是手动点击改变CheckBox的状态，在此加一个标记
		mFromUser = true;
		boolean handled = super.onTouchEvent(ev);
		mFromUser = false;
		return handled;
	}

	@Override
	public boolean performClick() {
		// A click from a touch may be posted and run after onTouchEvent has returned.
		mFromUser = true;
		boolean handled = super.performClick();
		mFromUser = false;
		return handled;
	}

	@Override
	public void toggle() {
		// The flag is cleared only after super returns, so a listener fired inside the toggle
		// still sees the value set by the preceding touch.
		super.toggle();
		mFromUser = false;
	}

	@Override
	public void setChecked(boolean checked) {
		// Same order as toggle: a change made here still reports the touch flag, and the next
		// programmatic change reports false.
		super.setChecked(checked);
		mFromUser = false;
	}

	/**
	 * This overloads the platform setter rather than replacing it. Giving a CompoundButton
	 * listener to the platform setter would drop the forwarder installed by setListener.
	 */
	public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
		mOnCheckedChangeListener = l;
	}

	public interface OnCheckedChangeListener {

		/**
		 * Called when the checked state of a compound button has changed.
		 * 
		 * @param buttonView The compound button view whose state has changed.
		 * @param isChecked The new checked state of buttonView.
		 * @param fromUser Whether the state of button was changed by the user.
		 */
		void onCheckedChanged(CompoundButton buttonView, boolean isChecked, boolean fromUser);
	}
	
	/**
	 * Called from the constructors. Any change made before a listener is set is not reported.
	 */
	private void setListener(){
		setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (mOnCheckedChangeListener != null) {
					mOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked, mFromUser);
				}
			}
		});
	}
}
