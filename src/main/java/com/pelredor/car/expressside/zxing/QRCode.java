/*
 * Builds QR code bitmaps with ZXing and reads barcodes from still images. createQRCodeBitmap
 * encodes text into a square module matrix, paints each dark module either a solid colour or the
 * matching pixel of a scaled portrait, and optionally overlays a centred logo via addLogo.
 * decodeFromPhoto downsamples a bitmap and tries a fixed set of 1D, QR and Data Matrix formats.
 * Builder collects the drawing options with defaults, converts the size from dp to pixels and
 * hands everything to createQRCodeBitmap in into.
 */
package com.pelredor.car.expressside.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.utils.BitmapUtils;
import com.pelredor.car.expressside.utils.DisplayMetricsUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 生成二维码类
 */
public class QRCode {

    /**
     * 创建二维码
     *
     * @param content            内容
     * @param size               大小
     * @param character_set      字符集
     * @param error_correction   纠错等级
     * @param margin             边距
     * @param color_black        黑色色块
     * @param color_white        白色色块
     * @param headPortraitBitmap 头像
     * @param logoBitmap         logo
     * @param logoPercent        logo所占的比例
     * @return
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable String content, int size, @Nullable String character_set, @Nullable String error_correction,
                                            @Nullable String margin, @ColorInt int color_black, @ColorInt int color_white, @Nullable Bitmap headPortraitBitmap,
                                            @Nullable Bitmap logoBitmap, float logoPercent) {
        // Null or empty content and a non-positive size both give null instead of a bitmap.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (size <= 0) {
            return null;
        }
        try {
            //配置参数
            Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
            if (!TextUtils.isEmpty(character_set)) {
                hashtable.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hashtable.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                hashtable.put(EncodeHintType.MARGIN, margin);
            }
            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hashtable);
            if (headPortraitBitmap != null) {
                // Scaled to the same size as the matrix so getPixel(x, y) stays within bounds for
                // every module.
                headPortraitBitmap = Bitmap.createScaledBitmap(headPortraitBitmap, size, size, false);
            }
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        //判断是否需要头像,如果需要黑色色块取头像对应位置的像素
                        if (headPortraitBitmap != null) {
                            pixels[y * size + x] = headPortraitBitmap.getPixel(x, y);
                        } else {
                            pixels[y * size + x] = color_black;
                        }
                    } else {
                        pixels[y * size + x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            // The logo is drawn onto a new bitmap, not onto this one.
            if (logoBitmap != null) {
                return addLogo(bitmap, logoBitmap, logoPercent);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在二维码中间添加Logo图案
     *
     * @param src         二维码Bitmap
     * @param logo        Logo，可以是商标也可以是头像
     * @param logoPercent logo所占的比例
     * @return 带Logo的二维码Bitmap
     */
    @Nullable
    private static Bitmap addLogo(@Nullable Bitmap src, @Nullable Bitmap logo, float logoPercent) {
        if (null == src) {
            return null;
        }
        if (null == logo) {
            return src;
        }
        // Out-of-range ratios fall back to 0.2; the Builder default of 2.0 lands here, so its
        // effective ratio is 0.2 unless a value in range is set.
        if (logoPercent < 0 || logoPercent > 1) {
            logoPercent = 0.2f;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        int x = srcWidth / 2;
        int y = srcHeight / 2;
        // Scaling about the centre makes the logo span logoPercent of each side: src 400 wide,
        // logo 100 wide and ratio 0.2 give scale 0.8, and the logo drawn from 150 to 250 ends up
        // covering 160 to 240, which is 80 pixels.
        canvas.scale(srcWidth * logoPercent / logoWidth, srcHeight * logoPercent / logoHeight, x, y);
        // Offsets by half the logo size so its centre sits on the canvas centre, which the scale
        // above keeps fixed.
        canvas.drawBitmap(logo, x - (logoWidth / 2), y - (logoHeight / 2), null);

        return bitmap;
    }

    /**
     * 相册二维码解析
     */
    public static Result decodeFromPhoto(Bitmap bitmap) {
        // Stays null when the bitmap is null or when no listed format decodes.
        Result result = null;
        if (bitmap != null) {
            // Halving width and height cuts the pixel count to a quarter before decoding.
            Bitmap scanBitmap = BitmapUtils.zoomBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            // The caller's bitmap is recycled here, so it must not be drawn or read after this
            // call.
            bitmap.recycle();
            MultiFormatReader reader = new MultiFormatReader();//初始化解析对象
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);//初始化解析设置
            Vector<BarcodeFormat> formats = new Vector<>();//设置要解析的编码格式
            if (formats.isEmpty()) {
                formats = new Vector<>();

                Vector<BarcodeFormat> UPC_EAN_FORMATS = new Vector<>(5);
                UPC_EAN_FORMATS.add(BarcodeFormat.UPC_A);
                UPC_EAN_FORMATS.add(BarcodeFormat.UPC_E);
                UPC_EAN_FORMATS.add(BarcodeFormat.EAN_13);
                UPC_EAN_FORMATS.add(BarcodeFormat.EAN_8);
                Vector<BarcodeFormat> ONE_D_FORMATS = new Vector<>(UPC_EAN_FORMATS.size() + 4);
                ONE_D_FORMATS.addAll(UPC_EAN_FORMATS);
                ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
                ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
                ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
                ONE_D_FORMATS.add(BarcodeFormat.ITF);

                // QR codes
                Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<>(1);
                QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);

                // Data Matrix
                Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector<>(1);
                DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);

                // The reader is limited to four UPC/EAN formats, four other 1D formats, QR Code
                // and Data Matrix, ten in all.
                formats.addAll(ONE_D_FORMATS);
                formats.addAll(QR_CODE_FORMATS);
                formats.addAll(DATA_MATRIX_FORMATS);
            }
            //设置解析配置参数
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

