/*
 * Boots the game: builds the 2D essentials, loads saved state, picks the platform keys, then wires
 * remote data, game services, interstitials, in-app purchases and analytics before pushing a
 * loading screen. Later, update reserves padding once the banner appears, and begin stacks the
 * game content with the intro on top. Other parts reach these shared services through the getters.
 * Constructor order matters: the keychain must exist before remote data, the games manager and the
 * purchase SKUs, and appState before the games manager.
 */
package com.pelmenex.pixelup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.pelmenex.pixelup.boot.LoadingContent;
import com.pelmenex.pixelup.content.GameContent;
import com.pelmenex.pixelup.content.IntroContent;
import com.pelmenex.x.app.XApp;
import com.pelmenex.x.app.backend.Backend;
import com.pelmenex.x.app.backend.IBannerInterface;
import com.pelmenex.x.app.backend.IapInterface;
import com.pelmenex.x.app.backend.InterstitialInterface;
import com.pelmenex.x.app.backend.controllers.IapController;
import com.pelmenex.x.app.backend.controllers.InterstitialsController;
import com.pelmenex.x.audio.BaseFeedbackStream;
import com.pelmenex.x.debug.Log;
import com.pelmenex.x.essentials.Common2dEssentials;
import com.pelmenex.x.net.XRemoteData;
import com.pelmenex.x.serialization.Xpsl;

public class BikiniBabe extends XApp<Common2dEssentials> {

    /**
     * Keeps the other streams in step with the music toggle: the same flag enables vibration and
     * sound and is saved at once, so the setting survives restarts.
     */
    private final BaseFeedbackStream.OnStateChangedListener musicStateChangeListener
            = new BaseFeedbackStream.OnStateChangedListener() {
        @Override
        public void onStateChanged(BaseFeedbackStream source, boolean audioEnabled) {
            appState.setAudioEnabled(audioEnabled);
            getEssentials().getVibrationStream().setEnabled(audioEnabled);
            getEssentials().getSoundStream().setEnabled(audioEnabled);
            appState.save();
        }
    };

    public static final class Builder implements XApp.Builder<Common2dEssentials> {

        private IBannerInterface banner;

        public Builder(IBannerInterface banner) {
            this.banner = banner;
        }

        @Override
        public BikiniBabe build(Backend backend) {
            return new BikiniBabe(banner, backend);
        }
    }

    private final IapController iap;
    private final AppState appState;
    private final Keychain keychain;
    private final XRemoteData remoteData;
    private final GamesManager gamesManager;
    private InterstitialsController interstitial;
    private InterstitialsController moreApps;
    private float interstitialDelay;
    private boolean bannerVisible = false;

    public IBannerInterface banner;

    public BikiniBabe(IBannerInterface banner, Backend backend) {
        // The pool is configured for content constructors that take one Shared argument.
        super(backend, new Common2dEssentials.Builder()
                .setRemoteInput(false)
                .setMonitorPerformance(false)
                .setContentPoolConstructorPattern(new Class[]{Shared.class})
                .setXpsl(new Xpsl(400))
                .build()
        );

        this.banner = banner;

        Log.setEnabled(true);

        getEssentials().getMusicStream().setOnStateChangedListener(musicStateChangeListener);
        banner.load();

        // Create app state
        appState = new AppStateImpl(getEssentials().getXpsl(), getEssentials().getSecure());
        // The first callback runs after a successful load and pushes the saved audio flag into the
        // music stream. The second runs when nothing was saved and sets the first character id's
        // count to 2, which is stored only by a later save.
        appState.load(new Runnable() {
            @Override
            public void run() {
                getEssentials().getMusicStream().setEnabled(appState.isAudioEnabled());
            }
        }, new Runnable() {
            @Override
            public void run() {
                appState.setItemCount(Config.Ids.CHARACTER_IDS[0], 2);
            }
        });

        // Any platform other than Android gets the iOS keys.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            keychain = new Keychain.Android();
        } else {
            keychain = new Keychain.iOS();
        }

        Common2dEssentials essentials = getEssentials();
        // Needs the keychain's client identifier, so the keychain has to be chosen first.
        remoteData = new XRemoteData(keychain.clientIdentifier, 2, essentials.getSecure(), essentials.getXpsl());
        remoteData.clearIndex();

        gamesManager = new GamesManager(backend.getGames(), appState, keychain);

        interstitial = new InterstitialsController(backend.getInterstitials());
        interstitial.setProviders(new InterstitialInterface.Provider[]{
                InterstitialInterface.Provider.ADMOB,
                InterstitialInterface.Provider.CHARTBOOST,
                InterstitialInterface.Provider.UNKNOWN
        });
        moreApps = new InterstitialsController(backend.getInterstitials());
        moreApps.setProviders(new InterstitialInterface.Provider[]{
                InterstitialInterface.Provider.CHARTBOOST_MORE_APPS,
                InterstitialInterface.Provider.UNKNOWN_MORE_APPS
        });
        // Fixed here and only read through getInterstitialDelay.
        interstitialDelay = 0.8f;

        iap = new IapController(backend.getIap());
        // Registers the four purchasable SKUs from the platform keychain.
        iap.boot(new IapInterface.SkuListBuilder()
                .addSku(keychain.removeAdsSku)
                .addSku(keychain.char2Sku)
                .addSku(keychain.char3Sku)
                .addSku(keychain.char4Sku)
                .build()
        );

        getEssentials().getContentStack().push(new LoadingContent(this));
        backend.getAnalytics().start();
    }

    @Override
    public void update() {
        super.update();
        // The flag makes this run once, on the first frame the banner reports a height. The
        // padding is applied, and resize is called with the current screen size so the layout
        // takes it into account.
        if (banner.getVisibleHeight() > 0 && !bannerVisible) {
            bannerVisible = true;
            getEssentials().setPadding(banner.getVisibleHeight());
            resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        getBackend().getAnalytics().end();
    }

    public float getInterstitialDelay() {
        return interstitialDelay;
    }

    public XRemoteData getRemoteData() {
        return remoteData;
    }

    public IapController getIap() {
        return iap;
    }

    public InterstitialsController getInterstitial() {
        return interstitial;
    }

    public InterstitialsController getMoreApps() {
        return moreApps;
    }

    public AppState getAppState() {
        return appState;
    }

    public Keychain getKeychain() {
        return keychain;
    }

    public GamesManager getGamesManager() {
        return gamesManager;
    }

    @Override
    public void begin() {
        super.begin();
        // Game content is prepared first because the intro is prepared with it; pushing the intro
        // last leaves it above the game on the stack.
        GameContent gameContent = getEssentials().getContentPool().obtain(GameContent.class);
        gameContent.prepare();
        IntroContent introContent = getEssentials().getContentPool().obtain(IntroContent.class);
        introContent.prepare(gameContent);
        getEssentials().getContentStack()
                .push(gameContent)
                .push(introContent);
    }

}
