/*
 * Turns JSON response strings into the app's bean objects. Each method parses the text with
 * org.json and copies the status code and message into the bean the caller passes in. It reads the
 * payload only when resCode equals "000000". The parsers that build MusicInfo1 entries also
 * rewrite shared static state in MiGuRun: they clear musicIDs, then add each track id in order and
 * put each track into map under its id. A JSONException is printed and swallowed, so callers get
 * back whatever was filled in before the failure.
 */
package com.ralreno.migurun.util;

import com.ralreno.migurun.bean.AddSheetInfo;
import com.ralreno.migurun.bean.CollectionMusic;
import com.ralreno.migurun.bean.GroupInfo;
import com.ralreno.migurun.bean.MusicInfo1;
import com.ralreno.migurun.bean.MusicSheetInfo;
import com.ralreno.migurun.bean.QueryIDMusic;
import com.ralreno.migurun.bean.QueryMusicSheetInfo;
import com.ralreno.migurun.bean.QuerySheetMusicInfo;
import com.ralreno.migurun.bean.QueryTagInfo;
import com.ralreno.migurun.bean.QueryTagMusicInfo;
import com.ralreno.migurun.bean.RecommendMusic;
import com.ralreno.migurun.bean.Result;
import com.ralreno.migurun.bean.Result1;
import com.ralreno.migurun.bean.SearchMusic;
import com.ralreno.migurun.bean.SheetInfo;
import com.ralreno.migurun.bean.SheetList;
import com.ralreno.migurun.bean.TagInfo;
import com.ralreno.migurun.init.MiGuRun;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {
	/**
	 * Log tag for most of the LogUtil calls below; parseqQueryMusicByTag logs under its own
	 * literal tag instead.
	 */
	private static final String TAG = "JsonParse";

	/**
	 * 添加歌单
	 * 
	 * @param json
	 * @param addSheetInfo
	 * @return
	 */
	public static AddSheetInfo parseAddSheet(String json,
			AddSheetInfo addSheetInfo) {

		// Fills the caller's bean in place and returns that same instance; if the text is not a
		// JSON object, the constructor throws before any setter runs, so the bean keeps its
		// earlier field values.
		try {
			JSONObject object = new JSONObject(json);
			addSheetInfo.setResCode(object.optString("resCode"));
			addSheetInfo.setResMsg(object.optString("resMsg"));
			// sheetId is copied whatever resCode says; a missing key yields the empty string from
			// optString.
			addSheetInfo.setSheetId(object.optString("sheetId"));

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return addSheetInfo;
	}

	/**
	 * 查询用户歌单
	 * 
	 * @param json
	 * @param queryMusicSheet
	 * @return
	 */
	public static SheetList parseQuerySheet(String json,
			SheetList queryMusicSheet) {

		try {
			JSONObject object = new JSONObject(json);
			queryMusicSheet.setResCode(object.optString("resCode"));
			queryMusicSheet.setResMsg(object.optString("resMsg"));
			queryMusicSheet.setCount(object.optInt("count"));
			// Only the success code "000000" leads to reading sheetInfos; on any other code only
			// resCode, resMsg and count are set and the bean's previous sheet list is left
			// untouched.
			if ("000000".equals(object.optString("resCode"))) {
				ArrayList<SheetInfo> sheetInfos = new ArrayList<SheetInfo>();
				JSONArray array = object.optJSONArray("sheetInfos");

				// The same list reference is handed to setSheetInfos on each pass, so the bean
				// ends up holding every parsed entry; when the array is missing or empty the
				// setter is never called.
				if (null != array && array.length() > 0) {

					for (int i = 0; i < array.length(); i++) {

						SheetInfo sheetInfo = new SheetInfo();
						// getJSONObject throws if an element is not an object, and the catch below
						// ends the loop; e.g. with three elements where the second is a string,
						// the bean keeps a list holding only the first sheet.
						JSONObject object2 = array.getJSONObject(i);
						sheetInfo.setCreateTime(object2.optString("createTime"));
						// Per-sheet count is kept as a string, while the top-level count above
						// goes through optInt and becomes 0 when absent.
						sheetInfo.setCount(object2.optString("count"));
						sheetInfo.setSheetId(object2.optString("sheetId"));
						sheetInfo.setSheetName(object2.optString("sheetName"));
						sheetInfos.add(sheetInfo);
						queryMusicSheet.setSheetInfos(sheetInfos);
					}
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return queryMusicSheet;
	}
	
	/**
	 * 查询tag
	 * @param json
	 * @param queryTagInfo
	 * @return
	 */
	public static QueryTagInfo parseQueryTag(String json,QueryTagInfo queryTagInfo ){
		
		try {
			
			JSONObject jsonObject = new JSONObject(json);
			queryTagInfo.setResCode(jsonObject.optString("resCode"));
			queryTagInfo.setResMsg(jsonObject.optString("resMsg"));

			// Groups are read only on the success code; each group may carry its own nested
			// tagInfos array.
			if ("000000".equals(jsonObject.optString("resCode"))) {
				ArrayList<GroupInfo> groupInfo = new ArrayList<GroupInfo>();
				JSONArray array = jsonObject.optJSONArray("groupInfos");
				if (null != array && array.length() > 0) {

					for (int i = 0; i < array.length(); i++) {

						GroupInfo groupInfo2 = new GroupInfo();

						JSONObject object = array.getJSONObject(i);

						groupInfo2.setGroupId(object.optString("groupId"));
						groupInfo2.setGroupName(object.optString("groupName"));
						groupInfo2.setPriority(object.optInt("priority"));
						groupInfo2.setRemark(object.optString("remark"));

						// A group whose tagInfos is missing or empty never has setTagInfos called,
						// so that field stays at the GroupInfo default.
						JSONArray jsonArray = object.optJSONArray("tagInfos");

						if (null != jsonArray && jsonArray.length() > 0) {
							ArrayList<TagInfo> tagInfo = new ArrayList<TagInfo>();

							for (int j = 0; j < jsonArray.length(); j++) {

								TagInfo tagInfo2 = new TagInfo();
								JSONObject jsonObject2 = jsonArray
										.optJSONObject(j);
								tagInfo2.setTagId(jsonObject2.optString("tagId"));
								tagInfo2.setTagName(jsonObject2
										.optString("tagName"));
								tagInfo2.setRemark(jsonObject2
										.optString("remark"));
								tagInfo2.setPriority(jsonObject2.optInt("priority"));
								
								tagInfo.add(tagInfo2);
								// As with the group list, the same tag list is set on every
								// iteration, so the group ends with all of its tags.
								groupInfo2.setTagInfos(tagInfo);

							}

						}

						groupInfo.add(groupInfo2);
						// The outer list is likewise set after each group, so an exception on a
						// later group still leaves the earlier groups on queryTagInfo.
						queryTagInfo.setGroupInfos(groupInfo);
					}

				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		 
		return queryTagInfo;

		
	}
	
	/**
	 * 根据ID查询音乐
	 * @param json
	 * @param queryIDMusic
	 * @return
	 */
	public static MusicInfo1 parseQueryIDMusic(String json, QueryIDMusic queryIDMusic){
		
		// Stays null unless the code is "000000" and musicInfo is a non-empty object, so callers
		// must check for null.
		MusicInfo1 musicInfo1 = null;
		try {
			
			JSONObject object = new JSONObject(json);
			queryIDMusic.setResCode(object.optString("resCode"));
			queryIDMusic.setResMsg(object.optString("resMsg"));
			
			
			if("000000".equals(object.optString("resCode"))){
				
				
				JSONObject musicInfoObj = object.optJSONObject("musicInfo");
				
				// length() counts keys, so an empty object {} is treated the same as an absent
				// one.
				if(null != musicInfoObj && musicInfoObj.length() > 0){
					
					
					// Clearing first means musicIDs holds exactly this one id afterwards; map is
					// not cleared, so it keeps tracks from earlier calls.
					MiGuRun.musicIDs.clear();
					  musicInfo1 = new MusicInfo1();

					musicInfo1.setMusicId(musicInfoObj.optString("musicId"));
					musicInfo1.setMusicName(musicInfoObj
							.optString("musicName"));
					musicInfo1.setSingerName(musicInfoObj
							.optString("singerName"));
					musicInfo1.setPicUrl(musicInfoObj.optString("picUrl"));
					musicInfo1.setListenUrl(musicInfoObj
							.optString("listenUrl"));
					musicInfo1.setLrcUrl(musicInfoObj.optString("lrcUrl"));
					musicInfo1.setBmp(musicInfoObj.optString("bmp"));
					
					musicInfo1.setIsCollection(musicInfoObj
							.optString("isCollection"));
					
					queryIDMusic.setMusicInfo(musicInfo1);
					MiGuRun.musicIDs.add(musicInfoObj.optString("musicId"));
					// map is keyed by musicId, so a track with the same id replaces the earlier
					// entry; a missing id puts the track under the empty string.
					MiGuRun.map.put(musicInfo1.getMusicId(), musicInfo1) ;
					
				}
				
				
			}
			
			
			
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return musicInfo1;
	}
	
	/**
	 * 系统推荐
	 * @param json
	 * @param recommendMusic
	 * @return
	 */
	public static ArrayList<MusicInfo1> parseRecommendMusic(String json,RecommendMusic recommendMusic){
		
		// Created before parsing, so the method returns an empty list, not null, on a failure code
		// or malformed text.
		ArrayList<MusicInfo1> list;
		 list = new ArrayList<MusicInfo1>();
		try {
			
			JSONObject object = new JSONObject(json);

			recommendMusic.setResCode(object.optString("resCode"));
			recommendMusic.setResMsg(object.optString("resMsg"));
			recommendMusic.setCount(object.optInt("count"));
			if("000000".equals(object.optString("resCode"))){
				
				JSONArray jsonArray = object.optJSONArray("musicInfos");
			
				if (null != jsonArray && jsonArray.length() > 0) {
					LogUtil.i(TAG, " jsonArray.length(): " + jsonArray.length());
				
					// The clear happens only when the array has items; a success response with no
					// tracks leaves musicIDs from the previous call in place while the returned
					// list is empty.
					MiGuRun.musicIDs.clear();					
					for (int i = 0; i < jsonArray.length(); i++) {

						
						MusicInfo1 music = new MusicInfo1();
						
						JSONObject musicObject = jsonArray.getJSONObject(i);
						
						music.setMusicId(musicObject.optString("musicId"));
						music.setMusicName(musicObject.optString("musicName"));
						music.setSingerName(musicObject.optString("singerName"));
						music.setPicUrl(musicObject.optString("picUrl"));
						music.setListenUrl(musicObject.optString("listenUrl"));
						music.setLrcUrl(musicObject.optString("lrcUrl"));
						music.setBmp(musicObject.optString("bmp"));
				         // The list holds the same object, so the fields set on the next lines
				         // still appear in the returned entry.
				         list.add(music);
				         music.setIsCollection(musicObject.optString("isCollection"));
				         music.setIsCpAuth(musicObject.optString("isCpAuth"));
						// musicIDs follows the array order; if the response repeats an id,
						// musicIDs holds it twice while map keeps one entry, the later track.
						MiGuRun.musicIDs.add(musicObject.optString("musicId"));
						MiGuRun.map.put(music.getMusicId(), music) ;
					}


					
				}
			
			
			} 
		
		
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		
		
		return list;
		
	}
	
	
	/**
	 * 根据Tag查找歌曲
	 * @param json
	 * @param queryMusicByTag
	 * @return
	 */
	public static ArrayList<MusicInfo1> parseqQueryMusicByTag(String json,QueryTagMusicInfo queryMusicByTag){
		
		ArrayList<MusicInfo1> list;
		 list = new ArrayList<MusicInfo1>();
		try {
			
			JSONObject object = new JSONObject(json);

			queryMusicByTag.setResCode(object.optString("resCode"));
			queryMusicByTag.setResMsg(object.optString("resMsg"));
			queryMusicByTag.setCount(object.optInt("count"));
			if("000000".equals(object.optString("resCode"))){
				
				JSONArray jsonArray = object.optJSONArray("musicInfos");
				 // Logs under the literal tag "jsonArray" and prints 0 when the array is absent,
				 // so the log shows the count before the emptiness check.
				 LogUtil.e("jsonArray", " jsonArray.length(): " + (null != jsonArray ? jsonArray.length() : 0));
				if (null != jsonArray && jsonArray.length() > 0) {
				
					
					// Same clear-then-fill pattern as the other list parsers, skipped entirely
					// when no tracks come back.
					MiGuRun.musicIDs.clear();					
					for (int i = 0; i < jsonArray.length(); i++) {

						
						MusicInfo1 music = new MusicInfo1();
						
						JSONObject musicObject = jsonArray.getJSONObject(i);
						
						music.setMusicId(musicObject.optString("musicId"));
						music.setMusicName(musicObject.optString("musicName"));
						music.setSingerName(musicObject.optString("singerName"));
						music.setPicUrl(musicObject.optString("picUrl"));
						music.setListenUrl(musicObject.optString("listenUrl"));
						music.setLrcUrl(musicObject.optString("lrcUrl"));
						// This parser does not read isCollection or isCpAuth, so those fields stay
						// at their MusicInfo1 defaults for tag results.
						music.setBmp(musicObject.optString("bmp"));
						list.add(music);
						
						MiGuRun.musicIDs.add(musicObject.optString("musicId"));
						MiGuRun.map.put(music.getMusicId(), music) ;

					}


					
				}
			
			
			} 
		
		
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		
		
		return list;
		
	}

	
	/**
	 * 查询收藏的音乐
	 * @param json
	 * @param collectionMusic
	 * @return
	 */

	public static ArrayList<MusicInfo1> parseCollectionMusic(String json,CollectionMusic collectionMusic) {
		
		ArrayList<MusicInfo1> list;
		 list = new ArrayList<MusicInfo1>();
		try {
			
			JSONObject object = new JSONObject(json);

			collectionMusic.setResCode(object.optString("resCode"));
			collectionMusic.setResMsg(object.optString("resMsg"));
			collectionMusic.setCount(object.optInt("count"));
			
			// Failure codes still set count, but the list stays empty and musicIDs and map are not
			// touched.
			if("000000".equals(object.optString("resCode"))){
				
				JSONArray jsonArray = object.optJSONArray("musicInfos");
			
				if (null != jsonArray && jsonArray.length() > 0) {
					LogUtil.i(TAG, " jsonArray.length(): " + jsonArray.length());
					
					// Collection results replace musicIDs just like search or recommendation
					// results, so the last non-empty list parsed decides its contents.
					MiGuRun.musicIDs.clear();					
					for (int i = 0; i < jsonArray.length(); i++) {

						
						MusicInfo1 music = new MusicInfo1();
						
						JSONObject musicObject = jsonArray.getJSONObject(i);
						
						music.setMusicId(musicObject.optString("musicId"));
						music.setMusicName(musicObject.optString("musicName"));
						music.setSingerName(musicObject.optString("singerName"));
						music.setPicUrl(musicObject.optString("picUrl"));
						music.setListenUrl(musicObject.optString("listenUrl"));
						music.setLrcUrl(musicObject.optString("lrcUrl"));
						music.setBmp(musicObject.optString("bmp"));
					    music.setIsCollection(musicObject.optString("isCollection"));
						music.setIsCpAuth(musicObject.optString("isCpAuth"));
						list.add(music);		
						MiGuRun.musicIDs.add(musicObject.optString("musicId"));
						MiGuRun.map.put(music.getMusicId(), music) ;

					}
				
				}
			
			
			} 
		
		
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		
		return list;
	}
	
	
	/**
	 * 根据条件查询歌单列表
	 * @param json
	 * @param queryMusicSheetInfo
	 * @return
	 */
	public static QueryMusicSheetInfo parseqQueryMusicSheet(String json,QueryMusicSheetInfo queryMusicSheetInfo){
		
		try {
			
			JSONObject object = new JSONObject(json);

			queryMusicSheetInfo.setResCode(object.optString("resCode"));
			queryMusicSheetInfo.setResMsg(object.optString("resMsg"));
			queryMusicSheetInfo.setCount(object.optInt("count"));
			// Logs the bean after the header fields are set and before any sheet is read.
			LogUtil.e(TAG, queryMusicSheetInfo.toString());
			if("000000".equals(object.optString("resCode"))){
				
				ArrayList<MusicSheetInfo> musicSheetInfo = new ArrayList<MusicSheetInfo>();
				// These entries are MusicSheetInfo, not tracks, so this parser leaves musicIDs and
				// map unchanged.
				JSONArray jsonArray = object.optJSONArray("musicSheetInfos");
			
				if (null != jsonArray && jsonArray.length() > 0) {
					LogUtil.i(TAG, " jsonArray.length(): " + jsonArray.length());
				
					
					for (int i = 0; i < jsonArray.length(); i++) {

						
						MusicSheetInfo music = new MusicSheetInfo();
						
						JSONObject musicObject = jsonArray.getJSONObject(i);
						
						// Every field, including counts and bpm bounds, is stored as a string; a
						// missing key becomes the empty string.
						music.setMusicSheetId(musicObject.optString("musicSheetId"));
						music.setTypeId(musicObject.optString("typeId"));
						music.setTitle(musicObject.optString("title"));
						music.setDescription(musicObject.optString("description"));
						music.setImgUrl(musicObject.optString("imgUrl"));
						music.setSmallImgUrl(musicObject.optString("smallImgUrl"));
						music.setAuditionCount(musicObject.optString("auditionCount"));
						music.setMinBpm(musicObject.optString("minBpm"));
						music.setMaxBpm(musicObject.optString("maxBpm"));
						music.setIsCollection(musicObject.optString("isCollection"));
						music.setMusicCount(musicObject.optString("musicCount"));
						musicSheetInfo .add(music);
						// The same list is set each pass and the whole bean is logged after every
						// item, so a long list logs once per sheet.
						queryMusicSheetInfo.setMusicSheetInfos(musicSheetInfo);
						LogUtil.e(TAG, queryMusicSheetInfo.toString());
					}


					
				}
			
			
			} 
		
		
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		return queryMusicSheetInfo;
	}
	
	
	/**
	 * 歌单音乐查询
	 * @param json
	 * @param querySheetMusicInfo
	 * @return
	 */
	public static ArrayList<MusicInfo1> parseqQuerySheetMusic(String json,QuerySheetMusicInfo querySheetMusicInfo){
		
		ArrayList<MusicInfo1> list;
		 list = new ArrayList<MusicInfo1>();
		try {
			
			JSONObject object = new JSONObject(json);

			querySheetMusicInfo.setResCode(object.optString("resCode"));
			querySheetMusicInfo.setResMsg(object.optString("resMsg"));
			querySheetMusicInfo.setCount(object.optInt("count"));
			
			if("000000".equals(object.optString("resCode"))){
				
				// Tracks of one sheet; on success with items they replace musicIDs and add to map
				// as in the other list parsers.
				JSONArray jsonArray = object.optJSONArray("musicInfos");	
			
				if (null != jsonArray && jsonArray.length() > 0) {
					
					MiGuRun.musicIDs.clear();					
					for (int i = 0; i < jsonArray.length(); i++) {

						
						MusicInfo1 music = new MusicInfo1();
						
						JSONObject musicObject = jsonArray.getJSONObject(i);
						
						music.setMusicId(musicObject.optString("musicId"));
						music.setMusicName(musicObject.optString("musicName"));
						music.setSingerName(musicObject.optString("singerName"));
						music.setPicUrl(musicObject.optString("picUrl"));
						music.setListenUrl(musicObject.optString("listenUrl"));
						music.setLrcUrl(musicObject.optString("lrcUrl"));
						music.setBmp(musicObject.optString("bmp"));
						music.setIsCpAuth(musicObject.optString("isCpAuth"));
						list.add(music);
					    // Set after the add, which is fine because the list holds the same object
					    // reference.
					    music.setIsCollection(musicObject.optString("isCollection"));
						MiGuRun.musicIDs.add(musicObject.optString("musicId"));
						MiGuRun.map.put(music.getMusicId(), music) ;
					}
	
				}
			
			} 
		
		
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		
		return list;
		
	}
	
	
	/**
	 * 搜索查询
	 * @param json
	 * @param searchMusic
	 * @return
	 */
	
	public static ArrayList<MusicInfo1> parseSearchMusic(String json,SearchMusic searchMusic){
		
		ArrayList<MusicInfo1> list;
		 list = new ArrayList<MusicInfo1>();
		try {
			
			JSONObject object = new JSONObject(json);

			searchMusic.setResCode(object.optString("resCode"));
			searchMusic.setResMsg(object.optString("resMsg"));
			// Unlike the other parsers, count is read with optString, so SearchMusic gets ""
			// rather than 0 when the key is absent.
			searchMusic.setCount(object.optString("count"));
			if("000000".equals(object.optString("resCode"))){
				
				JSONArray jsonArray = object.optJSONArray("musicInfos");	
			
				if (null != jsonArray && jsonArray.length() > 0) {
					
					// A search that returns tracks replaces musicIDs with the search result ids in
					// response order.
					MiGuRun.musicIDs.clear();					
					for (int i = 0; i < jsonArray.length(); i++) {

						
						MusicInfo1 music = new MusicInfo1();
						
						JSONObject musicObject = jsonArray.getJSONObject(i);
						
						music.setMusicId(musicObject.optString("musicId"));
						music.setMusicName(musicObject.optString("musicName"));
						music.setSingerName(musicObject.optString("singerName"));
						music.setPicUrl(musicObject.optString("picUrl"));
						music.setListenUrl(musicObject.optString("listenUrl"));
						music.setLrcUrl(musicObject.optString("lrcUrl"));
						music.setBmp(musicObject.optString("bmp"));
						music.setIsCollection(musicObject.optString("isCollection"));
						music.setIsCpAuth(musicObject.optString("isCpAuth"));
						list.add(music);
						MiGuRun.musicIDs.add(musicObject.optString("musicId"));
						MiGuRun.map.put(music.getMusicId(), music) ;
					}
	
				}
			
			} 
		
		
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * 结果返回
	 * @param json
	 * @param result
	 * @return
	 */
	public static Result parseResult(String json,Result result){
		
		// Reads only the two status fields, with no success check, for responses that carry no
		// payload.
		try {
			
			JSONObject object = new JSONObject(json);
			result.setResCode(object.optString("resCode"));
			result.setResMsg(object.optString("resMsg"));
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Uses the keys retCode and retMsg instead of resCode and resMsg; with the other spelling both
	 * fields end up as empty strings.
	 */
	public static Result1 parseResult1(String json, Result1 result1) {
		try {
			JSONObject object = new JSONObject(json);
			result1.setRetCode(object.optString("retCode"));
			result1.setRetMsg(object.optString("retMsg"));
		
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		return result1;
	}

	
}
