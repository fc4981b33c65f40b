package com.obmelia.business.trainRecord.bean;

import java.io.Serializable;

/**
 * One training record of a business, with the fields TrainRecordAddActivity sends. trainInform and
 * trainSignin are image addresses; trainImgs holds the photo addresses separated by ",".
 */
public class Train implements Serializable {
    private static final long serialVersionUID = 1L;
    private String trainTheme;
    private String trainName;
    private String trainTime;
    private String trainDuration;
    private String trainNum;
    private String trainInform;
    private String trainSignin;
    private String trainImgs;

    public String getTrainTheme() {
        return trainTheme;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public String getTrainDuration() {
        return trainDuration;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public String getTrainInform() {
        return trainInform;
    }

    public String getTrainSignin() {
        return trainSignin;
    }

    public String getTrainImgs() {
        return trainImgs;
    }
}
