/*
 * Builds a side panel of nine dress-up category buttons and turns their taps into outfit changes
 * in the game play scene. init loads the panel and button images from assets, places one
 * AccessoryItem per category as a touch area, and attaches a ControlScene as a child scene. Every
 * tap, whether from the player or from the random outfit methods, goes through itemTouched.
 * itemTouched plays a tick, clears the counter of any category that clashes with the tapped one,
 * and forwards the names to GamePlayScene. The fields used by every other method are set only in
 * init, so init must run first. hidePanel and showPanel switch visibility and touch handling
 * together, and isFinalShow blocks random dress-up while the panel is hidden.
 */
package com.bratatra.whitehorseprincessandroid;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class SidePanel extends Scene{
	/**
	 * Panel background sprite, hidden and shown together with the buttons.
	 */
	private Sprite panelBg;
	/**
	 * One button per category; their currentCount values are reset by resetCounters and cleared by
	 * itemTouched when a clashing category is tapped.
	 */
	private AccessoryItem dressItem;
	private AccessoryItem shoesItem;
	private AccessoryItem hairItem;
	private AccessoryItem topItem;
	private AccessoryItem bottomItem;
	private AccessoryItem crownItem;
	private AccessoryItem wandItem;
	private AccessoryItem necklaceItem;
	private AccessoryItem earingItem;


	
	private Sound tapSound;
	private Object itemTapSound;
	
	public float swipeX;
	public boolean swipeLeft;
	public boolean swipeRight;
	/**
	 * True between hidePanel and showPanel; while it is set, randomDressUp does nothing.
	 */
	public boolean isFinalShow;

	
	/**
	 * Filled in init from the asset images; if a load throws, the regions after the failing one
	 * are left unassigned.
	 */
	ITextureRegion mSidePanelBg;
	ITextureRegion mDressButton;
	ITextureRegion mBottomButton;
	ITextureRegion mCrownButton;
	ITextureRegion mTopButton;
	ITextureRegion mEaringButton;
	ITextureRegion mNecklaceButton;
	ITextureRegion mWandButton;
	ITextureRegion mHairButton;
	ITextureRegion mShoesButton;
	/**
	 * Receives every forwarded tap and supplies the activity used to reach the sound manager.
	 */
	GamePlayScene gamePlayReference;
	/**
	 * Its isAlertShowing flag makes itemTouched ignore taps while an alert is open.
	 */
	public ControlScene controlScene;

	
	/**
	 * Loads the tick sound and all textures, then builds the background and the nine buttons,
	 * registering each as a touch area before attaching it.
	 */
	public void init(final MainActivity activityReference,GamePlayScene gamePlayRef){
		swipeLeft = false;
		swipeRight = false;
		isFinalShow = false;
		
		gamePlayReference = gamePlayRef;
		controlScene = new ControlScene();
		controlScene.init(activityReference,gamePlayRef.avatarScene,this);
		controlScene.setZIndex(10001);
		// ControlScene becomes this panel's child scene, so it is drawn over the panel.
		this.setChildScene(controlScene);
		
		// The base path is static on SoundFactory, so "tick-sound.mp3" resolves to
		// GameAudio/tick-sound.mp3 and later sound loads elsewhere use the same prefix.
		SoundFactory.setAssetBasePath("GameAudio/");
		try {
			// A failure is only printed, which leaves tapSound unset.
			tapSound = SoundFactory.createSoundFromAsset(gamePlayReference.activityReference.getEngine().getSoundManager(), gamePlayReference.activityReference, "tick-sound.mp3");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		/* Textures. */
		try {
			// The opener reads the asset only when load() is called, and load() hands the texture
			// to the texture manager so the sprites can use it.
			ITexture backgroundTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/side-panel-bg.png");
				}
			});
			backgroundTexture.load();
			
			ITexture dressButtonTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/dresses-button.png");
				}
			});
			dressButtonTexture.load();
			
			ITexture shoesButtonTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/shoes-button.png");
				}
			});
			shoesButtonTexture.load();
			
			ITexture hairButtonTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/hair-button.png");
				}
			});
			hairButtonTexture.load();
			
			ITexture topButtonTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/tops-button.png");
				}
			});
			topButtonTexture.load();
			
			ITexture bottomButtonTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/bottoms-button.png");
				}
			});
			bottomButtonTexture.load();
			
			ITexture crownButtonTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/crown-button.png");
				}
			});
			crownButtonTexture.load();
			
			ITexture wandButtonTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/wand-button.png");
				}
			});
			wandButtonTexture.load();
			
			ITexture necklaceButtonTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/necklace-button.png");
				}
			});
			necklaceButtonTexture.load();
			
			ITexture earingButtonTexture  = new BitmapTexture(activityReference.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activityReference.getAssets().open("GamePlayScene/sidePanel/earing-button.png");
				}
			});
			earingButtonTexture.load();
			
			// Each region covers its whole texture, so every sprite takes the size of its image.
			mSidePanelBg = TextureRegionFactory.extractFromTexture(backgroundTexture);
			mDressButton = TextureRegionFactory.extractFromTexture(dressButtonTexture);
			mShoesButton = TextureRegionFactory.extractFromTexture(shoesButtonTexture);
			mHairButton = TextureRegionFactory.extractFromTexture(hairButtonTexture);
			mTopButton = TextureRegionFactory.extractFromTexture(topButtonTexture);
			mBottomButton = TextureRegionFactory.extractFromTexture(bottomButtonTexture);
			mCrownButton = TextureRegionFactory.extractFromTexture(crownButtonTexture);
			mWandButton = TextureRegionFactory.extractFromTexture(wandButtonTexture);
			mNecklaceButton = TextureRegionFactory.extractFromTexture(necklaceButtonTexture);
			mEaringButton = TextureRegionFactory.extractFromTexture(earingButtonTexture);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A button that receives the down event keeps getting the move and up events of that
		// touch, even if the finger slides off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		// Util.getX and getY only truncate to int, so these are plain pixel positions in camera
		// space.
		panelBg = new Sprite(Util.getX(860), Util.getY(10), mSidePanelBg, activityReference.getVertexBufferObjectManager());
		this.attachChild(panelBg);
		
		
		dressItem =  new AccessoryItem(Util.getX(1040),Util.getY(410),mDressButton,activityReference.getVertexBufferObjectManager());
		// Each item receives this panel in init; the random methods send each item's selection
		// through itemTouched.
		dressItem.init(0,6,"dress",this);
		this.registerTouchArea(dressItem);
		this.attachChild(dressItem);
		
		shoesItem =  new AccessoryItem(Util.getX(1050),Util.getY(150),mShoesButton,activityReference.getVertexBufferObjectManager());
		shoesItem.init(0,6,"shoes",this);
		this.registerTouchArea(shoesItem);
		this.attachChild(shoesItem);
		
		hairItem =  new AccessoryItem(Util.getX(915),Util.getY(170),mHairButton,activityReference.getVertexBufferObjectManager());
		// Hair's first init argument is 1, not 0, the same value resetCounters gives
		// hairItem.currentCount.
		hairItem.init(1,6,"hair",this);
		this.registerTouchArea(hairItem);
		this.attachChild(hairItem);
		
		
		topItem =  new AccessoryItem(Util.getX(1020),Util.getY(40),mTopButton,activityReference.getVertexBufferObjectManager());
		topItem.init(0,6,"top",this);
		this.registerTouchArea(topItem);
		this.attachChild(topItem);
		
		bottomItem =  new AccessoryItem(Util.getX(1030),Util.getY(300),mBottomButton,activityReference.getVertexBufferObjectManager());
		bottomItem.init(0,6,"bottom",this);
		this.registerTouchArea(bottomItem);
		this.attachChild(bottomItem);
		
		crownItem =  new AccessoryItem(Util.getX(920),Util.getY(54),mCrownButton,activityReference.getVertexBufferObjectManager());
		crownItem.init(0,6,"crown",this);
		this.registerTouchArea(crownItem);
		this.attachChild(crownItem);
		
		wandItem =  new AccessoryItem(Util.getX(935),Util.getY(274),mWandButton,activityReference.getVertexBufferObjectManager());
		// The wand passes 4 where the others pass 6, and random dress-up draws the wand from the
		// smaller range 1 to 3.
		wandItem.init(0,4,"wand",this);
		this.registerTouchArea(wandItem);
		this.attachChild(wandItem);
		
		
		necklaceItem =  new AccessoryItem(Util.getX(935),Util.getY(378),mNecklaceButton,activityReference.getVertexBufferObjectManager());
		necklaceItem.init(0,6,"necklace",this);
		this.registerTouchArea(necklaceItem);
		this.attachChild(necklaceItem);
		
		earingItem =  new AccessoryItem(Util.getX(960),Util.getY(490),mEaringButton,activityReference.getVertexBufferObjectManager());
		earingItem.init(0,6,"earing",this);
		this.registerTouchArea(earingItem);
		this.attachChild(earingItem);
		
		// With the background off, only the sprites are drawn and whatever is rendered behind this
		// scene shows through.
		this.setBackgroundEnabled(false);

	}
	
	/**
	 * Restores the starting counts that init gives: 1 for hair and 0 for every other category.
	 */
	public	void resetCounters()
	{
		bottomItem.currentCount = 0;
		dressItem.currentCount = 0;
		earingItem.currentCount  = 0;
		wandItem.currentCount = 0;
		shoesItem.currentCount = 0;
		necklaceItem.currentCount = 0;
		hairItem.currentCount = 1;
		topItem.currentCount = 0;
		crownItem.currentCount = 0;
	}
	
	/**
	 * Does nothing at all while the control scene's alert is showing: no sound, no counter change
	 * and no forwarding. Dress and separates exclude each other. For example, with the dress at 3,
	 * tapping "top" sets the dress counter to 0 and then forwards "top".
	 */
	public void itemTouched(String itemName,String imageName){
		if(!controlScene.isAlertShowing){
		tapSound.play();
		if(itemName.equals("dress"))
		{
			topItem.currentCount = 0;
			bottomItem.currentCount = 0;
		}
		if(itemName.equals("top") || itemName.equals("bottom"))
		{
			dressItem.currentCount = 0;
		}
		  // The counters are cleared before forwarding, so GamePlayScene runs after the clash has
		  // been resolved.
		  gamePlayReference.itemTouched(itemName, imageName);
		}
	 }
	
	/**
	 * Picks one of two outfits with equal odds: a single dress, or separate top and bottom. Each
	 * of the nine counters is set through the same tap path a player would use.
	 */
	public void randomDressUp(){
		if(!isFinalShow){
		Random randomGenerator = new Random(); //initialize a generator.
		
		// nextInt(2) returns 0 or 1, so each branch has a one in two chance.
		int randomInt = randomGenerator.nextInt(2);
		
		if(randomInt == 0)
		{
			randomDressUpWithDress();
		}else
		{
			dressUp();
		}
	   }
	}
	
	/**
	 * Builds a separates outfit with no dress. Each item gets a count from 1 to 5, because
	 * nextInt(5)+1 gives 0..4 shifted up by one. That count is applied with updateCount and then
	 * reported through itemTouched. The top and bottom taps set the dress counter to 0.
	 * updateCount still runs when itemTouched returns early because an alert is showing.
	 */
	private void dressUp(){
		Random randomGenerator = new Random(); //initialize a generator.
	
        int randomInt = randomGenerator.nextInt(5)+1;
        // Top is updated before bottom, and both before the accessories, but each top or bottom
        // tap only clears dressItem, so the order does not change the result.
        topItem.updateCount(randomInt);
     	itemTouched(topItem.itemName,topItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        bottomItem.updateCount(randomInt);
     	itemTouched(bottomItem.itemName,bottomItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        hairItem.updateCount(randomInt);
        itemTouched(hairItem.itemName,hairItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        crownItem.updateCount(randomInt);
        itemTouched(crownItem.itemName,crownItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        necklaceItem.updateCount(randomInt);
        itemTouched(necklaceItem.itemName,necklaceItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        earingItem.updateCount(randomInt);
        itemTouched(earingItem.itemName,earingItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        shoesItem.updateCount(randomInt);
        itemTouched(shoesItem.itemName,shoesItem.getImageName());
        
        // The wand range is 1 to 3, matching its smaller limit of 4 in init.
        randomInt = randomGenerator.nextInt(3)+1;
        wandItem.updateCount(randomInt);
        itemTouched(wandItem.itemName,wandItem.getImageName());

	}
	
	/**
	 * Builds a dress outfit. The dress count ranges from 1 to 7 (nextInt(7)+1), and its tap zeroes
	 * the top and bottom counters before the accessories are set. Top and bottom are not chosen
	 * here, so they stay at 0.
	 */
	private void randomDressUpWithDress(){
		Random randomGenerator = new Random(); //initialize a generator.
	
        int randomInt = randomGenerator.nextInt(7)+1;
        dressItem.updateCount(randomInt);
     	itemTouched(dressItem.itemName,dressItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        hairItem.updateCount(randomInt);
        itemTouched(hairItem.itemName,hairItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        crownItem.updateCount(randomInt);
        itemTouched(crownItem.itemName,crownItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        necklaceItem.updateCount(randomInt);
        itemTouched(necklaceItem.itemName,necklaceItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        earingItem.updateCount(randomInt);
        itemTouched(earingItem.itemName,earingItem.getImageName());
        
        randomInt = randomGenerator.nextInt(5)+1;
        shoesItem.updateCount(randomInt);
        itemTouched(shoesItem.itemName,shoesItem.getImageName());
        
        randomInt = randomGenerator.nextInt(3)+1;
        wandItem.updateCount(randomInt);
        itemTouched(wandItem.itemName,wandItem.getImageName());

	}
	
	/**
	 * Marks the final show and hides the background and every button. It also unregisters each
	 * button's touch area so hidden buttons can no longer be tapped.
	 */
	public void hidePanel(){
		isFinalShow = true;
		panelBg.setVisible(false);
		
		this.unregisterTouchArea(bottomItem);
		bottomItem.setVisible(false);
		this.unregisterTouchArea(dressItem);
		dressItem.setVisible(false);
		this.unregisterTouchArea(earingItem);
		earingItem.setVisible(false);
		this.unregisterTouchArea(wandItem);				
		wandItem.setVisible(false);
		this.unregisterTouchArea(shoesItem);
		shoesItem.setVisible(false);
		this.unregisterTouchArea(necklaceItem);
		necklaceItem.setVisible(false);
		this.unregisterTouchArea(hairItem);
		hairItem.setVisible(false);
		this.unregisterTouchArea(topItem);
		topItem.setVisible(false);
		this.unregisterTouchArea(crownItem);
		crownItem.setVisible(false);
		

	}
	
	/**
	 * Disposes the background sprite and each of the nine buttons.
	 */
	@Override
	public void dispose(){
		panelBg.dispose();
		bottomItem.dispose();
		dressItem.dispose();
		earingItem.dispose();
		wandItem.dispose();
		shoesItem.dispose();
		necklaceItem.dispose();
		hairItem.dispose();
		topItem.dispose();
		crownItem.dispose();
	}
	
	/**
	 * Reverses hidePanel by clearing isFinalShow, showing the background and every button, and
	 * registering the touch areas again.
	 */
	public void showPanel(){
		isFinalShow = false;
		panelBg.setVisible(true);
		this.registerTouchArea(bottomItem);
		bottomItem.setVisible(true);
		this.registerTouchArea(dressItem);
		dressItem.setVisible(true);
		this.registerTouchArea(earingItem);
		earingItem.setVisible(true);
		this.registerTouchArea(wandItem);				
		wandItem.setVisible(true);
		this.registerTouchArea(shoesItem);
		shoesItem.setVisible(true);
		this.registerTouchArea(necklaceItem);
		necklaceItem.setVisible(true);
		this.registerTouchArea(hairItem);
		hairItem.setVisible(true);
		this.registerTouchArea(topItem);
		topItem.setVisible(true);
		this.registerTouchArea(crownItem);
		crownItem.setVisible(true);

	}

}
