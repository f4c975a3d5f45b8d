/** Stand-in for ConvenientBanner's (bigkoo) CBViewHolderCreator (not served by Maven Central at the API this app calls): only the members this app calls. */
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new {@link Holder} for each page the banner lays out.
 *
 * @param <VH> the holder type
 */
public interface CBViewHolderCreator<VH extends Holder> {

    VH createHolder();
}
