/*
 * Builds the button overlay for the game screen and switches between its button groups. init loads
 * each button image from the ControLayer assets into a texture region, wraps it in a Sprite whose
 * touch handler enlarges it on press and acts on release, and attaches it to this background-less
 * scene. The buttons form two groups that are swapped by visibility and touch registration: a
 * gameplay group (back, show, reset, play-more, help) and a final group (replay, play-more,
 * camera, social). Show moves to the final group, back or replay returns from it, and back pressed
 * in the gameplay group restarts the game through MainActivity. The isAlertShowing flag is checked
 * by the dialogs, the screen captures, the menu switches and goBack, and it blocks them while a
 * dialog or capture is open.
 */
package com.bratatra.whitehorseprincessandroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class ControlScene extends Scene {

	private Sprite replayButton, playMoreFinalButton, cameraButton,
			socialButton, musicButton, backButton, showButton, resetButton,
			playMoreButton, helpButton;
	private TextureRegion mMusicTextureRegion, mHelpButtonRegion,
			mBackButtonRegion, mShowButtonRegion, mResetButtonRegion,
			mPlayMoreButtonRegion, mReplayButtonRegion, mCameraButtonRegion,
			mSocialButtonRegion;
	/**
	 * A separate 286x256 atlas that holds only the music button image, at its top-left corner;
	 * toggleMusicButton clears and refills this same atlas.
	 */
	private BitmapTextureAtlas mBitmapMusicAtlas;
	public MainActivity mainActivityRef;
	private SidePanel sidePanelRef;
	/**
	 * Set to true by each dialog, help and capture action. While it is true those actions, the
	 * menu switches, music toggling and goBack all return without acting, so whatever closes the
	 * open dialog or capture must set it back to false before the controls respond again.
	 */
	public boolean isAlertShowing;
	/**
	 * True while the final group is shown; goBack uses it to choose between returning to the
	 * gameplay group and restarting the game.
	 */
	private boolean isFinalShow;
	private AvatarScene avatarReference;

	/**
	 * Must run before the scene is shown. All sprites are built here, but playMoreButton stays
	 * hidden and unregistered until showGamePlayMenu runs.
	 */
	public void init(final MainActivity activityReference,
			AvatarScene avatarRef, SidePanel sidePanelRef) {
		isAlertShowing = false;
		isFinalShow = false;
		this.mainActivityRef = activityReference;
		this.avatarReference = avatarRef;
		this.sidePanelRef = sidePanelRef;
		// Each button image below takes the same steps: a BitmapTexture reads the asset through an
		// opener that runs when load() is called, and extractFromTexture later makes a region
		// covering the whole texture. An IOException is only printed, and any region not yet
		// reached stays null.
		try {
			// The Bitmap Texture is where we store unedited raw image data.
			ITexture musicButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/sound_btn_new.png");
						}
					});
			musicButtonTexture.load();
			// The music region is made on an atlas instead, with the asset base path set first
			// because createFromAsset resolves the file name against it.
			mBitmapMusicAtlas = new BitmapTextureAtlas(
					mainActivityRef.getTextureManager(), 286, 256,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			BitmapTextureAtlasTextureRegionFactory
					.setAssetBasePath("ControLayer/");
			if (mainActivityRef.isMusicOn) {
				mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(mBitmapMusicAtlas, mainActivityRef,
								"sound_btn_new.png", 0, 0);
			} else {
				mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(mBitmapMusicAtlas, mainActivityRef,
								"sound_btn_new.png", 0, 0);
			}

			// The atlas is loaded through the texture manager so that the region created on it can
			// be drawn.
			mainActivityRef.getTextureManager().loadTexture(mBitmapMusicAtlas);

			ITexture resetButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/reset_btn_new.png");
						}
					});
			resetButtonTexture.load();
			ITexture playMoreButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/control-play-more-button.png");
						}
					});
			playMoreButtonTexture.load();
			ITexture showButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/show_btn_new.png");
						}
					});
			showButtonTexture.load();
			ITexture backButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/back_btn_new.png");
						}
					});
			backButtonTexture.load();
			ITexture replayButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/back_btn_new.png");
						}
					});
			replayButtonTexture.load();
			BitmapTexture playMoreFinalButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/control-play-more-button.png");
						}
					});
			playMoreFinalButtonTexture.load();
			ITexture cameraButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/camera_btn_new.png");
						}
					});
			cameraButtonTexture.load();
			ITexture socialButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/social_btn_new.png");
						}
					});
			socialButtonTexture.load();
			ITexture helpButtonTexture = new BitmapTexture(
					mainActivityRef.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return activityReference.getAssets().open(
									"ControLayer/help_btn_light.png");
						}
					});
			helpButtonTexture.load();

			// Regions are extracted only after every texture has loaded; each region spans its
			// whole image, so each sprite is the size of its image.
			mResetButtonRegion = TextureRegionFactory
					.extractFromTexture(resetButtonTexture);
			mPlayMoreButtonRegion = TextureRegionFactory
					.extractFromTexture(playMoreButtonTexture);
			mShowButtonRegion = TextureRegionFactory
					.extractFromTexture(showButtonTexture);
			mReplayButtonRegion = TextureRegionFactory
					.extractFromTexture(replayButtonTexture);
			mBackButtonRegion = TextureRegionFactory
					.extractFromTexture(backButtonTexture);
			mCameraButtonRegion = TextureRegionFactory
					.extractFromTexture(cameraButtonTexture);
			mSocialButtonRegion = TextureRegionFactory
					.extractFromTexture(socialButtonTexture);
			mHelpButtonRegion = TextureRegionFactory
					.extractFromTexture(helpButtonTexture);

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The music button is registered at the origin and is never hidden or unregistered by the
		// menu switches, so it stays in place for both groups.
		musicButton = new Sprite(0.0f, 0.0f,
				mMusicTextureRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Every button handler follows this pattern: a press scales the sprite to 1.05, a
				// release restores scale 1 and runs the action, and returning true marks the event
				// as handled.
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					SharedPreferences.Editor editor = mainActivityRef.gamePrefs
							.edit();
					// The flag is flipped and saved with commit, which writes synchronously,
					// before toggleMusicButton runs. The stored preference therefore holds the new
					// state even when toggleMusicButton does nothing because an alert is showing.
					mainActivityRef.isMusicOn = !mainActivityRef.isMusicOn;
					editor.putBoolean("musicOn", mainActivityRef.isMusicOn);
					editor.commit();
					toggleMusicButton(mainActivityRef.isMusicOn);
					break;
				}
				return true;
			}
		};

		this.registerTouchArea(musicButton);
		attachChild(musicButton);

		helpButton = new Sprite(740.0f, 650.0f,
				mHelpButtonRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					Log.v("**********************helpButton", "clicked");
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					Log.v("***********************helpButton", "clicked");
					showHelpUI();
					break;
				}
				return true;
			}
		};

		this.registerTouchArea(helpButton);
		helpButton.setVisible(true);
		attachChild(helpButton);

		backButton = new Sprite(860.0f, 650.0f,
				mBackButtonRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					// While this button is registered isFinalShow is false, so goBack restarts the
					// game from here.
					goBack();
					break;
				}
				return true;
			}
		};
		this.registerTouchArea(backButton);
		attachChild(backButton);

		showButton = new Sprite(980.0f, 650.0f,
				mShowButtonRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					// Both calls check isAlertShowing on their own. With no alert, the gameplay
					// group is hidden and the avatar animated, then the final group is shown and
					// isFinalShow is set.
					hideGamePlayMenu();
					showFinalMenu();

					break;
				}
				return true;
			}
		};
		this.registerTouchArea(showButton);
		attachChild(showButton);

		resetButton = new Sprite(1100.0f, 650.0f,
				mResetButtonRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					// Opens an AlertScene in mode 1 instead of resetting here directly.
					showResetDialog();
					break;
				}
				return true;
			}
		};
		this.registerTouchArea(resetButton);
		attachChild(resetButton);

		// Hidden and not registered here; showGamePlayMenu first shows and registers it.
		playMoreButton = new Sprite(1050.0f, 650.0f,
				mPlayMoreButtonRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					// Hands a fixed web address to the system through an ACTION_VIEW intent
					// started from the activity.
					Uri uriUrl = Uri
							.parse("http://www.playmore.example/");
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					mainActivityRef.startActivity(launchBrowser);
					break;
				}
				return true;
			}
		};
		playMoreButton.setVisible(false);
		attachChild(playMoreButton);

		// A second play-more sprite on the same region, placed at x 1000 for the final group.
		playMoreFinalButton = new Sprite(1000.0f, 650.0f,
				mPlayMoreButtonRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					Uri uriUrl = Uri
							.parse("http://www.playmore.example/");
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					mainActivityRef.startActivity(launchBrowser);
					break;
				}
				return true;
			}
		};
		playMoreFinalButton.setVisible(false);
		attachChild(playMoreFinalButton);

		// The four final-group sprites start hidden and unregistered, and showFinalMenu is the
		// only method that shows and registers them.
		replayButton = new Sprite(680.0f, 660.0f,
				mReplayButtonRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					// Replay reaches goBack with isFinalShow true, so it returns to the gameplay
					// group instead of restarting.
					goBack();
					break;
				}
				return true;
			}
		};
		replayButton.setVisible(false);
		attachChild(replayButton);

		cameraButton = new Sprite(790.0f, 660.0f,
				mCameraButtonRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					grabScreen();
					break;
				}
				return true;
			}
		};
		cameraButton.setVisible(false);
		attachChild(cameraButton);

		socialButton = new Sprite(900.0f, 660.0f,
				mSocialButtonRegion, mainActivityRef.getEngine()
						.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					captureScreen();
					break;
				}
				return true;
			}
		};
		socialButton.setVisible(false);
		attachChild(socialButton);

		// With binding on ACTION_DOWN, the move and up events of a touch go to the sprite first
		// pressed, so each button receives the ACTION_UP that runs its action even if the finger
		// drifts off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		// No background is drawn, so only the buttons appear and whatever is rendered beneath
		// shows through.
		this.setBackgroundEnabled(false);
	}

	/**
	 * Opens help as a child scene and sets the guard, so a second tap while help is open does
	 * nothing.
	 */
	protected void showHelpUI() {
		if (!isAlertShowing) {
			isAlertShowing = true;
			HelpScene helpAlert = new HelpScene();
			helpAlert.init(mainActivityRef, this);
			// 20000 is numerically above the 10000 given to the side panel in GamePlayScene.
			helpAlert.setZIndex(20000);
			setChildScene(helpAlert);
			Log.v("Touch Enabled -------- ",
					"" + helpAlert.isTouchAreaBindingOnActionDownEnabled());
		}
	}

	/**
	 * Camera and social set the guard before handing off to MainActivity, so further taps are
	 * ignored until the guard is reset.
	 */
	protected void grabScreen() {
		if (!isAlertShowing) {
			isAlertShowing = true;
			mainActivityRef.grabScreen();
		}
	}

	protected void captureScreen() {
		if (!isAlertShowing) {
			isAlertShowing = true;
			mainActivityRef.captureScreen();
		}
	}

	/**
	 * The replay and reset dialogs are the same AlertScene type, told apart by the last init
	 * argument: 0 here and 1 in showResetDialog.
	 */
	public void showReplayDialog() {
		if (!isAlertShowing) {
			isAlertShowing = true;
			AlertScene alert = new AlertScene();
			alert.init(mainActivityRef, this, null, 0);
			alert.setZIndex(20000);
			setChildScene(alert);
			Log.v("Touch Enabled -------- ",
					"" + alert.isTouchAreaBindingOnActionDownEnabled());
		}
	}

	public void showResetDialog() {
		if (!isAlertShowing) {
			isAlertShowing = true;
			AlertScene alert = new AlertScene();
			alert.init(mainActivityRef, this, null, 1);
			alert.setZIndex(20000);
			setChildScene(alert);
			Log.v("Touch Enabled -------- ",
					"" + alert.isTouchAreaBindingOnActionDownEnabled());
		}
	}

	/**
	 * The music is toggled through the side panel's GamePlayScene, which plays or pauses based on
	 * whether the track is currently playing, not on the isMusicOn argument. The music atlas is
	 * then refilled from the asset as a 2-by-1 tiled region.
	 */
	protected void toggleMusicButton(boolean isMusicOn) {
		if (!isAlertShowing) {
			sidePanelRef.gamePlayReference.toggleMusic();
			String playingStateImageName = null;
			if (isMusicOn) {
				playingStateImageName = "sound_btn_new.png";
			} else {
				playingStateImageName = "sound_btn_new.png";
			}
			if (playingStateImageName != null) {
				BitmapTextureAtlasTextureRegionFactory
						.setAssetBasePath("ControLayer/");
				// The atlas sources are cleared first, so only the newly added image occupies
				// position 0,0.
				mBitmapMusicAtlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						mBitmapMusicAtlas, mainActivityRef,
						playingStateImageName, 0, 0, 2, 1);
			}
		}
	}

	/**
	 * Resets the avatar and the side panel counters together.
	 */
	public void resetAvatar() {
		avatarReference.resetAvatar();
		sidePanelRef.resetCounters();
	}

	/**
	 * Shows and registers the final group and marks it active; the whole method is skipped while
	 * an alert is showing.
	 */
	private void showFinalMenu() {
		if (!isAlertShowing) {
			isFinalShow = true;
			replayButton.setVisible(true);
			this.registerTouchArea(replayButton);
			playMoreFinalButton.setVisible(true);
			this.registerTouchArea(playMoreFinalButton);
			cameraButton.setVisible(true);
			this.registerTouchArea(cameraButton);
			socialButton.setVisible(true);
			this.registerTouchArea(socialButton);
		}
	}

	/**
	 * Unlike showFinalMenu, this has no guard of its own; goBack calls it only after its own
	 * check.
	 */
	private void hideFinalMenu() {
		isFinalShow = false;
		replayButton.setVisible(false);
		this.unregisterTouchArea(replayButton);
		playMoreFinalButton.setVisible(false);
		this.unregisterTouchArea(playMoreFinalButton);
		cameraButton.setVisible(false);
		this.unregisterTouchArea(cameraButton);
		socialButton.setVisible(false);
		this.unregisterTouchArea(socialButton);
	}

	/**
	 * Restores the gameplay group, including help and the side panel, and moves the avatar back.
	 * It has no guard and relies on the check in goBack.
	 */
	private void showGamePlayMenu() {
		backButton.setVisible(true);
		this.registerTouchArea(backButton);
		showButton.setVisible(true);
		this.registerTouchArea(showButton);
		resetButton.setVisible(true);
		this.registerTouchArea(resetButton);
		playMoreButton.setVisible(true);
		this.registerTouchArea(playMoreButton);
		sidePanelRef.showPanel();
		this.registerTouchArea(helpButton);
		helpButton.setVisible(true);
		avatarReference.moveBack();
	}

	/**
	 * Hides and unregisters the gameplay group and the side panel, then starts the avatar's show
	 * animation.
	 */
	private void hideGamePlayMenu() {
		if (!isAlertShowing) {
			backButton.setVisible(false);
			this.unregisterTouchArea(backButton);
			showButton.setVisible(false);
			this.unregisterTouchArea(showButton);
			resetButton.setVisible(false);
			this.unregisterTouchArea(resetButton);
			playMoreButton.setVisible(false);
			this.unregisterTouchArea(playMoreButton);
			helpButton.setVisible(false);
			this.unregisterTouchArea(helpButton);
			sidePanelRef.hidePanel();
			avatarReference.animateOnShow();
		}
	}

	/**
	 * Stops the background music through the side panel's GamePlayScene, whose dispose stops its
	 * track.
	 */
	@Override
	public void dispose() {
		sidePanelRef.gamePlayReference.dispose();
	}

	public void goBack() {
		if (!isAlertShowing) {
			if (isFinalShow) {
				Log.v("ControlScene", "goBack");
				hideFinalMenu();
				showGamePlayMenu();
			} else {
				// The restart is requested from the activity before this scene's music is stopped.
				mainActivityRef.restartGame();
				dispose();
			}
		}
	}
}
