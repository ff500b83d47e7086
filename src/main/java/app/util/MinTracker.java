/*
 * Holds a set of comparable items and caches the smallest one in min. Removing the cached minimum
 * rescans the whole set, and emptying the set resets min to null.
 */
package app.util;

import java.util.Collections;
import java.util.HashSet;

public class MinTracker<T extends Object & Comparable<? super T>> {
    public final HashSet<T> items = new HashSet<T>();
    public T min;
    public MinTracker(){
        min = null;
    }

    public boolean isEmpty(){
        return items.isEmpty();
    }

    public boolean remove(T obj) {
        boolean result = items.remove(obj);
        if (obj.equals(min)&&!items.isEmpty()) {
            min = Collections.min(items);
        }
        if(items.isEmpty()){
            min = null;
        }
        return result;
    }
};
