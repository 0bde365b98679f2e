/*
 * Gathers the game's textures, Spine skeletons, music, sound effects and shaders, and exposes them
 * as typed groups. The caller first calls Loader.prepare to queue two texture atlases on a libGDX
 * AssetManager. It then calls load each frame until it returns true, and calls build, which reads
 * the remaining files synchronously and wraps everything in Atlases. The GameAssets constructor
 * turns those atlases into views: Regions, Skeletons, Musics, Sounds, Shaders and Data, which look
 * entries up by the same string keys build used. unload disposes the atlases, and with them every
 * object those views hand out.
 */
package com.pelmenex.pixelup.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.StringBuilder;
import com.pelmenex.pixelup.BikiniBabe;
import com.pelmenex.pixelup.engine.PlayerCharacter;
import com.pelmenex.x.assets.AssetLoader;
import com.pelmenex.x.assets.Assets;
import com.pelmenex.x.atlases.LoadedAudioAtlas;
import com.pelmenex.x.atlases.ShaderAtlas;
import com.pelmenex.x.atlases.SkeletonAtlas;
import com.pelmenex.x.atlases.StreamedAudioAtlas;
import com.pelmenex.x.audio.LoadedAudio;
import com.pelmenex.x.audio.SoundEffect;
import com.pelmenex.x.audio.SoundStream;
import com.pelmenex.x.audio.StreamedAudio;
import com.pelmenex.x.audio.Vibration;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.pelmenex.x.graphics.ResolutionType;
import com.pelmenex.x.graphics.XTextureRegion;
import com.pelmenex.x.graphics.XTextureRegionFetcher;
import com.pelmenex.x.resolvers.PathResolver;
import com.pelmenex.x.scene.TouchListener;
import com.pelmenex.x.shaders.ShaderReader;

/**
 * Root of the asset tree; every view is an inner class created once here and kept for the object's
 * lifetime.
 */
public final class GameAssets implements Assets {
    private final Atlases atlases;
    private final Regions regions;
    private final Skeletons skeletons;
    private final Musics music;
    private final Sounds sounds;
    private final Shaders shaders;
    private final Data data;


    /**
     * The order of construction matters: Data reads this instance's skeletons and sounds fields
     * directly, so it must be created after them, or it would see null.
     */
    public GameAssets(BikiniBabe app, Atlases atlases) {
        this.atlases = atlases;
        this.regions = new Regions(app, atlases);
        this.skeletons = new Skeletons(atlases);
        this.music = new Musics(atlases);
        this.sounds = new Sounds(app, atlases);
        this.shaders = new Shaders(atlases);
        this.data = new Data(app, this);
    }

    public Atlases getAtlases() {
        return atlases;
    }

    public Regions getRegions() {
        return regions;
    }

    public Skeletons getSkeletons() {
        return skeletons;
    }

    public Musics getMusic() {
        return music;
    }

    public Sounds getSounds() {
        return sounds;
    }

    public Data getData() {
        return data;
    }

    public Shaders getShaders() {
        return shaders;
    }

    @Override
    public void unload() {
        // Only the atlases are disposed; the views hold references into them, so nothing returned
        // by any getter may be used after this call.
        atlases.dispose();
    }

    /**
     * Raw containers produced by Loader.build; the views read these fields directly, and dispose
     * is private, so only the enclosing GameAssets.unload can release them.
     */
    public static final class Atlases {
        private final TextureAtlas game;
        private final TextureAtlas environments;

        private final SkeletonAtlas skeletons;

        private final StreamedAudioAtlas music;
        private final LoadedAudioAtlas sounds;

        private final ShaderAtlas shaders;

        public Atlases(TextureAtlas game, TextureAtlas environments, SkeletonAtlas skeletons,
                       StreamedAudioAtlas music, LoadedAudioAtlas sounds, ShaderAtlas shaders) {
            this.game = game;
            this.environments = environments;
            this.skeletons = skeletons;
            this.music = music;
            this.sounds = sounds;
            this.shaders = shaders;
        }

        public ShaderAtlas getShaders() {
            return shaders;
        }

        public TextureAtlas getGame() {
            return game;
        }

        public TextureAtlas getEnvironments() {
            return environments;
        }

