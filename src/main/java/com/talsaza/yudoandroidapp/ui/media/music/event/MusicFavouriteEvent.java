package com.talsaza.yudoandroidapp.ui.media.music.event;

/**
 * Posted when a music sheet was collected or un-collected, so that lists showing the sheet can
 * update its state.
 */
public class MusicFavouriteEvent {

    private String sheetId;
    private boolean collection;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
