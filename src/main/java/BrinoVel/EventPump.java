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

    public static void pumpEvents(EventHost runnable)
    {
        if (currentEventQueue == null)
        {
            // First call: look up the system event queue.
            EventQueue eq = null;
            try {
                eq = Toolkit.getDefaultToolkit().getSystemEventQueue();
            } catch (Throwable ignored) {
            }
            if (eq == null) {
                runnable.setEventQueueAvailable(false);
                return;
            }

            // Behavior 1 dispatches straight from the system event queue.
            if (behavior == 1) {
                currentEventQueue = eq;
            } else {

                // Is this the dispatch thread.
                if (EventQueue.isDispatchThread()) {
                    currentDispatchThread = Thread.currentThread();
                }
                // If we are running inside a swing app, or on the dispatch thread,
                // we push our own dispatching queue to prevent deadlocks.
                if (runnable.isSwingApp() || currentDispatchThread != null || EventQueue.isDispatchThread()) {
                    currentEventQueue = new DispatchQueue();
                    eq.push(currentEventQueue);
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
                        AWTEvent ev = currentEventQueue.getNextEvent();
                        // Get it's source.
                        Object src = ev.getSource();
                        // Dispatch the event based on the type of it's source.
                        if (src instanceof Component)
                        {
                          ((Component)src).dispatchEvent(ev);
                        }
                        else if (src instanceof MenuComponent)
                        {
                          ((MenuComponent)src).dispatchEvent(ev);
                        }
                      }
                      catch (Throwable exc)
                      {
                        return;
                      }
                      finally
                      {
                        runnable.onEventDispatched();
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
