/*
 * Splash screen that fetches remote ad settings, then either shows a splash ad or goes straight on
 * to the next screen. init picks one of two config requests. Each is retried on error until
 * loadCount passes 2, and both write their results into static AdConfig fields before calling
 * showMain. After a one-second delay, showMain moves on directly when AdConfig.adDisable is set.
 * Otherwise it starts Umeng analytics, initialises the ad SDK if needed and calls loadSplashAd. A
 * load error, a timeout, a skip, the end of the ad and a missing ad view all call
 * goToMainActivity, which opens the password screen or the question-setup screen depending on a
 * saved flag.
 */
package com.lantabex.pic.strongbox.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.ad.AdConfig;
import com.lantabex.pic.strongbox.ad.TTAdManagerHolder;
import com.lantabex.pic.strongbox.ad.UIUtils;
import com.lantabex.pic.strongbox.base.BaseActivity;
import com.lantabex.pic.strongbox.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Attempt counter for the config request, starting at 1. An error at 1 or 2 bumps it and
     * retries, and an error at 3 calls showMain instead, so at most three requests go out.
     */
    private int loadCount = 1;
    private TTAdNative mTTAdNative;
    /**
     * When true, loadSplashAd asks for an ad four fifths of the screen height.
     */
    private boolean mIsHalfSize = false;

    /**
     * 开屏广告加载超时时间
     */
    private static final int AD_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题栏及状态栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature is requested before super.onCreate because requestWindowFeature must
        // come before content is added to the window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void init() {
        // 当前Activity被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Zeroes the shared static counters in AdConfig so counting starts over on each launch
        // that gets this far.
        AdConfig.showVideoCount = 0;
        AdConfig.showDialogAdCount = 0;
        String appId = AdConfig.getAdAppId();
        // When the app id is "1" or no splash code is stored, config is fetched with the fixed
        // package key; otherwise it is fetched with the stored app id as the key.
        if ("1".equals(appId) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else {
            initAdConfig();
        }


    }

    /**
     * Called only from the delayed task in showMain when ads are enabled, so analytics starts only
     * on that path.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.UmengId
                ,getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    /** Holds the delayed start of showMain, so leaving the screen first can drop it. */
    private Handler handler;

    /**
     * An empty splash code id forces adDisable, so the delayed task goes straight to
     * goToMainActivity. The 1000 ms delay keeps the splash screen up for one second before any ad
     * work starts.
     */
    private void showMain() {
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        handler = new Handler();
        handler.postDelayed(() -> {
            if (AdConfig.adDisable) {
                goToMainActivity();
                return;
            }
            //初始化友盟
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // Skips a second SDK init when the SDK already reports success, and loads the ad at
            // once.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init sets adDisable before moving on without an ad.
                        AdConfig.adDisable = true;
                        goToMainActivity();
                    }
                });
            }
        },1000);
    }

    /**
     * Fetches config with the fixed package key; RxLife.toMain delivers results on the main thread
     * and ties the subscription to this activity's lifecycle.
     */
    private void queryAdMethod() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.lantabex.pic.strongbox")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        int code = adConfigModel.getCode();
                        if (code == 200) {
                            Map<String, String> map = adConfigModel.getObj();
                            if (map != null) {
                                // Stores the ad app id and the code id for each ad slot from
                                // several fixed map keys; a key missing from the map passes null
                                // to its setter.
                                AdConfig.setAdAppId(map.get("appName"));
                                AdConfig.setSplashCodeId(map.get("huawei"));
                                AdConfig.setVideoCodeId(map.get("vivo"));
                                AdConfig.setDialogCodeId(map.get("xiaomi"));
                                AdConfig.setBannerCodeId(map.get("oppo"));
                                AdConfig.setBannerCodeId_600x150(map.get("three"));
                                String channel = getString(R.string.channel);
                                // With closeAd -1, ads are off when the map entry keyed by this
                                // build's channel equals 1.2, ignoring case. Otherwise two fixed
                                // channel names follow closeAd == 1 directly, and every other
                                // channel uses the same map check.
                                if (adConfigModel.getCloseAd() == -1) {
                                    AdConfig.adDisable =  "1.2".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                } else {
                                    if ("huawei".equals(channel)
                                    || "vivo".equals(channel)) {
                                        AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                    } else {
                                        AdConfig.adDisable = "1.2".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                    }
                                }
                                AdConfig.vacation = adConfigModel.getVacation();
                                // A status of "0" pins vacation to 0 and the amounts to 10 and 8,
                                // whatever the server sent. Otherwise vacation 0, 1 and 2 give
                                // 10/8, 4/3 and 1/1, and any other value leaves the amounts as
                                // they were.
                                if ("0".equals(map.get("status"))) {
                                    AdConfig.vacation = 0;
                                    AdConfig.rewardAmount = 10;
                                    AdConfig.dialogAdAmount = 8;
                                } else {
                                    if (AdConfig.vacation == 0) {
                                        AdConfig.rewardAmount = 10;
                                        AdConfig.dialogAdAmount = 8;
                                    } else if (AdConfig.vacation == 1) {
                                        AdConfig.rewardAmount = 4;
                                        AdConfig.dialogAdAmount = 3;
                                    } else if (AdConfig.vacation == 2) {
                                        AdConfig.rewardAmount = 1;
                                        AdConfig.dialogAdAmount = 1;
                                    }
                                }
                                // Optional overrides: a numeric meizu value replaces rewardAmount,
                                // and a numeric baidu value replaces dialogAdAmount. A non-number
                                // is logged and the table value stays. For example, vacation 1
                                // with meizu "6" ends with rewardAmount 6 and dialogAdAmount 3.
                                String meizu = map.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String baidu = map.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Without a map, the code ids and amounts are left untouched, and
                                // ads are off only when closeAd is 1.
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            // The same closeAd rule applies to any response code other than 200.
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        // showMain runs after every response that arrives, whatever it held.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A retry resubscribes through queryAdMethod. loadCount is shared with
                        // initAdConfig, but init starts only one of the two per launch.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends the same request keyed by the stored app id. Unlike queryAdMethod, a status of "0"
     * together with a 1.2 channel entry turns ads off in place of the closeAd rules. The code ids
     * are not refreshed here, and vacation 1 gives rewardAmount 3 instead of 4.
     */
    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        int code = adConfigModel.getCode();
                        if (code == 200) {
                            Map<String, String> map = adConfigModel.getObj();
                            if (map != null) {
                                String status = map.get("status");
                                if ("0".equals(status) &&
                                        "1.2".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                }else {
                                    String channel = getString(R.string.channel);
                                    if (adConfigModel.getCloseAd() == -1){
                                        AdConfig.adDisable =  "1.2".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                    } else {
                                        if ("huawei".equals(channel)
                                                || "vivo".equals(channel)) {
                                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                        } else {
                                            AdConfig.adDisable = "1.2".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                        }
                                    }

                                }

                                AdConfig.vacation = adConfigModel.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.vacation = 0;
                                    AdConfig.rewardAmount = 10;
                                    AdConfig.dialogAdAmount = 8;
                                } else {
                                    if (AdConfig.vacation == 0) {
                                        AdConfig.rewardAmount = 10;
                                        AdConfig.dialogAdAmount = 8;
                                    } else if (AdConfig.vacation == 1) {
                                        AdConfig.rewardAmount = 3;
                                        AdConfig.dialogAdAmount = 3;
                                    } else if (AdConfig.vacation == 2) {
                                        AdConfig.rewardAmount = 1;
                                        AdConfig.dialogAdAmount = 1;
                                    }
                                }
                                String meizu = map.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String baidu = map.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        //因为不同机型的分辨率不一样，所以不要写死，开业广告的代码位尽量要大
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        // Sizes come from the screen: width in dp for the express view and in px for the image,
        // and height in px, also converted to dp. The slot built below asks for a popup before app
        // downloads only when vacation is 0.
        int imageWidth = UIUtils.getScreenWidthInPx(this);
        int imageHeight = UIUtils.getScreenHeight(this);
        float expressViewHeight = (float) UIUtils.px2dip(this, imageHeight);

        // Half size keeps four fifths of the height: 2400 px becomes 1920 px, and the dp height
        // shrinks by the same ratio.
        if (mIsHalfSize) {
            expressViewHeight = expressViewHeight * 4.0f / 5;
            imageHeight = (int) (imageHeight * 4 / 5f);
        }
        //创建Ttadnative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //创建Adslot对象进行参数配置
        AdSlot adSlot = new AdSlot.Builder()
                //设置广告位id
                .setCodeId(AdConfig.getSplashCodeId())
                //设置广告视图的大小
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setDownloadType(AdConfig.vacation == 0 ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
        //加载开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                //加载失败回调
                Log.d("广告TAG", String.valueOf(errorMessage));
                //没有广告展示直接跳转主页面
                goToMainActivity();
            }

            // Fires when loading takes longer than AD_TIME_OUT, which is passed as the last
            // argument of loadSplashAd.
            @Override
            public void onTimeout() {
                //如果该广告3秒内还没展示就跳转到主页面
                goToMainActivity();
            }

            /**开屏广告加载成功回调*/
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad returns here without calling goToMainActivity.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the container is bound and the activity is not
                // finishing; otherwise the app moves on at once.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads marked off, the ad view is still shown, but both the container and
                    // the ad view are set not clickable and disabled.
                    if(AdConfig.adDisable){
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    //如果没有广告View展示直接跳转主页面
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    // onAdSkip and onAdTimeOver both lead on to goToMainActivity; a click or a
                    // show is only logged.
                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // The download listener is attached only to ads whose interaction type is
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {

                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /*跳转到主页面*/
    final void goToMainActivity() {
        // The boolean setapss in the "password" preferences picks the next screen: true opens
        // PassActivity, while false or absent opens SetquestionActivity.
        SharedPreferences preferences = activity.getSharedPreferences("password", MODE_PRIVATE);
        Intent intent = null;
        boolean passwordSet = preferences.getBoolean("setapss", false);
        if (passwordSet) {
            intent = new Intent(mContext, PassActivity.class);
        } else {
            intent = new Intent(mContext, SetquestionActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches any splash ad view from the container before the activity is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
