/*
 * Started service that connects the shared DownloadManager to the Aria download library. Each
 * start command registers the service with Aria, caps concurrent tasks at three and installs the
 * service as the manager's load-action and self-destroy listener. It then hands the intent's
 * DcimResBean list and target path to DownloadManager.singleDownload. Aria events reach the
 * @Download methods through the listener proxy, and each is relayed to the matching
 * setOnDownloadSingle* call on the manager. In the other direction, the manager drives Aria
 * through onStart, onStop and onCancel and ends the service through onDestorySelf; onDestroy
 * unregisters from Aria.
 */
package com.talsaza.yudoandroidapp.network.downloads;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;

import java.util.ArrayList;

/**
 *
 * @用途：下载网络文件
 */
public class DownloadService extends Service implements DownloadManager.OnLoadActionListener, DownloadManager.OnDestoryListener {

    private ArrayList<Integer> mDownloadidlist;

    private ArrayList<DcimResBean> mDownloadBeanlist;//下载连接

    private DownloadManager mDownloadManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started use is supported; any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    //开启新的下载任务
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Setup runs before the null-intent check, so a service restarted by the system without an
        // intent still has Aria and the manager wired up.
        Aria.download(this).register();
        Aria.get(this).getDownloadConfig().setMaxTaskNum(3);//设置同时下载最大文件数
        mDownloadManager=DownloadManager.getInstance();
        mDownloadManager.setOnLoadActionListener(this);
        mDownloadManager.setOnDestoryListener(this);
        mDownloadManager.registerDownloadListenerSuccess(this);
        // The default Service return value lets the system restart the service with a null intent,
        // which is ignored here.
        if(intent==null){
            return super.onStartCommand(intent, flags, startId);
        }
        // 解析传过来的参数
        mDownloadBeanlist = intent.getParcelableArrayListExtra("download_url_list");//下载的资源ID
        String downloadpath=intent.getStringExtra("download_file_path");//文件存储路径
        // When external storage is not mounted, both the batch failure and the single-task failure
        // callbacks fire with a null task and nothing is queued.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            //如果sdka不存在
            mDownloadManager.setOnDownloadFail(null,"SD卡不存在或者不可读写...");
            mDownloadManager.setOnDownloadSingleFail(null,"SD卡不存在或者不可读写...");
        }else{
            // A missing or empty list reports a batch failure instead of starting anything.
            if(mDownloadBeanlist!=null&&mDownloadBeanlist.size()>0){
                mDownloadManager.singleDownload(this,mDownloadBeanlist,downloadpath);
            }else{
                mDownloadManager.setOnDownloadFail(null,"下载链接不存在,请稍后再试...");
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Download.onPre
    void onPre(DownloadTask task) {
        // The manager is a singleton, so fetching it here covers a callback that arrives before
        // onStartCommand has assigned the field. The same guard is repeated in each handler below.
        if(mDownloadManager==null){
            mDownloadManager= DownloadManager.getInstance();
        }
        mDownloadManager.setOnDownloadSinglePre(task);

    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        if(mDownloadManager==null){
            mDownloadManager= DownloadManager.getInstance();
        }
        mDownloadManager.setOnDownloadSingleStart(task);
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        if(mDownloadManager==null){
            mDownloadManager= DownloadManager.getInstance();
        }
        mDownloadManager.setOnDownloadSingleResume(task);
    }

    @Download.onTaskRunning
    void running(DownloadTask task) {
        if(mDownloadManager==null){
            mDownloadManager= DownloadManager.getInstance();
        }
        mDownloadManager.setOnDownloadSingleRunning(task);
    }
    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        if(mDownloadManager==null){
            mDownloadManager= DownloadManager.getInstance();
        }
        mDownloadManager.setOnDownloadSingleStop(task);
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        if(mDownloadManager==null){
            mDownloadManager= DownloadManager.getInstance();
        }
        mDownloadManager.setOnDownloadSingleCancel(task);
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        if(mDownloadManager==null){
            mDownloadManager= DownloadManager.getInstance();
        }
        // Aria failures carry no message, so the manager receives an empty error string.
        mDownloadManager.setOnDownloadSingleFail(task,"");
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        if(mDownloadManager==null){
            mDownloadManager= DownloadManager.getInstance();
        }
        mDownloadManager.setOnDownloadSingleComplete(task);
    }

    @Download.onNoSupportBreakPoint
    void onNoSupportBreakPoint(DownloadTask task) {
    }

    //通知service停止下载
    @Override
    public void onStop(String loadUrl) {
        // Aria identifies the task by its URL, so the stop targets whichever task was loaded from
        // loadUrl.
        Aria.download(this).load(loadUrl).stop();
    }

    @Override
    public void onStart(String loadUrl,String downloadpath) {
        // The save path is set on each start, so the caller chooses the file location per URL.
        Aria.download(this).load(loadUrl).setDownloadPath(downloadpath).start();
    }

    @Override
    public void onCancel(String loadUrl) {
        if(mDownloadManager==null){
            mDownloadManager= DownloadManager.getInstance();
        }
        // The cancel goes back through the manager with this service as context, not straight to
        // Aria as stop and start do.
        mDownloadManager.cancelLoad(this,loadUrl);
    }

    @Override
    public void onDestorySelf() {
        // stopSelf leads to onDestroy, which removes the Aria registration.
        stopSelf();
        Log.d("downloadService","stopSelf");
    }


    @Override
    public void onDestroy() {
        // Unregistering stops Aria from delivering events to a destroyed service.
        Aria.download(this).unRegister();
        super.onDestroy();
        Log.d("downloadService","onDestory");
    }
}
