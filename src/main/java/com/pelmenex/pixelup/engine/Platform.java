package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.audio.SoundEffect;
import com.pelmenex.x.graphics.XTextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.pelmenex.x.scene.actors.SpriteActor;
import com.pelmenex.x.scene.actors.XActor;
import com.pelmenex.x.scene.actors.XGroup;
import com.pelmenex.x.scene.steps.ActorSteps;
import com.pelmenex.x.step.Steps;

/**
 * <p>
 * Implementation of a platform. Contains all the necessary variables platform would need for it's behaviour defined by
 * {@link Behaviour} interface. Can hold one actor which can be used to add custom actor to a platform.
 */
public final class Platform extends XGroup implements Pool.Poolable {

  /**
   * Shared scratch vector. Its contents hold only until the next user overwrites it.
   */
  public static final Vector2 TMP_VECTOR = new Vector2();

  private final SpriteActor appearance = new SpriteActor();

  /**
   * Run between the legs of the blink and movement steps so that direction follows the current
   * leg. A rebuilt animation then starts from the right side.
   */
  private final Runnable runToggleDirection = new Runnable() {
    @Override
    public void run() {
      direction = !direction;
    }
  };

  private final SoundEffect fallSound;

  private RemovalListener removalListener;

  private boolean direction;

  // Y position a hit platform returns to
  private float initialY;

  private Extra extra;

  private int hitCount;

  // Used for platform's custom behaviour
  private Behaviour behaviour;

  // Platform data source used when platform was initialized
  private PlatformData dataSource;

  public Platform(SoundEffect fallSound) {
    setTransform(false);

    this.fallSound = fallSound;

    addActor(appearance);
  }

  /**
   * Listener will be invoked once Platform is removed from {@link com.badlogic.gdx.scenes.scene2d.Stage} hierarchy
   */
  public void setRemovalListener(RemovalListener removalListener) {
    this.removalListener = removalListener;
  }

  public RemovalListener getRemovalListener() {
    return removalListener;
  }

  /**
   * Initialize all necessary data for platform's behaviour
   */
  public void init() {
    // Without a behaviour nothing happens. init always runs before animate.
    if (behaviour != null) {
      behaviour.init(this);

      behaviour.animate(this);
    }
  }

  public void setData(PlatformData platformData) {
    // platformData must not be null because it is read at once.
    dataSource = platformData;

    setAppearanceRegion(dataSource.getAppearance());

    setBehaviour(dataSource.getPlatformBehaviour());
  }

  public PlatformData getDataSource() {
    return dataSource;
  }

  public void setAppearanceRegion(XTextureRegion appearanceRegion) {
    appearance.setRegion(appearanceRegion);

    // The platform takes the appearance's size. setExtra centres the extra using this size, so set
    // the region before the extra.
    setSize(appearance.getWidth(), appearance.getHeight());
  }

  public XTextureRegion getAppearanceRegion() {
    return appearance.getRegion();
  }

  public SpriteActor getAppearance() {
    return appearance;
  }

  public void setHitCount(int hitCount) {
    this.hitCount = hitCount;
  }

  public int getHitCount() {
    return hitCount;
  }

  /**
   * Sets extra element to platform which will be added as an Actor as a child of {@link Platform}, centered
   * horizontally at half of the platform's height.
   */
  public void setExtra(Extra extra) {
    if (this.extra != null) {
      // The old extra is unlinked and its actor removed first, which fires its own removal
      // listener. Clearing then drops every other child too, so the appearance is re-added.
      this.extra.setPlatform(null);

      this.extra.getActor().remove();

      clearChildren();
      addActor(appearance);
    }

    this.extra = extra;

    if (extra != null) {
      XActor actor = this.extra.getActor();

      addActor(actor);
      // The extra is drawn behind the appearance.
      actor.toBack();

      extra.setPlatform(this);

      // update extra's position
      actor.setPosition(getHalfWidth() - actor.getHalfWidth(), getHeight() * 0.5f);
    }
  }

  public Extra getExtra() {
    return extra;
  }

  /**
   * Sets platform's behaviour by interface {@link Behaviour}
   */
  public void setBehaviour(Behaviour behaviour) {
    this.behaviour = behaviour;
  }

  public Behaviour getBehaviour() {
    return behaviour;
  }

  /**
   * Calls behaviour's {@link Behaviour#behave(PlayerCharacter, Platform)}
   *
   * @return true if behaviour method was invoked
   */
  public boolean bump(PlayerCharacter playerCharacter) {
    // hitCount counts every bump, including those where the behaviour was absent or refused.
    boolean result = false;

    if (behaviour != null && behaviour.canBehave(this)) {
      behaviour.behave(playerCharacter, this);

      hitCount++;

      result = true;
    } else {
      hitCount++;
    }

    return result;
  }

  public void setInitialY(float initialY) {
    this.initialY = initialY;
  }

  public float getInitialY() {
    return initialY;
  }

  /**
   * @return platform's total height including height of extra element if present
   */
  public float getTotalHeight() {
    float height = getHeight();
    if (extra != null) {
      height += extra.getActor().getHeight();
    }
    return height;
  }

  /**
   * Clears all platform's {@link com.pelmenex.x.step.Step}s
   */
  public void removeAnimations() {
    clearActions();
  }

