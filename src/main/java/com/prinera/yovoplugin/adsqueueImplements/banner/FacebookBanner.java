/*
 * Adapts a FacebookBannerList to the Banner contract used by the ads queue. The constructor stores
 * the item's data and builds the list from the ids, the gravity held by the base class, the
 * notifier and the item's count. Show, Hide, Pause, Resume and the three status queries are all
 * forwarded unchanged to that list.
 */
package com.prinera.yovoplugin.adsqueueImplements.banner;

import android.app.Activity;

import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.admobwrapper.FacebookBannerList;
import com.prinera.yovoplugin.adsqueueImplements.Banner;
import com.prinera.yovoplugin.datas.BaseData;

public class FacebookBanner extends Banner {
	private FacebookBannerList mFacebookBannerList  = null;
	
	public FacebookBanner(Activity activity, String[] ids, int gravity, BaseData item, IAdNotifier notifier) {
		super(activity, gravity);
		setBannerData(item);
		// getGravity() is read back rather than using the raw argument, so the list gets whatever
		// value the base class stored.
		mFacebookBannerList = new FacebookBannerList(activity, ids, getGravity(), notifier, item.getCount());
	}
	
	@Override
	public void Show() {
		mFacebookBannerList.Show();
	}

	@Override
	public void Hide() {
		mFacebookBannerList.Hide();
	}

	@Override
	public boolean isReady() {
		return mFacebookBannerList.isReady();
	}

	@Override
	public boolean isLoading() {
		return mFacebookBannerList.isLoading();
	}
	
	@Override
	public boolean isFailed() {
		return mFacebookBannerList.isFailed();
	}

	@Override
	public void Pause() {
		mFacebookBannerList.Pause();
	}

	@Override
	public void Resume() {
		mFacebookBannerList.Resume();
	}

	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		// While the list is still null, only the base class value changes; once it exists, the
		// list is repositioned as well.
		if (mFacebookBannerList != null)
			mFacebookBannerList.setGravity(gravity);
	}

}
