/*
 * Groups the per-platform strings for leaderboards, purchase SKUs, a store link and the client
 * identifier passed to remote data; BikiniBabe picks the Android or iOS subclass at startup. The
 * values are set once in the constructor and exposed as public final fields.
 */
package com.pelmenex.pixelup;

public abstract class Keychain {

    /**
     * GamesManager reads this id for score uploads.
     */
    public final String highscoreLeaderboardId;
    public final String totalDistanceTraveledLeaderboardId;
    public final String removeAdsSku;
    public final String char2Sku;
    public final String char3Sku;
    public final String char4Sku;
    public final String storeLink;
    public final String clientIdentifier;

    /**
     * Argument order must match the field order; the subclasses pass every value by position, so
     * swapping two strings still compiles.
     */
    protected Keychain(String highscoreLeaderboardId, String totalDistanceTraveledLeaderboardId,
                       String removeAdsSku,
                       String char2Sku,
                       String char3Sku,
                       String char4Sku,
                       String storeLink,
                       String clientIdentifier) {
        this.highscoreLeaderboardId = highscoreLeaderboardId;
        this.totalDistanceTraveledLeaderboardId = totalDistanceTraveledLeaderboardId;
        this.removeAdsSku = removeAdsSku;
        this.char2Sku = char2Sku;
        this.char3Sku = char3Sku;
        this.char4Sku = char4Sku;
        this.storeLink = storeLink;
        this.clientIdentifier = clientIdentifier;
    }

    /**
     * The four SKUs are the same strings on both platforms; only the leaderboard ids, store link
     * and client identifier differ.
     */
    public static final class Android extends Keychain {

        public Android() {
            super(
                    "HIGHSCORE_LEADERBOARD_ID",
                    "",

                    "com.pelmenex.pixelup.removeads",
                    "com.pelmenex.pixelup.pirate",
                    "com.pelmenex.pixelup.robot",
                    "com.pelmenex.pixelup.warrior",

                    "market://details?id=com.pelmenex.pixelup",
                    "bikinibabe"
            );
        }
    }

    public static final class iOS extends Keychain {

        public iOS() {
            super(
                    "highscore",
                    "totalDistanceTraveled",

                    "com.pelmenex.pixelup.removeads",
                    "com.pelmenex.pixelup.pirate",
                    "com.pelmenex.pixelup.robot",
                    "com.pelmenex.pixelup.warrior",

                    "itms://itunes.com/apps/pixelup",
                    "pixelup-ios"
            );
        }
    }
}
