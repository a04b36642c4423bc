/*
 * Shows a static help screen of voice-command examples alongside a native ad. onCreate starts the
 * ad request first, then builds six expandable entries, each with a title, an indicator color and
 * icon, and one sub item holding a sample phrase. The ad arrives later through the loader
 * callback, which fills the template view and keeps the ad in a field so onDestroy can release it.
 */
package com.oblafen.siri;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.diegodobelo.expandingview.ExpandingItem;
import com.diegodobelo.expandingview.ExpandingList;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

public class CommandsActivity extends Activity {

    private AdView adView;
    /**
     * Set only by the load callback; stays null when no ad loads, which onDestroy checks before
     * destroying it.
     */
    private NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commands);
        // The load is asynchronous, so starting it before the list is built does not delay the
        // list; its callback runs some time after this call returns.
        loadNativeAd();
        ExpandingList expandingList = findViewById(R.id.expanding_list_main);
        // Each createNewItem inflates expanding_layout and appends a new entry, so entries appear
        // in the order they are created here.
        ExpandingItem item = expandingList.createNewItem(R.layout.expanding_layout);
        ((TextView) item.findViewById(R.id.title)).setText("About me");
        item.setIndicatorColorRes(R.color.blue);
        item.setIndicatorIconRes(R.drawable.ic_simulation);
        //create sub items
        item.createSubItems(1);
        // createSubItems(1) made exactly one sub item, so 0 is the only valid index for
        // getSubItemView.
        TextView subTitle = item.getSubItemView(0).findViewById(R.id.sub_title);
        subTitle.setText("What is your name ?");
        ExpandingItem item1 = expandingList.createNewItem(R.layout.expanding_layout);
        ((TextView) item1.findViewById(R.id.title)).setText("Time");
        item1.setIndicatorColorRes(R.color.blue);
        item1.setIndicatorIconRes(R.drawable.ic_time);
        //create sub items
        item1.createSubItems(1);
        TextView subTitle1 = item1.getSubItemView(0).findViewById(R.id.sub_title);
        subTitle1.setText("What time is it?");
        ExpandingItem alarm = expandingList.createNewItem(R.layout.expanding_layout);
        ((TextView) alarm.findViewById(R.id.title)).setText("Alarm");
        alarm.setIndicatorColorRes(R.color.blue);
        alarm.setIndicatorIconRes(R.drawable.ic_alarm);
        //create sub items
        alarm.createSubItems(1);
        TextView subTitle2 = alarm.getSubItemView(0).findViewById(R.id.sub_title);
        subTitle2.setText("Open Alarm");
        ExpandingItem timer = expandingList.createNewItem(R.layout.expanding_layout);
        ((TextView) timer.findViewById(R.id.title)).setText("Timer");
        // Timer and Web Browsing use the accent color for their indicator; the other four entries
        // use blue.
        timer.setIndicatorColorRes(R.color.accent);
        timer.setIndicatorIconRes(R.drawable.ic_timer);
        //create sub items
        timer.createSubItems(1);
        TextView subTitle3 = timer.getSubItemView(0).findViewById(R.id.sub_title);
        subTitle3.setText("Open Timer");
        ExpandingItem weather = expandingList.createNewItem(R.layout.expanding_layout);
        ((TextView) weather.findViewById(R.id.title)).setText("Weather");
        weather.setIndicatorColorRes(R.color.blue);
        weather.setIndicatorIconRes(R.drawable.ic_weather);
        //create sub items
        weather.createSubItems(1);
        TextView subTitle4 = weather.getSubItemView(0).findViewById(R.id.sub_title);
        subTitle4.setText("what's the weather like today?");
        ExpandingItem browser = expandingList.createNewItem(R.layout.expanding_layout);
        ((TextView) browser.findViewById(R.id.title)).setText("Web Browsing");
        browser.setIndicatorColorRes(R.color.accent);
        browser.setIndicatorIconRes(R.drawable.ic_web);
        //create sub items
        browser.createSubItems(1);
        TextView subTitle5 = browser.getSubItemView(0).findViewById(R.id.sub_title);
        subTitle5.setText("Open Browser");
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Releases the native ad kept by the load callback; the field is null when no ad arrived.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public void loadNativeAd() {
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_1))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        CommandsActivity.this.nativeAd = nativeAd;
                        // The template is looked up in the current layout when the ad arrives, so
                        // R.id.my_template must exist in activity_commands.
                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(nativeAd);

                    }
                })
                .build();


        // A default request; the ad unit comes from the admob_native_1 string resource given to
        // the builder above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
