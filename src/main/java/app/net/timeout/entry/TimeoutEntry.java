/*
 * Records one timeout registration for a channel, holding its listener, creation time, expiry time
 * and a cancel flag, and orders entries by expiry so earlier-expiring entries compare as smaller.
 */
package app.net.timeout.entry;

import net.renvanix.channel.NetChannel;
import app.net.timeout.TimeoutHandler;

public class TimeoutEntry implements Comparable{
    public boolean cancelled;
    public final NetChannel owner;
    public final TimeoutHandler listener;
    public final long startTime;
    public final long expiryTime;

    @Override
    public int compareTo(Object o) {
        TimeoutEntry b = (TimeoutEntry) o;
        return (int) (expiryTime - b.expiryTime);
    }

    public TimeoutEntry(NetChannel owner, TimeoutHandler listener, long timeout) {
        cancelled=false;
        this.owner=owner;
        this.listener = listener;
        this.startTime = System.currentTimeMillis();
        // Expiry is an absolute wall-clock time, e.g. created at 1000 ms with timeout 500 gives
        // 1500.
        this.expiryTime = this.startTime + timeout;
    }
}
