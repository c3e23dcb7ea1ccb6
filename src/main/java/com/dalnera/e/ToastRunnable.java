/*
 * Shows a fixed message as a long toast on the store's game activity; StoreScene posts it with
 * runOnUiThread.
 */
package com.dalnera.e;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final String message;
    final StoreScene store;

    ToastRunnable(StoreScene storeScene, String message) {
        super();
        this.store = storeScene;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast toast = Toast.makeText(this.store.game.activity, this.message, Toast.LENGTH_LONG);
        toast.show();
    }
}
