/* Stand-in for AndEngine: a change that an entity goes through as time passes. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity);

	public boolean isFinished();
}
