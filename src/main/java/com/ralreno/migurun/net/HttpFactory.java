/*
 * Wraps the server calls for song collections, recommendations, user sheets, tags, music sheets
 * and search behind one facade. Each method creates a new HttpRequest, passes the static
 * Constants.userId as read at call time, and hands results back only through the given
 * MiGuCallback. Only addCollect and cancleCollect go further: they first write the caller's sport
 * values, an action code and the sheet id into static Constants fields and log a user action. They
 * then send their request. No request state is kept between calls.
 */
package com.ralreno.migurun.net;

import android.content.Context;

import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.bean.AddSheetInfo;
import com.ralreno.migurun.bean.CollectionMusic;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.QueryMusicSheetInfo;
import com.ralreno.migurun.bean.QuerySheetMusicInfo;
import com.ralreno.migurun.bean.QueryTagInfo;
import com.ralreno.migurun.bean.QueryTagMusicInfo;
import com.ralreno.migurun.bean.RecommendMusic;
import com.ralreno.migurun.bean.Result;
import com.ralreno.migurun.bean.SearchMusic;
import com.ralreno.migurun.bean.SheetList;
import com.ralreno.migurun.interfaces.MiGuCallback;
import com.ralreno.migurun.service.UserActionLogService;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.Utils;

import net.sqlcipher.database.SQLiteDatabase;

