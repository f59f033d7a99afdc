/*
 * Holds a kind code and two integers, primary and secondary, built directly or derived from an
 * AdConfig.
 */
package app.loader;

import app.ads2.AdConfig;

public final class LoadResult {

    public int kind;
    public int primary;
    public int secondary;

    public LoadResult() {
        this.kind = 0;
        this.primary = 0;
        this.secondary = 0;
    }

    /**
     * Flags are tested in the order kindThree, kindTwo, kindZero, so a config with both kindThree
     * and kindTwo yields kind 3. Only when none is set does the result get kind 1 and the config's
     * two values, passed with order 3 so nothing is swapped.
     */
    public static LoadResult from(AdConfig adConfig) {
        if (adConfig.kindThree) {
            return new LoadResult(3, 0, 0, 3);
        }
        if (adConfig.kindTwo) {
            return new LoadResult(2, 0, 0, 3);
        }
        if (adConfig.kindZero) {
            return new LoadResult(0, 0, 0, 3);
        }
        return new LoadResult(1, adConfig.secondaryValue, adConfig.primaryValue, 3);
    }

    public final boolean isKindThree() {
        return this.kind == 3;
    }

    public LoadResult(int kind, int primary, int secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    // with order 4 the second and third arguments are swapped
    public LoadResult(int kind, int secondary, int primary, int order) {
        // For example, (1, 5, 9, 3) stores secondary 5 and primary 9, while (1, 5, 9, 4) stores
        // primary 5 and secondary 9.
        if (order != 4) {
            this.kind = kind;
            this.secondary = secondary;
            this.primary = primary;
            return;
        }
        this.kind = kind;
        this.primary = secondary;
        this.secondary = primary;
    }

    /**
     * The marker is ignored; all three fields keep Java's default of 0.
     */
    public LoadResult(int marker) {
    }
}
