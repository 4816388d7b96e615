/*
 * Wraps a SoundPool that is built only if the sound setting is on when create is called. With no
 * pool, load returns 0 and play does nothing, so callers need no check of their own.
 */
package org.calbetec.dots;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

public class Sound {
    private SoundPool soundPool;

    public void create(Context context) {
        if (!Settings.getInstance(context).getSound()) {
            return;
        }

        this.createNewSoundPool();
    }

    private void createNewSoundPool(){
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    private void createOldSoundPool(){
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    }

    public int load(Context context, int sound, int priority) {
        if (this.soundPool != null) {
            return soundPool.load(context, sound, priority);
        } else {
            return 0;
        }
    }

    public int play(int soundId) {
        // Plays at full volume on both sides, priority 1, with no loop and normal rate. The return
        // value is 0 whatever the pool gives.
        if (soundId > 0 && this.soundPool != null) {
            soundPool.play(soundId, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public void release() {
        if (this.soundPool != null) {
            soundPool.release();
            // Cleared so that later load, play and release calls do nothing until create builds a
            // new pool.
            this.soundPool = null;
        }
    }
}
