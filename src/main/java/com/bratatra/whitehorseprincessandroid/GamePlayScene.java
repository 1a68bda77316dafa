/*
 * Sets up and runs the main play screen. init loads the background and bottom images from assets,
 * centers the background horizontally, attaches an AvatarScene and opens a SidePanel as a child
 * scene, then places the bottom strip. The background music lives in sBGMusic, which comes either
 * from the init argument or from setupBGMusic, and the toggle, pause, resume and dispose methods
 * all act on that one track. Item touches are passed on to the avatar by group and index.
 */
package com.bratatra.whitehorseprincessandroid;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class GamePlayScene extends Scene {

	public ITextureRegion mGamePlayBg;

	private TextureRegion mBottomImage;
	private Sprite bottomImage;
	public Music sBGMusic;
	public MainActivity activityReference;
	public SidePanel sidePanel;
	public AvatarScene avatarScene;

	/**
	 * Needs activityReference, so it only builds a track once init has run; the track is started
	 * and set to loop only when isMusicOn is true.
	 */
	public void setupBGMusic() {
		try {
			if (activityReference != null) {
				MusicFactory.setAssetBasePath("GameAudio/");
				sBGMusic = MusicFactory.createMusicFromAsset(activityReference
						.getEngine().getMusicManager(), activityReference,
						"bg-music.mp3");
				if (activityReference.isMusicOn) {
					sBGMusic.play();
					sBGMusic.setLooping(true);
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void init(final MainActivity activityReference, Music sGameMusic) {
		// toggleMusic and dispose need a track set here or by setupBGMusic, while pauseBGMusic and
		// resumeBGMusic also accept having none.
		sBGMusic = sGameMusic;
		this.activityReference = activityReference;
		try {
			// The Bitmap Texture is where we store unedited raw image data.
			ITexture gamePlayBgTexture = new BitmapTexture(
					activityReference.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"GamePlayScene/background-new-2.png");
						}
					});
			gamePlayBgTexture.load();

			ITexture bottomImageTexture = new BitmapTexture(
					activityReference.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"LoadingScreen/bottom-image.png");
						}
					});
			bottomImageTexture.load();

			mGamePlayBg = TextureRegionFactory
					.extractFromTexture(gamePlayBgTexture);
			mBottomImage = TextureRegionFactory
					.extractFromTexture(bottomImageTexture);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// The x value centers the image; for example, a 1024-wide image on a 1280-wide camera
		// starts at 640 - 512 = 128.
		SpriteBackground bg = new SpriteBackground(new Sprite(
				(MainActivity.CAMERA_WIDTH / 2) - (mGamePlayBg.getWidth() / 2),
				0, mGamePlayBg, activityReference.getVertexBufferObjectManager()));
		this.setBackground(bg);

		this.setTouchAreaBindingOnActionDownEnabled(true);

		avatarScene = new AvatarScene();
		avatarScene.init(activityReference);
		attachChild(avatarScene);

		sidePanel = new SidePanel();
		sidePanel.init(activityReference, this);
		// 10000 is numerically below the 20000 given to ControlScene's dialogs and help scene.
		sidePanel.setZIndex(10000);
		setChildScene(sidePanel);

		// Bottom Image
		bottomImage = new Sprite(0.0f, Util.getY(MainActivity.CAMERA_HEIGHT - mBottomImage.getHeight()),
				mBottomImage, activityReference.getVertexBufferObjectManager());
		attachChild(bottomImage);

	}

	public void itemTouched(String groupId, String itemIndex) {
		avatarScene.updateItem(groupId, itemIndex);
	}

	@Override
	public void dispose() {
		sBGMusic.stop();
	}

	/**
	 * Chooses by the track's live playing state, not by isMusicOn, and sets looping again each
	 * time it resumes.
	 */
	public void toggleMusic() {
		if (sBGMusic.isPlaying()) {
			sBGMusic.pause();
		} else {
			sBGMusic.play();
			sBGMusic.setLooping(true);
		}
	}

	/**
	 * Does nothing when there is no track or when the track is already paused.
	 */
	public void pauseBGMusic() {
		if (sBGMusic != null && sBGMusic.isPlaying()) {
			sBGMusic.pause();
		}
	}

	public void resumeBGMusic() {
		if (sBGMusic != null && !sBGMusic.isPlaying()) {
			Log.v("music crash", "thaaa");
			sBGMusic.play();
			sBGMusic.setLooping(true);
		}

	}

}
