/*
 * Plays the dress-up screen by tapping camera points and checks which image each avatar slot
 * shows, including how a dress and a top-and-bottom pair replace each other. It also covers the
 * side panel's help, reset, show and back flows and the music button. Player.slot finds a slot by
 * the folder of the image its atlas holds, so assertShows compares a folder-qualified path.
 */
package com.bratatra.whitehorseprincessandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DressUpTest {
	/**
	 * Checks both the image and visibility, because a hidden slot can still hold an image, as the
	 * dress slot does after a reset.
	 */
	private static void assertShows(Player player, String folder, String image) {
		Sprite sprite = player.slot(folder);
		assertEquals("GamePlayScene/" + folder + image, Player.image(sprite));
		assertTrue(folder, sprite.isVisible());
	}

	@Test
	public void eachItemButtonChangesItsSlotWithTheTapSound() {
		Player player = Player.inGame();
		// Two dress taps give dress2. A dress hides the top and bottom slots, and each tap plays
		// the tap sound once.
		player.tap(1085, 455);
		player.tap(1085, 455);
		assertShows(player, "dresses/", "dress2.png");
		assertFalse(player.slot("tops/").isVisible());
		assertFalse(player.slot("bottoms/").isVisible());
		assertEquals(2, player.tapSounds());

		// A top brings back the bottom slot with its default image and hides the dress. The dress
		// tap afterwards shows dress1.
		player.tap(1065, 85);
		assertShows(player, "tops/", "top1.png");
		assertShows(player, "bottoms/", "bottom-default.png");
		assertFalse(player.slot("dresses/").isVisible());
		player.tap(1075, 345);
		assertShows(player, "bottoms/", "bottom1.png");
		player.tap(1085, 455);
		assertShows(player, "dresses/", "dress1.png");

		player.tap(1095, 195);
		assertShows(player, "shoes/", "shoes1.png");
		player.tap(960, 215);
		// One hair tap sets both the back and the front slot.
		assertShows(player, "hair/back/", "hair2-back.png");
		assertShows(player, "hair/front/", "hair2-front.png");
		player.tap(965, 99);
		assertShows(player, "crown/", "crown1.png");
		player.tap(980, 423);
		assertShows(player, "necklace/", "necklace1.png");
		player.tap(1005, 535);
		assertShows(player, "earings/", "earing1.png");
		for (int i = 0; i < 5; i++) {
			player.tap(980, 319);
		}
		assertShows(player, "wands/", "wand1.png");
		// 15 is 2 dress taps, then 3 top, bottom and dress taps, then 5 single-item taps, then 5
		// wand taps.
		assertEquals(15, player.tapSounds());
	}

	@Test
	public void bottomLeavesTheDressWithTheDefaultTop() {
		Player player = Player.inGame();
		// A bottom chosen after a dress hides the dress and shows the default top.
		player.tap(1085, 455);
		player.tap(1075, 345);
		assertShows(player, "bottoms/", "bottom1.png");
		assertShows(player, "tops/", "top-default.png");
		assertFalse(player.slot("dresses/").isVisible());
	}

	@Test
	public void helpOpensAndItsCloseButtonGivesTheControlsBack() {
		Player player = Player.inGame();
		ControlScene controls = player.game().sidePanel.controlScene;
		// While help is open, item taps are ignored, so the dress stays hidden.
		player.tap(790, 700);
		assertTrue(controls.getChildScene() instanceof HelpScene);
		assertTrue(controls.isAlertShowing);
		player.tap(1085, 455);
		assertFalse(player.slot("dresses/").isVisible());

		// The close button of help clears the alert flag, and only then does the reset button open
		// an AlertScene.
		player.tap(1040, 120);
		assertFalse(controls.isAlertShowing);
		player.tap(1150, 700);
		assertTrue(controls.getChildScene() instanceof AlertScene);
	}

	@Test
	public void resetYesRestoresTheDefaultLookAndNoKeepsIt() {
		Player player = Player.inGame();
		player.tap(1085, 455);
		player.tap(960, 215);
		player.tap(965, 99);
		// The reset alert's button at 720,440 keeps the look, and the one at 560,440 applies the
		// reset.
		player.tap(1150, 700);
		player.tap(720, 440);
		assertShows(player, "dresses/", "dress1.png");
		assertShows(player, "crown/", "crown1.png");

		player.tap(1150, 700);
		player.tap(560, 440);
		assertFalse(player.game().sidePanel.controlScene.isAlertShowing);
		assertFalse(player.slot("dresses/").isVisible());
		assertFalse(player.slot("crown/").isVisible());
		assertShows(player, "tops/", "top-default.png");
		assertShows(player, "bottoms/", "bottom-default.png");
		// After the reset, hair goes back to hair1, the next hair tap gives hair2 and the next
		// dress tap gives dress1. The dress cycle restarts, since without a reset it would have
		// moved on from dress1.
		assertShows(player, "hair/back/", "hair1-back.png");
		player.tap(960, 215);
		assertShows(player, "hair/front/", "hair2-front.png");
		player.tap(1085, 455);
		assertShows(player, "dresses/", "dress1.png");
	}

	@Test
	public void showSlidesTheAvatarInAndReplayReturnsToTheDressUpMenu() {
		Player player = Player.inGame();
		AvatarScene avatar = player.game().avatarScene;
		// Show sets isFinalShow and places the avatar off to the right. After 475 ms it has slid
		// to x 220, and item taps do nothing while the show is on.
		player.tap(1030, 700);
		assertTrue(player.game().sidePanel.isFinalShow);
		assertTrue(avatar.getX() > 1100);
		player.idle(475);
		assertEquals(220, avatar.getX(), 0.01);
		player.tap(1085, 455);
		assertFalse(player.slot("dresses/").isVisible());

		// Replay clears the show, puts the avatar back at x 0 and lets item taps work again.
		player.tap(730, 710);
		assertFalse(player.game().sidePanel.isFinalShow);
		assertEquals(0, avatar.getX(), 0.01);
		player.tap(1085, 455);
		assertTrue(player.slot("dresses/").isVisible());
		ControlScene controls = player.game().sidePanel.controlScene;
		boolean playMoreShown = false;
		for (int i = 0; i < controls.getChildCount(); i++) {
			Sprite sprite = (Sprite) controls.getChildByIndex(i);
			playMoreShown |= sprite.getX() == 1050 && sprite.isVisible();
		}
		assertTrue("the play-more button shows again", playMoreShown);
	}

	@Test
	public void moreGamesFromTheFinalMenu() {
		Player player = Player.inGame();
		player.tap(1030, 700);
		// The first poll takes the app-wall start from the title, so the next poll returns only
		// the more-games intent.
		shadowOf(player.activity).getNextStartedActivity();
		player.tap(1050, 710);
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.playmore.example/", intent.getDataString());
	}

	@Test
	public void backButtonEndsTheGameAndShowsTheTitleWithNewMusic() {
		Player player = Player.inGame();
		Music gameMusic = player.music();
		// Back ends the game and returns to the title with a new playing track, while the game's
		// track stops.
		player.tap(910, 700);
		assertTrue(player.scene() instanceof LoadingScreen);
		assertFalse(gameMusic.isPlaying());
		assertNotSame(gameMusic, player.music());
		assertTrue(player.music().isPlaying());

		// Destroying the activity and relaunching shows that the old game's track does not play
		// again.
		player.controller.pause().stop().destroy();
		Player.atTitle();
		assertFalse("a new launch keeps no scene of the old game", gameMusic.isPlaying());
	}

	@Test
	public void inGameMusicButtonPausesAndSaves() {
		Player player = Player.inGame();
		// The in-game music button pauses the game's track and stores musicOn false in the
		// activity's preferences. A second tap plays the track again.
		player.tap(50, 50);
		assertFalse(player.game().sBGMusic.isPlaying());
		assertFalse(player.activity.getPreferences(Context.MODE_PRIVATE).getBoolean("musicOn", true));
		player.tap(50, 50);
		assertTrue(player.game().sBGMusic.isPlaying());
	}

	@Test
	public void backKeyInTheGameAsksToLeaveAndNoCloses() {
		Player player = Player.inGame();
		ControlScene controls = player.game().sidePanel.controlScene;
		// The back key opens a leave alert in the controls. No closes it and keeps both the game
		// scene and the activity.
		player.pressBack();
		assertTrue(controls.getChildScene() instanceof AlertScene);
		assertTrue(controls.isAlertShowing);
		player.tap(720, 440);
		assertFalse(controls.isAlertShowing);
		assertSame(player.game(), player.scene());
		assertFalse(player.activity.isFinishing());
	}
}