        public SkeletonAtlas getSkeletons() {
            return skeletons;
        }

        public StreamedAudioAtlas getMusic() {
            return music;
        }

        public LoadedAudioAtlas getSounds() {
            return sounds;
        }

        /**
         * Releases each container in turn: the two texture atlases, the skeleton data, the loaded
         * sounds, the streamed music and the shaders.
         */
        private void dispose() {
            game.dispose();
            environments.dispose();

            skeletons.dispose();

            sounds.dispose();
            music.dispose();

            shaders.dispose();
        }
    }

    /**
     * Calls must come in this order: prepare, then load repeatedly until it returns true, then
     * build once; cancel abandons loading by disposing the manager.
     */
    public static final class Loader implements AssetLoader<GameAssets> {

        /**
         * Holds only the two texture atlases; every other asset type is read directly from disk in
         * build.
         */
        private final AssetManager assetManager = new AssetManager();
        private final BikiniBabe app;

        private final String gameAtlasLocation;
        private final String environmentsAtlasLocation;

        public Loader(BikiniBabe app) {
            this.app = app;

            // Both locations are resolved from the same resolver with the begin prefix set just
            // before; only the end part changes between the two resolve calls.
            final PathResolver pathResolver = app.getEssentials().getPathResolver();
            pathResolver.setBegin("data/textures/");
            gameAtlasLocation = pathResolver.setEnd("/Game/Game.pack").resolve();
            environmentsAtlasLocation = pathResolver.setEnd("/Environments/Environments.pack").resolve();
        }

        @Override
        public float getPercentDone() {
            // AssetManager reports progress from 0 to 1 across everything queued in prepare.
            return assetManager.getProgress();
        }

        @Override
        public void prepare() {
            // Only queues the atlases; no file is read until update runs in load.
            assetManager.load(gameAtlasLocation, TextureAtlas.class);
            assetManager.load(environmentsAtlasLocation, TextureAtlas.class);
        }

        @Override
        public boolean load(float delta) {
            // Each call advances the AssetManager queue and returns true once everything queued
            // has finished; delta is not used.
            return assetManager.update();
        }

        @Override
        public GameAssets build() {
            // AssetManager.get throws if the asset is not loaded yet, which is why build must wait
            // until load has returned true.
            final TextureAtlas gameAtlas = assetManager.get(gameAtlasLocation, TextureAtlas.class);
            final TextureAtlas environmentsAtlas = assetManager.get(environmentsAtlasLocation, TextureAtlas.class);

            // Skeletons
            final SkeletonJson gameSkelReader = new SkeletonJson(gameAtlas);
            // The Spine reader resolves attachments against the game atlas, so every region the
            // skeleton JSON names must exist there; positions are scaled by the XHDPI factor times
            // 0.7.
            gameSkelReader.setScale(ResolutionType.XHDPI.getScale() * 0.7f);

            final SkeletonAtlas skeletonAtlas = new SkeletonAtlas();
            final StringBuilder sb = new StringBuilder();
            // Reads Hero1 to Hero4; for i = 2 the key is "Hero2" and the file is
            // "data/animations/characters/Hero2.json", matching the names Skeletons looks up
            // later.
            for (int i = 1, n = 4; i <= n; i++) {
                final String name = sb.append("Hero").append(i).toString();
                // Resetting the length reuses one buffer; without it the path would start with
                // "Hero2" and the next name would become "Hero2data/...Hero3".
                sb.length = 0;
                skeletonAtlas.addEntry(name, gameSkelReader.readSkeletonData(Gdx.files.internal(sb.append("data/animations/characters/").append(name).append(".json").toString())));
                sb.length = 0;
            }

            // Music
            final StreamedAudioAtlas musicAtlas = new StreamedAudioAtlas();
            // Music is registered as streamed audio, while the short effects below are loaded
            // fully into memory.
            musicAtlas.addEntry("Music", new StreamedAudio(Gdx.files.internal("data/music/Music.mp3")));

            // Sounds
            final LoadedAudioAtlas soundAtlas = new LoadedAudioAtlas();
            // These keys must match the ones Sounds passes to findEntry; the "Mushroom" entry is
            // later wrapped twice.
            soundAtlas.addEntry("Mushroom", new LoadedAudio(Gdx.files.internal("data/sounds/Mushroom.mp3")));
            soundAtlas.addEntry("Jump", new LoadedAudio(Gdx.files.internal("data/sounds/Jump.mp3")));
            soundAtlas.addEntry("Take", new LoadedAudio(Gdx.files.internal("data/sounds/Take.mp3")));
            soundAtlas.addEntry("Start", new LoadedAudio(Gdx.files.internal("data/sounds/Start.mp3")));
            soundAtlas.addEntry("ChangeToFem1", new LoadedAudio(Gdx.files.internal("data/sounds/ChangeToFem1.mp3")));
            soundAtlas.addEntry("ChangeToFem2", new LoadedAudio(Gdx.files.internal("data/sounds/ChangeToFem2.mp3")));
            soundAtlas.addEntry("Change", new LoadedAudio(Gdx.files.internal("data/sounds/Change.mp3")));
            soundAtlas.addEntry("Trampoline", new LoadedAudio(Gdx.files.internal("data/sounds/Trampoline.mp3")));

            // Shaders
            final ShaderAtlas shaderAtlas = new ShaderAtlas(2);
            final ShaderReader shaderReader = new ShaderReader();
            // Shader compile warnings are printed instead of being silently ignored.
            shaderReader.setPrintWarnings(true);
            // Each program pairs the vertex and fragment files that share a base name; the keys
            // must match those Shaders looks up.
            shaderAtlas.addEntry("Sepia", shaderReader.read(Gdx.files.internal("data/shaders/Sepia.vert"), Gdx.files.internal("data/shaders/Sepia.frag")));
            shaderAtlas.addEntry("Grayscale", shaderReader.read(Gdx.files.internal("data/shaders/Grayscale.vert"), Gdx.files.internal("data/shaders/Grayscale.frag")));


            // All six containers are handed over together, and the GameAssets constructor
            // immediately builds every view from them.
            return new GameAssets(app, new Atlases(gameAtlas, environmentsAtlas, skeletonAtlas, musicAtlas, soundAtlas, shaderAtlas));
        }

