/*
 * Presents a form for binding a car by VIN and plate, with a yes/no choice of making it the
 * default car, and hands the input to BindCarPresenter. The caller starts it through startSelf,
 * passing whether the default choice is forced and the car record whose VIN the typed VIN must
 * match. initView reads those extras and sets up the radio group before any submit. The submit
 * click forwards the trimmed fields, the current default flag and the car record to the presenter.
 * When the presenter reports success, the screen sets RESULT_OK and closes.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.bindcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;

public class  BindCarActivity extends BaseActivity implements BindCarContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;

    @BindView(R.id.et_bind_car_car_plate)
    EditText etBindCarCarPlate;
    @BindView(R.id.et_bind_car_vin)
    EditText etBindCarVin;
    @BindView(R.id.rg_bind_car)
    RadioGroup rgBindCar;
    @BindView(R.id.rb_bind_car_default_no)
    RadioButton rbBindCarDefaultNo;
    @BindView(R.id.rb_bind_car_default_yes)
    RadioButton rbBindCarDefaultYes;

    /**
     * true: force set as default
     */
    private boolean mForceSetDefault = true;
    /**
     * Mirrors the radio group: the group's change listener updates it and initView sets it
     * directly, and each submit sends its current value.
     */
    private boolean isSetDefault    = true;
    /**
     * Car record from the launching intent; the presenter reads its VIN on submit, so it has to be
     * present.
     */
    private CarListRespModel    mCarData;


    public  static final String INTENT_DATA_FORCE_DEFAULT = "force_set_default";
    public  static final String INTENT_DATA_CAR_DATA      = "car_data";

    private BindCarContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter keeps this activity as its view and later casts it to Activity for the
        // network call.
        mPresenter = new BindCarPresenter(this, mNetRepository);

        tvBaseTitleTitle.setText(R.string.bind_car_tx_title);
        tvBaseTitleAction.setText(R.string.submit);


        // Falls back to false when the extra is absent, replacing the field's initial true.
        mForceSetDefault = getIntent().getBooleanExtra(INTENT_DATA_FORCE_DEFAULT, false);
        mCarData = (CarListRespModel)getIntent().getSerializableExtra(INTENT_DATA_CAR_DATA);
        // The listener is attached before the buttons are checked below, so those setChecked calls
        // also pass through it.
        rgBindCar.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_bind_car_default_yes) {
                isSetDefault = true;
            } else {
                isSetDefault = false;
            }
        });

        // With a forced default, Yes is checked and No is blocked; otherwise No starts checked.
        if (mForceSetDefault) {
            rbBindCarDefaultYes.setChecked(true);
            isSetDefault = true;
            // Returning true consumes every touch on No, so the user can never check it by touch
            // and sees a toast instead.
            rbBindCarDefaultNo.setOnTouchListener((v, event) -> {
                ToastUtils.showShortToast(R.string.bind_car_error_force_default);
                return true;
            });
        } else {
            rbBindCarDefaultNo.setChecked(true);
            isSetDefault = false;
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_base_back, R.id.ll_bind_car_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_base_back:
                this.finish();
                break;
            case R.id.ll_bind_car_submit:   // submit
                // Both fields are trimmed before sending; the presenter, not this screen, rejects
                // an empty VIN.
                mPresenter.bindCar(etBindCarVin.getText().toString().trim(),
                    etBindCarCarPlate.getText().toString().trim(), isSetDefault, mCarData);
                break;

        }
    }

    @Override
    public void onPreBindCarSuccessful() {
        ToastUtils.showShortToast(R.string.bind_car_tx_successful);
        // The result goes back to the activity that called startSelf, under request code 10.
        setResult(RESULT_OK);
        // Stores an empty placeholder default car only when UserManager has none, so
        // getmDefaultCar is non-null afterwards; an existing default is left untouched.
        if (null == UserManager.getInstance().getmDefaultCar()) {
            UserManager.getInstance().setmDefaultCar(new DefaultCarRespModel());
        }

        this.finish();
    }

    /**
     * Launches for a result with request code 10; the caller's onActivityResult has to match that
     * code to see RESULT_OK after a successful bind.
     */
    public static void startSelf(Activity mContext, boolean forceDefault, CarListRespModel carData) {
        Intent toMe = new Intent(mContext, BindCarActivity.class);
        toMe.putExtra(INTENT_DATA_FORCE_DEFAULT, forceDefault);
        toMe.putExtra(INTENT_DATA_CAR_DATA, carData);
        mContext.startActivityForResult(toMe, 10);
    }
}
