package com.bratatra.whitehorseprincessandroid;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Tells a shake from the accelerometer's readings: a quick run of strong changes in acceleration.
 * The steady pull of gravity changes nothing, and one jolt makes too few changes. Each shake calls
 * onShake once, however long it goes on.
 */
public class ShakeEventListener implements SensorEventListener
{
	/** Smallest change between two readings, in m/s2 summed over the axes, that counts as a movement. */
	private static final float MIN_FORCE = 10;
	/** Movements in a run that make a shake. */
	private static final int MIN_MOVEMENTS = 4;
	/** Longest pause between two movements of the same run, in nanoseconds. */
	private static final long MAX_PAUSE_BETWEEN_MOVEMENTS = 300000000L;

	private OnShakeListener mShakeListener;
	private float[] lastValues;
	private long lastMovementTime;
	private int movementCount;

	public interface OnShakeListener
	{
		void onShake();
	}

	public void setOnShakeListener(OnShakeListener listener)
	{
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		float[] values = event.values;
		if(lastValues == null)
		{
			lastValues = new float[] { values[0], values[1], values[2] };
			return;
		}
		float change = Math.abs(values[0] - lastValues[0]) + Math.abs(values[1] - lastValues[1]) + Math.abs(values[2] - lastValues[2]);
		lastValues[0] = values[0];
		lastValues[1] = values[1];
		lastValues[2] = values[2];
		if(change < MIN_FORCE)
		{
			return;
		}
		// A long pause ends the run, so the next movement starts a new one.
		if(event.timestamp - lastMovementTime > MAX_PAUSE_BETWEEN_MOVEMENTS)
		{
			movementCount = 0;
		}
		lastMovementTime = event.timestamp;
		movementCount++;
		if(movementCount == MIN_MOVEMENTS && mShakeListener != null)
		{
			mShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
