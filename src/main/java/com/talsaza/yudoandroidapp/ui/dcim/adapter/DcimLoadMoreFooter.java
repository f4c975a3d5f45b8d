package com.talsaza.yudoandroidapp.ui.dcim.adapter;

import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;

/**
 * Load-more footer of the DCIM grids: the navigation list's footer, without its clear-history
 * link, showing noMoreTips once the last page has been loaded.
 */
public class DcimLoadMoreFooter extends NaviLoadMoreFooter {

    public DcimLoadMoreFooter(String noMoreTips) {
        super(noMoreTips);
    }
}
