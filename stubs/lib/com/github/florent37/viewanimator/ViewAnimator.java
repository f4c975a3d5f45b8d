/** Stand-in for florent37's ViewAnimator (not served by Maven Central at the API this app calls): only the members this app calls. */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent view animation built on android.animation:
 * {@code ViewAnimator.animate(view).wobble().duration(1000).start()}.
 * All animations added to the chain play together.
 */
public class ViewAnimator {

    private static final long DEFAULT_DURATION = 3000;

    private final List<AnimationBuilder> builders = new ArrayList<>();
    private AnimatorSet animatorSet;

    private ViewAnimator() {
    }

    /**
     * Starts a chain that animates the given view.
     */
    public static AnimationBuilder animate(View view) {
        ViewAnimator viewAnimator = new ViewAnimator();
        return viewAnimator.addAnimationBuilder(view);
    }

    private AnimationBuilder addAnimationBuilder(View view) {
        AnimationBuilder builder = new AnimationBuilder(this, view);
        builders.add(builder);
        return builder;
    }

    /**
     * Plays every animation of the chain together; an animation of the same chain that is still
     * running is cancelled first.
     */
    public ViewAnimator start() {
        cancel();
        AnimatorSet set = new AnimatorSet();
        List<Animator> all = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            all.addAll(builder.createAnimators());
        }
        set.playTogether(all);
        animatorSet = set;
        set.start();
        return this;
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * The animations of one view within a {@link ViewAnimator} chain.
     */
    public static class AnimationBuilder {

        private final ViewAnimator viewAnimator;
        private final View view;
        private final List<ObjectAnimator> animators = new ArrayList<>();
        private long duration = DEFAULT_DURATION;

        AnimationBuilder(ViewAnimator viewAnimator, View view) {
            this.viewAnimator = viewAnimator;
            this.view = view;
        }

        /**
         * A damped side-to-side shake: the view swings left and right with a slight tilt, each
         * swing smaller than the last, and comes to rest with no translation and no tilt.
         */
        public AnimationBuilder wobble() {
            // Swing of 16dp, but at most a tenth of the view's width when it is laid out.
            float amplitude = 16f * view.getResources().getDisplayMetrics().density;
            if (view.getWidth() > 0) {
                amplitude = Math.min(amplitude, view.getWidth() / 10f);
            }
            float base = 0f;
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                    base, base - amplitude, base + 0.8f * amplitude, base - 0.6f * amplitude,
                    base + 0.4f * amplitude, base - 0.2f * amplitude, base));
            float angle = 0f;
            animators.add(ObjectAnimator.ofFloat(view, View.ROTATION,
                    angle, angle - 3f, angle + 2.4f, angle - 1.8f, angle + 1.2f, angle - 0.6f, angle));
            return this;
        }

        /**
         * Length in milliseconds of every animation of this view.
         */
        public AnimationBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Plays the whole chain.
         */
        public ViewAnimator start() {
            return viewAnimator.start();
        }

        List<Animator> createAnimators() {
            List<Animator> result = new ArrayList<>();
            for (ObjectAnimator animator : animators) {
                animator.setDuration(duration);
                result.add(animator);
            }
            return result;
        }
    }
}
