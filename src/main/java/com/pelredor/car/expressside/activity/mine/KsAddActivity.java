/*
 * Loads a deliveryman's stored application, shows it, lets the user replace its document images,
 * and submits the result. At start the presenter is asked for the stored application; its callback
 * keeps it in mData and only then asks for the car type list, whose callback fills the name, car
 * label and every document row from mData. Each document row opens KsUpLoadImageActivity with
 * request code 1001, and the result code it returns tells which document string came back. Saving
 * works only while status is 0: it checks the row labels, sends the document strings with
 * applyDeliverymanUpdate, then on success sends name, phone and car type with applyDeliveryman,
 * and the screen closes when that succeeds.
 */
package com.pelredor.car.expressside.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.ApplyContract;
import com.pelredor.car.expressside.dialog.ShowDialog;
import com.pelredor.car.expressside.model.ApplyDeliverymanDetailsModel;
import com.pelredor.car.expressside.model.ApplyDeliverymanModel;
import com.pelredor.car.expressside.model.CarListModel;
import com.pelredor.car.expressside.model.StringModel;
import com.pelredor.car.expressside.presenter.ApplyPresenter;
import com.pelredor.car.expressside.utils.BackInputCloseUtils;
import com.pelredor.car.expressside.utils.ToastUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter calls applyDeliverymanDetailsSuccess,
 * dataCodeSuccess, applyDeliverymanUpdateSuccess and applyDeliverymanSuccess in reply to the
 * requests made here, and the order of those requests is what carries the screen from loading to
 * submission.
 */
