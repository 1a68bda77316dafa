/* Stand-in for AndEngine: keeps the music tracks that were created, newest last. */
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	public void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	public List<Music> getMusics() {
		return this.mMusics;
	}
}
