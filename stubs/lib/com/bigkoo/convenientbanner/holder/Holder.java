/** Stand-in for ConvenientBanner's (bigkoo) Holder (not served by Maven Central at the API this app calls): only the members this app calls. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page. The banner asks a new holder for each page it
 * lays out: createView first, then UpdateUI with that page's data.
 *
 * @param <T> the type of one page's data
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
