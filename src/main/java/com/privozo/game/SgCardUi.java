/*
 * Runs a card-matching round of 16 cards against a shared countdown timer. onShow resets the
 * round, swaps card positions at random and plays the closeAll animation, which turns the cards to
 * frame 1; only when it ends does the timer start and input come back. Each tap flips a card to
 * frame 0, and the first pick waits in selected. A second pick with the same getId removes both
 * cards, while a mismatch flips both back. The round ends when all 16 cards are matched, which
 * stops the timer and shows sgpass, or on timeout, which shows sgpass or sgover by the match
 * count.
 */
package com.privozo.game;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.ads.PopupFlag;
import app.ads.Callback;
import app.ads.CountdownTimer;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import app.ads.ExecuteListener;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.Gdx;
import app.ads.GameAssets;
import app.ads.ImageActor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import app.ads.RandomUtil;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import org.apache.commons.lang3.StringUtils;
import app.ads.TimeLabel;
import app.ads.TimerListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.ads.XmlListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.ads.XmlUiLayout;

public class SgCardUi implements XmlListener {

	/**
	 * These popup flags are static, so every instance shares them.
	 */
	static PopupFlag adPass = new PopupFlag();
	static PopupFlag adOver = new PopupFlag();
	private static final int SUM_CARD = 16;
	private Array cards = new Array(SUM_CARD);
	/**
	 * Holds every card matched this round. Between the two taps of a pair, it also holds the
	 * current first pick at its end; resetCard clears it.
	 */
	Array selected = new Array(SUM_CARD);
	/**
	 * True when the next revealed card starts a new pair.
	 */
	boolean first = true;
	boolean timerRunning = false;
	/**
	 * Grows by 2 for each matched pair; 8 pairs make 16, which equals SUM_CARD and ends the round.
	 */
	int successNum = 0;
	private ClickListener cardListener = new ClickListener() {
		@Override
		public void clicked(InputEvent e, float x, float y) {
			final ImageActor card = (ImageActor) e.getListenerActor();
			// Cards showing frame 0 and cards with children ignore taps.
			if (card.getFrame() == 0 || card.getChildren().size> 0) {
				return;
			}
			GameAssets.sound.play(4);
			// The flip narrows the card to zero width over 0.2 s, switches it to frame 0 at that
			// midpoint and widens it back over 0.2 s. The pair is judged only after the flip ends.
			card.addAction(Actions.sequence(Actions.scaleTo(0f, 1f, 0.2f), Actions.run(new Runnable() {
				public void run() {
					card.setFrame(0);
				}
			}), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
				public void run() {
					card.setFrame(0);
					// Matched cards sit in selected before the pending pick, so peek returns the
					// first card of the current pair.
					ImageActor temp = selected.size == 0 ? null : (ImageActor) selected.peek();
					if (first) {
						first = false;
						selected.add(card);
						Gdx.input.setInputProcessor(screen.getStage());
					} else {
						// A pair matches on getId. The first pick tapped again while it still
						// turns is no pair.
						if (temp != card && temp.getId() == card.getId()) {
							first = true;
							successNum += 2;
							selected.add(card);
							GameAssets.sound.play(15);
							// The loop also acts on cards matched earlier, which are already
							// scaled to zero, so only the new pair visibly shrinks and fades over
							// 0.1 s.
							for (int i = 0; i < selected.size; i++) {
								final ImageActor tmp = (ImageActor) selected.get(i);
								ScaleToAction scale = Actions.scaleTo(0, 0, 0.1f);
								AlphaAction fade = Actions.alpha(0, 0.1f);
								ParallelAction parallel = Actions.action(ParallelAction.class);
								parallel.addAction(scale);
								parallel.addAction(fade);
								tmp.addAction(parallel);
							}
							Gdx.input.setInputProcessor(screen.getStage());
							if (successNum == SUM_CARD) {
									
								updatePass();
								CountdownTimer.getInstance().stop();
							}
						} else {
							first = true;
							// pop removes the first pick, leaving only matched cards in selected.
							final ImageActor previous = (ImageActor) selected.pop();
							DelayAction delay = Actions.delay(0.5f);
							RunnableAction playSound = Actions.run(sound);
							ScaleToAction narrow = Actions.scaleTo(0f, 1f, 0.2f);
							RunnableAction turnBack = Actions.run(new Runnable() {
								public void run() {
									card.setFrame(1);
								}
							});
							ScaleToAction widen = Actions.scaleTo(1f, 1f, 0.2f);
							SequenceAction sequence = Actions.action(SequenceAction.class);
							sequence.addAction(delay);
							sequence.addAction(playSound);
							sequence.addAction(narrow);
							sequence.addAction(turnBack);
							sequence.addAction(widen);
							card.addAction(sequence);
							// Both cards wait 0.5 s, then flip back to frame 1. Input returns at
							// the midpoint of the first pick's flip.
							previous.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(0f, 1f, 0.2f), Actions.run(new Runnable() {
								public void run() {
									previous.setFrame(1);
									Gdx.input.setInputProcessor(screen.getStage());
								}
							}), Actions.scaleTo(1f, 1f, 0.2f)));
						}
					}
				}
			})));
		}
	};
	Runnable sound = new Runnable() {
		public void run() {
			GameAssets.sound.play(3);
		}
	};
	private TimeLabel timeLabel;
	private TimerListener timerListener = new TimerListener() {
		@Override
		public void onTimeout() {
			// Clearing timerRunning hides the time label in update and stops further countdown
			// updates.
			timerRunning = false;
			Gdx.input.setInputProcessor(null);
			// Once the top layout is hidden, a full count of 16 still counts as a pass.
			screen.hideTopXml(new Callback() {
				@Override
				public void run() {
					stopWarn();
					if (successNum == SUM_CARD) {
						showPass();
					} else {
						showOver();
					}
				}
			});

		}

		@Override
		public void onWarning() {
			if (CountdownTimer.getInstance().isWarning()) {
				// warnOnce limits the warning sound and animation to once per round; onShow sets it
				// back to true.
				if (warnOnce) {
					GameAssets.sound.playWarning();
					screen.getXml("sg").execute("warn");
					warnOnce = false;
				}

			}
		}
	};
	boolean closeSoundOnce = true;
	GameScreen screen;
	boolean warnOnce = true;

	public SgCardUi(GameScreen screen) {
		// The countdown is a singleton, so building this object resets the timer for every other
		// user of it.
		CountdownTimer.getInstance().reset();
		this.screen = screen;
	}

	public SgCardUi() {
	}

	final void stopWarn() {
		GameAssets.sound.stopWarning();
		screen.getXml("sg").findTable("warn").getColor().a = 0;
	}

	/**
	 * Each added card is reset, takes cardListener and joins the position swaps in sortCard.
	 */
	public void addCard(ImageActor card) {
		cards.add(card);
		card.reset();
		card.addListener(cardListener);
	}

	public void onAutoClose(InputEvent xmlEvent) {

	}

	@Override
	public void onHide(XmlUiLayout layout) {
	}

	@Override
	public void onInit(XmlUiLayout layout) {
	}

	@Override
	public void onPause(XmlUiLayout layout) {
	}

	@Override
	public void onResume(XmlUiLayout layout) {
	}

	@Override
	public void onShow(XmlUiLayout layout) {
		warnOnce = true;
		successNum = 0;
		screen.getXml("sg").reset();
		screen.getXml("sg").findTable("warn").getColor().a = 0;
		closeSoundOnce = true;
		// Cards are reset before the swap of positions, and input stays off until closeAll ends.
		resetCard();
		timerRunning = false;
		CountdownTimer.getInstance().setListener(timerListener);
		sortCard();
		Gdx.input.setInputProcessor(null);
		layout.addExecuteListener("closeAll", new ExecuteListener() {
			@Override
			public void onExecute(Object actor, String key) {
				if (StringUtils.contains(key, "closeCard")) {
					// closeSoundOnce makes the close sound play only once, even though several cards
					// trigger closeCard.
					if (closeSoundOnce) {
						GameAssets.sound.play(3);
						closeSoundOnce = false;
					}
				}
				// changeCard moves each card it reaches off frame 0, so taps on that card count
				// from then on.
				if (StringUtils.contains(key, "changeCard")) {
					((ImageActor) actor).setFrame(1);
				}
			}
		});
		// The timer starts and input returns only when closeAll ends, so nothing counts down
		// during the animation.
		layout.execute("closeAll", new Callback() {
			public void run() {
				timerRunning = true;
				screen.focus.run();
				CountdownTimer.getInstance().start();
			}
		});
	}

	public void resetCard() {
		selected.clear();
		first = true;

		for (int i = 0; i < cards.size; i++) {
			((ImageActor) cards.get(i)).setFrame(0);
			((ImageActor) cards.get(i)).setScale(1);
		}
	}

	public void setTime(TimeLabel label) {
		this.timeLabel = label;

	}

	/**
	 * Stops any warning, marks and shows the over popup, then opens sgover, which gives input back
	 * through focus.
	 */
	public void showOver() {
		stopWarn();
		adOver.setShown(true);
		adOver.show();
		GameAssets.sound.play(1);
		screen.showXml("sgover", screen.focus);

	}

	public void showPass() {
		stopWarn();
		adPass.setShown(true);
		adPass.show();
		GameAssets.sound.play(1);
		screen.showXml("sgpass", screen.focus);
	}

	public void sortCard() {
		for (int i = 0; i < cards.size; i++) {
			// Only positions are swapped, while array order and each card's getId stay the same,
			// so matching is unaffected. Each index i trades x and y with a random index; when
			// rand equals i, the card keeps its place.
			int rand = RandomUtil.nextInt(cards.size - 1);
			ImageActor card1 = (ImageActor) cards.get(i);
			ImageActor card2 = (ImageActor) cards.get(rand);
			float x1 = card1.getX();
			float y1 = card1.getY();
			card1.setX(card2.getX());
			card1.setY(card2.getY());
			card2.setX(x1);
			card2.setY(y1);
		}
	}

	/**
	 * The countdown only advances while timerRunning is true, which is from the end of closeAll
	 * until time runs out.
	 */
	public void update(float delta) {
		if (timerRunning) {
			CountdownTimer.getInstance().update(delta);
			// timeLabel must be set through setTime before the first update.
			timeLabel.setTime(CountdownTimer.getInstance().getTime());
			timeLabel.setVisible(true);
		} else {
			timeLabel.setVisible(false);
		}
	}

	public void updatePass() {
		// Input is cut before the top layout hides; focus brings it back once showPass opens
		// sgpass.
		Gdx.input.setInputProcessor(null);
		screen.hideTopXml(new Callback() {
			@Override
			public void run() {
				showPass();
			}
		});
	}
}
