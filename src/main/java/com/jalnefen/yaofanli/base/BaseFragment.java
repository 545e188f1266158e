/*
 * Base screen for this app's fragments. It inflates the subclass layout, binds views with
 * ButterKnife, optionally wraps the view for swipe-back, and defers data loading to lazyLoad until
 * the fragment is first shown. onActivityCreated and onHiddenChanged share the mInited flag, so
 * onHiddenChanged loads only when onActivityCreated did not. onBackPressedSupport can turn back
 * presses into a two-press exit, detaching mvpPresenter if a subclass has set it.
 */
package com.jalnefen.yaofanli.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalnefen.yaofanli.http.ApiClient;
import com.jalnefen.yaofanli.http.ApiService;
import com.jalnefen.yaofanli.http.RxSubscriptions;
import com.jalnefen.yaofanli.utils.NetUtils;
import com.jalnefen.yaofanli.utils.ToastUtils;
import com.jalnefen.yaofanli.utils.UIUtils;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：基本的Fragment
 */
public abstract class BaseFragment<P extends BasePresenter> extends SwipeBackFragment {
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Its start value of 0
     * makes the first press always show the hint, because the current time minus 0 far exceeds
     * WAIT_TIME.
     */
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000L;

    protected abstract int getLayoutId();

    protected abstract void lazyLoad(@Nullable Bundle savedInstanceState);

    /**
     * Set just before each lazyLoad call, so a later onHiddenChanged does not load a second time.
     */
    private boolean mInited = false;

    protected P mvpPresenter;

    protected ApiService apiService;

    private View rootView;

    /**
     * Kept from onCreate because onHiddenChanged gets no bundle of its own; it is null on a fresh
     * creation.
     */
    private Bundle mSavedInstanceState;

    {
        // Each fragment instance creates its own ApiService proxy from the Retrofit that
        // ApiClient.getInstance() supplies.
        apiService = ApiClient.getInstance().retrofit().create(ApiService.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        // ButterKnife can bind only after this inflate.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);/*加入注解框架*/
        // With swipe-back on, the wrapper from attachToSwipeBack is returned, while rootView still
        // holds the inflated layout.
        if (isSwipeBack()) {
            /*需要滑动返回的*/
            return attachToSwipeBack(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a fresh creation, load at once unless the fragment starts hidden, and leave hidden
        // ones to onHiddenChanged. On restore, go by getUserVisibleHint instead and pass the saved
        // bundle.
        if (savedInstanceState == null) {
            if (!isHidden()) {
                mInited = true;
                lazyLoad(null);
            }
        } else {
            if (getUserVisibleHint()) {
                mInited = true;
                lazyLoad(savedInstanceState);
            }
        }
    }


    protected void showToast(String msg) {
        ToastUtils.show(_mActivity, msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Deferred first load for a fragment that was hidden at creation.
        if (!mInited && !hidden) {
            mInited = true;
            lazyLoad(mSavedInstanceState);
        }
    }

    protected boolean isNeedBack() {
        return false;
    }

    /**
     * 由子类进行复写,返回false时不启用滑动退出功能
     */
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    public boolean onBackPressedSupport() {
        // A second press within 2000 ms detaches the presenter, finishes the activity and ends the
        // process. Presses at 10000 and 11500 exit (1500 < 2000); presses at 10000 and 12500
        // instead show the hint again and set TOUCH_TIME to 12500. Both branches return true, so
        // the press is consumed.
        if (isNeedBack()) {
            if ((System.currentTimeMillis() - TOUCH_TIME) < WAIT_TIME) {
                if (mvpPresenter != null) mvpPresenter.detachView();
                _mActivity.finish();
                System.exit(0);
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                showToast("再按一次退出");
            }
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * 在IO线程订阅、主线程回调，并登记订阅以便统一取消
     */
    protected void addSubscrition(Observable observable, Subscriber subscriber) {
        // When offline, only a toast is shown and nothing is subscribed, so the subscriber gets no
        // callback at all.
        if (!NetUtils.isConnected(UIUtils.getContext())) {
            ToastUtils.show(UIUtils.getContext(), "网络不可用或切换到摇返利app后再摇一摇");
        } else {
            RxSubscriptions.add(observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(subscriber));
        }
    }
}
