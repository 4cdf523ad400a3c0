/*
 * Drops repeated clicks before they reach onDebouncedClick. A click first passes a static
 * wall-clock gate shared by all instances, then a per-view uptime check in this instance's map.
 * Only clicks that pass both are recorded and forwarded.
 */
package com.pi.general;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedOnClickListener implements View.OnClickListener {
    public static final long DEFAULT_DEBOUNCE_TIME = 1000L;

    /**
     * Static, so any click that passes this gate blocks clicks on every listener for the clicked
     * listener's minimumInterval.
     */
    public static long nextClickAllowedAfter = System.currentTimeMillis();

    /**
     * Weak keys let views be garbage-collected while they are still in the map.
     */
    private final Map<View, Long> lastClickMap = new WeakHashMap<>();
    public final long minimumInterval;

    public DebouncedOnClickListener() {
        this(DEFAULT_DEBOUNCE_TIME);
    }

    public DebouncedOnClickListener(long minimumInterval) {
        this.minimumInterval = minimumInterval;
    }

    @Deprecated
    @Override
    public void onClick(View clickedView) {
        //prevents rapid double click on 2 diff buttons
        if (System.currentTimeMillis() < nextClickAllowedAfter) return;
        else nextClickAllowedAfter = System.currentTimeMillis() + minimumInterval;

        Long previousClickTimestamp = lastClickMap.get(clickedView);
        long currentTimestamp = SystemClock.uptimeMillis();

        if (previousClickTimestamp == null  ||  (currentTimestamp - previousClickTimestamp) > minimumInterval) {
            lastClickMap.put(clickedView, currentTimestamp);
            onDebouncedClick(clickedView);
        }
    }

    public abstract void onDebouncedClick(View clickedView);
}
