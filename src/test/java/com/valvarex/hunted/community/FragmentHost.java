package com.valvarex.hunted.community;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.valvarex.hunted.activity.BaseActivity;
import com.valvarex.hunted.community.views.CommunityFragment;

/** Holds the community tab as the home screen's navigation host does. */
public class FragmentHost extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.custom);
        setContentView(root);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, new CommunityFragment()).commitNow();
    }

    @Override
    public String getScreenName() {
        return "community_host";
    }
}
