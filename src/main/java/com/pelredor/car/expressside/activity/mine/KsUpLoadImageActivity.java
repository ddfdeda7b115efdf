/*
 * Lets the user supply one image for a document slot named by the "title" extra, shows it, and on
 * save uploads it through AliOSSManager, handing the uploaded URL back to the launching screen.
 * initViews reads the extras: title, plate text, status and any existing image. Tapping the image
 * opens the OCR CameraActivity for the four ID-card titles, or offers a camera/gallery choice
 * through PictureSelector for other titles. Both routes land in onActivityResult, which stores the
 * local file in path and sets isUploaded. Save then runs singleUpload on a worker thread, and its
 * success callback maps the title to a result extra key and a result code before finishing.
 */
package com.pelredor.car.expressside.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.ApplyContract;
import com.pelredor.car.expressside.glide.ImageLoader;
import com.pelredor.car.expressside.model.ApplyDeliverymanDetailsModel;
import com.pelredor.car.expressside.model.CarListModel;
import com.pelredor.car.expressside.model.JsonResModel;
import com.pelredor.car.expressside.model.StringModel;
import com.pelredor.car.expressside.network.oss.AliOSSManager;
import com.pelredor.car.expressside.network.oss.AliOssUploadListener;
import com.pelredor.car.expressside.presenter.ApplyPresenter;
import com.pelredor.car.expressside.utils.FileUtil;
import com.pelredor.car.expressside.utils.StringUtils;
import com.pelredor.car.expressside.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;

import java.io.File;
import java.util.List;

/**
 * A status other than 0 turns both the image tap and the save tap into no-ops, so the screen then
 * only displays the image it was given.
 */
public class KsUpLoadImageActivity extends BaseActivity implements ApplyContract.View {

