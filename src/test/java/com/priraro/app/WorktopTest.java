/*
 * Exercises the worktop tab of a logged-in main screen built by ChatTest.main. worktop clicks the
 * tab and waits for worktopObject. Other helpers read RecyclerView rows, open the mailbox tiles in
 * row 1 into SimpleActivity pages, and read a SmartRefreshLayout footer's text. Item counts are
 * written as 2 + n because two rows come before the consult rows: the tile grid in row 0, and the
 * counts and filter in row 1. Tests vary the server's consults through consults(), and vary the
 * files in AppConfig.DEFAULT_SAVE_FILE_PATH, which TestServer.get points into each test's external
 * storage.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priraro.app.base.AppConfig;
import com.priraro.app.im.ConversationActivity;
import com.priraro.app.lawyer.LawyerEvaluateDialog;
import com.priraro.app.view.dialog.DownloadDialog;
import com.priraro.app.worktop.DocItemsFragment;
import com.priraro.app.worktop.FileDocItemsFragment;
import com.priraro.app.worktop.WorktopConsultFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.priraro.app.worktop.vo.ConsultItemShelves;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The worktop tab of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class WorktopTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Grants both storage permissions to the application, so the app's checks pass and no request
     * dialog is needed.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The worktop tab as the user opens it from the tab bar, once its first reply has arrived. */
    static WorktopConsultFragment worktop() {
        // The tab's item view inside the bar's first child container is clicked, the way a user
        // tap reaches it.
        MainActivity main = ChatTest.main();
        ((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(MainTab.MAIN_WORKTOP.getIndex()).performClick();
        WorktopConsultFragment tab = (WorktopConsultFragment) main.mFragments.get(MainTab.MAIN_WORKTOP.getIndex());
        // Waiting for worktopObject marks the first reply. The extra idle then runs any work
        // posted after it, so the rows are current.
        TestServer.waitFor(() -> tab.worktopObject != null);
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first creates the holder. findViewHolderForAdapterPosition gives null for a
        // row that is not laid out, and reading itemView would then throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static JsonArray consults() {
        // Returns the server's live consults array, so additions change what the next request
        // pages through.
        return TestServer.get().data().getAsJsonArray("consults");
    }

    @Test
    public void dashboardShowsUserServicesCountsAndConsults() {
        grantStorage();
        WorktopConsultFragment tab = worktop();
        // With the seed data there are two tiles, one generated document and two consults. The
        // first consult is unresolved, and the second, shown at row 3, is resolved.
        assertEquals("张律客户", tab.tvVipUserName.getText().toString());
        assertEquals(2 + 2, tab.worktopAdapter.getItemCount());
        RecyclerView grid = row(tab.rvList, 0).findViewById(R.id.rvTileItems);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("1", text(row(tab.rvList, 1), R.id.tvDocWriteCount));
        assertEquals(tab.getString(R.string.str_un_resolve), text(row(tab.rvList, 2), R.id.tvConsultStatus));
        assertEquals("辞退补偿", text(row(tab.rvList, 3), R.id.tvConsultName));
        assertEquals(tab.getString(R.string.str_resolved), text(row(tab.rvList, 3), R.id.tvConsultStatus));
    }

    static Activity openFromMailbox(WorktopConsultFragment tab, int tile) {
        // A tile in row 1 starts a page. ChatTest.started takes that intent, and TestServer.launch
        // builds the page.
        row(tab.rvList, 1).findViewById(tile).performClick();
        return TestServer.launch(ChatTest.started());
    }

    /**
     * An unchecked cast to whatever fragment type the caller assigns it to; a mismatch fails in
     * the caller.
     */
    static <T> T page(Activity activity) {
        @SuppressWarnings("unchecked")
        T page = (T) ((SimpleActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fm_container);
        return page;
    }

    static String footer(SmartRefreshLayout layout) {
        // The looper is idled first so the footer shows its latest state. The text is read from
        // the ClassicsFooter's second child, and null is returned when the layout has no such
        // footer.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ClassicsFooter) {
                return ((TextView) ((ViewGroup) layout.getChildAt(i)).getChildAt(1)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void consultsPageToTheEndAndRefresh() {
        // The first consult is copied once with itemStatus 2, and that same object is added 25
        // times, giving 27 consults with the two seeds.
        JsonObject pending = consults().get(0).getAsJsonObject().deepCopy();
        pending.addProperty("itemStatus", 2);
        for (int i = 0; i < 25; i++) {
            consults().add(pending);
        }
        WorktopConsultFragment tab = worktop();
        // The first page holds 20 consults, so 22 rows.
        assertEquals(2 + 20, tab.worktopAdapter.getItemCount());
        // Row 21 holds one of the copies, and itemStatus 2 shows as will-resolve.
        assertEquals(tab.getString(R.string.str_will_resolve), text(row(tab.rvList, 21), R.id.tvConsultStatus));
        // Loading more brings the remaining 7 consults, 2 + 27 = 29 rows, after which the footer
        // shows that nothing is left.
        tab.onLoadMore(tab.refreshLayout);
        TestServer.waitFor(() -> tab.worktopAdapter.getItemCount() == 2 + 27);
        assertEquals(ClassicsFooter.REFRESH_FOOTER_NOTHING, footer(tab.refreshLayout));
        // A refresh reloads page 1 and cuts the list back to 20 consults.
        tab.onRefresh(tab.refreshLayout);
        TestServer.waitFor(() -> tab.worktopObject.getConsultPage().getCurrentPage() == 1);
        assertEquals(2 + 20, tab.worktopAdapter.getItemCount());
    }

    @Test
    public void filterShowsUnresolvedConsults() {
        WorktopConsultFragment tab = worktop();
        // The first click on the filter switches it to unresolved, and only one consult remains.
        // The second click goes back to all and shows both seed consults, so the filter toggles
        // between the two.
        row(tab.rvList, 1).findViewById(R.id.llConsultFilter).performClick();
        assertEquals(tab.getString(R.string.str_un_resolve), text(row(tab.rvList, 1), R.id.tvConsultFilter));
        TestServer.waitFor(() -> tab.worktopAdapter.getItemCount() == 2 + 1);
        assertEquals("合同违约怎么办", text(row(tab.rvList, 2), R.id.tvConsultName));
        row(tab.rvList, 1).findViewById(R.id.llConsultFilter).performClick();
        TestServer.waitFor(() -> tab.worktopAdapter.getItemCount() == 2 + 2);
        assertEquals(tab.getString(R.string.str_all), text(row(tab.rvList, 1), R.id.tvConsultFilter));
    }

    @Test
    public void unresolvedConsultReopensItsChat() {
        WorktopConsultFragment tab = worktop();
        // Clicking the unresolved consult starts the conversation with targetId "501" and the
        // title in the URI, plus itemStatus 0 as an extra.
        row(tab.rvList, 2).performClick();
        Intent chat = ChatTest.started();
        assertEquals("501", chat.getData().getQueryParameter("targetId"));
        assertEquals("合同违约怎么办", chat.getData().getQueryParameter("title"));
        assertEquals(0, chat.getIntExtra("itemStatus", -1));
        // For an unresolved consult, the input extension stays visible and no evaluation dialog
        // appears.
        ConversationActivity screen = (ConversationActivity) ChatTest.open(chat);
        assertEquals(View.VISIBLE, screen.mConversationFragment.rongExtension.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LawyerEvaluateDialog);
    }

    @Test
    public void generatedDocumentsDownloadOrOpen() throws Exception {
        grantStorage();
        // The document tile opens DocItemsFragment with one generated document. Its button offers
        // a paid download, and with storage granted the click opens the DownloadDialog.
        Activity activity = openFromMailbox(worktop(), R.id.flDocWrite);
        DocItemsFragment docs = page(activity);
        TestServer.waitFor(() -> docs.docItemAdapter.getItemCount() == 1);
        View row = row(docs.rvList, 0);
        assertEquals("1_劳动合同.doc", text(row, R.id.tvDocName));
        assertEquals(activity.getString(R.string.str_pay_download), text(row, R.id.tvDownload));
        row.findViewById(R.id.tvDownload).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);

        // A finished download is recreated by making the file in the save folder and recording its
        // path under the item's download URL with setFileKeyVaule. After a refresh, the row should
        // offer to open the file.
        File file = new File(AppConfig.DEFAULT_SAVE_FILE_PATH, "1_labor_contract.doc");
        file.getParentFile().mkdirs();
        file.createNewFile();
        LvdaAplication.setFileKeyVaule(docs.docItemAdapter.getItem(0).getDownloadUrl(), file.getPath());
        docs.onRefresh(docs.refreshLayout);
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.waitFor(() -> activity.getString(R.string.str_pay_file_open).equals(text(row(docs.rvList, 0), R.id.tvDownload)));
        // Opening a downloaded file starts a chooser.
        row(docs.rvList, 0).findViewById(R.id.tvDownload).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, open.getAction());
        file.delete();
    }

    @Test
    public void storageDeniedForGoodOpensSettingsDialog() {
        // Storage is not granted here, so the click must not open the download dialog.
        Activity activity = openFromMailbox(worktop(), R.id.flDocWrite);
        DocItemsFragment docs = page(activity);
        TestServer.waitFor(() -> docs.docItemAdapter.getItemCount() == 1);
        row(docs.rvList, 0).findViewById(R.id.tvDownload).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both permissions are denied (-1 is PackageManager.PERMISSION_DENIED). The page then
        // starts the settings dialog holder activity of EasyPermissions.
        docs.onRequestPermissionsResult(docs.PERMISSION_STORAGE_CODE, perms, new int[]{-1, -1});
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void downloadedTemplatesListCountAndOpen() throws Exception {
        grantStorage();
        // The save folder holds one subfolder and two .doc files. A count of "2" shows that the
        // subfolder is not counted.
        File folder = new File(AppConfig.DEFAULT_SAVE_FILE_PATH);
        new File(folder, "sub").mkdirs();
        new File(folder, "1700000000000_租赁_合同.doc").createNewFile();
        new File(folder, "1700000000001_借款合同.doc").createNewFile();
        WorktopConsultFragment tab = worktop();
        TestServer.waitFor(() -> "2".equals(text(row(tab.rvList, 1), R.id.tvTemplateCount)));
        Activity activity = openFromMailbox(tab, R.id.flTemplateDoc);
        FileDocItemsFragment files = page(activity);
        TestServer.waitFor(() -> files.docItemAdapter.getItemCount() == 2);
        // The shown name drops the leading number and the underscore after it, but keeps any later
        // underscores.
        assertEquals("租赁_合同.doc", text(row(files.rvList, 0), R.id.tvDocName));
        // Tapping the second row starts a chooser that wraps a view intent for that file.
        row(files.rvList, 1).findViewById(R.id.tvDownload).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        Intent view = open.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(view.getData().getPath().endsWith("1700000000001_借款合同.doc"));
    }

    @Test
    public void emptyTemplateFolderCountsNothing() {
        grantStorage();
        // With an empty folder, the count is "0". The page's datas turning non-null marks that
        // loading has finished, after which the list is empty and the footer shows that nothing is
        // left.
        new File(AppConfig.DEFAULT_SAVE_FILE_PATH).mkdirs();
        WorktopConsultFragment tab = worktop();
        TestServer.waitFor(() -> "0".equals(text(row(tab.rvList, 1), R.id.tvTemplateCount)));
        FileDocItemsFragment files = page(openFromMailbox(tab, R.id.flTemplateDoc));
        TestServer.waitFor(() -> files.datas != null);
        assertEquals(0, files.docItemAdapter.getItemCount());
        assertEquals(ClassicsFooter.REFRESH_FOOTER_NOTHING, footer(files.refreshLayout));
    }
}
