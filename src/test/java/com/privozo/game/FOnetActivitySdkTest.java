package com.privozo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.privozo.app.R;
import com.privozo.phone.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ad SDK as the real activity calls it: back key, new-game prompt, video and reward.
 */
@RunWith(RobolectricTestRunner.class)
public class FOnetActivitySdkTest {

	private Phone phone;
	private FOnetActivity activity;

	@Before
	public void setUp() {
		phone = Phone.start(FOnetActivity.class);
		activity = (FOnetActivity) phone.activity();
		for (int i = 0; i < 400 && !activity.game.isMainScreen(); i++) {
			phone.frames(1);
		}
		assertTrue(activity.game.isMainScreen());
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

	private AlertDialog askNewGame() {
		assertFalse(activity.onNewGameRequested());
		phone.frames(1);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals(activity.getString(R.string.new_game),
				((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		return ask;
	}

	private boolean modePanelShown() {
		return ((MainScreen) activity.game.getScreen()).getXml("main").findActor("modePanel").isVisible();
	}

	@Test
	public void newGameAsksFirstCancelLeavesTheMenuOkOpensTheModes() {
		askNewGame().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		phone.advance(2);
		assertFalse(modePanelShown());

		AlertDialog ask = askNewGame();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		phone.advance(2);
		assertFalse(ask.isShowing());
		assertTrue(modePanelShown());
	}

	@Test
	public void noVideoIsEverOfferedWithTheStandIns() {
		for (int i = 0; i < 6; i++) {
			assertFalse(activity.canShowVideo(0));
		}
	}
}
