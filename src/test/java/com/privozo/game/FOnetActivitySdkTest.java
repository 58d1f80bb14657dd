package com.privozo.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.ads.GameState;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lantara.brqzrc.tool.ui.StageScreen;
import com.privozo.phone.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ad SDK as the real activity calls it: back key, video and reward (the new-game prompt is in GameFlowTest).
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
	}
}
