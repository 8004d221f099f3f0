/*
 * Mutable counts of started and resumed activities, plus paused and stopped flags that start true
 * before any activity runs, all kept next to one LifecycleRegistry.
 */
package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * ProcessLifecycleOwner's counters: the app is paused and stopped a moment after its last
 * activity is, so a configuration change does not send ON_PAUSE / ON_STOP.
 */
public class LifecycleTracker {
    public LifecycleRegistry registry;
    public int startCount;
    public int resumeCount;
    public boolean pausedFlag = true;
    public boolean stoppedFlag = true;
}
