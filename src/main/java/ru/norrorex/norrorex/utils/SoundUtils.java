package ru.norrorex.norrorex.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

public class SoundUtils {

    /**
     * Plays a 150 ms pip on the music stream at maximum volume, then releases the generator.
     */
    public static void ToneGenerator () {
        final ToneGenerator tg = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        tg.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
        new Handler(Looper.getMainLooper()).postDelayed(tg::release, 150);
    }

}
