package com.bratatra.whitehorseprincessandroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game in Robolectric as Android would, lets 3 s pass and tells what shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Player player = Player.atTitle();
		System.out.println("Scene shown: " + player.scene().getClass().getSimpleName()
				+ ", music playing: " + player.music().isPlaying());
	}
}
