/* Stand-in for the image selector library, which no registry serves. */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the pictures of the device's pictures folder; a tap picks or unpicks one, and the button
 * finishes with the picked paths as the string list extra "result". Backing out cancels.
 */
public class ImgSelActivity extends Activity {
    private static ImgSelConfig config;
    private final ArrayList<String> picked = new ArrayList<>();

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setBackgroundColor(config.titleBgColor);
        list.addView(title);
        Button done = new Button(this);
        done.setText("确定");
        done.setTextColor(config.btnTextColor);
        done.setBackgroundColor(config.btnBgColor);
        done.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
            finish();
        });
        list.addView(done);
        // Only the files directly inside the public Pictures folder whose names end in a picture
        // extension are shown, sorted by path and without subfolders, whereas the library queries
        // the device's media store for its images.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                    ImageView image = new ImageView(this);
                    image.setContentDescription(file.getName());
                    config.loader.displayImage(this, Uri.fromFile(file).toString(), image);
                    image.setOnClickListener(view -> pick(file.getAbsolutePath(), view));
                    list.addView(image, new LinearLayout.LayoutParams(250, 250));
                }
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** A picked picture is dimmed. */
    private void pick(String path, View view) {
        if (picked.remove(path)) {
            view.setAlpha(1f);
        } else if (picked.size() < (config.multiSelect ? config.maxNum : 1)) {
            picked.add(path);
            view.setAlpha(0.5f);
        }
    }
}