    @BindView(R.id.select_image)
    ImageView selectImage;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.carNumberName)
    TextView carNumberName;
    @BindView(R.id.carNumber)
    TextView carNumber;
    @BindView(R.id.type_Content)
    TextView typeContent;

    /**
     * Result list from the last PictureSelector pick; only its first entry is read.
     */
    private List<LocalMedia> selectList;

    /**
     * Request code for the OCR CameraActivity, kept apart from 188, which both PictureSelector
     * routes use.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Attached in initViews and detached in onDestroy; its success callbacks below have empty
     * bodies on this screen.
     */
    ApplyPresenter mPresenter;

    /**
     * Image shown and uploaded: first the "img" extra, which may be null, then the local file from
     * the latest pick, and after a successful upload the returned URL. Save refuses to proceed
     * while it is null.
     */
    String path;

    /**
     * The "title" extra. Every branch compares against it: the plate row, camera versus dialog,
     * OCR, and the result key and code. The launcher must therefore pass a non-null title.
     */
    String title;

    /**
     * Defaults to 0 when the extra is absent, which allows picking and saving.
     */
    int status;

    /**
     * True once a new image was picked in this session. Save uploads only then; otherwise it just
     * finishes, so an unchanged preloaded image is not uploaded again and no result is set.
     */
    private boolean isUploaded;

    /**
     * Random name for the CameraActivity output file, regenerated on each image tap. It is saved
     * in onSaveInstanceState so onActivityResult can rebuild the same path after the activity is
     * recreated.
     */
    String udid;
    /**
     * Plate text, taken from the "carNumberStr" extra or from OCR; it is returned only with the
     * "车辆照片" result.
     */
    String carNumberStr;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        mTitle.setText(intent.getStringExtra("title"));
        title = intent.getStringExtra("title");
        carNumberStr = intent.getStringExtra("carNumberStr");
        // The plate label and value are filled in only for the "车辆照片" slot, and only when a plate
        // was passed in; otherwise they keep their layout text until OCR succeeds.
        if (title.equals("车辆照片")) {
            if (!TextUtils.isEmpty(carNumberStr)) {
                carNumberName.setText("牌照号：");
                carNumber.setText(carNumberStr);
            }
        }
        status = intent.getIntExtra("status", 0);
        path = intent.getStringExtra("img");
        // Without an "img" extra the layout's own image stays in place.
        if (path != null) {
            ImageLoader.loadImage(KsUpLoadImageActivity.this, path, selectImage, R.mipmap.addimage);
        }
        mPresenter = new ApplyPresenter();
        mPresenter.takeView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only a recreated activity has a saved udid; a fresh start leaves it null until the first
        // image tap.
        if (savedInstanceState != null) {
            udid = savedInstanceState.getString("udid");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("udid", udid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_image;
    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.select_image, R.id.back_btn, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_image:
                if (status == 0) {
                    Intent intent = new Intent(KsUpLoadImageActivity.this, CameraActivity.class);
                    // A new udid on every tap; onActivityResult uses the same udid to rebuild the
                    // output path.
                    udid = StringUtils.randomUUID();
                    // The four ID-card titles go straight to CameraActivity with contentType
                    // IDCardFront or IDCardBack, and the driver and owner cases are otherwise
                    // identical. Any other title gets the camera/gallery dialog.
                    switch (title) {
                        case "驾驶员身份证正面":
                            intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication(), udid).getAbsolutePath());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("nativeEnableManual", true);
                            intent.putExtra("contentType", "IDCardFront");
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            break;
                        case "驾驶员身份证反面":
                            intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication(), udid).getAbsolutePath());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("nativeEnableManual", true);
                            intent.putExtra("contentType", "IDCardBack");
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            break;
                        case "车主身份证正面":
                            intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication(), udid).getAbsolutePath());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("nativeEnableManual", true);
                            intent.putExtra("contentType", "IDCardFront");
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            break;
                        case "车主身份证反面":
                            intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication(), udid).getAbsolutePath());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("nativeEnableManual", true);
                            intent.putExtra("contentType", "IDCardBack");
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            break;
                        default:
                            // Item 0 opens the camera and any other item opens the gallery; both
                            // return with request code 188.
                            final String[] items = {"拍照", "从相册选择"};
                            new CircleDialog.Builder(mContext)
                                    .configDialog(new ConfigDialog() {
                                        @Override
                                        public void onConfig(DialogParams params) {

                                        }
                                    })
                                    .configTitle(new ConfigTitle() {
                                        @Override
                                        public void onConfig(TitleParams params) {
                                            // Zero height collapses the title area, since the
                                            // dialog sets no title.
                                            params.height = 0;
                                        }
                                    })
                                    .configDialog(new ConfigDialog() {
                                        @Override
                                        public void onConfig(DialogParams params) {
                                            // Square corners and no padding around the item list.
                                            params.radius = 0;
                                            params.mPadding = new int[]{0, 0, 0, 0};
                                        }
                                    })
                                    .setItems(items, new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            if (position == 0) {
                                                selectImagesCamera();
                                            } else {
                                                selectImagesCameraWithOther();
                                            }
                                        }
                                    })
                                    .setNegative("取消", null)
                                    .configNegative(new ConfigButton() {
                                        @Override
                                        public void onConfig(ButtonParams params) {
                                            params.textColor = Color.GRAY;
                                        }
                                    })
                                    .show();
                            break;
                    }
                }
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.save:
                // With a status other than 0, the save tap does nothing, not even finish.
                if (status == 0) {
                    if (path != null) {
                        // Example: an image preloaded from "img" and left unchanged keeps
                        // isUploaded false, so save just closes the screen without a result.
                        if (isUploaded) {
                            // The spinner is shown on the UI thread before the worker starts; the
                            // upload's failure callback hides it again.
                            showProgress();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        // Waits one second before uploading; an interrupt is only
                                        // logged, and the upload still runs.
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // Called on this worker thread, not on the UI thread.
                                    singleUpload(path);
                                }
                            }.start();

                        } else {
                            finish();
                        }
                    } else {
                        ToastUtils.info("请选择一张图片");
                    }
                }

                break;
        }
    }

    /**
     * Opens the camera for a single compressed image. The request code 188 is the one
     * onActivityResult checks for both this route and the gallery.
     */
    void selectImagesCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片 true or false
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张是否选中) true or false
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 从相册中选择
     */
    private void selectImagesCameraWithOther() {
        // MULTIPLE mode is capped at one image by maxSelectNum(1), and onActivityResult reads only
        // the first entry anyway.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)//是否显示uCrop工具栏，默认不显示 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both PictureSelector routes return here. The compressed path is read because both routes
        // enable compress(true).
        if (requestCode == 188 && resultCode == RESULT_OK && data != null) {
            selectList = PictureSelector.obtainMultipleResult(data);
            path = selectList.get(0).getCompressPath();
            ImageLoader.loadImage(this, path, selectImage);
            // Marks the image as new so that save uploads it.
            isUploaded = true;
            // For the vehicle photo the plate is also read by Baidu OCR. Path and preview are
            // already set, so a failed recognition still leaves the image ready to save.
            if (title.equals("车辆照片")) {
                // 识别车牌照号
                OcrRequestParams param = new OcrRequestParams();
                param.setImageFile(new File(path));
                OCR.getInstance(mContext).recognizeLicensePlate(param, new OnResultListener<OcrResponseResult>() {
                    @Override
                    public void onResult(OcrResponseResult result) {
// 调用成功，返回OcrResponseResult对象
                        JsonResModel jsonResModel = new Gson().fromJson(result.getJsonRes(), JsonResModel.class);
                        carNumberName.setText("牌照号：");
                        carNumberStr = jsonResModel.getWords_result().getNumber();
                        carNumber.setText(jsonResModel.getWords_result().getNumber());
                    }

                    // On failure only the hint text changes; carNumberStr keeps its earlier value.
                    @Override
                    public void onError(OCRError error) {
// 调用失败，返回OCRError对象
                        typeContent.setText("车牌照识别错误,您可以选择手动输入或换一张清晰的图片");
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            // Rebuilds the same path that was passed as outputFilePath; udid is kept across a
            // recreation by onSaveInstanceState.
            path = FileUtil.getSaveFile(getApplicationContext(), udid).getAbsolutePath();
            // No OCR runs on this route; the ID-card titles that use it never equal "车辆照片".
            ImageLoader.loadImage(this, path, selectImage);
            isUploaded = true;
        }

    }

    @Override
    public void onBackPressed() {
        // Result code 101 with no data lets the caller tell a back-out apart from the 1001–1012
        // upload results.
        setResult(101);
        super.onBackPressed();
    }

    private void singleUpload(String path) {
        // The remote name is a fresh random UUID with a .jpg suffix, whatever format the local
        // file has.
        final String uuid = StringUtils.randomUUID() + ".jpg";
        AliOSSManager.getInstance().uploadFiel(path, uuid, new AliOssUploadListener() {
            // On failure the spinner is hidden and the screen stays open with path still pointing
            // at the local file, so save can be tapped again.
            @Override
            public void onError(ClientException clientException, ServiceException serviceException) {
                hideProgress();
                Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String img) {
                // From here on, path holds the uploaded URL instead of the local file.
                KsUpLoadImageActivity.this.path = img;
                Intent intent = new Intent();
                // Each title maps to its own extra key and result code; for example, "行车本" returns
                // the URL under "xcb" with code 1002. Codes run 1001–1012 but not in case order:
                // "缴费凭证" is 1012 and "个人照片" is 1011. A title not listed here sets no result and
                // leaves the screen open.
                switch (title) {
                    case "车辆照片":
                        // Only the vehicle photo also returns the plate text.
                        intent.putExtra("clzp", KsUpLoadImageActivity.this.path);
                        intent.putExtra("carNumberStr", carNumberStr);
                        setResult(1001, intent);
                        finish();
                        break;
                    case "行车本":
                        intent.putExtra("xcb", KsUpLoadImageActivity.this.path);
                        setResult(1002, intent);
                        finish();
                        break;
                    case "驾驶证主页":
                        intent.putExtra("xsz_zy", KsUpLoadImageActivity.this.path);
                        setResult(1003, intent);
                        finish();
                        break;
                    case "驾驶证副页":
                        intent.putExtra("xsz_fy", KsUpLoadImageActivity.this.path);
                        setResult(1004, intent);
                        finish();
                        break;
                    case "保险凭证":
                        intent.putExtra("bxpz", KsUpLoadImageActivity.this.path);
                        setResult(1005, intent);
                        finish();
                        break;
                    case "道路运输证":
                        intent.putExtra("dlys", KsUpLoadImageActivity.this.path);
                        setResult(1006, intent);
                        finish();
                        break;
                    case "缴费凭证":
                        intent.putExtra("jfpz", KsUpLoadImageActivity.this.path);
                        setResult(1012, intent);
                        finish();
                        break;
                    case "驾驶员身份证正面":
                        intent.putExtra("jsysfz_zm", KsUpLoadImageActivity.this.path);
                        setResult(1007, intent);
                        finish();
                        break;
                    case "驾驶员身份证反面":
                        intent.putExtra("jsysfz_fm", KsUpLoadImageActivity.this.path);
                        setResult(1008, intent);
                        finish();
                        break;
                    case "车主身份证正面":
                        intent.putExtra("czsfz_zm", KsUpLoadImageActivity.this.path);
                        setResult(1009, intent);
                        finish();
                        break;
                    case "车主身份证反面":
                        intent.putExtra("czsfz_fm", KsUpLoadImageActivity.this.path);
                        setResult(1010, intent);
                        finish();
                        break;
                    case "个人照片":
                        intent.putExtra("grzp", KsUpLoadImageActivity.this.path);
                        setResult(1011, intent);
                        finish();
                        break;
                }
            }

            // Upload progress is not shown.
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter attached in initViews.
        mPresenter.dropView();
    }

    /**
     * The ApplyContract success callbacks have empty bodies, so presenter results change nothing
     * here.
     */
    @Override
    public void applyDeliverymanSuccess(StringModel pager) {

    }

    /**
     * Both error callbacks hide the spinner after the base class has handled the message.
     */
    @Override
    public void onError(String error) {
        super.onError(error);
        hideProgress();
    }

    @Override
    public void onErrorInfo(String errorInfo, int code) {
        super.onErrorInfo(errorInfo, code);
        hideProgress();
    }

    @Override
    public void applyDeliverymanDetailsSuccess(ApplyDeliverymanDetailsModel model) {

    }

    @Override
    public void applyDeliverymanUpdateSuccess(StringModel model) {

    }

    @Override
    public void dataCodeSuccess(List<CarListModel> list) {

    }
}