public class KsAddActivity extends BaseActivity implements ApplyContract.View {
    @BindView(R.id.back_l)
    ImageView backL;
    @BindView(R.id.ks_name_editeText)
    TextView ksNameEditeText;
    @BindView(R.id.ks_phone_editeText)
    TextView ksPhoneEditeText;
    @BindView(R.id.ks_grzp_textView)
    TextView ksGrzpTextView;
    @BindView(R.id.ks_grzp_relat)
    RelativeLayout ksGrzpRelat;
    @BindView(R.id.car_textview)
    TextView carTextview;
    @BindView(R.id.select_car)
    RelativeLayout selectCar;
    @BindView(R.id.ks_cl_textView)
    TextView ksClTextView;
    @BindView(R.id.ks_cl_relat)
    RelativeLayout ksClRelat;
    @BindView(R.id.ks_xcb_textView)
    TextView ksXcbTextView;
    @BindView(R.id.ks_xcb_relat)
    RelativeLayout ksXcbRelat;
    @BindView(R.id.ks_xsz_zy_textView)
    TextView ksXszZyTextView;
    @BindView(R.id.ks_xsz_zy_relat)
    RelativeLayout ksXszZyRelat;
    @BindView(R.id.ks_xsz_fy_textView)
    TextView ksXszFyTextView;
    @BindView(R.id.ks_xsz_fy_relat)
    RelativeLayout ksXszFyRelat;
    @BindView(R.id.ks_bxpz_textView)
    TextView ksBxpzTextView;
    @BindView(R.id.ks_bxpz_relat)
    RelativeLayout ksBxpzRelat;
    @BindView(R.id.ks_dlys_textView)
    TextView ksDlysTextView;
    @BindView(R.id.ks_dlys_relat)
    RelativeLayout ksDlysRelat;
    @BindView(R.id.ks_jsysfz_zm_textView)
    TextView ksJsysfzZmTextView;
    @BindView(R.id.ks_jsysfz_zm_relat)
    RelativeLayout ksJsysfzZmRelat;
    @BindView(R.id.ks_jsysfz_fm_textView)
    TextView ksJsysfzFmTextView;
    @BindView(R.id.ks_jsysfz_fm_relat)
    RelativeLayout ksJsysfzFmRelat;
    @BindView(R.id.ks_czsfz_zm_textView)
    TextView ksCzsfzZmTextView;
    @BindView(R.id.ks_czsfz_zm_relat)
    RelativeLayout ksCzsfzZmRelat;
    @BindView(R.id.ks_czsfz_fm_textView)
    TextView ksCzsfzFmTextView;
    @BindView(R.id.ks_czsfz_fm_relat)
    RelativeLayout ksCzsfzFmRelat;
    @BindView(R.id.ks_jfpz_textView)
    TextView ksJfpzTextView;
    @BindView(R.id.ks_jfpz_relat)
    RelativeLayout ksJfpzRelat;
    @BindView(R.id.ks_address_textView)
    TextView ksAddressTextView;
    @BindView(R.id.ks_address_relat)
    RelativeLayout ksAddressRelat;
    @BindView(R.id.save_button)
    Button saveButton;
    /**
     * Document string for the "个人照片" row, handled like the group of strings below.
     */
    String grzp;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.myTextViewRelativelayout)
    RelativeLayout myTextViewRelativelayout;
    @BindView(R.id.myTextView)
    TextView myTextView;
    /**
     * Car types received in dataCodeSuccess; the picker indexes straight into this list, so it
     * holds nothing until that callback has run.
     */
    private List<CarListModel> carList;
    /**
     * Names shown by the picker, rebuilt from carList each time the picker opens so that position
     * i here matches carList.get(i).
     */
    private List<String> carStringList = new ArrayList<>();
    String phone;
    /**
     * One Intent reused for every upload row, so extras put by one row stay on it for later rows,
     * for example "carNumberStr" after the car photo row has been opened once.
     */
    Intent intent;
    /**
     * Document strings: each is filled from mData in dataCodeSuccess or from the upload screen's
     * result in onActivityResult, passed to that screen as "img", and copied into the model on
     * save.
     */
    String clzp;
    String xcb;
    String xsz_zy;
    String xsz_fy;
    String bxpz;
    String dlys;
    String jsysfz_zm;
    String jsysfz_fm;
    String czsfz_zm;
    String czsfz_fm;
    String jfpz = "";
    ApplyPresenter mPresenter;
    /**
     * Car type id sent with the final submission; taken from mData.getCarType() when that is
     * present and replaced whenever the user picks a car in the picker.
     */
    private int carId;
    private ApplyDeliverymanDetailsModel mData;
    String carNumberStr;
    /**
     * 0 lets the user save; it becomes 1 only when the stored application has status 1, and it is
     * also passed to the upload screen as "status" with every row.
     */
    int status = 0;
    @BindView(R.id.name_textview)
    TextView nameTextview;
    @BindView(R.id.phone_textview)
    TextView phoneTextview;

    @Override
    protected int getLayoutId() {
        return R.layout.ks_add;
    }

    @Override
    protected void initViews() {

        // This title is replaced in dataCodeSuccess when the stored status is 1 or 2.
        initToolBar("认证资料", true);
        // Phone comes from the launching Intent; it is shown here and later sent as the mobile
        // number in applyDeliverymanUpdateSuccess.
        phone = getIntent().getStringExtra("phone");
        mPresenter = new ApplyPresenter();
        mPresenter.takeView(this);
        intent = new Intent(mContext, KsUpLoadImageActivity.class);
        // Starts the loading chain; the car list is requested only from
        // applyDeliverymanDetailsSuccess, after mData has been stored.
        mPresenter.applyDeliverymanDetails();
        ksPhoneEditeText.setText(phone);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void dataCodeSuccess(List<CarListModel> model) {
        // Relies on mData already being set, which holds because dataCode is requested only after
        // applyDeliverymanDetailsSuccess stores it.
        carList = model;
        // The car label is filled from the list only when the stored status is not 0; with status
        // 0 it keeps whatever text it had.
        if (mData.getStatus() != 0) {
            for (int i = 0; i < model.size(); i++) {
                // Matches the stored car type against each list id, e.g. carType 7 with a list of
                // ids 3 and 7 shows the name of the second entry; if several ids match, the last
                // one wins.
                if (mData.getCarType() != null && mData.getCarType().equals(model.get(i).getId())) {
                    carTextview.setText(model.get(i).getName());
                }
            }
        }
        // Status values other than 1, 2 and 3 change neither the title, the button nor the status
        // field, so status stays at its initial 0.
        switch (mData.getStatus()) {
            // Under review: the name is locked and status becomes 1, so the save button's handler
            // does nothing and the upload screen receives status 1.
            case 1:
                ksNameEditeText.setEnabled(false);
                initToolBar("正在审核中", true);
                status = 1;
                saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.gradual_button_add_gray));
                break;
            // Approved: the name is editable again and status 0 keeps saving possible.
            case 2:
                ksNameEditeText.setEnabled(true);
                initToolBar("审核已通过", true);
                status = 0;
                saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.gradual_button_add_red));
                break;
            // Rejected: a row appears whose click shows the audit idea of the first entry in the
            // audit history list in a dialog.
            case 3:
                saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.gradual_button_add_red));
                myTextViewRelativelayout.setVisibility(View.VISIBLE);
                myTextView.setText("未通过原因：点击查看");
                status = 0;
                myTextViewRelativelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialog.showAddDialog(mData.getAuditHistories().get(0).getAuditIdea(), KsAddActivity.this);
                    }
                });
                break;
        }
        // Seeds carId from the stored application so that a submission without using the picker
        // still sends the stored car type.
        if (mData.getCarType() != null) {
            carId = mData.getCarType();
        }
        if (mData.getName() != null) {
            ksNameEditeText.setText(mData.getName());
        }
        // Each document block below follows one pattern: a non-empty stored value sets the label
        // to "已上传" and copies the value into its field, otherwise the label reads "请上传"; the save
        // check later reads these labels rather than the fields.
        if (!TextUtils.isEmpty(mData.getPersonalPhoto())) {
            ksGrzpTextView.setText("已上传");
            grzp = mData.getPersonalPhoto();
        } else {
            ksGrzpTextView.setText("请上传");

        }
        if (!TextUtils.isEmpty(mData.getVehicleLicense())) {
            ksXcbTextView.setText("已上传");
            xcb = mData.getVehicleLicense();
        } else {
            ksXcbTextView.setText("请上传");

        }
        // The car photo and the car number travel together: the number is copied only when car
        // images are present, and both are sent to and returned from the upload screen.
        if (!TextUtils.isEmpty(mData.getCarImages())) {
            ksClTextView.setText("已上传");
            clzp = mData.getCarImages();
            carNumberStr = mData.getCarNumber();
        } else {
            ksClTextView.setText("请上传");

        }
        if (!TextUtils.isEmpty(mData.getDrivingLicense())) {
            xsz_zy = mData.getDrivingLicense();
            ksXszZyTextView.setText("已上传");

        } else {
            ksXszZyTextView.setText("请上传");

        }
        if (!TextUtils.isEmpty(mData.getDrivingLicenseReverse())) {
            xsz_fy = mData.getDrivingLicenseReverse();
            ksXszFyTextView.setText("已上传");

        } else {
            ksXszFyTextView.setText("请上传");

        }
        if (!TextUtils.isEmpty(mData.getInsuranceCertificate())) {
            bxpz = mData.getInsuranceCertificate();
            ksBxpzTextView.setText("已上传");

        } else {
            ksBxpzTextView.setText("请上传");

        }
        if (!TextUtils.isEmpty(mData.getRoadCertificate())) {
            ksDlysTextView.setText("已上传");
            dlys = mData.getRoadCertificate();
        } else {
            ksDlysTextView.setText("请上传");
        }
        if (!TextUtils.isEmpty(mData.getIdentityCard())) {
            ksJsysfzZmTextView.setText("已上传");
            jsysfz_zm = mData.getIdentityCard();
        } else {
            ksJsysfzZmTextView.setText("请上传");
        }
        if (!TextUtils.isEmpty(mData.getIdentityCardReverse())) {
            ksJsysfzFmTextView.setText("已上传");
            jsysfz_fm = mData.getIdentityCardReverse();
        } else {
            ksJsysfzFmTextView.setText("请上传");
        }
        if (!TextUtils.isEmpty(mData.getCarOwnerIdentity())) {
            ksCzsfzZmTextView.setText("已上传");
            czsfz_zm = mData.getCarOwnerIdentity();
        } else {
            ksCzsfzZmTextView.setText("请上传");
        }
        if (!TextUtils.isEmpty(mData.getCarOwnerIdentityReverse())) {
            ksCzsfzFmTextView.setText("已上传");
            czsfz_fm = mData.getCarOwnerIdentityReverse();
        } else {
            ksCzsfzFmTextView.setText("请上传");
        }
        if (!TextUtils.isEmpty(mData.getPayCredentials())) {
            jfpz = mData.getPayCredentials();

            ksJfpzTextView.setText("已上传");
        } else {
            ksJfpzTextView.setText("请上传");

        }
    }

    /**
     * Last step of saving, reached only after both the update and the apply request have
     * succeeded; it closes the screen.
     */
    @Override
    public void applyDeliverymanSuccess(StringModel model) {
        ToastUtils.success("申请已提交");
        finish();
    }

    /**
     * Second step of saving: after the document update succeeds, a new model carries only the
     * name, phone and car type, and its success leads to applyDeliverymanSuccess.
     */
    @Override
    public void applyDeliverymanUpdateSuccess(StringModel model) {
        ApplyDeliverymanModel deliverymanModel = new ApplyDeliverymanModel();
        deliverymanModel.setName(ksNameEditeText.getText().toString());
        deliverymanModel.setMobile(phone);
        deliverymanModel.setCarType(carId);
        mPresenter.applyDeliveryman(deliverymanModel);
    }

    /**
     * Stores the application first, then asks for the car list, so dataCodeSuccess always finds
     * mData set.
     */
    @Override
    public void applyDeliverymanDetailsSuccess(ApplyDeliverymanDetailsModel mData) {
        this.mData = mData;
        mPresenter.dataCode();
    }

    /**
     * Each document row puts a "title", its current string as "img" and the status on the shared
     * Intent, then waits for a result under request code 1001.
     */
    @OnClick({R.id.ks_grzp_relat, R.id.select_car, R.id.ks_cl_relat, R.id.ks_xcb_relat, R.id.ks_xsz_zy_relat, R.id.ks_xsz_fy_relat, R.id.ks_bxpz_relat, R.id.ks_dlys_relat, R.id.ks_jsysfz_zm_relat, R.id.ks_jsysfz_fm_relat, R.id.ks_czsfz_zm_relat, R.id.ks_czsfz_fm_relat, R.id.save_button, R.id.ks_jfpz_relat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ks_grzp_relat:
                intent.putExtra("title", "个人照片");
                intent.putExtra("img", grzp);
                intent.putExtra("status", status);
                startActivityForResult(intent, 1001);
                break;
            // Hides the keyboard before the picker covers the screen.
            case R.id.select_car:
                BackInputCloseUtils.hideSoftInput(this);
                if (carList != null) {
                    carStringList.clear();
                    // Rebuilds the names in carList order so the picker's selected index can be
                    // used directly on carList.
                    for (int i = 0; i < carList.size(); i++) {
                        carStringList.add(carList.get(i).getName());
                    }
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String text = carList.get(options1).getName();
                            carId = carList.get(options1).getId();
                            carTextview.setText(text);
                        }
                    })
                            .setCancelColor(ContextCompat.getColor(this, R.color.black))
                            .setSubmitColor(ContextCompat.getColor(this, R.color.black))
                            .build();
                    pvOptions.setPicker(carStringList);
                    pvOptions.show();
                }
                break;
            // Besides the image, this row also sends the car number, which onActivityResult reads
            // back with result code 1001.
            case R.id.ks_cl_relat:
                intent.putExtra("title", "车辆照片");
                intent.putExtra("img", clzp);
                intent.putExtra("carNumberStr", carNumberStr);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_xcb_relat:
                intent.putExtra("title", "行车本");
                intent.putExtra("img", xcb);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_xsz_zy_relat:
                intent.putExtra("title", "驾驶证主页");
                intent.putExtra("img", xsz_zy);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_xsz_fy_relat:
                intent.putExtra("title", "驾驶证副页");
                intent.putExtra("img", xsz_fy);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_bxpz_relat:
                intent.putExtra("title", "保险凭证");
                intent.putExtra("img", bxpz);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_dlys_relat:
                intent.putExtra("title", "道路运输证");
                intent.putExtra("img", dlys);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_jsysfz_zm_relat:
                intent.putExtra("title", "驾驶员身份证正面");
                intent.putExtra("img", jsysfz_zm);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_jsysfz_fm_relat:
                intent.putExtra("title", "驾驶员身份证反面");
                intent.putExtra("img", jsysfz_fm);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_czsfz_zm_relat:
                intent.putExtra("title", "车主身份证正面");
                intent.putExtra("img", czsfz_zm);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_czsfz_fm_relat:
                intent.putExtra("title", "车主身份证反面");
                intent.putExtra("img", czsfz_fm);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            case R.id.ks_jfpz_relat:
                intent.putExtra("title", "缴费凭证");
                intent.putExtra("img", jfpz);
                intent.putExtra("status", status);

                startActivityForResult(intent, 1001);
                break;
            // With status 1 the button does nothing; otherwise a non-cancelable confirm dialog
            // runs the checks only when "是" is pressed.
            case R.id.save_button:
                if (status == 0) {
                    new CircleDialog.Builder(this).setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setText("是否保存？")
                            .setWidth(0.7f)
                            .setNegative("否", null)
                            .setPositive("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Checks run in this order and stop at the first failure,
                                    // showing its toast and sending nothing; for the car type, any
                                    // label other than "请选择" passes, and for documents any label
                                    // other than "请上传" passes.
                                    if (ksNameEditeText.getText().toString().isEmpty()) {
                                        ToastUtils.info("请填写称呼");
                                    } else if (ksGrzpTextView.getText().toString().equals("请上传")) {
                                        ToastUtils.info("请上传个人照片");
                                    } else if (carTextview.getText().toString().equals("请选择")) {
                                        ToastUtils.info("请选择车辆类型");
                                    } else if (ksClTextView.getText().toString().equals("请上传")) {
                                        ToastUtils.info("请上传车辆照片");
                                    } else if (ksXcbTextView.getText().toString().equals("请上传")) {
                                        ToastUtils.info("请上传行车本");
                                    } else if (ksXszZyTextView.getText().toString().equals("请上传")) {
                                        ToastUtils.info("请上传驾驶证主页");
                                    } else if (ksXszFyTextView.getText().toString().equals("请上传")) {
                                        ToastUtils.info("请上传驾驶证反页");
                                    } else if (ksBxpzTextView.getText().toString().equals("请上传")) {
                                        ToastUtils.info("请上传保险凭证");
                                    } else if (ksJsysfzZmTextView.getText().toString().equals("请上传")) {
                                        ToastUtils.info("请上传驾驶员身份证正面");
                                    } else if (ksJsysfzFmTextView.getText().toString().equals("请上传")) {
                                        ToastUtils.info("请上传驾驶员身份证反面");
                                    } else if (ksJfpzTextView.getText().toString().equals("请上传")) {
                                        ToastUtils.info("请上传缴费凭证");
                                    } else {
                                        // All document strings go out together, including ones the
                                        // user never changed, so values loaded from mData are sent
                                        // again unchanged.
                                        ApplyDeliverymanModel model = new ApplyDeliverymanModel();
                                        model.setPersonalPhoto(grzp);
                                        model.setCarImages(clzp);
                                        model.setCarNumber(carNumberStr);
                                        model.setVehicleLicense(xcb);
                                        model.setDrivingLicense(xsz_zy);
                                        model.setDrivingLicenseReverse(xsz_fy);
                                        model.setInsuranceCertificate(bxpz);
                                        model.setRoadCertificate(dlys);
                                        model.setIdentityCard(jsysfz_zm);
                                        model.setIdentityCardReverse(jsysfz_fm);
                                        model.setCarOwnerIdentity(czsfz_zm);
                                        model.setCarOwnerIdentityReverse(czsfz_fm);
                                        model.setPayCredentials(jfpz);
                                        // First step of saving; applyDeliverymanUpdateSuccess
                                        // continues with the name, phone and car type.
                                        mPresenter.applyDeliverymanUpdate(model);
                                    }

                                }
                            })
                            .show();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after the base class's onCreate returns, and from then on the annotated
        // view fields refer to the layout's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == 223 && resultCode == 101) {

        } else if (requestCode == 1001 && resultCode == 1001) {
            // The car photo result also returns the car number, replacing the one loaded from
            // mData.
            clzp = intent.getStringExtra("clzp");
            carNumberStr = intent.getStringExtra("carNumberStr");
            ksClTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1002) {
            xcb = intent.getStringExtra("xcb");
            ksXcbTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1003) {
            xsz_zy = intent.getStringExtra("xsz_zy");
            ksXszZyTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1004) {
            xsz_fy = intent.getStringExtra("xsz_fy");
            ksXszFyTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1005) {
            bxpz = intent.getStringExtra("bxpz");
            ksBxpzTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1006) {
            dlys = intent.getStringExtra("dlys");
            ksDlysTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1007) {
            jsysfz_zm = intent.getStringExtra("jsysfz_zm");
            ksJsysfzZmTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1008) {
            jsysfz_fm = intent.getStringExtra("jsysfz_fm");
            ksJsysfzFmTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1009) {
            czsfz_zm = intent.getStringExtra("czsfz_zm");
            ksCzsfzZmTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1010) {
            czsfz_fm = intent.getStringExtra("czsfz_fm");
            ksCzsfzFmTextView.setText("已上传");
        } else if (requestCode == 1001 && resultCode == 1011) {
            // The personal photo uses result code 1011 although its row is the first one on the
            // screen.
            grzp = intent.getStringExtra("grzp");
            ksGrzpTextView.setText("已上传");

        } else if (requestCode == 1001 && resultCode == 1012) {
            jfpz = intent.getStringExtra("jfpz");
            ksJfpzTextView.setText("已上传");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view that initViews attached with takeView, so the presenter stops calling
        // back into this finished screen.
        mPresenter.dropView();
    }

}
