/*
 * Downloads a file over HTTP on a background thread into a directory chosen at construction. It
 * reports each stage to the caller's Handler with the UpdateHandler message codes. Data is written
 * under a timestamped .apk name and renamed to the requested name at end of stream. A cancel flag
 * checked once per buffer stops the loop and deletes the partial file. Progress is kept in whole
 * megabytes for getDownloadedMb and getTotalSizeMb; only the error message carries text.
 */
package com.quicksdk.update;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APK文件下载器，支持下载状态回调和取消下载功能
 */
public final class ApkDownloader {

	private static final String LOG_TAG = "BaseLib U";

	private Activity activity;
	private Handler handler;
	/**
	 * Set in startDownload before the thread starts and cleared in its finally block, so a second
	 * call during a download returns without effect.
	 */
	private boolean downloading = false;
	private boolean cancelled = false;

	public String apkFileName = "";
	private String saveDir = "";

	private int totalSizeMb = 0;
	private int downloadedMb = 0;

	public ApkDownloader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// The save directory is resolved and created once, here, from the product code that
		// AppConfig holds at this moment.
		this.saveDir = getSaveDir();
	}

	/**
	 * 开始下载APK文件
	 * @param url 下载地址
	 * @param newApkFileName 保存的文件名
	 */
	public final void startDownload(final String url, final String newApkFileName) {
		// 防止重复下载
		if (downloading) {
			return;
		}
		downloading = true;

		new Thread() {
			@Override
			public final void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					URL downloadUrl = new URL(url);
					conn = (HttpURLConnection) downloadUrl.openConnection();
					// Requesting identity encoding keeps the body uncompressed, so
					// getContentLength reports the file's real size.
					conn.setRequestProperty("Accept-Encoding", "identity");
					conn.connect();
					int fileSize = conn.getContentLength();
					// Integer division truncates: 5,500,000 / 1024 / 1024 = 5. An unknown length
					// of -1 gives 0.
					totalSizeMb = fileSize / 1024 / 1024;

					// 通知开始下载
					handler.sendMessage(handler.obtainMessage(UpdateHandler.MSG_DOWNLOAD_START));

					is = conn.getInputStream();

					// 创建临时文件（下载完成后重命名）
					apkFileName = System.currentTimeMillis() + ".apk";
					File apkFile = new File(saveDir, apkFileName);
					fos = new FileOutputStream(apkFile);

					int downloadedSize = 0;
					byte[] buffer = new byte[512];
					int numRead;

					// 下载循环
					do {
						// read returns -1 at end of stream; the numRead <= 0 check below then ends
						// the loop before anything is written.
						numRead = is.read(buffer);
						downloadedSize += numRead;

						// 更新进度
						downloadedMb = downloadedSize / 1024 / 1024;
						handler.sendMessage(handler.obtainMessage(UpdateHandler.MSG_DOWNLOAD_PROGRESS));

						// 下载完成
						if (numRead <= 0) {
							// 重命名为正式文件名
							File finalFile = new File(saveDir, newApkFileName);
							apkFile.renameTo(finalFile);
							handler.sendEmptyMessage(UpdateHandler.MSG_DOWNLOAD_FINISHED);
							break;
						}

						fos.write(buffer, 0, numRead);
					} while (!cancelled);

					// 处理取消下载
					if (cancelled) {
						// Cancellation is seen only between reads, so one more 512-byte buffer may
						// be written before the partial file is deleted. The flag is then reset so
						// a later download can run.
						deleteApkFile();
						cancelled = false;
						handler.sendEmptyMessage(UpdateHandler.MSG_DOWNLOAD_CANCELLED);
					}
				} catch (Exception e) {
					Log.e(LOG_TAG, "beginDownload ex");
					ExUtils.printThrowableInfo(e);
					handler.sendMessage(handler.obtainMessage(UpdateHandler.MSG_DOWNLOAD_ERROR, e.getMessage()));
					// Any failure, such as a bad URL, a network error or a storage error, posts
					// the error text and then removes the temporary file.
					deleteApkFile();
				} finally {
					// 关闭资源
					close(fos);
					close(is);
					if (conn != null) {
						conn.disconnect();
					}
					Log.d(LOG_TAG, "download finish");
					// Cleared last, after the streams and connection are closed, so a new download
					// starts only after this one has released them.
					downloading = false;
				}
			}
		}.start();
	}

	private static void close(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			ExUtils.printThrowableInfo(e);
		}
	}

	/**
	 * 取消下载
	 */
	public final void cancelDownload() {
		cancelled = true;
	}

	public final int getDownloadedMb() {
		return downloadedMb;
	}

	public final int getTotalSizeMb() {
		return totalSizeMb;
	}

	/**
	 * 获取APK保存目录
	 * @return 目录路径
	 */
	public final String getSaveDir() {
		String savePath;
		String dirName = "/gameApk/" + AppConfig.getInstance().getProductCode();
		File file;

		// 判断SD卡是否可用
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			savePath = Environment.getExternalStorageDirectory() + dirName;
			file = new File(savePath);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			// Without mounted external storage, files go under the app's cache directory, for
			// example <cacheDir>/gameApk/<productCode>.
			savePath = activity.getCacheDir() + dirName;
			file = new File(savePath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}

		Log.e("quicksdk", "path:" + savePath);
		return savePath;
	}

	/**
	 * 删除下载的临时APK文件
	 */
	private void deleteApkFile() {
		// Uses the timestamped temporary name from the current run, not the final name.
		File apkFile = new File(saveDir, apkFileName);
		if (apkFile.exists()) {
			apkFile.delete();
		}
	}
}
