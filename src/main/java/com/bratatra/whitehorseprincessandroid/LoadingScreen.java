/*
 * Builds the title screen shown before play. init starts a looping background track when music is
 * on, loads the images, places a background, avatar, bottom strip and a bouncing logo, and
 * registers three buttons. The public isAlertShowing flag gates every button; showFinishDialog
 * raises it and attaches an AlertScene as a child scene. The play button hands the running Music
 * to the activity's scene manager and disposes this scene, the music button flips and saves the
 * setting, and the third button opens a browser. The music methods use the track that init
 * creates, so init must run first.
 */
package com.bratatra.whitehorseprincessandroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class LoadingScreen extends Scene
{
	private Sprite backgroundSprite;
	public ITextureRegion mBackgroundTextureRegion;
	private MainActivity activityRef;
	
	public ITextureRegion mLogoTextureRegion;
	private Sprite logoSprite;
	
	private Sprite avatarSprite;
	private TextureRegion mAvatarTexture;
	
	private Sprite bottomImage;
	private TextureRegion mBottomImage;
	/**
	 * Set true by showFinishDialog; while it is true, each button ignores presses and releases.
	 * This class sets it back to false only in init.
	 */
	public boolean isAlertShowing;
	private ITextureRegion textureRegion;
    private TextureRegion mMusicTextureRegion;
    private BitmapTextureAtlas mBitmapMusicAtlas;
	  
    private TextureRegion mPlayTextureRegion;
    private Sprite playButton;
    private BitmapTextureAtlas mBitmapPlayAtlas;
    public ITextureRegion mPlayButtonSelectedRegion;
    
    public ITextureRegion mPlayButtonRegion;
    
    public ITextureRegion mPlayMoreButtonRegion;
    private Sprite playMorebutton;
    private BitmapTextureAtlas mBitmapPlayMoreAtlas;
    private BuildableBitmapTextureAtlas mBuildableBitmapTextureAtlas;
    
    private Sprite musicButton;
    /**
     * The one background track used by the toggle, pause and resume methods; the play button
     * passes this same object on to the game screen.
     */
    private Music sBGMusic;
	public void init(final MainActivity activityRef)
	{
		
		isAlertShowing = false;
		this.activityRef = activityRef;
		try 
		{
			
            // MusicFactory's asset base path is a global setting, so it is set just before the
            // track is created.
            MusicFactory.setAssetBasePath("GameAudio/");
            // Creating the track can throw IOException, so audio setup sits in the same try as the
            // textures; on failure sBGMusic stays null.
            sBGMusic = MusicFactory.createMusicFromAsset(activityRef.getEngine().getMusicManager(), activityRef, "bg-music.mp3");
            // The track starts only when the saved setting says music is on, and looping is turned
            // on right after so it repeats.
            if(activityRef.isMusicOn)
            {
            	sBGMusic.play();
            	sBGMusic.setLooping(true);
            }
            
            activityRef.showAppWall();
            
			ITexture backgroundTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return activityRef.getAssets().open("GamePlayScene/background-new-2.png");
				}
			});
			backgroundTexture.load();
			
			ITexture logoTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return activityRef.getAssets().open("LoadingScreen/logo.png");
				}
			});
			logoTexture.load();
			
			ITexture playButtonTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return activityRef.getAssets().open("LoadingScreen/play-button.png");
				}
			});
			playButtonTexture.load();
			
			//BILINEA-PRE
			 mBitmapMusicAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 286, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	         // The region factory's base path is also global, so it is reset before each group of
	         // asset lookups.
	         BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ControLayer/");
	         activityRef.gamePrefs.edit();
			 if(activityRef.isMusicOn)
			 {
				 mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapMusicAtlas, activityRef, "sound_btn_new.png", 0, 0);
			 }
			 else
			 {
				 mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapMusicAtlas, activityRef, "sound_btn_new.png", 0, 0);
			 }
			 
			 // Atlases are loaded through the texture manager, unlike the single-file
			 // BitmapTextures above, which call load() on themselves.
			 activityRef.getTextureManager().loadTexture(mBitmapMusicAtlas);
	         
			 
			 mBitmapPlayAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 300, 200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	         BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("LoadingScreen/");
	         mPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapPlayAtlas, activityRef, "play-button.png", 0, 0);
	         activityRef.getTextureManager().loadTexture(mBitmapPlayAtlas);
	         

				ITexture playButtonSelectedTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return activityRef.getAssets().open("LoadingScreen/play-button-selected.png");
					}
				});
				playButtonSelectedTexture.load();
	         
				
				ITexture playMoreButtonTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return activityRef.getAssets().open("LoadingScreen/play-more-button.png");
					}
				});
				playMoreButtonTexture.load();
	
	         mBitmapPlayMoreAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 160, 84, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	         BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("LoadingScreen/");
	         activityRef.getTextureManager().loadTexture(mBitmapPlayMoreAtlas);
	         
	         
	         ITexture bottomTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return activityRef.getAssets().open("LoadingScreen/bottom-image.png");
					}
				});
	         bottomTexture.load();
	         
				ITexture avatarTexture = new BitmapTexture(activityRef.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return activityRef.getAssets().open("LoadingScreen/loadingScreen-avatar.png");
					}
				});
				avatarTexture.load();
				
				mBottomImage = TextureRegionFactory.extractFromTexture(bottomTexture);
				mAvatarTexture = TextureRegionFactory.extractFromTexture(avatarTexture);
			
			// Regions are extracted only after their textures are loaded; each region spans its
			// whole texture, so each sprite's size follows its image size.
			mBackgroundTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTexture);   
			mLogoTextureRegion = TextureRegionFactory.extractFromTexture(logoTexture);
			
			mPlayButtonRegion = TextureRegionFactory.extractFromTexture(playButtonTexture);
			mPlayButtonSelectedRegion = TextureRegionFactory.extractFromTexture(playButtonSelectedTexture);
			
			mPlayMoreButtonRegion = TextureRegionFactory.extractFromTexture(playMoreButtonTexture);
						
			

		} 
		catch (IOException e) 
		{
			// If any asset fails, the error is logged and the rest of the block is skipped, so the
			// sprites built below can receive null regions.
			Debug.e(e);
		}
		
		// Centres the background horizontally with its top at y 0. For a 1280-wide camera and a
		// 1400-wide image, x is 640 - 700 = -60, trimming 60 pixels from each side.
		backgroundSprite = new Sprite(MainActivity.CAMERA_WIDTH/2 - (mBackgroundTextureRegion.getWidth() / 2.0f), 0, mBackgroundTextureRegion, activityRef.getVertexBufferObjectManager());
		attachChild(backgroundSprite);
		
		avatarSprite = new Sprite(80, 0, mAvatarTexture, activityRef.getVertexBufferObjectManager());
		attachChild(avatarSprite);
		
		// Bottom edge sits on the bottom of the camera. For example, a 720 camera height and a
		// 120-high image give 600, which Util.getY keeps as a whole number.
		bottomImage = new Sprite(0, Util.getY(MainActivity.CAMERA_HEIGHT - mBottomImage.getHeight()), mBottomImage, activityRef.getVertexBufferObjectManager());
		attachChild(bottomImage);
								
		// The logo starts at y -180, the same value the first move starts from, so the bounce
		// begins without a jump.
		logoSprite = new Sprite(Util.getX(510.0f), Util.getY(-180.0f), mLogoTextureRegion, activityRef.getVertexBufferObjectManager());
		attachChild(logoSprite);
		
		// Five half-second eased moves, 2.5 seconds in all, take the logo's y to 80, 20, 50, 35
		// and finally 80 again. Each step starts where the previous one ended, so the motion is
		// continuous.
		SequenceEntityModifier jumpModifier = new SequenceEntityModifier(
				new MoveYModifier(0.5f, Util.getY(-180.0f), Util.getY(80.0f), EaseQuadOut.getInstance()),
				new MoveYModifier(0.5f, Util.getY(80.0f), Util.getY(20.0f), EaseQuadOut.getInstance()),
				new MoveYModifier(0.5f, Util.getY(20.0f), Util.getY(50.0f), EaseQuadOut.getInstance()),
				new MoveYModifier(0.5f, Util.getY(50.0f), Util.getY(35.0f), EaseQuadOut.getInstance()),
				new MoveYModifier(0.5f, Util.getY(35.0f), Util.getY(80.0f), EaseQuadOut.getInstance()));
		
		logoSprite.registerEntityModifier(jumpModifier);
		
		
		// Uses the region from the play-button atlas, not the separately loaded mPlayButtonRegion
		// or mPlayButtonSelectedRegion.
		playButton = new Sprite(590, 550, mPlayTextureRegion, activityRef.getEngine().getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Called when sprite touched
				switch(pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					
					if(!isAlertShowing)
					setScale(1.05f);
					break;
				// On release, the scene manager takes over with the same Music object, so the
				// track keeps playing into the game. This scene is disposed only when the manager
				// exists; otherwise the miss is only logged.
				case TouchEvent.ACTION_UP:
					
					if(!isAlertShowing)
					{
						setScale(1.0f);
						if(activityRef.sm!=null)
						{
						activityRef.sm.setGameScreen(activityRef,sBGMusic);
						LoadingScreen.this.dispose();
						}
						else
							Log.v("SceneManager", "is null");
						Log.v("play-Button", "clicked");
					
					}
					break;
				default:
					break;
				}

				return true;
			}
		};
		
		registerTouchArea(playButton);
		attachChild(playButton);
		
		musicButton = new Sprite(0, 0, mMusicTextureRegion, activityRef.getEngine().getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Called when sprite touched
				switch(pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!isAlertShowing)
					setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					if(!isAlertShowing)
					{
						setScale(1.0f);
						// Flips the shared setting on the activity and stores it under musicOn
						// with commit, which writes before returning. It then starts or pauses the
						// track to match.
						SharedPreferences.Editor editor = LoadingScreen.this.activityRef.gamePrefs.edit();
						LoadingScreen.this.activityRef.isMusicOn = !LoadingScreen.this.activityRef.isMusicOn;
						editor.putBoolean("musicOn", LoadingScreen.this.activityRef.isMusicOn);
						editor.commit();
						toggleMusicButton(LoadingScreen.this.activityRef.isMusicOn);
					}
					break;
				default:
					break;
				}

				return true;
			}
		};
		
		registerTouchArea(musicButton);
		attachChild(musicButton);
		
		playMorebutton = new Sprite(870, 550, mPlayMoreButtonRegion, activityRef.getEngine().getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Called when sprite touched
				switch(pAreaTouchEvent.getAction()) 
				{
				case TouchEvent.ACTION_DOWN:
					if(!isAlertShowing)
					setScale(1.05f);
					break;
				case TouchEvent.ACTION_UP:
					if(!isAlertShowing)
					{
						setScale(1.0f);
						Log.v("playmore-Button", "clicked");
						
						// Opens the page with an ACTION_VIEW intent so the system picks an app to
						// show it; this scene stays as it is.
						Uri uriUrl = Uri.parse("http://www.studio-games.example/");
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
						LoadingScreen.this.activityRef.startActivity(launchBrowser);
					}
					break;
				default:
					break;
				}

				return true;
			}
		};
		
		registerTouchArea(playMorebutton);
		attachChild(playMorebutton);
		
	}
	
	/**
	 * Brings playback in line with isMusic, then reloads the sound button image into its atlas.
	 */
	public void toggleMusicButton(boolean isMusic)
	{
		String playingStateImageName = null;
		if(isMusic)
		{
			// Plays only when the track is not already playing, so a running track is left as it
			// is.
			if(!sBGMusic.isPlaying())
			{
				sBGMusic.play();
				sBGMusic.setLooping(true);
			}
			playingStateImageName = "sound_btn_new.png";
		}
        else
        {
            // Pausing rather than stopping lets a later play continue from the same point.
            sBGMusic.pause();
            playingStateImageName = "sound_btn_new.png";
        }
        
        if(playingStateImageName!=null)
        {
        	
            // Sets the global base path again because other lookups change it. The atlas sources
            // are cleared first, so the new image replaces the old one at 0,0, split as 2 columns
            // by 1 row.
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ControLayer/");
            mBitmapMusicAtlas.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapMusicAtlas, activityRef, playingStateImageName, 0, 0, 2, 1);
        }
	}
	
	public void showFinishDialog()
	{
		// Shows at most one dialog: a call while isAlertShowing is true does nothing.
		// setChildScene with one argument leaves this scene drawing, updating and taking touches,
		// which is why the buttons check the flag themselves.
		if(!isAlertShowing)
		{
			isAlertShowing = true;
			AlertScene alert = new AlertScene();
			alert.init(activityRef, null, this,0);
			alert.setZIndex(20000);
			setChildScene(alert);
			Log.v("Touch Enabled -------- ", ""+alert.isTouchAreaBindingOnActionDownEnabled());
		}
	}
	
	public void pauseBGMusic()
	{
		// Pauses only while the track is playing; like the other music methods, it needs init to
		// have created sBGMusic.
		if (this.sBGMusic.isPlaying()) 
		{
			sBGMusic.pause();
		}
	}
	
	/**
	 * Starts the track and turns looping on without checking isMusicOn, so the caller decides
	 * whether music should play.
	 */
	public void resumeBGMusic()
	{
		{
			sBGMusic.play();
			sBGMusic.setLooping(true);
		}
			
	}
	@Override
	public void dispose()
	{
		Log.v("LoadingScreen", "dispose");
		backgroundSprite.dispose();
		logoSprite.dispose();
		playButton.dispose();
		playMorebutton.dispose();
		musicButton.dispose();
	}
	
   
}
