/*
 * Stand-in for com.github.florent37:tutoshowcase, which no registry serves. Written from the one
 * caller (ISOFT_MainActivity.showcase) with just the calls it makes: after the delay the given
 * layout is laid over the activity on a dimmed screen, below (or above, near the bottom) the view
 * named by on(), with an arrow at that view's left or right side for the swipe to show; a tap
 * anywhere removes it and calls the listener.
 */
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TutoShowcase {

    public interface Listener {
        void onDismissed();
    }

    private final Activity activity;
    private final FrameLayout container;
    private View content;
    private Listener listener;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.parseColor("#B3000000"));
        container.setClickable(true);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public TutoShowcase setContentView(int layoutRes) {
        content = LayoutInflater.from(activity).inflate(layoutRes, container, false);
        container.addView(content);
        return this;
    }

    public TutoShowcase setFitsSystemWindows(boolean fitsSystemWindows) {
        container.setFitsSystemWindows(fitsSystemWindows);
        return this;
    }

    public ViewActions on(int viewId) {
        return new ViewActions(activity.findViewById(viewId));
    }

    /**
     * Takes the overlay off the screen and tells the listener.
     */
    private void dismiss() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
            if (listener != null) {
                listener.onDismissed();
            }
        }
    }

    /**
     * What to show at the view named by on(), and when.
     */
    public class ViewActions {
        private final View target;
        private boolean swipeLeft;
        private int delay;
        private boolean animated;

        ViewActions(View target) {
            this.target = target;
        }

        public ViewActions displaySwipableLeft() {
            swipeLeft = true;
            return this;
        }

        public ViewActions displaySwipableRight() {
            swipeLeft = false;
            return this;
        }

        public ViewActions delayed(int millis) {
            delay = millis;
            return this;
        }

        public ViewActions animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public TutoShowcase show() {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    attach();
                }
            }, delay);
            return TutoShowcase.this;
        }

        private void attach() {
            if (activity.isFinishing()) {
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            int[] origin = new int[2];
            decor.getLocationInWindow(origin);
            int top = 0, bottom = 0;
            if (target != null) {
                int[] at = new int[2];
                target.getLocationInWindow(at);
                top = at[1] - origin[1];
                bottom = top + target.getHeight();

                TextView arrow = new TextView(activity);
                // Here the swipe hint is a still arrow character; the library itself shows an
                // animated swipe gesture over the view.
                arrow.setText(swipeLeft ? "\u2190" : "\u2192");
                arrow.setTextColor(Color.WHITE);
                arrow.setTextSize(32);
                arrow.setGravity(Gravity.CENTER_VERTICAL | (swipeLeft ? Gravity.START : Gravity.END));
                FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(target.getHeight(), 1));
                arrowParams.topMargin = top;
                container.addView(arrow, arrowParams);
            }
            if (content != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
                if (bottom > decor.getHeight() / 2) {
                    params.gravity = Gravity.BOTTOM;
                    params.bottomMargin = decor.getHeight() - top;
                } else {
                    params.gravity = Gravity.TOP;
                    params.topMargin = bottom;
                }
                content.setLayoutParams(params);
            }
            decor.addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (animated) {
                container.setAlpha(0f);
                container.animate().alpha(1f).setDuration(300);
            }
        }
    }
}
