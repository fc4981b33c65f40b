/*
 * BaseQuickAdapter that inflates item_train_record for each Train and copies its five text fields
 * into the row.
 */
package com.obmelia.business.trainRecord.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.trainRecord.bean.Train;

/**
 * One training record per row: theme, name, time, duration and number of trainees.
 */
public class TrainRecordAdapter extends BaseQuickAdapter<Train, BaseViewHolder> {
    public TrainRecordAdapter() {
        super(R.layout.item_train_record);
    }

    /**
     * Runs for every row that is shown, recycled rows included, so all five fields are set again
     * each time.
     */
    @Override
    protected void convert(BaseViewHolder helper, Train item) {
        helper.setText(R.id.tv_train_theme, item.getTrainTheme());
        helper.setText(R.id.tv_train_name, item.getTrainName());
        helper.setText(R.id.tv_train_time, item.getTrainTime());
        helper.setText(R.id.tv_train_duration, item.getTrainDuration());
        helper.setText(R.id.tv_train_num, item.getTrainNum());
    }
}
