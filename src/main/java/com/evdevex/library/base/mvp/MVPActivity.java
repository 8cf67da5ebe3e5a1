/*
 * Base activity that creates its presenter in onCreate, attaches itself as the view and detaches
 * it in onDestroy. It also supplies a shared loading dialog, toast-based error display, and
 * toolbar setup. Toolbar setup runs after each setContentView. A helper switches the visible
 * fragment within one container.
 */
package com.evdevex.library.base.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdevex.library.R;
import com.evdevex.library.utils.ToastUtil;

import java.util.List;

/**
 * MVP模块的Activity基类
 *
 * @param <P>Presenter<V>
 * @param <V>IView
 */
public abstract class MVPActivity<P extends Presenter<V>, V extends IView> extends AppCompatActivity implements IView {

	/**
	 * 关联的Presenter
	 */
	public P mPresenter;

	protected ProgressDialog progressDialog;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate; a subclass may return null, in which case attach and detach
		// are both skipped.
		mPresenter = createPresenter();
		if (null != mPresenter) {
			// Unchecked cast; the concrete activity must implement V for the presenter to receive
			// the right view type.
			mPresenter.attachView((V) this);
		}
	}

	@Override
	protected void onDestroy() {
		if (null != mPresenter) {
			// Detaches before the framework's own teardown, so the presenter drops its view
			// reference while the activity is still valid.
			mPresenter.detachView();
		}
		super.onDestroy();
	}

	@Override
	public void onError(String msg) {
		ToastUtil.show(this, msg);
	}

	@Override
	public void showLoading() {
		// Created lazily and reused; the isShowing check keeps repeated calls from showing the
		// dialog twice.
		if (progressDialog==null){
			progressDialog=new ProgressDialog(this);
		}
		progressDialog.setMessage("请稍候");
		if (!progressDialog.isShowing()){
			progressDialog.show();
		}
	}

	@Override
	public void dismissLoading() {
		if (progressDialog!=null){
			progressDialog.dismiss();
			// Cleared after dismissing so the next showLoading builds a fresh dialog.
			progressDialog=null;
		}
	}


	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// Runs after every content change, so the toolbar lookup sees the newly inflated layout.
		initView();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initView();
	}

	/**
	 * 子类需要调用super.initView()
	 */
	protected void initView(){
		Toolbar toolbar = findViewById(R.id.toolbar);
		if (toolbar!=null){
			setupToolbar(toolbar);
		}
	}

	/**
	 * 对ToolBar进行设置
	 */
	protected void setupToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
		// The action bar is set just above, so this call is non-null here; the built-in title is
		// hidden in favour of the toolbar_title text view.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
	}

	/**
	 * 设置ToolBarTitle
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Also copies the title into an optional custom toolbar text view, if the layout has one.
		TextView titleTv = findViewById(R.id.toolbar_title);
		if (null != titleTv) {
			titleTv.setText(title);
		}
	}


	/**
	 * Adds the selected fragment once, tagged with its simple class name, then shows it and hides
	 * every other fragment in one transaction; with [A, B, C] and showPosition 1, B is shown and A
	 * and C are hidden.
	 */
	protected void showFragment(List<? extends Fragment> fragments, int layoutId, int showPosition) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment currentFragment = fragments.get(showPosition);
		if (!currentFragment.isAdded()) {
			transaction.add(layoutId, currentFragment, currentFragment.getClass().getSimpleName());
		}
		for (int i = 0; i < fragments.size(); i++) {
			if (i==showPosition){
				transaction.show(fragments.get(i));
			}else{
				transaction.hide(fragments.get(i));
			}
		}
		transaction.commit();
	}


	public void toast(String msg){
		ToastUtil.show(this,msg);
	}




	/**
	 * 创建Presenter
	 */
	public abstract P createPresenter();
}
