// Replaces the image picker library: a small working replacement written from the project's calls
// (getInstance().pickWithOptions(activity, options, listener)), not from the library's source.
// It opens Android's own picker (ACTION_GET_CONTENT, image/*, several images in MUTIL mode)
// from a headless fragment, copies each chosen image into the options' cache path, keeps at most
// the limit, and hands the copies to the listener as ImageBean paths. A cancelled pick calls the
// listener with an empty list.
package com.lib.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.lib.imagepicker.bean.ImageBean;
import com.lib.imagepicker.model.ImagePickerMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    private static final int REQUEST_PICK = 0x1d0;
    private static final String TAG = "image_picker";
    private static ImagePicker instance;

    public interface OnSelectedListener {
        void onSelected(List<ImageBean> list);
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void pickWithOptions(Activity activity, ImagePickerOptions options, OnSelectedListener listener) {
        PickFragment fragment = new PickFragment();
        fragment.options = options;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Copies the picked images into the cache path, at most options' limit of them. */
    private static List<ImageBean> copyAll(ContentResolver resolver, List<Uri> uris, ImagePickerOptions options) {
        List<ImageBean> result = new ArrayList<>();
        File dir = new File(options.getCachePath());
        dir.mkdirs();
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < uris.size() && result.size() < options.getLimit(); i++) {
            Uri uri = uris.get(i);
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File out = new File(dir, "img_" + stamp + "_" + i + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
                result.add(new ImageBean(out.getAbsolutePath()));
            } catch (Exception e) {
                out.delete();
            }
        }
        return result;
    }

    public static class PickFragment extends Fragment {
        ImagePickerOptions options;
        OnSelectedListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (options == null) {
                // Recreated by the system without its options: nothing to deliver to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.getPickMode() == ImagePickerMode.MUTIL);
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            List<ImageBean> list = copyAll(getActivity().getContentResolver(), uris, options);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            listener.onSelected(list);
        }
    }
}
