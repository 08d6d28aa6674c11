/*
 * Loads an image from an http(s) URL or a local file path into an ImageView, optionally cropped to
 * a circle. It also downloads an APK and then installs it. Each job starts a new Thread for the
 * blocking I/O and decoding. It then posts its UI step through the shared main-looper handler,
 * because views may only be touched on the main thread. A failed image load is printed and leaves
 * the view as it was; a failed download ends with a toast.
 */
package com.peltabex.truck.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.peltabex.truck.bean.AppBean;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片加载和app下载
 */
public class LoadImageUtils {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever worker thread
     * posts them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context parameter is not used; both public entry points delegate to load with only the
     * circle flag differing.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        load(url, imageView, false);
    }

    /** 圆形图片，url 为网络地址或本地路径 */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        load(url, imageView, true);
    }

    private static void load(final String url, final ImageView imageView, final boolean circle) {
        // A null, empty or whitespace-only url returns at once, so any image already shown stays
        // in the view.
        if (CommentUtil.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Any url starting with "http" (so https too) is fetched over the network;
                    // anything else is treated as a file path, where an undecodable or missing
                    // file gives a null bitmap rather than an exception.
                    if (url.startsWith("http")) {
                        byte[] bytes = HttpClient.readAll(HttpClient.address(url).openStream());
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } else {
                        bitmap = BitmapFactory.decodeFile(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed fetch or undecodable data leaves the view unchanged.
                if (bitmap == null) {
                    return;
                }
                final Bitmap image = circle ? circle(bitmap) : bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(image);
                    }
                });
            }
        }).start();
    }

    /**
     * Crops the centred square of side min(width, height) and paints it through a clamped shader
     * as a disc on a new ARGB_8888 bitmap, so the corners stay transparent. Example: a 200x100
     * source gives size 100, the crop starts at x=(200-100)/2=50, y=0, and the circle has centre
     * (50, 50) and radius 50.
     */
    private static Bitmap circle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /** 下载新版本安装包，完成后安装 */
    public static void downLoadApp(final Context context, final AppBean appBean) {
        ToastUtil.showShortToast("正在下载新版本");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The target file is the download directory with the app name appended as is.
                final String path = SaveUtils.downLoadPath() + appBean.appName;
                boolean done = false;
                try {
                    byte[] bytes = HttpClient.readAll(HttpClient.address(appBean.url).openStream());
                    FileOutputStream out = new FileOutputStream(new File(path));
                    out.write(bytes);
                    out.close();
                    done = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // done is copied into a final local because the posted anonymous Runnable can only
                // capture final variables.
                final boolean success = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            SaveUtils.installAPK(context, path);
                        } else {
                            ToastUtil.showShortToast("下载失败");
                        }
                    }
                });
            }
        }).start();
    }
}
