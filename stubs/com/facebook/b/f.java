// Stand-in for the Facebook SDK's CallbackManagerImpl (obfuscated com.facebook.b.f): no Facebook activity is ever started here,
// so no activity result belongs to it.
package com.facebook.b;

import android.content.Intent;

public class f implements com.facebook.e {
    public f() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
