/*
 * Shows a rewarded video through ads.RewardedVideo. On completion it adds 20 coins to the
 * coinsCollectedGP wallet in the play_games preferences and refreshes an open store's label. When
 * no video is available it toasts on the UI thread, unless silent is set.
 */
package com.dalnera;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dalnera.core.GameContext;

/**
 * The store's "watch a video" item: a watched video adds its 20 coins to the wallet.
 */
public final class VideoAdHelper {

    /**
     * Only the static method is used, so nothing creates instances.
     */
    private VideoAdHelper() {
    }

    /** Shows a rewarded video; when none can be shown the player is told, unless silent. */
    public static void show(final boolean silent) {
        ads.RewardedVideo.show(GameContext.activity, new ads.RewardedVideo.Listener() {
            @Override
            public void onCompleted() {
                SharedPreferences playGamesPrefs = GameContext.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
                // Read, add, write back: a missing key counts as 0, so the first watched video
                // leaves 20.
                playGamesPrefs.edit().putInt("coinsCollectedGP", playGamesPrefs.getInt("coinsCollectedGP", 0) + 20).commit();
                if (GameContext.getInstance().activeStore != null) {
                    GameContext.getInstance().activeStore.refreshCoinsLabel();
                }
            }

            @Override
            public void onNoFill() {
                // silent lets a caller try for a video without telling the player that none came.
                if (!silent) {
                    GameContext.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GameContext.activity, "No video available right now", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
