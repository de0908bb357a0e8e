// Small replacement for the ethanhua skeleton library: a shown placeholder that can be hidden.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
