package BrinoVel;

/**
 * What the event pump works for: whether it is a Swing application, whether an event queue is
 * available, and a count of the events dispatched for it. The pump's behaviour comes from the
 * system property BrinoVel.EventBehavior (0 by default; 1 dispatches straight from the system
 * event queue).
 */
class EventHost {
    private final boolean swingApp;
    private boolean eventQueueAvailable = true;
    private int dispatched;

    EventHost(boolean swingApp) {
        this.swingApp = swingApp;
    }

    static int getEventBehavior() {
        return Integer.getInteger("BrinoVel.EventBehavior", 0);
    }

    boolean isSwingApp() {
        return swingApp;
    }

    void setEventQueueAvailable(boolean available) {
        this.eventQueueAvailable = available;
    }

    boolean isEventQueueAvailable() {
        return eventQueueAvailable;
    }

    /**
     * Called after each event the pump dispatches.
     */
    void onEventDispatched() {
        dispatched++;
    }

    int getDispatched() {
        return dispatched;
    }
}
