/*
 * First-launch guide screen. It shows a scrolling banner of four drawable pages with page
 * indicators, and its jump control opens LoginActivity and closes the guide. SplashActivity opens
 * it only once, when its show-splash flag is still set.
 */
package com.renletix.aixuebenstu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renletix.aixuebenstu.ui.widget.splash.GuideBanner;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;
import com.xuexiang.xui.widget.banner.transform.DepthTransformer;

import java.util.ArrayList;
import java.util.List;

public class SplashFirstActivity extends AppCompatActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SplashFirstActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is requested before the layout is inflated.
        WidgetUtils.requestFullScreen(this);
        setContentView(R.layout.activity_splash_first);

        initGuideView(getGuides());
    }

    public void initGuideView(List<Object> urls) {
        // Uses DepthTransformer for page transitions when no transformer class is given.
        initGuideView(urls, DepthTransformer.class);
    }

    public void initGuideView(List<Object> urls, Class<? extends ViewPager.PageTransformer> tranformClass) {
        GuideBanner sgb = findViewById(R.id.sgb);
        // The chained calls configure the indicator dots, with 6-unit dots, a 12-unit gap and a
        // 3.5 corner radius. They also set the page transition and vertical padding, load the
        // pages and then start auto-scrolling.
        sgb.setIndicatorSelectColor(R.color.yellow)
                .setIndicatorUnselectColor(R.color.gray_6)
                .setIndicatorWidth(6)
                .setIndicatorHeight(6)
                .setIndicatorGap(12)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(ZoomInEnter.class)
                .setTransformerClass(tranformClass)
                .barPadding(0f, 10f, 0f, 10f)
                .setSource(urls)
                .startScroll();
        // Jumping out of the guide leads to manual login rather than back to SplashActivity's
        // automatic login.
        sgb.setOnJumpClickListener(new GuideBanner.OnJumpClickListener() {
            @Override
            public void onJumpClick() {
                startActivity(new Intent(SplashFirstActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Returns drawable resource ids boxed as Integer in List<Object>, which setSource accepts. The
     * first page reuses s5, the same image as SplashActivity's splash background.
     */
    public static List<Object> getGuides() {
        List<Object> list = new ArrayList<>();
        list.add(R.drawable.s5);
        list.add(R.drawable.s0);
        list.add(R.drawable.s1);
        list.add(R.drawable.s3);
        return list;
    }
}
