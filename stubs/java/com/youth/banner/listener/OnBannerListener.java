/* Stand-in for youth banner 1.4.x (not served by any registry): only the members this app calls. */
package com.youth.banner.listener;

/** Tap on the banner page at this position. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
