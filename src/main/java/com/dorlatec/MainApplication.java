/*
 * Boots a React Native Android app: a single host lists the native packages exposed to JavaScript,
 * and at process start the application loads native libraries, then sets up cloud push and the
 * chat client. onCreate runs SoLoader first, fills chat options with MiPush credentials, registers
 * the push channels through initCloudChannel, and only then initializes EMClient with those
 * options.
 */
package com.dorlatec;

import android.app.Application;
import android.util.Log;

import cl.json.RNSharePackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.imagepicker.ImagePickerPackage;
import com.lwansbrough.RCTCamera.RCTCameraPackage;
import com.dorlatec.im_modules.IMReactPackage;
import com.dorlatec.myMain.MyReactPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.react.rnspinkit.RNSpinkitPackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnative.photoview.PhotoViewPackage;
import com.reactnativecomponent.splashscreen.RCTSplashScreenPackage;
import com.rnim.rn.audio.ReactNativeAudioPackage;
import com.zmxv.RNSound.RNSoundPackage;
import com.zxcpoiu.incallmanager.InCallManagerPackage;

import java.util.Arrays;
import java.util.List;

import org.lovebing.reactnative.baidumap.BaiduMapPackage;
import org.wonday.aliyun.push.AliyunPushPackage;

public class MainApplication extends Application implements ReactApplication {

    /**
     * Built once and held in a final field, so every call to getReactNativeHost returns the same
     * host and the same package list.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Returning false turns off the React Native developer tools such as the dev menu and
            // live reload.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Each entry contributes native modules or views to JavaScript, and removing one
            // breaks any script that uses it; BaiduMapPackage is the only one constructed with a
            // context.
            return Arrays.<ReactPackage>asList(
                    new MyReactPackage(),
              new BaiduMapPackage(getApplicationContext()),
                    new RCTCameraPackage(),
                    new RNSpinkitPackage(),
                    new InCallManagerPackage(),
                    new PhotoViewPackage(),
                    new RNSharePackage(),
                    new LinearGradientPackage(),
                    new ReactVideoPackage(),
                    new RNSoundPackage(),
                    new ReactNativeAudioPackage(),
                    new ImagePickerPackage(),

                    new PickerPackage(),
                    new VectorIconsPackage(),
                    new RCTSplashScreenPackage(),
                    new AliyunPushPackage(),
                    new IMReactPackage()

            );


        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any React Native native code is loaded; false means no exopackage
        // layout.
        SoLoader.init(this, /* native exopackage */ false);

        //环信
        EMOptions options = new EMOptions();

        String APP_ID = "YOUR_MIPUSH_APP_ID";   // 官方申请的appId
        String APP_KEY = "YOUR_MIPUSH_APP_KEY";  // 官方申请的appKey

        // The options are handed to EMClient.init below, so every setting has to be made before
        // that call.
        options.setMipushConfig(APP_ID, APP_KEY);

        initCloudChannel();

        EMClient.getInstance().init(getApplicationContext(), options);
        EMClient.getInstance().setDebugMode(true);

    }

    private void initCloudChannel() {
        // The factory has to be initialized before getCloudPushService can return the service.
        PushServiceFactory.init(getApplicationContext());
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        pushService.setNotificationSmallIcon(R.mipmap.ic_launcher);

        // Registration is asynchronous; its outcome reaches only this callback, which logs success
        // and failure alike at error level.
        pushService.register(getApplicationContext(), "YOUR_ALIYUN_PUSH_APP_KEY", "YOUR_ALIYUN_PUSH_APP_SECRET",
                new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("onSuccess", response);

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.e("onFailed", message);
                    }
                });


        // Reuses the same MiPush app ID and key literals that were set on the chat options above.
        MiPushRegister.register(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(getApplicationContext());

    }

}
