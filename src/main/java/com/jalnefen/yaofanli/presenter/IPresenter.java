/*
 * Presenter contract: attachView hands over the view and detachView releases it.
 */
package com.jalnefen.yaofanli.presenter;

/**
 * Description：MVP的Presenter接口
 */
public interface IPresenter<V> {
    void attachView(V mvpView);

    void detachView();
}
