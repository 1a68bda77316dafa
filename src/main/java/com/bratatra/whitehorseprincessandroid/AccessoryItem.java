/*
 * A touchable sprite that cycles through numbered variants of one accessory. Each tap release
 * advances currentCount, wraps back to 1 once it passes totalCount, and reports the base name plus
 * the new number to the SidePanel given to init. init must run before any touch, because the
 * release handler dereferences panelReference.
 */
package com.bratatra.whitehorseprincessandroid;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AccessoryItem extends Sprite
{
	public int currentCount;
	public int totalCount;
	public String itemName;
	public SidePanel panelReference;
	
	public AccessoryItem(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
	
	public void init(int count, int total, String itemName, SidePanel panelRef)
	{
		currentCount = count;
		totalCount = total;
		this.itemName = itemName;
		this.panelReference = panelRef;
	}
	
	@Override
	 public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	         float pTouchAreaLocalX, float pTouchAreaLocalY) {

	  final int eventaction = pSceneTouchEvent.getAction();

	  switch (eventaction) 
	  {
		case TouchEvent.ACTION_DOWN:
			setScale(1.05f);
			break;
	
		case TouchEvent.ACTION_UP:
			setScale(1.0f);
			// With totalCount 3 and currentCount 3, a release makes 4, which wraps to 1, so
			// itemName+"1" is sent.
			currentCount++;
			if(currentCount > totalCount)
			{
				currentCount = 1;
			}
			 panelReference.itemTouched(itemName, itemName+currentCount);
			break;
	  }
	  return true;
	 }
	
	public String getImageName()
	{
		return itemName + currentCount;
	}
	
	/**
	 * Keeps the same wrap rule as a touch, but sends nothing to the panel.
	 */
	public void updateCount(int count)
	{
		currentCount = count;
		if(currentCount > totalCount)
		{
			currentCount = 1;
		}
	}
}
