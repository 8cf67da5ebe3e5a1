/*
 * Fragment counterpart of the base activity: builds a Dagger fragment component from the RedWine
 * application's component, has subclasses inject, and attaches the injected presenter. It has no
 * error handling of its own: exceptions go to the host activity when that activity implements
 * IPresenterView. Child fragments are looked up and switched through getChildFragmentManager, not
 * the activity's manager.
 */
package com.evdevex.redwine.ui.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evdevex.library.base.mvp.MVPFragment;
import com.evdevex.library.base.mvp.Presenter;
import com.evdevex.library.utils.ToastUtil;
import com.evdevex.redwine.di.component.DaggerFragmentComponent;
import com.evdevex.redwine.di.component.FragmentComponent;
import com.evdevex.redwine.ui.RedWine;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;

public abstract class BaseFragment<P extends Presenter<V>, V extends IPresenterView> extends MVPFragment<P, V> implements IPresenterView {
    protected FragmentComponent component;

    @Inject
    public P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to RedWine, so any other Application class throws
        // ClassCastException.
        component = DaggerFragmentComponent.builder()
                .applicationComponent(((RedWine) requireContext().getApplicationContext()).applicationComponent()).build();
        // Injection must precede attachView, because mPresenter is only set by the subclass's
        // inject.
        inject(component);
        if (mPresenter != null) mPresenter.attachView(this);
    }

    protected abstract void inject(@NonNull FragmentComponent component);


    @Override
    public P createPresenter() {
        return null;
    }

    @Override
    public void onException(Throwable e) {
        // If the host activity is not an IPresenterView, the exception is dropped; requireActivity
        // throws when the fragment is detached.
        FragmentActivity requireActivity = requireActivity();
        if (requireActivity instanceof IPresenterView) {
            ((IPresenterView) requireActivity).onException(e);
        }
    }

    /**
     * 显示指定下标的 Fragment
     *
     * @param fragments         所有显示的Fragment
     * @param resId             容器id
     * @param index             选择的Fragment下标
     */
    protected void showFragment(List<? extends Fragment> fragments, int resId, int index) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);
        if (!fragment.isAdded()) {
            // The tag is the class's simple name, so two fragments of the same class in one list
            // share a tag.
            ft.add(resId, fragment,fragment.getClass().getSimpleName());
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

    protected void toast(String msg) {
        ToastUtil.show(requireContext(), msg);
    }

    /**
     * Same contract as the activity version, but the lookup uses the child fragment manager; a
     * fragment from factory is not added, so the caller must add it under this tag.
     */
    protected Fragment findOrCreateFragment(@NonNull String tag, @NonNull Function0<Fragment> factory) {
        //先根据Tag从FragmentManager中查找Fragment实例
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        //如果找到的话，直接复用当前即可
        if (fragment != null) return fragment;
        //如果没找到，通过factory新建一个实例
        else return factory.invoke();
    }


}
