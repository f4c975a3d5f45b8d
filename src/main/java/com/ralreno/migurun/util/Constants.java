/*
 * Holds the app's shared values as public statics: two built-in song tables, the URLs of the REST
 * service and mutable fields that carry player, session and report state, which any class can read
 * or write. Each table row has six strings in this order: title, artist, duration as "m:ss", audio
 * URL, cover URL and BPM. SONGS is sorted by ascending BPM. PLAY_SONGS repeats five of those rows
 * unchanged but not in BPM order. BPM is kept as text, so callers must parse it before comparing.
 * Endpoint URLs are built once at class load by joining a versioned base with a path.
 */
package com.ralreno.migurun.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Mixes final constants with non-final statics. The mutable fields start from the defaults written
 * here on each class load, and the class keeps no other copy of them.
 */
public class Constants {

	/**
	 * Starts false. No code in this class sets or reads it.
	 */
	public static boolean isStop = false;
	/**
	 * Has no initializer, so it starts false, like isStop.
	 */
	public static boolean isPause;


	/**
	 * 换歌阀值
	 */
	public static int lastSPM = 0;
	/**
	 * Starts at zero next to lastSPM. No code in this class updates or compares either value.
	 */
	public static int spmFloat = 0;
	
	/**
	 * 发送广播的ACTION
	 */
	//播放音乐时SPM 发生变化；
	public static final String ACTION_STEP_CHANGE_MUSIC = "stepChangeMusic";
	//释放音频资源
	public static final String ACTION_AUDIO_RELEASE = "audioRelease";
	// 更新界面
	public static final String ACTION_UPDATE_UI = "updateUI";
	
	/**
	 * Base for every audio URL in both tables. The paths joined to it are already percent-encoded,
	 * so the result is used as is and must not be encoded a second time.
	 */
	private static final String SONG_DOMAIN_URL = "http://music.example/public/ringmaker01";
	/**
	 * One of two cover-image bases. Each row picks one of them and adds a dated file path.
	 */
	private static final String SONG_ICON_DOMAIN_URL_1 = "http://203.0.113.20:18089/files/resize/album";
	/**
	 * Second cover-image base. Only a few rows use it, for example the Monkey Wrench and Hey Oh
	 * rows.
	 */
	private static final String SONG_ICON_DOMAIN_URL_2 = "http://203.0.113.20:18089/files/resize/artist";
	
