/*
 * Robolectric tests for the screensaver and its settings. The screensaver activity, reached
 * through the launcher shortcut, moves its clock once every ScreensaverViews.MOVE_PERIOD_MS, and
 * the dream service shows the battery level and moves its clock the same way. startDream attaches
 * the dream the way the system does: a proxy dream manager records the activity the dream asks to
 * start, and that activity is then built. pick drives a document pick through the settings
 * activity; the settings test then checks that the picked image and font are copied into files
 * whose paths are stored in preferences. clockMovesOnlyWithinTheRoot checks that moveClock keeps
 * the clock inside its parent's bounds.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IRemoteCallback;
import android.os.Looper;
import android.service.dreams.DreamActivity;
import android.service.dreams.DreamService;
import android.service.dreams.IDreamManager;
import android.service.dreams.IDreamService;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.best.deskclock.screensaver.Screensaver;
import com.best.deskclock.screensaver.ScreensaverActivity;
import com.best.deskclock.settings.ScreensaverSettingsActivity.ScreensaverSettingsFragment;
import com.best.deskclock.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;

import unnamed.AttributeSetRegistry;
import unnamed.ScreensaverViews;

@RunWith(RobolectricTestRunner.class)
public class ScreensaverTest {

    /**
     * Advances the main looper's virtual clock, running every task that comes due within that
     * time.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Attaches the dream as the system does: it starts its DreamActivity, whose window it fills. */
    static Screensaver startDream() throws Exception {
        // The service is only created; binding and attaching are done by hand below.
        ServiceController<Screensaver> dream = Robolectric.buildService(Screensaver.class).create();
        Intent[] started = new Intent[1];
        // Replaces the dream's private mDreamManager field with a dynamic proxy: a
        // startDreamActivity call stores its intent in started[0], and every call returns null.
        ReflectionHelpers.setField(dream.get(), "mDreamManager", Proxy.newProxyInstance(ScreensaverTest.class.getClassLoader(),
                new Class<?>[] {IDreamManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startDreamActivity")) {
                        started[0] = (Intent) args[0];
                    }
                    return null;
                }));
        // Binds with the dream service action and calls attach on the returned interface, as the
        // system would; the callback ignores what it is sent.
        IDreamService.Stub.asInterface(dream.get().onBind(new Intent(DreamService.SERVICE_INTERFACE)))
                .attach(new Binder(), false, false, new IRemoteCallback.Stub() {
                    @Override
                    public void sendResult(Bundle data) {
                    }
                });
        // Idling lets the dream ask for its activity; until then started[0] is still null.
        idleFor(20);
        // Builds the DreamActivity from the captured intent; the next idle lets the dream fill its
        // window.
        Robolectric.buildActivity(DreamActivity.class, started[0]).setup();
        idleFor(20);
        return dream.get();
    }

    @Test
    public void screensaverMovesItsClockAndTheDreamShowsTheBattery() throws Exception {
        // The launcher shortcut of the screensaver opens the screensaver activity.
        Robolectric.buildActivity(DeskClock.class).setup();
        Intent intent = null;
        // The last shortcut aiming at ScreensaverActivity wins; if none does, intent stays null.
        for (ShortcutInfo shortcut : RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (shortcut.getIntent().getComponent().getClassName().equals(ScreensaverActivity.class.getName())) {
                intent = shortcut.getIntent();
            }
        }
        ScreensaverActivity saver = Robolectric.buildActivity(ScreensaverActivity.class, intent).setup().get();
        idleFor(20);
        View clock = saver.clockView;
        float x = clock.getX();
        float y = clock.getY();
        // At MOVE_PERIOD_MS minus 100 ms the clock must still be where it started; 100 ms later a
        // full period has passed and it must have moved.
        idleFor(ScreensaverViews.MOVE_PERIOD_MS - 100);
        assertEquals(x, clock.getX(), 0f);
        idleFor(100);
        // A move along either axis is enough.
        assertTrue(x != clock.getX() || y != clock.getY());

        Screensaver dream = startDream();
        // Level 21 on scale 50 is 21 × 100 / 50 = 42, so the dream shows "42%".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
        idleFor(20);
        assertEquals("42%", ((TextView) dream.binding.mainView.findViewById(R.id.battery)).getText().toString());
        x = dream.clockView.getX();
        y = dream.clockView.getY();
        idleFor(ScreensaverViews.MOVE_PERIOD_MS);
        assertTrue(x != dream.clockView.getX() || y != dream.clockView.getY());
    }

    /** Picks a document for the preference and returns it as the picker does, or cancels. */
    static void pick(SettingsActivity activity, Preference preference, Uri document) throws Exception {
        preference.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, document == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                document == null ? null : new Intent().setData(document));
        AlarmsTest.drain();
    }

    @Test
    public void screensaverSettingsImportAnImageAndAFont() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The screensaver screen is opened through its preference on the main settings screen, and
        // the idle lets the fragment transaction finish.
        SettingsTest.<PreferenceFragmentCompat>screen(activity)
                .findPreference("key_screensaver_settings").performClick();
        SettingsTest.idle();
        ScreensaverSettingsFragment screen = SettingsTest.screen(activity);
        SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(activity);
        ContentResolver resolver = activity.getContentResolver();
        Uri image = Uri.parse("content://media/picked/image.png");
        Uri font = Uri.parse("content://fonts/picked/font.ttf");
        // The image is 3 bytes and the font 2, so the stored files' lengths show that the whole
        // content was copied.
        shadowOf(resolver).registerInputStream(image, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(resolver).registerInputStream(font, new ByteArrayInputStream(new byte[] {4, 5}));

        // Cancelling leaves the preference unset and the summary at its default.
        pick(activity, screen.backgroundImagePreference, null);
        assertNull(prefs.getString("key_screensaver_background_image", null));
        assertEquals(activity.getString(R.string.screensaver_settings_background_default), screen.backgroundImagePreference.getSummary());

        pick(activity, screen.backgroundImagePreference, image);
        // The preference stores the path of the copied file, not the picked uri.
        assertEquals(3, new File(prefs.getString("key_screensaver_background_image", null)).length());
        assertEquals(activity.getString(R.string.screensaver_settings_background_custom), screen.backgroundImagePreference.getSummary());
        // The blur option is shown only once a custom background image is set.
        assertTrue(screen.blurEffectPreference.isVisible());
        assertEquals(activity.getString(R.string.settings_imported_background), ShadowToast.getTextOfLatestToast());

        pick(activity, screen.fontPreference, font);
        assertEquals(2, new File(prefs.getString("key_screensaver_digital_clock_font", null)).length());
        assertEquals(activity.getString(R.string.timer_settings_text_font_custom), screen.fontPreference.getSummary());
        assertEquals(activity.getString(R.string.settings_imported_font), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockMovesOnlyWithinTheRoot() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View content = new View(root.getContext());
        View clock = new View(root.getContext());
        // A 1000 × 800 root and a 300 × 200 clock leave the clock room for x from 0 to 700 and y
        // from 0 to 600.
        root.layout(0, 0, 1000, 800);
        float minX = 1000;
        float maxX = 0;
        for (int i = 0; i < 200; i++) {
            // The clock is laid out again each round, so every move starts from the same size and
            // origin.
            clock.layout(0, 0, 300, 200);
            AttributeSetRegistry.moveClock(content, clock, root);
            assertTrue(clock.getX() >= 0 && clock.getX() <= 700 && clock.getY() >= 0 && clock.getY() <= 600);
            minX = Math.min(minX, clock.getX());
            maxX = Math.max(maxX, clock.getX());
        }
        // Over 200 moves x must reach below 100 and above 600, so positions spread across the room
        // rather than sticking to one place.
        assertTrue(minX < 100 && maxX > 600);
        // A clock larger than the root stays at its top left.
        clock.layout(0, 0, 1200, 100);
        AttributeSetRegistry.moveClock(content, clock, root);
        assertEquals(0f, clock.getX(), 0f);
    }
}
