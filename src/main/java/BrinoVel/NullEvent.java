package BrinoVel;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

/**
 * An event that does nothing when dispatched; posting it wakes a waiting event queue.
 */
class NullEvent extends AWTEvent implements ActiveEvent {
    NullEvent() {
        super(new Object(), RESERVED_ID_MAX + 1);
    }

    @Override
    public void dispatch() {
        // Nothing to do: the event only wakes the queue.
    }
}
