/*
 * Renders each group member as a row with the member's name and a nine-grid avatar view holding
 * just that member's photo, the same grid widget the search rows use for composite group avatars.
 */
package com.obmelia.business.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.GroupVoBean;
import com.obmelia.business.view.groupimageview.GroupImageAdapter;
import com.obmelia.business.view.groupimageview.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupVoBean.UserVoListBean,BaseViewHolder> {

    public GroupMemberAdapter() {
        super(R.layout.item_group_member);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupVoBean.UserVoListBean userVoListBean) {
        NineGridImageView nine= baseViewHolder.getView(R.id.avatar);
        TextView textView=baseViewHolder.getView(R.id.tv_name);
        textView.setText(userVoListBean.getName());
        // The grid takes a list, so the single photo is wrapped in a one-element list; a null
        // photo is still added as one entry.
        List<String> list=new ArrayList<>();
        list.add(userVoListBean.getPhoto());
        nine.setAdapter(new GroupImageAdapter());
        nine.setGap(0);
        nine.setImagesData(list);
    }
}
