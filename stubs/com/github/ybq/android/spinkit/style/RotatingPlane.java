/* Stand-in for SpinKit's RotatingPlane sprite (see sprite.Sprite). */
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class RotatingPlane extends Sprite {
    public RotatingPlane() {
        super(1, true);
    }
}
