/*
 * Builds the dress-up scene for the avatar. init loads every image from the app assets and stacks
 * the sprites in a fixed order; attachment order is draw order, so later sprites cover earlier
 * ones. updateItem then swaps the picture held in one category's texture atlas, and the sprite
 * built on that atlas shows it without being recreated. isDressSelected keeps a dress from showing
 * together with the top and bottom, and resetAvatar returns everything to the starting look. init
 * must run first, because every sprite and atlas used by the other methods is created there and
 * stays null until then.
 */
package com.bratatra.whitehorseprincessandroid;

import android.util.Log;

import com.sbstrm.appirater.Appirater;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class AvatarScene  extends Scene{
	
	/**
	 * Texture regions for the horse backdrop, the bare avatar, its floor shadow and its hand, each
	 * covering one whole image; init fills them and builds one sprite from each.
	 */
	public ITextureRegion mBgHorse;
	public ITextureRegion mAvatarDefault;
	public ITextureRegion mAvatarBaseShadow;
	public ITextureRegion mAvatarHand;
	
	/**
	 * One sprite per clothing or accessory layer. updateItem and resetAvatar toggle their
	 * visibility to show or hide a category.
	 */
	private Sprite avatarSprite;
	private Sprite avatarBottom;
	private Sprite avatarTop;
	private Sprite avatarDress;
	private Sprite avatarShoes;
	private Sprite avatarHairFront;
	private Sprite avatarHairBack;
	private Sprite avatarCrown;
	private Sprite avatarWand;
	private Sprite avatarEaring;
	private Sprite avatarNecklace;
	public MainActivity activityReference;
	/**
	 * True while a dress is worn. In that state top and bottom are hidden, and picking a top or
	 * bottom clears the flag and hides the dress.
	 */
	boolean isDressSelected;
	
	/**
	 * Each category pairs an atlas with the region first cut from it at (0,0). Later image swaps
	 * replace the atlas source at that same origin, so the existing region and sprite pick up the
	 * new image. The region keeps the size of the image loaded in init.
	 */
	private BitmapTextureAtlas mBitmapDressAtlas;
	private ITextureRegion mDressTextureRegion;
	
	private BitmapTextureAtlas mBitmapShoesAtlas;
	private ITextureRegion mShoesTextureRegion;
	
	private BitmapTextureAtlas mBitmapHairFrontAtlas;
	private ITextureRegion mHairFrontTextureRegion;
	
	private BitmapTextureAtlas mBitmapHairBackAtlas;
	private ITextureRegion mHairBackTextureRegion;
	
	private BitmapTextureAtlas mBitmapTopAtlas;
	private ITextureRegion mTopTextureRegion;
	
	private BitmapTextureAtlas mBitmapBottomAtlas;
	private ITextureRegion mBottomTextureRegion;
	
	private BitmapTextureAtlas mBitmapCrownAtlas;
	private ITextureRegion mCrownTextureRegion;
	
	private BitmapTextureAtlas mBitmapWandAtlas;
	private ITextureRegion mWandTextureRegion;
	
	private BitmapTextureAtlas mBitmapNecklaceAtlas;
	private ITextureRegion mNecklaceTextureRegion;
	
	private BitmapTextureAtlas mBitmapEaringAtlas;
	private ITextureRegion mEaringTextureRegion;
	
	
	/**
	 * Loads every texture and builds the sprite stack; call once before any other method of this
	 * scene.
	 */
	public void init(final MainActivity activityRef)
	{
		Log.v("AvatarScene", "init");
		activityReference=activityRef;
		isDressSelected=false;
		// The BitmapTexture constructors can throw IOException. If any load fails, the rest of
		// this block is skipped, the regions after it stay null, and the sprite code below still
		// runs with those nulls.
		try {
		
		
		//Load Textures
		ITexture ibg		= new BitmapTexture(activityRef.getTextureManager(),new IInputStreamOpener(){                              
		                @Override
		                public InputStream open() throws IOException {
		                       return activityRef.getAssets().open("GamePlayScene/background-new.png");
		                }
		        });
		// load() hands each texture to the texture manager so the regions extracted below can be
		// drawn.
		ibg.load();
		
		ITexture ibgHorse		= new BitmapTexture(activityRef.getTextureManager(),new IInputStreamOpener(){                              
            @Override
            public InputStream open() throws IOException {
                   return activityRef.getAssets().open("GamePlayScene/bg-horse.png");
            }
    });
    ibgHorse.load();
		
		ITexture iAvatar		= new BitmapTexture(activityRef.getTextureManager(),new IInputStreamOpener(){                              
            @Override
            public InputStream open() throws IOException {
                   return activityRef.getAssets().open("GamePlayScene/avatar-default.png");
            }
		});
		iAvatar.load();
		
		ITexture iAvatarBase		= new BitmapTexture(activityRef.getTextureManager(),new IInputStreamOpener(){                              
            @Override
            public InputStream open() throws IOException {
                   return activityRef.getAssets().open("GamePlayScene/avatar-shadow.png");
            }
		});
		iAvatarBase.load();
		//avatar-hand
		ITexture iAvatarHand		= new BitmapTexture(activityRef.getTextureManager(),new IInputStreamOpener(){                              
            @Override
            public InputStream open() throws IOException {
                   return activityRef.getAssets().open("GamePlayScene/avatar-hand.png");
            }
		});
		iAvatarHand.load();
		
		// extractFromTexture makes a region spanning the whole texture, so each sprite draws its
		// image at the image's full size.
		mBgHorse			=	TextureRegionFactory.extractFromTexture(ibgHorse);
		mAvatarDefault		=	TextureRegionFactory.extractFromTexture(iAvatar);
		mAvatarBaseShadow	= 	TextureRegionFactory.extractFromTexture(iAvatarBase);
		mAvatarHand	= 	TextureRegionFactory.extractFromTexture(iAvatarHand);
		
		
		//Dress
		
		mBitmapDressAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 500,600, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// The asset base path is a single global setting of the region factory, so it must be set
		// right before each createFromAsset. Otherwise "dress1.png" would be looked up in whatever
		// folder was set last.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/dresses/");
		mDressTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapDressAtlas, activityReference, "dress1.png", 0, 0);
		
		
		// Only after loadTexture is the atlas sent to the texture manager; without it the region
		// stays undrawn.
		activityReference.getTextureManager().loadTexture(mBitmapDressAtlas);
		
		//Shoes
		mBitmapShoesAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 150,150, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/shoes/");
		mShoesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapShoesAtlas, activityReference, "shoes1.png", 0, 0);
		activityReference.getTextureManager().loadTexture(mBitmapShoesAtlas);
		
		//Hair back
		
		mBitmapHairBackAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 300,500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/hair/back/");
		mHairBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapHairBackAtlas, activityReference, "hair1-back.png", 0, 0);
		activityReference.getTextureManager().loadTexture(mBitmapHairBackAtlas);
		
		//------>Hair front
		
		mBitmapHairFrontAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 300,300, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/hair/front/");
		mHairFrontTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapHairFrontAtlas, activityReference, "hair1-front.png", 0, 0);
		activityReference.getTextureManager().loadTexture(mBitmapHairFrontAtlas);
		
		
		//------->Top
		
		mBitmapTopAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 300,500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/tops/");
		mTopTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTopAtlas, activityReference, "top-default.png", 0, 0);
		activityReference.getTextureManager().loadTexture(mBitmapTopAtlas);
		
		//-------->Bottom
		
		mBitmapBottomAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 500,500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/bottoms/");
		mBottomTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapBottomAtlas, activityReference, "bottom-default.png", 0, 0);
		activityReference.getTextureManager().loadTexture(mBitmapBottomAtlas);
		
		
		//--->crown
		
		mBitmapCrownAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 286,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/crown/");
		mCrownTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapCrownAtlas, activityReference, "crown1.png", 0, 0);
		activityReference.getTextureManager().loadTexture(mBitmapCrownAtlas);
		
		//---->Wand
		mBitmapWandAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 286,300, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/wands/");
		mWandTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapWandAtlas, activityReference, "wand1.png", 0, 0);
		activityReference.getTextureManager().loadTexture(mBitmapWandAtlas);
		
		
		//------>Necklace
		mBitmapNecklaceAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 286,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/necklace/");
		mNecklaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapNecklaceAtlas, activityReference, "necklace1.png", 0, 0);
		activityReference.getTextureManager().loadTexture(mBitmapNecklaceAtlas);
		
		//----->Ear Ring
		mBitmapEaringAtlas = new BitmapTextureAtlas(activityRef.getTextureManager(), 286,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/earings/");
		mEaringTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapEaringAtlas, activityReference, "earing1.png", 0, 0);
		activityReference.getTextureManager().loadTexture(mBitmapEaringAtlas);
		
		
		} catch (IOException e) {
			e.printStackTrace();			
		}
		
		// All positions go through Util.getX and Util.getY.
		Sprite bgHorseSprite = new Sprite(Util.getX(120), 0, mBgHorse, activityRef.getVertexBufferObjectManager());
		attachChild(bgHorseSprite);
		
		Sprite baseShadowSprite = new Sprite(Util.getX(440), Util.getY(670), mAvatarBaseShadow, activityRef.getVertexBufferObjectManager());
		attachChild(baseShadowSprite);
		
		//Hair Back
		avatarHairBack = new Sprite(Util.getX(390),Util.getY(95), mHairBackTextureRegion, activityRef.getVertexBufferObjectManager());
		attachChild(avatarHairBack);
		
		
		avatarSprite = new Sprite(Util.getX(410),Util.getY(130), mAvatarDefault, activityRef.getVertexBufferObjectManager());
		attachChild(avatarSprite);
		
		
		// Shoes, dress, necklace, earring, crown and wand start hidden, so the avatar first
		// appears with only body, default hair, top and bottom.
		avatarShoes = new Sprite(Util.getX(446),Util.getY(636), mShoesTextureRegion, activityRef.getVertexBufferObjectManager());
		avatarShoes.setVisible(false);
		attachChild(avatarShoes);
		
		
		avatarDress = new Sprite(Util.getX(320),Util.getY(228), mDressTextureRegion, activityRef.getVertexBufferObjectManager());
		avatarDress.setVisible(false);
		attachChild(avatarDress);
		
		
		// The bottom is drawn over the dress, and the hand over the bottom. Keeping the dress and
		// the bottom from showing together relies on isDressSelected, not on layering.
		avatarBottom = new Sprite(Util.getX(302),Util.getY(337), mBottomTextureRegion, activityRef.getVertexBufferObjectManager());
		attachChild(avatarBottom);
		
		Sprite avatarHandSprite = new Sprite(Util.getX(564),Util.getY(337), mAvatarHand, activityRef.getVertexBufferObjectManager());
		attachChild(avatarHandSprite);
		
		avatarTop = new Sprite(Util.getX(433),Util.getY(225), mTopTextureRegion, activityRef.getVertexBufferObjectManager());
		attachChild(avatarTop);
		
		avatarNecklace = new Sprite(Util.getX(484),Util.getY(236), mNecklaceTextureRegion, activityRef.getVertexBufferObjectManager());
		avatarNecklace.setVisible(false);
		attachChild(avatarNecklace);
		
		avatarHairFront = new Sprite(Util.getX(440),Util.getY(106), mHairFrontTextureRegion, activityRef.getVertexBufferObjectManager());
		attachChild(avatarHairFront);
		
		
		avatarEaring = new Sprite(Util.getX(537),Util.getY(189), mEaringTextureRegion, activityRef.getVertexBufferObjectManager());
		avatarEaring.setVisible(false);
		attachChild(avatarEaring);
		
		avatarCrown = new Sprite(Util.getX(456),Util.getY(82), mCrownTextureRegion, activityRef.getVertexBufferObjectManager());
		avatarCrown.setVisible(false);
		attachChild(avatarCrown);
		
		avatarWand = new Sprite(Util.getX(578),Util.getY(246), mWandTextureRegion, activityRef.getVertexBufferObjectManager());
		avatarWand.setVisible(false);
		attachChild(avatarWand);
		
		
		// The scene draws no background color of its own; the horse and body sprites are all it
		// paints.
		this.setBackgroundEnabled(false);
	}
	
	/**
	 * Chooses a category by itemName and loads "GamePlayScene/<folder>/" + imageName + ".png" into
	 * its atlas. For example ("crown", "crown2") loads crown/crown2.png and shows the crown. An
	 * unmatched itemName does nothing, and a null itemName throws. Every branch uses a 2x1 tiled
	 * call whose returned region is discarded; the sprite keeps drawing through the region made in
	 * init.
	 */
	public void updateItem(String itemName, String imageName)
	{
		if(itemName.equals("dress"))
		{
		
			if(avatarDress.isVisible()==false)
				avatarDress.setVisible(true);
			
			// The first dress chosen hides top and bottom. Choosing another dress while one is
			// worn only swaps the image.
			if(isDressSelected == false)
			{
				isDressSelected = true;
				//Hide top and bottom.
				avatarTop.setVisible(false);
				avatarBottom.setVisible(false);
			}
			
			String tName =imageName+".png";
			
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/dresses/");
			// The old source is cleared before the new one is added, so the atlas holds a single
			// image at (0,0).
			mBitmapDressAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapDressAtlas, activityReference, tName, 0, 0, 2, 1);
		}
		else if(itemName.equals("shoes"))
		{
			if(avatarShoes.isVisible()==false)
				avatarShoes.setVisible(true);
			
			String tName =imageName+".png";
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/shoes/");
			mBitmapShoesAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapShoesAtlas, activityReference, tName, 0, 0, 2, 1);

		}
		else if(itemName.equals("hair"))
		{
			// Hair has two layers. For example, "hair2" loads hair/back/hair2-back.png and
			// hair/front/hair2-front.png, keeping the pair matched.
			String tName =imageName+"-back.png";
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/hair/back/");
			mBitmapHairBackAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapHairBackAtlas, activityReference, tName, 0, 0, 2, 1);
			
			tName =imageName+"-front.png";
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/hair/front/");
			mBitmapHairFrontAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapHairFrontAtlas, activityReference, tName, 0, 0, 2, 1);
		}
		else if(itemName.equals("top"))
		{
			
			// Leaving a dress for a top also resets the bottom to its default image and shows it,
			// so the avatar is never left with a top and no bottom.
			if(isDressSelected == true)
			{
				isDressSelected = false;
				//Hide dress, restore default bottom.
				avatarDress.setVisible(false);
				//Default value
				
				String tName ="bottom-default.png";
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/bottoms/");
				mBitmapBottomAtlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapBottomAtlas, activityReference, tName, 0, 0, 2, 1);
				
				if(avatarBottom.isVisible()==false)
					avatarBottom.setVisible(true);
			}
			
			if(avatarTop.isVisible()==false)
				avatarTop.setVisible(true);
			
			String tName =imageName+".png";
			Log.v("AvatarScene ", "top is "+tName);
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/tops/");
			mBitmapTopAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTopAtlas, activityReference, tName, 0, 0, 2, 1);
		}
		else if(itemName.equals("bottom"))
		{
			// This mirrors the top branch: leaving a dress for a bottom shows the top again with
			// its default image.
			if(isDressSelected == true)
			{
				isDressSelected = false;
				avatarDress.setVisible(false);
				
				avatarTop.setVisible(true);
				//Default value
				
				
				String tName ="top-default.png";
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/tops/");
				mBitmapTopAtlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTopAtlas, activityReference, tName, 0, 0, 2, 1);
				
			}
			if(avatarBottom.isVisible()==false)
				avatarBottom.setVisible(true);
			
			String tName =imageName+".png";
			
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/bottoms/");
			mBitmapBottomAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapBottomAtlas, activityReference, tName, 0, 0, 2, 1);
		}
		else if(itemName.equals("crown"))
		{
			if(avatarCrown.isVisible()==false)
				avatarCrown.setVisible(true);
			
			String tName =imageName+".png";
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/crown/");
			mBitmapCrownAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapCrownAtlas, activityReference, tName, 0, 0, 2, 1);

		}
		else if(itemName.equals("wand"))
		{
			if(avatarWand.isVisible()==false)
				avatarWand.setVisible(true);
			
			String tName =imageName+".png";
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/wands/");
			mBitmapWandAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapWandAtlas, activityReference, tName, 0, 0, 2, 1);

		}
		else if(itemName.equals("necklace"))
		{
			if(avatarNecklace.isVisible()==false)
				avatarNecklace.setVisible(true);
			
			String tName =imageName+".png";
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/necklace/");
			mBitmapNecklaceAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapNecklaceAtlas, activityReference, tName, 0, 0, 2, 1);

		}
		else if(itemName.equals("earing"))
		{
			
			if(avatarEaring.isVisible()==false)
				avatarEaring.setVisible(true);
			
			String tName =imageName+".png";
			
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/earings/");
			mBitmapEaringAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapEaringAtlas, activityReference, tName, 0, 0, 2, 1);
			
		}
			
		
	}
	
	/**
	 * Puts the default bottom image back in the bottom atlas; resetAvatar uses it.
	 */
	private void setDefaultBottom()
	{
		String tName ="bottom-default.png";
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/bottoms/");
		mBitmapBottomAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapBottomAtlas, activityReference, tName, 0, 0, 2, 1);
		
	}
	
	/**
	 * Puts the default top image back in the top atlas; resetAvatar uses it.
	 */
	private void setDefaultTop()
	{
		String tName ="top-default.png";
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/tops/");
		mBitmapTopAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTopAtlas, activityReference, tName, 0, 0, 2, 1);
		
	}
	
	/**
	 * Shows top and bottom with their default images, restores default hair, clears the dress flag
	 * and hides every optional layer. The result matches what init first displays.
	 */
	public void resetAvatar()
	{
		//Restore default top, bottom and hair
		if(avatarBottom.isVisible()==false)
			avatarBottom.setVisible(true);
		if(avatarTop.isVisible()==false)
			avatarTop.setVisible(true);
		
		isDressSelected =	false;
		setDefaultBottom();
		setDefaultTop();
		setDefaultHair();
		
		avatarCrown.setVisible(false);
		avatarDress.setVisible(false);
		avatarEaring.setVisible(false);
		avatarNecklace.setVisible(false);
		avatarShoes.setVisible(false);
		avatarWand.setVisible(false);
		
		
	}
	
	/**
	 * Loads the same two hair files that init loads, so the front and back layers return to a
	 * matched default pair.
	 */
	private void setDefaultHair() {
		String tName ="hair1-back.png";
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/hair/back/");
		mBitmapHairBackAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapHairBackAtlas, activityReference, tName, 0, 0, 2, 1);
		
		tName ="hair1-front.png";
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("GamePlayScene/hair/front/");
		mBitmapHairFrontAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapHairFrontAtlas, activityReference, tName, 0, 0, 2, 1);
		
	}

	/**
	 * Slides the whole scene in from the right. setX places it at the camera width first, so it
	 * starts off screen before the modifier moves it.
	 */
	public void animateOnShow()
	{
		Log.v("Avatar ", "X:Value"+getX());
		Log.v("Avatar ", "Y:Value"+getY());
		
		setX(MainActivity.CAMERA_WIDTH);
		
		// Moves x from the right edge of the camera (1280) to 220 over 0.5 seconds, easing out so
		// it slows at the end.
		MoveXModifier moveModifier=	new MoveXModifier(.5f, MainActivity.CAMERA_WIDTH, 220, EaseQuadOut.getInstance());
		// The modifier runs on the engine's update loop. It ends with the scene's x at 220, so the
		// avatar sits shifted right of its layout coordinates.
		registerEntityModifier(moveModifier);
		
		// The rating library's appLaunched call is posted to the Android UI thread, so each call
		// of animateOnShow reports one launch from there.
		activityReference.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Appirater.appLaunched(activityReference);
				
			}
		});

	}
	
	@Override
	public void dispose() {
		mBitmapDressAtlas.clearTextureAtlasSources();
		mBitmapShoesAtlas.clearTextureAtlasSources();
		mBitmapHairBackAtlas.clearTextureAtlasSources();
		mBitmapHairFrontAtlas.clearTextureAtlasSources();
		mBitmapTopAtlas.clearTextureAtlasSources();
		mBitmapBottomAtlas.clearTextureAtlasSources();
		
		mBitmapCrownAtlas.clearTextureAtlasSources();
		mBitmapWandAtlas.clearTextureAtlasSources();
		mBitmapNecklaceAtlas.clearTextureAtlasSources();
		mBitmapEaringAtlas.clearTextureAtlasSources();
	}
	/**
	 * Puts the scene back at (0,0), undoing the offset left by animateOnShow; for example, an x of
	 * 220 returns to 0.
	 */
	public void moveBack()
	{
		setPosition(0,0);
	}
}
