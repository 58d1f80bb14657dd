package com.privozo.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.ads.GameState;
import app.ads.SharedAdState;
import app.ads.FullScreenAdDialog;
import app.ads.SplashInfo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lantara.brqzrc.oper.GameApplication;
import com.lantara.brqzrc.tool.ui.StageScreen;
import com.privozo.phone.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The ad SDK as the real activity calls it: back key, the menu's Ad picture, video and reward (the new-game prompt
 * is in GameFlowTest).
 */
@RunWith(RobolectricTestRunner.class)
public class FOnetActivitySdkTest {

	private Phone phone;
	private FOnetActivity activity;

	@Before
	public void setUp() {
		phone = Phone.start(FOnetActivity.class);
		activity = (FOnetActivity) phone.activity();
		phone.until(activity.game::isMainScreen);
		phone.advance(1);
	}

	@After
	public void tearDown() {
		phone.close();
	}

	@Test
	public void backKeyOnTheMainMenuOpensTheExitPromptWhoseExitClosesTheGame() {
		phone.back();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		phone.frames(1);
		assertTrue(activity.isFinishing());
	}

	private void tap(String layout, String name) {
		StageScreen screen = (StageScreen) activity.game.getScreen();
		Actor a = screen.getXml(layout).findActor(name);
		Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		screen.getStage().stageToScreenCoordinates(v);
		phone.tap(v.x, v.y);
		phone.advance(1);
	}

	@Test
	public void theMenuAdPictureShowsTheSdkFullScreenAdOnceOneIsStored() throws Exception {
		tap("main", "fruit"); // nothing downloaded: nothing is shown
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(activity.game.isMainScreen());

		SplashInfo splash = new SplashInfo(); // as the SDK keeps a downloaded ad: its data and its cached picture
		splash.packageName = "com.example.gamma";
		splash.imageUrl = "splash/gamma.png";
		splash.clickUrl = "market://details?id=com.example.gamma";
		FileOutputStream out = new FileOutputStream(new File(GameApplication.BITMAPCACHE, "img-" + "gamma.png".hashCode()));
		Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Thread.sleep(1500); // the SDK's start task (on a timer, 1 s after start) has set its own entry ad by now
		phone.frames(1);
		SharedAdState.splashAd = splash;
		tap("main", "fruit");
		assertTrue(ShadowDialog.getLatestDialog() instanceof FullScreenAdDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		SharedAdState.splashAd = null;
	}

	@Test
	public void noVideoIsOfferedAtTimeUpAndADeliveredRewardContinuesTheGame() {
		tap("main", "play");
		tap("main", "time");
		tap("main", "easy");
		phone.advance(1);
		GameScreen game = (GameScreen) activity.game.getScreen();
		game.progressBar.setProgress(1);
		phone.advance(4);
		assertFalse(game.stateMachine.isInState(GameState.GAME_RUN));

		activity.reward(activity);
		phone.advance(2);
		assertTrue(game.stateMachine.isInState(GameState.GAME_RUN));

		activity.requestVideoAd(); // reaches the SDK's video call, which asks for a rewarded one
		phone.frames(1);
		assertTrue(SharedAdState.forceVideo);
		SharedAdState.forceVideo = false;
	}
}
