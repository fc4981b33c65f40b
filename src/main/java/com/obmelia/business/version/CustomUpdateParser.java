package com.obmelia.business.version;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * 版本更新解析: the server's reply {code, retMsg, dataObject: {hasUpdate, versionName,
 * updateContent, downloadUrl}} into what the update prompt shows. No entity unless code is 0.
 */
public class CustomUpdateParser implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        JsonObject result = new JsonParser().parse(json).getAsJsonObject();
        if (result.get("code").getAsInt() != 0) {
            return null;
        }
        JsonObject version = result.getAsJsonObject("dataObject");
        return new UpdateEntity()
                .setHasUpdate(version.get("hasUpdate").getAsBoolean())
                .setVersionName(version.get("versionName").getAsString())
                .setUpdateContent(version.get("updateContent").getAsString())
                .setDownloadUrl(version.get("downloadUrl").getAsString());
    }
}