        @Override
        public void cancel() {
            // Disposing the AssetManager releases whatever it had loaded so far.
            assetManager.dispose();
        }
    }

    /**
     * Fetches every texture region once at creation, using the screen resolution scale so that
     * sizes fit the current display.
     */
    public final class Regions {
        private final XTextureRegion[] environments;

        private final XTextureRegion chatBubble;

        private final XTextureRegion jumpBarBackground;
        private final XTextureRegion jumpBarFill;

        private final XTextureRegion trampoline;
        private final XTextureRegion mushroom;

        private final XTextureRegion logo;
        private final XTextureRegion touchToBeginText;

        private final XTextureRegion[] numbers;

        private final XTextureRegion platformSimple;
        private final XTextureRegion itemIcon;
        private final XTextureRegion block;

        private final XTextureRegion gameOverTitle;
        private final XTextureRegion pausedText;
        private final XTextureRegion resumeText;
        private final XTextureRegion exitText;
        private final XTextureRegion audioOffIcon;
        private final XTextureRegion audioOnIcon;
        private final XTextureRegion audioText;
        private final XTextureRegion replayText;

        private final XTextureRegion boxArrow;
        private final XTextureRegion[] boxes;

        public Regions(BikiniBabe app, Atlases atlases) {
            final TextureAtlas environmentsAtlas = atlases.environments;
            final TextureAtlas gameAtlas = atlases.game;

            // A single fetcher is reused for both atlases; its scale stays the same when only its
            // atlas is switched.
            final float scale = app.getEssentials().getResolution().getScale();
            final XTextureRegionFetcher regionFetcher = new XTextureRegionFetcher();
            regionFetcher.setAtlas(environmentsAtlas);
            regionFetcher.setScale(scale);

            final StringBuilder sb = new StringBuilder();

            // Environment i is region "Bc" + (i + 1), so index 0 is Bc1 and index 1 is Bc2.
            environments = new XTextureRegion[2];
            for (int i = 0, n = environments.length; i < n; i++) {
                environments[i] = regionFetcher.fetch(sb.append("Bc").append(i + 1).toString());
                sb.length = 0;
            }

            // From here on, regions come from the game atlas.
            regionFetcher.setAtlas(gameAtlas);

            chatBubble = regionFetcher.fetch("Chat");

            jumpBarBackground = regionFetcher.fetch("Bar1");
            jumpBarFill = regionFetcher.fetch("Bar2");

            // The trampoline is drawn at half the base scale; with a scale of 2 it is fetched at
            // 1.
            trampoline = regionFetcher.fetch("Trampoline", regionFetcher.getScale() * 0.5f);
            mushroom = regionFetcher.fetch("Mushroom");

            logo = regionFetcher.fetch("Logo");
            touchToBeginText = regionFetcher.fetch("TouchToStart");

            // Digit i is at index i (Number0 to Number9), so getNumbers()[7] returns the region
            // for "7".
            numbers = new XTextureRegion[10];
            for (int i = 0, n = numbers.length; i < n; i++) {
                numbers[i] = regionFetcher.fetch(sb.append("Number").append(i).toString());
                sb.length = 0;
            }

            // The platform region is fetched at 0.55 times the base scale rather than the base
            // scale itself.
            platformSimple = regionFetcher.fetch("Banana", regionFetcher.getScale() * 0.55f);
            itemIcon = regionFetcher.fetch("IceCream");
            block = null;

            gameOverTitle = regionFetcher.fetch("GameOver");
            pausedText = regionFetcher.fetch("Paused");
            resumeText = regionFetcher.fetch("Resume");
            exitText = regionFetcher.fetch("Exit");
            audioOffIcon = regionFetcher.fetch("Off");
            audioOnIcon = regionFetcher.fetch("On");
            audioText = regionFetcher.fetch("Audio");
            replayText = regionFetcher.fetch("PlayAgain");

            boxArrow = regionFetcher.fetch("Rodykle");

            // The order is not alphabetical: index 0 is Box2, index 1 is Box1 and index 2 is Box3.
            boxes = new XTextureRegion[]{regionFetcher.fetch("Box2"), regionFetcher.fetch("Box1"), regionFetcher.fetch("Box3")};
        }

