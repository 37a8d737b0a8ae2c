/*
 * Builds an image view for an activity at a given width and height.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageView;

public interface IPartBanner {
    public AppCompatImageView Add(Activity act, int w, int h);
}
