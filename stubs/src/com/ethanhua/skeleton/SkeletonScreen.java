// Stand-in for com.ethanhua.skeleton.SkeletonScreen (ethanhua Skeleton, not served).
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
