/*
 * Loads a page of cloud media records for the view, turns them into a flat list of date headers
 * and items, saves given items as download records, and forwards delete and share requests.
 * getDicmData asks NetRepository for data; for types 0 to 2 its callback hands the page to
 * getICloudDicmData, which labels each record's creation time through formatCategoryTime and
 * inserts a header the first time a label is seen. Seen labels live in timeLists, which persists
 * across calls so later pages do not repeat a header; a refresh clears it. Each network call casts
 * the view to DcimFragment for its Context, so the view must be one.
 */
package com.talsaza.yudoandroidapp.ui.dcim.fragment;

import android.app.Activity;
import android.os.Parcel;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDataBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDataReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareResBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DcimFragmentPresenter implements DcimFragmentContract.Presenter {

    private NetRepository mNetRepository;
    private DcimFragmentContract.View mView;
    private Activity mActivity;
    private int[] imageRes = new int[]{R.mipmap.yell_wolf,R.mipmap.yell_self,R.mipmap.yell_realm,R.mipmap.yell_manu,R.mipmap.yell_girl,R.mipmap.yell_cr7,R.mipmap.yell_che,R.mipmap.yell_bee,R.mipmap.yell_bay,R.mipmap.yell_bat,R.mipmap.yell_bac};
    private String dates[] = new String[]{"2月10日","2月13日","2月14日","3月10日","3月11日","3月12日","3月14日"
            ,"3月24日","3月30日","4月14日","4月30日"};
    private String[] imageUrls = new String[]{"http://img.taopic.com/uploads/allimg/120727/201995-120HG1030762.jpg"
            ,"http://img.taopic.com/uploads/allimg/121019/234917-121019231h258.jpg"
            ,"http://img.zcool.cn/community/01638059302785a8012193a36096b8.jpg@2o.jpg"
            ,"http://img07.tooopen.com/images/20170316/tooopen_sy_201956178977.jpg"
            ,"http://img.zcool.cn/community/018d4e554967920000019ae9df1533.jpg@900w_1l_2o_100sh.jpg"
            ,"http://www.taopic.com/uploads/allimg/140421/318743-140421213T910.jpg"
            ,"http://img3.redocn.com/tupian/20150312/haixinghezhenzhubeikeshiliangbeijing_3937174.jpg"
            ,"http://pic2.nipic.com/20090424/1242397_110033072_2.jpg"
            ,"http://img3.redocn.com/tupian/20150421/xiaohuakafeikafeibeibiankuangsucai_4013296.jpg"
            ,"http://pic2.ooopic.com/12/22/95/08bOOOPICe2_1024.jpg"
            ,"http://img.zcool.cn/community/01f09e577b85450000012e7e182cf0.jpg@1280w_1l_2o_100sh.jpg"};

    private String[] downloadImageRes = new String[]{"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058388560&di=fb47d08ca5888e13218c191e52757cf2&imgtype=0&src=http%3A%2F%2Fimage.uc.cn%2Fs%2Fwemedia%2Fs%2F2017%2F54e3d893bc94081c796392e07371b661x640x426x14.jpeg"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058333968&di=2bd1793c5e853ded3bc484cf2f1e47f5&imgtype=0&src=http%3A%2F%2Fimg.9ku.com%2Fgeshoutuji%2Fsingertuji%2F3%2F35635%2F35635_1.jpg"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058446181&di=671218c2d39615816242c76ad0e1818c&imgtype=0&src=http%3A%2F%2Fimg3.cyzone.cn%2Fuploadfile%2F2016%2F1120%2F20161120104213256.png"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058553242&di=bd529a03d55b513ce216d425cf1dc954&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F11%2F00%2F01%2F53U58PICQGC.jpg"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058579747&di=3f90ee837f9b4066154b393e2e10a72a&imgtype=0&src=http%3A%2F%2Fandroid-artworks.25pp.com%2Ffs08%2F2016%2F12%2F20%2F10%2F110_b1e3acabfee7654ac08148fbc8012866_con.png"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058518606&di=bf28b99ba8e4780cb50d8fa2692f25b3&imgtype=0&src=http%3A%2F%2Fimg1.xixiwg.com%2Fd%2Ffile%2F2016-01-04%2F09ddc85cd6e99d30297dfc9541532953.jpg"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058489063&di=463f7a6c095f0b31d49dfcb75e96fd52&imgtype=0&src=http%3A%2F%2Fupload.newhua.com%2F2014%2F0731%2F1406774979505.jpg"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058177903&di=56a4e56bf75af62015b68bbbf005a2aa&imgtype=0&src=http%3A%2F%2Fimg.pconline.com.cn%2Fimages%2Fupload%2Fupc%2Ftx%2Fpcdlc%2F1408%2F21%2Fc0%2F37691661_37691661_1408601571828.jpg"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058615683&di=6d5673ac78daeddf1d6be7df55bb3db6&imgtype=0&src=http%3A%2F%2Fimg.pconline.com.cn%2Fimages%2Fupload%2Fupc%2Ftx%2Fpcdlc%2F1511%2F13%2Fc0%2F15202193_15202193_1447388602171.jpg"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058649435&di=46d503ed62552640c0a34d36719f975b&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimgad%2Fpic%2Fitem%2Fbd3eb13533fa828b58610fd8f61f4134970a5a4f.jpg"
            ,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522058680455&di=6e5a2331be99dadd132a4833a0b0e2cd&imgtype=0&src=http%3A%2F%2Fwww.lgstatic.com%2Fthumbnail_300x300%2Fi%2Fimage%2FM00%2F34%2FA2%2FCgqKkVdWQ7iACIv7AACVyssSwmQ546.png"};

    private String[] downloadRes = new String[]{"http://w.x.baidu.com/alading/anquan_soft_down_normal/19227"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_normal/11798"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_normal/12481"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_all/12350"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_normal/10547"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_normal/12590"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_normal/12276"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_normal/17451"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_normal/11843"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_normal/14744"
            ,"http://w.x.baidu.com/alading/anquan_soft_down_all/15905"};


    /**
     * Labels that already have a header row, in first-seen order; shared by every load until a
     * refresh clears it, so a header appears once per label across pages. Example: page one yields
     * labels A and B; page two's items labelled B join B's existing group with no new header,
     * while a new label C adds one.
     */
    List<String> timeLists = new ArrayList<>();


    /**
     * Only stores its arguments; no request is made until getDicmData is called.
     */
    public DcimFragmentPresenter(final NetRepository mNetRepository, final Activity mActivity, final DcimFragmentContract.View mView) {

        this.mNetRepository = mNetRepository;
        this.mView = mView;
        this.mActivity = mActivity;
    }

    @Override
    public void initialize() {

    }

    /**
     * isRefresh true starts a fresh header set, so the first page of a reload gets headers again
     * even for labels shown before. type selects how records are mapped; any value outside 0 to 2
     * falls through the switch and the view is never called back.
     */
    @Override
    public void getDicmData(boolean isRefresh, final int type, DcimDataReqBean dcimDataReqBean) {

        if (isRefresh){
            // Cleared before the request goes out, because the response callback reads timeLists
            // when it arrives.
            timeLists.clear();
        }
        mNetRepository.getICloudDcimData(((DcimFragment)mView).getContext(), dcimDataReqBean, new OnNextListener<DcimDataBean>() {
            @Override
            public void onNext(DcimDataBean data) {

                // All three known types share one mapper, which itself branches on type for
                // thumbnail and duration.
                switch (type){

                    case 0:
                        getICloudDicmData(data, type);
                        break;

                    case 1:
                        getICloudDicmData(data, type);
                        break;

                    case 2:
                        getICloudDicmData(data, type);
                        break;

                }
            }


            @Override
            public void onError() {

                // null, unlike the empty list sent for an empty page, tells the view that the load
                // failed.
                mView.onGetDicmDataSuccess(null);
            }

            @Override
            public void onComplete() {
                // Follows a successful onNext, which has already given the view its list.
            }
        });
    }

    /**
     * Builds the display list: for each record, first a header row (itemType 0) when its date
     * label is new, then the item row (itemType 1) carrying the label and file fields. Example:
     * records labelled today, today, yesterday with an empty timeLists produce header today, item,
     * item, header yesterday, item.
     */
    private void getICloudDicmData(DcimDataBean data, int type) {

        List<DcimResBean> dcimResBeanList = new ArrayList<>();
        if (data!=null && data.getList() != null && data.getList().size()>0){
            List<DcimDataBean.ListBean> list = data.getList();
            for (int i =0; i < list.size(); i ++){
                DcimDataBean.ListBean listBean = list.get(i);
                // The Parcel is obtained only to call the DcimResBean constructor and is recycled
                // right after, so the constructor must not keep a reference to it.
                Parcel itemParcel = Parcel.obtain();
                DcimResBean dcimResBean = new DcimResBean(itemParcel);
                itemParcel.recycle();
                String categoryTime = formatCategoryTime(listBean.getCreateTime());
                // contain returns -1 only for a label with no header yet in this page or any
                // earlier page since the last refresh.
                if (contain(timeLists, categoryTime)==-1){
                    Parcel headerParcel = Parcel.obtain();
                    DcimResBean dcimResBean1 = new DcimResBean(headerParcel);
                    headerParcel.recycle();
                    dcimResBean1.setTime(categoryTime);
                    // Recorded before the next record is checked, so a second record with the same
                    // label in this page gets no second header.
                    timeLists.add(categoryTime);
                    dcimResBean1.setItemType(0);
                    dcimResBeanList.add(dcimResBean1);
                }
                dcimResBean.setItemType(1);
                dcimResBean.setTime(categoryTime);
                dcimResBean.setLoadUrl(listBean.getFileUrl());
                dcimResBean.setId(listBean.getId());
                dcimResBean.setFileSize(listBean.getFileSize());
                dcimResBean.setFileName(listBean.getFileName());
                dcimResBean.setFileType(listBean.getFileType());
                // Type 0 reuses the file URL as its own thumbnail; other types take the server
                // thumbnail URL plus a video duration.
                if (type != 0){
                    dcimResBean.setVideoDuration(listBean.getVideoDuration());
                    dcimResBean.setThumb(listBean.getThumbnailUrl());
                }else{
                    dcimResBean.setThumb(listBean.getFileUrl());
                }
                dcimResBeanList.add(dcimResBean);
            }
            mView.onGetDicmDataSuccess(dcimResBeanList);
        }else{
            // An empty or missing page still reaches the view, as an empty list rather than null.
            mView.onGetDicmDataSuccess(dcimResBeanList);
        }
    }

    /**
     * Turns a server timestamp into a group label: the localized today string for times after
     * local midnight, the yesterday string for the 24 hours before that, month and day for older
     * times in the current year, and year, month and day for other years. Example at 10:00 local
     * time: a record from 23:00 the previous evening is after midnight minus 86,400,000 ms, so it
     * is labelled yesterday; one from 23:00 two evenings ago falls through to the month-day
     * pattern.
     */
    private String formatCategoryTime(String createTime) {

        // The pattern carries no zone, so the text is read as device-local time; parse(String)
        // need not consume the whole text, so anything after the seconds, such as a fraction or
        // offset, is ignored.
        SimpleDateFormat sourceSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        SimpleDateFormat toSdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        String categoryTime="";
        try {
            long dataTime = sourceSdf.parse(createTime).getTime();
            Calendar todayCalendar = Calendar.getInstance();
            int curYear = todayCalendar.get(Calendar.YEAR);;
            int curMonth = todayCalendar.get(Calendar.MONTH);
            int curDay = todayCalendar.get(Calendar.DATE);
            // Zeroing hours, minutes and seconds moves the calendar back to the start of today.
            todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
            todayCalendar.set(Calendar.MINUTE, 0);
            todayCalendar.set(Calendar.SECOND, 0);
            long todayTimeInMillis = todayCalendar.getTimeInMillis();
            // 86,400,000 ms is one day and fits in an int, so the product does not overflow before
            // the subtraction.
            long yesterdayTimeInMillis = todayTimeInMillis-1000*60*60*24;
            if(dataTime>todayTimeInMillis){
                categoryTime= ((DcimFragment)mView).getContext().getResources().getString(R.string.today);
            }else if(dataTime>yesterdayTimeInMillis){
                categoryTime=((DcimFragment)mView).getContext().getResources().getString(R.string.yesterday);
            }
            else{
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dataTime);
                int year = calendar.get(Calendar.YEAR);
                // Only the year is compared, so an older date from the current year keeps the
                // shorter month-day form.
                if(curYear != year){
                    toSdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                    categoryTime = toSdf.format(new Date(dataTime));
                }else{
                    categoryTime = toSdf.format(new Date(dataTime));
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable time is labelled with the current date in the month-day pattern rather
            // than the today string; toSdf is still the month-day format here because it is
            // replaced only after a successful parse.
            categoryTime = toSdf.format(new Date());
        }
        return categoryTime;
    }

    /**
     * Linear search returning the first index of an equal label, or -1 when absent, including when
     * the list is empty; callers only test for -1.
     */
    private int contain(List<String> timeLists, String time) {

        if (timeLists.size() != 0){
            for (int i =0; i < timeLists.size(); i ++){
                if (timeLists.get(i).equals(time)){
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    private void getDrivingMediaData(DcimDataBean data) {

        List<DcimResBean> dcimResBeanList = new ArrayList<>();
        for (int i =0; i < 30; i ++){
            DcimResBean dcimResBean = new DcimResBean(Parcel.obtain());
            int imgRandom = new Random().nextInt(11);
            if (contain(timeLists, dates[imgRandom])==-1){
                timeLists.add(dates[imgRandom]);
                DcimResBean dcimResBean1 = new DcimResBean(Parcel.obtain());
                dcimResBean1.setTime(dates[imgRandom]);
                dcimResBean1.setItemType(0);
                dcimResBeanList.add(dcimResBean1);
            }
            dcimResBean.setItemType(1);
            dcimResBean.setTime(dates[imgRandom]);
            dcimResBean.setThumb(downloadImageRes[imgRandom]);
            dcimResBean.setLoadUrl(downloadRes[imgRandom]);
            dcimResBean.setId(i);
            dcimResBeanList.add(dcimResBean);
        }
        mView.onGetDicmDataSuccess(dcimResBeanList);
    }

    private void getShortMediaData(DcimDataBean data) {

        List<DcimResBean> dcimResBeanList = new ArrayList<>();
        for (int i =0; i < 30; i ++){
            DcimResBean dcimResBean = new DcimResBean(Parcel.obtain());
            int timeIndex = i/3;
            int imgRandom = new Random().nextInt(11);
            if (contain(timeLists, dates[imgRandom])==-1){
                timeLists.add(dates[imgRandom]);
                DcimResBean dcimResBean1 = new DcimResBean(Parcel.obtain());
                dcimResBean1.setTime(dates[imgRandom]);
                dcimResBean1.setItemType(0);
                dcimResBeanList.add(dcimResBean1);
            }
            dcimResBean.setItemType(1);
            dcimResBean.setTime(dates[timeIndex]);
            dcimResBean.setThumb(downloadImageRes[imgRandom]);
            dcimResBean.setLoadUrl(downloadRes[imgRandom]);
            dcimResBean.setId(i);
            dcimResBeanList.add(dcimResBean);
        }
        mView.onGetDicmDataSuccess(dcimResBeanList);
    }

    /**
     * Saves one DownloadModel per bean, all sharing the isVideo flag and tagged with the user id
     * current at call time; an empty list saves nothing and the view is not called back.
     */
    @Override
    public void addDownloadData(List<DcimResBean> downloadBeanList, boolean isVideo) {

        for (int i =0; i < downloadBeanList.size(); i ++){
            DownloadModel downloadModel = new DownloadModel();
            downloadModel.url = downloadBeanList.get(i).getLoadUrl();
            downloadModel.isVideo = isVideo;
            downloadModel.thumb = downloadBeanList.get(i).getThumb();
            downloadModel.nevUserId = UserManager.getInstance().getNevUserId();
            downloadModel.save();
        }
    }

    @Override
    public void deleteDcimData(DcimDeleteReqBean dcimDeleteReqBean) {

        // A null result gets no view callback; otherwise the Boolean is passed on as is, so false
        // reaches the view as well.
        mNetRepository.deleteICloudDcimData(((DcimFragment)mView).getContext(), dcimDeleteReqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {

                if (data!=null){
                    mView.onDeleteDcimDataSuccess(data);
                }
            }
        });

    }

    /**
     * type is not sent with the request; it is captured and handed back with the response, and the
     * response is passed on without a null check.
     */
    @Override
    public void share(DcimShareReqBean dcimShareReqBean, final int type) {

        mNetRepository.shareICloudDcimData(((DcimFragment)mView).getContext(), dcimShareReqBean, new OnNextListener<DcimShareResBean>() {
            @Override
            public void onNext(DcimShareResBean data) {

                mView.onShareSuccess(data, type);
            }
        });
    }
}
