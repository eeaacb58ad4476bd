package com.dalvenia.mobilebanking.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Base of the app's fragments, as BaseFragmentActivity is of its activities: the layout comes from the class's
 * {@code @AndroidLayout}, {@code @AndroidView} fields are wired from it (autowireViews), {@code @SaveInstance}
 * fields are kept across instance state, and afterAutowire runs once the views and the activity are there.
 * lockUI/unlockUI go to the host activity.
 */
public abstract class BaseFragment extends Fragment {

    /** The inflated layout; null for a fragment without a layout annotation. */
    protected View contentView;

    /** Whether a fragment held weakly (by a background task) is still there and attached to an activity. */
    public static boolean isFragmentReferenceAvailable(WeakReference<? extends Fragment> reference) {
        if (reference == null) {
            return false;
        }
        Fragment fragment = reference.get();
        return fragment != null && fragment.getActivity() != null && !fragment.isRemoving() && !fragment.isDetached();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidAutowire.loadFieldsFromBundle(savedInstanceState, this, BaseFragment.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = AndroidAutowire.getLayoutResourceByAnnotation(this, getActivity(), BaseFragment.class);
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        contentView = inflater.inflate(layoutId, container, false);
        autowireViews(contentView);
        return contentView;
    }

    /** Fills the {@code @AndroidView} fields from the content view. */
    protected void autowireViews(View contentView) {
        AndroidAutowire.autowireFragment(this, BaseFragment.class, contentView, getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterAutowire(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AndroidAutowire.saveFieldsToBundle(outState, this, BaseFragment.class);
    }

    /** Runs once the fragment's views are wired and its activity is created. */
    protected abstract void afterAutowire(Bundle savedInstanceState);

    public void lockUI() {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).lockUI();
        }
    }

    public void lockUI(boolean cancelable) {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).lockUI(cancelable);
        }
    }

    public void unlockUI() {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).unlockUI();
        }
    }
}