	/** 内置歌曲：歌名、歌手、时长、音频地址、封面地址、BPM */
	public static String SONGS[][] = {

			{ "Be With You", "Akon", "3:51", SONG_DOMAIN_URL + "/2009%E5%B9%B"
					+ "48%E6%9C%88/09%E5%B9%B47%E6%9C%8823%"
					+ "E6%97%A5%E7%8E%AF%E7%90%83110%E9%A6"
					+ "%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%"
					+ "90%AC/Mp3_40_16_16/Be+With+You-Akon.mp3",
					SONG_ICON_DOMAIN_URL_1 +"/2014-03-27/1403271657328491.jpg" ,"87"},

			{ "Monkey Wrench", "Foo Fighters", "3:52", SONG_DOMAIN_URL + "/n15"
					+ "/2016/08/2015%E5%B9%B409%E6%9C%8822%E6%97%A515%E7%82%B901%E5%88%86%E5%86%85%E5%AE%B9%E5%"
					 + "87%86%E5%85%A5SONY999%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Monkey+Wrench-Foo+Fighters.mp3",
					 SONG_ICON_DOMAIN_URL_2 +"/2015-06-24/1506241017533101.jpg" ,"87"},
			
			{ "Centuries", "Fall Out Boy", "3:49", SONG_DOMAIN_URL + "/n16"
					+ "/2016/11/2015%E5%B9%B41%E6%9C%8829%E6%97%A5%E7%B4%A7%E6%80%A5%E5%87%86%E5%85%A5%E6%AD%A"
					 + "3%E4%B8%9C13%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Centuries-Fall+Out+Boy.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2015-01-21/1501211048073338.jpeg" ,"87"},		
					 
			{ "Jealous", "Nick Jonas", "3:43", SONG_DOMAIN_URL + "/dailyri"
					+ "ng/karakalupload/2014/10/2014%E5%B9%B410%E6%9C%8815%E6%97%A5%E7%B4%A7%E6%80%A5%E5%87%"
					 + "86%E5%85%A5%E6%AD%A3%E4%B8%9C29%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_1"
					 + "6_16/Jealous-Nick+Jonas.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2014-10-08/1410081532456303.jpg" ,"92"},

		    { "Hey Oh", "Tragedie" , "5:18", SONG_DOMAIN_URL + "/n6/karakalb"
					 + "atchn6/2014/04/2014%E5%B9%B403%E6%9C%8803%E6%97%A5%E5%8D%8E%E7%BA%B3%E5%86%85%E5%AE%B9"
					 + "%E5%87%86%E5%85%A528094%E9%A6%9601/%E5%85%A8"
					 + "%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Hey" + "+Oh+Live-Tragedie.mp3",
					 SONG_ICON_DOMAIN_URL_2 +"/2013-07-11/1307112113026954.jpg" ,"94"},
			
		    { "Donot", "Ed Sheeran", "3:40", SONG_DOMAIN_URL + "/n16/2016"
					 + "/11/2014%E5%B9%B46%E6%9C%8823%E6%97%A5%E7%B4%A7%E6%80%A5%E5%87%86%E5%85%A5%E5%8D%8E%E7"
					 + "%BA%B373%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16"
					 + "/Do+Not-Ed+Sheeran.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2014-06-19/1406191635558739.jpg" ,"95"},
					 
		   { "She Will Be Loved", "Maroon5", "4:17", SONG_DOMAIN_URL + "/2008%E5%B9%B412%E6%9C%88/%E7%8E%AF%E7%90%8317W/15"
					+ "/2_%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC"
					+ "/Mp3_64_22_16/She+Will+Be+Loved-Maroon+5.mp3",
					SONG_ICON_DOMAIN_URL_1 +"/2016-06-22/1606221532409278.jpg" ,"102"},		 
		
		    { "House Party", "Sam Hunt", "3:07", SONG_DOMAIN_URL + "/dailyrin"
					 + "g03/vsftp/ywq/public/ringmaker01/dailyring03/2015/11/2015%E5%B9%B411%E6%9C%8811%E6%97%A515%E7%82%B921%"
					 + "E5%88%86%E7%B4%A7%E6%80%A5%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5%E6%AD%A3%E4%B8%9C80%E9%A6%96/%E5%85%A8%"
					 + "E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22" + "_16/House+Party+%28Acoustic+Mixtape"
					 + "%29-Sam+Hunt.mp3",
					  SONG_ICON_DOMAIN_URL_1 +"/2015-11-13/1511132151361845.jpg" ,"104"},

			{encodeCN("橘子汽水"), encodeCN("南拳妈妈"), "3:33", SONG_DOMAIN_URL + "/dailyri"
					 + "ng/karakalupload/2014/10/2014%E5%B9%B410%E6%9C%8829%E6%97%A5%E7"
					 + "%A7%8D%E5%AD%90%E9%9F%B3%E4%B9%90%E5%86"
					 + "%85%E5%AE%B9%E5%87%86%E5%85%A5172%E9%A6"
					 + "%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC"
					 + "/Mp3_40_16_16/%E6%A9%98%E5%AD%90%E6%B1%BD"
					 + "%E6%B0%B4-%E5%8D%97" + "%E6%8B%B3%E5%A6%88%E5%A6%88.mp3",
					  SONG_ICON_DOMAIN_URL_1 +"/2014-11-03/1411031136324621.jpg" ,"105"},	 
					  
			{ "Save Tonight", "EMD", "3:36", SONG_DOMAIN_URL + "/dailyrin"
					 + "g03/vsftp/ywq/public/ringmaker01/dailyring03/2015/12/2015%E5%B9%B412%E6%9C%8811%E6%97%A517"
					 + "%E7%82%B932%E5%88%86%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5SONY999%E9%A6%96/%E5%85%A8%E6%9B"
					 + "%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Sav"
					 + "e+Tonight-E+M+D.mp3",
					  SONG_ICON_DOMAIN_URL_1 +"/2015-12-16/151216105852620.jpg" ,"106"},
					  
		    { "SummerOf69", "Bryan Adams", "4:02", SONG_DOMAIN_URL + "/n10/t"
					 + "est/2016/05/2006%E5%B9%B410%E6%9C%8826%E6%97%A5%E6%AD%A3%E4%B8%9C/%"
					 + "E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Summer+Of+6"
					 + "9-Bryan+Adams.mp3",
					  SONG_ICON_DOMAIN_URL_1 +"/2014-12-04/1412041442118134.jpg" ,"108"},
					
			{ encodeCN("我们的爱"), encodeCN("飞儿乐团"), "4:47", SONG_DOMAIN_URL
					+ "/10%E6%9C%8831%E6%97%A5%E4%B8%AD%E6%96" + "%87%E5%BB%B6%E6%9C%9F"
					+ "/%E6%96%87%E4%BB%B6/%E5%85%A8%E5%A5%97%E6%A0%BC%E5%BC%8F/9000%"
					+ "E9%A6%96/%E5%85%A8%E6%9B%B2%E4%B8%8B%E8%BD%BD3/MP3_40_16_Stero"
					+ "/%E6%88%91%E4%BB%AC%E7%9A%84%E7%88%B1-%E9%A3%9E%E5%84%BF%E4%B9"
					+ "%90%E5%9B%A2.mp3",
					SONG_ICON_DOMAIN_URL_1 +"/2014-03-10/1403101614026927.jpg" ,"115"},

			{ "What Can I Do", encodeCN("南拳妈妈"), "3:33", SONG_DOMAIN_URL
					+ "/dailyring/karakalupload/2014/11/2014"
					+ "%E5%B9%B411%E6%9C%8804%E6%97%A5%E7%A7"
					+ "%8D%E5%AD%90%E9%9F%B3%E4%B9%90%E5%86%85"
					+ "%E5%AE%B9%E5%87%86%E5%85%A59%E9%A6%96"
					+ "/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC"
					+ "/Mp3_40_16_16/What+Can+I+Do-%E5%8D%97"
					+ "%E6%8B%B3%E5%A6%88%E5%A6%88.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2014-11-03/1411031309318974.jpg" ,"132"},
					
			{ encodeCN("风中的承诺"), encodeCN("李翊君"), "4:54", SONG_DOMAIN_URL + "/n16"
					+ "/2016/11/2015%E5%B9%B407%E6%9C%8831%E6%97"
					+ "%A516%E7%82%B902%E5%88%86%E5%86%85%E5%AE"
					+ "%B9%E5%87%86%E5%85%A5%E7%9B%9B%E5%94%90"
					+ "%E6%97%B6%E7%A9%BA501%E9%A6%96/%E5%85%A8"
					+ "%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16"
					+ "/%E9%A3%8E%E4%B8%AD%E7%9A%84%E6%89%BF%E8%"
					+ "AF%BA-%E6%9D%8E%E7%BF%8A%E5%90%9B.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2015-10-27/1510271447524590.jpg" ,"143"},
					 
		    { encodeCN("灰色轨迹"), "Beyond", "5:22", SONG_DOMAIN_URL + "/n15"
					 + "/2016/07/2015%E5%B9%B411%E6%9C%8812%E6%97%A517%E7%82%B914%E5%88%86%E5%86%85%E5%"
					 + "AE%B9%E5%87%86%E5%85%A5%E6%AD%A3%E4%B8%9C999%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95"
					 + "%E5%90%AC/Mp3_40_16_16/%E7%81%B0%E8%89%B2%E8%BD%A8%E8%BF%B9%28%E7%94%B5%E5%BD%B1%28%E5%A4%A9%E8%8B%A5%E6"
					 + "%9C%89%E5%80%A9%29%E6%AD%8C%E6%9B%B2%29-Beyond.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2016-06-15/1606151424596991.jpg" ,"149"},

			{ "Harder To Breathe", "Maroon5", "2:54", SONG_DOMAIN_URL + "/n4/"
					+ "swsj/2012/11/2012%E5%B9%B411%E6%9C%8828"
					+ "%E6%97%A5/2012%E5%B9%B411%E6%9C%8819%E6%97"
					+ "%A5%E6%AD%A3%E4%B8%9C%E5%86%85%E5%AE%B9%"
					+ "E5%87%86%E5%85%A5256%E9%A6%96/%E5%85%A8%E6"
					+ "%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Harder+To+Breat"
					+ "he-Maroon+5.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2016-06-22/1606221532409278.jpg" ,"149"},				

			{ "Rising Girl", "Rising Girl", "3:19", SONG_DOMAIN_URL + "/n16"
					+ "/2016/09/2015%E5%B9%B412%E6%9C%8822%E6%97%A517%E7%82%B919%E5%88%86%E5%86%85%E5%AE%B9%"
					+ "E5%87%86%E5%85%A5SONY999%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/R"
					+ "ising+Girl-Rising+Girl.mp3",
					SONG_ICON_DOMAIN_URL_1 +"/2016-04-15/160415173534111.jpg" ,"150"},

			{ "Free Loop", "Daniel Powter", "3:49", SONG_DOMAIN_URL + "/2009"
					+ "%E5%B9%B42%E6%9C%88/11%E6%9C%88%E5%BB%B6"
					+ "%E6%9C%9F/%E5%85%A8%E6%9B%B2%E8%AF%95%E5"
					+ "%90%AC/Mp3_64_22_16/Free+Loop+%28album+Vers"
					+ "ion%29-Daniel+Powter.mp3",
					SONG_ICON_DOMAIN_URL_1 +"/2013-07-08/1307081605344504.jpg" ,"150"},
					
		    { "Happy", "Pharrell Williams", "3:22", SONG_DOMAIN_URL + "/dailyr"
					 + "ing03/vsftp/ywq/public/ringmaker01/dailyring03/2015/12/2015%E5%B9%B406%E6%9C%8819%E6%97%A5SONY%E5%86%85%E5%AE%B9%E5"
					 + "%87%86%E5%85%A53914%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Happy+%28Live%29-Pharrel"
					 + "l+Williams.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2015-12-10/1512101934356088.jpg" ,"160"},

			{ "So Lo", "Kate Havnevik", "3:04", SONG_DOMAIN_URL + "/2009%E5%"
					 + "B9%B46%E6%9C%88/UM/%E5%85%A8%E6%"
					 + "9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/So+Lo-Kate+Havnevik.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2013-06-03/1306031343171615.jpg" ,"163"},

			{ "Runaway Baby", "Bruno Mars", "2:27", SONG_DOMAIN_URL + "/n4/s"
					 + "wsj/2012/02/2%E6%9C%8824%E6%97"
					 + "%A5%E7%AC%AC%E4%BA%8C%E6%89%B9%E9"
					 + "%A1%B9%E7%9B%AE%E5%B7%A5%E5%8D%95/"
					 + "%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Runaway+Baby-Bruno+Mars.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2013-07-02/1307021325409567.jpg" ,"164"}

	};

