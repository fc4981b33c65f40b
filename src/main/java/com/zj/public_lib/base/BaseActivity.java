package com.zj.public_lib.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zj.public_lib.R;
import com.zj.public_lib.event.KillEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets getLayoutId(), binds ButterKnife, then calls initView() and
 * initData(savedInstanceState). The screen is registered with EventBus while it lives and
 * finishes on KillEvent.
 * <p>
 * Title bar: the first call of initTopBarForLeft wraps the screen's layout in a vertical
 * LinearLayout with layout/base_title_bar (ids base_title, base_back) on top,
 * so a layout needs nothing of its own for it. Later calls only change the title.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData(savedInstanceState);
    }

    @Subscribe
    public void onKillEvent(KillEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressBar(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("加载中...");
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void initTopBarForLeft(String title) {
        TextView titleView = findViewById(R.id.base_title);
        if (titleView == null) {
            ViewGroup content = findViewById(android.R.id.content);
            View layout = content.getChildAt(0);
            content.removeView(layout);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(R.layout.base_title_bar, root);
            root.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            content.addView(root);
            titleView = root.findViewById(R.id.base_title);
            root.findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        titleView.setText(title);
    }
}
