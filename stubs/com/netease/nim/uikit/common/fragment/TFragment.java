// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): TFragment, the kit's Fragment base.
package com.netease.nim.uikit.common.fragment;

import androidx.fragment.app.Fragment;

public abstract class TFragment extends Fragment {
    /** id of the view the host places this fragment in */
    private int containerId;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
