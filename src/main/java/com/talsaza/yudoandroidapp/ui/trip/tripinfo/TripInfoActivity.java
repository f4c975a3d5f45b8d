/*
 * Adds or edits one trip (title, destination, start time, weekly repeat, reminder lead time,
 * labels), sends it through TripInfoPresenter and mirrors it into a local AlarmModel alarm. A
 * serialized TripItemAdapterBean in the intent selects edit mode. Each field handler sets one slot
 * of mModifyList, and checkIsModify turns those flags plus a non-empty title into the enabled save
 * action and the discard prompt on back. Labels from the presenter fill mLableList and are paged
 * into a grid by getData, while the chosen ones live in mLableAddList. Presenter callbacks save or
 * cancel alarms and finish with result 12 or 13.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.navigation.poi.PoiSearchActivity;
import com.talsaza.yudoandroidapp.ui.navigation.poi.event.PoiSelectedEvent;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmManage;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmModel;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmModel_Table;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableResBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripAddReqBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListAdapterBean;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.dialog.LabelInputDialog;
import com.talsaza.yudoandroidapp.widget.dialog.TimeSelectDialog;
import com.talsaza.yudoandroidapp.widget.view.MyGridView;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter calls back into the View methods below. onAddTripSuccess and onEditTripSuccess
 * declare ParseException because they parse the request start time while writing the alarm row.
 */
public class TripInfoActivity extends BaseActivity implements TripInfoContract.View {

