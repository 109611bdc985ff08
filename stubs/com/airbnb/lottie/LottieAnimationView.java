// Stand-in for the Lottie animation view (an AAR): an image view that keeps its animation resource,
// how often it repeats and whether it is playing; it draws no frames.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public int animationRes;
    public int repeatCount;
    public boolean playing;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int rawRes) {
        animationRes = rawRes;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void playAnimation() {
        playing = true;
    }

    public void cancelAnimation() {
        playing = false;
    }
}
