// Stand-in for the Facebook SDK's AppInviteContent (com.facebook.share.model): the invite's app link.
package com.facebook.share.model;

public final class AppInviteContent {
    private final String applinkUrl;

    /** The builder (obfuscated a_2): a = app link URL. */
    public static class a_2 {
        public String a;

        public a_2() {
        }
    }

    public AppInviteContent(a_2 builder, byte unused) {
        this.applinkUrl = builder.a;
    }

    public String getApplinkUrl() {
        return applinkUrl;
    }
}
