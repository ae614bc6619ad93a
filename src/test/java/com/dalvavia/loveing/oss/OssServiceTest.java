package com.dalvavia.loveing.oss;

import static org.junit.Assert.assertArrayEquals;


import com.dalvavia.loveing.common.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OssServiceTest extends ServerTestBase {

    @Test
    public void uploadedFileIsServedAtItsAddress() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        byte[] bytes = {1, 2, 3, 0, (byte) 255, 13, 10, 45, 45};
        Files.write(file.toPath(), bytes);
        String[] url = new String[1];
        OssService oss = new OssService(RuntimeEnvironment.getApplication());
        // As the screens do: the upload starts before the callback is set.
        oss.beginupload(RuntimeEnvironment.getApplication(), file.getName(), file.getParent() + "/");
        oss.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void OnSuccessCallback(String result, String filetotalSize) {
                url[0] = result;
            }

            @Override
            public void onProgressCallback(long progress) {
            }

            @Override
            public void onErrorCallback(String error) {
                url[0] = "error: " + error;
            }
        });
        await(() -> url[0] != null);
        try (InputStream in = new URL(url[0]).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
