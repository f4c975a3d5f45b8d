/*
 * Holds the fixed search dimension value and the paging defaults for the radio screens' sheet,
 * favourite and search requests.
 */
package com.talsaza.yudoandroidapp.ui.media.radio;

public class RadioConstants {

    public static final String DEFAULT_SEARCH_WORDS_CAL_DIMENSION = "4";

    /**
     * Sheet paging starts at page 1, not 0.
     */
    public static final int DEFAULT_RADIO_SHEET_START_PAGE = 1;
    public static final int DEFAULT_RADIO_SHEET_PAGE_SIZE = 50;
    public static final int DEFAULT_RADIO_SHEET_TRACK_PAGE_SIZE = 50;

    /**
     * Favourite paging also starts at 1.
     */
    public static final int DEFAULT_RADIO_FAVOURITE_START_PAGE = 1;
    public static final int DEFAULT_FAVOURITE_ALBUM_PAGE_SIZE = 50;
    public static final int DEFAULT_FAVOURITE_TRACK_PAGE_SIZE = 50;

    public static final int DEFAULT_RADIO_SEARCH_PAGE_SIZE = 50;
    /**
     * Number of hot search words asked for.
     */
    public static final int DEFAULT_HOT_WORDS_COUNT = 6;
}
