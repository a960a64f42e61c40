/*
 * Profile page. It shows the current user's name, signature, school, grade and avatar, and lists
 * the classes loaded at login, marking the current one. ButterKnife binds the fields in
 * onCreateView and releases them in onDestroyView. Pull-to-refresh only re-reads the locally held
 * user and UserConfig. Menu clicks reuse HomeActivity's helpers for the first child, web pages and
 * class choice, so both screens behave the same way.
 */
package com.welnoto.ischool.mvp.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.MyHomePageActivity;
import com.welnoto.ischool.activity.SettingActivity;
import com.welnoto.ischool.activity.UserDetailActivity;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.config.UserConfig;
import com.welnoto.ischool.model.Group;
import com.welnoto.ischool.model.LoginUser;
import com.welnoto.ischool.model.User;
import com.welnoto.ischool.mvp.module.home.HomeActivity;
import com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardMidActivity;
import com.welnoto.ischool.view.CircleImageView;
import com.welnoto.ischool.view.CompositeButtonView;
import com.welnoto.ischool.view.IconGradientTextView;
import com.welnoto.ischool.view.IconTextButton;
import com.welnoto.ischool.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends Fragment {
    LinearLayout mStatusBarLayout, mBtnClassSwitch, mMineMenuLayout;
    RelativeLayout mLayoutTitle;
    SmartRefreshLayout mRefreshLayout;
    Toolbar mToolbar;
    AppBarLayout mAppbar;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    IconTextView mTitleSetting;
    ImageView mAvatarBg;
    TextView mTitleName, mTitleSign, mMineName, mMineSign, mTvUserGrade, mTvUserSchool;
    CircleImageView mAvatar;
    IconGradientTextView mTvUserGradeIcon;
    IconTextButton mMenuUserInfo, mMenuUserSpace, mMenuMyChild, mMenuMemberManage;
    CompositeButtonView mMenuCheckIn, mMenuBindCard;
    View mMineLine;
    RecyclerView mRecyclerView;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the
     * bindings.
     */
    private Unbinder mUnbinder;
    /**
     * Created with a null listener, so clicks on class rows run no code.
     */
    private final HomeActivity.TextAdapter mAdapter = new HomeActivity.TextAdapter(null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must come before any use of the fields, because they are filled in by this call.
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Re-reads only local data, with no network request, so the refresh ends right away.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showData();
                refreshLayout.finishRefresh();
            }
        });
        showData();
        return view;
    }

    private void showData() {
        // Requires a signed-in user, because the current user is read without a null check. The
        // same name and signature fill both the collapsing title and the page body.
        LoginUser user = AppService.getInstance().getCurrentUser();
        HomeActivity.showAvatar(getActivity(), user.icon, mAvatar);
        mTitleName.setText(user.userName);
        mMineName.setText(user.userName);
        mTitleSign.setText(user.signature);
        mMineSign.setText(user.signature);
        mTvUserSchool.setText(user.school);
        mTvUserGrade.setText(user.grade);
        showClasses();
    }

    private void showClasses() {
        Group current = UserConfig.getInstance().getCurrentGroup();
        List<String> names = new ArrayList<>();
        for (Group group : UserConfig.getInstance().getGroups()) {
            // Compares by reference, which works because getCurrentGroup returns an element of
            // this same list. Example: with classes 3 and 5 and current id 5, class 5 is shown
            // through the mine_class_current format and class 3 as its bare name.
            names.add(group == current ? getString(R.string.mine_class_current, group.name) : group.name);
        }
        mAdapter.setItems(names);
    }

    public void onViewClicked(View v) {
        // The uid is read once, before dispatching. Clicks on ids not listed in the switch do
        // nothing.
        long uid = AppService.getInstance().getCurrentUser().uid;
        switch (v.getId()) {
            case R.id.mine_avatar:
            case R.id.mine_menu_userInfo:
                startActivity(new Intent(getActivity(), UserDetailActivity.class).putExtra(UserDetailActivity.EXTRA_DATA_ID, uid));
                break;
            case R.id.mine_menu_userSpace:
                startActivity(new Intent(getActivity(), MyHomePageActivity.class).putExtra("EXTRA_DATA_UID", uid));
                break;
            case R.id.mine_menu_myChild:
                HomeActivity.showFirstChild(getActivity());
                break;
            case R.id.mine_title_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.btn_class_switch:
                // After a class is chosen and saved, only the class list is redrawn.
                HomeActivity.chooseClass(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        showClasses();
                    }
                });
                break;
            case R.id.mine_menu_member_manage:
                HomeActivity.showDeployPage(getActivity(), "/deploy/html/member", R.string.home_member_manage);
                break;
            case R.id.mine_menu_checkIn:
                // Check-in is a web page opened through the shared showDeployPage helper.
                HomeActivity.showDeployPage(getActivity(), "/deploy/html/checkin", R.string.mine_check_in);
                break;
            case R.id.mine_menu_bind_card:
                // Uses the first child's uid as a string. Nothing opens when there is no child,
                // because getFirstChild has already shown a warning.
                User child = HomeActivity.getFirstChild();
                if (child != null) {
                    BindCardMidActivity.start(getActivity(), getString(R.string.mine_bind_card), String.valueOf(child.uid), 13);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the bound fields and listeners before the view hierarchy is released.
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
