/*
 * Drives an on-screen KeyboardView built from an XML keyboard layout, whose digit keys get a
 * freshly shuffled 0–9 order whenever the keyboard is built or shown. The constructor finds the
 * KeyboardView, builds the shuffled keyboard and installs a key listener that edits one EditText,
 * which registerEditText must set before any key is pressed. Focus, click and touch listeners on
 * that field show or hide the keyboard, keep the system input method closed and place the cursor
 * near the tapped character. The delete key and the key with code 46 keep their codes and swap
 * icons while held.
 */
package com.talsaza.yudoandroidapp.widget.view.safekeyboard;

import android.app.Activity;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talsaza.yudoandroidapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @description Replace the keyboard button with a numeric keypad button
 */
public class CustomKeyboard{
    private KeyboardView mKeyboardView;
    private Activity mHostActivity;
    private EditText mEdittext;
    private View mRootView;
    private int layoutid;

    /**
     * Holds the text paint of the registered field, used to measure the text width when a touch
     * places the cursor.
     */
    Paint paint;

    //自定义键盘的触摸点击实现
    private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        public static final int CodeDelete = -5; // Keyboard.KEYCODE_DELETE
        public static final int CodeCancel = -3; // Keyboard.KEYCODE_CANCEL
        public static final int CodeClear = 46;

        public void onPress(int arg0) {
            // Indexes 9 and 11 assume the layout puts the code-46 key and the delete key at those
            // positions. With another layout the wrong keys would change icon, and with fewer than
            // 12 keys this throws.
            Keyboard.Key keyVoicePrint = mKeyboardView.getKeyboard().getKeys().get(9);
            Keyboard.Key keyDelete = mKeyboardView.getKeyboard().getKeys().get(11);
            if(arg0 == CodeDelete){
                 keyDelete.icon = mHostActivity.getResources().getDrawable(R.mipmap.icon_securekeyboard_delete_selected);
            }
            if(arg0 == CodeClear){
                keyVoicePrint.icon = mHostActivity.getResources().getDrawable(R.mipmap.icon_securekeyboard_selected);
            }
            // The keyboard is redrawn so the swapped icon shows while the key is held.
            mKeyboardView.invalidate();
        }

        public void onRelease(int primaryCode) {
            Keyboard.Key keyVoicePrint = mKeyboardView.getKeyboard().getKeys().get(9);
            Keyboard.Key keyDelete = mKeyboardView.getKeyboard().getKeys().get(11);
            if(primaryCode == CodeDelete){
                keyDelete.icon = mHostActivity.getResources().getDrawable(R.mipmap.icon_securekeyboard_delete_unselected);
            }
            if(primaryCode == CodeClear){
                keyVoicePrint.icon = mHostActivity.getResources().getDrawable(R.mipmap.icon_securekeyboard_unselected);
            }
        }

        @Override
        public void onText(CharSequence text) {

        }

        // 在这里实现Button的点击操作
        public void onKey(int primaryCode, int[] keyCodes) {
            // Every edit happens at the cursor, which is read as the selection start.
            Editable editable = mEdittext.getText();
            int start = mEdittext.getSelectionStart();
            if (primaryCode == CodeCancel) {
                hideCustomKeyboard();
            } else if (primaryCode == CodeDelete) {
                // This removes the single character before the cursor and does nothing when the
                // cursor is at position 0.
                if (editable != null && start > 0) editable.delete(start - 1, start);
            } else if (primaryCode == CodeClear) {
                mEdittext.setText(null);
            } else { // insert character
                // Any other code is treated as a character value; digit keys carry 48 + digit, so
                // code 55 inserts '7'.
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }

    };

