/*
 * Contract for the player's settings and progress: audio and tutorial flags, last and total
 * distance, highscore and per-item counts, plus load and save to move them between memory and
 * storage.
 */
package com.pelmenex.pixelup;

public interface AppState {
    void setTotalDistanceTraveled(float amount);

    void reset();

    float getTotalDistanceTraveled();

    int getHighscore();

    void setHighscore(int highscore);

    void setAudioEnabled(boolean isActive);

    boolean isAudioEnabled();

    void setTutorialEnabled(boolean isActive);

    boolean isTutorialEnabled();

    void setLastDistanceTraveled(float lastDistanceTraveled);

    float getLastDistanceTraveled();

    void setItemCount(int itemId, int amount);

    int getItemCount(int itemId);

    void load(Runnable callbackOnSuccess, Runnable callbackIfStateWasEmpty);

    void save();
}
