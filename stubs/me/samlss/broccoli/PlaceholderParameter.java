// Stand-in for Broccoli's PlaceholderParameter (me.samlss.broccoli): which view to cover, with what
// drawable and, optionally, what animation. Made with its Builder.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

public class PlaceholderParameter {
    View view;
    Drawable drawable;
    Animation animation;

    public static class Builder {
        private final PlaceholderParameter params = new PlaceholderParameter();

        public Builder setView(View view) {
            params.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            params.drawable = drawable;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            params.animation = animation;
            return this;
        }

        public PlaceholderParameter build() {
            return params;
        }
    }
}
