/*
 * A modal confirmation scene with a yes and a no button, shown over either a ControlScene or a
 * LoadingScreen. init loads each image straight from the assets folder, centres a dimming layer
 * and a bordered panel on the camera, picks the message image from the isResetClicked flag, and
 * wires the two button sprites. The yes button resets the avatar or ends the app, depending on
 * that flag; the no button only closes the alert. Both clear the parent's isAlertShowing flag and
 * child scene so the parent takes input again.
 */
package com.bratatra.whitehorseprincessandroid;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class AlertScene extends Scene
{
	private MainActivity activityRef;
	private boolean isReset;
	private boolean isBack;
	private TextureRegion mBackgroundTextureRegion;
	private Sprite backgroundSprite;
	
	private BitmapTextureAtlas mBitmapYesAtlas;
	private ITextureRegion mYesButtonRegion;
	private ITextureRegion mYesButtonTexture;
	private Sprite yesButton;
	
	private TextureRegion mNoButtonRegion;
	private Sprite noButton;

	private TextureRegion mBgTransparentTextureRegion;
	private Sprite backgroundTransparentSprite;
	
	private Sprite textSprite;
	private TextureRegion mTextTextureRegion;
	private ITexture textTexture;
	
	private ControlScene controlScene;
	private LoadingScreen loadingScreen;
	
	/**
	 * Either scene argument may be null, and a null leaves the existing field unchanged. The yes
	 * handler falls back to loadingScreen only when controlScene is null.
	 */
	public void init(final MainActivity activityRef, ControlScene controlScene, LoadingScreen loadingScene, int isResetClicked)
	{
		if(controlScene != null)
		{
			this.controlScene = controlScene;
		}
		if(loadingScene != null)
		{
			loadingScreen = loadingScene;
		}

		// Any nonzero isResetClicked selects the reset prompt and 0 selects the leave prompt, so
		// exactly one of isReset and isBack is true.
		if(isResetClicked == 0)
		{
			isBack = true;
			isReset = false;
		}
		else
		{
			isReset = true;
			isBack = false;
		}
		this.activityRef = activityRef;
		try
		{

		    // Each texture is a standalone BitmapTexture with no atlas, loaded before its region
		    // is extracted; extractFromTexture gives a region that covers the whole image.
		    final ITexture backgroundTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener()
			{
		    		@Override
		    		public InputStream open() throws IOException
		    		{
		    			return activityRef.getAssets().open("AlertDialogs/alertBgWithBorder.png");
		    		}
	    	});
		    backgroundTexture.load();
			mBackgroundTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTexture);
		
	
			final ITexture backgroundTransparentTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener()
			{
		    		@Override
		    		public InputStream open() throws IOException
		    		{
		    			return activityRef.getAssets().open("AlertDialogs/bg.png");
		    		}
	    	});
			backgroundTransparentTexture.load();
			mBgTransparentTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTransparentTexture);
			
			// Centring subtracts half the region size from the camera midpoint; for example, a
			// 400-wide image on an 800-wide camera lands at x 200.
			backgroundTransparentSprite = new Sprite(MainActivity.CAMERA_WIDTH/2 - mBgTransparentTextureRegion.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - mBgTransparentTextureRegion.getHeight()/2, mBgTransparentTextureRegion, activityRef.getVertexBufferObjectManager());
			// It is attached first and given z-index -1 so it draws beneath the bordered panel.
			backgroundTransparentSprite.setZIndex(-1);
			this.attachChild(backgroundTransparentSprite);

			backgroundSprite = new Sprite(MainActivity.CAMERA_WIDTH/2 - mBackgroundTextureRegion.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - mBackgroundTextureRegion.getHeight()/2, mBackgroundTextureRegion, activityRef.getVertexBufferObjectManager());
			this.attachChild(backgroundSprite);
			
			if(isReset)
			{
				textTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener()
				{
			    		@Override
			    		public InputStream open() throws IOException
			    		{
			    			return activityRef.getAssets().open("AlertDialogs/resetText.png");
			    		}
		    	});
			}
			else if(isBack)
			{
				textTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener()
				{
			    		@Override
			    		public InputStream open() throws IOException
			    		{
			    			return activityRef.getAssets().open("AlertDialogs/leaveText.png");
			    		}
		    	});
			}

			if(textTexture != null)
			{
				textTexture.load();
				mTextTextureRegion = TextureRegionFactory.extractFromTexture(textTexture);
				textSprite = new Sprite(420,270, mTextTextureRegion, activityRef.getVertexBufferObjectManager());
				this.attachChild(textSprite);
			}

			final ITexture yesButtonTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener()
			{
		    		@Override
		    		public InputStream open() throws IOException
		    		{
		    			return activityRef.getAssets().open("AlertDialogs/yesButton.png");
		    		}
	    	});
			yesButtonTexture.load();
			final ITexture noButtonTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener()
			{
		    		@Override
		    		public InputStream open() throws IOException
		    		{
		    			return activityRef.getAssets().open("AlertDialogs/noButton.png");
		    		}
	    	});
					noButtonTexture.load();
			
	
			mYesButtonRegion = TextureRegionFactory.extractFromTexture(yesButtonTexture);
			mNoButtonRegion = TextureRegionFactory.extractFromTexture(noButtonTexture);
		}
		catch (IOException e)
		{
			// An IOException from any asset leaves the later regions null, but the button sprites
			// below are still built from whatever regions were set.
			e.printStackTrace();
		}
		
		
		// Button positions are fixed pixel coordinates, not centred like the backgrounds.
		yesButton = new Sprite(500,400, mYesButtonRegion, activityRef.getEngine().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);

					// The control scene path takes priority. Reset calls resetAvatar and then
					// closes the alert, while leave finishes the activity and exits the process,
					// so the cleanup below never runs for leave.
					if(AlertScene.this.controlScene != null)
					{
						if(isReset)
						{
							AlertScene.this.controlScene.resetAvatar();
							Log.v("yes-Button", " reset clicked");
						}
						else if(isBack)
						{
							activityRef.finish();
							System.exit(0);
						}
						AlertScene.this.controlScene.isAlertShowing = false;
						AlertScene.this.controlScene.clearChildScene();
						// Hiding the scene, dropping its touch areas and calling dispose detach
						// the alert from input; dispose here only logs, so nothing is unloaded.
						AlertScene.this.setVisible(false);
						AlertScene.this.clearTouchAreas();
						AlertScene.this.dispose();
						Log.v("yes-Button", "clicked");
					}
					else
					{
						// Without a control scene the alert belongs to the loading screen, and yes
						// closes it and finishes the activity whatever the reset flag says.
						if(loadingScreen != null)
						{
							Log.v("AlertScene", "splashAlert");
							loadingScreen.isAlertShowing = false;
							loadingScreen.clearChildScene();
						}
						AlertScene.this.setVisible(false);
						AlertScene.this.clearTouchAreas();
						AlertScene.this.dispose();
						activityRef.finish();
					}
					
					break;

				}
				return true;
			}
		};
		this.registerTouchArea(yesButton);
		this.attachChild(yesButton);

		noButton = new Sprite(660,400, mNoButtonRegion, activityRef.getEngine().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					// This mirrors the yes cleanup but takes no action on the avatar or the
					// activity.
					if(AlertScene.this.controlScene != null)
					{
						AlertScene.this.controlScene.isAlertShowing = false;
						AlertScene.this.controlScene.clearChildScene();
					}
					else if(loadingScreen != null)
					{
						loadingScreen.isAlertShowing = false;
						loadingScreen.clearChildScene();
					}
					AlertScene.this.setVisible(false);
					AlertScene.this.clearTouchAreas();
					AlertScene.this.dispose();
					Log.v("no-Button", "clicked");
					break;
				}
				return true;
			}
		};
		this.registerTouchArea(noButton);
		this.attachChild(noButton); 
		
		// Binding on ACTION_DOWN routes the matching ACTION_UP to the pressed button even if the
		// finger slides off, so its scale is always restored.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		// Disabling the background lets the parent scene show through around the panel.
		this.setBackgroundEnabled(false);
	}
	
	@Override
	public void dispose()
	{
		Log.v("AlertScene", "Dispose");
	}

}
