/*
 * Main screen after sign-in. It shows the user's avatar, name and signature in the title bar and
 * the drawer, the current class as the title, a banner carousel, a list of home messages and a
 * three-column grid of module pages. init wires the views and loads the data, and pull-to-refresh
 * runs loadData again. onViewClicked dispatches clicks by view id. The static helpers for avatars,
 * web pages, the first child and class choice, and TextAdapter, are shared with MineFragment. A
 * LOGOUT_ACTION broadcast finishes the activity.
 */
package com.welnoto.ischool.mvp.module.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.ActivityBase;
import com.welnoto.ischool.activity.MyHomePageActivity;
import com.welnoto.ischool.activity.SettingActivity;
import com.welnoto.ischool.activity.UserDetailActivity;
import com.welnoto.ischool.api.ApiDataResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.config.UserConfig;
import com.welnoto.ischool.model.Group;
import com.welnoto.ischool.model.HomeBanner;
import com.welnoto.ischool.model.HomeMessage;
import com.welnoto.ischool.model.LoginUser;
import com.welnoto.ischool.model.User;
import com.welnoto.ischool.mvp.module.mine.MineActivity;
import com.welnoto.ischool.mvp.module.mychild.info.MyChildInfoActivity;
import com.welnoto.ischool.scheme.ISchoolPage;
import com.welnoto.ischool.scheme.SchemeParserManager;
import com.welnoto.ischool.util.ToastyUtil;
import com.welnoto.ischool.util.Tools;
import com.welnoto.ischool.view.CircleImageView;
import com.welnoto.ischool.view.HomeItemTitleView;
import com.welnoto.ischool.view.HomeNavMenuView;
import com.welnoto.ischool.view.IconTextView;
import com.welnoto.ischool.view.ListEmptyView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class HomeActivity extends ActivityBase {
    /**
     * Sending a broadcast with this action finishes every live HomeActivity through
     * mLogoutReceiver.
     */
    public static final String LOGOUT_ACTION = "com.welnoto.ischool.mvp.module.home.HomeActivity.LOGOUT_ACTION";

    DrawerLayout mDrawerLayout;
    RelativeLayout mNavLayout, mTitleView;
    LinearLayout mLayoutStatusBar, mLayoutScanner;
    CircleImageView mIvAvatar, mNavIvAvatar;
    TextView mTvTitle, mNavTvName, mNavTvSign, mTvMsgEmpty, mBottomText;
    IconTextView mTvIcon;
    Banner mBanner;
    HomeItemTitleView mMsgTitle;
    RecyclerView mRecyclerViewMsg, mRecyclerView;
    AppCompatImageView mNavIvAvatarBg;
    SmartRefreshLayout mRefreshLayout;
    HomeNavMenuView mMenuMemberManage, mMenuMyChild;
    ListEmptyView mEmptyView;
    View mLineView;

    /**
     * A copy of the factory's page names. The position of a name in this list is the tag that the
     * grid's click listener reads, so labels must be built in the same order.
     */
    private final List<String> mPageNames = new ArrayList<>(ISchoolPage.Factory.getInstance().getPageNames());
    /**
     * Created with a null listener, so clicks on message rows run no code.
     */
    private final TextAdapter mMsgAdapter = new TextAdapter(null);
    /**
     * Registered in init and unregistered in onDestroy. Any LOGOUT_ACTION broadcast received in
     * between closes this screen.
     */
    private final BroadcastReceiver mLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered first, so a logout broadcast that arrives while the rest of init runs still
        // closes the screen.
        registerReceiver(mLogoutReceiver, new IntentFilter(LOGOUT_ACTION));
        // Requires a signed-in user, because the current user is read without a null check. The
        // same avatar is shown in the title bar and in the drawer.
        LoginUser user = AppService.getInstance().getCurrentUser();
        showAvatar(this, user.icon, mIvAvatar);
        showAvatar(this, user.icon, mNavIvAvatar);
        mNavTvName.setText(user.userName);
        mNavTvSign.setText(user.signature);
        showTitle();
        mMsgTitle.setTitle(getString(R.string.home_msg_title));
        // The loader casts each path to String, which matches the image address strings that
        // loadData passes to setImages.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        mRecyclerViewMsg.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewMsg.setAdapter(mMsgAdapter);
        List<String> labels = new ArrayList<>();
        // Each page name needs a string resource named "module_" plus that name. getIdentifier
        // returns 0 when none exists, and getString then throws Resources.NotFoundException.
        for (String name : mPageNames) {
            labels.add(getString(getResources().getIdentifier("module_" + name, "string", getPackageName())));
        }
        TextAdapter pages = new TextAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeParserManager.showScheme(HomeActivity.this, "ischool://" + mPageNames.get((Integer) v.getTag()), null);
            }
        });
        pages.setItems(labels);
        // Module pages are laid out in three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(pages);
        // Pull-to-refresh sends both requests again. Only the message request ends the refresh
        // animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        loadData();
    }

    /**
     * Shows an empty title when no current class exists, for example when no classes were loaded
     * at login.
     */
    private void showTitle() {
        Group group = UserConfig.getInstance().getCurrentGroup();
        mTvTitle.setText(group == null ? "" : group.name);
    }

    /**
     * Starts two independent requests that may finish in any order. Banner errors are ignored and
     * leave the previous banner state in place. The message request calls finishRefresh whether it
     * succeeds or fails.
     */
    private void loadData() {
        AppService.getInstance().getHomeBannerAsync(new IAsyncCallback<ApiDataResult<List<HomeBanner>>>() {
            @Override
            public void onComplete(ApiDataResult<List<HomeBanner>> result) {
                List<String> images = new ArrayList<>();
                // A null result or null data produces an empty list. The banner is then hidden and
                // mEmptyView is shown instead.
                if (result != null && result.data != null) {
                    for (HomeBanner banner : result.data) {
                        images.add(banner.image);
                    }
                }
                mBanner.setImages(images).start();
                mBanner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
                mEmptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(ErrorInfo info) {
            }
        });
        AppService.getInstance().getHomeMessageAsync(new IAsyncCallback<ApiDataResult<List<HomeMessage>>>() {
            @Override
            public void onComplete(ApiDataResult<List<HomeMessage>> result) {
                List<String> items = new ArrayList<>();
                if (result != null && result.data != null) {
                    for (HomeMessage msg : result.data) {
                        // Each message becomes one text row: the title, a line break, then the
                        // content.
                        items.add(msg.title + "\n" + msg.content);
                    }
                }
                mMsgAdapter.setItems(items);
                // The empty-list text is shown only when no messages came back.
                mTvMsgEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(ErrorInfo info) {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    public void onViewClicked(View v) {
        // The uid is read once, before dispatching. Clicks on ids not listed in the switch do
        // nothing.
        long uid = AppService.getInstance().getCurrentUser().uid;
        switch (v.getId()) {
            case R.id.iv_avatar:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.nav_iv_avatar_bg:
                startActivity(new Intent(this, MineActivity.class));
                break;
            case R.id.nav_iv_avatar:
            // The drawer avatar and the personal-info menu item open the same detail screen for
            // the current user.
            case R.id.nav_menu_personal_info:
                startActivity(new Intent(this, UserDetailActivity.class).putExtra(UserDetailActivity.EXTRA_DATA_ID, uid));
                break;
            case R.id.nav_menu_personal_space:
                startActivity(new Intent(this, MyHomePageActivity.class).putExtra("EXTRA_DATA_UID", uid));
                break;
            case R.id.nav_menu_my_child:
                showFirstChild(this);
                break;
            case R.id.nav_btn_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.layout_title:
                // After the user picks a class and it is saved, the runnable redraws the title
                // from UserConfig.
                chooseClass(this, new Runnable() {
                    @Override
                    public void run() {
                        showTitle();
                    }
                });
                break;
            case R.id.nav_menu_member_manage:
                // Member management and the scanner are web pages, opened through showDeployPage
                // with a title taken from a string resource.
                showDeployPage(this, "/deploy/html/member", R.string.home_member_manage);
                break;
            case R.id.nav_btn_scanner:
                showDeployPage(this, "/deploy/html/scanner", R.string.home_scanner);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registerReceiver call in init.
        unregisterReceiver(mLogoutReceiver);
        super.onDestroy();
    }

    /**
     * Shows the default avatar while the image loads and when loading fails. The loaded image is
     * cropped to a circle.
     */
    public static void showAvatar(Context context, String icon, ImageView view) {
        Glide.with(context).load(icon).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar)
                .bitmapTransform(new CropCircleTransformation(context)).into(view);
    }

    /**
     * The page title goes in the "title" entry of the parameter map. The URL comes from
     * Tools.getWebViewUrl applied to the path, and the result is shown through
     * SchemeParserManager.
     */
    public static void showDeployPage(Context context, String path, int title) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", context.getString(title));
        SchemeParserManager.showScheme(context, Tools.getWebViewUrl(path), map);
    }

    /** The user's first child; null, with a toast, when there is none. */
    public static User getFirstChild() {
        // The children come from the login answer, so they reflect the state at sign-in.
        List<User> children = AppService.getInstance().getCurrentUser().children;
        if (children == null || children.isEmpty()) {
            ToastyUtil.showWarning("暂无孩子");
            return null;
        }
        return children.get(0);
    }

    /**
     * Does nothing when getFirstChild returns null, because the toast has already been shown
     * there.
     */
    public static void showFirstChild(Context context) {
        User child = getFirstChild();
        if (child != null) {
            // extra name agreed with MyChildInfoActivity
            context.startActivity(new Intent(context, MyChildInfoActivity.class).putExtra("EXTRA_DATA_UID", child.uid));
        }
    }

    /** Lets the user pick the current class among the classes loaded at login, then runs onChosen. */
    public static void chooseClass(Context context, final Runnable onChosen) {
        // The groups list is captured when the dialog opens. The names array follows the same
        // order, so the clicked index selects the matching group. An empty list gives a dialog
        // with no items.
        final List<Group> groups = UserConfig.getInstance().getGroups();
        String[] names = new String[groups.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = groups.get(i).name;
        }
        new AlertDialog.Builder(context).setTitle(R.string.home_choose_class)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice is saved at once, so it is still in effect the next time this
                        // user's preferences are read. onChosen runs only after the save.
                        UserConfig.getInstance().setCurrentGroupId(groups.get(which).id);
                        UserConfig.getInstance().save();
                        onChosen.run();
                    }
                }).show();
    }

    /** One line of text per item; the listener gets the item's view, tagged with its position. */
    public static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter's own list. setItems copies the items in, so later changes to the caller's
         * list do not show up here.
         */
        private final List<String> mItems = new ArrayList<>();
        private final View.OnClickListener mListener;

        public TextAdapter(View.OnClickListener listener) {
            mListener = listener;
        }

        public void setItems(List<String> items) {
            mItems.clear();
            mItems.addAll(items);
            // notifyDataSetChanged rebinds every row, because no finer change information is kept.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
            // item layout's root must be a TextView, since onBindViewHolder casts itemView to one.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_text, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mItems.get(position));
            // The tag and listener are set again on every bind because views are recycled. Without
            // this, a reused view would report its old position.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(mListener);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
