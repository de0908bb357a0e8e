// Small replacement for the ethanhua skeleton library: swaps a view for an inflated placeholder layout until hide() (no shimmer).
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class Skeleton {
    private Skeleton() {
    }

    public static ViewSkeletonScreen bind(View view) {
        return new ViewSkeletonScreen(view);
    }

    public static final class ViewSkeletonScreen implements SkeletonScreen {
        private final View source;
        private int layoutResId;
        private View skeleton;

        ViewSkeletonScreen(View source) {
            this.source = source;
        }

        public ViewSkeletonScreen load(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * The flag is ignored, unlike the library, which animates a shimmer over the placeholder
         * when it is enabled.
         */
        public ViewSkeletonScreen shimmer(boolean shimmer) {
            return this;
        }

        public SkeletonScreen show() {
            if (!(source.getParent() instanceof ViewGroup) || skeleton != null) return this;
            ViewGroup parent = (ViewGroup) source.getParent();
            skeleton = LayoutInflater.from(source.getContext()).inflate(layoutResId, parent, false);
            if (skeleton.getId() == View.NO_ID) skeleton.setId(source.getId());
            swap(source, skeleton);
            return this;
        }

        @Override
        public void hide() {
            if (skeleton != null) swap(skeleton, source);
            skeleton = null;
        }

        private static void swap(View from, View to) {
            if (!(from.getParent() instanceof ViewGroup)) return;
            ViewGroup parent = (ViewGroup) from.getParent();
            int index = parent.indexOfChild(from);
            ViewGroup.LayoutParams lp = from.getLayoutParams();
            parent.removeView(from);
            parent.addView(to, index, lp);
        }
    }
}