            //设置解析配置参数
            reader.setHints(hints);

            //开始对图像资源解码
            try {
                BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);//新建一个BitmapLuminanceSource对象
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));//将图片转换成二进制图片
                // decodeWithState uses the hints set above; any exception, including not finding a
                // code, is logged and leaves result null.
                result = reader.decodeWithState(bitmap1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    public static class Builder {
        /**
         * Pixel size, already converted from dp.
         */
        private int size;//大小
        private String content;
        private String charSet;
        private String error_correction;
        /**
         * Kept as a string because createQRCodeBitmap takes its hints as strings.
         */
        private String margin;
        private int codeColor;//code色块颜色
        private int backgroundColor;//背景颜色
        private Bitmap targetBitmap;
        private Bitmap logoBitmap;
        /**
         * Values outside 0 to 1 are replaced with 0.2 by addLogo.
         */
        private float logoPercent;

        public Builder() {
            // Defaults to 168 dp, converted to pixels with the application context.
            size = DisplayMetricsUtils.dp2px(App.getContext(), 168);//大小 根据device得到真实值
            charSet = "utf-8";//字符集
            error_correction = "H";//纠错法 L(7%) M(15%) Q(25%) H(30%)
            margin = "4";//边距
            this.codeColor = Color.BLACK;//code色块颜色
            this.backgroundColor = Color.WHITE;//背景颜色
            this.logoPercent = 2.0f;
            this.targetBitmap = null;
            this.logoBitmap = null;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder size(int size) {
            // The argument is in dp, not pixels.
            this.size = DisplayMetricsUtils.dp2px(App.getContext(), size);//大小 根据device得到真实值;
            return this;
        }

        public Builder margin(int margin) {
            this.margin = String.valueOf(margin);
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Portrait whose pixels colour the dark modules in place of codeColor.
         */
        public Builder targetBitmap(Bitmap targetBitmap) {
            this.targetBitmap = targetBitmap;
            return this;
        }

        public Builder logoBitmap(Bitmap logoBitmap) {
            this.logoBitmap = logoBitmap;
            return this;
        }

        public Builder logoPercent(float logoPercent) {
            this.logoPercent = logoPercent;
            return this;
        }

        public Bitmap into(ImageView imageView) {
            // Returns null for empty content, as createQRCodeBitmap does.
            Bitmap bitmap = createQRCodeBitmap(
                    content
                    , size
                    , charSet
                    , error_correction
                    , margin
                    , codeColor
                    , backgroundColor
                    , targetBitmap
                    , logoBitmap
                    , logoPercent
            );
            // A null view is allowed, so into can also just build the bitmap; a null bitmap clears
            // the image.
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        }
    }
}
