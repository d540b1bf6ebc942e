package BrinoVel;

import java.awt.AWTEvent;
import java.awt.EventQueue;

/**
 * An event queue whose events the pump dispatches itself.
 */
class DispatchQueue extends EventQueue {
    @Override
    public void dispatchEvent(AWTEvent event) {
        super.dispatchEvent(event);
    }
}