public class HttpFactory {
	private String TAG = HttpFactory.class.getSimpleName();
	private Context mContext;
	/**
	 * One log service per factory instance; only the collect and cancel-collect paths use it.
	 */
	private UserActionLogService userActionLogService = new UserActionLogService();
	private SQLiteDatabase userActDB;
	public HttpFactory() {}
	/**
	 * Each method below takes its own Context parameter, which shadows this field inside those
	 * methods.
	 */
	public HttpFactory(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * Writes the sport values, action code 5 and sheetId into the global Constants before
	 * Utils.getCurrentActData() is called with no arguments, so any of these it reads are the ones
	 * passed here. The action is logged before the request is sent, so the log entry exists
	 * whatever the server later answers.
	 */
	public void addCollect(Context mContext, String sheetId, String[] list,int sport_type,double speed,double freq,int power_status,MiGuCallback<Result> callback){
		Constants.sportType = sport_type;
		Constants.speed = speed;
		Constants.freq = freq;
		Constants.powerStatus = power_status;
		Constants.actType = 5;
		Constants.sheetId = sheetId;
		ActData actData = Utils.getCurrentActData();
		userActionLogService.initUserAct(mContext, actData, list);
		HttpRequest mCollect = new HttpRequest();
		mCollect.addCollect(mContext, Constants.userId, sheetId, list, callback);
	}

	/**
	 * Mirrors addCollect step for step but records action code 6 and sends cancelCollect; changes
	 * to one path usually belong in the other.
	 */
	public void cancleCollect(Context mContext,  String sheetId,String[] list,int sport_type,double speed,double freq,int power_status,MiGuCallback<Result> callback){
		Constants.sportType = sport_type;
		Constants.speed = speed;
		Constants.freq = freq;
		Constants.powerStatus = power_status;
		Constants.actType = 6;
		Constants.sheetId = sheetId;
		ActData actData = Utils.getCurrentActData();
		userActionLogService.initUserAct(mContext, actData, list);
		HttpRequest mCollect = new HttpRequest();
		mCollect.cancelCollect(mContext, Constants.userId,sheetId, list, callback);
	}

	/**
	 * Forwards the startNum to endNum range and sheetId unchanged; paging bounds are not checked
	 * here.
	 */
	public void queryCollect(Context mContext, int startNum, int endNum, String sheetId,MiGuCallback<CollectionMusic> callback){
		String[] taglist = {sheetId};
		HttpRequest mCollect = new HttpRequest();
		mCollect.queryCollect(mContext, Constants.userId,startNum,endNum,sheetId, callback);
	}

	public void recommend(Context mContext, int startNum, int endNum, String tempo,MiGuCallback<RecommendMusic> callback){
		HttpRequest mCollect = new HttpRequest();
		// Parsing happens before the request is built, so a null or non-numeric tempo throws here
		// and no request is sent. A valid value such as "150" sets Constants.speed to 150.0 for
		// every later reader.
		Constants.speed = Double.parseDouble(tempo);
		mCollect.recommend(mContext, Constants.userId,startNum,endNum,tempo, callback);
	}

	public void querySheet(Context mContext, int startNum, int endNum, MiGuCallback<SheetList> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.querySheet(mContext, Constants.userId,startNum,endNum, callback);
	}

	public void addsheet(Context mContext,String sheetName,String[] sheetlist, MiGuCallback<AddSheetInfo> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.addsheet(mContext, Constants.userId,sheetName,sheetlist, callback);
	}

	public void delsheet(Context mContext,String sheetId, MiGuCallback<Result> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.delsheet(mContext, Constants.userId,sheetId, callback);
	}

	public void modifysheet(Context mContext,String sheetName,String sheetId, MiGuCallback<Result> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.modifysheet(mContext, Constants.userId,sheetName,sheetId, callback);
	}

	public void queryTagList(Context mContext, MiGuCallback<QueryTagInfo> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.queryTagList(mContext, Constants.userId, callback);
	}

	public void queryMusicByID(Context mContext, String musicID, MiGuCallback<MusicInfo> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.queryMusicByID(mContext, Constants.userId, musicID, callback);
	}
	public void queryMusicByTag(Context mContext,String tagId,int startNum,int endNum,MiGuCallback<QueryTagMusicInfo> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.queryMusicByTag(mContext, Constants.userId, tagId, startNum, endNum, callback);
	}
	/**
	 * The BPM bounds travel as strings, untouched, so their format is whatever the server accepts.
	 */
	public void queryMusicSheet(Context mContext,int typeId,String minBpm, String maxBpm, MiGuCallback<QueryMusicSheetInfo> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.queryMusicSheet(mContext, Constants.userId, typeId, minBpm, maxBpm, callback);
	}
	public void querySheetMusic(Context mContext,String musicSheetId,int startNum,int endNum,MiGuCallback<QuerySheetMusicInfo> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.querySheetMusic(mContext, Constants.userId, musicSheetId, startNum, endNum, callback);
	}
	/**
	 * The BPM is passed as a String here too, alongside the integer song count for the sheet.
	 */
	public void postMusicSheetCount(Context mContext,String BPM,String musicSheetId,int musicCount, MiGuCallback<Result> callback) {
		HttpRequest mCollect = new HttpRequest();
		mCollect.postMusicSheetCount(mContext, Constants.userId, BPM, musicSheetId, musicCount, callback);
	}
	/**
	 * Sheet ids go as one array in a single request, for both adding and removing sheet
	 * collections.
	 */
	public void addMusicSheetCollcetion(Context mContext, String[] musicSheetIds, MiGuCallback<Result> callback) {
		HttpRequest mCollect = new HttpRequest();
		mCollect.addMusicSheetCollcetion(mContext, Constants.userId, musicSheetIds, callback);
	}
	public void delMusicSheetCollcetion(Context mContext, String[] musicSheetIds, MiGuCallback<Result> callback) {
		HttpRequest mCollect = new HttpRequest();
		mCollect.delMusicSheetCollcetion(mContext, Constants.userId, musicSheetIds, callback);
	}
	public void querycollectionSheet(Context mContext, int startNum,int endNum, MiGuCallback<QueryMusicSheetInfo> callback) {
		HttpRequest mCollect = new HttpRequest();
		mCollect.querycollectionSheet(mContext, Constants.userId, startNum, endNum, callback);
	}
	/**
	 * Delegates to searchMusicListbykey, whose name differs from this method; paging here is by
	 * page number and page size rather than a start and end index.
	 */
	public void searchMusic(Context mContext, String key, String keyType, int pageNumber,int pageSize,MiGuCallback<SearchMusic> callback){
		HttpRequest mCollect = new HttpRequest();
		mCollect.searchMusicListbykey(mContext, Constants.userId,key,keyType, pageNumber, pageSize, callback);
	}
}
