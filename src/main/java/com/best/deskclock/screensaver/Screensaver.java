package com.best.deskclock.screensaver;

import android.service.dreams.DreamService;
import android.view.View;

/**
 * The screensaver dream: its clock moves about the screen (DispatchRunnable case 22).
 */
public class Screensaver extends DreamService {
    /** The screen's views. */
    public static final class Views {
        /** The FrameLayout at the root. */
        public View mainView;
    }

    public final Views binding = new Views();
    public View contentView;
    public View clockView;
}
