/*
 * Shows a full-width dialog at the bottom of the screen, with its height taken from a dimension
 * resource, that offers male, female or cancel. The gender passed in at construction is shown in a
 * highlight colour. Picking a gender posts a UserInfoBusEvent of type UPDATE_GENDER on the default
 * EventBus, carrying that gender's code, and then dismisses the dialog. Cancel only dismisses.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.ui.userinfo.UserInfoBusEvent;

import org.greenrobot.eventbus.EventBus;

public class ChooseGenderDialog extends BaseDialog {

    public enum GenderType {
        /**
         * Each constant holds the code sent in the event. NONE holds the same code as MALE, but
         * onViewClicked only ever posts MALE or FEMALE codes.
         */
        MALE("M"), FEMALE("F"), NONE("M");

        GenderType(String value) {
            this.value = value;
        }

        private String value;
    }

    @BindView(R.id.tv_dialog_choose_gender_male)
    TextView tvDialogChooseGenderMale;
    @BindView(R.id.tv_dialog_choose_gender_female)
    TextView tvDialogChooseGenderFemale;

    /**
     * Used only to pick which option is highlighted; it must not be null, because the switch on it
     * would throw.
     */
    private GenderType mType;

    public ChooseGenderDialog(@NonNull Context context, GenderType type) {
        super(context, R.style.user_info_dialog_style);

        mType = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_info_choose_gender;
    }

    @Override
    protected float getWidthPercent() {
        return 1.0f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.24f;
    }

    @Override
    protected float getHeight() {
        return getContext().getResources().getDimension(R.dimen.y325);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);

        // NONE matches no case, so neither option is highlighted.
        switch (mType) {
            case MALE:
                tvDialogChooseGenderMale.setTextColor(getContext().getResources().getColor(R.color.yellow_e7bf8c));
                break;
            case FEMALE:
                tvDialogChooseGenderFemale.setTextColor(getContext().getResources().getColor(R.color.yellow_e7bf8c));
                break;
        }
    }

    @OnClick({R.id.ll_dialog_choose_gender_male, R.id.ll_dialog_choose_gender_female,
            R.id.ll_dialog_choose_gender_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dialog_choose_gender_male:
                // The event is posted before dismissing, so subscribers get the code even though
                // the dialog then closes.
                EventBus.getDefault().post(new UserInfoBusEvent(GenderType.MALE.value, UserInfoBusEvent.EventType.UPDATE_GENDER));
                dismiss();
                break;
            case R.id.ll_dialog_choose_gender_female:
                EventBus.getDefault().post(new UserInfoBusEvent(GenderType.FEMALE.value, UserInfoBusEvent.EventType.UPDATE_GENDER));
                dismiss();
                break;
            case R.id.ll_dialog_choose_gender_cancel:
                dismiss();
                break;
        }
    }
}
