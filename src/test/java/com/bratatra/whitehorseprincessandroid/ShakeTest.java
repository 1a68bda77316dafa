/*
 * Feeds accelerometer readings through the shadow SensorManager. A shake should give the avatar
 * one random outfit, only on the dress-up screen, while gravity, one jolt or a paused activity
 * give nothing. The time field carries over between calls, so each reading comes 50 ms after the
 * one before.
 */
package com.bratatra.whitehorseprincessandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private long time;

	@Before
	public void addAccelerometer() {
		// Runs before the test launches the game, so the accelerometer is in place when the game
		// looks for it.
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
	}

	/** Readings of x, 0 and z, 50 ms apart. */
	private void readings(float... xz) {
		for (int i = 0; i < xz.length; i += 2) {
			time += 50000000L;
			shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] {xz[i], 0, xz[i + 1]}).setTimestamp(time).build());
		}
	}

	private void shake() {
		// x swings between 15 and -15, so after the first step of 15 each step changes the reading
		// by 30, above ShakeEventListener's 10. That gives eight movements 50 ms apart in one run.
		// The 1 s gap afterwards exceeds the 300 ms pause, so the next shake starts a fresh run.
		readings(0, 9.8f, 15, 9.8f, -15, 9.8f, 15, 9.8f, -15, 9.8f, 15, 9.8f, -15, 9.8f, 15, 9.8f, -15, 9.8f);
		time += 1000000000L;
	}

	@Test
	public void shakeGivesOneRandomOutfitInTheDressUpScreenOnly() {
		Player player = Player.atTitle();
		shake();
		assertTrue(player.scene() instanceof LoadingScreen);

		player.tap(700, 600);
		shake();
		assertTrue(player.slot("crown/").isVisible());
		assertTrue(player.slot("wands/").isVisible());
		int sounds = player.tapSounds();
		// Each item the shake puts on plays one tap sound, so 7 or 8 means exactly one outfit was
		// applied.
		assertTrue("one outfit of 7 or 8 items, not two: " + sounds, sounds == 7 || sounds == 8);

		player.tap(1030, 700);
		// On the final show a shake changes nothing, so the tap count stays the same.
		shake();
		assertEquals(sounds, player.tapSounds());
	}

	@Test
	public void gravityAloneOneJoltOrAPausedGameGiveNoOutfit() {
		Player player = Player.inGame();
		// The biggest change here is 0.7, from 0.5 plus 0.2, well under 10, so gravity with slight
		// drift makes no movement.
		readings(0, 9.8f, 0, 9.8f, 0.5f, 9.6f, 0, 9.8f, 0, 9.8f, 0.3f, 9.7f);
		// The jolt's changes are 20.6 (0.3 plus 20.3) and 20.2, then 0. That makes only two
		// movements, short of the four a shake needs.
		readings(0, 30, 0, 9.8f, 0, 9.8f);
		player.controller.pause();
		// While paused, the shake plays no sounds, and after resuming the same shake does, so
		// shakes count only while resumed.
		shake();
		assertEquals(0, player.tapSounds());

		player.controller.resume();
		shake();
		assertTrue(player.tapSounds() > 0);
	}
}