	/** 播放用歌曲：歌名、歌手、时长、音频地址、封面地址、BPM */
	public static String PLAY_SONGS[][] = {

			{ "Be With You", "Akon", "3:51", SONG_DOMAIN_URL + "/2009%E5%B9%B"
					+ "48%E6%9C%88/09%E5%B9%B47%E6%9C%8823%"
					+ "E6%97%A5%E7%8E%AF%E7%90%83110%E9%A6"
					+ "%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%"
					+ "90%AC/Mp3_40_16_16/Be+With+You-Akon.mp3",
					SONG_ICON_DOMAIN_URL_1 +"/2014-03-27/1403271657328491.jpg", "87" },

			{ "So Lo", "Kate Havnevik", "3:04", SONG_DOMAIN_URL + "/2009%E5%"
					 + "B9%B46%E6%9C%88/UM/%E5%85%A8%E6%"
					 + "9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/So+Lo-Kate+Havnevik.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2013-06-03/1306031343171615.jpg" ,"163"},
					 
		       	{ "Runaway Baby", "Bruno Mars", "2:27", SONG_DOMAIN_URL + "/n4/s"
					 + "wsj/2012/02/2%E6%9C%8824%E6%97"
					 + "%A5%E7%AC%AC%E4%BA%8C%E6%89%B9%E9"
					 + "%A1%B9%E7%9B%AE%E5%B7%A5%E5%8D%95/"
					 + "%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Runaway+Baby-Bruno+Mars.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2013-07-02/1307021325409567.jpg" ,"164"},
			
			{ "Harder To Breathe", "Maroon5", "2:54", SONG_DOMAIN_URL + "/n4/"
					+ "swsj/2012/11/2012%E5%B9%B411%E6%9C%8828"
					+ "%E6%97%A5/2012%E5%B9%B411%E6%9C%8819%E6%97"
					+ "%A5%E6%AD%A3%E4%B8%9C%E5%86%85%E5%AE%B9%"
					+ "E5%87%86%E5%85%A5256%E9%A6%96/%E5%85%A8%E6"
					+ "%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Harder+To+Breat"
					+ "he-Maroon+5.mp3",
					 SONG_ICON_DOMAIN_URL_1 +"/2016-06-22/1606221532409278.jpg" ,"149"},				

			{ "Rising Girl", "Rising Girl", "3:19", SONG_DOMAIN_URL + "/n16"
					+ "/2016/09/2015%E5%B9%B412%E6%9C%8822%E6%97%A517%E7%82%B919%E5%88%86%E5%86%85%E5%AE%B9%"
					+ "E5%87%86%E5%85%A5SONY999%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/R"
					+ "ising+Girl-Rising+Girl.mp3",
					SONG_ICON_DOMAIN_URL_1 +"/2016-04-15/160415173534111.jpg" ,"150"}
									

	};
	
	

	

