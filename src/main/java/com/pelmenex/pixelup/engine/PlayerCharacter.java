/*
 * Spine-animated player actor that bounces upward, wraps around horizontally and reports deaths
 * and upward overshoot to listeners. A Controller chosen by platform (keyboard on desktop,
 * accelerometer elsewhere) moves it each frame. bump and boost start a step sequence that rises,
 * clears the jumping flag, falls back, sets falling and finally drops off the bottom. While
 * jumping, act compares Y with maxY and hands the excess to the OvershotReceiver. setData must run
 * before bump, since it supplies the skeleton, jump animation, sound and height scale; reuse
 * clears listeners and flags between runs.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.WindowedMean;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.x.audio.SoundEffect;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.pelmenex.x.input.Accelerometer;
import com.pelmenex.x.playback.Playback;
import com.pelmenex.x.scene.actors.SkeletonActor;
import com.pelmenex.x.scene.actors.XActor;
import com.pelmenex.x.scene.steps.ActorSteps;
import com.pelmenex.x.spine.SkeletonAnimation;
import com.pelmenex.x.spine.SkeletonBoundingBox;
import com.pelmenex.x.step.Steps;

/**
 * <p>
 * Player Character class.
 */
public final class PlayerCharacter extends SkeletonActor {

  /**
   * Ease-in curve 1 - cos(a*pi/2): it starts slow and speeds up, e.g. a=0.5 gives about 0.29.
   */
  public static final Interpolation FALL = new Interpolation() {
    @Override
    public float apply(float a) {
      return 1.0F - MathUtils.cos(a * MathUtils.HALF_PI);
    }
  };

  /**
   * Quarter-circle ease-out sqrt(1 - (a-1)^2): a fast start and a slow top, e.g. a=0.5 gives about
   * 0.87.
   */
  public static final Interpolation RISE = new Interpolation() {
    @Override
    public float apply(float a) {
      a -= 1.0F;

      return (float) Math.sqrt(1.0F - a * a);
    }
  };

  private final SoundEffect fallSound;
  private final SoundEffect trampolineSound;

  private final Playback playback;
  private final Controller controller;

  private final SkeletonAnimation animation;

  private Skeleton skeleton;

  private PlayerCharacterData dataSource;

  private DeathListener deathListener;
  private OvershotReceiver overshotReceiver;

  private SoundEffect jumpSound;

  private Animation jumpAnimation;

  private float jumpHeightScale;

  private float jumpHeight;

  /**
   * Height above which a rising jump reports overshoot.
   */
  private float maxY;

  private boolean boosted;

  private boolean jumping;

  private boolean falling = true;

  private int lives;

  /**
   * Position at the start of the latest act, before steps moved the actor.
   */
  private float lastX;
  private float lastY;

  /**
   * Runs at the peak of a jump and also ends a boost, so boosted is true only during the boosted
   * rise.
   */
  private final Runnable runSetJumpingFalse = new Runnable() {
    @Override
    public void run() {
      jumping = false;
      boosted = false;
    }
  };

  private final Runnable runSetFallingTrue = new Runnable() {
    @Override
    public void run() {
      falling = true;
    }
  };

  private float timeScale = 1f;

  public PlayerCharacter(Shared shared, GameField gameField, ActionField actionField) {
    playback = new Playback();

    animation = new SkeletonAnimation();

    // Desktop gets keyboard control; every other application type uses the accelerometer with
    // speed 0.5.
    if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
      controller = new DesktopController(shared);
    } else {
      controller = new MobileController(shared, shared.getEssentials().getAccelerometer(), 0.5f);
    }

    GameAssets.Sounds gameSounds = shared.getGameAssets().getSounds();

    fallSound = gameSounds.getFall();
    trampolineSound = gameSounds.getTrampoline();

    setRenderer(shared.getSkeletonRenderer());

    setBoundingBox(new SkeletonBoundingBox());

    animation.setPlayback(playback);

