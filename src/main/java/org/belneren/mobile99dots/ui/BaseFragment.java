package org.belneren.mobile99dots.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.injection.M99Component;

/**
 * Common base for fragments: inflates the layout named by {@link #getLayoutResId()}, binds its
 * views and releases them with the view, gives access to the injection component, and shows load
 * errors through the host activity.
 */
public abstract class BaseFragment extends Fragment {

    public Disposable disposable;

    private Unbinder unbinder;

    /**
     * The layout this fragment shows. -1 means no layout to inflate; {@link #getFallbackView()}
     * is shown instead.
     */
    protected abstract int getLayoutResId();

    /**
     * The view shown when there is no layout to inflate. By default there is none, as for a plain
     * Fragment.
     */
    protected View getFallbackView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutResId() == -1) {
            return getFallbackView();
        }
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Bound here, so bound views can be used from onViewCreated on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes this fragment's single stored subscription, if there is one.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * For retryWhen: shows the error in the host activity, which must be a BaseActivity. The
     * returned stream emits on each retry click.
     */
    protected Observable<Object> handleError(Throwable throwable) {
        return ((BaseActivity) requireActivity()).showThrowableError(throwable);
    }

    /**
     * Only valid while attached, since the component comes from the activity's application.
     */
    public M99Component getComponent() {
        return ((M99Application) requireActivity().getApplication()).getComponent();
    }
}
