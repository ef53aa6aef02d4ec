// Stand-in for Broccoli (me.samlss.broccoli.Broccoli): shows placeholders over views while their data
// loads. show gives each added view its placeholder drawable as background, hides its own text or
// image and runs its animation; removeAllPlaceholders puts every view back as it was and forgets the
// parameters.
package me.samlss.broccoli;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Broccoli {
    private final List<PlaceholderParameter> params = new ArrayList<PlaceholderParameter>();
    /**
     * Each covered view with what it showed before: its background, then its text colours or image.
     */
    private final Map<View, Object[]> saved = new LinkedHashMap<View, Object[]>();

    public Broccoli addPlaceholder(PlaceholderParameter placeholder) {
        if (placeholder != null && placeholder.view != null) {
            params.add(placeholder);
        }
        return this;
    }

    public void show() {
        for (PlaceholderParameter p : params) {
            View view = p.view;
            if (saved.containsKey(view)) {
                continue;
            }
            Object content = null;
            if (view instanceof TextView) {
                content = ((TextView) view).getTextColors();
                ((TextView) view).setTextColor(Color.TRANSPARENT);
            } else if (view instanceof ImageView) {
                content = ((ImageView) view).getDrawable();
                ((ImageView) view).setImageDrawable(null);
            }
            saved.put(view, new Object[]{view.getBackground(), content});
            view.setBackground(p.drawable);
            if (p.drawable instanceof BroccoliGradientDrawable) {
                ((BroccoliGradientDrawable) p.drawable).start();
            }
            if (p.animation != null) {
                view.startAnimation(p.animation);
            }
        }
    }

    public void removeAllPlaceholders() {
        for (PlaceholderParameter p : params) {
            p.view.clearAnimation();
            if (p.drawable instanceof BroccoliGradientDrawable) {
                ((BroccoliGradientDrawable) p.drawable).stop();
            }
        }
        for (Map.Entry<View, Object[]> entry : saved.entrySet()) {
            View view = entry.getKey();
            Object[] state = entry.getValue();
            view.setBackground((Drawable) state[0]);
            if (view instanceof TextView && state[1] != null) {
                ((TextView) view).setTextColor((ColorStateList) state[1]);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable((Drawable) state[1]);
            }
        }
        saved.clear();
        params.clear();
    }
}
