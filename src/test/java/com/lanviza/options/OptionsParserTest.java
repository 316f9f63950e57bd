package com.lanviza.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import org.junit.Test;

public class OptionsParserTest {

    @Test
    public void optionStringsParseToTheirSettings() {
        ConnectionState options = new OptionsParser(new ContextWrapper(null)).parse(new String[]{
                "video", "video-front-camera", "data-only-wifi", "verify-email", "mic", "unknown",
                "video-quality=medium", "screenshot-interval=2.5", "session-length=30m"});

        assertTrue(options.isVideo() && options.isVideoFrontCamera() && options.shouldCheckAccounts() && options.mic);
        assertTrue(options.dataOnlyWifi && options.videoOnlyWifi);
        assertFalse(options.logcat || options.anonymous);
        assertEquals(64, options.getVideoQuality());
        assertEquals(0.5f, options.getVideoScale(), 0f);
        assertEquals(2500, options.getScreenshotInterval());
        assertEquals(30 * 60000L, options.maxSessionLength);
    }

    @Test
    public void outOfRangeAndUnknownValuesFallBack() {
        ConnectionState options = new OptionsParser().parse(new String[]{
                "video-quality=ultra", "screenshot-interval=0.1", "session-length=forever"});
        assertEquals(80, options.getVideoQuality());
        assertEquals(1f, options.getVideoScale(), 0f);
        assertEquals(500, options.getScreenshotInterval());
        assertEquals(15 * 60000L, options.maxSessionLength);

        options = new OptionsParser().parse(new String[]{"screenshot-interval=x", "session-length=unlimited"});
        assertEquals(1000, options.getScreenshotInterval());
        assertEquals(-1, options.maxSessionLength);
    }
}
