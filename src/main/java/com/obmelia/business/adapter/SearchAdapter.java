/*
 * Shows each group found in a search with its name and a composite avatar built from the photos of
 * up to nine members, drawn by the nine-grid view.
 */
package com.obmelia.business.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.GroupBean;
import com.obmelia.business.view.groupimageview.GroupImageAdapter;
import com.obmelia.business.view.groupimageview.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<GroupBean,BaseViewHolder> {

    public SearchAdapter(){
         super(R.layout.item_search_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupBean groupBean) {
        NineGridImageView nine= baseViewHolder.getView(R.id.avatar);
        TextView name= baseViewHolder.getView(R.id.name);
        name.setText(groupBean.getGroupName());
        List<GroupBean.UserVoListBean> userVoList = groupBean.getUserVoList();
        List<String> mList=new ArrayList<>();
        for(GroupBean.UserVoListBean listBean:userVoList){
            // The cap keeps only the first nine photos in member order; with 12 members, members
            // 10 to 12 are skipped, though the loop still visits them.
            if(mList.size()<9){
                mList.add(listBean.getPhoto());
            }
        }
        nine.setAdapter(new GroupImageAdapter());
        nine.setGap(0);
        nine.setImagesData(mList);
    }
}
