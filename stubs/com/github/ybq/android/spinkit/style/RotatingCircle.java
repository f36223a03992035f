/* Stand-in for SpinKit's RotatingCircle sprite (see sprite.Sprite). */
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class RotatingCircle extends Sprite {
    public RotatingCircle() {
        super(1, false);
    }
}
