package ru.norrorex.norrorex.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class SoundUtils {

    /**
     * Plays a 150 ms pip on the music stream at maximum volume.
     */
    public static void ToneGenerator () {
        final ToneGenerator tg = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        tg.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
    }

}
