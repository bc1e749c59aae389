/*
 * Fragment that hosts a web page child fragment inside a pull-to-refresh layout, beside an ad
 * banner container. onCreate reads the page URL from the arguments and registers with EventBus.
 * onCreateView binds the views and sets viewCreated. The child AppWebFragment is added only once,
 * and only when the fragment is both user-visible and has a view; that add comes from
 * onActivityCreated or setUserVisibleHint. Pulling to refresh re-runs the child's initData, and
 * the child's load-finish callback ends the refresh. EventBus events resize the container to the
 * page height and record step-type changes, while lifecycle callbacks mirror the paused state into
 * StepUtils and trigger AdHelper refreshes.
 */
package com.renrilin.stepaward.module.steppage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.fragment.BaseFragment;
import com.renrilin.stepaward.business.event.AppWebPageHeightEvent;
import com.renrilin.stepaward.business.event.StepTypeEvent;
import com.renrilin.stepaward.business.fragment.AppWebFragment;
import com.blankj.utilcode.util.SPStaticUtils;
import com.book.step.StringDecryptor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.graphics.oooO0Oo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdHelper;
import unnamed.RefreshLayoutHandle;
import unnamed.RefreshListener;
import unnamed.RefreshLoadMoreListener;
import unnamed.ResourceCleaner;
import unnamed.SignDialog;
import unnamed.SignDialogListener;
import unnamed.StepUtils;
import unnamed.UserManager;