        public XTextureRegion getChatBubble() {
            return chatBubble;
        }

        public XTextureRegion getJumpBarBackground() {
            return jumpBarBackground;
        }

        public XTextureRegion getJumpBarFill() {
            return jumpBarFill;
        }

        public XTextureRegion getTrampoline() {
            return trampoline;
        }

        public XTextureRegion getBoxArrow() {
            return boxArrow;
        }

        /**
         * This returns the internal array itself, so a caller that writes into it changes what
         * every later caller sees.
         */
        public XTextureRegion[] getBoxes() {
            return boxes;
        }

        public XTextureRegion getGameOverTitle() {
            return gameOverTitle;
        }

        public XTextureRegion getAudioText() {
            return audioText;
        }

        public XTextureRegion getMushroom() {
            return mushroom;
        }

        public XTextureRegion getItemIcon() {
            return itemIcon;
        }

        public XTextureRegion getReplayText() {
            return replayText;
        }

        public XTextureRegion getLogo() {
            return logo;
        }

        public XTextureRegion getTouchToBeginText() {
            return touchToBeginText;
        }

        public XTextureRegion[] getNumbers() {
            return numbers;
        }

        public XTextureRegion getPlatformSimple() {
            return platformSimple;
        }

        public XTextureRegion[] getEnvironments() {
            return environments;
        }

        public XTextureRegion getBlock() {
            return block;
        }

        public XTextureRegion getPausedText() {
            return pausedText;
        }

        public XTextureRegion getResumeText() {
            return resumeText;
        }

        public XTextureRegion getExitText() {
            return exitText;
        }

        public XTextureRegion getAudioOffIcon() {
            return audioOffIcon;
        }

        public XTextureRegion getAudioOnIcon() {
            return audioOnIcon;
        }
    }

    /**
     * Looks up the four hero skeletons by the same "Hero" + number keys the loader registered;
     * index i holds Hero(i + 1).
     */
    public final class Skeletons {
        private final SkeletonData[] playerCharacters;
        private final Animations animations;

