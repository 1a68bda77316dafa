/*
 * Shows a single background image, chosen by the screen argument, and after three seconds asks the
 * activity to show the loading screen. It can also put a replay dialog on top as a child scene,
 * and isAlertShowing tracks whether that dialog is open.
 */
package com.bratatra.whitehorseprincessandroid;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class SplashScene extends Scene {
	private TextureRegion mBackgroundTextureRegion;
	private Sprite backgroundSprite;
	public boolean isAlertShowing;
	
	private MainActivity activityRef;
	
	
	/**
	 * A screen value of 1 loads the preloader image; any other value loads the game play
	 * background.
	 */
	public void init(final MainActivity activityRef,int screen) {
		isAlertShowing = false;
		this.activityRef = activityRef;
		/* Textures. */
		try {
			ITexture backgroundTexture = null;
			if(screen == 1){
			backgroundTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityRef.getAssets().open("LoadingScreen/preloader.png");
				}
			});
			
			}else
			{
				backgroundTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return activityRef.getAssets().open("GamePlayScene/background-new-2.png");
					}
				});

			}

			backgroundTexture.load();
			
			mBackgroundTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTexture);
		} catch (IOException e) {
			Debug.e(e);
		}	
		
		/* Center the background horizontally. */
		backgroundSprite = new Sprite(((MainActivity.CAMERA_WIDTH/2)-mBackgroundTextureRegion.getWidth()/2), 0, mBackgroundTextureRegion, activityRef.getVertexBufferObjectManager());	
		this.attachChild(backgroundSprite);
	
		// The timer is created with autoReset true, so the callback repeats every 3 seconds for as
		// long as this scene is updated.
		this.registerUpdateHandler(new TimerHandler(3.0f, true, new ITimerCallback() {
	          @Override
	          public void onTimePassed(final TimerHandler pTimerHandler) {
	        	  activityRef.showLoadingScreen();

	          }
	          
		}));
	}
	
	/**
	 * isAlertShowing stops a second dialog from being created while one is open; nothing in this
	 * class sets it back to false.
	 */
	public void showReplayDialog(){
		if(!isAlertShowing)
		{
			isAlertShowing = true;
			AlertScene alert = new AlertScene();
			alert.init(activityRef, null, null, 0);
			// The large z-index keeps the dialog above the splash image.
			alert.setZIndex(20000);
			setChildScene(alert);
		}
	}
	
}
