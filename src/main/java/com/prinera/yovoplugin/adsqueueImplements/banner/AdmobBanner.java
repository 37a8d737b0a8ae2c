/*
 * Adapts an AdmobBannerList to the Banner contract used by the ads queue. The constructor stores
 * the item's data and builds the list from the ids, the gravity held by the base class, the
 * notifier and the item's count. Show, Hide, Pause, Resume and the three status queries are all
 * forwarded unchanged to that list.
 */
package com.prinera.yovoplugin.adsqueueImplements.banner;

import android.app.Activity;

import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.admobwrapper.AdmobBannerList;
import com.prinera.yovoplugin.adsqueueImplements.Banner;
import com.prinera.yovoplugin.datas.BaseData;

public class AdmobBanner extends Banner {
	private AdmobBannerList mAdmobBannerList  = null;

	public AdmobBanner(Activity activity, String[] ids, int gravity, BaseData item, IAdNotifier notifier) {
		super(activity, gravity);
		setBannerData(item);
		// getGravity() is read back rather than using the raw argument, so the list gets whatever
		// value the base class stored.
		mAdmobBannerList = new AdmobBannerList(activity, ids, getGravity(), notifier, item.getCount());
	}
	
	@Override
	public void Show() {
		mAdmobBannerList.Show();
	}

	@Override
	public void Hide() {
		mAdmobBannerList.Hide();
	}

	@Override
	public boolean isReady() {
		return mAdmobBannerList.isReady();
	}

	@Override
	public boolean isLoading() {
		return mAdmobBannerList.isLoading();
	}
	
	@Override
	public boolean isFailed() {
		return mAdmobBannerList.isFailed();
	}

	@Override
	public void Pause() {
		mAdmobBannerList.Pause();
	}

	@Override
	public void Resume() {
		mAdmobBannerList.Resume();
	}

	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		// While the list is still null, only the base class value changes; once it exists, the
		// list is repositioned as well.
		if (mAdmobBannerList != null)
			mAdmobBannerList.setGravity(gravity);
	}
}