  /**
   * Creates blink animation
   */
  public void createBlinkAnimation() {
    // The first leg lasts in proportion to the alpha still to cover. From alpha 0.4, fading out
    // takes 0.4 s and fading in takes 0.6 s. After that each fade takes 1 s and repeats.
    if (direction) {
      addStep(Steps.sequence(
          ActorSteps.alphaTo(0f, getColor().a),
          Steps.repeat(
              Steps.sequence(
                  Steps.run(runToggleDirection),
                  ActorSteps.alphaTo(1f, 1f),
                  Steps.run(runToggleDirection),
                  ActorSteps.alphaTo(0f, 1f)
              )
          )
      ));
    } else {
      addStep(Steps.sequence(
          ActorSteps.alphaTo(1f, 1f - getColor().a),
          Steps.repeat(
              Steps.sequence(
                  Steps.run(runToggleDirection),
                  ActorSteps.alphaTo(0f, 1f),
                  Steps.run(runToggleDirection),
                  ActorSteps.alphaTo(1f, 1f)
              )
          )
      ));
    }
  }

  /**
   * Creates fall animation
   */
  public void createFallAnimation() {
    // Must have a parent. The platform sinks fully below the parent's bottom in 1.8 s, then
    // removes itself, firing the removal listener. The sound plays immediately.
    addStep(Steps.sequence(
        ActorSteps.yTo(-(getParent().getHeight() + getHeight()), 1.8f),
        ActorSteps.remove()
    ));

    fallSound.play();
  }

  /**
   * Creates continuous platform movement animation
   */
  public void createMovementAnimation() {
    // Must have a parent. maxX keeps the platform inside the parent's width. A full traverse takes
    // 3 s, so the first leg is scaled by distance: at x 150 with maxX 300, reaching 0 takes 1.5 s.
    final float maxX = getParent().getWidth() - getWidth();
    final float currentX = getX();

    if (!direction) {
      addStep(Steps.sequence(
          ActorSteps.xTo(0f, (currentX / maxX) * 3f),
          Steps.repeat(
              Steps.sequence(
                  Steps.run(runToggleDirection),
                  ActorSteps.xTo(maxX, 3f),
                  Steps.run(runToggleDirection),
                  ActorSteps.xTo(0f, 3f)
              )
          )
      ));
    } else {
      addStep(Steps.sequence(
          ActorSteps.xTo(maxX, (1f - (currentX / maxX)) * 3f),
          Steps.repeat(
              Steps.sequence(
                  Steps.run(runToggleDirection),
                  ActorSteps.xTo(0f, 3f),
                  Steps.run(runToggleDirection),
                  ActorSteps.xTo(maxX, 3f)
              )
          )
      ));
    }
  }

  /**
   * Creates hit animation
   */
  public void createHitAnimation(Runnable callback) {
    // The platform drops instantly by its own height, springs back to initialY in 0.1 s, then runs
    // the callback. initialY must be set first, or the platform returns to 0.
    moveBy(0, -getHeight());

    addStep(Steps.sequence(
        ActorSteps.yTo(initialY, 0.1f),
        Steps.run(callback)
    ));
  }

  @Override
  public void setParent(Group parent) {
    super.setParent(parent);

    // Fires on any removal, including the one at the end of the fall animation.
    if (parent == null && removalListener != null) {
      removalListener.onRemove(this);
    }
  }

  @Override
  public void reset() {
    // The extra is detached before the children are cleared so its own removal handling still
    // runs. Alpha is restored because blinking changes it.
    if (extra != null) {
      extra.setPlatform(null);

      extra.getActor().remove();
    }

    clearActions();

    clearChildren();

    addActor(appearance);

    extra = null;
    removalListener = null;

    direction = false;
    initialY = 0;
    hitCount = 0;
    behaviour = null;
    dataSource = null;

    getColor().a = 1.0f;

    appearance.setRegion(null);

    setSize(0, 0);
  }

  /**
   * Interface to be used as platform extra which will be added as an Actor to the platform
   */
  public interface Extra {

    void setPlatform(Platform platform);

    Platform getPlatform();

    XActor getActor();

  }

  /**
   * Listener to be used to receive platform removal callback
   */
  public interface RemovalListener {

    void onRemove(Platform platform);

  }

  /**
   * Parameter object to store all the data required by {@link Platform} to make it initialize itself
   */
  public static final class PlatformData {

    private final XTextureRegion appearance;
    private final Behaviour platformBehaviour;
    /**
     * These flags are only stored and read back here.
     */
    private final boolean canHoldEnemies;
    private final boolean canHoldBoosts;

    public PlatformData(XTextureRegion appearance, Behaviour platformBehaviour, boolean canHoldEnemies,
        boolean canHoldBoosts) {

      this.appearance = appearance;
      this.platformBehaviour = platformBehaviour;
      this.canHoldEnemies = canHoldEnemies;
      this.canHoldBoosts = canHoldBoosts;
    }

    public XTextureRegion getAppearance() {
      return appearance;
    }

    public Behaviour getPlatformBehaviour() {
      return platformBehaviour;
    }

    public boolean getCanHoldEnemies() {
      return canHoldEnemies;
    }

    public boolean getCanHoldBoosts() {
      return canHoldBoosts;
    }
  }

  /**
   * Interface to be used if Platform requires custom behaviour during it's lifecycle
   */
  public interface Behaviour {

    /**
     * Initialize all custom data of the platform
     */
    void init(Platform platform);

    /**
     * Decide if platform can behave when player touched/hit it
     *
     * @return true if behave is allowed
     */
    boolean canBehave(Platform platform);

    /**
     * Make platform behave the way it was defined.
     */
    void behave(PlayerCharacter player, Platform platform);

    /**
     * Animate platform if it has custom animations
     */
    void animate(Platform platform);
  }

}
