/*
 * Holds fixed numeric item ids, and neither class can be instantiated; CHARACTER_IDS[0] is the
 * character given on a first start.
 */
package com.pelmenex.pixelup;

public abstract class Config {

    public abstract static class Ids {

        public static final int ADS_ITEM_ID = 1;
        public static final int[] DROPOUT_IDS = {100, 101, 102, 103, 104, 105};
        public static final int[] CHARACTER_IDS = {200, 201, 202, 203};

        private Ids() {
        }
    }

    private Config() {
    }

}
