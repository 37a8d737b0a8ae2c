/*
 * Full-screen cross-promo interstitial built from the static interstitial data that JYSDK holds.
 * onCreate sizes every view from DeviceInfo display metrics and ratio constants, with separate
 * portrait and landscape constants. For image-only ads it shows just the main image as the
 * background. The Close label ends the ad through onClick. Any press on the body view goes through
 * onTouch, which reports the click, opens the ad URL and finishes.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.R;
import com.prinera.yovoplugin.adsqueueImplements.Banner;
import com.prinera.yovoplugin.datas.YovoInterstitialStaticData;
import com.prinera.yovoplugin.network.ClickCmd;

public class YovoInterstitialActivity extends Activity implements ImageView.OnClickListener, View.OnTouchListener {

    /**
     * Read once when the activity object is constructed, and kept by onClick and onTouch even
     * after onClick clears the shared copy through JYSDK.ResetYovoInterstitialData.
     */
    YovoInterstitialStaticData data = JYSDK.GetYovoInterstitialData();

    @Override
    @SuppressLint({"ResourceType", "NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no data or no banner data, the else branch finishes at once. The listeners that
        // dereference data are attached only inside this branch.
        if(data != null && data.getYovoBannerData() != null) {
            // DeviceInfo is re-initialised with this activity when it reports a rotation, before
            // its DISPLAY_ values feed the sizes below.
            if(DeviceInfo.isRotated(this))
                DeviceInfo.Init(this);

            setContentView(R.layout.yovo_interstitial_activity);

            boolean isPortrait = false;
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

                ImageView But_Close = findViewById(R.id.But_Close);
                Banner.setSize(But_Close, DeviceInfo.YOVO_KOEF * DeviceInfo.YOVOI_BUT_CLOSE, DeviceInfo.YOVO_KOEF * DeviceInfo.YOVOI_BUT_CLOSE);
                But_Close.setImageResource(R.drawable.but_close);
                ViewGroup.MarginLayoutParams  layoutParams = (ViewGroup.MarginLayoutParams) But_Close.getLayoutParams();
                int b = (int) (DeviceInfo.DISPLAY_HEIGHT * DeviceInfo.YOVOI_MARGIN_BUT_CLOSE);
                layoutParams.setMargins(b, b, layoutParams.rightMargin, layoutParams.bottomMargin);

                TextView Close = findViewById(R.id.Close);
                // The Close label, not the image, carries the click listener. It is sized to the
                // button plus b on each side, so a 60 px button with b = 10 gives an 80 by 80 px
                // tap area that covers the margin too.
                Banner.setSize(Close, DeviceInfo.YOVO_KOEF * DeviceInfo.YOVOI_BUT_CLOSE + b * 2, DeviceInfo.YOVO_KOEF * DeviceInfo.YOVOI_BUT_CLOSE + b * 2);
                Close.setOnClickListener(this);

                // image-only ads use the main image as background and skip the rest of the layout
                if(data.getYovoBannerData().isImageOnly()) {
                    RelativeLayout yovoLayout = findViewById(R.id.yovoLayout);
                    yovoLayout.setBackground(new BitmapDrawable(data.getMainImage(this)));
                    // The throw is the exit from the layout code. The catch only logs its message,
                    // and the finally block still attaches the body touch listener, so the
                    // full-screen image stays tappable.
                    throw new Exception("ImageOnly");
                }

                ImageView ScreenShot = findViewById(R.id.ScreenShot);

                Bitmap bt = data.getMainImage();
                // koef is the image's height-to-width ratio. In portrait the screenshot fills the
                // display width: a 1200 by 600 image on a 1080 px wide screen gives koef 0.5 and a
                // 1080 by 540 view.
                float koef = bt.getHeight() / (float)bt.getWidth();
                if(isPortrait)
                    Banner.setSize(ScreenShot, DeviceInfo.DISPLAY_WIDTH, DeviceInfo.DISPLAY_WIDTH * koef);
                else
                {
                    // In landscape the height is a fraction of the display height, and dividing it
                    // by koef gives a width that keeps the aspect ratio.
                    Banner.setSize(ScreenShot, DeviceInfo.DISPLAY_HEIGHT * DeviceInfo.YOVOL_MARGIN_SCREENSHOT / koef, DeviceInfo.DISPLAY_HEIGHT * DeviceInfo.YOVOL_MARGIN_SCREENSHOT);
                }
                ScreenShot.setImageBitmap(bt);

                TextView Title= findViewById(R.id.Title);
                Title.setText(data.getYovoBannerData().getName());
                Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfo.YOVO_KOEF * DeviceInfo.YOVOI_TEXT);
                layoutParams = (ViewGroup.MarginLayoutParams) Title.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, (int)(DeviceInfo.DISPLAY_HEIGHT * (isPortrait ? DeviceInfo.YOVOI_MARGIN_TITLE : DeviceInfo.YOVOL_MARGIN_TITLE)), layoutParams.rightMargin, layoutParams.bottomMargin);

                // rating
                TableLayout StarLine = findViewById(R.id.StarLine);
                Banner.setSize(StarLine, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams = (ViewGroup.MarginLayoutParams) StarLine.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, (int)(DeviceInfo.DISPLAY_HEIGHT * (isPortrait ? DeviceInfo.YOVOI_MARGIN_STARS : DeviceInfo.YOVOL_MARGIN_STARS)), layoutParams.rightMargin, layoutParams.bottomMargin);
                ImageView Star;
                for(int i = 0; i < 5; i++) {
                    // Reaches the five stars by adding i to R.id.Star1, which holds only while
                    // their ids are consecutive.
                    Star = findViewById(R.id.Star1 + i);
                    Star.setImageResource(R.drawable.star);
                    Banner.setSize(Star, DeviceInfo.YOVO_KOEF * DeviceInfo.YOVOI_STAR_W, DeviceInfo.YOVO_KOEF * DeviceInfo.YOVOI_STAR_H);
                }

                TextView ShortInfo= findViewById(R.id.ShortInfo);
                ShortInfo.setText(data.getYovoBannerData().getDesc());
                ShortInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfo.YOVO_KOEF * DeviceInfo.YOVOI_TEXT);
                layoutParams = (ViewGroup.MarginLayoutParams) ShortInfo.getLayoutParams();
                // Portrait pushes the description down with a top margin, while landscape lifts it
                // with a bottom margin and keeps its top margin.
                if(isPortrait)
                    layoutParams.setMargins(layoutParams.leftMargin, (int)(DeviceInfo.DISPLAY_HEIGHT * DeviceInfo.YOVOI_MARGIN_SHORTINFO), layoutParams.rightMargin, layoutParams.bottomMargin);
                else layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int)(DeviceInfo.DISPLAY_HEIGHT * DeviceInfo.YOVOL_MARGIN_SHORTINFO));

                ConstraintLayout BOTTOM = findViewById(R.id.BOTTOM);
                BOTTOM.setVisibility(View.VISIBLE);
                Banner.setSize(BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.DISPLAY_HEIGHT * (isPortrait ? DeviceInfo.YOVOI_BOTTOM : DeviceInfo.YOVOL_BOTTOM));
                ImageView Icon = findViewById(R.id.Icon);
                float w = DeviceInfo.YOVO_KOEF * (isPortrait ? DeviceInfo.YOVOI_ICON : DeviceInfo.YOVOL_ICON);
                Banner.setSize(Icon, w, w);
                Bitmap bticon = data.getIcon();
                Icon.setImageBitmap(bticon);

                ImageView But_DownloadNow = findViewById(R.id.But_DownloadNow);

                if(isPortrait)
                But_DownloadNow.setImageResource(R.drawable.but_downloadnow);
                else But_DownloadNow.setImageResource(R.drawable.butdownload);
                Banner.setSize(But_DownloadNow, DeviceInfo.YOVO_KOEF * (isPortrait ? DeviceInfo.YOVOI_DOWNLOAD_W : DeviceInfo.YOVOL_DOWNLOAD_W), DeviceInfo.YOVO_KOEF * (isPortrait ? DeviceInfo.YOVOI_DOWNLOAD_H : DeviceInfo.YOVOL_DOWNLOAD_H));

                layoutParams = (ViewGroup.MarginLayoutParams) Icon.getLayoutParams();
                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) But_DownloadNow.getLayoutParams();
                if(isPortrait) {
                    lp2.setMargins(lp2.leftMargin, lp2.topMargin, lp2.rightMargin, (int) (DeviceInfo.DISPLAY_HEIGHT * DeviceInfo.YOVOI_MARGIN_DOWNLOAD));
                    layoutParams.setMargins(layoutParams.leftMargin, (int) (DeviceInfo.DISPLAY_HEIGHT * (isPortrait ? DeviceInfo.YOVOI_MARGIN_ICON : DeviceInfo.YOVOL_MARGIN_ICON)), layoutParams.rightMargin, layoutParams.bottomMargin);
                }
                else
                {
                    // Here isPortrait is false, so every ternary picks the landscape constant. The
                    // larger of pos1 and pos2 becomes both the icon's left margin and the download
                    // button's right margin.
                    float pos1 = DeviceInfo.DISPLAY_WIDTH / 2 - w - DeviceInfo.DISPLAY_HEIGHT * DeviceInfo.YOVOL_START_ICON;
                    float pos2 = DeviceInfo.DISPLAY_WIDTH / 2 - DeviceInfo.YOVO_KOEF * (isPortrait ? DeviceInfo.YOVOI_DOWNLOAD_W : DeviceInfo.YOVOL_DOWNLOAD_W) - DeviceInfo.DISPLAY_HEIGHT * DeviceInfo.YOVOL_MARGIN_DOWNLOAD;

                    // On a 1920 px wide display with a 200 px icon and a 100 px start gap, pos1 =
                    // 960 - 200 - 100 = 660. With a 400 px button and a 50 px gap, pos2 = 510, so
                    // both margins become 660.
                    int pos = (int)Math.max(pos1, pos2);

                    // The top margin is the icon's top margin plus half the icon side minus half
                    // the button height, which centres the button vertically on the icon.
                    lp2.setMargins(lp2.leftMargin, (int) (w / 2f + DeviceInfo.DISPLAY_HEIGHT * (DeviceInfo.YOVOL_MARGIN_ICON) - DeviceInfo.YOVO_KOEF * DeviceInfo.YOVOL_DOWNLOAD_H / 2f), pos, lp2.bottomMargin);
                    layoutParams.setMargins(pos, (int) (DeviceInfo.DISPLAY_HEIGHT * (isPortrait ? DeviceInfo.YOVOI_MARGIN_ICON : DeviceInfo.YOVOL_MARGIN_ICON)), layoutParams.rightMargin, layoutParams.bottomMargin);
                }

            } catch (Exception e) {
                // Any exception above, including the ImageOnly throw, is only logged, and views
                // not reached yet keep their layout-file sizes.
                Log.d("YOVO_InterActivity", e.getMessage());
            }finally {
                // Runs on every path through the try, so the body is tappable whether the layout
                // finished, stopped early for an image-only ad or failed.
                TextView body = findViewById(R.id.body);

                body.setOnTouchListener(this);
            }
        }
        else finish();
    }

    @Override
    // close
    public void onClick(View v) {
        // Reports the close with code 0 when a notifier is set, then clears JYSDK's shared
        // interstitial data before finishing.
        if(data.getNotifier() != null)
            data.getNotifier().OnAdClosed(IAdNotifier.AdNetwork.PRINERA.Value(), 0);

        JYSDK.ResetYovoInterstitialData();
        finish();
    }

    @Override
    // outside, d/l
    public boolean onTouch(View v, MotionEvent ev) {
        // Only ACTION_DOWN acts, so the first touch of a gesture opens the ad. Returning true for
        // every event consumes the whole gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN :
                if(data.getNotifier() != null) {
                    data.getNotifier().OnAdLeavingApp(IAdNotifier.AdNetwork.PRINERA.Value(), 0);
                    data.getNotifier().OnAdClosed(IAdNotifier.AdNetwork.PRINERA.Value(), 0);
                }

                JYSDK.AddCmd(new ClickCmd("crosspromo", "inter", data.getYovoBannerData().getUid()));

                try {
                    // Tries a browser-specific navigate URI first. If starting it throws, for
                    // example when no app handles that scheme, the catch opens the plain URL with
                    // a generic view intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("googlechrome://navigate?url=" + data.getYovoBannerData().getCompleteURL()));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getYovoBannerData().getCompleteURL()));
                    startActivity(intent2);
                }

                finish();
                break;
        }
        return true;
    }
}
