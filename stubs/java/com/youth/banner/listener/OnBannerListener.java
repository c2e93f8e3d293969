package com.youth.banner.listener;

/** Stand-in for youth's Banner 1.4 tap listener (not served): called with the page tapped, from 0. */
public interface OnBannerListener {
	void OnBannerClick(int position);
}
