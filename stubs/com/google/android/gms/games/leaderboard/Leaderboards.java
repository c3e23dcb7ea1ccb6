// Stand-in for Google Play Games' Leaderboards API: keeps each board's best submitted score locally.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Leaderboards {
    private final Map<String, Long> best = new HashMap<>();

    public synchronized void submitScore(GoogleApiClient c, String id, long score) {
        checkConnected(c);
        // This always keeps the higher score and sends nothing, unlike Play Games, which submits
        // each score to the service and can rank lower scores first.
        best.merge(Objects.requireNonNull(id, "leaderboard id"), score, Math::max);
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient c) {
        checkConnected(c);
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
    }

    /** The best score submitted to a board, -1 when none. */
    public synchronized long getScore(String id) {
        return best.getOrDefault(id, -1L);
    }

    /** Forgets everything (for tests). */
    public synchronized void clear() {
        best.clear();
    }

    private static void checkConnected(GoogleApiClient c) {
        Objects.requireNonNull(c, "GoogleApiClient parameter is required.");
        if (!c.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
