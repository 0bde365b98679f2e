/*
 * Shows a score as a row of digit regions followed by an arrow and a box icon, using regions from
 * the shared game assets. It is built on RegionSequence and set up in the constructor with centred
 * alignment, digit spacing and white colour.
 */
package com.pelmenex.pixelup.engine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.x.graphics.XTextureRegion;
import com.pelmenex.x.scene.actors.RegionSequence;

public final class ScoreLabel extends RegionSequence {

    private final XTextureRegion arrow;
    private final XTextureRegion[] boxes;

    public ScoreLabel(Shared shared) {
        super();

        arrow = shared.getGameAssets().getRegions().getBoxArrow();
        boxes = shared.getGameAssets().getRegions().getBoxes();
        setNumberRegions(shared.getGameAssets().getRegions().getNumbers());
        setSpaceIndicator(shared.getGameAssets().getRegions().getNumbers()[0]);
        setTouchable(Touchable.disabled);
        setSpace(shared.getSpace().decispace());
        setColor(Color.WHITE);
        setSequenceAlignY(0.5f);
        setDefaultAlign(0.5f);
    }

    /**
     * A negative box empties the row. Otherwise the score is truncated toward zero, so 12.7 with
     * box 2 shows "12", the arrow and boxes[2]. The box must be below boxes.length, or the array
     * access throws.
     */
    public void setScore(float score, int box) {
        if (box >= 0) {
            setNumber((int) score);
            addRegion(arrow);
            addRegion(boxes[box]);
        } else {
            clearRegions();
        }
        // Called in both branches so the sequence lays itself out again after its regions change.
        update();
    }

}