	/**
	 * Percent-encodes a title or artist for a table cell, using URLEncoder with UTF-8. It reads no
	 * static field, so it can run while SONGS is being built during class initialization. Cells
	 * that pass through it hold encoded text rather than the characters themselves. Spaces become
	 * '+', so a display layer must URL-decode those cells, while plain ASCII cells such as "What
	 * Can I Do" stay readable as they are.
	 */
	private static String encodeCN(String chineseName) {
		// Starts empty so that the failure path returns "" instead of null. A table cell then
		// holds an empty string if encoding fails.
		String encodeNAME = "";
		try {
			// UTF-8 is a charset that every Java platform must support, so the checked exception
			// below is required by the signature but is not expected here.
			encodeNAME = URLEncoder.encode(chineseName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Only logs the failure. The method then falls through and returns the initial empty
			// string.
			e.printStackTrace();
		}
		// Returns either the encoded name or "". Callers can't tell a failed encoding from an
		// empty input.
		return encodeNAME;
	}

	 /**
	  * Has no initializer, so it starts at 0.0.
	  */
	 public static double speed;
	 /**
	  * Equals the BPM of the last SONGS row ("164", Runaway Baby), which is the highest value
	  * because the table is sorted by BPM. If rows are added or changed, this must be updated by
	  * hand, since nothing computes it from the table.
	  */
	 public static int HighBPM = 164;
	 /**
	  * Equals the BPM of the first SONGS row ("87"), which is the lowest value in the sorted
	  * table. As with HighBPM, it is not derived from the data.
	  */
	 public static int LowBPM = 87;

	/**
	 * Version-1 base. It is joined with "/rest/..." paths for recommend, tag, music-sheet, count
	 * and sheet-collection calls. Because the constants are static finals, every URL built from it
	 * is fixed once the class loads.
	 */
	public static final String HTTP_MAIN_PORT = "http://203.0.113.10:9921/sportMusic/1.0";

	/**
	 * Version-2 base, used by the keyword search, collection and song-sheet calls. Moving an
	 * endpoint between versions only means swapping the base in its concatenation.
	 */
	public static final String HTTP_MAIN_PORT_v2 = "http://203.0.113.10:9921/sportMusic/2.0";

	/**
	 * Kept as a String so it can be compared to a response field as text. If it were parsed to a
	 * number, the leading zeros would be lost and every zero-valued code would look the same.
	 */
	public static final String HTTP_RSP_SUCCESS = "000000";

	/**
	 * Has the same text as ACTION_STEP_CHANGE_MUSIC, so a broadcast sent or filtered with either
	 * constant matches the other.
	 */
	public static final String CURRENT_SPM = "stepChangeMusic";

	/**
	 * Not final and not read by encodeCN, which passes its own "UTF-8" literal. Changing this
	 * field therefore does not change how the table cells are encoded.
	 */
	public static String ENCODE = "UTF-8";
	/**
	 * Not final. Its value is its own name.
	 */
	public static String PWD = "PWD";
	
	// 上报用户运动数据
	public static final String USERACT = "http://203.0.113.10:9920/mgsp/re/userAct";

	// 推荐
	public static final String RECOMMEND = HTTP_MAIN_PORT + "/rest/recommend/music";

	// 获取标签列表
	public static final String QUERY_TAGLIST = HTTP_MAIN_PORT + "/rest/tag/query";

	// 点歌
	 public static final String QUERY_MUSICSHEET = HTTP_MAIN_PORT + "/rest/musicSheet/query";

	/** 关键字搜索音乐 */
	 public static final String POST_SEARCH_MUSIC_LISTBYKEY = HTTP_MAIN_PORT_v2 + "/search/music/listbykey";

	// 查询标签下音乐列表
	 public static final String QUERY_TAG_MUSIC = HTTP_MAIN_PORT + "/rest/tag/music/query";

	// 查询歌单下音乐列表
	 public static final String QUERY_MUSICSHEET_MUSIC = HTTP_MAIN_PORT + "/rest/musicSheet/music/query";

	// 查询收藏
	 public static final String QUERY_COLLECT = HTTP_MAIN_PORT_v2 + "/rest/collection/query";

	// 添加收藏
	 public static final String ADD_COLLECT = HTTP_MAIN_PORT_v2 + "/rest/collection/add";

	// 取消收藏
	 public static final String CANCLE_COLLECT = HTTP_MAIN_PORT_v2 + "/rest/collection/del";

	// 音乐个数
	public static final String POST_MUSICSHEET_COUNT = HTTP_MAIN_PORT + "/rest/count/music";


	/**
	 * Built on the version-2 base, like the collection calls, and unlike the other "/rest/music"
	 * paths, which use version 1.
	 */
	public static final String QUERY_ID_MUSIC = HTTP_MAIN_PORT_v2 + "/rest/music/get";

	// 上报收藏列表
	public static final String POST_ADD_MUSICSHEET_COLLCETION = HTTP_MAIN_PORT + "/rest/music/sheet/collection/add";

	// 删除上报收藏列表
	public static final String POST_DEL_MUSICSHEET_COLLCETION = HTTP_MAIN_PORT + "/rest/music/sheet/collection/del";

	// 查询上报收藏列表
	public static final String POST_QUERY_MUSICSHEET_COLLCETION = HTTP_MAIN_PORT + "/rest/music/sheet/collection/query";

	// 新建歌单
	public static final String ADD_SONGSHEET = HTTP_MAIN_PORT_v2 + "/rest/collection/sheet/create";

	// 修改歌单名字
	public static final String MODIFY_SONGSHEET = HTTP_MAIN_PORT_v2 + "/rest/collection/sheet/modify";

	/**
	 * Shares the version-2 "/rest/collection/sheet" prefix with create, modify and query. Only the
	 * last segment tells the four operations apart.
	 */
	public static final String DEL_SONGSHEET = HTTP_MAIN_PORT_v2 + "/rest/collection/sheet/del";

	/**
	 * The query counterpart of the three sheet URLs above. It uses the same base and prefix, so
	 * changing the base moves all four together.
	 */
	public static final String QUERY_SONGSHEET = HTTP_MAIN_PORT_v2 + "/rest/collection/sheet/query";

	/**
	 * Value equals the constant's name, so any code that matches on this string matches the name
	 * exactly.
	 */
	public final static String ACTIVITY_GRIDVIEW_CLICK = "ACTIVITY_GRIDVIEW_CLICK";

	// 用户ID
	public static String userId = "";
	// 歌曲ID
	public static String songId = "";
	// 手机号
	public static String phone_num = "";
	/**
	 * Starts at 0. It is not final, so any class may change it.
	 */
	public static int localList = 0;
	// 运动类型
	public static int sportType = 2;
	// 运动时间
	public static String actTime = "";
	// 运动时长
	public static int duration = 0;
	// 平均步频
	public static double freq = -1;
	// 合作伙伴代码
	public static String chCode = "YOUR_CHANNEL_CODE";
	// 活动类型
	public static int actType = -1;
	// 手机电源状态
	public static int powerStatus = 1;
	// 歌单ID
	public static String sheetId = "";
	// 智能设备 ID
	public static String smartDeviceId = "";

	/**
	 * 上报开关
	 */
	public static boolean OPEN_URL = true;
	
}
