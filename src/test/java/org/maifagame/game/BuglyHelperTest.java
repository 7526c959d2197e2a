package org.maifagame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brasafen.plugins.bugly.BuglyHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuglyHelperTest {
    @Test
    public void userDataLuaLogAndExceptionReachBugly() throws Exception {
        Context context = Robolectric.buildActivity(AppActivity.class).setup().get();
        BuglyHelper.setUserData("{\"server\":\"s1\",\"device_id\":\"d1\",\"id\":\"u42\",\"name\":\"Ada\",\"language\":\"en\",\"version\":\"1.4.2\"}");
        assertEquals("s1", CrashReport.getUserData(context, "server"));
        assertEquals("d1", CrashReport.getUserData(context, "device_id"));
        assertEquals("u42", CrashReport.getUserData(context, "id"));
        assertEquals("Ada", CrashReport.getUserData(context, "name"));
        assertEquals("en", CrashReport.getUserData(context, "language"));
        assertEquals("1.4.2", CrashReport.getUserData(context, "version"));
        assertEquals("u42", CrashReport.getUserId());

        BuglyHelper.lualog("entered battle");
        BuglyHelper.sendLuaException("attempt to index nil", "stack traceback:\n\tmain.lua:12: in main chunk");

        // Bugly keeps the report in its database, with its log zipped beside it, until it is uploaded.
        // It opens that database in the first test's data folder: this test stays alone in its class.
        File database = context.getDatabasePath("bugly_db_");
        String record = "";
        for (int i = 0; i < 100 && !record.contains("main.lua:12: in main chunk"); i++) {
            Thread.sleep(100);
            record = new String(Files.readAllBytes(database.toPath()), StandardCharsets.ISO_8859_1);
        }
        assertTrue(record.contains("attempt to index nil"));
        assertTrue(record.contains("main.lua:12: in main chunk"));
        ZipInputStream log = new ZipInputStream(new ByteArrayInputStream(
                record.substring(record.indexOf("PK\u0003\u0004")).getBytes(StandardCharsets.ISO_8859_1)));
        assertEquals("BuglyLog.txt", log.getNextEntry().getName());
        assertTrue(new String(log.readAllBytes(), StandardCharsets.UTF_8).contains("entered battle"));
    }
}
