/*
 * Holds one process-wide SoundPool. The order of use is initInstance, setSounds with raw resource
 * ids, then loadSounds, and after that playSound and setEnabled. loadSounds maps each raw id to
 * the pool's sound id and records which sound ids finished loading. playSound checks both, so a
 * request for an unknown or still loading sound does nothing.
 */
package pelviro.officeworkout.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The sound player shared by both workout-day screens. It plays raw sounds from a SoundPool,
 * each once it has loaded and only while enabled.
 */
public class SoundManager {

    private static SoundManager instance;

    private List<Integer> sounds = new ArrayList<>();
    // raw resource id -> SoundPool sound id
    private final Map<Integer, Integer> soundIds = new HashMap<>();
    private final Set<Integer> loadedIds = new HashSet<>();
    private SoundPool soundPool;
    private boolean enabled;

    /**
     * Replaces the shared instance, releasing the sounds of the one before.
     */
    public static void initInstance() {
        if (instance != null) {
            instance.release();
        }
        instance = new SoundManager();
    }

    public static SoundManager getInstance() {
        // Null until initInstance has run.
        return instance;
    }

    public void setSounds(List<Integer> rawIds) {
        sounds = rawIds;
    }

    public void loadSounds(Context context, final SoundCallback callback) {
        soundPool = new SoundPool.Builder().setMaxStreams(sounds.size()).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int soundId, int status) {
                // Status 0 means success. Set.add rejects a repeated id, so onLoaded fires once,
                // and never if any sound fails to load.
                if (status == 0 && loadedIds.add(soundId) && loadedIds.size() == sounds.size()) {
                    callback.onLoaded();
                }
            }
        });
        for (int rawId : sounds) {
            soundIds.put(rawId, soundPool.load(context, rawId, 1));
        }
    }

    public void playSound(int rawId) {
        Integer soundId = soundIds.get(rawId);
        // Sounds start disabled, and release empties both collections, so after release every call
        // stops here without touching the released pool.
        if (enabled && soundId != null && loadedIds.contains(soundId)) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
        loadedIds.clear();
    }
}
