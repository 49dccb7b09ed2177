/*
 * Hosts the main screen, where a bottom radio bar switches between fragments placed in the content
 * container. initListener builds the fragment list: four tabs, or only team and mine, depending on
 * showHomeTab. Each tab handler maps its checked radio to an index into that list, and
 * showFragment then hides every listed fragment and shows the chosen one. onResume shows the
 * real-name or password dialog based on the user status and, after a short delay, asks the
 * presenter to check for a new version. The presenter calls back showVersionDialog, whose confirm
 * action asks the presenter to download the package.
 */
package com.prisator.partner.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.prisator.partner.R;
import com.prisator.partner.bean.VersionInfo;
import com.prisator.partner.net.SessionHandler;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseMvpActivity;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.home.HomePageFragment;
import com.prisator.partner.ui.mine.MineFragment;
import com.prisator.partner.ui.mine.realname.RealnameActivity;
import com.prisator.partner.ui.mine.settings.SetPasswordActivity;
import com.prisator.partner.ui.sale.MarketingFragment;
import com.prisator.partner.ui.team.TeamFragment;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.widget.TimingDialogFragment;
import com.prisator.partner.widget.VersionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class MainActivity extends BaseMvpActivity implements MainContract.MainView {


    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_team)
    RadioButton rbTeam;
    @BindView(R.id.rb_sale)
    RadioButton rbSale;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;

    /**
     * Only the fragments created in initListener are non-null, so without the home tab
     * homeFragment and marketingFragment stay null.
     */
    Fragment homeFragment, teamFragment, mineFragment, marketingFragment;

    private VersionInfo versionInfo;//版本信息
    private TimingDialogFragment timingDialog;//定时消失对话框

    /**
     * The order sets the tab indexes: home, team, marketing, mine when the home tab is shown,
     * otherwise team, mine.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Index into fragments of the tab last selected. selectHome and selectSale reuse it unchanged
     * when the home tab is hidden.
     */
    private int currentIndex = 0;

    /**
     * Read once when the activity instance is constructed, so a later change in the session only
     * applies to a new instance.
     */
    private boolean showHomeTab = UserSession.getInstance().isUserFlagNotSix();//是否显示首页标签 true 显示 false 不显示

    /**
     * 显示Fragment
     *
     * @param fragment 要显示的Fragment
     */
    private void showFragment(Fragment fragment) {
        if (fragment == null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Adding, hiding and showing happen in one transaction, so two tabs are never visible
        // together. Every listed fragment is hidden, the target included, and the final show
        // overrides that. commitNow applies the change synchronously, so isAdded is already true
        // on the next call and a fragment is added only once.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //判断fragment是否被添加
        if (!fragment.isAdded()) {
            //添加进去
            transaction.add(R.id.content, fragment);
        }

        //遍历所有fragment 全部隐藏
        for (Fragment f : fragments) {
            transaction.hide(f);
        }

        //显示要展示的fragment
        transaction.show(fragment);
        //提交修改
        transaction.commitNow();
    }

    /**
     * 打开未知来源的设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        // Opens the system page where the user lets this app install packages. 10086 is only the
        // request code handed to startActivityForResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 10086);
    }

    /**
     * 创建Presenter
     *
     * @return presenter
     */
    protected MainContract.MainPresenter newPresenter() {
        return new MainPresenterImpl(this, this);
    }

    /**
     * 显示版本弹窗
     *
     * @param info 版本信息
     */
    @Override
    public void showVersionDialog(VersionInfo info) {
        // Stored even when the dialog is not shown because the install permission is missing.
        versionInfo = info;
        //26以上，先判断有没有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 or later without this permission, no dialog appears this time and the
            // user is sent to settings. Coming back triggers onResume, which checks the version
            // again and can reach this method once more.
            if (!getPackageManager().canRequestPackageInstalls()) {
                Toast.makeText(this, "请开启易达助手安装未知来源权限", Toast.LENGTH_SHORT).show();
                openUnknownSourcesSettings();
                return;
            }
        }

        VersionDialog dialog = new VersionDialog();
        dialog.setVersionInfo(info);
        // Confirming passes the package URL to the presenter, which starts DownloadService with
        // it.
        dialog.setListener(() -> ((MainContract.MainPresenter) presenter).downloadApk(info.getUrl()));
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void start() {

    }

    /**
     * 显示实名认证弹窗
     */
    public void showRealnameDialog() {
        // A new dialog is created on each call and stored in timingDialog, so the listener
        // dismisses the one currently shown.
        timingDialog = TimingDialogFragment.newInstance();
        timingDialog.setPositiveText("立即前往");
        timingDialog.setNegativeText("切换账号");
        timingDialog.setContent("请您先完成实名认证");
        timingDialog.setListener(new TimingDialogFragment.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {
                timingDialog.dismissAllowingStateLoss();
                // The negative button leaves the session for the login screen rather than only
                // closing the dialog.
                SessionHandler.jumpToLogin();
            }

            @Override
            public void onPositiveClick() {
                timingDialog.dismissAllowingStateLoss();
                RealnameActivity.start(MainActivity.this);
            }
        });
        timingDialog.showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Logs the operator's user flag to trace which tab set is built below.
        LogUtils.logInfo("------MainActivity------userFlag：" + UserSession.getInstance().getOperatorUserFlag());
        //判断用户身份，需要展示首页
        if (showHomeTab) {
            // Full tab set. The order added must match the indexes 0 to 3 used by the select
            // methods.
            homeFragment = new HomePageFragment();
            teamFragment = new TeamFragment();
            marketingFragment = new MarketingFragment();
            mineFragment = new MineFragment();

            fragments.add(homeFragment);
            fragments.add(teamFragment);
            fragments.add(marketingFragment);
            fragments.add(mineFragment);

            showFragment(homeFragment);
        } else {
            // Reduced set: rb_home and rb_sale are hidden, rb_team is relabelled and checked, and
            // the team fragment at index 0 is shown first.
            teamFragment = new TeamFragment();
            mineFragment = new MineFragment();

            fragments.add(teamFragment);
            fragments.add(mineFragment);

            rbHome.setVisibility(View.GONE);
            rbTeam.setText("业务");
            rbTeam.setChecked(true);
            rbSale.setVisibility(View.GONE);

            showFragment(teamFragment);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Writes nothing to outState and does not invoke the superclass, so this activity records no
     * saved state, fragment state included.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //重写这个，屏蔽父类的保存数据方法
    }

    /**
     * 显示密码修改对话框
     */
    public void showPasswordDialog() {
        // Same dialog shape as showRealnameDialog, but the positive action opens
        // SetPasswordActivity.
        timingDialog = TimingDialogFragment.newInstance();
        timingDialog.setPositiveText("立即前往");
        timingDialog.setNegativeText("切换账号");
        timingDialog.setContent("新手登录，请您先完成密码修改");
        timingDialog.setListener(new TimingDialogFragment.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {
                timingDialog.dismissAllowingStateLoss();
                SessionHandler.jumpToLogin();
            }

            @Override
            public void onPositiveClick() {
                timingDialog.dismissAllowingStateLoss();
                SetPasswordActivity.start(MainActivity.this);
            }
        });
        timingDialog.showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing. With false it acts only when this
        // activity is the root of its task.
        moveTaskToBack(false);//返回
    }

    @Override
    protected void onResume() {
        // Everything below repeats on each resume, including the version check, which is posted
        // 300 ms later on a Handler of the calling thread.
        super.onResume();

        //根据用户状态进行展示
        int status = UserSession.getInstance().getUserBean().getStatus();
        // Because this runs on every resume, the dialog returns each time the user comes back
        // without finishing the step. For status 7 the dialog is skipped when the operator user
        // flag is 6.
        if (status == 7) {
            //未实名认证
            if (UserSession.getInstance().getOperatorInfo().getUserFlag() != 6)
                showRealnameDialog();
        } else if (status == 4) {
            //密码未修改
            showPasswordDialog();
        }

        //在主页检查版本更新
        new Handler().postDelayed(() -> ((MainContract.MainPresenter) presenter).checkVersion(), 300L);
    }


    @OnCheckedChanged(R.id.rb_home)
    public void selectHome(boolean checked) {
        // The fullscreen layout flag lets content draw under the status bar. The four tab handlers
        // differ only in the light flag they add.
        if (checked) {
            //判断版本号 沉浸式状态 6.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //沉浸式顶部
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }

            // When the home tab is hidden the index is left unchanged, so the fragment already on
            // screen is shown again.
            if (showHomeTab) {
                currentIndex = 0;
            }
            //显示首页Fragment
            showFragment(fragments.get(currentIndex));
        }
    }

    @OnCheckedChanged(R.id.rb_team)
    public void selectTeam(boolean checked) {
        if (checked) {
            //判断版本号 沉浸式状态 6.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //沉浸式顶部与黑色文字图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // Team is index 1 with the home tab and 0 without it. For example, a user without the
            // home tab who taps team gets fragments.get(0).
            currentIndex = showHomeTab ? 1 : 0;
            showFragment(fragments.get(currentIndex));
        }
    }

    @OnCheckedChanged(R.id.rb_sale)
    public void selectSale(boolean checked) {
        if (checked) {
            //判断版本号 沉浸式状态 6.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //沉浸式顶部
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            // Marketing exists only with the home tab; otherwise the current index is kept.
            if (showHomeTab) {
                currentIndex = 2;
            }
            showFragment(fragments.get(currentIndex));
        }
    }

    @OnCheckedChanged(R.id.rb_mine)
    public void selectMine(boolean checked) {
        if (checked) {
            //判断版本号 沉浸式状态 6.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //沉浸式顶部
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            // Mine is always the last entry: index 3 of four, or index 1 of two.
            currentIndex = showHomeTab ? 3 : 1;
            showFragment(fragments.get(currentIndex));
        }
    }
}
