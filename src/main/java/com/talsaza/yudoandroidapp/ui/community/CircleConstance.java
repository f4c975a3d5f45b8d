/*
 * Shared constants for the community screens: intent extra keys, page and adapter type codes,
 * integer yes/no flags, and string approval codes. Values repeat across groups, so a code means
 * something only within its own group.
 */
package com.talsaza.yudoandroidapp.ui.community;

public class CircleConstance {
    /**
     * Not final, so this can be reassigned at runtime, and every later reader sees the new value.
     * The system property yudo.community.post_url points it at another content server.
     */
    public static String POST_URL = System.getProperty("yudo.community.post_url",
            "https://dev.example/services/stg02/esb-dg/esb-stg02-master-cms-h5/content/");

    public final static String INTENT_KEY_POST_ID = "intent_key_post_id";
    public final static String INTENT_MINE_HEADER = "intent_mine_header";
    /**
     * Also serves as a value. CircleActivity compares the INTENT_PAGE_TYPE string extra against it
     * to decide whether to open on the Mine page.
     */
    public final static String INTENT_MINE_TYPE = "intent_mine_type";
    public final static String INTENT_OFFICIAL_TYPE = "intent_official_type";
    /**
     * Key of a String extra. CircleActivity reads it with getStringExtra and matches it against
     * INTENT_MINE_TYPE, not against the int PAGE_* codes.
     */
    public final static String INTENT_PAGE_TYPE = "intent_page_type";
    public final static String INTENT_KEY_POST_BEAN = "intent_key_post_bean";
    /**
     * These two keys are plain words without the intent_ prefix the other keys use, so a sender
     * must use these constants rather than guess the pattern.
     */
    public final static String INTENT_KEY_CIRCLE_ID = "circle_id";
    public final static String INTENT_KEY_CIRCLE_DATA = "circle_data";

    /**
     * Topic status runs 0–3, with 0 for unknown.
     */
    public final static int TOPIC_STATU_UNKNOW = 0;
    public final static int TOPIC_STATU_VALID = 1;
    public final static int TOPIC_STATU_INVALID = 2;
    public final static int TOPIC_STATU_OVERDUE = 3;


    /**
     * Page codes 1–6 are ints and can't be compared with the string page-type extra read in
     * CircleActivity.
     */
    public static final int PAGE_OFFICIAL_HOME = 1;
    public static final int PAGE_OFFICIAL_DETAIL = 2;
    public static final int PAGE_MINE_COLLECT = 3;
    public static final int PAGE_MINE_SIGNUP = 4;
    public static final int PAGE_POST_DETAIL = 5;
    public static final int PAGE_MINE_WATCH = 6;
    /**
     * Flags from here down use 1 for yes and 0 for no. The same pattern holds for read, liked,
     * watch and collect.
     */
    public final static int HAD_APPLY = 1;
    public final static int HAVE_NOT_APPLY = 0;

    public final static int TOPIC_HAVE_DELETE = 1; //delete
    public final static int TOPIC_HAVE_NOT_DELETE = 0; //not delete

    public final static int ADAPTER_TYPE_CIRCLE_HOME = 1;
    public final static int ADAPTER_TYPE_CIRCLE_DETAIL = 2;
    public final static int ADAPTER_TYPE_CIRCLE_CONTENT = 3;
    public final static int ADAPTER_TYPE_MINE_COLLECT = 4;
    public final static int ADAPTER_TYPE_MINE_SIGNUP = 5;


    public final static int HAD_READ = 1;
    public final static int HAVE_NOT_READ = 0;

    public final static int HAD_LIKED = 1;
    public final static int HAVE_NOT_LIKE = 0;

    public final static int HAD_WATCH = 1;
    public final static int HAVE_NOT_WATCH = 0;

    public static final int REFRESH_PRAISE = 1;       //点赞
    public static final int REFRESH_SIGNUP = 2;    //报名
    public static final int REFRESH_WATCH = 3;     //追踪
    public static final int REFRESH_COLLECT = 4;   //收藏

    //posting status
    public final static String APPROVAL_STATUS_APPROVED = "1";
    public final static String APPROVAL_STATUS_UNAPPROVE = "0";
    public final static String APPROVAL_STATUS_UNCHECK = "-1";


    /**
     * The sign-up page uses 0 for not overdue and 1 for overdue, while the general pair below uses
     * 1 and 3. The two sets can't be swapped.
     */
    public final static int APPROVAL_STATUS_UNOVERDUE_SIGNUP_PAGE = 0;

    public final static int APPROVAL_STATUS_OVERDUE_SIGNUP_PAGE = 1;

    public final static int APPROVAL_STATUS_UNOVERDUE = 1;
    public final static int APPROVAL_STATUS_OVERDUE = 3;

    //save type
    public final static int COLLECT_TYPE = 0;
    public final static int SIGNUP_TYPE = 1;

    public final static int HAVE_NOT_COLLECT = 0;
    public final static int HAD_COLLECT = 1;


    public final static int TOPIC_CAN_APPLY_OR_PRAISE = 1;//topic can apply or praise
    public final static int TOPIC_CAN_NOT_APPLY_OR_PRAISE = 0;//topic can not apply or praise


}
