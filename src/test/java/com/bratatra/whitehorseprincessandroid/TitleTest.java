/*
 * Checks the launch path from splash to title and what the title offers, timing each step by
 * idling the main looper for exact milliseconds. The splash lasts 3 s, then the title bounces its
 * logo in, plays looping music and opens the app wall when a network is active. Play hands the
 * title music to the dress-up screen, the music button's choice carries over to the next launch,
 * and back asks before finishing.
 */
package com.bratatra.whitehorseprincessandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	@Test
	public void launchShowsSplashThenTitleWithBouncingLogoMusicAndAppWall() {
		Player player = new Player(null);
		// At 2975 ms the splash still shows, and 25 ms later the title has replaced it, so the
		// switch falls in that window.
		player.idle(2975);
		assertTrue(player.scene() instanceof SplashScene);
		player.idle(25);
		assertTrue(player.scene() instanceof LoadingScreen);
		assertTrue(player.music().isPlaying());
		assertTrue(player.music().isLooping());
		// With the default active network, the title starts WebViewActivity for the app wall.
		Intent appWall = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), appWall.getComponent().getClassName());
		// The logo starts at y -180 and has reached y 80 after 2.5 s.
		Sprite logo = (Sprite) player.scene().getChildByIndex(3);
		assertEquals(-180, logo.getY(), 0.01);
		player.idle(2500);
		assertEquals(80, logo.getY(), 0.01);
	}

	@Test
	public void withoutNetworkTheAppWallStaysClosed() {
		Player player = new Player(null);
		ConnectivityManager cm = (ConnectivityManager) player.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the title still appears but starts no activity.
		shadowOf(cm).setActiveNetworkInfo(null);
		player.idle(3000);
		assertTrue(player.scene() instanceof LoadingScreen);
		assertNull(shadowOf(player.activity).getNextStartedActivity());
	}

	@Test
	public void playOpensTheDressUpScreenWithTheTitleMusic() {
		Player player = Player.atTitle();
		Music titleMusic = player.music();
		player.tap(700, 600);
		GamePlayScene game = player.game();
		// The game keeps the title's track, still playing, as its background music, and nests the
		// side panel and control scene as child scenes.
		assertSame(titleMusic, game.sBGMusic);
		assertTrue(titleMusic.isPlaying());
		assertSame(game.sidePanel, game.getChildScene());
		assertSame(game.sidePanel.controlScene, game.sidePanel.getChildScene());
	}

	@Test
	public void musicButtonPausesTheMusicAndTheNextLaunchStartsSilent() {
		Player player = Player.atTitle();
		// The music button clears isMusicOn, pauses the track and stores musicOn false. The next
		// launch reads that value and starts silent until the button is tapped.
		player.tap(50, 50);
		assertFalse(player.activity.isMusicOn);
		assertFalse(player.music().isPlaying());
		assertFalse(player.activity.getPreferences(Context.MODE_PRIVATE).getBoolean("musicOn", true));
		player.controller.pause().stop().destroy();

		Player next = Player.atTitle();
		assertFalse(next.activity.isMusicOn);
		assertFalse(next.music().isPlaying());
		next.tap(50, 50);
		assertTrue(next.music().isPlaying());
	}

	@Test
	public void moreGamesOpensTheStudioAddress() {
		Player player = Player.atTitle();
		shadowOf(player.activity).getNextStartedActivity();
		player.tap(950, 590);
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.studio-games.example/", intent.getDataString());
	}

	@Test
	public void backKeyAsksToLeaveNoClosesTheDialogAndYesFinishes() {
		Player player = new Player(null);
		player.pressBack();
		// On the splash, the leave alert is a child scene. No hides it, and the splash still gives
		// way to the title after 3 s.
		Scene splashAlert = player.scene().getChildScene();
		assertTrue(splashAlert instanceof AlertScene);
		player.tap(720, 440);
		assertFalse(splashAlert.isVisible());
		assertFalse(player.activity.isFinishing());
		player.idle(3000);
		LoadingScreen title = (LoadingScreen) player.scene();
		assertNull(title.getChildScene());

		player.pressBack();
		assertTrue(title.getChildScene() instanceof AlertScene);
		// While the alert shows, a tap on Play leaves the title in place. After No, More games
		// works again.
		player.tap(700, 600);
		assertSame(title, player.scene());
		player.tap(720, 440);
		assertFalse(title.isAlertShowing);
		shadowOf(player.activity).getNextStartedActivity();
		player.tap(950, 590);
		assertEquals(Intent.ACTION_VIEW, shadowOf(player.activity).getNextStartedActivity().getAction());

		player.pressBack();
		// Yes finishes the activity. On a fresh launch it does so from the splash too, without
		// waiting for the title.
		player.tap(560, 440);
		assertTrue(player.activity.isFinishing());

		Player onSplash = new Player(null);
		onSplash.pressBack();
		onSplash.tap(560, 440);
		assertTrue(onSplash.scene() instanceof SplashScene);
		assertTrue(onSplash.activity.isFinishing());
	}

	@Test
	public void pauseAndResumeThePlayingMusic() {
		Player player = Player.atTitle();
		// Pausing the activity pauses the track, and resuming plays it again.
		player.controller.pause();
		assertFalse(player.music().isPlaying());
		player.controller.resume();
		assertTrue(player.music().isPlaying());
	}
}
