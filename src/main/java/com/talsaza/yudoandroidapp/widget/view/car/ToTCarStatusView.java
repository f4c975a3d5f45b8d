/*
 * Renders a vehicle status picture by stacking bitmap layers centred in the view: a base body with
 * doors and windows shut, then overlays for each open door or window, the trunk, sunroof, head,
 * double and fog lights, and a lock icon pinned to the top edge. Callers supply a CarAllStatus and
 * optionally a network-error flag, then must trigger a redraw themselves, since neither setter
 * invalidates. Every layer is decoded from resources on each onDraw, drawn and recycled at once,
 * so nothing is cached between frames. createBitmap decodes bounds first, then picks a sample size
 * and density pair so each layer fits the screen.
 */
package com.talsaza.yudoandroidapp.widget.view.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarDoorStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarSkyStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarWindowStatus;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * ToT车辆概览的车辆状态View
 */
public class ToTCarStatusView extends View {

    private Paint mPaint;

    /**
     * Snapshot drawn by onDraw; while it is null (and no network error is set) the view draws
     * nothing.
     */
    private CarAllStatus mCarStatus;

    /**
     * Each bitmap field holds only the layer last decoded into it, and that bitmap is recycled
     * right after drawing, so it is not usable outside the draw step that set it.
     */
    private Bitmap mErrorDefaultCarBmp;
    private Bitmap mCarDoorOffWindowOffBmp;
    private Bitmap mCarDoorDriverOnBmp;
    private Bitmap mCarDoorRightBehindOnBmp;
    private Bitmap mCarDoorLeftAfterOnBmp;
    private Bitmap mCarDoorRightAfterOnBmp;
    private Bitmap mCarWindowDriverOnBmp;
    private Bitmap mCarWindowRightBehindOnBmp;
    private Bitmap mCarWindowLeftAfterOnBmp;
    private Bitmap mCarWindowRightAfterOnBmp;
    private Bitmap mCarWindowDoorOnDriverOnBmp;
    private Bitmap mCarWindowDoorOnRightBehindOnBmp;
    private Bitmap mCarWindowDoorOnLeftAfterOnBmp;
    private Bitmap mCarWindowDoorOnRightAfterOnBmp;
    private Bitmap mCarSkyRoofOnBmp;
    private Bitmap mCarTrunkOnBmp;
    private Bitmap mCarHeadLightOnBmp;
    private Bitmap mCarDoubleLightOnBmp;
    private Bitmap mCarFogLightOnBmp;
    private Bitmap mCarUnLockBmp;
    private Bitmap mCarLockBmp;

    /**
     * Centre computed in onSizeChanged; every layer except the lock icon is centred on it.
     */
    private int mCenterX;
    private int mCenterY;

    /**
     * When true, onDraw shows only the error image and ignores mCarStatus.
     */
    private boolean isNetError = false;

    /**
     * Does not invalidate; call invalidate() afterwards to see the change.
     */
    public void setCarStatus(CarAllStatus carStatus) {
        mCarStatus = carStatus;
    }

    public void setNetError(boolean isNetError){
        this.isNetError = isNetError;
    }

    public ToTCarStatusView(Context context) {
        super(context);
        init();
    }