    setAnimation(animation);
  }

  /**
   * Lives are taken from the data only when isFirstPlay is true, so a continue keeps the remaining
   * count. The world transform is updated before updateSize so the size comes from the setup pose.
   */
  public void setData(PlayerCharacterData data, boolean isFirstPlay) {
    playback.setPosition(0);

    dataSource = data;

    skeleton = new Skeleton(data.getSkeleton());
    skeleton.setToSetupPose();

    setSkeleton(skeleton);

    skeleton.updateWorldTransform();

    updateSize();

    jumpAnimation = data.getJumpAnimation();

    animation.setAnimation(jumpAnimation);

    if (isFirstPlay) {
      lives = data.getLives();
    }

    jumpSound = data.getJumpSound();
    jumpHeightScale = data.getJumpHeightScale();
  }

  public PlayerCharacterData getDataSource() {
    return dataSource;
  }

  public int getLifes() {
    return lives;
  }

  public Controller getController() {
    return controller;
  }

  /**
   * Lives, maxY, jumpHeight and the skeleton are kept; falling is false, so the character counts
   * as neither jumping nor falling until the next jump.
   */
  public void reuse() {
    clearActions();

    dataSource = null;

    playback.setPosition(0);

    animation.setAnimation(null);

    jumping = false;
    falling = false;

    setVisible(true);

    boosted = false;

    overshotReceiver = null;

    deathListener = null;

    lastX = 0;
    lastY = 0;
  }

  public void setMaxY(float maxY) {
    this.maxY = maxY;
  }

  public float getMaxY() {
    return maxY;
  }

  public void setJumpHeight(float jumpHeight) {
    this.jumpHeight = jumpHeight;
  }

  public float getJumpHeight() {
    return jumpHeight;
  }

  public void setDeathListener(DeathListener listener) {
    deathListener = listener;
  }

  public DeathListener getDeathListener() {
    return deathListener;
  }

  public void setOvershotReceiver(OvershotReceiver overshotReceiver) {
    this.overshotReceiver = overshotReceiver;
  }

  public OvershotReceiver getOvershotReceiver() {
    return overshotReceiver;
  }

  public boolean isBoosted() {
    return boosted;
  }

  public boolean isJumping() {
    return jumping;
  }

  public boolean isFalling() {
    return falling;
  }

  /**
   * Alive means still attached to a parent; removal from the scene counts as dead.
   */
  public boolean isAlive() {
    return hasParent();
  }

  public float getLastX() {
    return lastX;
  }

  public float getLastY() {
    return lastY;
  }

  @Override
  public void act(float delta) {
    lastX = getX();
    lastY = getY();

    // Overshoot is checked only during the rise; e.g. maxY 500 and y 530 report 30.
    super.act(delta);

    if (jumping) {
      float y = getY();
      if (y > maxY && overshotReceiver != null) {
        overshotReceiver.receiveOvershot(this, y - maxY);
      }
    }
  }

  public float getJumpHeightScale() {
    return jumpHeightScale;
  }

  /**
   * Without a listener nothing happens, lives included. Otherwise lives drop first: with 1 life it
   * becomes 0 and onDeath fires, with 3 it becomes 2 and onContinueAfterDeath fires.
   */
  private void die() {
    if (deathListener != null) {
      lives--;
      if (lives <= 0) {
        deathListener.onDeath(this);
      } else {
        deathListener.onContinueAfterDeath(this);
      }
    }
  }

  public void fall() {
    die();

    fallSound.play();
  }

  /**
   * Wraps around when half the actor leaves a side: with parent width 480 and width 60, x above
   * 450 jumps to -30 and x below -30 jumps to 450.
   */
  private void move(float x) {
    float parentWidth = getParent().getWidth();

    setX(getX() + x);

    float currentX = getX();
    float width = getWidth();

    if (currentX + width / 2 > parentWidth) {
      setX(-width / 2);
    } else if (currentX < -width / 2) {
      setX(parentWidth - width / 2);
    }
  }

  private void jump(float jumpHeightScale) {
    // reset player's skeleton
    getSkeleton().setToSetupPose();
    getSkeleton().updateWorldTransform();

    jumping = true;

    falling = false;

    playback.setPosition(0);

    animation.setAnimation(jumpAnimation);

    float totalJumpHeight = jumpHeight + getHeight();

    // The rise is scaled but the fall is not, so each jump gains (scale - 1) * (jumpHeight +
    // height): jumpHeight 200, height 50 and scale 1.2 rise 300, fall 250, net 50. After the fall
    // the actor keeps dropping by parent height plus its own height in 0.4 s unless another bump
    // restarts the sequence; clearActions cancels any running jump first.
    clearActions();

    // builds sequence of rising and falling actions
    addStep(Steps.sequence(
        ActorSteps.moveBy(0, totalJumpHeight * jumpHeightScale, 0.6f, RISE),
        Steps.run(runSetJumpingFalse),
        ActorSteps.moveBy(0, -totalJumpHeight, 0.45f, FALL),
        Steps.run(runSetFallingTrue),
        ActorSteps.moveBy(0, -(getParent().getHeight() + getHeight()), 0.4f)
    ));
  }

  public void bump() {
    jump(jumpHeightScale);

    jumpSound.play();
  }

  /**
   * Returns the jump scale needed to reach goal by dividing by the peak of a normal jump: y 100,
   * jumpHeight 200, scale 1 and height 50 give 350, so goal 700 returns 2.
   */
  public float getScaleForBoost(float goal) {
    float jumpedStepHeight = getY() + (jumpHeight * jumpHeightScale + getHeight());

    return goal / jumpedStepHeight;
  }

  public void boost(float scale) {
    trampolineSound.play();

    jump(1 + scale);

    // Set after jump; it stays true until the new jump reaches its peak.
    boosted = true;
  }

  public interface DeathListener {

    void onContinueAfterDeath(PlayerCharacter playerCharacter);

    void onDeath(PlayerCharacter playerCharacter);

  }

  public interface OvershotReceiver {

    void receiveOvershot(PlayerCharacter player, float overshot);

  }

  public static final class PlayerCharacterData {

    private final Skeleton skeleton;
    private final Animation jumpAnimation;
    private final int lives;
    private final SoundEffect jumpSound;
    private final float jumpHeightScale;

    public PlayerCharacterData(Skeleton skeleton, Animation jumpAnimation, int lives, SoundEffect jumpSound,
        float jumpHeightScale) {

      this.skeleton = skeleton;
      this.jumpAnimation = jumpAnimation;
      this.lives = lives;
      this.jumpSound = jumpSound;
      this.jumpHeightScale = jumpHeightScale;
    }

    public float getJumpHeightScale() {
      return jumpHeightScale;
    }

    public SoundEffect getJumpSound() {
      return jumpSound;
    }

    public int getLives() {
      return lives;
    }

    public Animation getJumpAnimation() {
      return jumpAnimation;
    }

    public Skeleton getSkeleton() {
      return skeleton;
    }

    public static final class Builder {

      private Skeleton skeleton;
      private Animation jumpAnimation;
      private int lives;
      private SoundEffect jumpSound;
      private float jumpHeightScale;

      public Builder setJumpAnimation(Animation jumpAnimation) {
        this.jumpAnimation = jumpAnimation;
        return this;
      }

      public Builder setSkeleton(Skeleton skeleton) {
        this.skeleton = skeleton;
        return this;
      }

      public Builder setLives(int lives) {
        this.lives = lives;
        return this;
      }

      public Builder setJumpSound(SoundEffect jumpSound) {
        this.jumpSound = jumpSound;
        return this;
      }

      public Builder setJumpHeightScale(float jumpHeightScale) {
        this.jumpHeightScale = jumpHeightScale;
        return this;
      }

      public PlayerCharacterData build() {
        return new PlayerCharacterData(skeleton, jumpAnimation, lives, jumpSound, jumpHeightScale);
      }
    }
  }

  public final class MobileController extends Controller {

    private final Accelerometer accelerometer;

    private final WindowedMean accelerometerMean = new WindowedMean(3);

    private final float speed;

    public MobileController(Shared shared, Accelerometer accelerometer, float speed) {
      super(shared);

      this.accelerometer = accelerometer;

      this.speed = speed;
    }

    @Override
    public void act(float delta) {
      if (isTouchable()) {
        float accelerometerX = -accelerometer.getX();

        accelerometerMean.addValue(accelerometerX);

        // Once three samples are collected, their mean replaces the raw negated reading to smooth
        // jitter.
        if (accelerometerMean.hasEnoughData()) {
          accelerometerX = accelerometerMean.getMean();
        }

        // Step is the controller's width * x * 2.5 * delta / speed: width 480, x 0.2, delta 0.016
        // and speed 0.5 move 7.68 units.
        PlayerCharacter.this.move(getWidth() * accelerometerX * 2.5f * (delta / speed));
      }
    }
  }

  public final class DesktopController extends Controller {

    public DesktopController(Shared shared) {
      super(shared);
    }

    @Override
    public void act(float delta) {
      if (isTouchable()) {

        // Moves a fixed 8 units per act, independent of delta; left wins when both sides are held.
        if (Gdx.input.isKeyPressed(Keys.LEFT) || Gdx.input.isKeyPressed(Keys.A)) {
          PlayerCharacter.this.move(-8);
        } else if (Gdx.input.isKeyPressed(Keys.RIGHT) || Gdx.input.isKeyPressed(Keys.D)) {
          PlayerCharacter.this.move(8);
        }

        // Space boosts with scale 4, a jump of 5 times normal height, but only when not rising.
        if (Gdx.input.isKeyPressed(Keys.SPACE) && !jumping) {
          PlayerCharacter.this.boost(4f);
        }
      }
    }
  }

  abstract class Controller extends XActor {

    public Controller(Shared shared) {
    }
  }

}