    /**
     * viewid finds the KeyboardView inside rootView, and layoutid is the XML keyboard definition
     * that is reloaded on every show.
     */
    public CustomKeyboard(Activity host, View rootView,int viewid,int layoutid) {
        mHostActivity = host;
        mRootView = rootView;
        mKeyboardView = (KeyboardView) mRootView.findViewById(viewid);
        this.layoutid = layoutid;
        initKeyBoard();
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
        // Hide the standard keyboard initially
        mHostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initKeyBoard() {
        // randomm holds one shuffled digit for each relabelled key.
        int[] randomm = randomNum();
        int i = 0;
        Keyboard keyBoard = new Keyboard(mHostActivity,layoutid);
        for (Keyboard.Key key : keyBoard.getKeys()) {
            // Only codes -5 and 46 keep their keys as they are; every other key, including one
            // coded -3, takes the next shuffled digit in layout order. The layout may therefore
            // have at most ten such keys, or randomm is indexed out of bounds. If the shuffle
            // begins 3, 8, the first such key shows "3" and sends code 51.
            if (key.codes[0] != -5&&key.codes[0] != 46) {// 数字改变，不打乱回退键的Code
                key.label = "" + randomm[i];
                key.codes[0] = randomm[i] + 48;
                i++;
            }
        }
        // Because a new Keyboard is built from XML on each call, icon changes made to earlier keys
        // do not carry over.
        mKeyboardView.setKeyboard(keyBoard);
        mKeyboardView.setPreviewEnabled(false);// 设置为关闭按键预览
    }

    /**
     * Builds a permutation of 0–9 by drawing random digits and keeping only unseen ones until all
     * ten are collected, for example {4, 0, 9, …}. The number of draws varies, since late draws
     * mostly repeat digits already taken.
     */
    private int[] randomNum(){
        int [] intRandom = new int[10];
        List mylist = new ArrayList();
        Random rd = new Random();
        while (mylist.size() < 10) {
            int num = rd.nextInt(10);
            if (!mylist.contains(num)) {
                mylist.add(num);
            }
        }

        for (int i = 0; i < mylist.size(); i++) {
            intRandom[i] = (int)(mylist.get(i));
        }
        return intRandom;
    }
    public boolean isCustomKeyboardVisible() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    public void showCustomKeyboard( View v ) {
        // The keyboard is reshuffled on every show, so digit positions change each time it
        // reappears.
        initKeyBoard();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        // This hides any system input method tied to v's window, and a null v skips that step.
        if( v!=null )
            ((InputMethodManager)mHostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void hideCustomKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
    }

    //For registering a  @link {android.widget.EditText}.
    // @param resid The {android.widget.EditText}'s ID.
    public void registerEditText(int resid) {
        // Find the EditText 'resid'
        mEdittext = (EditText) mRootView.findViewById(resid);
        // This must be set here, because the touch listener below measures the field's text with
        // this paint.
        paint = mEdittext.getPaint();
        // Make the custom keyboard appear
        mEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // NOTE By setting the on focus listener, we can show the custom keyboard when the edit box gets focus, but also hide it when the edit box loses focus
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard is shown only when it is GONE, so regaining focus does not
                // reshuffle a keyboard that is already visible.
                if (hasFocus && mKeyboardView.getVisibility() == View.GONE) {
                    showCustomKeyboard(v);
                } else if (!hasFocus) {
                    hideCustomKeyboard();
                }
            }
        });
        mEdittext.setOnClickListener(new View.OnClickListener() {
            // NOTE By setting the on click listener, we can show the custom keyboard again, by tapping on an edit box that already had focus (but that had the keyboard hidden).
            @Override
            public void onClick(View v) {
                if (mKeyboardView.getVisibility() == View.GONE) {
                    showCustomKeyboard(v);
                }
            }
        });

        mEdittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText edittext = (EditText) v;
                int inType = edittext.getInputType();
                // The touch is passed to the field while its type is TYPE_NULL, so it still gains
                // focus and handles the touch without opening the system input method. The
                // original type is restored right after.
                edittext.setInputType(InputType.TYPE_NULL);
                edittext.onTouchEvent(event);
                edittext.setInputType(inType);

                String text = edittext.getText().toString();
                if(text != null && text.length() > 0){
                    // The cursor is placed in proportion to where the touch falls along the text.
                    // With text 200 px wide, 8 characters and a touch at x = 50, the index is 8 ×
                    // 50 / 200 = 2. A touch at or beyond the text's end puts the cursor at the
                    // end.
                    float stringSize = paint.measureText(text);
                    float xDown = event.getX();
                    edittext.setText(text);
                    if(xDown >= stringSize){
                        edittext.setSelection(text.length());
                    }else{
                        edittext.setSelection((int)(text.length() * xDown / stringSize));
                    }
                }else{
                    edittext.setSelection(text.length());
                }
                // Returning true consumes the touch; the field's own touch handling ran only
                // through the explicit onTouchEvent call above.
                return true;
            }
        });
        // The no-suggestions flag is added on top of the field's existing input type instead of
        // replacing it.
        mEdittext.setInputType(mEdittext.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

}
