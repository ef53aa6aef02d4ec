/*
 * Checks file downloads along two paths. The first is the template page, where tapping the first
 * product asks for storage permission or opens a DownloadDialog whose button downloads and then
 * opens the file. The second binds DownloadService directly through DownloadServiceConnection. The
 * page keeps saved paths with LvdaAplication.setFileKeyVaule and getFileKeyVaule, keyed by url,
 * and uses that record to choose between opening and offering a download. TestServer serves files
 * under files/, and removed/ urls give failures. One test runs its own slow HttpServer so a cancel
 * lands mid-transfer.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.priraro.app.base.AppConfig;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.download.DownloadService;
import com.priraro.app.download.DownloadServiceConnection;
import com.priraro.app.view.dialog.DownloadDialog;
import com.priraro.app.wares.ContractDocTemplateFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A contract file downloaded and opened from the template page; the download service. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String url;

    @Before
    public void setUp() {
        // The url of the lease template's file, and the key under which its saved path is
        // recorded.
        url = TestServer.get().baseUrl() + "files/lease_contract.doc";
        TestServer.login();
    }

    /** The template page with its first product (the lease template with its file) loaded. */
    private Activity templates() {
        // Opens a fresh template page on each call and taps row 0. What follows depends on the
        // permissions granted and on the saved-path record: a permission request, a dialog, or a
        // file chooser.
        Activity activity = ContractsTest.open(LeSchemUrls.getContractDocTemplateUrl("2"));
        ContractDocTemplateFragment page = (ContractDocTemplateFragment) ContractsTest.page(activity);
        TestServer.waitFor(() -> page.doorAdapter.getItemCount() == 1);
        ContractsTest.tap(page.rvList, 0);
        return activity;
    }

    private void grant() {
        // These start out denied under Robolectric. Granting them makes the next tap show the
        // dialog instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String read(String path) throws IOException {
        // Read as UTF-8 so the Chinese text in the served file compares equal.
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void templateFileDownloadsThenOpens() throws IOException {
        Activity activity = templates();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        // Without permission, the tap requests storage access, with write access as the second
        // permission requested, and shows no download dialog.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        grant();
        activity = templates();
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertEquals("房屋租赁合同模板", dialog.tvName.getText().toString());
        assertEquals(app.getString(R.string.star_start_download), dialog.mStart.getText().toString());
        dialog.mStart.performClick();
        String open = app.getString(R.string.star_open);
        // The button switching to the open label marks the end of the download.
        TestServer.waitFor(() -> open.equals(dialog.mStart.getText().toString()));

        String path = LvdaAplication.getFileKeyVaule(url);
        // The recorded path lies under the default save path, with a prefix before
        // _lease_contract.doc.
        assertTrue(path.startsWith(AppConfig.DEFAULT_SAVE_FILE_PATH) && path.endsWith("_lease_contract.doc"));
        assertEquals("文件：lease_contract.doc\n", read(path));
        // With the file present, the same button opens it through a chooser wrapping an
        // ACTION_VIEW intent and closes the dialog.
        dialog.mStart.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_VIEW, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertFalse(dialog.isShowing());

        // Once the file is saved, a tap goes straight to the chooser and no dialog stays showing.
        activity = templates();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // After the file is deleted, the tap shows a new dialog with no task (mTaskId -1), and the
        // url's record reads as an empty string.
        assertTrue(new File(path).delete());
        templates();
        DownloadDialog again = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.star_start_download), again.mStart.getText().toString());
        assertEquals(-1, again.mTaskId);
        assertEquals("", LvdaAplication.getFileKeyVaule(url));
    }

    @Test
    public void staleEntryIsDroppedAndFailedDownloadSaysSo() {
        grant();
        // Points product 2's file at a removed url and seeds a record for a file that does not
        // exist. Opening the dialog must drop that record. Downloading then fails with a toast and
        // the retry label.
        JsonObject product = TestServer.get().data().getAsJsonArray("products").get(2).getAsJsonObject();
        String missing = TestServer.get().baseUrl() + "removed/lease_contract.doc";
        product.addProperty("downloadFileUrl", missing);
        LvdaAplication.setFileKeyVaule(missing, AppConfig.DEFAULT_SAVE_FILE_PATH + "gone.doc");
        templates();
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertEquals("", LvdaAplication.getFileKeyVaule(missing));
        dialog.mStart.performClick();
        TestServer.waitFor(() -> "下载失败，请重试或联系客服".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.star_retry_download), dialog.mStart.getText().toString());
    }

    /** Binds DownloadService through DownloadServiceConnection, as a caller of the service would. */
    private DownloadServiceConnection bind(String fileUrl) {
        Intent intent = new Intent(app, DownloadService.class)
                .putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_URL, fileUrl)
                .putExtra(DownloadService.BUNDLE_KEY_TITLE, "合同");
        // Creates the service directly and registers its binder with the shadow application, so
        // bindService hands that binder to the connection.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DownloadService.class), service.onBind(intent));
        DownloadServiceConnection connection = new DownloadServiceConnection(app);
        assertTrue(app.bindService(intent, connection, Context.BIND_AUTO_CREATE));
        // bind returns only once the connection is listed as unbound, so callers can check the
        // file or notification right after it.
        TestServer.waitFor(() -> shadowOf(app).getUnboundServiceConnections().contains(connection));
        return connection;
    }

    @Test
    public void downloadServiceSavesFileAndReportsFailure() throws IOException {
        bind(TestServer.get().baseUrl() + "files/loan_contract.doc");
        // The service saves under the last url segment with no prefix, unlike the page's recorded
        // path.
        assertEquals("文件：loan_contract.doc\n", read(AppConfig.DEFAULT_SAVE_FILE_PATH + "loan_contract.doc"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A successful download leaves no notification under NOTIFY_ID. The failed one below
        // leaves one titled as failed.
        assertNull(shadowOf(notifications).getNotification(DownloadService.NOTIFY_ID));

        bind(TestServer.get().baseUrl() + "removed/loan_contract.doc");
        Notification failed = shadowOf(notifications).getNotification(DownloadService.NOTIFY_ID);
        assertEquals("下载失败", failed.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void cancelStopsARunningDownload() throws IOException {
        // a file served slowly: a first kilobyte, then the rest once the test has cancelled
        CountDownLatch cancelled = new CountDownLatch(1);
        // Port 0 on loopback lets the system pick a free port.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            // A length of 0 sends a chunked response with no declared size.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[1024]);
                out.flush();
                // Holds the rest back for up to 10 seconds, until the test has cancelled. The file
                // therefore has only the first kilobyte when cancel runs.
                cancelled.await(10, TimeUnit.SECONDS);
                out.write(new byte[8192]);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        slow.start();
        Intent intent = new Intent(app, DownloadService.class)
                .putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_URL, "http://127.0.0.1:" + slow.getAddress().getPort() + "/big.doc")
                .putExtra(DownloadService.BUNDLE_KEY_TITLE, "合同");
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DownloadService.class), binder);
        DownloadServiceConnection connection = new DownloadServiceConnection(app);
        assertTrue(app.bindService(intent, connection, Context.BIND_AUTO_CREATE));
        File saved = new File(AppConfig.DEFAULT_SAVE_FILE_PATH + "big.doc");
        // Some bytes on disk show the transfer started before the cancel.
        TestServer.waitFor(() -> saved.length() > 0);
        binder.cancel();
        cancelled.countDown();
        TestServer.waitFor(() -> shadowOf(app).getUnboundServiceConnections().contains(connection));
        slow.stop(0);
        // A file shorter than the full 1024 + 8192 = 9216 bytes shows that writing stopped before
        // the rest arrived.
        assertTrue(saved.length() < 1024 + 8192);
    }
}
