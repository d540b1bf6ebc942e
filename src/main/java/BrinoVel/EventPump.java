package BrinoVel;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.Toolkit;

class EventPump
{
    public static EventQueue currentEventQueue = null;
    public static Thread currentDispatchThread = null;
    public static int behavior = EventHost.getEventBehavior();
    private static final AWTEvent NO_EVENT = new NullEvent();

    public static void pumpEvents(EventHost host)
    {
        if (currentEventQueue == null)
        {
            // First call: look up the system event queue.
            EventQueue systemQueue = null;
            try {
                systemQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
            } catch (Throwable ignored) {
            }
            if (systemQueue == null) {
                host.setEventQueueAvailable(false);
                return;
            }

            // Behavior 1 dispatches straight from the system event queue.
            if (behavior == 1) {
                currentEventQueue = systemQueue;
            } else {

                // Is this the dispatch thread.
                if (EventQueue.isDispatchThread()) {
                    currentDispatchThread = Thread.currentThread();
                }
                // If we are running inside a swing app, or on the dispatch thread,
                // we push our own dispatching queue to prevent deadlocks.
                if (host.isSwingApp() || currentDispatchThread != null || EventQueue.isDispatchThread()) {
                    currentEventQueue = new DispatchQueue();
                    systemQueue.push(currentEventQueue);
                }
            }
            return;
        }

        // Dispatch the pending events.
        if (behavior == 1)
        {
            // If the event queue has an event.
            if (currentEventQueue.peekEvent() != null)
              {
                      try
                      {
                        // Get the event.
                        AWTEvent event = currentEventQueue.getNextEvent();
                        // Get it's source.
                        Object source = event.getSource();
                        // Dispatch the event based on the type of it's source.
                        if (source instanceof Component)
                        {
                          ((Component)source).dispatchEvent(event);
                        }
                        else if (source instanceof MenuComponent)
                        {
                          ((MenuComponent)source).dispatchEvent(event);
                        }
                      }
                      catch (Throwable exc)
                      {
                        return;
                      }
                      finally
                      {
                        host.onEventDispatched();
                      }
                      return;
                }
        } else if (currentDispatchThread != null || EventQueue.isDispatchThread()) {
            try {
                // Did we get the next event easily?
                if (currentEventQueue.peekEvent() != null) {
                    // Free all the events waiting to be dispatched.
                    while (currentEventQueue.peekEvent() != null) {
                        AWTEvent e = currentEventQueue.getNextEvent();
                        ((DispatchQueue) currentEventQueue).dispatchEvent(e);
                    }
                } else {

                    // We could not get the next event easily. Give
                    // Java AWT a quick kick to break it out of a potential
                    // state-waiting-for-our-return.
                    currentEventQueue.postEvent(NO_EVENT);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
