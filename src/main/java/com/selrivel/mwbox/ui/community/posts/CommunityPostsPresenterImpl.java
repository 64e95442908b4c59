/*
 * Backs the community post feed: each method sends one request through HttpManager's API,
 * subscribes with an HttpSubscriber, and reports the result to the view inherited from
 * BasePresenter. The four action methods wrap their request in showLoading/hideLoading and pass
 * failures to showError. loadCommunityList overrides only _onNext, so it shows no loading state
 * and reports no error through the view here; instead it rewrites display fields on each post
 * before handing the page over. The view must be attached before any of these calls, since every
 * callback uses it.
 */
package com.selrivel.mwbox.ui.community.posts;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import util.DateUtils;

public class CommunityPostsPresenterImpl extends BasePresenter<CommunityPostsContract.CommunityPostsView> implements CommunityPostsContract.CommunityPostsPresenter {

    @Override
    public void loadPraiseList(String communityId, int beginNum) {
        // Asks for 5 praise entries from beginNum. communityId is captured by the callback and
        // handed back to showPraiseList, so the view can tell which post the list belongs to.
        subscribe(HttpManager.getApi().getPraiseList(communityId, beginNum, 5),
                new HttpSubscriber<List<CommunityPraiseBean>>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);

                        view.hideLoading();
                        view.showError(msg);
                    }

                    @Override
                    public void _onNext(List<CommunityPraiseBean> bean) {
                        super._onNext(bean);

                        view.hideLoading();
                        view.showPraiseList(communityId, bean);
                    }
                });
    }

    @Override
    public void loadCommunityList(int beginNum) {
        // The first argument is fixed at 2 and the page size at 7. The second argument is 1 when
        // the app config says the user is logged in, otherwise 2.
        subscribe(HttpManager.getApi().getCommunityList(2, App.getConfig().isLogin ? 1 : 2, beginNum, 7),
                new HttpSubscriber<CommunityBaseBean>() {
                    @Override
                    public void _onNext(CommunityBaseBean bean) {
                        super._onNext(bean);

                        // A null body is dropped: the view gets no callback at all for this
                        // response, not even an empty list.
                        if (bean != null) {
                            if (bean.communityList != null && bean.communityList.size() > 0) {
                                for (CommunityBean communityBean : bean.communityList) {
                                    // The beans are changed in place. A non-empty cause gets a
                                    // label prefix, so "x" becomes "驳回原因：x". An empty cause stays
                                    // as it is, so the view can test it for emptiness.
                                    if (!TextUtils.isEmpty(communityBean.cause)) {
                                        communityBean.cause = String.format("驳回原因：%s", communityBean.cause);
                                    }
                                    // A missing or empty praise count becomes "0", so the view
                                    // never shows a blank count.
                                    communityBean.praiseNum = TextUtils.isEmpty(communityBean.praiseNum) ? "0" : communityBean.praiseNum;
                                    // Passes 0 and the post's detailList to the bean, which builds
                                    // its own praise-name text.
                                    communityBean.setPraiseName(0, communityBean.detailList);
                                    // The age passed to formatRelative is sysTime minus
                                    // createTime, both taken from the bean, with createTime also
                                    // passed. The returned text gets a suffix, so a result X
                                    // becomes "X发布".
                                    communityBean.mTime = String.format("%s发布", DateUtils.formatRelative(communityBean.sysTime - communityBean.createTime, communityBean.createTime));
                                    // The head-wear decoration is looked up by userId in the app
                                    // config for every post on the page.
                                    communityBean.mHeadWear = App.getConfig().getHeadWear(communityBean.userId);
                                }
                            }

                            // Runs for any non-null body, including one whose list is null or
                            // empty. beginNum is passed back so the view knows which page this
                            // response answers.
                            view.showCommunityList(beginNum, bean);
                        }
                    }
                });
    }

    @Override
    public void getPraise(String communityId, String userId) {
        subscribe(HttpManager.getApi().getPraise(communityId, userId),
                new HttpSubscriber<JsonNull>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);

                        view.hideLoading();
                        view.showError(msg);
                    }

                    @Override
                    public void _onNext(JsonNull bean) {
                        super._onNext(bean);

                        view.hideLoading();
                        // The post id is echoed back so the view can update that one post after
                        // the praise succeeds.
                        view.onPraiseSuccess(communityId);
                    }
                });
    }

    @Override
    public void operateCommunity(String communityId, String userId) {
        // Operation code 2 on the shared operate endpoint, with all three trailing text arguments
        // empty. On success the view gets the same code and an empty content.
        subscribe(HttpManager.getApi().getCommunityOperate(communityId, 2, userId, "", "", ""),
                new HttpSubscriber<JsonNull>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);

                        view.hideLoading();
                        view.showError(msg);
                    }

                    @Override
                    public void _onNext(JsonNull bean) {
                        super._onNext(bean);

                        view.hideLoading();
                        view.onOperateSuccess(2, communityId, "");
                    }
                });
    }

    @Override
    public void reportCommunity(String communityId, String userId, String content) {
        // Operation code 3 on the shared endpoint. content is sent as the report's reason, and
        // reaches the view again through onOperateSuccess.
        subscribe(HttpManager.getApi().getCommunityOperate(communityId, 3, userId, content, "", ""),
                new HttpSubscriber<JsonNull>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);

                        view.hideLoading();
                        view.showError(msg);
                    }

                    @Override
                    public void _onNext(JsonNull bean) {
                        super._onNext(bean);

                        view.hideLoading();
                        view.onOperateSuccess(3, communityId, content);
                    }
                });
    }
}
