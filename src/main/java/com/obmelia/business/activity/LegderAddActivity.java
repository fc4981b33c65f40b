/*
 * Collects one trace-source record and uploads it as a multipart POST. On start, one request loads
 * the product-type and unit option lists, and another loads the supplier list. The options are
 * shown in a shared drop-down popup, and a choice writes its value into product_type_id, unit_id
 * or supplier_id. Images come from a picker opened after a runtime permission request: up to eight
 * gallery paths go into picBeans, which the grid adapter reads directly, and two single-image
 * fields each hold one path. tv_send validates the fields, compresses every image, posts
 * everything, and on success returns RESULT_OK to the caller.
 */
package com.obmelia.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.MainTypeSelectAdapter;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.bean.EnumType;
import com.obmelia.business.bean.EnumTypes;
import com.obmelia.business.bean.SupplierBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.utils.ImageLoader;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegderAddActivity extends BaseActivity {
    @Bind(R.id.tv_product_type)
    TextView tv_product_type;

    /**
     * These are filled only by the enum-code response. The type and unit popups stay closed while
     * the lists are empty.
     */
    private List<EnumType> productTypes = new ArrayList<>();
    private List<EnumType> units = new ArrayList<>();
    /**
     * Enum code keys. They are sent together in one request and also tell the popup which field a
     * selection belongs to.
     */
    public static final String product_type_key = "007";
    public static final String unit_key = "008";

    @Bind(R.id.et_product_name)
    EditText et_product_name;
    @Bind(R.id.et_product_amount)
    EditText et_product_amount;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.tv_supplier_id)
    TextView tv_supplier_id;
    @Bind(R.id.tv_unit)
    TextView tv_unit;
    @Bind(R.id.iv_qualified_prove)
    ImageView iv_qualified_prove;
    @Bind(R.id.iv_ticket)
    ImageView iv_ticket;
    /**
     * Suppliers are converted to EnumType (name as label, id as value) so they can reuse the same
     * popup adapter as the enum lists.
     */
    private List<EnumType> supplierBeans = new ArrayList<>();

    private CommonPopupWindow selectTypePOP;
    /**
     * These ids are set only by a popup selection. tv_send refuses to submit while any of them is
     * empty.
     */
    private String product_type_id;
    private String unit_id;
    private String supplier_id;
    private PicAdapter picAdapter;
    @Bind(R.id.gridview)
    GridView gridview;
    /**
     * The request codes identify which image target a picker result belongs to: the gallery, the
     * qualification proof or the ticket.
     */
    private static final int REQUEST_IMAGE1 = 2;
    private static final int REQUEST_IMAGE2 = 3;
    private static final int REQUEST_IMAGE3 = 4;
    private String qualifiedProvePath;
    private String ticketPath;
    private String individualId;

    /**
     * The adapter is given this same list instance, so adding or removing paths here changes what
     * the grid shows once notifyDataSetChanged is called.
     */
    private ArrayList<String> picBeans = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_regder;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("溯源上传");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The id is supplied by startActivity below. It is sent with both the supplier query and
        // the upload.
        individualId = getIntent().getStringExtra("individualId");
        picAdapter = new PicAdapter(picBeans);
        gridview.setAdapter(picAdapter);
        // The two keys are joined with a comma so that one request returns both option lists.
        getEnumCodesData(product_type_key + "," + unit_key);
        getSupplierDatas();
    }

    @OnClick(R.id.tv_product_type)
    public void tv_product_type() {
        // A tap before the enum response arrives, or after an empty one, does nothing.
        if (productTypes.size() != 0) {
            selectMainType(tv_product_type, product_type_key, productTypes);
        }
    }

    @OnClick(R.id.tv_unit)
    public void tv_unit() {
        if (units.size() != 0) {
            selectMainType(tv_unit, unit_key, units);
        }
    }


    @OnClick(R.id.tv_supplier_id)
    public void tv_supplier_id() {
        if (supplierBeans.size() != 0) {
            // "000" is the key selectMainType matches to route a selection into supplier_id.
            selectMainType(tv_supplier_id, "000", supplierBeans);
        }
    }

    @OnClick(R.id.tv_send)
    public void tv_send() {
        String product_name = et_product_name.getText().toString().trim();
        String product_amount = et_product_amount.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        // Checks run in form order and stop at the first failure, so the user sees only one
        // message at a time.
        if (TextUtils.isEmpty(product_type_id)) {
            showToast("产品类型不能为空");
            return;
        }

        if (TextUtils.isEmpty(product_name)) {
            showToast("产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(product_amount)) {
            showToast("数量不能为空");
            return;
        }

        if (TextUtils.isEmpty(unit_id)) {
            showToast("单位不能为空");
            return;
        }

        if (TextUtils.isEmpty(supplier_id)) {
            showToast("供应商不能为空");
            return;
        }

        // Each gallery image is compressed before upload; a failed compression stops the submit.
        List<File> files = new ArrayList<>();
        if (null != picBeans && picBeans.size() > 0) {
            for (String bean : picBeans) {
                try {
                    File file = new Compressor(LegderAddActivity.this).compressToFile(new File(bean));
                    files.add(file);
                } catch (IOException e) {
                    showToast("上传失败,请再试试!");
                    e.printStackTrace();
                    return;
                }
            }
        }

        // The single images are optional. A null file means the matching part is left out of the
        // request below.
        File qualified_prove_file = null;
        if (!TextUtils.isEmpty(qualifiedProvePath)) {
            try {
                qualified_prove_file = new Compressor(LegderAddActivity.this).compressToFile(new File(qualifiedProvePath));
            } catch (IOException e) {
                showToast("上传失败,请再试试!");
                e.printStackTrace();
                return;
            }
        }

        File ticket_file = null;
        if (!TextUtils.isEmpty(ticketPath)) {
            try {
                ticket_file = new Compressor(LegderAddActivity.this).compressToFile(new File(ticketPath));
            } catch (IOException e) {
                showToast("上传失败,请再试试!");
                e.printStackTrace();
                return;
            }
        }

        // Compression runs before this point and synchronously, so the progress bar only covers
        // the network call.
        showProgressBar(true);
        // Text fields go as plain form params. Tagging the request with this activity lets OkGo
        // group its requests by tag.
        PostRequest<BaseResult<EmptyBean>> baseResultPostRequest = OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.INSERTTRACESOURCE_URL)
                .tag(this)
                .params("userId", "" + MyApplication.getInstance().getUserInfo().getUserId())
                .params("individualId", individualId)
                .params("productName", product_name)
                .params("productAmount", product_amount)
                .params("supplierId", supplier_id)
                .params("productUnit", unit_id)
                .params("productType", product_type_id)
                .params("remark", remark);

        // imageTopic is attached only when at least one gallery image was chosen. The two
        // single-image fields are likewise added only when chosen.
        if (files.size() > 0) {
            baseResultPostRequest.addFileParams("imageTopic", files);
        }
        if (qualified_prove_file != null)
            baseResultPostRequest.params("qualifiedProve", qualified_prove_file);
        if (ticket_file != null)
            baseResultPostRequest.params("ticket", ticket_file);

        // isMultipart forces a multipart body, so the text params and the file parts travel in one
        // request.
        baseResultPostRequest.isMultipart(true).execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                showProgressBar(false);
                BaseResult<EmptyBean> baseResult = response.body();
                // A code of 0 means success. Any other code shows the server's retMsg and keeps
                // the form open for another try.
                if (baseResult.code == 0) {
                    showToast("上传成功");
                    // The 800 ms delay leaves the success toast visible before the result is set
                    // and the screen finishes.
                    et_product_name.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, 800);

                } else {
                    showToast(baseResult.retMsg);
                }

            }

            @Override
            public void onError(Response<BaseResult<EmptyBean>> response) {
                showProgressBar(false);
                showToast("上传失败,再试试! ");
            }
        });
    }

    /**
     * Fills productTypes and units from a single response that holds one EnumTypes entry per
     * requested code. A failure is ignored, which leaves the lists empty and the popups closed.
     */
    private void getEnumCodesData(String enumCds) {
        OkGo.<BaseResult<List<EnumTypes>>>get(ConstantUrl.GETENUMCODELISTs_URL)
                .tag(this)
                .params("enumCds",enumCds)
                .execute(new DialogCallback<BaseResult<List<EnumTypes>>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<List<EnumTypes>>> response) {
                BaseResult<List<EnumTypes>> result = response.body();
                if (result.code == 0) {
                    List<EnumTypes> datas = result.dataObject;
                    if (datas != null && datas.size() > 0) {
                        for (EnumTypes temp : datas) {
                            String enumCd = temp.getEnumCd();
                            final List<EnumType> enumTypes = temp.getEnumTypes();
                            // Each list is cleared before refilling, so a repeated response
                            // replaces entries instead of duplicating them. Codes other than the
                            // two keys are skipped.
                            if (product_type_key.equals(enumCd)) {
                                productTypes.clear();
                                productTypes.addAll(enumTypes);
                            } else if (unit_key.equals(enumCd)) {
                                units.clear();
                                units.addAll(enumTypes);
                            }
                        }
                    }
                }
            }
            @Override
            public void onError(Response<BaseResult<List<EnumTypes>>> response) {
            }
        });
    }

    /**
     * Loads the supplier list as a JSON body. isPage is always sent as "1".
     */
    private void getSupplierDatas() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        params.put("individualId", "" + individualId);
        params.put("isPage", "1");
        OkGo.<BaseResult<List<SupplierBean>>>post(ConstantUrl.QUERYSUPPLIERLIST_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<SupplierBean>>>(null) {

                    @Override
                    public void onSuccess(Response<BaseResult<List<SupplierBean>>> response) {
                        BaseResult<List<SupplierBean>> result = response.body();
                        if (result.code == 0) {
                            List<SupplierBean> datas = result.dataObject;
                            // An empty or missing list leaves supplierBeans untouched rather than
                            // clearing it.
                            if (datas != null && datas.size() > 0) {
                                supplierBeans.clear();
                                final List<EnumType> enumTypes = new ArrayList<>();
                                for (SupplierBean bean : datas) {
                                    EnumType data = new EnumType();
                                    data.setEnumLabel(bean.getSupplierName());
                                    data.setEnumValue(bean.getId());
                                    enumTypes.add(data);
                                }
                                supplierBeans.addAll(enumTypes);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<SupplierBean>>> response) {
                    }
                });


    }

    /**
     * The grid shows the picked images and, while fewer than eight are picked, one trailing add
     * tile.
     */
    class PicAdapter extends BaseAdapter {
        private ArrayList<String> beans;

        public PicAdapter(ArrayList<String> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Example: 0 paths gives 1 cell (just the add tile), 5 paths give 6 cells, and 8 paths
            // give 8 cells with no add tile.
            return beans.size() < 8 ? beans.size() + 1 : 8;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.item_add_pic_grid_delete, parent, false);
            ImageView imageView = view.findViewById(R.id.pic_iv);
            ImageView delete_iv = view.findViewById(R.id.delete_iv);

            // The last cell is the add tile unless the list holds eight images, in which case it
            // shows the eighth image.
            if (position == getCount() - 1) {
                if (beans.size() == 8) {
                    ImageLoader.displayFilePath(LegderAddActivity.this, beans.get(position), imageView);
                    delete_iv.setVisibility(View.VISIBLE);
                } else {
                    imageView.setImageResource(R.drawable.icon_add_pic);
                    delete_iv.setVisibility(View.GONE);
                    if (getCount() == 10) {
                        view.setVisibility(View.GONE);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The gallery request code makes startPickPicActivity cap the
                            // selection at the number of free slots.
                            selectPic(REQUEST_IMAGE1);
                        }
                    });
                }
            } else {
                ImageLoader.displayFilePath(LegderAddActivity.this, beans.get(position), imageView);
                delete_iv.setVisibility(View.VISIBLE);
            }
            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This removes from the same list the adapter reads. Example: deleting one of
                    // 8 images leaves 7, so the count becomes 8 again and the add tile comes back.
                    picBeans.remove(position);
                    picAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    @SuppressLint("CheckResult")
    public void selectPic(final int requestCode) {
        // Camera and storage permissions are requested together. The picker opens only if all
        // three are granted, otherwise a toast explains why.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            startPickPicActivity(requestCode);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_qualified_prove)
    public void iv_qualified_prove() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startPickPicActivity(REQUEST_IMAGE2);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_ticket)
    public void iv_ticket() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startPickPicActivity(REQUEST_IMAGE3);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    public void startPickPicActivity(int requestCode) {
        // Example: with 3 gallery images already picked, 5 more may be picked. The single-image
        // targets allow 1.
        int maxSelectCount = requestCode == REQUEST_IMAGE1 ? 8 - picBeans.size() : 1;
        Intent intent = new Intent(LegderAddActivity.this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", maxSelectCount);
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            //设置默认选择
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's "select_result" paths are handled according to the request code, and only
        // when the result is RESULT_OK. Gallery paths are appended to picBeans.
        if (requestCode == REQUEST_IMAGE1 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                picBeans.addAll(mSelectPath);
                picAdapter.notifyDataSetChanged();
            }
        }
        if (requestCode == REQUEST_IMAGE2 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Only the first path is used, and it replaces any earlier choice for this field.
                qualifiedProvePath = mSelectPath.get(0);
                ImageLoader.displayFilePath(LegderAddActivity.this, qualifiedProvePath, iv_qualified_prove);
            }
        }

        if (requestCode == REQUEST_IMAGE3 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                ticketPath = mSelectPath.get(0);
                ImageLoader.displayFilePath(LegderAddActivity.this, ticketPath, iv_ticket);
            }
        }
    }


    /**
     * Opens a drop-down under view that lists the labels in datas. A tap closes it and routes the
     * chosen value and label by enumCd. The popup is kept in a field so the item listener can
     * dismiss it.
     */
    public void selectMainType(View view, final String enumCd, final List<EnumType> datas) {
        selectTypePOP = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_item_menu)//设置PopupWindow布局
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽高
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listview);
                        final MainTypeSelectAdapter adapter = new MainTypeSelectAdapter(LegderAddActivity.this, datas);
                        listView.setAdapter(adapter);
                        adapter.setOnClickListener(new MainTypeSelectAdapter.OnClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectTypePOP.dismiss();
                                EnumType data = datas.get(position);
                                // Values are stored as strings for the form params. The label is
                                // written to the matching TextView regardless of which view
                                // anchored the popup.
                                if (product_type_key.equals(enumCd)) {
                                    product_type_id = "" + data.getEnumValue();
                                    tv_product_type.setText(data.getEnumLabel());
                                } else if (unit_key.equals(enumCd)) {
                                    unit_id = "" + data.getEnumValue();
                                    tv_unit.setText(data.getEnumLabel());
                                }else if ("000".equals(enumCd)) {
                                    supplier_id = "" + data.getEnumValue();
                                    tv_supplier_id.setText(data.getEnumLabel());
                                }
                            }
                        });

                    }
                })
                .create();
        selectTypePOP.showAsDropDown(view);
    }


    /**
     * Request code 12 lets the calling activity receive the RESULT_OK that a successful upload
     * sets before finishing.
     */
    public static void startActivity(Activity mContext,String individualId) {
        Intent intent = new Intent(mContext, LegderAddActivity.class);
        intent.putExtra("individualId", individualId);
        mContext.startActivityForResult(intent, 12);
    }
}
