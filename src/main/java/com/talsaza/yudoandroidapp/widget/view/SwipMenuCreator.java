package com.talsaza.yudoandroidapp.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.util.Utils;

/**
 * Builds the swipe menu for each list row. A read/unread item is added only when the count is 2;
 * the delete item is always added.
 */
public class SwipMenuCreator implements SwipeMenuCreator {

    private SwipeMenuItem mReadItem;
    private SwipeMenuItem mDeleteItem;
    private SwipeMenu menu;
    private Context mContext;
    private int mCount = 1;

    public SwipMenuCreator(Context context){
        mContext = context;
    }

    public SwipMenuCreator(Context context,int count){
        mContext = context;
        this.mCount = count;
    }


    @Override
    public void create(SwipeMenu menu) {
        // Only the most recent menu is kept, so removeMenu and showItem act on the last row menu
        // that was created.
        this.menu = menu;
        // The read item is added before the delete item, so it comes first in the menu's item
        // list.
        if (mCount == 2){
            setReadMenu();
        }
        setDeleteMenu();
    }


    public void setReadMenu(){
        int viewType = menu.getViewType();
        //设置右滑menu
        mReadItem = new SwipeMenuItem(mContext.getApplicationContext());
        mReadItem.setBackground(new ColorDrawable(Color.rgb(66,66,66)));
        mReadItem.setWidth(Utils.dp2px(100));

        // View type 0 gets the "set as unread" title and 1 gets "set as read". Any other type
        // leaves the item without a title.
        switch (viewType){
            case 0 :
                mReadItem.setTitle(mContext.getString(R.string.set_msg_as_unread));
                break;
            case 1 :
                mReadItem.setTitle(mContext.getString(R.string.set_msg_as_read));
                break;
            default:
                break;
        }
        // set item title font size
        mReadItem.setTitleSize(16);
        // set item title font color
        mReadItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(mReadItem);

    }

    public void setDeleteMenu(){
        mDeleteItem = new SwipeMenuItem(
                mContext.getApplicationContext());
        mDeleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
                37)));
        // set item width
        mDeleteItem.setWidth(Utils.dp2px(80));
        // set item title
        mDeleteItem.setTitle(mContext.getString(R.string.delete));
        // set item title fontsize
        mDeleteItem.setTitleSize(16);
        // set item title font color
        mDeleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(mDeleteItem);
    }

    public void removeMenu(){
        menu.removeMenuItem(mDeleteItem);
        menu.removeMenuItem(mReadItem);

    }

    public void showItem(){
        menu.addMenuItem(mDeleteItem);
        menu.addMenuItem(mReadItem);
    }

}
