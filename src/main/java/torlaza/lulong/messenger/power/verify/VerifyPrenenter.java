/*
 * Turns each verification and payment action into one remote call and hands the parsed reply back
 * to the view. Each method takes a model name and a prepared data string and calls the matching
 * endpoint on a shared service: NetWorkForVerify for records and orders, NetWorkForWxPay for the
 * price and payment parameters. It then applies RxSchedulers.applySchedulers and the view's
 * bindToLife, and forwards the bean from onSuccess to one show callback on mView. The image upload
 * instead builds a multipart body from a local file and sends it through NetWorkForUpload with a
 * plain BaseObserver. mView must be non-null before any call, since every chain dereferences it
 * while being built.
 */
package torlaza.lulong.messenger.power.verify;

import android.content.Context;
import android.net.Uri;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.AddVerifyRecord;
import torlaza.lulong.messenger.power.bean.CancelOrder;
import torlaza.lulong.messenger.power.bean.CreateOrder;
import torlaza.lulong.messenger.power.bean.PayMoney;
import torlaza.lulong.messenger.power.bean.VOrder;
import torlaza.lulong.messenger.power.bean.VUpload;
import torlaza.lulong.messenger.power.bean.VerifyRecord;
import torlaza.lulong.messenger.power.bean.WXPayParam;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.net.RxSchedulers;
import torlaza.lulong.messenger.power.verify.net.NetWorkForUpload;
import torlaza.lulong.messenger.power.wxapi.NetWorkForVerify;
import torlaza.lulong.messenger.power.wxapi.NetWorkForWxPay;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VerifyPrenenter extends BasePresenter<VerifyContract.View> implements VerifyContract.Presenter {

    /**
     * Set once in the constructor and handed to each observer as it is created.
     */
    private Context mContext;

    public VerifyPrenenter(Context context) {
        mContext = context;
    }

    @Override
    public void getVerifyRecord(String model, String data) {
        // Only onSuccess is overridden here, so a failed call gives the view no callback from this
        // class; what happens on error is left to BaseObserverForWS.
        NetWorkForVerify.getInstance().mServiceStore
                .getVerifyRecord(model, data)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<VerifyRecord>(mContext) {
                    @Override
                    public void onSuccess(VerifyRecord bean) {
                        mView.showRecordResult(bean);
                    }
                });
    }

    @Override
    public void createOrder(String model, String data) {
        // The activity passes the same "CreateOrder" name as model here that it used when building
        // data with NodeForWXPay.getRequestParams.
        NetWorkForVerify.getInstance().mServiceStore
                .createOrder(model, data)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<CreateOrder>(mContext) {
                    @Override
                    public void onSuccess(CreateOrder bean) {
                        mView.showCreateOrderResult(bean);
                    }
                });
    }

    @Override
    public void getVerifyOrderRecord(String model, String data) {

    }

    @Override
    public void addVerifyRecord(String model, String data) {
        NetWorkForVerify.getInstance().mServiceStore
                .addAuthenticationRecordStart(model, data)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<AddVerifyRecord>(mContext) {
                    @Override
                    public void onSuccess(AddVerifyRecord bean) {
                        mView.showAddRecordResult(bean);
                    }
                });
    }

    @Override
    public void addVerifyRecordEnd(String model, String data) {
        NetWorkForVerify.getInstance().mServiceStore
                .addAuthenticationRecordEnd(model, data)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<AddVerifyRecord>(mContext) {
                    @Override
                    public void onSuccess(AddVerifyRecord bean) {
                        mView.showAddRecordResultEnd(bean);
                    }
                });
    }

    /**
     * Price and payment parameters come from NetWorkForWxPay, a separate service from the
     * verification calls, but they follow the same chain and single-callback pattern.
     */
    @Override
    public void getMoney(String model, String data) {
        NetWorkForWxPay.getInstance().mServiceStore
                .getWXMoney(model, data)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<PayMoney>(mContext) {
                    @Override
                    public void onSuccess(PayMoney bean) {
                        mView.showMoney(bean);
                    }
                });
    }

    @Override
    public void getWXParam(String model, String data) {
        NetWorkForWxPay.getInstance().mServiceStore
                .getWXParam(model, data)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<WXPayParam>(mContext) {
                    @Override
                    public void onSuccess(WXPayParam bean) {
                        mView.showWXParam(bean);
                    }
                });
    }

    @Override
    public void getVOrder(String model, String data) {
        NetWorkForVerify.getInstance().mServiceStore
                .getVOrder(model, data)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<VOrder>(mContext) {
                    @Override
                    public void onSuccess(VOrder bean) {
                        mView.showVOrder(bean);
                    }
                });
    }

    @Override
    public void canelOrder(String model,String data){
        NetWorkForVerify.getInstance().mServiceStore
                .cancelOrder(model, data)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<CancelOrder>(mContext) {
                    @Override
                    public void onSuccess(CancelOrder bean) {
                        mView.showCancelOrder(bean);
                    }
                });
    }

    @Override
    public void uploadImage2Server(Uri uri) {
        // file stays null only when the Uri string is not a valid URI; that exception is printed,
        // not rethrown.
        File file = null;
        try {
            // File(URI) accepts only absolute hierarchical file: URIs, such as one made by
            // Uri.fromFile, which is what the activity passes; a content: Uri would make this
            // constructor throw IllegalArgumentException.
            file = new File(new URI(uri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // The whole file becomes the part body under the multipart/form-data media type, sent
        // under the form field "image" with the file's own name, e.g. a path ending in "/a.png" is
        // sent as "a.png".
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part      用于携带文件名的请求体
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        // Upload uses BaseObserver rather than BaseObserverForWS; on success the view receives the
        // VUpload, whose data the activity then sends on as the order's file name.
        NetWorkForUpload
                .getVerifyUploadFileApi()
                .verifyUploadFileApi(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<VUpload>(mContext) {
                    @Override
                    public void onSuccess(VUpload bean) {
                        mView.showUploadImageResult(bean);
                    }
                });
    }
}
