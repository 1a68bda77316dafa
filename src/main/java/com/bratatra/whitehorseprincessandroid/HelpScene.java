/*
 * Builds a help overlay that another scene shows on top of itself. init loads five images from the
 * app's assets and places them as sprites, then adds a close button; init must run before the
 * scene is shown, because every sprite is created there. When the close button is released, the
 * handler reaches back into the ControlScene passed to init and clears its isAlertShowing flag,
 * which is the state the two scenes share. It then hides the overlay, clears its touch areas and
 * calls dispose.
 */
package com.bratatra.whitehorseprincessandroid;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class HelpScene extends Scene{
	private TextureRegion mBackgroundTextureRegion;
	private Sprite backgroundSprite;
	
	private TextureRegion mCloseButtonRegion;
	private Sprite closeButton;
	
	private TextureRegion mBgTransparentTextureRegion;
	private Sprite backgroundTransparentSprite;
	
	
	private MainActivity activityRef;
	private ControlScene controlScene;
	
	private BitmapTexture textTexture;
	private TextureRegion mTextTextureRegion;
	private IEntity textSprite;

	
	private BitmapTexture shakeTexture;
	private TextureRegion mShakeTextureRegion;
	private Sprite shakeSprite;	
	/**
	 * Keeps the activity for texture, asset and vertex-buffer access, and keeps the ControlScene
	 * so the close button can report back to it later.
	 */
	public void init(final MainActivity activityRef, ControlScene controlScene)
	{
		this.controlScene = controlScene;
		this.activityRef = activityRef;
		
		
		// All textures load in one try block. If an asset fails to open, the stack trace is
		// printed and every texture and sprite after it in the block is skipped, so its region
		// stays null.
		try {
			ITexture backgroundTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return activityRef.getAssets().open("AlertDialogs/helpBG.png");
				}
			});
			backgroundTexture.load();
			mBackgroundTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTexture);
			
			
			ITexture backgroundTransparentTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return activityRef.getAssets().open("AlertDialogs/bg.png");
				}
			});
			backgroundTransparentTexture.load();
			mBgTransparentTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTransparentTexture);
			// Centres the dimming image on the camera. For example, a 1280 by 720 camera and a
			// 1000 by 600 image give x = 640 - 500 = 140 and y = 360 - 300 = 60.
			backgroundTransparentSprite = new Sprite((MainActivity.CAMERA_WIDTH/2) - (mBgTransparentTextureRegion.getWidth() / 2.0f), (MainActivity.CAMERA_HEIGHT/2) - (mBgTransparentTextureRegion.getHeight() / 2.0f), mBgTransparentTextureRegion, activityRef.getVertexBufferObjectManager());
			// Gives the dimming layer a lower z-index than the other children; it is also attached
			// first, so it is drawn beneath the help panel.
			backgroundTransparentSprite.setZIndex(-1);
			attachChild(backgroundTransparentSprite);
			
			backgroundSprite = new Sprite((MainActivity.CAMERA_WIDTH/2) - (mBackgroundTextureRegion.getWidth() / 2.0f), (MainActivity.CAMERA_HEIGHT/2) - (mBackgroundTextureRegion.getHeight() / 2.0f), mBackgroundTextureRegion, activityRef.getVertexBufferObjectManager());
			attachChild(backgroundSprite);
			
			ITexture closeButtonTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return activityRef.getAssets().open("AlertDialogs/closeButton.png");
				}
			});
			closeButtonTexture.load();
			mCloseButtonRegion = TextureRegionFactory.extractFromTexture(closeButtonTexture);
			
			
			//text sprite how to play
			textTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return activityRef.getAssets().open("AlertDialogs/shakeText.png");
				}
			});
			textTexture.load();
			mTextTextureRegion = TextureRegionFactory.extractFromTexture(textTexture);
			// The instruction text and the illustration below it use fixed camera coordinates,
			// unlike the two centred backgrounds.
			textSprite = new Sprite(440, 214, mTextTextureRegion, activityRef.getVertexBufferObjectManager());
			attachChild(textSprite);
			
			shakeTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return activityRef.getAssets().open("AlertDialogs/shakeImage.png");
				}
			});
			shakeTexture.load();
			mShakeTextureRegion = TextureRegionFactory.extractFromTexture(shakeTexture);
			shakeSprite = new Sprite(400, 346, mShakeTextureRegion, activityRef.getVertexBufferObjectManager());
			attachChild(shakeSprite);
		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Created outside the try block, so the button is built with whatever mCloseButtonRegion
		// holds once loading ends.
		closeButton = new Sprite(1010, 90, mCloseButtonRegion, activityRef.getEngine().getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Called when sprite touched
				switch(pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					setScale(1.0f);
					HelpScene.this.controlScene.isAlertShowing = false;
					HelpScene.this.controlScene.detachChild(this);
					// Hides the overlay and drops all of its touch areas so no further taps reach
					// it, then detaches its sprites through dispose.
					HelpScene.this.setVisible(false);
    				HelpScene.this.clearTouchAreas();
    				HelpScene.this.dispose();
    				Log.v("close-Button", "clicked");
					break;
				default:
					break;
				}

				return true;
			}
		};
		
		registerTouchArea(closeButton);
		attachChild(closeButton);

		// With binding on ACTION_DOWN, the later events of a touch go to the area that got the
		// down, so a release that slides off the close button still reaches its handler.
		setTouchAreaBindingOnActionDownEnabled(true);
		// Turns off the scene's own background fill so the scene underneath stays visible around
		// the panel.
		setBackgroundEnabled(false);
	}
	
	@Override
	public void dispose()
	{
		Log.v("AlertScene", "Dispose");
		detachChild(backgroundSprite);
		detachChild(closeButton);
		unregisterTouchArea(closeButton);
	}
	
	
}
