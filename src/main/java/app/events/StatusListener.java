/*
 * Interface for receiving key/value status pairs and dispatching with a video player and a buttons
 * controller.
 */
package app.events;

import buttons.ButtonsController;
import player.VideoPlayer;

public interface StatusListener {

    void onStatus(String key, String value);
    void dispatch(VideoPlayer playerHolder, ButtonsController buttonsController);
}
