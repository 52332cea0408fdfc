/*
 * Deferred action that opens a chosen template: it keeps the clicked TempInfo and, when the action
 * runs, calls TemplateActivity.openTemplate with the activity of its TemplateItemClickListener
 * host.
 */
package app.ui.callback;

import app.core.BaseActivity;

import com.dalreno.shouzhang.data.model.TempInfo;
import com.dalreno.shouzhang.ui.activity.TemplateActivity;

public final class TemplateConfirmCallback implements BaseActivity.Callback {

    public final TemplateItemClickListener host;
    public final TempInfo template;

    public TemplateConfirmCallback(TemplateItemClickListener host, TempInfo template) {
        this.host = host;
        this.template = template;
    }

    @Override
    public final void onAction() {
        TemplateActivity.openTemplate(host.activity, template);
    }
}
