/*
 * A ChildMemberFragment page for one service, using its own layout. newInstance stores the Service
 * in the fragment arguments as a Serializable under the key "BUNDLE_KEY"; this class never reads
 * it back itself.
 */
package com.priraro.app.wares;

import android.os.Bundle;

import com.priraro.app.R;
import com.priraro.app.mine.ChildMemberFragment;
import com.priraro.app.mine.bean.Service;

/**
 * 风险防范条目
 */

public class RiskPreventionItemFragment extends ChildMemberFragment {

    public static RiskPreventionItemFragment newInstance(Service service) {

        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY", service);
        RiskPreventionItemFragment fragment = new RiskPreventionItemFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_child_risk_prevent;
    }
}
