// Stand-in for Google Play Games' Achievements API: keeps unlocked achievements and steps locally.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Achievements {
    private final Set<String> unlocked = new HashSet<>();
    private final Map<String, Integer> steps = new HashMap<>();

    /**
     * Unlocks go only into this in-memory set, unlike Play Games, which sends them to the games
     * service for the signed-in player.
     */
    public synchronized void unlock(GoogleApiClient c, String id) {
        checkConnected(c);
        unlocked.add(Objects.requireNonNull(id, "achievement id"));
    }

    public synchronized void increment(GoogleApiClient c, String id, int numSteps) {
        checkConnected(c);
        Objects.requireNonNull(id, "achievement id");
        if (numSteps <= 0) throw new IllegalArgumentException("Number of steps must be greater than 0");
        steps.merge(id, numSteps, Integer::sum);
    }

    public Intent getAchievementsIntent(GoogleApiClient c) {
        checkConnected(c);
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    public synchronized boolean isUnlocked(String id) {
        return unlocked.contains(id);
    }

    public synchronized int getSteps(String id) {
        return steps.getOrDefault(id, 0);
    }

    /** Forgets everything (for tests). */
    public synchronized void clear() {
        unlocked.clear();
        steps.clear();
    }

    private static void checkConnected(GoogleApiClient c) {
        Objects.requireNonNull(c, "GoogleApiClient parameter is required.");
        if (!c.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
