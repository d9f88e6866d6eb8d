/*
 * Creates a fresh banner AdView for the activity and sets its size and unit id. It then empties
 * the ad layout, adds the banner and only then requests an ad, so each call leaves exactly one
 * banner in the layout.
 */
package com.jagran.android.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an AdMob banner into a screen's ad layout and loads it, replacing the one shown before.
 */
public class LoadAds {

	static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static void getAdmobAds(Activity activity, ViewGroup layout) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		layout.removeAllViews();
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
