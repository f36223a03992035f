/* Stand-in for SpinKit's Pulse sprite (see sprite.Sprite). */
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Pulse extends Sprite {
    public Pulse() {
        super(1, false);
    }
}
