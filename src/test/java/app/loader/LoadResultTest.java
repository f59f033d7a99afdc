/*
 * Tests how LoadResult.from turns an AdConfig into a result: the kind chosen from its flags and
 * the values copied from it.
 */
package app.loader;

import static org.junit.Assert.*;

import app.ads2.AdConfig;

import org.junit.Test;

public class LoadResultTest {

    @Test public void configWithoutFlagsGivesKindOneWithItsValues() {
        AdConfig config = AdConfig.create();
        config.secondaryValue = 7;
        config.primaryValue = 9;
        LoadResult result = LoadResult.from(config);
        // With no flag set the kind is 1, and secondary and primary are copied unchanged (7 and
        // 9).
        assertEquals(1, result.kind);
        assertEquals(7, result.secondary);
        assertEquals(9, result.primary);
    }

    @Test public void flagThreeWinsOverTheOthers() {
        AdConfig config = AdConfig.create();
        // Setting kindThree and kindTwo together still gives kind three.
        config.kindThree = config.kindTwo = true;
        assertTrue(LoadResult.from(config).isKindThree());
    }
}
