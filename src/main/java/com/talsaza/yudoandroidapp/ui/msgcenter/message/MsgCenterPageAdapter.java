/*
 * Supplies one MsgCenterPageFragment per message type to a ViewPager, in the array's order.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MsgCenterPageAdapter extends FragmentPagerAdapter {

  /**
   * The page position indexes this array, so getCount is 3 and reordering it reorders the pages; a
   * position outside 0..2 would throw.
   */
  private int[] mMessageType = {0, 1, 2};// 0-温馨提示 1-报警通知 2-活动推广

  public MsgCenterPageAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override public Fragment getItem(int position) {
    return MsgCenterPageFragment.newInstance(mMessageType[position]);
  }


  @Override public int getCount() {
    return mMessageType.length;
  }
}