    @BindView(R.id.et_trip_add_title)
    EditText etTripAddTitle;
    @BindView(R.id.tv_trip_add_addr)
    TextView tvTripAddAddr;
    @BindView(R.id.tv_trip_add_address)
    TextView tvTripAddAddress;
    @BindView(R.id.tv_trip_add_start_time)
    TextView tvTripAddStartTime;
    @BindView(R.id.tv_trip_add_repeat)
    TextView tvTripAddRepeat;
    @BindView(R.id.tv_trip_add_tips_time)
    TextView tvTripAddTipsTime;
    @BindView(R.id.gv_trip_info_lable)
    MyGridView gvTripInfoLable;
    @BindView(R.id.ed_trip_add_lable)
    EditText edTripAddLable;
    @BindView(R.id.gv_trip_info_lable_add)
    MyGridView gvTripInfoLableAdd;
    @BindView(R.id.btn_trip_delete)
    Button btnTripDelete;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    /**
     * All labels received from the presenter, with newly created ones inserted at index 0. getData
     * cuts the pages shown in the upper grid out of this list.
     */
    private List<LableResBean> mLableList = new ArrayList<>();
    /**
     * Labels chosen for this trip, shown in the lower grid and sent as labelSnList on save.
     * Removal and duplicate checks match entries by label text.
     */
    private List<LableResBean> mLableAddList = new ArrayList<>();
    /**
     * Index at which getData ends a page and appends the "..." cell. It is rewritten on every pass
     * of the getData loop.
     */
    private int mLableNextPagePosition = 0;
    private String mComment;
    /**
     * Day entries returned by the repeat screen, where indices 0-4 count as workdays and 5-6 as
     * weekend, with an empty entry for an unchecked day. In add mode it starts as a single entry,
     * and onSaveClicked reads size 1 as no repeat.
     */
    private ArrayList<CharSequence> mRepeatList= new ArrayList<>();
    /**
     * Reminder lead time in minutes. It is -1 when the tip-time screen returns no tip_time extra,
     * and parseTipTimeToMin rewrites it on save.
     */
    private int mBeforeTime = 0;
    private TripAddReqBean mTripAddReqBean;
    private long mStartTime;
    /**
     * End time in epoch milliseconds. A non-repeating save replaces it with the start time plus
     * one hour.
     */
    private long mEndTime = 1924963200000L;
    private StringBuilder mRecycleWeekDay;//重复星期
    private TripInfoPresenter mTripInfoPresenter;
    /**
     * True when the intent carried a trip. This switches the action label to save, shows the
     * delete button and makes the change checks compare against the original.
     */
    private boolean mIsEdit  = false;
    private String mTripSn = null;
    private String mAddressTitle = "";
    private String mAddressSnippet = "";
    private String mAddress = "";
    private String mLatitude;
    private String mLongitude;
    private String mRepeatWeek = "";
    /**
     * Six change flags: 0 title, 1 address, 2 start time, 3 repeat, 4 reminder time, 5 labels. All
     * six must exist before any check method calls set.
     */
    private List<Boolean> mModifyList = new ArrayList<>();
    /**
     * The trip as received. It is not changed after initView, and every check*Modify method
     * compares against it.
     */
    private TripListAdapterBean.TripItemAdapterBean mTripItemAdapterBean = new TripListAdapterBean.TripItemAdapterBean();
    /**
     * Working copy of the trip. setReturnData seeds it, and the check*Modify methods update it as
     * fields change.
     */
    private TripListAdapterBean.TripItemAdapterBean mTripInfoBean = new TripListAdapterBean.TripItemAdapterBean();
    private LableAddAdapter mLableAddAdapter;
    private LableInfoAdapter mLableInfoAdapter;
    //当前方案
    private AlarmModel mEditAlarmModel;
    /**
     * Holds the label sent for deletion until onDeleteLableSuccess removes it locally, because
     * that reply only carries a success flag.
     */
    private LableResBean mDeleteLableBean = new LableResBean();
    private String mPoiId = null;
    private String mOstartTime;
    private String mTripTitle;
    /**
     * 1 means a one-off trip and 0 a weekly repeat. addToAlarmDataBase turns 0 into isRepeat true.
     */
    private int mIsOnce = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on the bus so onPoiSelectedEvent receives chosen POIs. onDestroy unregisters
        // to match.
        mBus.register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Fills the six flag slots with false before any check method can call set on them.
        for (int i = 0; i < 6; i++) {
            mModifyList.add(false);
        }
        tvBaseTitleTitle.setText(R.string.trip_detail);
        // A trip under this extra means edit mode. Without it, the else branch builds an empty
        // bean so that checkRepeatIsModify can still read getIsOnce in add mode.
        mTripItemAdapterBean = (TripListAdapterBean.TripItemAdapterBean) getIntent().getSerializableExtra("to_tripinfo_data");
        if (mTripItemAdapterBean != null) {
            mEditAlarmModel =new AlarmModel();
            // The snapshot into mTripInfoBean is taken before any field handler runs, so the
            // working copy starts equal to the original.
            setReturnData();
            // Loads the stored alarm for this trip so onEditTripSuccess can cancel it before
            // rescheduling. The query result may be null.
            getAlarmDatabase();
            mIsEdit = true;
            mTripSn = mTripItemAdapterBean.getTripSn();
            etTripAddTitle.setText(mTripItemAdapterBean.getTitle());
            mTripTitle = mTripItemAdapterBean.getTitle();
            if (mTripItemAdapterBean.getAddress() != null) {
                // The address is stored as title and snippet joined by ",,". "Mall,,North Road 3"
                // gives title Mall and snippet North Road 3, and a value without the separator
                // gives the whole string to both.
                String[] split = mTripItemAdapterBean.getAddress().split(",,");
                if (split.length > 0) {
                    mAddressTitle = split[0];
                    mAddressSnippet = split[split.length -1];
                }
                mAddress = mTripItemAdapterBean.getAddress();
            }
            tvTripAddAddress.setText(mAddressTitle);
            mPoiId = mTripItemAdapterBean.getPoiId();
            tvTripAddStartTime.setText(mTripItemAdapterBean.getStartTime());
            mRepeatWeek = mTripItemAdapterBean.getWeekDay();
            String stringBuilder = mTripItemAdapterBean.getWeekDay();
            // Repeat text longer than 11 characters is cut to 11 and followed by "..." for
            // display. mRepeatWeek keeps the full text for comparison.
            if (stringBuilder.length() > 11){
                stringBuilder = stringBuilder.substring(0, 11) + "...";
            }
            tvTripAddRepeat.setText(stringBuilder);
            tvTripAddTipsTime.setText(mTripItemAdapterBean.getBeforeTime());
            mLatitude = mTripItemAdapterBean.getLatitude();
            mLongitude= mTripItemAdapterBean.getLongitude();
            mIsOnce = mTripItemAdapterBean.getIsOnce();
            mRepeatList.addAll(mTripItemAdapterBean.getRepeatList());
            tvBaseTitleAction.setText(R.string.save);
        } else {
            mTripItemAdapterBean = new TripListAdapterBean.TripItemAdapterBean();
            mTripItemAdapterBean.setTitle("");
            mTripItemAdapterBean.setAddress("");
            mTripItemAdapterBean.setoStartTime("");
            mRepeatWeek = getString(R.string.none);
            // mOstartTime keeps the default start so checkStartTimeModify can tell whether the
            // user changed it.
            mOstartTime = getStartTime();
            tvTripAddStartTime.setText(mOstartTime);
            // The add form starts with one repeat entry, the current repeat text, which
            // onSaveClicked reads as no repeat.
            mRepeatList.add(tvTripAddRepeat.getText().toString());
            tvBaseTitleAction.setText(R.string.finish);
        }
        //添加
        tvBaseTitleAction.setTextColor(getResources().getColor(R.color.grey_70_424242));
        // The action starts disabled in both modes. Only checkIsModify enables it, once something
        // has changed.
        tvBaseTitleAction.setEnabled(false);
        //编辑
        if (mIsEdit) {
            btnTripDelete.setVisibility(View.VISIBLE);
        } else {
            btnTripDelete.setVisibility(View.GONE);

        }
        // Installs the space filter. setFilters replaces the field's whole filter array with this
        // single filter.
        setEditTextInhibitInputSpace(etTripAddTitle);

    }
    /**
     * Looks up the alarm by tripSn with DBFlow and keeps the single matching row, or null when no
     * alarm was stored for this trip.
     */
    private void getAlarmDatabase() {
        //查询方案
        mEditAlarmModel = new Select().from(AlarmModel.class)
                .where(AlarmModel_Table.tripSn.is(mTripItemAdapterBean.getTripSn())).querySingle();
    }


    /**
     * Copies each field of the original bean into mTripInfoBean one setter at a time. Later edits
     * then go to the working copy while the original stays available for comparison.
     */
    private void setReturnData() {
        mTripInfoBean.setBeforeTime(mTripItemAdapterBean.getBeforeTime());
        mTripInfoBean.setoStartTime(mTripItemAdapterBean.getoStartTime());
        mTripInfoBean.setStartTime(mTripItemAdapterBean.getStartTime());
        mTripInfoBean.setDate(mTripItemAdapterBean.getDate());
        mTripInfoBean.setTime(mTripItemAdapterBean.getTime());
        mTripInfoBean.setComment(mTripItemAdapterBean.getComment());
        mTripInfoBean.setRepeatMonday(mTripItemAdapterBean.getRepeatMonday());
        mTripInfoBean.setRepeatTuesday(mTripItemAdapterBean.getRepeatTuesday());
        mTripInfoBean.setRepeatWednesday(mTripItemAdapterBean.getRepeatWednesday());
        mTripInfoBean.setRepeatThursday(mTripItemAdapterBean.getRepeatThursday());
        mTripInfoBean.setRepeatFriday(mTripItemAdapterBean.getRepeatFriday());
        mTripInfoBean.setRepeatSaturday(mTripItemAdapterBean.getRepeatSaturday());
        mTripInfoBean.setRepeatSunday(mTripItemAdapterBean.getRepeatSunday());
        mTripInfoBean.setAddress(mTripItemAdapterBean.getAddress());
        mTripInfoBean.setTitle(mTripItemAdapterBean.getTitle());
        mTripInfoBean.setForewarnedMin(mTripItemAdapterBean.getForewarnedMin());
        mTripInfoBean.setLableList(mTripItemAdapterBean.getLableList());
        mTripInfoBean.setLatitude(mTripItemAdapterBean.getLatitude());
        mTripInfoBean.setLongitude(mTripItemAdapterBean.getLongitude());
        mTripInfoBean.setRepeatList(mTripItemAdapterBean.getRepeatList());
        mTripInfoBean.setTripSn(mTripItemAdapterBean.getTripSn());
        mTripInfoBean.setWeekDay(mTripItemAdapterBean.getWeekDay());
        mTripInfoBean.setIsOnce(mTripItemAdapterBean.getIsOnce());
        mTripInfoBean.setServerTime(mTripItemAdapterBean.getServerTime());
    }
    /**
     * Returns the next whole hour in the display format. At 14:37 it sets hour 15 and minute 0,
     * giving a time of 15:00. Calendar is lenient by default, so hour 24 after 23:xx rolls over to
     * 00:00 the next day. Seconds are not cleared, but the format drops them.
     */
    private String getStartTime() {
        Date date;
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE),cal.get(Calendar.HOUR_OF_DAY) + 1,0);
        date = cal.getTime();
        String sdfFormat = sdf.format(date);
        return sdfFormat;
    }


    @Override
    protected void setListener() {
        // Tapping the label field opens an input dialog instead of allowing typing in place.
        edTripAddLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LabelInputDialog labelInputDialog = new LabelInputDialog(TripInfoActivity.this);
                labelInputDialog.show();
                labelInputDialog.setConfirmOnclickListener(new LabelInputDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onConfirmlick(final String content) {
                        // A name already in mLableList is selected locally rather than created. If
                        // it is already chosen, a toast is shown and nothing changes; otherwise it
                        // is appended to the chosen list and its grid cell is marked. Only a new
                        // name goes to the presenter, whose reply arrives in onAddLableSuccess.
                        boolean isRepeat = false;
                        for (int i = 0; i < mLableList.size(); i++) {
                            if (content.equals(mLableList.get(i).getLabel())) {
                                isRepeat = true;
                                if (lableAddIsContain(content)) {
                                    ToastUtils.showShortToast(R.string.you_have_added_label);
                                    return;
                                }
                                mLableAddList.add(mLableList.get(i));
                                ToastUtils.showShortToast(R.string.exist_label_have_selected_automatic);
                                mLableInfoAdapter.setSelect(false, i);
                                checkLableModify();
                            }
                        }
                        if (!isRepeat){
                            mTripInfoPresenter.addLable(content);
                        } else {
                            // The chosen grid is refreshed here only for the local path. The
                            // server path refreshes it in onAddLableSuccess.
                            mLableAddAdapter.setData(mLableAddList);
                        }
                    }
                });
            }
        });

        etTripAddTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().trim().length() == 0)  {
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
               // Counts the trimmed title in GBK bytes, where a Chinese character takes 2 bytes
               // and an ASCII character 1. The limit of 20 therefore allows 10 Chinese characters
               // or 20 Latin ones.
               int  ilength = 0;
               //根据字节长度限制汉字输入
               int imaxLength = 0;
               for (int i=0; i<s.toString().trim().length(); i++) {
                   try {
                       ilength += s.toString().substring(i, i + 1).getBytes("GBK").length;
                   } catch (UnsupportedEncodingException e) {
                       e.printStackTrace();
                   }
                   // imaxLength ends as the last index reached while over the limit, which is the
                   // final character index. One pass over the limit therefore drops exactly the
                   // last character.
                   if (ilength > 20) {
                       imaxLength = i;
                   }
               }
                Log.d("triptitlelength", "triptitlelength = " + ilength);
               // setText re-enters this listener, which keeps dropping one character per pass
               // until the count is at most 20. For example, 11 Chinese characters are 22 bytes;
               // they are cut to 10 characters and 20 bytes, and the next pass stores them
               // unchanged.
               if (ilength > 20) {
                  mTripTitle = s.toString().trim().substring(0, imaxLength);
                  etTripAddTitle.setText(mTripTitle);
                  // setText leaves the cursor at the start, so it is moved to the end of the
                  // shortened text.
                  etTripAddTitle.setSelection(etTripAddTitle.getText().toString().trim().length());
               } else {
                   mTripTitle = s.toString().trim();
               }
                // The title flag is re-evaluated on every keystroke, including the pass that
                // follows a cut.
                checkTitleModify();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置禁止输入空格
     * @param editText
     */
    public void setEditTextInhibitInputSpace(EditText editText){
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // A single typed space arrives as source " " and is replaced with nothing.
                // Returning null keeps any other input as entered, so text that contains a space
                // among other characters, such as a paste, still gets through.
                if (source.equals(" "))
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[] { filter });
    }

    /**
     * Linear search of the chosen labels by text that stops at the first match.
     */
    private boolean lableAddIsContain(String content) {
        boolean isContain = false;
        for (int i = 0; i < mLableAddList.size(); i++) {
            if (mLableAddList.get(i).getLabel().equals(content)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    @Override
    protected void initData() {
        // Creates the presenter and request bean here. This method reads mIsEdit and
        // mTripItemAdapterBean, so initView must have set them first.
        mTripInfoPresenter = new TripInfoPresenter(this, mNetRepository);
        mTripAddReqBean = new TripAddReqBean();
        //获取所有标签
        mTripInfoPresenter.getLableList();
        // The upper grid's adapter is only created in onGetLableListSuccess, so mLableInfoAdapter
        // stays null until the first label list arrives.
        mLableAddAdapter = new LableAddAdapter(this);
        gvTripInfoLableAdd.setAdapter(mLableAddAdapter);
        if (mIsEdit) {
            // In edit mode the trip's existing labels start as chosen, and onGetLableListSuccess
            // later marks their matching cells.
            mLableAddList.addAll(mTripItemAdapterBean.getLableList());
        }
        mLableAddAdapter.setData(mLableAddList);


    }


    /**
     * Called only from onGetLableListSuccess, after mLableInfoAdapter exists.
     */
    private void setAdapterListener() {
        mLableInfoAdapter.setOnNextPageClickListener(new LableInfoAdapter.OnNextPageClickListener() {
            @Override
            public void onNextPageClick() {
                // Paging passes the number of cells now in the grid as pageSize, so the next page
                // starts at the position of the "..." cell (see getData).
                List<LableResBean> redispatchList = getData(mLableList, gvTripInfoLable.getChildCount(), false);
                mLableInfoAdapter.setData(redispatchList, false);
            }
        });
        mLableInfoAdapter.setOnItemSelectListener(new LableInfoAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(LableResBean value, boolean isSelect) {
                // Deselecting removes the first chosen label with the same text. Selecting appends
                // without a duplicate check.
                if (!isSelect) {
                    for (int i = 0; i < mLableAddList.size(); i++) {
                        if (mLableAddList.get(i).getLabel().equals(value.getLabel())) {
                            mLableAddList.remove(i);
                            break;
                        }
                    }
                } else {
                    mLableAddList.add(value);
                }
                checkLableModify();
                mLableAddAdapter.setData(mLableAddList);
            }
        });
        mLableInfoAdapter.setOnLableDeleteListener(new LableInfoAdapter.OnLableDeleteListener() {
            @Override
            public void onLableDelete(LableResBean value) {
                // The bean is kept in a field because onDeleteLableSuccess receives only a
                // boolean.
                mDeleteLableBean = value;
                mTripInfoPresenter.deleteLable(UserManager.getInstance().getNevUserId(), value.getLabelSn());
            }
        });
    }


    /**
     * Builds one page for the label grid. The start index is 0 on the first page or when adding,
     * and pageSize - 1 otherwise. The page ends at pageSize when adding, at pageSize + 8 when
     * pageSize is over 8, and at 8 otherwise. With 12 labels and an empty grid, it returns items
     * 0-7 plus "..."; with 9 labels, all 9 show. On a next page with pageSize 9, it starts at
     * index 8 and ends at 17.
     */
    public List<LableResBean> getData(List<LableResBean> allData, int pageSize, boolean isAdd){
        List<LableResBean> tempList = new ArrayList<>();
        int i;
        if (pageSize == 0) {
            i = 0;
        } else {
            i = pageSize - 1;        //下一页i的值为上一页最后一个
        }
        if (isAdd) {
            i = 0;
        }
        for(; i < allData.size(); i++){
            if (isAdd) {     //添加标签
                mLableNextPagePosition = pageSize;
            } else if (pageSize > 8){    //翻页,下一页最后一项位置
                mLableNextPagePosition = pageSize + 8;
            } else {      //第一页
                mLableNextPagePosition = 8;
            }
            // The "..." cell is added only when at least two items remain from the end index on,
            // so a single leftover item is shown instead of the marker.
            if (i >= mLableNextPagePosition  && allData.size() > mLableNextPagePosition+ 1){
                LableResBean lableResBean = new LableResBean();
                lableResBean.setLabel("...");
                tempList.add(tempList.size(), lableResBean);
                break;
            }
            tempList.add(allData.get(i));
        }
        return  tempList;
    }

    /**
     * The order matters here. Fields are first copied from the request, and then tripSn is
     * replaced with the serial returned by the server before save. The stored row and the
     * registered alert therefore carry the new trip's serial.
     */
    @Override
    public void onAddTripSuccess(String tripSn) throws ParseException {
        //设置成功  提醒成功
        ToastUtils.showShortToast(R.string.set_success);
        //保存闹钟方案
        AlarmModel alarmModel = new AlarmModel();
        addToAlarmDataBase(alarmModel);
        alarmModel.tripSn = tripSn;
        alarmModel.save();
        //注册闹钟
        AlarmManage.enableAlert(TripInfoActivity.this, alarmModel);
        Intent intent=new Intent();
        // Result 12 tells the caller a trip was saved. The intent carries no extras.
        setResult(12, intent);
        finish();
    }

    /**
     * Copies the request into the alarm row. Start and server time are both parsed from the
     * request start string (yyyy-MM-dd HH:mm:ss) into epoch milliseconds. An empty or malformed
     * start therefore throws ParseException to the caller after only title, address and startTime
     * have been set.
     */
    private void addToAlarmDataBase(AlarmModel alarmModel) throws ParseException {
        alarmModel.title = mTripAddReqBean.getTitle();
        alarmModel.address = mTripAddReqBean.getAddress();
        alarmModel.startTime = mTripAddReqBean.getStartTime();
        alarmModel.longStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(mTripAddReqBean.getStartTime()).getTime();
        alarmModel.serverTime = mTripAddReqBean.getStartTime();
        alarmModel.longServerTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(mTripAddReqBean.getStartTime()).getTime();
        alarmModel.forwardTime = mTripAddReqBean.getForewarnedMin();
        alarmModel.repeatMonday =  mTripAddReqBean.getRepeatMonday();
        alarmModel.repeatTuesday = mTripAddReqBean.getRepeatTuesday();
        alarmModel.repeatWednesday = mTripAddReqBean.getRepeatWednesday();
        alarmModel.repeatThursday = mTripAddReqBean.getRepeatThursday();
        alarmModel.repeatFriday= mTripAddReqBean.getRepeatFriday();
        alarmModel.repeatSaturday = mTripAddReqBean.getRepeatSaturday();
        alarmModel.repeatSunday = mTripAddReqBean.getRepeatSunday();
        alarmModel.comment = mTripAddReqBean.getComment();
        alarmModel.tripSn = mTripAddReqBean.getScheduleSn();
        alarmModel.alarmCode = 0;
        alarmModel.isEnable = true;
        // Only isOnce 0, a weekly repeat, marks the alarm as repeating.
        alarmModel.isRepeat = mTripAddReqBean.getIsOnce() == 0;
        alarmModel.nevUserId = UserManager.getInstance().getNevUserId();
    }

    @Override
    public void onGetLableListSuccess(List<LableResBean> lableResBeanList) {
        // A null list leaves the upper grid without an adapter or listeners.
        if (lableResBeanList != null) {
            for (int i = 0; i < lableResBeanList.size(); i++) {
                // Appends rather than replaces, so labels already held in mLableList stay ahead of
                // the new ones.
                mLableList.add(lableResBeanList.get(i));
            }
            List<LableResBean> list = getData(mLableList, gvTripInfoLable.getChildCount(), false);
            // The adapter is given the full label count, while setData receives only the first
            // page built by getData.
            mLableInfoAdapter = new LableInfoAdapter(mLableList.size(), this);
            gvTripInfoLable.setAdapter(mLableInfoAdapter);
            mLableInfoAdapter.setData(list, false);
            // Cells for labels that are already chosen, as in edit mode, are marked by matching
            // label text against the whole list.
            if (mLableAddList.size() > 0) {
                for (int i = 0; i < mLableAddList.size(); i++) {
                    for (int j = 0; j < mLableList.size(); j++) {
                        if (mLableAddList.get(i).getLabel().equals(mLableList.get(j).getLabel())) {
                            mLableInfoAdapter.setSelect(false, j);
                        }
                    }
                }
            }
            setAdapterListener();
        }
    }

    @Override
    public void onAddLableSuccess(LableResBean lableResBean) {
        if (lableResBean != null) {
            // The new label goes to index 0, and getData is called with isAdd true. The rebuilt
            // page therefore starts from the top, where the new label is visible and marked
            // selected.
            mLableList.add(0, lableResBean);
            List<LableResBean> list = getData(mLableList, gvTripInfoLable.getChildCount(), true);
            mLableInfoAdapter.setSelect(true, 0);
            mLableInfoAdapter.setData(list, true);
            mLableAddList.add(lableResBean);
            mLableAddAdapter.setData(mLableAddList);
            checkLableModify();
        }
    }

    @Override
    public void onDeleteLableSuccess(boolean isSuccess) {
        if (isSuccess) {
            // The label is removed from the grid adapter, then from mLableList by labelSn, then
            // from the chosen list by label text. The chosen grid and label flag update only if
            // the label was chosen.
            mLableInfoAdapter.remove(mDeleteLableBean);
            String labelSn = mDeleteLableBean.getLabelSn();
            for (int i = 0; i < mLableList.size(); i++) {
                if (mLableList.get(i).getLabelSn().equals(labelSn)){
                    mLableList.remove(i);
                    break;
                }
            }
            for (int i = 0; i < mLableAddList.size(); i++) {
                if (mLableAddList.get(i).getLabel().equals(mDeleteLableBean.getLabel())) {
                    mLableAddList.remove(i);
                    mLableAddAdapter.setData(mLableAddList);
                    checkLableModify();
                    break;
                }
            }
        }
    }

    @Override
    public void onEditTripSuccess(boolean isSuccess) throws ParseException {
        // The alarm loaded in initView is cancelled before its fields are overwritten, so the old
        // schedule is removed before the new one is registered. Without a stored alarm, a fresh
        // row is created. Its tripSn comes from the request's scheduleSn, which onSaveClicked sets
        // to this trip's serial in edit mode.
        if (isSuccess) {
            //设置成功  提醒成功
            ToastUtils.showShortToast(R.string.set_success);
            //取消闹钟
            if (mEditAlarmModel != null) {
                AlarmManage.cancelAlert(TripInfoActivity.this, mEditAlarmModel);
            } else {
                mEditAlarmModel = new AlarmModel();
            }
            addToAlarmDataBase(mEditAlarmModel);
            //保存闹钟方案
            mEditAlarmModel.save();
            //注册闹钟
            AlarmManage.enableAlert(TripInfoActivity.this, mEditAlarmModel);
            Intent intent=new Intent();
            setResult(12, intent);
            finish();
        }
    }

    @Override
    public void onDeleteTripSuccess(boolean isSuccess) {
        ToastUtils.showShortToast(R.string.delete_success);
        Intent intent = new Intent();
        //直接取消
        AlarmModel alarmModel = new Select().from(AlarmModel.class)
                .where(AlarmModel_Table.tripSn.is(mTripItemAdapterBean.getTripSn())).querySingle();
        // A trip without a stored alarm goes straight to the result.
        if (alarmModel != null) {
            AlarmManage.cancelAlert(this, alarmModel);
            alarmModel.delete();
        }
        // Result 13 marks a deletion, while 12 marks a save.
        setResult(13, intent);
        finish();
    }

    @Override
    public void onGetIsHaveReltimeDataSuccess(boolean isHave) {
        // The POI search opens only when the presenter reports realtime vehicle data. Its keyword
        // is the current destination title, which is empty in add mode until one is chosen.
        if (!isHave) {
            ToastUtils.showShortToast(getString(R.string.have_no_vehicle_reltime_data));
        } else {
            String keyword = mAddressTitle;
            PoiSearchActivity.startSelf(this, true, 7, keyword);
        }
    }

    @OnClick(R.id.iv_base_title_back)
    public void onIvBaseTitleBackClicked() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Finishes at once when nothing changed. Otherwise it asks in a dialog whose text depends on
     * edit or add mode, and finishes only on confirm. checkIsModify also refreshes the action
     * button as a side effect.
     */
    private void onBack(){
        if (checkIsModify()){
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this, mIsEdit? R.string.trip_discard_editing :R.string.trip_discard_adding);
            confirmDialog.setConfirmAction(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    finish();
                }
            });
            confirmDialog.show();
        }else {
            finish();
        }
    }

    @OnClick(R.id.rl_trip_add_address)
    public void onRlTripAddAddressClicked() {
        // A bound default car is required because the request needs its VIN. The answer comes back
        // in onGetIsHaveReltimeDataSuccess.
        if (UserManager.getInstance().getmDefaultCar() == null){
            ToastUtils.showShortToast(R.string.home_error_need_bind_car);
            return;
        }
        VehicleLocationReqBean vehicleLocationReqBean = new VehicleLocationReqBean();
        vehicleLocationReqBean.setVin(UserManager.getInstance().getmDefaultCar().getVin());
        mTripInfoPresenter.getIsHaveReltimeData(vehicleLocationReqBean);
    }


    //接收诱导页选择的poi
    @Subscribe
    public void onPoiSelectedEvent(PoiSelectedEvent poiSelectedEvent){
        // Handled the same way as result code 7 in onActivityResult. The title and snippet are
        // joined with ",," into mAddress, the format initView splits, and the coordinates are kept
        // as strings.
        PoiDbModel model = poiSelectedEvent.getModel();
        if (model != null) {
            mAddressTitle = model.getTitle();
            mAddressSnippet = model.getSnippet();
            mAddress = mAddressTitle + ",," + mAddressSnippet;
            mPoiId = model.getPoiId();
            mLongitude = String.valueOf(model.getLoti());
            mLatitude = String.valueOf(model.getLati());
            tvTripAddAddress.setText(mAddressTitle);
            checkAddressModify();
        }
    }

    @OnClick(R.id.rl_trip_add_start_time)
    public void onRlTripAddStartTimeClicked(){
        // The dialog opens on the currently shown time and returns text in the same display
        // format, which checkStartTimeModify and onSaveClicked parse.
        final TimeSelectDialog timeSelectDialog = new TimeSelectDialog(TripInfoActivity.this, tvTripAddStartTime.getText().toString());
        timeSelectDialog.show();
        timeSelectDialog.setOnConfirmListener(new TimeSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String time) {
                tvTripAddStartTime.setText(time);
                checkStartTimeModify(time);
                timeSelectDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_trip_add_repeat)
    public void onRlTripAddRepeatClicked() {
        // Uses request 101, whose reply is handled in onActivityResult.
        Intent intent = new Intent(this, RepeatTipActivity.class);
        intent.putCharSequenceArrayListExtra("repeat_default_data", mRepeatList);
        // While the label reads none, the repeat screen is told trip_is_once 0 whatever mIsOnce
        // holds.
        if (tvTripAddRepeat.getText().toString().equals(getString(R.string.none))) {
            intent.putExtra("trip_is_once", 0);
        } else {
            intent.putExtra("trip_is_once", mIsOnce);
        }
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.rl_trip_add_tips_time)
    public void onRlTripAddTipsTimeClicked() {
        // Request 102 passes the current reminder text so the tip-time screen can start from it.
        Intent intent = new Intent(this, TipTimeActivity.class);
        intent.putExtra("to_tip_time_data", tvTripAddTipsTime.getText().toString());
        startActivityForResult(intent, 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 101, 102 and 104 are matched by request code and need RESULT_OK. A POI result
        // is matched separately by result code 7, whatever the request code.
        switch (requestCode){
            case 101:
                if (resultCode == RESULT_OK) {
                    ArrayList<CharSequence> tempList = data.getCharSequenceArrayListExtra("repeat_data");
                    // trip_is_once is read before checkRepeatData, because that method chooses the
                    // every_ or only_ labels from it and resets it to 1 when nothing is checked.
                    mIsOnce = data.getIntExtra("trip_is_once", mIsOnce);
                    checkRepeatData(tempList);
                    checkRepeatIsModify();
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    String time = data.getStringExtra("tip_time_data");
                    // mBeforeTime is set before checkBeforeTimeModify compares it. It is -1 when
                    // the extra is missing.
                    mBeforeTime = data.getIntExtra("tip_time", -1);
                    tvTripAddTipsTime.setText(time);
                    mTripInfoBean.setBeforeTime(time);
                    checkBeforeTimeModify();
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    String startTime = data.getStringExtra("time_select_data");
                    tvTripAddStartTime.setText(startTime);
                    checkStartTimeModify(startTime);
                }
                break;
                default:break;
        }
        if (resultCode == 7) {
            // The POI comes back as a serialized PoiDbModel under result_poi. A null model leaves
            // the address as it was.
            PoiDbModel model = (PoiDbModel) data.getSerializableExtra("result_poi") ;
            if (model != null) {
                mAddressTitle = model.getTitle();
                mAddressSnippet = model.getSnippet();
                mPoiId = model.getPoiId();
                mAddress = mAddressTitle + ",," + mAddressSnippet;
                mLongitude = String.valueOf(model.getLoti());
                mLatitude = String.valueOf(model.getLati());
                tvTripAddAddress.setText(mAddressTitle);
                checkAddressModify();
            }
        }
    }

    /**
     * Joins the non-empty day entries with commas for display and for mRepeatWeek, and counts
     * checked workdays (indices 0-4) and weekend days (5-6). Five workdays with zero or both
     * weekend days sets the workday case. Both weekend days with zero or all workdays sets the
     * weekend case. Both cases together mean every day. Monday to Friday with mIsOnce 0 ends as
     * every_workday, and the same set with mIsOnce 1 ends as only_workday.
     */
    private void checkRepeatData(ArrayList<CharSequence> tempList) {
        int workDay = 0;
        int weekEnd = 0;
        boolean isWorkDayRepeat = false;
        boolean isWeekEndRepeat = false;
        boolean isEveryDayRepeat = false;
        StringBuilder repeatWeekShow = new StringBuilder();
        for (int i = 0; i < tempList.size(); i++) {
            if (!tempList.get(i).equals("")) {
                if (repeatWeekShow.length() != 0) {
                    repeatWeekShow.append(",");
                }
                repeatWeekShow.append(tempList.get(i));
            }
            CharSequence repeatWeek = tempList.get(i);
            if ((i == 0 || i == 1 || i == 2 || i == 3 || i == 4) && !"".equals(repeatWeek)) {
                ++workDay;
            }
            if ((i == 5 || i == 6) && !"".equals(repeatWeek)) {
                ++weekEnd;
            }
        }
        if ((workDay == 5) && (weekEnd == 0 || weekEnd == 2)) {
            isWorkDayRepeat = true;
        }
        if ((weekEnd == 2) && (workDay == 0 || workDay == 5)) {
            isWeekEndRepeat = true;
        }
        if (isWeekEndRepeat && isWorkDayRepeat) {
            isEveryDayRepeat = true;
        }
        // mRepeatList takes the whole returned list, empty entries included. A list of several
        // entries therefore takes the repeat branch of onSaveClicked even when every entry is
        // empty, leaving all day flags at 0.
        mRepeatList.clear();
        mRepeatList.addAll(tempList);
        mRepeatWeek = repeatWeekShow.toString();
        String stringBuilder = repeatWeekShow.toString();
        // Joined text over 12 characters is cut to 12 and followed by "..." for display.
        if (repeatWeekShow.length() > 12) {
            stringBuilder = repeatWeekShow.substring(0, 12) + "...";
        }
        // An empty selection shows none and forces mIsOnce to 1. The pattern checks below then
        // find nothing, so none stays.
        if ("".equals(stringBuilder)) {
            tvTripAddRepeat.setText(getString(R.string.none));
            mIsOnce = 1;
        } else if (repeatWeekShow.toString().length() == 27 ) {
            tvTripAddRepeat.setText(getString(R.string.every_day));
        } else {
            tvTripAddRepeat.setText(stringBuilder);
        }
        // The pattern labels override the text set above. mIsOnce 0 picks the every_ strings and
        // any other value picks the only_ strings; when both weekend and workday hold, the
        // every-day label wins.
        if (mIsOnce == 0) {
            if (isEveryDayRepeat){
                tvTripAddRepeat.setText(getString(R.string.every_day));
            } else {
                if (isWeekEndRepeat) {
                    tvTripAddRepeat.setText(getString(R.string.every_weekend));
                }
                if (isWorkDayRepeat) {
                    tvTripAddRepeat.setText(getString(R.string.every_workday));
                }
            }
        } else {
            if (isEveryDayRepeat)  {
                tvTripAddRepeat.setText(getString(R.string.only_one_week));
            } else {
                if (isWeekEndRepeat) {
                    tvTripAddRepeat.setText(getString(R.string.only_weekend));
                }
                if (isWorkDayRepeat) {
                    tvTripAddRepeat.setText(getString(R.string.only_workday));
                }
            }
        }

    }

    /**
     * Validates the form and builds mTripAddReqBean from the screen state. It then sends editTrip
     * in edit mode or addTrip otherwise, and the results come back in onEditTripSuccess or
     * onAddTripSuccess.
     */
    @OnClick(R.id.tv_base_title_action)
    public void onSaveClicked() {
        //验证 行程名称
        if (etTripAddTitle.getText() == null || "".equals(etTripAddTitle.getText().toString().trim())) {
            ToastUtils.showShortToast(R.string.please_input_title);
            return;
        }
        //验证起始时间
        if (tvTripAddStartTime.getText() == null || "".equals(tvTripAddStartTime.getText().toString())) {
            ToastUtils.showShortToast(R.string.please_input_start_time);
            return;
        }
        //验证 出发时间
        if (!checkStartTimeIsLegal()) {
            return;
        }
        //编辑行程参数
        String startTime = getStringStartTime();
        mTripAddReqBean.setTitle(etTripAddTitle.getText().toString());
        mTripAddReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
        mTripAddReqBean.setLatitude(mLatitude);
        mTripAddReqBean.setLongitude(mLongitude);
        mTripAddReqBean.setComment("");
        mTripAddReqBean.setIsOnce(mIsOnce);
        mTripAddReqBean.setAddress(mAddress);
        mTripAddReqBean.setPoiId(mPoiId);
        // Turns the reminder label back into minutes. An unmatched label keeps the current
        // mBeforeTime.
        mTripAddReqBean.setForewarnedMin(parseTipTimeToMin(tvTripAddTipsTime.getText().toString()));
        mTripAddReqBean.setStartTime(startTime);
        List<String> labelSnList = new ArrayList<>();
        //设置标签名
        StringBuilder commentContent = new StringBuilder();
        // Chosen labels go into the request, in order, as serials. Their names are joined with
        // single spaces into mComment, so Work and Gym give "Work Gym".
        for (int i = 0; i < mLableAddList.size(); i++) {
            commentContent.append(mLableAddList.get(i).getLabel());
            labelSnList.add(mLableAddList.get(i).getLabelSn());
            if (i != mLableAddList.size() - 1) {
                commentContent.append(" ");
            }
        }
        mTripAddReqBean.setLabelSnList(labelSnList);
        mComment = commentContent.toString();
        // mStartTime defaults to now and is replaced by the parsed request start. An empty start
        // leaves it at now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mStartTime = new Date().getTime();
        try {
            Date date = sdf.parse(mTripAddReqBean.getStartTime());
            mStartTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mRecycleWeekDay = new StringBuilder();
        mRecycleWeekDay.setLength(0);
        //验证 无重复时间
        if (mRepeatList.size() == 1) {
            mEndTime = mStartTime + 60*60*1000;
            mTripAddReqBean.setRepeatMonday(0);
            mTripAddReqBean.setRepeatTuesday(0);
            mTripAddReqBean.setRepeatWednesday(0);
            mTripAddReqBean.setRepeatThursday(0);
            mTripAddReqBean.setRepeatFriday(0);
            mTripAddReqBean.setRepeatSaturday(0);
            mTripAddReqBean.setRepeatSunday(0);
            mRecycleWeekDay.append("");
            if (mIsEdit) {
                mTripAddReqBean.setScheduleSn(mTripSn);
                mTripInfoPresenter.editTrip(mTripAddReqBean);
            } else {
                mTripInfoPresenter.addTrip(mTripAddReqBean);
            }
        } else { //有重复时间
            // Each entry may match either the every_* or the weekdayN resource for its day. Empty
            // or unknown entries set nothing. The request flags are cleared first, then raised to 1.
            mTripAddReqBean.setRepeatMonday(0);
            mTripAddReqBean.setRepeatTuesday(0);
            mTripAddReqBean.setRepeatWednesday(0);
            mTripAddReqBean.setRepeatThursday(0);
            mTripAddReqBean.setRepeatFriday(0);
            mTripAddReqBean.setRepeatSaturday(0);
            mTripAddReqBean.setRepeatSunday(0);
            // Matching uses the displayed resource strings, so an entry must equal one of them
            // exactly. The same flags are raised in mTripInfoBean alongside the request.
            for (int i = 0; i < mRepeatList.size(); i++) {
                CharSequence value = mRepeatList.get(i);
                if (value.equals(getString(R.string.every_monday)) || value.equals(getString(R.string.weekday1))) {
                    mTripAddReqBean.setRepeatMonday(1);
                    mTripInfoBean.setRepeatMonday(1);
                } else if (value.equals(getString(R.string.every_tuesday)) || value.equals(getString(R.string.weekday2))) {
                    mTripAddReqBean.setRepeatTuesday(1);
                    mTripInfoBean.setRepeatTuesday(1);
                } else if (value.equals(getString(R.string.every_wesdneday)) || value.equals(getString(R.string.weekday3))) {
                    mTripAddReqBean.setRepeatWednesday(1);
                    mTripInfoBean.setRepeatWednesday(1);
                } else if (value.equals(getString(R.string.every_thursday)) || value.equals(getString(R.string.weekday4))) {
                    mTripAddReqBean.setRepeatThursday(1);
                    mTripInfoBean.setRepeatThursday(1);
                } else if (value.equals(getString(R.string.every_friday)) || value.equals(getString(R.string.weekday5))) {
                    mTripAddReqBean.setRepeatFriday(1);
                    mTripInfoBean.setRepeatFriday(1);
                } else if (value.equals(getString(R.string.every_saturday)) || value.equals(getString(R.string.weekday6))) {
                    mTripAddReqBean.setRepeatSaturday(1);
                    mTripInfoBean.setRepeatSaturday(1);
                } else if (value.equals(getString(R.string.every_sunday)) || value.equals(getString(R.string.weekday7))) {
                    mTripAddReqBean.setRepeatSunday(1);
                    mTripInfoBean.setRepeatSunday(1);
                }
            }
            // Edit mode also sends the trip serial as scheduleSn, which addToAlarmDataBase later
            // stores as the alarm's tripSn.
            if (mIsEdit) {
                mTripAddReqBean.setScheduleSn(mTripSn);
                mTripInfoPresenter.editTrip(mTripAddReqBean);
            } else {
                mTripInfoPresenter.addTrip(mTripAddReqBean);
            }
        }
    }

    /**
     * Rejects a start at or before the current moment with a toast. A text that fails to parse
     * passes this check, and getStringStartTime then yields an empty start.
     */
    private boolean checkStartTimeIsLegal() {
        SimpleDateFormat sdfCnInput = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String setTime = tvTripAddStartTime.getText().toString();
        try {
            Date setDate = sdfCnInput.parse(setTime);
            long setMillis = setDate.getTime();
            long curTime = new Date().getTime();
            if (curTime >= setMillis) {
                ToastUtils.showShortToast("出发时间不能小于当前时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Converts the display form to the request form, so a text ending in 日 15:00 becomes one
     * ending in 15:00:00. A parse failure returns an empty string.
     */
    private String getStringStartTime() {
        SimpleDateFormat sdfCnInput = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = "";
        try {
            Date date = sdfCnInput.parse(tvTripAddStartTime.getText().toString());
            startTime = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime;
    }


    /**
     * Edit mode copies title, address, POI and coordinates into the working copy and compares
     * mTripTitle, the possibly shortened title, with the original. Add mode raises all six flags
     * once the title is non-empty, so a titled new form counts as changed. Both paths end in
     * checkIsModify.
     */
    private void checkTitleModify() {
        mModifyList.set(0, false);
        if (mIsEdit) {
            mTripInfoBean.setTitle(etTripAddTitle.getText().toString());
            mTripInfoBean.setAddress(mAddress);
            mTripInfoBean.setPoiId(mPoiId);
            mTripInfoBean.setLatitude(mLatitude);
            mTripInfoBean.setLongitude(mLongitude);
            if (!mTripTitle.equals(mTripItemAdapterBean.getTitle())) {
                mModifyList.set(0, true);
            }
        } else {
            if (!mTripTitle.equals("")) {
                mModifyList.set(0, true);
                mModifyList.set(1, true);
                mModifyList.set(2, true);
                mModifyList.set(3, true);
                mModifyList.set(4, true);
                mModifyList.set(5, true);
            }
        }
        checkIsModify();
    }

    /**
     * Slot 1 of mModifyList. In edit mode mAddress is compared with the original getAddress()
     * string. In add mode any non-empty title counts as a change.
     */
    private void checkAddressModify() {
        mModifyList.set(1, false);
        if (mIsEdit) {
            mTripInfoBean.setTitle(etTripAddTitle.getText().toString());
            mTripInfoBean.setAddress(mAddress);
            mTripInfoBean.setPoiId(mPoiId);
            mTripInfoBean.setLatitude(mLatitude);
            mTripInfoBean.setLongitude(mLongitude);
            // Compares the joined title,,snippet string, so picking the same POI again leaves the
            // flag false.
            if (!mAddress.equals(mTripItemAdapterBean.getAddress())) {
                mModifyList.set(1, true);
            }
        } else {
            if (!mAddressTitle.equals("")) {
                mModifyList.set(1, true);
            }
        }
        checkIsModify();
    }

    /**
     * Edit mode also stores the day of month and HH:mm in the working copy, so a text ending in
     * 05日 09:30 gives date "5" and time "09:30". Add mode compares with the default next-hour
     * start instead.
     */
    private void checkStartTimeModify(String startTime) {
        mModifyList.set(2, false);
        if (mIsEdit) {
            mTripInfoBean.setStartTime(startTime);
            mTripInfoBean.setDate(getDate(startTime));
            mTripInfoBean.setTime(getTripTime(startTime));
            if (!startTime.equals(mTripItemAdapterBean.getStartTime())) {
                mModifyList.set(2, true);
            }
        } else {
            if (!startTime.equals(mOstartTime)) {
                mModifyList.set(2, true);
            }
        }
        checkIsModify();
    }

    /**
     * Returns the HH:mm part of a display-format start, or an empty string on a parse failure.
     */
    private String getTripTime(String startTime) {
        SimpleDateFormat sdfCnInput = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String time = "";
        try {
            Date date = sdfCnInput.parse(startTime);
            time = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns only the day of month as a string without a leading zero, or an empty string on a
     * parse failure.
     */
    public String getDate(String date) {
        SimpleDateFormat sdfCnInput = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String strDate = "";
        try {
            Date date1 = sdfCnInput.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            strDate = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * In add mode any lead time other than 0 counts as a change, including the -1 set when the
     * result lacks tip_time.
     */
    private void checkBeforeTimeModify(){
        mModifyList.set(4, false);
        if (mIsEdit) {
            mTripInfoBean.setForewarnedMin(mBeforeTime);
            if (mBeforeTime != mTripItemAdapterBean.getForewarnedMin()) {
                mModifyList.set(4, true);
            }
        } else {
            if (mBeforeTime != 0) {
                mModifyList.set(4, true);
            }
        }
        checkIsModify();
    }

    /**
     * Compares the joined weekday text produced by checkRepeatData. A change of mIsOnce alone also
     * marks slot 3, in both modes.
     */
    private void checkRepeatIsModify() {
        mModifyList.set(3, false);
        if (mIsEdit) {
            mTripInfoBean.setRepeatList(mRepeatList);
            mTripInfoBean.setWeekDay(mRepeatWeek);
            if (!mRepeatWeek.equals(mTripItemAdapterBean.getWeekDay())) {
                mModifyList.set(3, true);
            }
        } else {
            if (!mRepeatWeek.equals(getString(R.string.none))) {
                mModifyList.set(3, true);
            }
        }
        if (mIsOnce != mTripItemAdapterBean.getIsOnce()) {
            mModifyList.set(3, true);
        }
        checkIsModify();
    }

    /**
     * Edit mode marks a change when the counts differ, or when the counts match but fewer text
     * matches than chosen labels are found. Original A,B against chosen A,C gives 1 match out of
     * 2, so it counts as changed; A,B against B,A gives 2 of 2, so order does not matter. Add mode
     * flags any chosen label.
     */
    private void checkLableModify() {
        mModifyList.set(5, false);
        if (mIsEdit) {
            mTripInfoBean.setLableList(mLableAddList);
            if (mLableAddList.size() != mTripItemAdapterBean.getLableList().size()) {
                mModifyList.set(5, true);
            } else {
                int lableIndex = 0;
                for (int i = 0; i < mLableAddList.size(); i++) {
                    for (int j = 0; j < mTripItemAdapterBean.getLableList().size(); j++) {
                        if (mTripItemAdapterBean.getLableList().get(j).getLabel().equals(mLableAddList.get(i).getLabel())) {
                            lableIndex ++;
                        }
                    }
                }
                if (lableIndex < mLableAddList.size()) {
                    mModifyList.set(5, true);
                }
            }
        } else {
            if (mLableAddList.size() > 0) {
                mModifyList.set(5, true);
            }
        }
        checkIsModify();
    }

    /**
     * Any raised flag enables the action, but an empty title always disables it. Colour and
     * enabled state are set together, and the returned value also drives onBack.
     */
    private boolean checkIsModify() {
        boolean isModify = false;
        for (int i = 0; i < mModifyList.size(); i++) {
            if (mModifyList.get(i)) {
                isModify = true;
            }
        }
        if (etTripAddTitle.getText() == null || "".equals(etTripAddTitle.getText().toString())) {
            isModify = false;
        }
        if (!isModify) {
            tvBaseTitleAction.setTextColor(getResources().getColor(R.color.grey_70_424242));
            tvBaseTitleAction.setEnabled(false);
        } else {
            tvBaseTitleAction.setTextColor(getResources().getColor(R.color.grey_70_ffffff));
            tvBaseTitleAction.setEnabled(true);
        }

        return isModify;
    }


    /**
     * Maps the reminder label back to minutes, from 5 up to 1440. A text matching none of the
     * labels returns the current mBeforeTime unchanged.
     */
    private int parseTipTimeToMin(String tipTime) {
        if (tipTime.equals(getString(R.string.none))){
            mBeforeTime = 0;
        } else if (tipTime.equals(getString(R.string.trip_tip_time_five_min))){
            mBeforeTime = 5;
        } else if (tipTime.equals(getString(R.string.trip_tip_time_fifteen_min))){
            mBeforeTime = 15;
        } else if (tipTime.equals(getString(R.string.trip_tip_time_thirty_min))){
            mBeforeTime = 30;
        } else if (tipTime.equals(getString(R.string.trip_tip_time_one_hour))){
            mBeforeTime = 60;
        } else if (tipTime.equals(getString(R.string.trip_tip_time_two_hour))){
            mBeforeTime = 120;
        } else if (tipTime.equals(getString(R.string.trip_tip_time_one_day))){
            mBeforeTime = 1440;
        }
        return mBeforeTime;
    }


    @OnClick(R.id.btn_trip_delete)
    public void onDeleteTripClicked() {
        // Sends the delete request right away, without a confirm dialog. The reply arrives in
        // onDeleteTripSuccess.
        mTripInfoPresenter.deleteTrip(mTripItemAdapterBean.getTripSn());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the finished activity stops receiving POI
        // events.
        mBus.unregister(this);
    }
}
