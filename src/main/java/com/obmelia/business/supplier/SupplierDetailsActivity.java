/*
 * Shows one supplier fetched from the server by the id in the launch intent, and lets the user
 * enlarge its license, edit it or delete it. initView reads the id and calls getSupplier, which
 * fills the text views and the image and keeps the result in supplier. A SinglePageRefreshEvent
 * runs that fetch again, so changes saved in SupplierAddActivity appear here. Edit and the image
 * tap use the fetched supplier field, while delete uses the id from the intent. Both network calls
 * post a JSON body holding the user id and the supplier id.
 */
package com.obmelia.business.supplier;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.BigImagActivity;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.supplier.bean.Supplier;
import com.obmelia.business.utils.DialogUtil;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierDetailsActivity extends BaseActivity {

    @Bind(R.id.et_supplier_name)
    TextView et_supplier_name;
    @Bind(R.id.et_supplier_principal)
    TextView et_supplier_principal;
    @Bind(R.id.et_supplier_mobile)
    TextView et_supplier_mobile;
    @Bind(R.id.et_supplier_address)
    TextView et_supplier_address;
    @Bind(R.id.iv_supplier_license)
    ImageView iv_supplier_license;
    /**
     * Supplier id taken from the intent. If the extra was missing, "" + id sends the text "null".
     */
    private String id;
    /**
     * Null until the first fetch returns. Each fetch overwrites it with the response's dataObject,
     * failed ones included.
     */
    private Supplier supplier;


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        initTopBarForLeft("供应商详情");
        id = getIntent().getStringExtra("id");
        getSupplier();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_details;
    }


    /**
     * Any SinglePageRefreshEvent triggers a refetch, whatever number it carries. The handler runs
     * only while this object is registered with EventBus.
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        getSupplier();
    }


    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_supplier_license})
    public void iv_supplier_license() {
        // Until a fetch succeeds there is no license to enlarge, so the tap does nothing.
        if (supplier != null) {
            BigImagActivity.startActivity(this, iv_supplier_license, supplier.getSupplierLicense());
        }


    }

    @OnClick({R.id.tv_edit})
    public void tv_edit() {
        // Passes an empty individualId and the fetched supplier, which opens SupplierAddActivity
        // in edit mode. If supplier is still null, that screen opens in add mode instead.
        SupplierAddActivity.startActivity(this, "", supplier);
    }

    @OnClick({R.id.tv_delete})
    public void tv_delete() {
        // The delete request is sent only after the user confirms. Choosing no does nothing.
        DialogUtil.showHintDialogs(this, "确定要删除吗?", new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                requestDelete();
            }

            @Override
            public void clickNO() {

            }
        });

    }

    /**
     * Sends the delete for the intent's id. On code 0 it posts a refresh event and closes after
     * 800 ms so the toast can show; otherwise it shows the server's retMsg and stays open.
     */
    public void requestDelete() {
        showProgressBar(true);
        // A raw Map. OkGo.getParamJson turns it into the JSON text that upJson sends as the body.
        Map map = new HashMap<String, String>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("id", "" + id);
        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.DELETESUPPLIERBYID_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        BaseResult<EmptyBean> re = response.body();
                        if (re.code == 0) {
                            showToast("删除成功");
                            et_supplier_address.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    EventBus.getDefault().post(new SinglePageRefreshEvent(0));
                                                                    finish();
                                                                }
                                                            }
                                    , 800);

                        } else {
                            showToast(re.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        showToast("删除失败,请检查网络!");

                    }
                });


    }


    /**
     * Fetches the supplier by id. A non-zero code, a null dataObject or a network error each show
     * an error toast and close the screen, since there is nothing to display.
     */
    public void getSupplier() {
        Map map = new HashMap<String, String>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("id", "" + id);
        OkGo.<BaseResult<Supplier>>post(ConstantUrl.QUERYSUPPLIERBYID_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<Supplier>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<Supplier>> response) {
                        BaseResult<Supplier> re = response.body();
                        supplier = re.dataObject;
                        // Both conditions must hold, so code 0 with no dataObject still counts as
                        // a failure.
                        if (re.code == 0 && supplier != null) {
                            et_supplier_name.setText(supplier.getSupplierName());
                            et_supplier_address.setText(supplier.getSupplierAddress());
                            et_supplier_mobile.setText(supplier.getSupplierMobile());
                            et_supplier_principal.setText(supplier.getSupplierPrincipal());
                            ImageLoader.display(SupplierDetailsActivity.this, supplier.getSupplierLicense(), iv_supplier_license);
                        } else {
                            showToast("服务器异常,请联系管理员!");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<Supplier>> response) {
                        showToast("服务器异常,请联系管理员!");
                        finish();
                    }
                });
    }


    /**
     * Opens the details screen for the given supplier id with request code 112, the same code
     * SupplierAddActivity.startActivity uses.
     */
    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, SupplierDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 112);
    }
}
