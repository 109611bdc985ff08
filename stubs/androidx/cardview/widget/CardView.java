// Stand-in for the androidx CardView (an AAR): a frame on a rounded, raised, coloured background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    private final GradientDrawable card = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        // Card attributes in attrs, such as radius, colour and elevation, are ignored in this
        // stub, unlike the real CardView, which reads them.
        super(context, attrs);
        card.setColor(Color.WHITE);
        if (getBackground() == null) {
            setBackground(card);
        }
    }

    public void setRadius(float radius) {
        card.setCornerRadius(radius);
        setBackground(card);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
        setBackground(card);
    }
}
