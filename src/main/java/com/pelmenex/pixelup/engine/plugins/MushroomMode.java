/*
 * Temporal mode that swaps the player's character data for the entry at index 3 of the character
 * list and later restores the earlier one. apply remembers the current character's index, and
 * update adds elapsed time and returns the time left, e.g. 10 minus 4 gives 6. remove resets the
 * timer, so the shared instance starts from zero when applied again.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.engine.PlayerCharacter;
import com.pelmenex.pixelup.engine.TemporalMode;

public final class MushroomMode extends TemporalMode {
	private final Shared shared;
	private final float duration;
	private int originalBabe;
	private float stateTime;

	public MushroomMode(final Shared shared, final float duration) {
		this.shared = shared;
		this.duration = duration;
	}

	@Override
	public void apply() {
		final PlayerCharacter.PlayerCharacterData[] characters = shared.getGameAssets().getData().getPlayerCharacters();
		PlayerCharacter.PlayerCharacterData cData = engine.getPlayerCharacter().getDataSource();

		// Identity search; if the current data is absent, originalBabe keeps its previous value.
		int i = 0;
		for (final int n = characters.length; i < n; i++) {
			if (characters[i] == cData) {
				originalBabe = i;
				break;
			}
		}

		engine.getPlayerCharacter().setData(characters[3], false);
	}

	@Override
	public void remove() {
		stateTime = 0f;
		final PlayerCharacter.PlayerCharacterData[] characters = shared.getGameAssets().getData().getPlayerCharacters();
		PlayerCharacter.PlayerCharacterData cData = engine.getPlayerCharacter().getDataSource();
		// The earlier character is restored only if the player still uses the swapped-in data.
		if (cData == characters[3]) {
			engine.getPlayerCharacter().setData(characters[originalBabe], false);
		}
	}

	@Override
	public float update(float delta) {
		stateTime += delta;
		return duration - stateTime;
	}

	@Override
	public boolean isBlocking() {
		return true;
	}
}
