/* Stand-in for SpinKit's FadingCircle sprite (see sprite.Sprite). */
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {
    public FadingCircle() {
        super(12, false);
    }
}
