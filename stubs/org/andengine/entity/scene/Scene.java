/* Stand-in for AndEngine: a scene with its background settings, its child scene and its touch areas. It draws nothing. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * A touch is offered first to the child scene, then to the registered touch areas that contain
 * it, in the order of registration. With binding on, the area that takes a pointer's DOWN also
 * gets that pointer's later events up to its UP.
 */
public class Scene extends Entity {
	private Scene mChildScene;
	private SpriteBackground mBackground;
	private boolean mBackgroundEnabled = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> mBoundTouchAreas = new SparseArray<ITouchArea>();

	public Scene getChildScene() {
		return this.mChildScene;
	}

	/**
	 * This stub only sets the field, unlike AndEngine's Scene, which also makes this scene the
	 * child's parent scene.
	 */
	public void setChildScene(final Scene pChildScene) {
		this.mChildScene = pChildScene;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public void setBackground(final SpriteBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	public boolean isTouchAreaBindingOnActionDownEnabled() {
		return this.mTouchAreaBindingOnActionDownEnabled;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if(!pEnabled) {
			this.mBoundTouchAreas.clear();
		}
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
		this.mBoundTouchAreas.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if(this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mChildScene != null && this.mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final int pointerID = pSceneTouchEvent.getPointerID();
		final ITouchArea boundTouchArea = this.mBoundTouchAreas.get(pointerID);
		if(boundTouchArea != null) {
			final int action = pSceneTouchEvent.getAction();
			if(action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				this.mBoundTouchAreas.remove(pointerID);
			}
			return Scene.onAreaTouchEvent(boundTouchArea, pSceneTouchEvent);
		}
		for(final ITouchArea touchArea : new ArrayList<ITouchArea>(this.mTouchAreas)) {
			if(touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && Scene.onAreaTouchEvent(touchArea, pSceneTouchEvent)) {
				if(this.mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.mBoundTouchAreas.put(pointerID, touchArea);
				}
				return true;
			}
		}
		// A touch that no area takes gives false here, unlike AndEngine's Scene, which first
		// offers it to the scene's own touch listener, a listener this stub cannot hold.
		return false;
	}

	private static boolean onAreaTouchEvent(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
