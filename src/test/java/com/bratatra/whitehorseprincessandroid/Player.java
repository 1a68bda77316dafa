package com.bratatra.whitehorseprincessandroid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a player does: launches MainActivity, lets time pass, taps the screen and presses keys. */
class Player {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	Player(Intent intent) {
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
	}

	/** Launches the game and waits for the title screen. */
	static Player atTitle() {
		Player player = new Player(null);
		player.idle(3000);
		return player;
	}

	/** Launches the game and taps Play. */
	static Player inGame() {
		Player player = atTitle();
		player.tap(700, 600);
		return player;
	}

	void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/** Taps at a point of the 1280x800 camera, then lets one frame pass. */
	void tap(float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		float viewX = x * view.getWidth() / MainActivity.CAMERA_WIDTH;
		float viewY = y * view.getHeight() / MainActivity.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, viewX, viewY, 0));
		idle(25);
	}

	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	GamePlayScene game() {
		return (GamePlayScene) scene();
	}

	/** The newest music track, the one that the shown screen plays. */
	Music music() {
		java.util.List<Music> musics = activity.getEngine().getMusicManager().getMusics();
		return musics.get(musics.size() - 1);
	}

	/** How often the newest tap sound, the shown game's, played. */
	int tapSounds() {
		java.util.List<org.andengine.audio.sound.Sound> sounds = activity.getEngine().getSoundManager().getSounds();
		return sounds.get(sounds.size() - 1).getPlayCount();
	}

	/** The avatar sprite whose atlas holds an image of the folder, e.g. "dresses/". */
	Sprite slot(String folder) {
		Entity avatar = game().avatarScene;
		for (int i = 0; i < avatar.getChildCount(); i++) {
			Sprite sprite = (Sprite) avatar.getChildByIndex(i);
			if (sprite.getTextureRegion().getTexture() instanceof BitmapTextureAtlas && image(sprite).startsWith("GamePlayScene/" + folder)) {
				return sprite;
			}
		}
		throw new AssertionError("no avatar slot for " + folder);
	}

	/** The image that a sprite's atlas holds, or "" when it holds none. */
	static String image(Sprite sprite) {
		java.util.List<String> sources = ((BitmapTextureAtlas) sprite.getTextureRegion().getTexture()).getTextureAtlasSources();
		return sources.isEmpty() ? "" : sources.get(sources.size() - 1);
	}
}
