// Stand-in for Google Play services' GoogleApiClient: starts disconnected; connect() connects at once (nothing to sign in to here).
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    private final Context context;
    private volatile boolean connected;

    public GoogleApiClient(Context ctx) {
        this.context = ctx;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }
}
