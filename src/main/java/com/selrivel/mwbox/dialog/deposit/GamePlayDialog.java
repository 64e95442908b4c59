/*
 * Shows a price with a pay button and a cancel button. Pay opens the WeChat mini program with the
 * charge id, type, tag and user id in its path. It then waits on the EventBus for a PayResultEvent
 * and shows a toast with the outcome. showCharge must run before pay so that chargeId is set.
 */
package com.selrivel.mwbox.dialog.deposit;

import android.app.AlertDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The charge of an offer: it shows the price and pays in the WeChat mini program, whose result
 * comes back through WXEntryActivity as a PayResultEvent. Without WeChat the charge ends unpaid.
 */
public class GamePlayDialog extends AlertDialog {
    /** The pay mini program of this app's WeChat account. */
    private static final String MINI_PROGRAM = "YOUR_WECHAT_MINI_PROGRAM_ID";
    private final BaseActivity activity;
    private final int type;
    private final String tag;
    private String chargeId;

    public GamePlayDialog(BaseActivity activity, boolean fullScreen, int type, String desc) {
        this(activity, fullScreen, type, desc, "");
    }

    public GamePlayDialog(BaseActivity activity, boolean fullScreen, int type, String desc, String tag) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.tag = tag;
        setTitle(desc);
        // The cancel button's empty handler still closes the dialog, because AlertDialog buttons
        // dismiss on click.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.pay_wx), (d, w) -> pay());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (d, w) -> { });
    }

    public void showCharge(String amount, String chargeId, String chargeDesc, String tabTypeDesc) {
        showCharge(amount, chargeId, chargeDesc + "\n" + tabTypeDesc);
    }

    public void showCharge(String amount, String amountShow, String crystal, String amountScore, String chargeId, String amountType) {
        // amountScore and amountShow fill the pay_score string in that order, and the result
        // becomes the content line.
        showCharge(amount, chargeId, activity.getString(R.string.pay_score, amountScore, amountShow));
    }

    private void showCharge(String amount, String chargeId, String content) {
        this.chargeId = chargeId;
        // The message is the formatted amount line, a newline, then the content. For example, a
        // charge description and a tab description appear on two lines below the amount.
        setMessage(activity.getString(R.string.pay_amount, amount) + "\n" + content);
        show();
    }

    private void pay() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, App.getInstance().getWechatAppId());
        if (!api.isWXAppInstalled()) {
            // Without WeChat, the result handler runs at once with code -1. That code matches
            // neither 0 nor -2, so the failure toast shows.
            onPayResult(new PayResultEvent(-1));
            return;
        }
        // Registration comes before sendReq so that the result event, posted later, finds this
        // dialog as a subscriber.
        EventBus.getDefault().register(this);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM;
        // The values are joined into the path as they are, so none of them may contain & or ?,
        // which would split the query.
        req.path = "pages/pay/pay?chargeId=" + chargeId + "&type=" + type + "&tag=" + tag + "&userId=" + App.getConfig().userId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        // Unregistering on the first result ends this dialog's listening for the charge.
        EventBus.getDefault().unregister(this);
        // Code 0 shows success, -2 shows cancel, and any other code shows failure.
        activity.showToast(activity.getString(event.code == 0 ? R.string.pay_suc : event.code == -2 ? R.string.pay_cancel : R.string.pay_fail));
    }
}
