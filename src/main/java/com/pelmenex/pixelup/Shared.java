/*
 * Bundles the references each content object needs: the app, its essentials with their stack,
 * pool, space and skeleton renderer, the asset holder and the saved state. Every value is fetched
 * once in the constructor, and the instance registers itself as a lifecycle listener so that the
 * app's dispose releases the asset holder.
 */
package com.pelmenex.pixelup;

import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.x.app.XApp;
import com.pelmenex.x.app.XAppLifecycleListener;
import com.pelmenex.x.app.backend.Backend;
import com.pelmenex.x.assets.AssetHolder;
import com.pelmenex.x.content.ContentPool;
import com.pelmenex.x.content.ContentStack;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.pelmenex.x.essentials.Common2dEssentials;
import com.pelmenex.x.graphics.ResolutionType;
import com.pelmenex.x.math.Space;

public class Shared implements XAppLifecycleListener {

    private final BikiniBabe app;
    private final AssetHolder assets;
    private final GameAssets gameAssets;
    private final Common2dEssentials essentials;
    private final ContentStack contentStack;
    private final ContentPool contentPool;
    private final Space space;
    private final float resolutionScale;
    private final SkeletonRenderer skeletonRenderer;
    private final Backend backend;
    private final float ldpiScale;
    private final AppState appState;

    public Shared(BikiniBabe app, AssetHolder assets) {
        this.app = app;
        this.assets = assets;
        // Reads the app state that BikiniBabe's constructor assigns, so a Shared must be created
        // only after that assignment.
        this.appState = app.getAppState();
        gameAssets = assets.getAssets(GameAssets.class);
        essentials = app.getEssentials();
        backend = app.getBackend();
        contentStack = essentials.getContentStack();
        contentPool = essentials.getContentPool();
        space = essentials.getSpace();
        // The scale is copied as a float at construction, so later resolution changes are not seen
        // here.
        resolutionScale = essentials.getResolution().getScale();
        skeletonRenderer = essentials.getSkeletonRenderer();
        // A constant from ResolutionType that does not depend on the current resolution.
        ldpiScale = ResolutionType.LDPI.getScale();

        // Registration ties the dispose method below to the app's lifecycle.
        app.addLifecycleListener(this);
    }

    public BikiniBabe getApp() {
        return app;
    }

    public AssetHolder getAssets() {
        return assets;
    }

    public GameAssets getGameAssets() {
        return gameAssets;
    }

    public Common2dEssentials getEssentials() {
        return essentials;
    }

    public ContentStack getContentStack() {
        return contentStack;
    }

    public ContentPool getContentPool() {
        return contentPool;
    }

    public Space getSpace() {
        return space;
    }

    public float getResolutionScale() {
        return resolutionScale;
    }

    public SkeletonRenderer getSkeletonRenderer() {
        return skeletonRenderer;
    }

    public Backend getBackend() {
        return backend;
    }

    public float getLdpiScale() {
        return ldpiScale;
    }

    public AppState getAppState() {
        return appState;
    }

    /**
     * Pause and resume do nothing; only dispose has work to do.
     */
    @Override
    public void pause(XApp context) {

    }

    @Override
    public void resume(XApp context) {

    }

    @Override
    public void dispose(XApp context) {
        assets.dispose();
    }
}
