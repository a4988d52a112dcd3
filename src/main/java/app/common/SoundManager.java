/*
 * Plays the game's sound effects and vibrates, following user preferences and the device ringer.
 * One shared instance comes from getInstance, which also refreshes the static context and the
 * muted flag on each call. The constructor loads four raw sounds into a SoundPool and keeps their
 * pool ids in static fields. Callers pass one of those ids to playSound.
 */
package app.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;

public class SoundManager {

    public static SoundManager instance;

    public static Context context;

    public final SoundPool pool;

    public static int cardDistributeSound;

    public static int cardThrowSound;

    public static int buttonClickSound;

    public static int winnerHandSound;

    public static boolean muted;

    public SoundManager(Context context) {
        SoundManager.context = context;

        // Below Lollipop the legacy constructor is used, with 10 streams on the music stream.
        // Newer versions build the pool with game-usage audio attributes and the same 10-stream
        // limit.
        pool = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? new SoundPool(10, AudioManager.STREAM_MUSIC, 1) :
                new SoundPool.Builder().setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build()
                ).setMaxStreams(10).build();

        // pool.load returns the pool's own sound id, not the resource id, and playSound expects
        // that returned id.
        buttonClickSound = pool.load(context, SoundIds.sound_buttonclick, 1);
        cardDistributeSound = pool.load(context, SoundIds.sound_carddistibute, 1);
        cardThrowSound = pool.load(context, SoundIds.sound_cardthrow, 1);
        winnerHandSound = pool.load(context, SoundIds.sound_winnerhand, 1);
    }

    /**
     * Each call replaces the static context and re-reads the ringer mode, even when an instance
     * already exists.
     */
    public static SoundManager getInstance(Context context) {
        SoundManager.context = context;

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Read on every call, so sounds come back once the ringer is on again.
        muted = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;

        // Only the first call builds the pool and loads the sounds. Later calls reuse them.
        if (instance == null) {
            instance = new SoundManager(context);
        }

        return instance;
    }

    /**
     * Vibrates for 250 ms unless the VibrationPref preference is false, which defaults to true.
     * Any exception is printed and swallowed.
     */
    public void vibrate() {
        try {
            final boolean vibrationPref = PrefsHelper.getBoolean("VibrationPref", true);
            if (vibrationPref) {
                ((Vibrator) context.getApplicationContext()
                        .getSystemService(Context.VIBRATOR_SERVICE)).vibrate(250);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSound(int soundId) {

        try {
            // Plays only when SoundsPref is true (the default) and the ringer was not silent at
            // the last getInstance call. Both volumes are 1, priority is 1, loop is 0 (play once)
            // and the rate is 1.0.
            if (PrefsHelper.getBoolean("SoundsPref", true) && !muted) {
                pool.play(soundId, 1, 1, 1, 0, 1.0f);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
