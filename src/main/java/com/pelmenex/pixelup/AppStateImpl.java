/*
 * Keeps the game's settings and progress in memory and stores them as one serialized text under
 * the key "xpsl", in preferences wrapped by SecurePreferences. The setters only change fields, and
 * nothing persists until save writes the stored fields as named pairs and flushes. load parses
 * that text back and picks one of two callbacks depending on whether anything was saved before, so
 * callers set up a new player in the second callback.
 */
package com.pelmenex.pixelup;

import com.badlogic.gdx.Gdx;
import com.pelmenex.x.collections.IntIntArrayMap;
import com.pelmenex.x.secure.Secure;
import com.pelmenex.x.secure.SecurePreferences;
import com.pelmenex.x.serialization.Xpsl;
import com.pelmenex.x.serialization.XpslParser;
import com.pelmenex.x.serialization.XpslWriter;

public final class AppStateImpl implements AppState {

    private final Xpsl xpsl;
    private final SecurePreferences prefs;
    private boolean tutorialEnabled = true;
    private boolean audioEnabled = true;
    private float totalDistanceTraveled;
    private float lastDistanceTraveled;
    private int highscore;
    /**
     * Maps item id to count; its key and value lists are saved as two parallel int lists, so index
     * i of each describes one item.
     */
    private final IntIntArrayMap items = new IntIntArrayMap();

    public AppStateImpl(Xpsl xpsl, Secure secure) {
        this.xpsl = xpsl;
        prefs = new SecurePreferences(secure, Gdx.app.getPreferences("st"));
    }

    /**
     * Clears and flushes the stored preferences only; the fields in memory keep their current
     * values.
     */
    public void reset() {
        prefs.clear();
        prefs.flush();
    }

    public float getTotalDistanceTraveled() {
        return totalDistanceTraveled;
    }

    public void setTotalDistanceTraveled(float totalDistanceTraveled) {
        this.totalDistanceTraveled = totalDistanceTraveled;
    }

    @Override
    public int getHighscore() {
        return highscore;
    }

    @Override
    public void setHighscore(int highscore) {
        this.highscore = highscore;
    }

    @Override
    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    @Override
    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    @Override
    public void setTutorialEnabled(boolean tutorialEnabled) {
        this.tutorialEnabled = tutorialEnabled;
    }

    @Override
    public boolean isTutorialEnabled() {
        return tutorialEnabled;
    }

    @Override
    public void setLastDistanceTraveled(float lastDistanceTraveled) {
        this.lastDistanceTraveled = lastDistanceTraveled;
    }

    @Override
    public float getLastDistanceTraveled() {
        return lastDistanceTraveled;
    }

    @Override
    public void setItemCount(int itemId, int amount) {
        items.put(itemId, amount);
    }

    @Override
    public int getItemCount(int itemId) {
        // An item that was never set reads as 0.
        return items.get(itemId, 0);
    }

    @Override
    public void load(Runnable callbackOnSuccess, Runnable callbackIfStateWasEmpty) {
        XpslParser.PairContainer parent = xpsl.getParser().parse(prefs.getString("xpsl", ""));
        // A missing "empty" pair falls back to true, so with nothing saved the fields keep their
        // defaults (tutorial and audio on) and only the empty callback runs.
        if (parent.getChildBooleanValue("empty", true)) {
            if (callbackIfStateWasEmpty != null) callbackIfStateWasEmpty.run();
            return;
        }
        tutorialEnabled = parent.getChildBooleanValue("tutorialEnabled");
        audioEnabled = parent.getChildBooleanValue("audioEnabled");
        totalDistanceTraveled = parent.getChildFloatValue("totalDistanceTraveled");
        highscore = parent.getChildIntValue("highscore");
        // Cleared first so the parsed ids and counts, read in the same order save wrote them,
        // replace the map contents rather than add to them.
        items.clear();
        parent.getChild("itemIds").getIntList(items.getKeys());
        parent.getChild("itemCounts").getIntList(items.getValues());
        if (callbackOnSuccess != null) callbackOnSuccess.run();
    }

    @Override
    public void save() {
        XpslWriter writer = xpsl.getWriter();
        // Written as false so the next load takes the non-empty path.
        writer.writePair("empty", false);
        writer.writePair("tutorialEnabled", tutorialEnabled);
        writer.writePair("audioEnabled", audioEnabled);
        writer.writePair("itemIds", items.getKeys());
        writer.writePair("itemCounts", items.getValues());
        writer.writePair("totalDistanceTraveled", totalDistanceTraveled);
        writer.writePair("highscore", highscore);
        prefs.putString("xpsl", writer.toString());
        // The writer comes from the shared Xpsl, so it is cleared after its text is taken, leaving
        // it empty for the next caller.
        writer.clear();
        prefs.flush();
    }
}