public class StepFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private FrameLayout stepContainer;
    private FrameLayout adLayout;

    /**
     * Created once by loadAppWebFragment and null until the fragment is visible with a view, so
     * most callers check it first.
     */
    private AppWebFragment appWebFragment;
    /**
     * Read from the arguments in onCreate. It stays null when the fragment has no arguments at
     * all.
     */
    private String url;

    /**
     * SPStaticUtils preference key that records whether the first-run dialog has already been
     * shown.
     */
    private final String firstRunKey = StringDecryptor.decrypt("");
    /**
     * Set by onPause so that onResume refreshes ads only when resuming after a pause, not on the
     * first resume.
     */
    private boolean paused = false;
    /**
     * True once onCreateView has inflated the layout. It keeps loadAppWebFragment from adding the
     * child before its container view exists.
     */
    private boolean viewCreated=false;
    private AdWorkerParams adWorkerParams = null;
    private AdWorker adWorker = null;
    /**
     * Compared with the current user's key in onCreateView to decide whether oO0Oooo0(false) is
     * applied to refreshLayout.
     */
    private final  String userKey= StringDecryptor.decrypt("");

    /**
     * 首次进入时展示弹窗，之后直接刷新
     */
    private void showFirstRunDialog() {
        // getBoolean returns false when the key is absent. Writing true before the dialog is shown
        // means it appears only once, even if the user cancels it.
        boolean hasRunBefore = SPStaticUtils.getBoolean(firstRunKey);
        if (!hasRunBefore) {
            SPStaticUtils.put(firstRunKey, true);
            // Signing, cancelling and the repeat-run branch all end the same way, with an ad
            // refresh and a step reset. On first run that work simply waits until the dialog
            // closes.
            SignDialog signDialog = new SignDialog(getContext(), new SignDialogListener() {
                @Override
                public void onSign(int day) {
                    AdHelper.getInstance(getActivity()).refresh();
                    StepUtils.resetStep(getActivity());
                }

                @Override
                public void onCancel() {
                    AdHelper.getInstance(getActivity()).refresh();
                    StepUtils.resetStep(getActivity());
                }
            });
            signDialog.show(1);
        } else {
            AdHelper.getInstance(getActivity()).refresh();
            StepUtils.resetStep(getActivity());
        }
    }

    /**
     * 加载网页Fragment
     */
    private void loadAppWebFragment() {
        // The null check makes repeated calls harmless: onActivityCreated and setUserVisibleHint
        // can both arrive, but only the first call adds the child.
        if (appWebFragment == null) {
            appWebFragment = AppWebFragment.newInstance(url, false);
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.step_fr_container, appWebFragment)
                    .commitAllowingStateLoss();
            // 回调时结束刷新
            appWebFragment.setOnLoadFinishListener(() -> stopRefreshing());
        }
    }

    /**
     * 结束刷新
     */
    private void stopRefreshing() {
        // refreshLayout is assigned in onCreateView, so this check only matters for a callback
        // that arrives before then.
        if (refreshLayout != null) {
            refreshLayout.oOOo00Oo(true);
        }
    }

    /**
     * 根据网页高度调整容器高度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAppWebPageHeightEvent(AppWebPageHeightEvent event) {
        // MAIN thread mode delivers the event on the UI thread, so the layout params can be
        // changed directly. The checks drop events that arrive while detached or before the view
        // exists.
        if (getActivity() != null && stepContainer != null && event != null) {
            ViewGroup.LayoutParams layoutParams = stepContainer.getLayoutParams();
            float density = getActivity().getResources().getDisplayMetrics().density;
            // The page height is treated as dp and converted to pixels. For example, 333 at
            // density 2.75 gives 915.75, which the cast truncates to 915 px.
            float height = event.getHeight() * density;
            layoutParams.height = (int) height;
            stepContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 步数类型变化时重置状态并刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStepTypeEvent(StepTypeEvent event) {
        if (getActivity() != null && event != null) {
            // Only a type that differs from the stored one marks a change, unpauses steps and
            // refreshes ads. The type is saved either way, so repeating the same type only
            // re-saves it.
            if (StepUtils.getStepType(getActivity()) != event.getType()) {
                StepUtils.markTypeChanged(getActivity(), true);
                StepUtils.setPaused(getActivity(), false);
                AdHelper.getInstance(getActivity()).refresh();
            }
            StepUtils.saveStepType(getActivity(), event.getType());
        }
    }

    /**
     * 初始化init
     */
    @Override
    public void initData() {
        refreshLayout.O00Oo000(false);
        // The load-more callback is empty. Both onRefresh handlers re-run the child's initData,
        // whose load-finish callback then calls stopRefreshing.
        refreshLayout.oooOoo0(new RefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayoutHandle refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayoutHandle refreshLayout) {
                if (appWebFragment != null) {
                    appWebFragment.initData();
                }
            }
        });
        refreshLayout.oOoOOo0O(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayoutHandle refreshLayout) {
                appWebFragment.initData();
            }
        });

        // This uses adLayout, so it depends on onCreateView having already looked up the views.
        adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(adLayout);
        // Refreshes ads and resets steps right away, or once the first-run dialog is closed.
        showFirstRunDialog();
    }

    /**
     * 可见且视图已创建时加载fragment
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Catches a visibility hint that arrived before onCreateView, when setUserVisibleHint
        // skipped loading because viewCreated was still false.
        if (getUserVisibleHint() && viewCreated) {
            loadAppWebFragment();
        }
    }

    /**
     * 不拦截返回键
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 读取参数并注册事件监听
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String key = StringDecryptor.decrypt("");
            // A missing key falls back to an empty URL, whereas having no arguments at all leaves
            // url null.
            url = bundle.getString(key, "");
        }

        // Paired with the unregister in onDestroy, so events keep arriving across view recreation
        // for as long as the fragment instance lives.
        EventBus.getDefault().register(this);
    }

    /**
     * 关联view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oooO0Oo.o00oOooo(getActivity());
        View view = inflater.inflate(R.layout.fragment_step, container, false);
        viewCreated=true;
        refreshLayout = view.findViewById(R.id.refreshLayout);
        stepContainer = view.findViewById(R.id.step_fr_container);
        adLayout = view.findViewById(R.id.ad_layout);
        // When the current user's key equals userKey, oO0Oooo0(false) is applied to refreshLayout
        // before initView runs.
        if(UserManager.getInstance().getUser().getKey().equals(userKey)){
            refreshLayout.oO0Oooo0(false);
        }

        initView();

        return view;
    }

    /**
     * 注销事件监听并释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Marks steps as paused, as onPause does, since this instance will not resume.
        StepUtils.setPaused(getActivity(), true);
        ResourceCleaner.clean();

        // Release adWorker and set it to null so that no later code uses the released worker.
        if (adWorker != null) {
            adWorker.oooOoo0();
            adWorker = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the pause so the next onResume refreshes ads.
        paused = true;
        StepUtils.setPaused(getActivity(), true);
    }

    /**
     * 从暂停恢复时刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Steps are unpaused on every resume, including the first, while the ad refresh happens
        // only after a recorded pause.
        StepUtils.setPaused(getActivity(), false);
        if (paused) {
            paused = false;

            AdHelper.getInstance(getActivity()).refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible once the view exists loads the child. Any other call only forwards the
        // hint below.
        if (isVisibleToUser && viewCreated) {
            loadAppWebFragment();
        }
        // Forwards both showing and hiding to the child once it exists.
        if (appWebFragment != null) {
            appWebFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
