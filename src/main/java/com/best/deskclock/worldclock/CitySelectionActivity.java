package com.best.deskclock.worldclock;

import unnamed.BaseActivity;

/**
 * The city picker of the clock tab. TransitionHelper gives it its open and close transitions;
 * nothing opens it yet.
 */
public class CitySelectionActivity extends BaseActivity {
}
