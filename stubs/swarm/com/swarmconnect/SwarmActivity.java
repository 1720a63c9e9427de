package com.swarmconnect;

import android.app.Activity;

/**
 * Stand-in for the game network's activity base class, which no registry serves: a plain
 * Activity, so that the rounds run without the network.
 */
public class SwarmActivity extends Activity {
}
