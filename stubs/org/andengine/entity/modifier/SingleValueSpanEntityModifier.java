/* Stand-in for AndEngine: moves one value of an entity from a start to an end value over a duration, along an easing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * This stub has no modifier listeners, unlike AndEngine's span modifiers, which can tell listeners
 * when a modifier starts and when it finishes.
 */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
		this.mEaseFunction = pEaseFunction;
	}

	protected abstract void onSetValue(final IEntity pEntity, final float pValue);

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(this.mFinished) {
			return;
		}
		this.mSecondsElapsed += pSecondsElapsed;
		if(this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValue(pEntity, this.mToValue);
		} else {
			final float percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
			this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * percentage);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
