/* Stand-in for SpinKit's DoubleBounce sprite (see sprite.Sprite). */
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {
    public DoubleBounce() {
        super(2, false);
    }
}