        public Skeletons(Atlases atlases) {
            final SkeletonAtlas skeletons = atlases.skeletons;

            final StringBuilder sb = new StringBuilder();
            playerCharacters = new SkeletonData[4];
            for (int i = 0, n = playerCharacters.length; i < n; i++) {
                playerCharacters[i] = skeletons.findEntry(sb.append("Hero").append(i + 1).toString());
                sb.length = 0;
            }

            // Animations reads playerCharacters while it is being built, so it must be created
            // after the loop has filled the array.
            animations = new Animations(this);
        }

        public SkeletonData[] getPlayerCharacters() {
            return playerCharacters;
        }

        public Animations getAnimations() {
            return animations;
        }

        /**
         * Keeps one jump animation per hero, matching playerCharacters by index.
         */
        public final class Animations {
            private final Animation[] playerCharacterJumps;

            public Animations(Skeletons skeletons) {
                // The jump is taken to be the first animation stored in each skeleton's data, so
                // the order in the JSON file decides which one it is; libGDX Array.first throws if
                // a skeleton has no animations.
                playerCharacterJumps = new Animation[skeletons.playerCharacters.length];
                for (int i = 0, n = skeletons.playerCharacters.length; i < n; i++)
                    playerCharacterJumps[i] = skeletons.playerCharacters[i].getAnimations().first();
            }

            public Animation[] getPlayerCharacterJumps() {
                return playerCharacterJumps;
            }
        }
    }

    public final class Musics {
        private final StreamedAudio music;

        public Musics(Atlases atlases) {
            // Uses the single "Music" entry that Loader.build registered.
            music = atlases.music.findEntry("Music");
        }

        public StreamedAudio getMusic() {
            return music;
        }
    }

    /**
     * Wraps each loaded clip in a SoundEffect that plays through the application's shared sound
     * stream.
     */
    public final class Sounds {
        private final SoundEffect jump;
        private final SoundEffect fall;
        private final SoundEffect take;
        private final SoundEffect start;
        private final SoundEffect changeToFem1;
        private final SoundEffect changeToFem2;
        private final SoundEffect change;
        private final SoundEffect mushroom;
        private final SoundEffect trampoline;

        public Sounds(BikiniBabe app, Atlases atlases) {
            final LoadedAudioAtlas atlas = atlases.sounds;
            final SoundStream soundStream = app.getEssentials().getSoundStream();

            jump = new SoundEffect(atlas.findEntry("Jump"), soundStream);
            // fall and mushroom are separate SoundEffect wrappers around the same "Mushroom" clip,
            // so a setting applied to one does not change the other.
            fall = new SoundEffect(atlas.findEntry("Mushroom"), soundStream);
            take = new SoundEffect(atlas.findEntry("Take"), soundStream);
            start = new SoundEffect(atlas.findEntry("Start"), soundStream);
            changeToFem1 = new SoundEffect(atlas.findEntry("ChangeToFem1"), soundStream);
            changeToFem2 =  new SoundEffect(atlas.findEntry("ChangeToFem2"), soundStream);
            change = new SoundEffect(atlas.findEntry("Change"), soundStream);
            mushroom = new SoundEffect(atlas.findEntry("Mushroom"), soundStream);
            trampoline = new SoundEffect(atlas.findEntry("Trampoline"), soundStream);

            // Only these two effects are adjusted; all the others keep SoundEffect's defaults.
            trampoline.setVolume(0.5f);
            jump.setPlayIntervalLimit(50L);
        }

        public SoundEffect getTrampoline() {
            return trampoline;
        }

        public SoundEffect getStart() {
            return start;
        }

        public SoundEffect getChangeToFem1() {
            return changeToFem1;
        }

        public SoundEffect getChangeToFem2() {
            return changeToFem2;
        }

        public SoundEffect getChange() {
            return change;
        }

        public SoundEffect getMushroom() {
            return mushroom;
        }

        public SoundEffect getJump() {
            return jump;
        }

        public SoundEffect getFall() {
            return fall;
        }

        public SoundEffect getTake() {
            return take;
        }
    }

    /**
     * Builds the UI touch feedback and the four playable character definitions from skeletons and
     * sounds that already exist.
     */
    public final class Data {
        private final TouchListener.TouchDecoration buttonTouchDecoration;
        private final TouchListener.TouchDecoration buttonClickDecoration;
        private final TouchListener.TouchDecoration buttonClickVibration;

        private final PlayerCharacter.PlayerCharacterData[] playerCharacters;


