/* Stand-in for SpinKit's PulseRing sprite (see sprite.Sprite). */
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class PulseRing extends Sprite {
    public PulseRing() {
        super(1, false);
    }
}
