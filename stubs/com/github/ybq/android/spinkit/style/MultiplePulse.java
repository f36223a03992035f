/* Stand-in for SpinKit's MultiplePulse sprite (see sprite.Sprite). */
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class MultiplePulse extends Sprite {
    public MultiplePulse() {
        super(3, false);
    }
}
