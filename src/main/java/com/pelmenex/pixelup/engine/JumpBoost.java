/*
 * Pooled actor that sits on a Platform as its Extra and makes the player jump higher. setData
 * copies the texture region and jump scale from a shared JumpBoostData, and boost forwards that
 * scale to the player. Leaving the scene graph reports to the removal listener. reset clears the
 * per-use state before the object goes back to a pool.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.graphics.XTextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.pelmenex.x.scene.actors.TextureActor;
import com.pelmenex.x.scene.actors.XActor;

public final class JumpBoost extends TextureActor implements Pool.Poolable, Platform.Extra {

  private JumpBoostData dataSource;

  private float jumpScale;

  private Platform platform;

  private RemovalListener removalListener;

  public void setRemovalListener(RemovalListener removalListener) {
    this.removalListener = removalListener;
  }

  public RemovalListener getRemovalListener() {
    return removalListener;
  }

  public void setData(JumpBoostData dataSource) {
    this.dataSource = dataSource;
    setRegion(dataSource.getRegion());
    jumpScale = dataSource.getJumpScale();
  }

  public JumpBoostData getDataSource() {
    return dataSource;
  }

  /**
   * The player jumps with scale 1 + jumpScale, so a jumpScale of 2 rises three times the normal
   * jump height.
   */
  public void boost(PlayerCharacter playerCharacter) {
    playerCharacter.boost(jumpScale);
  }

  @Override
  public void setPlatform(Platform platform) {
    this.platform = platform;
  }

  @Override
  public Platform getPlatform() {
    return platform;
  }

  @Override
  public XActor getActor() {
    return this;
  }

  /**
   * Detaching (a null parent) is the removal signal; the listener runs after the parent is
   * cleared.
   */
  @Override
  public void setParent(Group parent) {
    super.setParent(parent);

    if (parent == null && removalListener != null) {
      removalListener.onRemoval(this);
    }
  }

  @Override
  public void reset() {
    removalListener = null;

    setSize(0, 0);

    dataSource = null;

    jumpScale = 0.0f;
  }

  public static final class JumpBoostData {

    private final XTextureRegion region;
    private final float jumpScale;

    public JumpBoostData(XTextureRegion region, float jumpScale) {
      this.region = region;
      this.jumpScale = jumpScale;
    }

    public XTextureRegion getRegion() {
      return region;
    }

    public float getJumpScale() {
      return jumpScale;
    }
  }

  public interface RemovalListener {

    void onRemoval(JumpBoost jumpBoost);

  }
}
