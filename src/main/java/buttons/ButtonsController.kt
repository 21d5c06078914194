package buttons

import app.events.StatusListener

/**
 * The view over the player that takes the remote's keys and shows [buttonsLayer].
 */
interface ButtonsController {
    var buttonsLayer: StatusListener?
}
