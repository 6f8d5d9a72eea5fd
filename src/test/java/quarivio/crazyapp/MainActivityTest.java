/*
 * Drives MainActivity under Robolectric by clicking its Start, Pause and Stop buttons and
 * advancing the main looper one second at a time. Each test then checks the chronometer text, the
 * round label, toasts and when the bell's MediaPlayer starts playing. The timings expect a
 * 180-second round followed by a 60-second rest, with the chronometer restarting from 00:00 at the
 * bell.
 */
package quarivio.crazyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    MediaPlayer bell;

    @Before
    public void launch() {
        // The shadow player needs media info for the bell's resource URI: a 1000 ms clip with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://quarivio.crazyapp/" + R.raw.boxing_bell),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // This is registered before the activity is built, so players created in onCreate are
        // caught. If several are created, bell keeps the last one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> bell = player);
        activity = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("quarivio.crazyapp")).setup().get();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** One tick a step: the chronometer ticks once a second. */
    void seconds(int n) {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /**
     * Checks that the bell is silent after n-1 ticks and playing after the nth. For example,
     * bellAfter(180) checks silence at 179 s and playing at 180 s.
     */
    void bellAfter(int n) {
        seconds(n - 1);
        assertFalse(bell.isPlaying());
        seconds(1);
        assertTrue(bell.isPlaying());
    }

    @Test
    public void launchShowsTimerButtonsAndAd() {
        assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertEquals("00:00", text(R.id.chrTimer));
        assertEquals("Start", text(R.id.btnStart));
        assertEquals("Pause", text(R.id.btnPause));
        assertEquals("Stop", text(R.id.btnStop));
        // The stub's loadAd is what sets this background, so a non-null background shows that an
        // ad was requested.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void startRunsRoundThenRestWithBell() {
        click(R.id.btnStart);
        assertEquals("Starting...", ShadowToast.getTextOfLatestToast());
        bellAfter(180);
        // Two seconds past the bell, the rest has begun from 00:00. The remaining 58 ticks
        // complete the 60-second rest.
        seconds(2);
        assertEquals("2", text(R.id.txtRound));
        assertEquals("00:02", text(R.id.chrTimer));
        bellAfter(58);
    }

    @Test
    public void pauseKeepsReadingAndStartResumes() {
        click(R.id.btnStart);
        seconds(30);
        click(R.id.btnPause);
        // Ten paused seconds must not count: 30 + 150 still rings at 180. Later, 10 + 50 rings at
        // 60.
        seconds(10);
        click(R.id.btnStart);
        assertEquals("00:30", text(R.id.chrTimer));
        bellAfter(150);
        seconds(10);
        click(R.id.btnPause);
        click(R.id.btnStart);
        bellAfter(50);
    }

    @Test
    public void stopResetsAndNextStartBeginsAtZero() {
        click(R.id.btnStop);
        seconds(5);
        assertEquals("00:00", text(R.id.chrTimer));
        click(R.id.btnStart);
        // This runs one second past the first bell. Stopping must then reset both the chronometer
        // and the round counter.
        seconds(181);
        click(R.id.btnPause);
        click(R.id.btnStop);
        assertEquals("00:00", text(R.id.chrTimer));
        click(R.id.btnStart);
        seconds(1);
        assertEquals("00:01", text(R.id.chrTimer));
        assertEquals("1", text(R.id.txtRound));
    }
}
