package com.prinera.yovoplugin;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;

//  A small pool of drawable bitmaps, reused by the banners and interstitials
public class BitmapCreator {

    private static final ArrayList<Bitmap> pool = new ArrayList<>();

    public static synchronized Bitmap createBitmap(int w, int h) {
        Iterator<Bitmap> it = pool.iterator();
        while (it.hasNext()) {
            Bitmap b = it.next();
            if (b.isRecycled()) {
                it.remove();
            } else if (b.getWidth() == w && b.getHeight() == h) {
                it.remove();
                b.eraseColor(Color.TRANSPARENT);
                return b;
            }
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    //  Only a bitmap that can be drawn on again is kept
    public static synchronized void putBitmap(Bitmap b) {
        if (b != null && b.isMutable() && !b.isRecycled() && !pool.contains(b)) pool.add(b);
    }
}
