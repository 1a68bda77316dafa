/* Stand-in for AndEngine: keeps the sounds that were created, newest last. */
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	public void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	public List<Sound> getSounds() {
		return this.mSounds;
	}
}
