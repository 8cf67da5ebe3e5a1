/*
 * Fragment counterpart of the MVP base activity, with the same presenter create, attach and detach
 * cycle. Loading display is delegated to the host activity when that activity is an IView.
 * Otherwise the fragment falls back to its own dialog.
 */
package com.evdevex.library.base.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdevex.library.utils.ToastUtil;

/**
 * MVP 的Fragment 基类
 *
 * @param <P>Presenter<V>
 * @param <V>IView
 */
public abstract class MVPFragment<P extends Presenter<V>, V extends IView> extends Fragment implements IView {

	/**
	 * 关联的Presenter
	 */
	public P mPresenter;

	protected ProgressDialog progressDialog;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = createPresenter();
		if (null != mPresenter) {
			mPresenter.attachView((V) this);
		}
	}

	@Override
	public void onDestroy() {
		// Dismisses the fragment's own dialog so it does not outlive the fragment; the delegated
		// activity dialog is left to the activity.
		if (progressDialog != null) progressDialog.dismiss();
		if (null != mPresenter) {
			mPresenter.detachView();
		}
		super.onDestroy();
	}

	@Override
	public void onError(String msg) {
		ToastUtil.show(getContext(), msg);
	}

	@Override
	public void showLoading() {
		FragmentActivity activity = getActivity();
		// Delegation means a host activity and its fragments share one loading dialog instead of
		// stacking separate ones.
		if (activity instanceof IView){
			((IView) activity).showLoading();
		}else{
			// Fallback path, used only when the host is not an IView; it follows the same
			// lazy-create and show-once rule as the activity.
			if (progressDialog==null){
				progressDialog=new ProgressDialog(getContext());
			}
			progressDialog.setMessage("请稍候");
			if (!progressDialog.isShowing()){
				progressDialog.show();
			}
		}
	}

	@Override
	public void dismissLoading() {
		FragmentActivity activity = getActivity();
		if (activity instanceof IView){
			((IView) activity).dismissLoading();
		}else{
			if (progressDialog!=null){
				progressDialog.dismiss();
				// Cleared so a later showLoading builds a new dialog.
				progressDialog=null;
			}
		}
	}


	/**
	 * 创建Presenter
	 */
	public abstract P createPresenter();
}
