/* Stand-in for SpinKit's ChasingDots sprite (see sprite.Sprite). */
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ChasingDots extends Sprite {
    public ChasingDots() {
        super(2, false);
    }
}
