package com.swarmconnect;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game network's achievement, which no registry serves. It keeps this player's
 * achievements in one in-process map, empty until a caller puts one in; nothing leaves the app.
 */
public class SwarmAchievement {

	private static final Map<Integer, SwarmAchievement> achievements = new HashMap<Integer, SwarmAchievement>();

	public boolean unlocked;

	public void unlock() {
		unlocked = true;
	}

	/** Hands the callback the map of this player's achievements, keyed by id. */
	public static void getAchievementsMap(GotAchievementsMapCB callback) {
		callback.gotMap(achievements);
	}

	public interface GotAchievementsMapCB {
		void gotMap(Map<Integer, SwarmAchievement> achievements);
	}
}
