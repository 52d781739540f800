package com.quicksdk.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.quicksdk.StubServerRule;
import com.quicksdk.Wait;
import com.quicksdk.entity.UpdateInfo;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {
    /**
     * SdkServer's GET branch serves this from stubs/www/game.apk.
     */
    private static final String APK_URL = "http://127.0.0.1:18650/game.apk";
    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();
    private final StringBuilder events = new StringBuilder();
    private UpdateInfo info;
    private final UpdateHandler handler = new UpdateHandler(new UpdateCallback() {
        public void onUpdateInfo(UpdateInfo updateInfo) {
            info = updateInfo;
        }
        public void onDownloadStart() {
            events.append("start ");
        }
        public void onDownloadProgress() {
            // Repeated progress calls collapse into one word, so the sequence does not depend on
            // how many chunks arrived.
            if (!events.toString().endsWith("progress ")) {
                events.append("progress ");
            }
        }
        public void onDownloadError() {
            events.append("error");
        }
        public void onDownloadFinished() {
            events.append("finished");
        }
        public void onDownloadCancelled() {
            events.append("cancelled");
        }
        public void onExtraEvent() {
        }
    });
    /**
     * The activity is only built, not set up, before it is handed to the downloader.
     */
    private final ApkDownloader downloader = new ApkDownloader(Robolectric.buildActivity(Activity.class).get(), handler);

    private void download(String url) throws Exception {
        downloader.startDownload(url, "game_1.3.apk");
        // Polls until the events end in one of the three final words.
        assertTrue(Wait.until(() -> events.toString().matches(".*(finished|cancelled|error)")));
    }

    @Test
    public void updateInfoMessageFillsUpdateInfo() {
        Bundle data = new Bundle();
        data.putString("versionCode", "3");
        data.putString("versionUrl", APK_URL);
        data.putString("isMust", "1");
        data.putString("isUpdate", "1");
        data.putString("isUpdateMessage", "修复问题");
        data.putString("updateTime", "2026-12-01");
        data.putString("versionName", "1.3");
        Message message = handler.obtainMessage(UpdateHandler.MSG_UPDATE_INFO);
        message.setData(data);
        // handleMessage is called directly, so the message never goes through a looper.
        handler.handleMessage(message);
        // versionCode arrives as the string "3" and comes back as the int 3, and isMust "1" reads
        // as true.
        assertEquals(3, info.getVersionCode());
        assertEquals(APK_URL, info.getVersionUrl());
        assertTrue(info.isMust());
        assertEquals("1", info.getIsUpdate());
        assertEquals("修复问题", info.getUpdateMessage());
        assertEquals("2026-12-01", info.getUpdateTime());
        assertEquals("1.3", info.getVersionName());
    }

    @Test
    public void downloadSavesTheServedApkUnderTheNewName() throws Exception {
        // The name given to startDownload becomes the file name inside this folder.
        assertTrue(downloader.getSaveDir().endsWith("/gameApk/h5shell"));
        download(APK_URL);
        assertEquals("start progress finished", events.toString());
        assertEquals(new File("stubs/www/game.apk").length(), new File(downloader.getSaveDir(), "game_1.3.apk").length());
    }

    @Test
    public void cancelDeletesThePartialFile() throws Exception {
        // A cancel made before the download starts still takes effect: the next download reports
        // start and progress, then ends as cancelled.
        downloader.cancelDownload();
        download(APK_URL);
        assertEquals("start progress cancelled", events.toString());
        // No files are left in the save folder, so the partial file was removed.
        assertEquals(0, new File(downloader.getSaveDir()).list().length);
    }

    @Test
    public void unreachableUrlReportsErrorAndLeavesNoFile() throws Exception {
        download("http://127.0.0.1:9/game.apk");
        assertEquals("error", events.toString());
        assertFalse(new File(downloader.getSaveDir(), "game_1.3.apk").exists());
    }
}
