/*
 * Base activity that builds a Dagger activity component from the RedWine application's component,
 * lets each subclass inject itself into it, and then attaches the injected presenter to this view.
 * The presenter is detached again in onDestroy. Failures passed to onException become toasts, and
 * two helpers reuse tagged fragments and switch which fragment is visible in a container. A
 * ValueCallback<Uri[]> is stored through setFilePathCallback and receives the Uris picked in
 * PictureSelector when onActivityResult sees the video or image request code. If that callback is
 * still set at destroy time, the selector's cache is also cleared.
 */
package com.evdevex.redwine.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdevex.library.base.mvp.MVPActivity;
import com.evdevex.library.base.mvp.Presenter;
import com.evdevex.redwine.di.component.ActivityComponent;
import com.evdevex.redwine.di.component.DaggerActivityComponent;
import com.evdevex.redwine.exception.NotLoginException;
import com.evdevex.redwine.ui.RedWine;
import com.evdevex.redwine.utils.AppWebChromeClient;
import com.evdevex.redwine.utils.StatusBarUtil;
import com.evdevex.redwine.utils.WebFileInter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;

public abstract class BaseActivity<P extends Presenter<V>, V extends IPresenterView> extends MVPActivity<P, V> implements IPresenterView, WebFileInter {
    protected ActivityComponent component;
    /**
     * Public so BaseActivity_MembersInjector can assign it directly; it stays null if the
     * subclass's inject does not set it, and then attach and detach are skipped.
     */
    @Inject
    public P mPresenter;
    /**
     * Stays null until setFilePathCallback is called, and null means picker results are dropped;
     * it is not reset after delivering a result.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    @Nullable
    public ValueCallback<Uri[]> getFilePathCallback() {
        return filePathCallback;
    }

    @Override
    public void setFilePathCallback(@Nullable ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        // The cast requires the Application to be RedWine, otherwise it throws ClassCastException;
        // the component must exist before inject can use it.
        component = DaggerActivityComponent.builder()
                .applicationComponent(((RedWine) getApplication()).applicationComponent()).build();
        // Injection must come before attachView, since mPresenter is only set by the subclass's
        // inject.
        inject(component);
        if (mPresenter != null) mPresenter.attachView(this);
    }

    protected abstract void inject(@NonNull ActivityComponent component);

    @Override
    public P createPresenter() {
        // No presenter is made here; the injected mPresenter is the one attached in onCreate.
        return null;
    }

    @Override
    public void onException(Throwable e) {
        // Loading is dismissed for every failure, but only the four types below show a toast; any
        // other exception is silent.
        dismissLoading();
        if (e instanceof ConnectException) {
            toast("网络连接异常，请检查手机网络设置");
        } else if (e instanceof SocketTimeoutException) {
            toast("哎呀，服务器偷懒了。");
        } else if (e instanceof HttpException) {
            // HTTP error responses show the same message as a timeout.
            toast("哎呀，服务器偷懒了。");
        } else if (e instanceof NotLoginException) {
            toast(e.getMessage());
        }
    }

    /**
     * Returns the fragment registered under tag, else a new one from factory; the new one is not
     * added here, so the caller must add it under the same tag for later lookups to find it.
     */
    protected Fragment findOrCreateFragment(@NonNull final String tag, @NonNull Function0<Fragment> factory) {
        FragmentManager fManager = getSupportFragmentManager();
        //先根据Tag从FragmentManager中查找Fragment实例
        Fragment fragment = fManager.findFragmentByTag(tag);
        //如果找到的话，直接复用当前即可
        if (fragment != null) return fragment;
        //如果没找到，通过factory新建一个实例
        else return factory.invoke();

    }

    /**
     * 显示指定下标的 Fragment
     *
     * @param fragments         所有显示的Fragment
     * @param resId             容器id
     * @param index             选择的Fragment下标
     * @param fragmentClassName 添加选择的Fragment时使用的Tag
     */
    protected void showFragment(List<? extends Fragment> fragments, int resId, int index, String fragmentClassName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // index must be within fragments or get throws; for example, with three fragments and
        // index 1, fragment 1 is added if needed and shown while 0 and 2 are hidden, all in one
        // transaction.
        Fragment fragment = fragments.get(index);
        if (!fragment.isAdded()) {
            ft.add(resId, fragment, fragmentClassName);
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> localMedias;
        // 56：使用原图路径；55：使用压缩后路径
        switch (requestCode) {
            // Videos go back with each item's original path.
            case AppWebChromeClient.REQUEST_VIDEO:
                localMedias = PictureSelector.obtainMultipleResult(data);
                setPictureSelectorResult(
                        CollectionsKt.map(localMedias, media -> Uri.fromFile(new File(media.getPath())))
                );
                break;
            // Images go back with each item's compressed path.
            case AppWebChromeClient.REQUEST_IMAGE:
                localMedias = PictureSelector.obtainMultipleResult(data);
                setPictureSelectorResult(
                        CollectionsKt.map(localMedias, media -> Uri.fromFile(new File(media.getCompressPath())))
                );
                break;
        }
    }

    /**
     * With no callback nothing happens; a null or empty list answers the callback with null;
     * otherwise two picked items become a Uri[2] in the same order.
     */
    private void setPictureSelectorResult(List<Uri> list) {
        if (filePathCallback == null) return;
        if (list == null || list.isEmpty()) {
            filePathCallback.onReceiveValue(null);
            return;
        }
        filePathCallback.onReceiveValue(list.toArray(new Uri[]{}));
    }

    @Override
    protected void onDestroy() {
        // Detach runs before super.onDestroy so the presenter lets go of this view first.
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
        // The cache is cleared only when a callback is still held.
        if (filePathCallback != null) {
            //清空缓存问题
            PictureFileUtils.deleteCacheDirFile(this);
        }
    }
}
