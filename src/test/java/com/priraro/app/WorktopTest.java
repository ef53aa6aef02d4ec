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
import com.priraro.app.worktop.WorktopConsultFragment;
import com.priraro.app.worktop.vo.ConsultItemShelves;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** F1–F5: the worktop tab of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class WorktopTest {

    @Before
    public void setUp() {
        TestServer.get();
        ChatTest.user().addProperty("memberType", 1);
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The worktop tab as the user opens it from the tab bar, once its first reply has arrived. */
    static WorktopConsultFragment worktop() {
        MainActivity main = ChatTest.main();
        ((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(MainTab.MAIN_WORKTOP.getIndex()).performClick();
        WorktopConsultFragment tab = (WorktopConsultFragment) main.mFragments.get(MainTab.MAIN_WORKTOP.getIndex());
        TestServer.waitFor(() -> tab.worktopObject != null);
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static JsonArray consults() {
        return TestServer.get().data().getAsJsonArray("consults");
    }

    @Test
    public void dashboardShowsUserServicesCountsAndConsults() {
        grantStorage();
        WorktopConsultFragment tab = worktop();
        assertEquals("张律客户", tab.tvVipUserName.getText().toString());
        assertEquals(2 + 2, tab.worktopAdapter.getItemCount());
        RecyclerView grid = row(tab.rvList, 0).findViewById(R.id.rvTileItems);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("1", text(row(tab.rvList, 1), R.id.tvDocWriteCount));
        assertEquals(tab.getString(R.string.str_un_resolve), text(row(tab.rvList, 2), R.id.tvConsultStatus));
        assertEquals("辞退补偿", text(row(tab.rvList, 3), R.id.tvConsultName));
        assertEquals(tab.getString(R.string.str_resolved), text(row(tab.rvList, 3), R.id.tvConsultStatus));
    }
}
