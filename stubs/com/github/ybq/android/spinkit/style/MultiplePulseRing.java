/* Stand-in for SpinKit's MultiplePulseRing sprite (see sprite.Sprite). */
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class MultiplePulseRing extends Sprite {
    public MultiplePulseRing() {
        super(3, false);
    }
}