    public ToTCarStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToTCarStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (isNetError){
            drawFailCar(canvas);
        } else {
            // Door and light status are required because drawTrunk, drawHeadLight,
            // drawDoubleLight, drawFogLight and drawLock dereference them without checks; window
            // and sky status may be null and are checked where used.
            if (mCarStatus == null
                    || mCarStatus.getDoorStatus() == null
                    || mCarStatus.getLightStatus() == null) {
                return;
            }

            // Order is painting order: the base body must come first so later overlays land on top
            // of it, and the lock icon is drawn last.
            drawCarDoorAndWindow(canvas);
            drawTrunk(canvas);
            drawSkyRoof(canvas);
            drawHeadLight(canvas);
            drawDoubleLight(canvas);
            drawFogLight(canvas);
            drawLock(canvas);
        }
    }

    private void drawFailCar(Canvas canvas) {
        mErrorDefaultCarBmp = createBitmap(R.mipmap.icon_car_status_error_default);
        drawBitmap(canvas, mErrorDefaultCarBmp);
        // Recycling right after drawing frees the pixel memory; the image is decoded again on the
        // next onDraw.
        mErrorDefaultCarBmp.recycle();
    }

    private void drawCarDoorAndWindow(Canvas canvas) {
        // The base layer is drawn before the null check below, so a missing window status still
        // shows the car with everything shut.
        mCarDoorOffWindowOffBmp = createBitmap(R.mipmap.icon_car_status_door_off_window_off);
        drawBitmap(canvas, mCarDoorOffWindowOffBmp);
        mCarDoorOffWindowOffBmp.recycle();

        CarWindowStatus windowStatus = mCarStatus.getWindowStatus();
        CarDoorStatus doorStatus = mCarStatus.getDoorStatus();

        if (windowStatus == null || doorStatus == null) {
            return;
        }

        int driverDoor = doorStatus.getDrvrdoorsts();
        int passengerDoor = doorStatus.getFrtpsngdoorsts();
        int leftBackDoor = doorStatus.getRldoorsts();
        int rightBackDoor = doorStatus.getRrdoorsts();

        // A door value of exactly 1 means open; any other value is treated as shut. Window index 0
        // is paired with the driver door, 1 with the front passenger door, 2 with the rear left
        // and 3 with the rear right.
        if (driverDoor == 1) {
            mCarDoorDriverOnBmp = createBitmap(R.mipmap.icon_car_left_behind_door_on);
            drawBitmap(canvas, mCarDoorDriverOnBmp);
            mCarDoorDriverOnBmp.recycle();

            // With the door open, the open-door variant of the window graphic is used instead of
            // the plain window graphic.
            if (windowStatus.isWindowOpen(0)) {
                mCarWindowDoorOnDriverOnBmp = createBitmap(R.mipmap.icon_car_left_open_behind_window_on);
                drawBitmap(canvas, mCarWindowDoorOnDriverOnBmp);
                mCarWindowDoorOnDriverOnBmp.recycle();
            }
        } else {
            if (windowStatus.isWindowOpen(0)) {
                mCarWindowDriverOnBmp = createBitmap(R.mipmap.icon_car_left_behind_window_on);
                drawBitmap(canvas, mCarWindowDriverOnBmp);
                mCarWindowDriverOnBmp.recycle();
            }
        }
        if (passengerDoor == 1) {
            mCarDoorRightBehindOnBmp = createBitmap(R.mipmap.icon_car_right_behind_door_on);
            drawBitmap(canvas, mCarDoorRightBehindOnBmp);
            mCarDoorRightBehindOnBmp.recycle();

            if (windowStatus.isWindowOpen(1)) {
                mCarWindowDoorOnRightBehindOnBmp = createBitmap(R.mipmap.icon_car_right_open_behind_window_on);
                drawBitmap(canvas, mCarWindowDoorOnRightBehindOnBmp);
                mCarWindowDoorOnRightBehindOnBmp.recycle();
            }
        } else {
            if (windowStatus.isWindowOpen(1)) {
                mCarWindowRightBehindOnBmp = createBitmap(R.mipmap.icon_car_right_window_on);
                drawBitmap(canvas, mCarWindowRightBehindOnBmp);
                mCarWindowRightBehindOnBmp.recycle();
            }
        }
        if (leftBackDoor == 1) {
            mCarDoorLeftAfterOnBmp = createBitmap(R.mipmap.icon_car_left_after_door_on);
            drawBitmap(canvas, mCarDoorLeftAfterOnBmp);
            mCarDoorLeftAfterOnBmp.recycle();

            if (windowStatus.isWindowOpen(2)) {
                mCarWindowDoorOnLeftAfterOnBmp = createBitmap(R.mipmap.icon_car_left_open_after_window_on);
                drawBitmap(canvas, mCarWindowDoorOnLeftAfterOnBmp);
                mCarWindowDoorOnLeftAfterOnBmp.recycle();
            }
        } else {
            if (windowStatus.isWindowOpen(2)) {
                mCarWindowLeftAfterOnBmp = createBitmap(R.mipmap.icon_car_left_after_window_on);
                drawBitmap(canvas, mCarWindowLeftAfterOnBmp);
                mCarWindowLeftAfterOnBmp.recycle();
            }
        }
        if (rightBackDoor == 1) {
            mCarDoorRightAfterOnBmp = createBitmap(R.mipmap.icon_car_right_after_door_on);
            drawBitmap(canvas, mCarDoorRightAfterOnBmp);
            mCarDoorRightAfterOnBmp.recycle();

            if (windowStatus.isWindowOpen(3)) {
                mCarWindowDoorOnRightAfterOnBmp = createBitmap(R.mipmap.icon_car_right_open_after_window_on);
                drawBitmap(canvas, mCarWindowDoorOnRightAfterOnBmp);
                mCarWindowDoorOnRightAfterOnBmp.recycle();
            }
        } else {
            if (windowStatus.isWindowOpen(3)) {
                mCarWindowRightAfterOnBmp = createBitmap(R.mipmap.icon_car_right_after_window_on);
                drawBitmap(canvas, mCarWindowRightAfterOnBmp);
                mCarWindowRightAfterOnBmp.recycle();
            }
        }
    }

    private void drawSkyRoof(Canvas canvas) {
        CarSkyStatus skyStatus = mCarStatus.getSkyStatus();
        if (skyStatus != null && skyStatus.isSkyWindowOpen()) {
            mCarSkyRoofOnBmp = createBitmap(R.mipmap.icon_car_status_sky_roof_on);
            drawBitmap(canvas, mCarSkyRoofOnBmp);
            mCarSkyRoofOnBmp.recycle();
        }
    }

    private void drawTrunk(Canvas canvas) {
        CarDoorStatus carDoorStatus = mCarStatus.getDoorStatus();
        // No null check is needed because onDraw returns early when the door status is null.
        if (carDoorStatus.isTrunkOpen()) {
            mCarTrunkOnBmp = createBitmap(R.mipmap.icon_car_status_trunk_on);
            drawBitmap(canvas, mCarTrunkOnBmp);
            mCarTrunkOnBmp.recycle();
        }
    }

    private void drawHeadLight(Canvas canvas) {
        CarLightStatus lightStatus = mCarStatus.getLightStatus();
        if (lightStatus.isHeadLightOpen()) {
            mCarHeadLightOnBmp = createBitmap(R.mipmap.icon_car_status_light_on);
            drawBitmap(canvas, mCarHeadLightOnBmp);
            mCarHeadLightOnBmp.recycle();
        }
    }

    private void drawDoubleLight(Canvas canvas) {
        CarLightStatus lightStatus = mCarStatus.getLightStatus();
        if (lightStatus.isDoubleLightOpen()) {
            mCarDoubleLightOnBmp = createBitmap(R.mipmap.icon_car_status_double_light_on);
            drawBitmap(canvas, mCarDoubleLightOnBmp);
            mCarDoubleLightOnBmp.recycle();
        }
    }

    private void drawFogLight(Canvas canvas) {
        CarLightStatus lightStatus = mCarStatus.getLightStatus();
        if (lightStatus.isFogLightOpen()) {
            mCarFogLightOnBmp = createBitmap(R.mipmap.icon_car_status_fog_on);
            drawBitmap(canvas, mCarFogLightOnBmp);
            mCarFogLightOnBmp.recycle();
        }
    }

    private void drawLock(Canvas canvas) {
        CarDoorStatus doorStatus = mCarStatus.getDoorStatus();

        if (doorStatus.isCarLock()) {
            // Decoded with plain decodeResource rather than createBitmap, so the lock icon gets no
            // fit-to-screen scaling.
            mCarLockBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_status_lock);
            drawLockBitmap(canvas, mCarLockBmp);
            mCarLockBmp.recycle();
        } else {
            mCarUnLockBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_status_unlock);
            drawLockBitmap(canvas, mCarUnLockBmp);
            mCarUnLockBmp.recycle();
        }
    }

    /**
     * Centres the bitmap horizontally and vertically on the view centre. For example, with
     * mCenterY 400 and a 300 px tall layer, top is 250, or 285 when a right door is open.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap) {
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        int left = mCenterX - bitmap.getWidth() / 2;

        int top;
        // The 35 is raw pixels, not scaled by density, and it shifts every centred layer together,
        // including the error image when a status is set, so layers stay aligned with each other.
        if (mCarStatus != null && mCarStatus.getDoorStatus().isRightDoorOpen()) {
            top = mCenterY - bitmap.getHeight() / 2 + 35;
        } else {
            top = mCenterY - bitmap.getHeight() / 2;
        }

        Rect descRect = new Rect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        canvas.drawBitmap(bitmap, srcRect, descRect, mPaint);
    }

    /**
     * The lock icon is centred horizontally but always sits against the top edge (top 0).
     */
    private void drawLockBitmap(Canvas canvas, Bitmap bitmap) {
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        int left = mCenterX - bitmap.getWidth() / 2;
        int top = 0;

        Rect descRect = new Rect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        canvas.drawBitmap(bitmap, srcRect, descRect, mPaint);
    }

    /**
     * Shrinks both sides to 90% with filtering, e.g. 400x300 becomes 360x270.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        double ratio = 0.9d;
        int newW = (int) (w * ratio);
        int newH = (int) (h * ratio);
        return Bitmap.createScaledBitmap(bitmap, newW, newH, true);
    }

    /**
     * Two-pass decode: the first pass reads only the image size, the second decodes pixels with a
     * sample size and a density pair chosen from the screen size.
     */
    private Bitmap createBitmap(int drawbleRes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass returns no bitmap and only fills outWidth and
        // outHeight.
        decodeResourceStream(drawbleRes, options);

        //根据设备密度将图片转换为合适的dpi
        int targetDensity = getResources().getDisplayMetrics().densityDpi;
        LoggerUtil.log("设备的dpi为" + targetDensity);
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        //取样大小，取样大小越大，Bitmap占用的内存越低
        options.inSampleSize = calculateInSampleSize(options, screenW, screenH);

        //同时缩放x和y
        double xSScale = (double) options.outWidth / screenW;
        double ySScale = (double) options.outHeight / screenH;

        // Uses the larger ratio so the side that overflows the screen most decides the scaling.
        double scale = xSScale > ySScale ? xSScale : ySScale;

        options.inScaled = true;
        // Decoding scales by inTargetDensity / inDensity = 1 / scale. For example, a 2160x1440
        // image on a 1080x1920 screen at 480 dpi gives scale max(2, 0.75) = 2, inSampleSize 1 and
        // inDensity 960, so the result is 1080x720. A smaller image is enlarged the same way:
        // 540x480 gives scale 0.5 and ends at 1080x960.
        options.inDensity = (int) (targetDensity * scale);
        options.inTargetDensity = targetDensity;//使用当前设备

        // Must be reset, otherwise the second pass would again return no pixels.
        options.inJustDecodeBounds = false;

        return decodeResourceStream(drawbleRes, options);
    }

    private Bitmap decodeResourceStream(int drawbleRes, BitmapFactory.Options options) {
        // The stream is opened on the raw resource bytes, so only the inDensity/inTargetDensity
        // set in createBitmap drive any density scaling. The finally block closes the stream after
        // both a successful and a failed decode, ignoring close errors.
        InputStream is = getResources().openRawResource(drawbleRes);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 计算inSampleSize，用于压缩图片
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        //源图片的宽度
        int width = options.outWidth;
        int height = options.outHeight;
        // Stays 1 unless both sides of the source exceed the request; a source that is too large
        // in only one direction is not subsampled.
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {
            //计算取样级别，inSampleSize越大，Bitmap占用内存越小
            int halfWidth = width / 2;
            int halfHeight = height / 2;

            // Doubles while both halved sides, divided by the current size, still exceed the
            // request, so both decoded sides stay at least the requested size. For example,
            // 4320x7680 against 1080x1920 stops at 2, giving 2160x3840.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;//inSampleSize的数值必须是2的指数倍数
            }
        }

        return inSampleSize;
    }
}
