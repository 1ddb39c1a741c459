package com.belberex.nltjdbp.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belberex.nltjdbp.vivo.privacyview.PrivacyPolicyActivity;
import com.belberex.nltjdbp.vivo.util.SettingSp;
import com.belberex.nltjdbp.vivo.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnityPlayerActivity extends Activity {
    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG,"UnityPlayerActivity.onCreate() 游戏主界面进入....");
        // Window features must be requested before any content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The rewritten arguments go back into the intent under "unity" before the UnityPlayer is
        // built, so these two lines must stay ahead of new UnityPlayer.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        act=this;

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Umeng starts 2000 ms after onCreate, on the main thread, when act is already set.
        MainHandler.postDelayed(() -> {
            //初始化配置渠道等参数
            UMConfigure.init(act, "YOUR_UMENG_APPKEY", QuDao, UMConfigure.DEVICE_TYPE_PHONE, null);
            //页面采集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMConfigure.setProcessEvent(true);
        },2000);

        vivoLogin();


    }
    //登录
    public void vivoLogin(){
        Log.d(TAG,"vivoLogin() 账户登录方法调用...");
        // The callback is registered before login so the result has a receiver. Ads start only
        // from a successful login, so nothing is shown if the player cancels.
        VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String s, String s1, String s2) {
                Log.d(TAG,"vivoLogin.onVivoAccountLogin() viov账户登录成功!");
                Log.d(TAG,"s="+s+" |s1="+s1);

                //拿到账户登录认证之后要进行的操作...
                DelayTODO();
            }

            @Override
            public void onVivoAccountLogout(int i) {
                Log.d(TAG,"vivoLogin.onVivoAccountLogout() 登录出去: "+i);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.d(TAG,"vivoLogin.onVivoAccountLoginCancel() 登录取消");
            }
        });
        VivoUnionSDK.login(this);
    }
    //登录成功后延迟2秒进行操作
    private void DelayTODO(){
        Log.d(TAG,"DelayTODO() 进入游戏主界面需要做的事情....");
        // Runs delayTODO ms (2000) after a successful login. The interstitial starts then, and the
        // banner waits a further delay_banner (3000), so the first banner appears about 5000 ms
        // after login.
        MainHandler.postDelayed(()->{
            SetAdTagToTrue();
            //延迟出现Banner广告
            delayShowBannerAd();
            //插屏广告
            ADShowChaPing();
        },delayTODO);
    }

    //设置游戏端广告播放的Tag="true"
    private void SetAdTagToTrue(){
        Log.d(TAG,"设置游戏Tag标签=true!");
        // Calls SetAdTagToTrue on the Unity object named ADEMPTY with an empty argument.
        UnityPlayer.UnitySendMessage("ADEMPTY","SetAdTagToTrue","");
    }

    //登录成功后执行操作的延迟(毫秒)
    private int delayTODO = 2000;
    //延迟加载Banner
    private int delay_banner = 3000;
    //生成Banner广告刷新间隔
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time",35);
    private void delayShowBannerAd(){
        Log.d(TAG,"delayShowBannerAd() 延迟展示横幅广告方法调用...");
        MainHandler.postDelayed(()->{
            // MainHandler already runs on the main looper, so runOnUiThread here calls ShowBanner
            // at once.
            act.runOnUiThread(()->ShowBanner());
        },delay_banner);
    }

    /**
     应用退出
     */
    public void ADShowQuit() {
        Log.d(TAG,"ADShowQuit()退出游戏..");
        // Reported to Umeng first because System.exit(0) below ends the process right after
        // finish().
        MobclickAgent.onKillProcess(this.getApplication());
        this.finish();
        System.exit(0);
    }

    /**
     展示隐私政策
     */
    public void YinSiZhengCe(){
        Log.d(TAG,"YinSiZhengCe() 展示隐私政策");
        Intent intent = new Intent(this,PrivacyPolicyActivity.class);
        startActivity(intent);
    }


    /**
     * 播放横幅广告
     */
    public void ADShowBanner() {
        Log.d(TAG,"ADShowBanner() 播放横幅广告!");
        // runOnUiThread runs at once when called on the UI thread and posts otherwise, so this can
        // be called from any thread.
        act.runOnUiThread(()->{
            ShowBanner();
        });
    }

    private BannerAdParams adParams;//banner广告参数
    private LinearLayout banneradFrameLayout;//需要增加的布局
    FrameLayout.LayoutParams layout_banner;
    private VivoBannerAd vivoBannerAd;//横幅广告加载对象
    public void ShowBanner() {
        // Clear the previous ad view so the container holds at most one at a time.
        if (banneradFrameLayout!=null){
            banneradFrameLayout.removeAllViews();
        }
        BannerAdParams.Builder builder = new BannerAdParams.Builder("YOUR_BANNER_POSITION_ID");
        // Refresh interval in seconds, from the banner_ad_time setting with 35 as the default. It
        // is read once when the activity is constructed, so a changed setting only applies to a
        // new activity.
        builder.setRefreshIntervalSeconds(refreshInterval);
        builder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
        adParams = builder.build();
        if (null != vivoBannerAd) {
            vivoBannerAd.destroy();
            vivoBannerAd = null;
        }

        if (null == banneradFrameLayout) {
            banneradFrameLayout = new LinearLayout(act);
            banneradFrameLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        //  设置广告的展示位置
        if (null == layout_banner) {
            // Bottom-centred and sized to the ad; created once and reused on every call.
            layout_banner = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_banner.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // Detach the container from the parent it joined on an earlier call. addContentView throws
        // IllegalStateException for a view that still has a parent, so every repeat call relies on
        // this step.
        ViewGroup bannerParent = (ViewGroup) banneradFrameLayout.getParent();
        if (null != bannerParent) {
            bannerParent.removeView(banneradFrameLayout);
        }
        act.addContentView(banneradFrameLayout, layout_banner);
        // The container stays hidden until onAdReady makes it visible, so it remains hidden if the
        // ad fails.
        banneradFrameLayout.setVisibility(View.GONE);

        if (null == vivoBannerAd) {
            vivoBannerAd = new VivoBannerAd(this, adParams, new IAdListener() {
                @Override
                public void onAdShow() {
                    Log.d(TAG,"ShowBanner.onAdShow() 横幅广告展示成功 ");
                }

                @Override
                public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {
                    Log.e(TAG,String.format("ShowBanner.onAdFailed() 横幅广告展示失败 ，错误消息:%s , 错误码:%d",vivoAdError.getErrorMsg(),vivoAdError.getErrorCode()));
                }

                @Override
                public void onAdReady() {
                    Log.d(TAG,"ShowBanner.onAdReady() 横幅广告准备");
                    banneradFrameLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG,"ShowBanner.onAdClick() 横幅广告点击 ");
                }

                @Override
                public void onAdClosed() {
                    Log.d(TAG,"ShowBanner.onAdClick() 横幅广告关闭 ");
                }
            });
        }

        View adView = vivoBannerAd.getAdView();
        // With no view, the container stays empty and hidden.
        if (adView != null) {
            banneradFrameLayout.addView(adView);
        }
    }

    /** 延迟提示激励广告的结果 */
    private void DelayShowRewardText(boolean success){
        // The success toast waits 2000 ms and the failure toast 500 ms.
        if(success){
             MainHandler.postDelayed(()->{
                 Toast.makeText(getApplicationContext(), "恭喜您,成功获取奖励", Toast.LENGTH_LONG).show();
             }, 2000);
        }else{

            MainHandler.postDelayed(()->{
                Toast.makeText(getApplicationContext(), "广告播放失败,很遗憾,您未获取奖励", Toast.LENGTH_LONG).show();
            }, 500);
        }
    }

    //激励广告
    public UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private String rewardIndex="";
    public void ADShowReward(String rewardIndex) {
        Log.d(TAG,"ADShowReward() 播放激励广告!");
        // A later call overwrites this value, and onRewardVerify reports whatever is stored when
        // it fires.
        this.rewardIndex = rewardIndex;

        act.runOnUiThread(()->{
            this.ShowRewardVideo();
        });
    }
    private UnifiedVivoRewardVideoAdListener RewardadListener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdReady() {
            Log.d(TAG,"RewardadListener.onAdReady() 激励广告加载成功 ");
            // Shows the video as soon as loading completes.
            if (vivoRewardVideoAd != null) {
                vivoRewardVideoAd.showAd(act);
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG,String.format("Reward.onAdFailed() 激励广告展示失败 ，错误消息:%s , 错误码:%d",vivoAdError.getMsg(),vivoAdError.getCode()));
            // Unity gets the literal string "fail" through the same method that receives the
            // reward index, so no index value may equal "fail".
            UnityPlayer.UnitySendMessage("ADEMPTY","ReceiveRewardFromAndroid","fail");
            DelayShowRewardText(false);
        }

        @Override
        public void onAdClick() {
            Log.d(TAG,"RewardadListener.onAdClick()  激励广告被点击 ");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG,"RewardadListener.onAdShow()  激励广告显示 ");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG,"RewardadListener.onAdClose()  激励广告关闭 ");
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG,"RewardadListener.onRewardVerify()  激励广告奖励回调 ");
            // Sends back the index given to ADShowReward; the success toast follows 2000 ms later.
            UnityPlayer.UnitySendMessage("ADEMPTY","ReceiveRewardFromAndroid",rewardIndex);
            DelayShowRewardText(true);
        }
    } ;

    private MediaListener mediaRewardListener = new MediaListener() {

        @Override
        public void onVideoStart() {
            Log.d(TAG,"mediaRewardListener.onVideoStart() 激励视频启动 ");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG,"mediaRewardListener.onVideoPause()  激励视频暂停 ");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG,"mediaRewardListener.onVideoPlay()  激励视频播放");

        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG,String.format("mediaRewardListener.onVideoError() 激励视频异常 ，错误消息:%s , 错误码:%d",vivoAdError.getMsg(),vivoAdError.getCode()));
            UnityPlayer.UnitySendMessage("ADEMPTY","ReceiveRewardFromAndroid","fail");
            DelayShowRewardText(false);
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG,"mediaRewardListener.onVideoCompletion() 激励视频完成");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG,"mediaRewardListener.onVideoCached() 激励视频缓存 ");
        }

    };

    /**
     展示激励广告
     */
    public void ShowRewardVideo(){
        // Position id comes from the video_position_id setting and falls back to the default.
        String s = SettingSp.getInstance().getStringValue("video_position_id","YOUR_VIDEO_POSITION_ID");
        AdParams.Builder adParamsBuilder = new AdParams.Builder(s);
        AdParams adParams = adParamsBuilder.build();
        // Each request builds a new ad object; onAdReady shows whichever one is stored in this
        // field at that moment.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(UnityPlayerActivity.this, adParams, RewardadListener);
        vivoRewardVideoAd.setMediaListener(mediaRewardListener);
        vivoRewardVideoAd.loadAd();
    }

    //插屏广告
    private AdParams videoAdParams;
    //插屏广告id
    private String chapingVedioId = SettingSp.getInstance().getStringValue("interstitial_video_position_id","YOUR_INTERSTITIAL_VIDEO_POSITION_ID");
    private boolean isChangedToShowNative = false;
    public void ADShowChaPing(){
        // Only the first call shows the interstitial video; every later call shows a native ad
        // instead. The flag flips before the load starts, so even a failed interstitial moves
        // later calls to native.
        if (!isChangedToShowNative){
            Log.d(TAG,"ADShowChaPing() 播放插屏广告！");

            isChangedToShowNative = true;
            act.runOnUiThread(()->{
                ShowChapingVideoAd();
            });
        }else{
            ADShowNative();
        }

    }

    private void ShowChapingVideoAd(){
        AdParams.Builder builder = new AdParams.Builder(chapingVedioId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        builder.setSplashOrientation(1);
        videoAdParams = builder.build();
        loadVideoAd();
    }

    private void loadVideoAd(){
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, videoAdParams, adListener);
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
    }

    /** 插屏广告事件监听器 */
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG,"adListener.onAdReady() 插屏广告准备 ");
            // Shows the interstitial as soon as it has loaded; each loadVideoAd call replaces the
            // stored object.
            if (vivoInterstitialAd != null) {
                vivoInterstitialAd.showVideoAd(UnityPlayerActivity.this);
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG,String.format("adListener.onAdFailed() 插屏广告异常 ，错误消息:%s , 错误码=%d ",vivoAdError.getMsg(),vivoAdError.getCode()));
        }

        @Override
        public void onAdClick() {
            Log.d(TAG,"adListener.onAdClick() 插屏广告点击 ");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG,"adListener.onAdShow() 插屏广告显示 ");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG,"adListener.onAdClose() 插屏广告关闭 ");
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG,"mediaListener.onVideoStart() 插屏广告启动 ");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG,"mediaListener.onVideoPause() 插屏广告暂停 ");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG,"mediaListener.onVideoPlay() 插屏广告播放 ");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG,String.format("mediaListener.onVideoError() 插屏广告异常，错误消息:%s  , 错误码=%d ", vivoAdError.getMsg(), vivoAdError.getCode()));
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG,"mediaListener.onVideoCompletion() 插屏广告完成 ");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG,"mediaListener.onVideoCached() 插屏广告缓存 ");
        }
    };


    //原生
    //原生广告位id
    private String positionId = "YOUR_NATIVE_POSITION_ID";
    private LinearLayout NativeFrameLayout;//放置原声广告的容器
    FrameLayout.LayoutParams layout_native;

    public void ADShowNative(){
        Log.d(TAG,"ADShowNative() 播放原生广告！");
        act.runOnUiThread(this::loadNativeAd);
    }
    private VivoNativeExpressView nativeExpressView;
    private UnifiedVivoNativeExpressAd nativeAdLoader;
    private UnifiedVivoNativeExpressAdListener nativeAdListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            Log.d(TAG,"expressListener.onAdReady()  原生广告准备完毕，成功获取到原生广告对象 ");

            if (view != null) {
                nativeExpressView = view;
                nativeExpressView.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                        Log.d(TAG,"expressListener.onAdReady()  原生广告准备 ");
                    }

                    @Override
                    public void onVideoPause() {
                        Log.d(TAG,"expressListener.onVideoPause()  原生广告暂停 ");
                    }

                    @Override
                    public void onVideoPlay() {
                        Log.d(TAG,"expressListener.onVideoPlay()  原生广告播放 ");
                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        Log.e(TAG,String.format("expressListener.onVideoError()  原生广告异常 , 错误消息:%s , 错误码=%d ", vivoAdError.getMsg(), vivoAdError.getCode()));
                    }

                    @Override
                    public void onVideoCompletion() {
                        Log.d(TAG,"expressListener.onVideoCompletion()  原生广告完成 ");
                    }

                    @Override
                    public void onVideoCached() {
                        Log.d(TAG,"expressListener.onVideoCached()  原生广告缓存 ");
                    }
                });

                // loadNativeAd creates the container before the load starts. The new view replaces
                // any old one.
                if(null!=NativeFrameLayout){
                    NativeFrameLayout.removeAllViews();
                    NativeFrameLayout.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    NativeFrameLayout.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG,String.format("expressListener.onAdFailed()  原生广告失败 , 错误消息:%s  ,  错误码=%d ", vivoAdError.getMsg(), vivoAdError.getCode()));
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            Log.d(TAG,"expressListener.onAdClick()  原生广告点击");
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            Log.d(TAG,"expressListener.onAdShow()  原生广告显示 ");
        }


        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            Log.d(TAG,"expressListener.onAdClose()  原生广告关闭 ");
            //隐藏自己
            NativeFrameLayout.removeAllViews();
        }

        };

    /**
     * Destroys the last native view, then empties and detaches its container. Skips everything
     * when no view was ever received.
     */
    private void DestroyNativeAd(){
        if (nativeExpressView!=null){
            nativeExpressView.destroy();
            if (null!= NativeFrameLayout){
                NativeFrameLayout.removeAllViews();
                ViewGroup viewGroup = (ViewGroup) NativeFrameLayout.getParent();
                if (null!=viewGroup) {
                    viewGroup.removeView(NativeFrameLayout);
                }
            }

        }
    }

    public void loadNativeAd() {
        // Release the previous native view before a new load. This does nothing on the first call.
        DestroyNativeAd();
        if (NativeFrameLayout==null){
            NativeFrameLayout = new LinearLayout(act);
            NativeFrameLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (null == layout_native) {
            layout_native = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_native.gravity = Gravity.CENTER;
        }
        // Detach again here because DestroyNativeAd only detaches when a native view was received
        // before. After a failed load the container can still be attached, and adding it a second
        // time would throw.
        if (null!= NativeFrameLayout){
            ViewGroup parent = (ViewGroup) NativeFrameLayout.getParent();
            if (null!=parent) {
                parent.removeView(NativeFrameLayout);
            }
        }
        act.addContentView(NativeFrameLayout, layout_native);
        // Stays hidden until nativeAdListener.onAdReady fills the container and shows it.
        NativeFrameLayout.setVisibility(View.GONE);

        // Hide the soft keyboard before the native ad is laid over the game.
        Utils.hideSoftInput(this);
        // The native ad uses the fixed positionId, unlike the reward and interstitial ids, which
        // come from SettingSp.
        AdParams.Builder adParamsBuilder = new AdParams.Builder(positionId);
        adParamsBuilder.setVideoPolicy(1);
        adParamsBuilder.setNativeExpressWidth(360);
        adParamsBuilder.setNativeExpressHegiht(200);
        AdParams adParams = adParamsBuilder.build();
        nativeAdLoader = new UnifiedVivoNativeExpressAd(this, adParams, nativeAdListener);
        nativeAdLoader.loadAd();
    }


    @Override protected void onNewIntent(Intent intent)
    {
        // Keeps getIntent returning the newest intent.
        setIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // Unity quits before the activity itself is torn down.
        mUnityPlayer.quit();
        // Release the ads and drop the delayed tasks, which would otherwise keep this activity alive.
        if (null != vivoBannerAd) {
            vivoBannerAd.destroy();
        }
        DestroyNativeAd();
        MainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    @Override protected void onPause()
    {
        // Unity is paused in both onPause and onStop and resumed in both onStart and onResume, so
        // a normal transition reaches it twice.
        super.onPause();
        MobclickAgent.onPause(this);
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        mUnityPlayer.resume();
    }

    @Override protected void onStart()
    {
        super.onStart();

        mUnityPlayer.resume();
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.pause();
    }



    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public void onLowMemory() { super.onLowMemory(); mUnityPlayer.lowMemory();  }
    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level forwards low memory; milder trim levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); mUnityPlayer.configurationChanged(newConfig); }

    @Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); mUnityPlayer.windowFocusChanged(hasFocus); }

    /**
     * Only ACTION_MULTIPLE events go straight to Unity. Other keys take normal dispatch to
     * onKeyDown and onKeyUp.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event); return super.dispatchKeyEvent(event); }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
    /**
     * Back opens the vivo exit dialog and is consumed. Other key-downs return false and are not
     * passed to Unity, though their key-ups are.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                VivoUnionSDK.exit(this, new VivoExitCallback() {
                    @Override
                    public void onExitConfirm() {
                        // Quits only when the player confirms; cancelling leaves the game running.
                        ADShowQuit();
                    }
                    @Override
                    public void onExitCancel() {
                        //点击取消退出
                    }
                });
                return true;
            default:
            break;
        }
       return false;
    }
    @Override public boolean onTouchEvent(MotionEvent event)        { return mUnityPlayer.injectEvent(event); }
    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event){ return mUnityPlayer.injectEvent(event); }


    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code

    // Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
    // The command line arguments are passed as a string, separated by spaces
    // UnityPlayerActivity calls this from 'onCreate'
    // @param cmdLine the current command line arguments, may be null
    // @return the modified command line string or null
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread even when posted from another
     * thread.
     */
    public static final Handler MainHandler = new Handler(Looper.getMainLooper());
    public static final String TAG = "logcatTag";
    /**
     * Set to this in onCreate and used by the delayed tasks and ad callbacks.
     */
    public UnityPlayerActivity act;

    /**
     * Channel name passed to UMConfigure.init.
     */
    public static String QuDao = "Vivo";
}
