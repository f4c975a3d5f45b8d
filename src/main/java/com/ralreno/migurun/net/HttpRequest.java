/*
 * Wraps each sport-music server endpoint in one asynchronous call. The call serializes a request
 * bean with Gson, encrypts the JSON with DesUtils through enString, and posts it through
 * OkHttpUtils with an encrypted Authorization value from Utils.getAuthorization. Replies, except
 * in postUserAct, pass through a MyStringCallback, are decrypted with deString, read as a
 * JSONObject for resCode, and handed to a JsonParse method that fills the method's result bean. A
 * resCode of "000000" takes the success branch; other codes, transport errors and JSONExceptions
 * set resCode and resMsg on that same bean before operationResult is called. The collection add
 * and cancel calls also update the static MiGuRun.map cache, and postUserAct sends plain JSON to
 * its own address and checks retCode instead.
 */
package com.ralreno.migurun.net;

import android.content.Context;

import com.google.gson.Gson;
import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.bean.AddCollection;
import com.ralreno.migurun.bean.AddOnlySheetRequestInfo;
import com.ralreno.migurun.bean.AddSheetInfo;
import com.ralreno.migurun.bean.AddSheetRequestInfo;
import com.ralreno.migurun.bean.CollectionMusic;
import com.ralreno.migurun.bean.DelSheetRequestInfo;
import com.ralreno.migurun.bean.ModifySheetRequestInfo;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicInfo1;
import com.ralreno.migurun.bean.PostMusicSheetCountInfo;
import com.ralreno.migurun.bean.QueryCollection;
import com.ralreno.migurun.bean.QueryIDMusic;
import com.ralreno.migurun.bean.QueryIDMusicRequestInfo;
import com.ralreno.migurun.bean.QueryMusicSheetInfo;
import com.ralreno.migurun.bean.QueryMusicSheetRequestInfo;
import com.ralreno.migurun.bean.QuerySheetMusicInfo;
import com.ralreno.migurun.bean.QuerySheetMusicRequestInfo;
import com.ralreno.migurun.bean.QueryTagInfo;
import com.ralreno.migurun.bean.QueryTagMusicInfo;
import com.ralreno.migurun.bean.QueryTagMusicRequestInfo;
import com.ralreno.migurun.bean.Recommend;
import com.ralreno.migurun.bean.RecommendMusic;
import com.ralreno.migurun.bean.Result;
import com.ralreno.migurun.bean.Result1;
import com.ralreno.migurun.bean.SearchMusic;
import com.ralreno.migurun.bean.SearchMusicRequestInfo;
import com.ralreno.migurun.bean.SheetList;
import com.ralreno.migurun.bean.SheetRequestInfo;
import com.ralreno.migurun.bean.UserActRequestInfo;
import com.ralreno.migurun.init.MiGuRun;
import com.ralreno.migurun.interfaces.MiGuCallback;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.DesUtils;
import com.ralreno.migurun.util.JsonParse;
import com.ralreno.migurun.util.LogUtil;
import com.ralreno.migurun.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */
public class HttpRequest {
	private final String TAG = "HttpRequest";
	private Context mContext;
	
	/**
	 * Leaves mContext null; each request method below receives the Context it needs as a parameter
	 * and uses that one for the request tag and the Authorization value.
	 */
	public HttpRequest(){
		
	}
	
	/**
	 * Keeps the given context in mContext; the request methods still take their own Context
	 * argument, so the two need not be the same object.
	 */
	public HttpRequest(Context context){
		mContext = context;
	}
	
	/**
	 * Base of every response handler in this class. In StringCallback, parseNetworkResponse turns
	 * the raw OkHttp Response into the String later passed to onResponse, and this override only
	 * adds header logging. It is an inner, non-static class, which is why it can read the outer
	 * TAG, and it stays abstract so each request supplies its own onError and onResponse.
	 */
	public abstract class MyStringCallback extends StringCallback {
		@Override
		public String parseNetworkResponse(Response response, int id) throws IOException {
			// Headers are logged only when the server sends a Set-Cookie header; nothing is stored
			// here, so the cookie value is seen only in the log output.
			if (response.header("Set-Cookie") != null) {
				LogUtil.d(TAG, "response.headers().toString: "
						+ response.headers().toString());
			}
			// The super call must stay: it reads the response body into the String that onResponse
			// decrypts, so returning anything else would change what every handler in this class
			// parses.
			return super.parseNetworkResponse(response, id);
		}
	}
	
