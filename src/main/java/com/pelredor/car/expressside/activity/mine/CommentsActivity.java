/*
 * Shows reviews in three tabs, one per review level, and each tab is a MerchantCommentFragment
 * built for that level.
 */
package com.pelredor.car.expressside.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.fragment.evaluationmanagement.MerchantCommentFragment;

/**
 * 评价管理：按评价等级（好评、中评、差评）分页显示用户评价
 */
public class CommentsActivity extends BaseActivity {

    /**
     * Holds the tab titles in page order, and the array length also sets the page count.
     */
    private static final String[] LEVELS = {"好评", "中评", "差评"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    @Override
    protected void initDatas() {
        initToolBar("评价管理", true);
    }

    @Override
    protected void initViews() {
        // The TabLayout is linked after the adapter is set, so its tabs are built from
        // getPageTitle.
        ViewPager viewPager = findViewById(R.id.comment_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page positions start at zero but the fragment takes a level starting at one.
                // Position 0 (好评) passes 1 and position 2 (差评) passes 3.
                return MerchantCommentFragment.newInstance(position + 1);
            }

            @Override
            public int getCount() {
                return LEVELS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return LEVELS[position];
            }
        });
        ((TabLayout) findViewById(R.id.comment_tabs)).setupWithViewPager(viewPager);
    }
}