        /**
         * It reads assets.skeletons and assets.sounds directly, so GameAssets must assign both
         * before constructing this class.
         */
        public Data(BikiniBabe app, GameAssets assets) {
            final Skeletons skeletons = assets.skeletons;
            final Skeletons.Animations animations = skeletons.animations;
            final Sounds sounds = assets.sounds;

            // One Vibration is shared by all three decorations, so they all produce the same
            // feedback.
            final Vibration vibration = new Vibration(app.getEssentials().getVibrationStream(), 10);

            // Each anonymous decoration overrides a single hook; the touch variant vibrates when
            // touched, while the two click variants below vibrate on click.
            buttonTouchDecoration = new TouchListener.TouchDecoration() {
                @Override
                public void decorateTouch() {
                    vibration.play();
                }
            };

            // The click hook forwards to buttonTouchDecoration.decorateTouch; that field is
            // assigned just above, so it is set before any click can occur.
            buttonClickDecoration = new TouchListener.TouchDecoration() {
                @Override
                public void decorateClick() {
                    buttonTouchDecoration.decorateTouch();
                }
            };

            // Does the same as the click decoration, but plays the vibration directly instead of
            // going through the touch decoration.
            buttonClickVibration = new TouchListener.TouchDecoration() {
                @Override
                public void decorateClick() {
                    vibration.play();
                }
            };

            // One builder is reused for all four characters; every setter is called again before
            // each build, so no value carries over from the previous character.
            final PlayerCharacter.PlayerCharacterData.Builder playerBuilder = new PlayerCharacter.PlayerCharacterData.Builder();
            playerCharacters = new PlayerCharacter.PlayerCharacterData[4];
            // Each character gets its own Skeleton instance built from the shared SkeletonData, so
            // pose state is not shared between characters.
            playerCharacters[0] = playerBuilder
                    .setSkeleton(new Skeleton(skeletons.playerCharacters[0]))
                    .setJumpAnimation(animations.playerCharacterJumps[0])
                    .setLives(3)
                    .setJumpSound(sounds.jump)
                    .setJumpHeightScale(1f).build();

            // Characters 1 and 3 jump higher (1.25 and 1.5) than characters 0 and 2 (1); all four
            // have 3 lives and the same jump sound.
            playerCharacters[1] = playerBuilder
                    .setSkeleton(new Skeleton(skeletons.playerCharacters[1]))
                    .setJumpAnimation(animations.playerCharacterJumps[1])
                    .setLives(3)
                    .setJumpSound(sounds.jump)
                    .setJumpHeightScale(1.25f).build();

            playerCharacters[2] = playerBuilder
                    .setSkeleton(new Skeleton(skeletons.playerCharacters[2]))
                    .setJumpAnimation(animations.playerCharacterJumps[2])
                    .setLives(3)
                    .setJumpSound(sounds.jump)
                    .setJumpHeightScale(1f).build();

            playerCharacters[3] = playerBuilder
                    .setSkeleton(new Skeleton(skeletons.playerCharacters[3]))
                    .setJumpAnimation(animations.playerCharacterJumps[3])
                    .setLives(3)
                    .setJumpSound(sounds.jump)
                    .setJumpHeightScale(1.5f).build();

        }

        public TouchListener.TouchDecoration getButtonTouchDecoration() {
            return buttonTouchDecoration;
        }

        public TouchListener.TouchDecoration getButtonClickDecoration() {
            return buttonClickDecoration;
        }

        public TouchListener.TouchDecoration getButtonClickVibration() {
            return buttonClickVibration;
        }

        public PlayerCharacter.PlayerCharacterData[] getPlayerCharacters() {
            return playerCharacters;
        }
    }

    /**
     * Exposes the two shader programs compiled in Loader.build, found under the same keys used
     * there.
     */
    public final class Shaders {
        private final ShaderProgram grayscale;
        private final ShaderProgram sepia;

        public Shaders(Atlases atlases) {
            final ShaderAtlas shaders = atlases.shaders;
            grayscale = shaders.findEntry("Grayscale");
            sepia = shaders.findEntry("Sepia");
        }

        public ShaderProgram getGrayscale() {
            return grayscale;
        }

        public ShaderProgram getSepia() {
            return sepia;
        }
    }
}
