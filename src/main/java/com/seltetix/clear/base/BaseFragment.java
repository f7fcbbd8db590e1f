package com.seltetix.clear.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base page: the subclass inflates its view binding in getBinding. Once the view exists,
 * startWork and then setClick run. lazyInit runs once per fragment, the first time the page is
 * both resumed and visible to the user (with a pager adapter in BEHAVIOR_SET_USER_VISIBLE_HINT
 * that is when setUserVisibleHint(true) arrives), so pages kept offscreen do no work until shown.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
	public T binding;
	public Context mContext;

	private boolean isViewCreated = false;
	/**
	 * Set when lazyInit has run; never reset, so lazyInit runs at most once per fragment.
	 */
	private boolean isLoaded = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		binding = getBinding(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		isViewCreated = true;
		startWork();
		setClick();
	}

	@Override
	public void onResume() {
		super.onResume();
		tryLazyInit();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager calls this before the view exists as well; tryLazyInit waits for the view and
		// for onResume in that case.
		tryLazyInit();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		tryLazyInit();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isViewCreated = false;
	}

	private void tryLazyInit() {
		if (!isLoaded && isViewCreated && isResumed() && getUserVisibleHint() && !isHidden()) {
			isLoaded = true;
			lazyInit();
		}
	}

	public abstract T getBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

	/**
	 * 首次对用户可见时执行一次
	 */
	protected abstract void lazyInit();

	public abstract void startWork();

	public abstract void setClick();
}