	/**
	 * 添加收藏接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param sheetId 乐库分组ID，若传递为 null 或者 空，则默认系统分组
	 * @param list 音乐ID列表
	 * @param callback 回调
	 */
	public void addCollect(final Context context, String openId, String sheetId,
			final String[] list, final MiGuCallback<Result> callback) {
		// One Result per call, captured by both onError and onResponse; whichever branch runs
		// fills this same object before handing it to operationResult, so the caller gets a fresh
		// bean each time.
		final Result result = new Result();
		// AddCollection bundles the target sheet and the music IDs; Gson produces the JSON text,
		// which enString then encrypts, so the body on the wire is ciphertext even though the
		// media type says application/json.
		String jsonString = new Gson().toJson(new AddCollection(sheetId,list));
		// Builder order: encrypted body, endpoint from the migurun.base_url system property or its
		// built-in default plus the fixed path, the caller's context as tag, then the encrypted
		// Authorization header. The tag lets OkHttpUtils cancel requests grouped by that context.
		// If enString fails it returns an empty string, so the body or header is sent empty rather
		// than the call being skipped.
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/2.0/rest/collection/add")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					// Any failure the HTTP library reports lands here; resCode "-1" marks a
					// failure raised on the client side, kept apart from codes the server sends,
					// and resMsg carries the exception text.
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						// The log shows the decrypted body; deString is called again for the
						// JSONObject and for the parser, so each of the three uses decrypts the
						// raw response on its own.
						LogUtil.e(TAG, "onResponse1:  " + deString(response));
						if (response != null) {
							try {
								// If decryption fails deString returns "", and the JSONObject
								// constructor throws JSONException for it, which ends in the catch
								// below with resCode "-1".
								JSONObject json = new JSONObject(deString(response));
								// parseResult fills result from the reply before the code check,
								// so on success result already holds the server's fields and needs
								// no further copying.
								JsonParse.parseResult(deString(response),
										result);
								// Success is decided only by the literal resCode "000000";
								// optString gives "" for a missing key, so a reply without resCode
								// takes the else branch.
								if ("000000".equals(json.optString("resCode"))) {
									// The caller is notified before the cache loop runs, so code
									// inside operationResult that reads MiGuRun.map still sees the
									// old isCollection value for these IDs.
									callback.operationResult(result);
									// Walks the same IDs that were sent; an empty array leaves the
									// cache untouched and a repeated ID just sets the same flag
									// twice.
									for(int i=0;i<list.length;i++){
										LogUtil.e(TAG, "list["+i+"]:  " + list[i]);
										// MiGuRun.map is a static map keyed by music ID; the cast
										// means an entry of another type would throw
										// ClassCastException, which the JSONException catch does
										// not handle.
										MusicInfo1 musicInfo = (MusicInfo1) MiGuRun.map.get(list[i]);
										if (musicInfo == null) continue; // a song this session never loaded has no cached entry
										// "1" is written into the cached object itself, so every
										// holder of that MusicInfo1 sees the collected state
										// without a reload; cancelCollect writes "0" for the same
										// entries.
										musicInfo.setIsCollection("1");
										LogUtil.e(TAG, "onResponse1:  " + musicInfo.toString());
									}
								} else {
									// Server-side failure: code and message are copied straight
									// from the reply, replacing whatever parseResult put there.
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// Covers a body that is not JSON, including the "" that deString
								// returns on failure; the parse error text becomes resMsg.
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}

	/**
	 * 取消收藏接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param sheetId 乐库分组ID，若传递为 null 或者 空，则默认系统分组
	 * @param list 音乐ID列表
	 * @param callback 回调
	 */
	public void cancelCollect(final Context context, String openId,
			String sheetId, final String[] list, final MiGuCallback<Result> callback) {
		// Same request shape as addCollect, an AddCollection of sheet and IDs; only the
		// /collection/del path and the cache update differ.
		final Result result = new Result();
		String jsonString = new Gson().toJson(new AddCollection(sheetId,list));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/2.0/rest/collection/del")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failure: reported as resCode "-1" with the exception text, and
						// the cache is not touched.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								// A body that fails to decrypt becomes "", which makes this
								// constructor throw and sends control to the catch below.
								JSONObject json = new JSONObject(deString(response));
								JsonParse.parseResult(deString(response),
										result);
								// Only a resCode of "000000" clears the cached flags; any other
								// code leaves MiGuRun.map unchanged.
								if ("000000".equals(json.optString("resCode"))) {
									// As in addCollect, the caller hears of success before the
									// cached flags are cleared.
									callback.operationResult(result);
									// Each ID that was sent is looked up again in the shared
									// cache; IDs that are not cached are passed over.
									for(int i=0;i<list.length;i++){
										LogUtil.e(TAG, "list["+i+"]:  " + list[i]);
										MusicInfo1 musicInfo = (MusicInfo1) MiGuRun.map.get(list[i]);
										if (musicInfo == null) continue; // a song this session never loaded has no cached entry
										// "0" is the value the add path never writes, so after
										// this an entry reads as not collected until a later add
										// sets "1".
										musicInfo.setIsCollection("0");
									}
								} else {
									// Server code and message replace what parseResult filled, so
									// the caller sees the server's reason.
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}

	/**
	 * 查询收藏列表接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param startNum 消息偏移量，从0开始
	 * @param endNum 消息偏移量，从1开始
	 * @param sheetId 乐库分组ID，若传递为 null 或者 空，则默认系统分组
	 * @param callback 回调
	 */
	public void queryCollect(final Context context, String openId, int startNum,
			int endNum, String sheetId, final MiGuCallback<CollectionMusic> callback) {
		// The CollectionMusic bean is filled partly by the parser (codes and fields) and partly
		// below, where its song list is set.
		final CollectionMusic result = new CollectionMusic();
		// QueryCollection carries the paging window startNum and endNum plus the sheet; per the
		// parameter notes the sheet may be null or empty to mean the system default group.
		String jsonString = new Gson().toJson(new QueryCollection(startNum, endNum,
				sheetId));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/2.0/rest/collection/query")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Network failure leaves the song list unset on result; only resCode "-1"
						// and resMsg are filled.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// This empty list is replaced by the parser's return value, which
								// may be null; the check below covers that.
								ArrayList<MusicInfo1> list = new ArrayList<MusicInfo1>();
								ArrayList<MusicInfo> list1 = new ArrayList<MusicInfo>();
								// parseCollectionMusic fills result's own fields and returns the
								// songs as MusicInfo1 objects, which are then copied into
								// MusicInfo below.
								list = JsonParse.parseCollectionMusic(deString(response),result);
								// On a non-success code the parsed list is dropped and only the
								// code and message are passed on.
								if ("000000".equals(json.optString("resCode"))) {
									// A null or empty parse result skips the copy, leaving list1
									// empty but still set on result.
									if (list != null && list.size() > 0) {
										for (int i = 0; i < list.size(); i++) {
											// Each MusicInfo1 is copied field by field into a new
											// MusicInfo: collection flag, singer, picture, name,
											// lyric URL, bmp, ID, result codes and isCpAuth. A
											// field left off this list, such as the listen URL,
											// does not reach the caller, so a new field on the
											// bean needs a setter call here.
											MusicInfo musicInfo = new MusicInfo();
											MusicInfo1 musicInfo1 = list.get(i);
											musicInfo.setIsCollection(musicInfo1.getIsCollection());
											musicInfo.setSingerName(musicInfo1.getSingerName());
											musicInfo.setPicUrl(musicInfo1.getPicUrl());
											musicInfo.setMusicName(musicInfo1.getMusicName());
											musicInfo.setLrcUrl(musicInfo1.getLrcUrl());
											musicInfo.setBmp(musicInfo1.getBmp());
											musicInfo.setMusicId(musicInfo1.getMusicId());
											musicInfo.setResCode(musicInfo1.getResCode());
											musicInfo.setResMsg(musicInfo1.getResMsg());
											musicInfo.setIsCpAuth(musicInfo1.getIsCpAuth());
											list1.add(musicInfo);
										}
									}
									// An empty page is an answer too: no match, an empty sheet, past the last page.
									result.setMusicInfos(list1);
									// The caller receives result with list1, the MusicInfo copies,
									// as its song list.
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}

	/**
	 * 推荐歌曲接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param startNum 消息偏移量，从0开始
	 * @param endNum 消息偏移量，从1开始
	 * @param tempo 查询歌曲的tempo，该参数作为计算推荐歌曲的评判依据。
	 * @param callback 回调
	 */
	public void recommend(final Context context, String openId, int startNum,
			int endNum, String tempo, final MiGuCallback<RecommendMusic> callback) {
		// Recommend carries the paging window and the tempo string the server uses to pick songs;
		// the path is under /1.0 while the collection calls use /2.0.
		final RecommendMusic result = new RecommendMusic();
		// Serialized then encrypted like every request here; tempo is passed as a String and is
		// not checked here.
		String jsonString = new Gson().toJson(new Recommend(startNum, endNum, tempo));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/1.0/rest/recommend/music")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Failure to reach the server gives resCode "-1" and no recommendation
						// list.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								ArrayList<MusicInfo1> list = new ArrayList<MusicInfo1>();
								ArrayList<MusicInfo> list1 = new ArrayList<MusicInfo>();
								// parseRecommendMusic both fills result and returns the songs; a
								// null return is handled by the check below.
								list = JsonParse.parseRecommendMusic(deString(response),result);
								// Recommendations are copied only when the server answers
								// "000000"; otherwise only code and message are passed on.
								if ("000000".equals(json.optString("resCode"))) {
									if (list != null && list.size() > 0) {
										// Same field-by-field copy as the collection query; the
										// listen URL is not copied here.
										for (int i = 0; i < list.size(); i++) {
											MusicInfo musicInfo = new MusicInfo();
											MusicInfo1 musicInfo1 = list.get(i);
											musicInfo.setIsCollection(musicInfo1.getIsCollection());
											musicInfo.setSingerName(musicInfo1.getSingerName());
											musicInfo.setPicUrl(musicInfo1.getPicUrl());
											musicInfo.setMusicName(musicInfo1.getMusicName());
											musicInfo.setLrcUrl(musicInfo1.getLrcUrl());
											musicInfo.setBmp(musicInfo1.getBmp());
											musicInfo.setMusicId(musicInfo1.getMusicId());
											musicInfo.setResCode(musicInfo1.getResCode());
											musicInfo.setResMsg(musicInfo1.getResMsg());
											musicInfo.setIsCpAuth(musicInfo1.getIsCpAuth());
											list1.add(musicInfo);
										}
									}
									// Set even when empty, so on success the caller can tell "no
									// recommendations" apart from a failure by resCode.
									result.setMusicInfos(list1);
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}

	/**
	 * 查询乐库分组接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param startNum 消息偏移量，从0开始
	 * @param endNum 消息偏移量，从1开始
	 * @param callback 回调
	 */
	public void querySheet(final Context context, String openId, int startNum,
			int endNum, final MiGuCallback<SheetList> callback) {
		// SheetList receives the user's groups directly from the parser; there is no copy step in
		// this method.
		final SheetList result = new SheetList();
		// SheetRequestInfo carries only the paging window; querycollectionSheet sends the same
		// bean to a different path.
		String jsonString = new Gson().toJson(new SheetRequestInfo(startNum, endNum));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/2.0/rest/collection/sheet/query")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failure: the SheetList carries only resCode "-1" and the error
						// text.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// parseQuerySheet fills result, including its list of groups,
								// before the code is checked.
								JsonParse.parseQuerySheet(deString(response),
										result);
								// On success result goes out exactly as the parser left it.
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									// On a failing code, code and message from the reply replace
									// the parsed ones.
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}

	/**
	 * 添加乐库分组接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param sheetName 乐库分组名称
	 * @param musicIds 音乐ID列表
	 * @param callback 回调
	 */
	public void addsheet(final Context context, String openId, String sheetName,
			String[] musicIds, final MiGuCallback<AddSheetInfo> callback) {
		// AddSheetInfo is filled by parseAddSheet with whatever the create endpoint returns about
		// the new group.
		final AddSheetInfo result = new AddSheetInfo();
		// AddSheetRequestInfo takes the IDs first and the name second, the reverse of this
		// method's parameter order.
		String jsonString = new Gson().toJson(new AddSheetRequestInfo(musicIds,
				sheetName));
		// Posts to /collection/sheet/create with the same encryption and Authorization steps as
		// the other calls.
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/2.0/rest/collection/sheet/create")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtil.e(TAG, "onError:  " + e.toString());
						// Client-side failure is marked "-1"; no group is reported as created.
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// parseAddSheet fills result from the decrypted reply before the
								// code check.
								JsonParse.parseAddSheet(deString(response),
										result);
								// Only "000000" counts as created; any other code is copied into
								// result by the else branch.
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}

	/**
	 * 删除乐库分组接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param sheetId 乐库分组ID
	 * @param callback 回调
	 */
	public void delsheet(final Context context, String openId, String sheetId,
			final MiGuCallback<Result> callback) {
		// A plain Result is enough here, since the delete endpoint's reply is read only for its
		// codes by parseResult.
		final Result result = new Result();
		// DelSheetRequestInfo carries only the group ID to delete.
		String jsonString = new Gson().toJson(new DelSheetRequestInfo(sheetId));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/2.0/rest/collection/sheet/del")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Failure to reach the server: "-1" and the exception text.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// parseResult copies the reply's codes into result before the
								// success check.
								JsonParse.parseResult(deString(response),
										result);
								// Success passes result through unchanged; other codes go to the
								// else branch.
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}

	/**
	 * 修改乐库分组接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param sheetName 乐库分组名称
	 * @param sheetId 乐库分组ID
	 * @param callback 回调
	 */
	public void modifysheet(final Context context, String openId,
			String sheetName, String sheetId, final MiGuCallback<Result> callback) {
		// Renames a group: the reply is read only for its codes, so a plain Result suffices.
		final Result result = new Result();
		// ModifySheetRequestInfo takes the new name, then the group ID, matching this method's
		// parameter order.
		String jsonString = new Gson().toJson(new ModifySheetRequestInfo(sheetName,
				sheetId));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/2.0/rest/collection/sheet/modify")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failure: "-1" with the exception text.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// Codes from the reply are copied into result before the check
								// below.
								JsonParse.parseResult(deString(response),
										result);
								// Only "000000" is treated as a successful rename.
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	
	/**
	 * 查询全部类型数据接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param callback 回调
	 */
	public void queryTagList(final Context context, String openId, final MiGuCallback<QueryTagInfo> callback) {
		// QueryTagInfo receives the full tag data from parseQueryTag; the request itself carries
		// no parameters.
		final QueryTagInfo result = new QueryTagInfo();
		// No request bean is used; the body is built from the fixed text "{}", so only the
		// Authorization value differs between users.
		String jsonString = new Gson().toJson("{}");
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/1.0/rest/tag/query")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Failure to reach the server gives "-1" and no tag data.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// parseQueryTag fills result from the decrypted reply before the
								// code check.
								JsonParse.parseQueryTag(deString(response),
										result);
								// Tags reach the caller only when the code is "000000".
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	/**
	 * 查询单首音乐接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param musicId 音乐ID
	 * @param callback 回调
	 */
	public void queryMusicByID(final Context context, String openId,final String musicId,
			final MiGuCallback<MusicInfo> callback) {
		// QueryIDMusic only receives the parsed reply; the caller gets the MusicInfo created next,
		// and every branch below, errors included, reports through that object.
		final QueryIDMusic result = new QueryIDMusic();
		final MusicInfo musicInfo = new MusicInfo();
		// QueryIDMusicRequestInfo carries the single music ID.
		String jsonString = new Gson().toJson(new QueryIDMusicRequestInfo(musicId));
		// Posts to /2.0/rest/music/get with the same encryption and header steps as the other
		// calls.
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/2.0/rest/music/get")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Errors are written to musicInfo, not to result, because musicInfo is
						// what the callback receives.
						LogUtil.e(TAG, "onError:  " + e.toString());
						musicInfo.setResCode("-1");
						musicInfo.setResMsg(e.toString());
						callback.operationResult(musicInfo);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// parseQueryIDMusic fills result and also returns the song as
								// MusicInfo1; most fields below are read from
								// result.getMusicInfo(), while isCpAuth comes from this return
								// value.
								MusicInfo1 musicInfo1 = JsonParse.parseQueryIDMusic(deString(response),result);
								// The song fields are copied only on "000000"; on any other code
								// musicInfo holds just the code and message.
								if ("000000".equals(json.optString("resCode"))) {
									// Codes are taken from result, which the parser filled, rather
									// than from the JSONObject.
									musicInfo.setResCode(result.getResCode());
									musicInfo.setResMsg(result.getResMsg());
									musicInfo.setMusicId(result.getMusicInfo().getMusicId());
									musicInfo.setIsCollection(result.getMusicInfo().getIsCollection());
									musicInfo.setLrcUrl(result.getMusicInfo().getLrcUrl());
									musicInfo.setPicUrl(result.getMusicInfo().getPicUrl());
									musicInfo.setMusicName(result.getMusicInfo().getMusicName());
									musicInfo.setSingerName(result.getMusicInfo().getSingerName());
									musicInfo.setIsCpAuth(musicInfo1.getIsCpAuth());
									// The listen URL reaches the caller only when
									// Constants.OPEN_URL is true; otherwise musicInfo has no
									// listen URL set.
									if(Constants.OPEN_URL){
										musicInfo.setListenUrl(result.getMusicInfo().getListenUrl());
									}
									// Stores the returned MusicInfo1 on result after the copy; the
									// caller is handed musicInfo, not result.
									result.setMusicInfo(musicInfo1);
									callback.operationResult(musicInfo);
								} else {
									// On a failing code the server's code and message go into
									// musicInfo, since result is not passed to the caller.
									musicInfo.setResCode(json.optString("resCode"));
									musicInfo.setResMsg(json.optString("resMsg"));
									callback.operationResult(musicInfo);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// A reply that fails to parse or decrypt reports "-1" through
								// musicInfo like the other failures.
								musicInfo.setResCode("-1");
								musicInfo.setResMsg(e.toString());
								callback.operationResult(musicInfo);
							}
						}
					}
				});
	}
	
	/**
	 * 按标签查询音乐接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param tagId 标签ID
	 * @param startNum 消息偏移量，从0开始
	 * @param endNum 消息偏移量，从1开始
	 * @param callback 回调
	 */
	public void queryMusicByTag(final Context context, String openId,final String tagId, int startNum,
			int endNum, final MiGuCallback<QueryTagMusicInfo> callback) {
		// QueryTagMusicInfo holds the codes from the parser and, on success, the copied song list.
		final QueryTagMusicInfo result = new QueryTagMusicInfo();
		// QueryTagMusicRequestInfo carries the tag ID and the paging window startNum and endNum.
		String jsonString = new Gson().toJson(new QueryTagMusicRequestInfo(tagId, startNum, endNum));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/1.0/rest/tag/music/query")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failure: "-1" with the exception text and no song list.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								ArrayList<MusicInfo1> list = new ArrayList<MusicInfo1>();
								ArrayList<MusicInfo> list1 = new ArrayList<MusicInfo>();
								// parseqQueryMusicByTag fills result and returns the songs,
								// possibly null, for the copy below.
								list = JsonParse.parseqQueryMusicByTag(deString(response),result);
								// Songs for the tag are passed on only when the server answers
								// "000000".
								if ("000000".equals(json.optString("resCode"))) {
									if (list != null && list.size() > 0) {
										// Same copy as the other list calls: one fresh MusicInfo
										// per parsed MusicInfo1, without the listen URL.
										for (int i = 0; i < list.size(); i++) {
											MusicInfo musicInfo = new MusicInfo();
											MusicInfo1 musicInfo1 = list.get(i);
											musicInfo.setIsCollection(musicInfo1.getIsCollection());
											musicInfo.setSingerName(musicInfo1.getSingerName());
											musicInfo.setPicUrl(musicInfo1.getPicUrl());
											musicInfo.setMusicName(musicInfo1.getMusicName());
											musicInfo.setLrcUrl(musicInfo1.getLrcUrl());
											musicInfo.setBmp(musicInfo1.getBmp());
											musicInfo.setMusicId(musicInfo1.getMusicId());
											musicInfo.setResCode(musicInfo1.getResCode());
											musicInfo.setResMsg(musicInfo1.getResMsg());
											musicInfo.setIsCpAuth(musicInfo1.getIsCpAuth());
											list1.add(musicInfo);
										}
									}
									// Set even when no song matched, so success with an empty list
									// stays distinct from failure.
									result.setMusicInfos(list1);
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	
	
	/**
	 * 获取音乐单接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param typeId 类型ID
	 * @param minBpm 最小BPM
	 * @param maxBpm 最大BPM
	 * @param callback 回调
	 */
	public void queryMusicSheet(final Context context, String openId,
			int typeId,String minBpm,String maxBpm, final MiGuCallback<QueryMusicSheetInfo> callback) {
		// QueryMusicSheetInfo is filled entirely by the parser; this method does no copying.
		final QueryMusicSheetInfo result = new QueryMusicSheetInfo();
		// QueryMusicSheetRequestInfo carries the type ID and the BPM bounds, which are passed as
		// Strings and not checked here.
		String jsonString = new Gson().toJson(new QueryMusicSheetRequestInfo(typeId, minBpm, maxBpm));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/1.0/rest/musicSheet/query")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Failure to reach the server: "-1" and the exception text.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// parseqQueryMusicSheet fills result with the returned sheets
								// before the code is checked; querycollectionSheet reuses this
								// parser.
								JsonParse.parseqQueryMusicSheet(deString(response),result);
								// Logs the parsed bean through its toString before the success
								// check, whatever the code turns out to be.
								LogUtil.e("parseqQueryMusicSheet", result.toString());
								// Only "000000" passes the parsed sheets through unchanged.
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	
	/**
	 * 查询音乐单内歌曲接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param musicSheetId 音乐单ID
	 * @param startNum 消息偏移量，从0开始
	 * @param endNum 消息偏移量，从1开始
	 * @param callback 回调
	 */
	public void querySheetMusic(final Context context, String openId,
			final String musicSheetId, int startNum,int endNum,
			final MiGuCallback<QuerySheetMusicInfo> callback) {
		// QuerySheetMusicInfo holds the parser's codes and, on success, the copied songs of one
		// music sheet.
		final QuerySheetMusicInfo result = new QuerySheetMusicInfo();
		// QuerySheetMusicRequestInfo carries the sheet ID and the paging window.
		String jsonString = new Gson().toJson(new QuerySheetMusicRequestInfo(musicSheetId, startNum, endNum));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/1.0/rest/musicSheet/music/query")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failure: "-1" with the exception text and no song list.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								ArrayList<MusicInfo1> list = new ArrayList<MusicInfo1>();
								ArrayList<MusicInfo> list1 = new ArrayList<MusicInfo>();
								// parseqQuerySheetMusic fills result and returns the sheet's songs
								// as MusicInfo1, possibly null.
								list = JsonParse.parseqQuerySheetMusic(deString(response),result);
								// Songs are passed on only when the code is "000000".
								if ("000000".equals(json.optString("resCode"))) {
									if (list != null && list.size() > 0) {
										// Copies each song as in the other list calls; here the ID
										// is set before bmp, which changes nothing since each
										// setter writes its own field.
										for (int i = 0; i < list.size(); i++) {
											MusicInfo musicInfo = new MusicInfo();
											MusicInfo1 musicInfo1 = list.get(i);
											musicInfo.setIsCollection(musicInfo1.getIsCollection());
											musicInfo.setSingerName(musicInfo1.getSingerName());
											musicInfo.setPicUrl(musicInfo1.getPicUrl());
											musicInfo.setMusicName(musicInfo1.getMusicName());
											musicInfo.setLrcUrl(musicInfo1.getLrcUrl());
											musicInfo.setMusicId(musicInfo1.getMusicId());
											musicInfo.setBmp(musicInfo1.getBmp());
											musicInfo.setResCode(musicInfo1.getResCode());
											musicInfo.setResMsg(musicInfo1.getResMsg());
											musicInfo.setIsCpAuth(musicInfo1.getIsCpAuth());
											// The sheet ID is stamped on the parsed MusicInfo1,
											// not on the MusicInfo copy that reaches the caller.
											musicInfo1.setSheetId(musicSheetId);
											list1.add(musicInfo);
										}
									}
									// An empty page is an answer too: no match, an empty sheet, past the last page.
									result.setMusicInfos(list1);
									// The caller receives result with list1, the copies, as its
									// song list.
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	
	/**
	 * 统计乐库分组歌曲点击量接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param type 类型
	 * @param id ID
	 * @param count 数量
	 * @param callback 回调
	 */
	public void postMusicSheetCount(final Context context, String openId,
			String type,String id,int count, final MiGuCallback<Result> callback) {
		// Reports a count to the server; the reply is read only for its codes, so a plain Result
		// is used.
		final Result result = new Result();
		// PostMusicSheetCountInfo carries type, id and count as given; count is an int and is not
		// range-checked here.
		String jsonString = new Gson().toJson(new PostMusicSheetCountInfo(type, id, count));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/1.0/rest/count/music")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failure: "-1" and the exception text.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// parseResult copies the reply's codes into result before the
								// check.
								JsonParse.parseResult(deString(response),
										result);
								// Only "000000" is treated as an accepted count.
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	
	/**
	 * 添加音乐单收藏接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param musicIds ID列表
	 * @param callback 回调
	 */
	public void addMusicSheetCollcetion(final Context context, String openId,String musicIds[], 
			final MiGuCallback<Result> callback) {
		// Unlike addCollect, this call leaves MiGuRun.map untouched; only the server state
		// changes.
		final Result result = new Result();
		// AddOnlySheetRequestInfo wraps the ID array; delMusicSheetCollcetion sends the same bean
		// shape, and only the path differs, add against del.
		String jsonString = new Gson().toJson(new AddOnlySheetRequestInfo(musicIds));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/1.0/rest/music/sheet/collection/add")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failure: "-1" with the exception text.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// Codes from the reply are copied into result before the success
								// check.
								JsonParse.parseResult(deString(response),
										result);
								// Success passes result through; any other code goes to the else
								// branch.
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	/**
	 * 删除音乐单收藏接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param musicIds ID列表
	 * @param callback 回调
	 */
	public void delMusicSheetCollcetion(final Context context, String openId,String musicIds[], 
			final MiGuCallback<Result> callback) {
		// Same body bean as the add call, sent to the /collection/del path; no local cache is
		// updated.
		final Result result = new Result();
		// The IDs are wrapped unchanged; an empty or null array is passed to Gson as given.
		String jsonString = new Gson().toJson(new AddOnlySheetRequestInfo(musicIds));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/1.0/rest/music/sheet/collection/del")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Failure to reach the server: "-1" and the exception text.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// parseResult fills the codes from the reply.
								JsonParse.parseResult(deString(response),
										result);
								// Only "000000" counts as removed.
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	/**
	 * 收藏的音乐单查询接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param startNum 消息偏移量，从0开始
	 * @param endNum 消息偏移量，从1开始
	 * @param callback 回调
	 */
	public void querycollectionSheet(final Context context, String openId,int startNum,int endNum, 
			final MiGuCallback<QueryMusicSheetInfo> callback) {
		// Reuses QueryMusicSheetInfo and parseqQueryMusicSheet from queryMusicSheet, so collected
		// sheets arrive in the same shape as browsed ones.
		final QueryMusicSheetInfo result = new QueryMusicSheetInfo();
		// SheetRequestInfo carries only the paging window, the same bean querySheet sends to its
		// own path.
		String jsonString = new Gson().toJson(new SheetRequestInfo(startNum, endNum));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/1.0/rest/music/sheet/collection/query")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failure: "-1" with the exception text.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								// Fills result with the collected sheets; unlike queryMusicSheet
								// this path does not log the parsed bean.
								JsonParse.parseqQueryMusicSheet(deString(response),result);
								// Only "000000" passes the parsed sheets through unchanged.
								if ("000000".equals(json.optString("resCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	/**
	 * 歌曲搜索接口
	 * @param context 上下文
	 * @param openId 开放平台用户ID
	 * @param key 搜索关键字
	 * @param keyType 关键字类型
	 * @param pageIndex 页码
	 * @param pageSize 每页条数
	 * @param callback 回调
	 */
	public void searchMusicListbykey(final Context context, String openId,String key, String keyType, int pageIndex, int pageSize,
			final MiGuCallback<SearchMusic> callback) {
		// SearchMusic holds the parser's codes and, on success, the copied matches.
		final SearchMusic result = new SearchMusic();
		// Search pages by pageIndex and pageSize, unlike the other list calls, which send a
		// startNum and endNum window.
		String jsonString = new Gson().toJson(new SearchMusicRequestInfo(key, keyType, pageIndex, pageSize));
		OkHttpUtils
				.postString()
				.content(enString(jsonString))
				.url(System.getProperty("migurun.base_url", "http://203.0.113.10:9921/sportMusic") + "/2.0/search/music/listbykey")
				.tag(context)
				.addHeader("Authorization",
						enString(Utils.getAuthorization(context, openId)))
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Failure to reach the server: "-1" and no results.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setResCode("-1");
						result.setResMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG, "onResponse:  " + deString(response));
						if (response != null) {
							try {
								JSONObject json = new JSONObject(deString(response));
								ArrayList<MusicInfo1> list = new ArrayList<MusicInfo1>();
								ArrayList<MusicInfo> list1 = new ArrayList<MusicInfo>();
								// parseSearchMusic fills result and returns the matches as
								// MusicInfo1, possibly null.
								list = JsonParse.parseSearchMusic(deString(response),result);
								// Matches are passed on only when the code is "000000".
								if ("000000".equals(json.optString("resCode"))) {
									if (list != null && list.size() > 0) {
										// Copies each match into a fresh MusicInfo; this is the
										// only list loop here that can also copy the listen URL.
										for (int i = 0; i < list.size(); i++) {
											MusicInfo musicInfo = new MusicInfo();
											MusicInfo1 musicInfo1 = list.get(i);
											musicInfo.setIsCollection(musicInfo1.getIsCollection());
											musicInfo.setSingerName(musicInfo1.getSingerName());
											musicInfo.setPicUrl(musicInfo1.getPicUrl());
											musicInfo.setMusicName(musicInfo1.getMusicName());
											musicInfo.setLrcUrl(musicInfo1.getLrcUrl());
											musicInfo.setMusicId(musicInfo1.getMusicId());
											musicInfo.setBmp(musicInfo1.getBmp());
											musicInfo.setIsCpAuth(musicInfo1.getIsCpAuth());
											musicInfo.setResCode(musicInfo1.getResCode());
											musicInfo.setResMsg(musicInfo1.getResMsg());
											musicInfo.setIsCpAuth(musicInfo1.getIsCpAuth());
											// As in queryMusicByID, the listen URL is copied only
											// when Constants.OPEN_URL is true.
											if (Constants.OPEN_URL) {
												musicInfo.setListenUrl(musicInfo1.getListenUrl());
											}
											list1.add(musicInfo);
										}
									}
									// An empty page is an answer too: no match, an empty sheet, past the last page.
									result.setMusicInfos(list1);
									// The caller receives result with list1, the copies, as its
									// match list.
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.setResCode("-1");
								result.setResMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	
	/**
	 * 上报音乐行为数据接口
	 * @param context 上下文
	 * @param params 动作信息列表
	 * @param callback 回调
	 */
	public void postUserAct(final Context context, ArrayList<ActData> params, final MiGuCallback<Result1> callback) {
		// Result1 reports through retCode and retMsg, the fields this endpoint uses, instead of
		// resCode and resMsg.
		final Result1 result = new Result1();
		// UserActRequestInfo wraps the list of ActData entries as given.
		String jsonString = new Gson().toJson(new UserActRequestInfo(params));
		// Sent as plain JSON: no enString, no Authorization header, and the URL comes from the
		// migurun.useract_url system property or its built-in default instead of the base URL.
		OkHttpUtils.postString().content(jsonString)
				.url(System.getProperty("migurun.useract_url", "http://203.0.113.10:9920/mgsp/re/userAct"))
				.tag(context)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new MyStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failure: retCode "-1" with the exception text.
						LogUtil.e(TAG, "onError:  " + e.toString());
						result.setRetCode("-1");
						result.setRetMsg(e.toString());
						callback.operationResult(result);
					}

					@Override
					public void onResponse(String response, int id) {
						// The reply is logged and parsed as received, because this endpoint's
						// answer is not passed through deString.
						LogUtil.e(TAG, "onResponse:  " + response);
						if (response != null) {
							try {
								JSONObject json = new JSONObject(response);
								// parseResult1 fills result from the plain reply before the code
								// check.
								JsonParse.parseResult1(response, result);
								// Success here is read from retCode "000000", not from resCode.
								if ("000000".equals(json.optString("retCode"))) {
									callback.operationResult(result);
								} else {
									result.setResCode(json.optString("resCode"));
									result.setResMsg(json.optString("resMsg"));
									callback.operationResult(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// A reply that is not JSON is reported through retCode "-1" with
								// the parse error text.
								result.setRetCode("-1");
								result.setRetMsg(e.toString());
								callback.operationResult(result);
							}
						}
					}
				});
	}
	
	/**
	 * Encrypts text with a new DesUtils on each call; any exception is printed and swallowed, and
	 * "" is returned, so callers never see an exception from this step.
	 */
	public String enString(String enString) {
		String resString = "";
		try {
			// A new DesUtils per call means no cipher state is shared between requests.
			DesUtils des = new DesUtils();
			resString = des.encrypt(enString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resString;
	}

	/**
	 * Decrypts with a new DesUtils; on failure it prints the error and returns "", which makes the
	 * JSONObject constructor in each handler throw, so the caller sees resCode "-1".
	 */
	public String deString(String deString) {
		String resString = "";
		try {
			DesUtils des = new DesUtils();
			// The handlers call this on the raw body up to three times per reply, and each call
			// decrypts it again.
			resString = des.decrypt(deString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resString;
	}
}
