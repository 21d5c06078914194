/*
 * Contract for controlling playback: seeking to a long position and cancelling.
 */
package control;

public interface PlaybackControl {

    void seek(long position);

    void cancel();

}
