/*
 * Thin wrapper over a priority queue of deadlines; the ordering comes from TimeoutEntry's own
 * natural comparison.
 */
package app.net.timeout.entry;

import java.util.PriorityQueue;

/**
 * The pending read deadlines of TLS connections, earliest first. Used on the I/O thread only.
 */
public class ReadRegistry {

    public final PriorityQueue<TimeoutEntry> entries = new PriorityQueue<>();

    public void add(TimeoutEntry entry) {
        entries.add(entry);
    }

    public void remove(TimeoutEntry entry) {
        entries.remove(entry);
    }

    public TimeoutEntry first() {
        return entries.peek();
    }

    /**
     * Takes off and returns the earliest entry if it expired by now, otherwise null.
     */
    public TimeoutEntry expired(long now) {
        TimeoutEntry entry = entries.peek();
        // Only the head is checked, so callers loop until null to drain all due entries; a due
        // entry is removed and a later one stays.
        return entry != null && entry.expiryTime <= now ? entries.poll() : null;
    }
}
