/*
 * Handles the server reply to deleting a template from TemplateList; position indexes templateIds
 * to give the id of the deleted template.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class TemplateDeleteHandler extends JsonHttpResponseHandler {

    private final int position;

    final TemplateList templateList;

    TemplateDeleteHandler(TemplateList templateList, int position) {
        this.templateList = templateList;
        this.position = position;
    }

    @Override
    protected void handleFailureMessage(Throwable error, String content) {
        templateList.showToast("网络连接超时，请稍后再试！");
        templateList.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // remove the row of the deleted template, not the row at the selection index
        for (int i = 0; i < templateList.templates.size(); i++) {
            // A template whose id matches is removed from both the backing list and the adapter at
            // the same index, which keeps the two aligned.
            if (templateList.templates.get(i).getTemplId().equals(templateList.templateIds.get(position))) {
                templateList.templates.remove(i);
                templateList.adapter.removeItem(i);
            }
        }
    }

}
