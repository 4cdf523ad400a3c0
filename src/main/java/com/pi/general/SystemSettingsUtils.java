/*
 * Reads and writes device-wide display and sound settings: brightness mode, brightness level and
 * screen-off timeout through Settings.System, and ring volume through AudioManager. Reads fall
 * back to a default when the setting is absent: automatic mode, full brightness 255, or 30000 ms.
 * Setters return the boolean from Settings.System.putInt, and writing system settings needs the
 * WRITE_SETTINGS permission granted to the app. setScreenBrightnessAndApply chains the lasting
 * system write with a brightness change on the calling activity's window only.
 */
package com.pi.general;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class SystemSettingsUtils {
    // 0 - 255
    public static final int MAX_SCREEN_BRIGHTNESS = 255;
    // 30 seconds
    public static final int DEFAULT_SCREEN_TIMEOUT_MS = 30000;

    public static int getScreenBrightnessModeState(@NonNull Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static boolean isScreenBrightnessModeAuto(@NonNull Context context) {
        return getScreenBrightnessModeState(context) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static boolean setScreenBrightnessMode(@NonNull Context context, boolean auto) {
        // Returns true without writing when the current mode already matches, so only a real
        // change touches the setting.
        return (isScreenBrightnessModeAuto(context) == auto) || Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, auto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static int getScreenBrightness(@NonNull Context context) {
        // The level is in 0 to 255, and a missing setting reads as the maximum.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX_SCREEN_BRIGHTNESS);
    }

    public static boolean setScreenBrightness(@NonNull Context context, int brightness) {
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static void setWindowBrightness(@NonNull Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // WindowManager's screenBrightness is a 0 to 1 fraction, so the 0 to 255 level is scaled
        // down; for example, 128 gives about 0.502. This affects only this activity's window, not
        // the system setting.
        lp.screenBrightness = brightness / MAX_SCREEN_BRIGHTNESS;
        window.setAttributes(lp);
    }

    public static boolean setScreenBrightnessAndApply(@NonNull Activity activity, int brightness) {
        boolean successfullyApplied = setScreenBrightness(activity, brightness);
        if (successfullyApplied) {
            // The window changes only after the system write succeeds, so the two stay in step;
            // the int widens to float for the division.
            setWindowBrightness(activity, brightness);
        }
        return successfullyApplied;
    }

    public static int getScreenTimeout(@NonNull Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, DEFAULT_SCREEN_TIMEOUT_MS);
    }

    public static boolean setScreenTimeout(@NonNull Context context, int ms) {
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, ms);
    }

    public static int getRingVolume(@NonNull Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_RING);
    }

    public static void setRingVolume(@NonNull Context context, int volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The volume is an index in the ring stream's own range, and FLAG_PLAY_SOUND plays a
        // feedback sound at the new level.
        audioManager.setStreamVolume(
                AudioManager.STREAM_RING,
                volume,
                AudioManager.FLAG_PLAY_SOUND
        );
    }
}
