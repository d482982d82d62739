// Stand-in for ConvenientBanner 2.1.x (com.bigkoo:convenientbanner, jcenter only): makes a page holder from the page layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
