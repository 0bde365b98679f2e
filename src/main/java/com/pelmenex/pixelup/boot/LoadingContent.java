/*
 * Shows a centered logo on a white background while the game assets load frame by frame, then
 * builds the shared game state and hands control to the app. The constructor loads the logo atlas
 * and creates a Loader. onShown prepares the loader and sets the load flag. act then steps the
 * loader each frame until it reports done, and runs Initializer on the built AssetHolder. On the
 * next frame act switches to a black background, pops this screen and calls app.begin(), so the
 * heavy setup and the hand-off never share a frame.
 */
package com.pelmenex.pixelup.boot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelmenex.pixelup.BikiniBabe;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.pixelup.content.GameContent;
import com.pelmenex.pixelup.content.GameOverContent;
import com.pelmenex.pixelup.content.IntroContent;
import com.pelmenex.pixelup.content.PauseContent;
import com.pelmenex.x.assets.AssetHolder;
import com.pelmenex.x.content.Content;
import com.pelmenex.x.content.ContentPool;
import com.pelmenex.x.graphics.XTextureRegion;
import com.pelmenex.x.resolvers.PathResolver;
import com.pelmenex.x.scene.actors.SpriteActor;
import com.pelmenex.x.utils.PoolContainer;

public final class LoadingContent extends Content {

    private final BikiniBabe app;
    private final Loader loader;
    private final TextureAtlas logoAtlas;
    private final SpriteActor logo;
    private final Initializer initializer = new Initializer();

    /**
     * Set by onShown and cleared when the loader finishes; while it is true, act keeps stepping
     * the loader.
     */
    private boolean load;
    /**
     * Set only after initialization, so the pop and app.begin() run on the following act call
     * rather than in the same frame as the setup.
     */
    private boolean complete;

    public LoadingContent(final BikiniBabe app) {
        if (app == null) {
            throw new IllegalArgumentException("app cannot be null.");
        }
        PathResolver pathResolver = app.getEssentials().getPathResolver();
        // These calls change the app's shared resolver before it resolves the logo pack path.
        pathResolver.setBegin("data/textures/").setEnd("/Loading/Loading.pack");
        logoAtlas = new TextureAtlas(pathResolver.resolve());
        XTextureRegion region = new XTextureRegion(logoAtlas.findRegion("Logo"));
        region.setUsesIntMetrics(true);
        logo = new SpriteActor(region);
        addActor(logo);
        // Sizes the logo by the scale of the resolver's current resolution.
        logo.setSizeScale(pathResolver.getResolution().getScale());

        this.app = app;
        this.loader = new Loader(app);

        // White only for this screen; act switches it to black when loading is finished.
        app.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onShown() {
        super.onShown();
        // complete is cleared and the loader prepared before load is set, so a shown screen always
        // starts a fresh load instead of jumping to the finish branch.
        complete = false;
        loader.prepare();
        load = true;
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Releases the atlas that the constructor loaded.
        logoAtlas.dispose();
    }

    @Override
    public void onBuild(float width, float height) {
        super.onBuild(width, height);
        // Centers the logo: half the width minus half the logo width, and the same vertically.
        logo.setPosition(width / 2f - logo.getHalfWidth(), height / 2f - logo.getHalfHeight());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (load) {
            // Called once per frame with the frame delta; returns true when loading is finished,
            // and only then is the AssetHolder built.
            if (loader.load(delta)) {
                initializer.initialize(app, loader.build());
                // Resets the delta timer, so the time spent initializing is not counted in the
                // next frame's delta.
                app.getEssentials().getDeltaTime().reset();
                load = false;
                complete = true;
            }
        } else if (complete) {
            // Runs one frame after initialization: restores the black background, removes this
            // screen from the stack, then starts the app.
            app.setBackgroundColor(Color.BLACK);
            app.getEssentials().getContentStack().pop();
            app.begin();
            complete = false;
        }
    }

    /**
     * Builds the Shared object from the app and the loaded assets, registers a pool for each
     * content type and starts the music.
     */
    public final class Initializer {
        public Initializer() {
        }

        public void initialize(BikiniBabe app, AssetHolder assets) {
            Shared shared = new Shared(app, assets);
            PoolContainer pools = shared.getEssentials().getPools();

            ContentPool contentPool = shared.getContentPool();
            // Each pooled content type is built with this Shared as its only constructor argument,
            // which matches the Shared constructors of the four content classes.
            contentPool.setConstructorPatternArguments(new Object[]{shared});
            contentPool.createPoolForType(GameContent.class);
            contentPool.createPoolForType(IntroContent.class);
            contentPool.createPoolForType(GameOverContent.class);
            contentPool.createPoolForType(PauseContent.class);

            pools.cache(1);

            shared.getApp().getEssentials().getMusicStream().play(shared.getGameAssets().getMusic().getMusic());
            shared.getEssentials().getMusicStream().setVolume(0.1f);

            app.getEssentials().getDeltaTime().reset();
        }
    }

    /**
     * Loader whose builder registers only the GameAssets state; prepare queues only that class for
     * loading.
     */
    public static final class Loader extends AssetHolder.Loader {

        public Loader(BikiniBabe app) {
            super(new AssetHolder.Builder()
                .addState(GameAssets.class, new GameAssets.Loader(app)));
        }

        @Override
        protected void prepare(AssetHolder assetHolder) {
            assetHolder.load(GameAssets.class);
        }
    }
}
