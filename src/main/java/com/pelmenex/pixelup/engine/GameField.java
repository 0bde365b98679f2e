/*
 * Builds the game's scene layering: the background is drawn first, then a world group that holds a
 * scrolled group and, above it, a static group. The scrolled group draws platforms, then bullets,
 * then effects. Scrolling moves only the scrolled group down and shifts the background at 2% of
 * the scroll, so static content stays fixed on screen. The world group multiplies its act delta by
 * timeScale. reuse brings the field back to zero scroll and empty layers for the next game.
 */
package com.pelmenex.pixelup.engine;

import com.pelmenex.pixelup.Shared;
import com.pelmenex.x.scene.actors.XGroup;

/**
 * <p>
 * Contains all {@link XGroup}s used to store game objects.
 */
public final class GameField extends XGroup {

  private final XGroup platformLayer = new XGroup();
  private final XGroup bulletLayer = new XGroup();
  private final XGroup effectLayer = new XGroup();
  private final XGroup scrolledLayer = new XGroup();
  private final XGroup staticLayer = new XGroup();
  /**
   * Scales delta before passing it on, so every actor under the world group, but not the
   * background, runs at timeScale speed.
   */
  private final XGroup worldLayer = new XGroup() {
    @Override
    public void act(float delta) {
      super.act(delta * GameField.this.timeScale);
    }
  };

  private final GameBackground background;

  private float scroll;

  private float timeScale = 1.0f;

  public GameField(Shared shared) {
    background = new GameBackground(shared.getGameAssets().getRegions().getEnvironments());

    setTransform(false);

    platformLayer.setTransform(false);
    bulletLayer.setTransform(false);
    effectLayer.setTransform(false);
    scrolledLayer.setTransform(false);
    staticLayer.setTransform(false);
    worldLayer.setTransform(false);

    scrolledLayer.addActor(platformLayer);
    scrolledLayer.addActor(bulletLayer);
    scrolledLayer.addActor(effectLayer);

    worldLayer.addActor(scrolledLayer);
    worldLayer.addActor(staticLayer);

    // The background is added before the world group so it is drawn behind it.
    addActor(background);
    addActor(worldLayer);
  }

  /**
   * @return top Y value of the visible scrolled area
   */
  public float getScrolledTop() {
    // Example: scroll 1000 and height 800 give a visible band from 1000 to 1800 in scrolled
    // coordinates.
    return scroll + getHeight();
  }

  /**
   * @return bottom Y value of the visible scrolled area
   */
  public float getScrolledBottom() {
    return scroll;
  }

  public void setScroll(float scroll) {
    this.scroll = scroll;

    // The background moves at 2% of the field scroll for parallax; setScroll(1000) puts it at 20.
    background.setScroll(scroll * 0.02f);

    scrolledLayer.setY(-scroll);
  }

  public float getScroll() {
    return scroll;
  }

  public void scroll(float value) {
    scroll += value;

    background.scroll(value * 0.02f);

    scrolledLayer.moveBy(0, -value);
  }

  public void reuse() {
    clearActions();
    setTransform(false);
    setScale(1.0f);

    timeScale = 1.0f;
    scroll = 0.0f;

    // Only the leaf layers are emptied; scrolledLayer keeps its three child layers, so the
    // hierarchy built in the constructor survives.
    platformLayer.clearChildren();
    bulletLayer.clearChildren();
    effectLayer.clearChildren();
    staticLayer.clearChildren();

    scrolledLayer.setY(0.0f);

    background.setScroll(0.0f);
  }

  public XGroup getPlatformLayer() {
    return platformLayer;
  }

  public XGroup getBulletLayer() {
    return bulletLayer;
  }

  public XGroup getEffectLayer() {
    return effectLayer;
  }

  public XGroup getStaticLayer() {
    return staticLayer;
  }

  public XGroup getScrolledLayer() {
    return scrolledLayer;
  }

  public XGroup getWorldLayer() {
    return worldLayer;
  }

  @Override
  public void setSize(float width, float height) {
    super.setSize(width, height);

    background.setSize(width, height);

    platformLayer.setSize(width, height);
    bulletLayer.setSize(width, height);
    effectLayer.setSize(width, height);
    scrolledLayer.setSize(width, height);
    staticLayer.setSize(width, height);
    worldLayer.setSize(width, height);
  }
}
