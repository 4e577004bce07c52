/*
 * Stand-in of the Banner 1.4 API: a tap on the image at a position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
