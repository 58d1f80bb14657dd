/*
 * Android entry point for the libGDX game and its link to the ad SDK. onCreate starts GameManager
 * in immersive mode, then sets up the SDK, the banner, the reward listener, GameServices and
 * AdsFacade. PlatformBridge methods that touch the Android UI either post a code to handler, which
 * ActivityMessageHandler turns into SDK calls, or use runOnUiThread with ShowNativeAdTask or
 * ShowBannerTask. SDK results come back through reward() on the GL thread and through
 * onVideoAdClosed. Lifecycle calls are passed on to the SDK, and static helpers read DES-encrypted
 * assets.
 */
package com.privozo.game;

import app.ads.NativeAdType;
import app.ads.BannerPosition;
import app.ads.GameServices;
import app.ads.GameManager;
import app.ads.PlatformBridge;
import com.ads.popup.AdsFacade;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lantara.brqzrc.oper.RewardListener;
import com.lantara.brqzrc.oper.SDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class FOnetActivity extends AndroidApplication implements PlatformBridge, RewardListener {
    /**
     * Static, so the count is shared by all instances. canShowVideo raises it and onVideoAdClosed
     * clears it.
     */
    static int videoCounter = 0;
    /**
     * Set in onCreate; onKeyDown, reward and NewGameConfirmListener read it afterwards.
     */
    GameManager game;
    private GameServices services;
    /**
     * Built while the activity is constructed, so messages are handled on that thread; only codes
     * 3, 4, 5, 112 and 113 have a case.
     */
    protected Handler handler = new ActivityMessageHandler(this);

    // Reads a DES-encrypted asset and returns its plain bytes, or null on failure
    public static byte[] decrypt(AssetManager assest, String str) {
        byte[] result = null;
        try {
            InputStream byteArray = assest.open(str);
            SecretKeySpec secretKeySpec = new SecretKeySpec("DES_KEY_PLACEHOLDER".getBytes(), "DES");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Cipher instance = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE, so reading the stream yields the plain bytes.
            instance.init(2, secretKeySpec);
            CipherInputStream cipherInputStream = new CipherInputStream(byteArray, instance);
            // Reads 1024 bytes at a time until read returns -1; the output buffer grows as needed.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = cipherInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            cipherInputStream.close();
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e2) {
            return result;
        }
    }

    /**
     * Wraps the plain bytes in a stream. When decrypt returns null, the ByteArrayInputStream
     * constructor throws NullPointerException, which is caught here, so the caller gets null.
     */
    public static InputStream openDecrypted(AssetManager assets, String path) {
        try {
            return new ByteArrayInputStream(decrypt(assets, path));
        } catch (Exception e2) {
            return null;
        }
    }

    @Override
    public void requestVideoAd() {
        this.handler.sendEmptyMessage(113);
    }

    @Override
    public void showNativeAd(float x, float y, float width, float height) {
        // Coordinates stay floats until ShowNativeAdTask truncates them on the UI thread.
        runOnUiThread(new ShowNativeAdTask(this, x, y, width, height));
    }

    @Override
    public void onAdResult(int result) {
        // A result of 0 posts code 1, and any other result posts code 2.
        if (result == 0) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public boolean isNativeWithNgs() {
        return SDK.getNativeWithNgs();
    }

    // Allows a video only from the third request on, then restarts the count
    @Override
    public boolean canShowVideo(int i) {
        // The count rises even when the SDK refuses. From 0, calls 1 and 2 return false and call 3
        // returns true if the SDK agrees. The count then becomes 1, so after that only every
        // second call can succeed.
        videoCounter++;
        boolean allowed = SDK.canPlayVideo() && videoCounter >= 3;
        if (allowed) {
            videoCounter = 1;
        }
        return allowed;
    }

    @Override
    public void hideAd() {
        this.handler.sendEmptyMessage(3);
    }

    @Override
    public boolean isNativeLoaded() {
        return SDK.getNativeLoaded();
    }

    @Override
    public void onVideoAdClosed() {
        // Setting 0 here, not the 1 that canShowVideo uses, means three more canShowVideo calls
        // are needed before the next video.
        videoCounter = 0;
        GameScreen.adOver.complete();
        this.handler.sendEmptyMessage(4);
    }

    @Override
    public boolean onNewGameRequested() {
        // Always returns false. The new game starts later, and only if the dialog's OK is pressed.
        handler.sendEmptyMessage(112);
        return false;
    }

    public void showInterstitial() {
        this.handler.sendEmptyMessage(5);
    }

    @Override
    public void showBannerAd() {
        runOnUiThread(new ShowBannerTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Without a super call, the Activity's default back handling does not run here; the SDK
        // alone decides.
        SDK.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        game = new GameManager(this);
        initialize(game, config);
        SDK.setNativeAdType(NativeAdType.SQUARE);
        SDK.onCreate(this);
        SDK.showFullScreen(this);
        SDK.adRequestBanner(this, BannerPosition.CENTER_BOTTOM);
        // SDK rewards reach reward() below through this registration.
        SDK.setRewardListener(this);
        services = new GameServices(this);
        // The activity is handed to AdsFacade before start is called.
        AdsFacade.setActivity(this);
        AdsFacade.start("YOUR_APP_ID");
    }

    @Override
    protected void onDestroy() {
        // The SDK is released before the activity finishes its own teardown.
        SDK.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the main screen, a false result from SDK.onBackPressed
        // ends here; otherwise the exit dialog opens and handleBack still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.game.isMainScreen()) {
                if (!SDK.onBackPressed()) {
                    return false;
                }
                SDK.exit(this, new AppExitListener(this));
            }
            this.game.handleBack();
        }
        // Every path returns false.
        return false;
    }

    @Override
    protected void onPause() {
        SDK.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        SDK.onResume(this);
        // Refreshed from the SDK on every resume, so the game sees the latest switch value.
        GameManager.devAdSwitch = SDK.getDevAdSwitch();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void reward(Context context) {
        // Told on the SDK's thread; the game changes its screens on the GL thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.rewardVideo();
            }
        });
    }
}
