// Stand-in for the Facebook SDK's CallbackManager interface (obfuscated com.facebook.e).
package com.facebook;

import android.content.Intent;

public interface e {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
