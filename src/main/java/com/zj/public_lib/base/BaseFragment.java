package com.zj.public_lib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zj.public_lib.event.KillEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * Base of the tab fragments: inflates getLayoutId(), binds ButterKnife, then calls
 * initView(view) and initData(savedInstanceState). Subclasses register themselves with EventBus
 * in initView; the base unregisters them when their view goes.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity myActivity;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myActivity = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData(savedInstanceState);
        return view;
    }

    /**
     * Gives every fragment a subscriber method, so one without its own can register with EventBus.
     * The activity itself finishes on KillEvent.
     */
    @Subscribe
    public void onKillEvent(KillEvent event) {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void showToast(String msg) {
        Toast.makeText(myActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressBar(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(myActivity);
                progressDialog.setMessage("加载中...");
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
