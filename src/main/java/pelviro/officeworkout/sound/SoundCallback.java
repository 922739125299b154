/*
 * SoundManager calls onLoaded once, after the last sound of its list loads successfully.
 */
package pelviro.officeworkout.sound;

/**
 * Told when every sound given to SoundManager has loaded.
 */
public interface SoundCallback {
    void onLoaded();
}
