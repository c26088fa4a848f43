// Stand-in for com.ethanhua.skeleton.Skeleton (ethanhua Skeleton, not served).
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
