/* Stand-in for AndEngine: what the engine asks of every entity. */
package org.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setX(final float pX);

	public void setY(final float pY);

	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public void onUpdate(final float pSecondsElapsed);
}
