/*
 * A Handler that holds posted runnables back while queuing is true and posts them later in arrival
 * order. The three lists run in parallel: each queued item adds one entry to each list, and
 * flushQueue removes index 0 from all three together. A null message marks a runnable entry.
 */
package app.scheduling;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Vector;

public class PendingMessageHandler extends Handler {
    public final Vector<Message> pendingMessages = new Vector();
    public final ArrayList<Long> pendingDelays;
    public final ArrayList<Runnable> pendingRunnables;
    public boolean queuing;

    /**
     * Neither argument is used; the implicit no-argument Handler constructor binds to the calling
     * thread's Looper.
     */
    public PendingMessageHandler(Activity activity, String name) {
        pendingRunnables = new ArrayList();
        pendingDelays = new ArrayList();
    }

    // While queuing, runnables are held back until flushQueue() posts them.
    public void postOrQueue(Runnable runnable, long delayMillis) {
        if (queuing) {
            pendingMessages.add(null);
            pendingRunnables.add(runnable);
            pendingDelays.add(Long.valueOf(delayMillis));
            return;
        }
        super.postDelayed(runnable, delayMillis);
    }

    public final void flushQueue() {
        queuing = false;
        while (pendingMessages.size() > 0) {
            Runnable runnable = pendingRunnables.get(0);
            pendingRunnables.remove(0);
            long delayMillis = pendingDelays.get(0).longValue();
            pendingDelays.remove(0);
            Message message = pendingMessages.elementAt(0);
            pendingMessages.removeElementAt(0);
            if (message == null) {
                // The delay counts from the flush, not from when the runnable was queued.
                postDelayed(runnable, delayMillis);
            } else {
                sendMessage(message);
            }
        }
    }
}
