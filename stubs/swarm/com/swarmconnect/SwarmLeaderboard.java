package com.swarmconnect;

/**
 * Stand-in for the game network's leaderboard, which no registry serves: the type and its
 * callback only, as the rounds name them.
 */
public class SwarmLeaderboard {

	public interface GotLeaderboardCB {
		void gotLeaderboard(SwarmLeaderboard leaderboard);
	}
}
